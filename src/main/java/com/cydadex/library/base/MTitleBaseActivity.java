/*
 * Title-bar activity built on BaseActivity. It forces isCreateTitle() to true so the shared
 * action-bar binding exists, then adds a back icon to the left container from the onCreate() hook.
 * The left and right containers hold items inflated from actionbar_image or actionbar_text, each
 * wrapping its content in a frame with id fragmeLayout; getLeftView and getRightView return that
 * frame by index so callers can attach listeners. A view model set through setViewModel is also
 * bound to the action-bar layout, drives content visibility through mBoolShowLayout, and is
 * destroyed in onDestroy.
 */
package com.cydadex.library.base;

import android.databinding.ViewDataBinding;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydadex.library.R;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.library.viewmodel.ViewModel;

import java.lang.ref.SoftReference;

public abstract class MTitleBaseActivity<V extends ViewModel, B extends ViewDataBinding> extends BaseActivity<B> {

    private V viewModel = null;

    @Override
    public void onCreate() {
        // Keeps the base hook's behaviour; it runs after setContentView, so the findViewById in
        // initActionbar can see the action-bar layout.
        super.onCreate();
        initActionbar();
    }

    private void initActionbar() {
        // The back icon is added only when the action-bar layout is in place; a subclass returning
        // false from isCreateTitle() gets no icon.
        RelativeLayout view = (RelativeLayout) findViewById(R.id.linearActionBar);
        if (view != null) {
            if (mActionbarLayoutBinding != null) {
                setupLeftBackIcon();
            }
        }
    }

    private void setupLeftBackIcon() {
        View actionBar = createActionBarIcon(R.mipmap.back_write_icon, true);
        mActionbarLayoutBinding.linearLeftLayout.addView(actionBar);
    }

    /**
     * 创建 actionbar
     */
    private View createActionBarIcon(int resId, boolean isBackIcon) {
        View actionBar = getLayoutInflater().inflate(R.layout.actionbar_image, null, false);
        ImageView mImageIcon = (ImageView) actionBar.findViewById(R.id.imageIcon);
        FrameLayout fragmeLayout = (FrameLayout) actionBar.findViewById(R.id.fragmeLayout);
        mImageIcon.setImageResource(resId);
        // Only the back icon gets a click listener here; other icons have none until a caller
        // fetches their frame with getLeftView or getRightView.
        if (isBackIcon) {
            fragmeLayout.setOnClickListener(new BackClick(this));
        }
        return actionBar;
    }

    private View createActionBarText(String text, int color, int size) {
        View actionBar = getLayoutInflater().inflate(R.layout.actionbar_text, null, false);
        TextView mTextContent = (TextView) actionBar.findViewById(R.id.textContent);
        FrameLayout fragmeLayout = (FrameLayout) actionBar.findViewById(R.id.fragmeLayout);
        mTextContent.setText(text);
        // Zero means keep the layout's default, so a fully transparent color (value 0) cannot be
        // requested; size is in dip, so for example 16 gives 16dp text.
        if (color != 0) {
            mTextContent.setTextColor(color);
        }
        if (size != 0) {
            mTextContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        return actionBar;
    }

    public View getRightView(int id) {
        FrameLayout view = null;
        // Index check: with two children, id 1 passes (2 - 1 >= 1) and id 2 returns null.
        if (mActionbarLayoutBinding.linearRightLayout.getChildCount() - 1 >= id) {
            View mView = mActionbarLayoutBinding.linearRightLayout.getChildAt(id);
            view = (FrameLayout) mView.findViewById(R.id.fragmeLayout);
        }
        return view;
    }

    public void setTitleVisibility(int visibility) {

        this.mActionbarLayoutBinding.layoutTitleView.setVisibility(visibility);
    }

    public View getLeftView(int id) {
        FrameLayout view = null;
        if (mActionbarLayoutBinding.linearLeftLayout.getChildCount() - 1 >= id) {
            View mView = mActionbarLayoutBinding.linearLeftLayout.getChildAt(id);
            view = (FrameLayout) mView.findViewById(R.id.fragmeLayout);
        }
        return view;
    }

    public void setBackIcon(int resId) {
        View view = getLeftView(0);
        // Unlike modifyBackIcon, the result is not null-checked, so a child must exist at left
        // index 0.
        ImageView iv_icon = (ImageView) view.findViewById(R.id.imageIcon);
        iv_icon.setImageResource(resId);
    }

    /**
     * base back click
     */
    public void onBackClick() {
        finish();
    }

    private static class BackClick implements View.OnClickListener {

        /**
         * Soft reference, so this listener alone does not keep the activity reachable; if the
         * reference has been cleared, the click does nothing.
         */
        private SoftReference<MTitleBaseActivity> mActivityReference = null;

        public BackClick(MTitleBaseActivity activity) {
            mActivityReference = new SoftReference<MTitleBaseActivity>(activity);
        }

        @Override
        public void onClick(View v) {
            MTitleBaseActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.onBackClick();
            }
        }
    }

    public void removeLeftIcon(int position) {
        // Only guards against an empty container; position must still be a valid child index.
        if (mActionbarLayoutBinding.linearLeftLayout.getChildCount() > 0)
            mActionbarLayoutBinding.linearLeftLayout.removeViewAt(position);
    }

    public void removeRightIcon(int position) {
        if (mActionbarLayoutBinding.linearRightLayout.getChildCount() > 0)
            mActionbarLayoutBinding.linearRightLayout.removeViewAt(position);
    }

    public void modifyBackIcon(int resId) {
        View view = getLeftView(0);
        if (view != null) {
            ImageView mLeftBackIcon = (ImageView) view.findViewById(R.id.imageIcon);
            mLeftBackIcon.setImageResource(resId);
        }
    }

    public void setToolBarTitle(String title) {
        mActionbarLayoutBinding.textTitle.setText(title);
    }

    public void setToolBarTitle(String title, int color) {
        this.setToolBarTitle(title);
        mActionbarLayoutBinding.textTitle.setTextColor(StringUtils.getColorValue(color));
    }

    public void setToolbarBackgroundColor(int color) {
        mActionbarLayoutBinding.layoutTitleView.setBackgroundColor(StringUtils.getColorValue(color));
    }

    public void addRigthText(String text) {
        View view = createActionBarText(text, 0, 0);
        mActionbarLayoutBinding.linearRightLayout.addView(view);
    }

    public void addRigthText(String text, int color) {
        View view = createActionBarText(text, StringUtils.getColorValue(color), 0);
        mActionbarLayoutBinding.linearRightLayout.addView(view);
    }

    public void addLeftText(String text) {
        View view = createActionBarText(text, 0, 0);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }

    public void addLeftText(String text, int color) {
        View view = createActionBarText(text, StringUtils.getColorValue(color), 0);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }

    public void addLeftText(String text, int color, int dp) {
        View view = createActionBarText(text, StringUtils.getColorValue(color), dp);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }

    public void addRigthImage(int resId) {
        View view = createActionBarIcon(resId, false);
        mActionbarLayoutBinding.linearRightLayout.addView(view);
    }

    public void addLeftImage(int resId) {
        View view = createActionBarIcon(resId, false);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }

    public V getViewModel() {
        return viewModel;
    }

    public void setViewModel(V viewModel) {
        this.viewModel = viewModel;
        // When a title bar exists, the model is also handed to the action-bar binding's mViewModel
        // variable; call this after super.onCreate so that binding exists.
        if (mActionbarLayoutBinding != null) {
            mActionbarLayoutBinding.setMViewModel(viewModel);
        }
    }

    public void showContentLayout() {
        // Without a view model, this and hideContentLayout do nothing.
        if (viewModel != null) {
            viewModel.mBoolShowLayout.set(true);
        }
    }

    public void hideContentLayout() {
        if (viewModel != null) {
            viewModel.mBoolShowLayout.set(false);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, unregistering any receiver and removing the activity from
        // AppManager; then the view model is destroyed and released.
        super.onDestroy();
        //    解除viewmodel与activity绑定
        if (viewModel != null) {
            viewModel.onDestroy();
            viewModel = null;
        }
    }

    //    是否创建 actionbar
    @Override
    public boolean isCreateTitle() {
        return true;
    }
}
