/*
 * Base activity that inflates a subclass layout through data binding. When isCreateTitle() returns
 * true, it nests that layout inside a shared title-bar layout before setting the content view.
 * Creation then runs in a fixed order: register with AppManager, the no-arg onCreate() hook,
 * initViews(), setListener(), and finally onInit() with the launching intent. One receiver
 * instance forwards broadcasts to onReceiveBroadcast; it is registered on demand and is
 * unregistered in onDestroy, along with removal from AppManager.
 */
package com.cydadex.library.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydadex.library.R;
import com.cydadex.library.application.AppManager;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.databinding.ActionbarLayoutBinding;
import com.cydadex.library.utils.StringUtils;

/**
 * 作用描述 activity base 类
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected boolean registerBroadcast = false;

    protected BaseApplication mApplication = null;

    protected ActionbarLayoutBinding mActionbarLayoutBinding = null;
    private B binding;
    /**
     * Single receiver shared by every registerBroadcastAddAction call; it only passes the action,
     * intent and context to the overridable hook.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.onReceiveBroadcast(intent.getAction(), intent, context);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so nothing is attached yet; the root is placed either in the
        // title layout's linearViewGroup or set directly as the content.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        if (isCreateTitle()) {
            mActionbarLayoutBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.actionbar_layout, null, false);
            super.setContentView(mActionbarLayoutBinding.getRoot());
            mActionbarLayoutBinding.linearViewGroup.addView(binding.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (isCascadeTitle()) {
                // drop the "below title" rule so the content lies under the title bar
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActionbarLayoutBinding.layoutContent.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            }
        } else {
            super.setContentView(binding.getRoot());
        }
        // The hooks below run after setContentView, so subclasses can find views by id from
        // onCreate() onward.
        AppManager.getInstance().addActivity(this);
        //初始化
        onCreate();
        initViews();
        setListener();
        onInit(getIntent());
    }

    public Application getAppContext() {
        return BaseApplication.getApp();
    }

    /**
     * Usable only when isCreateTitle() returned true, because mActionbarLayoutBinding stays null
     * otherwise; the color first passes through StringUtils.getColorValue.
     */
    public void setFitSystemWindowsLinearLayoutColor(int color) {
        mActionbarLayoutBinding.mFitSystemWindowsLinearLayout.setStatusBarColor(StringUtils.getColorValue(color));
    }

    protected B getBinding() {
        return binding;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registerBroadcastAddAction actually registered; a null or empty
        // action list leaves the flag false.
        if (registerBroadcast) {
            unregisterReceiver(receiver);
        }
        AppManager.getInstance().remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the concrete subclass name at error level on every resume.
        Log.e("devlog", "activity----->" + getClass().getName());
    }

    protected final void registerBroadcastAddAction(String... actions) {
        if (actions == null || actions.length <= 0) {
            return;
        }
        // The flag is raised so onDestroy knows to unregister; for example, actions {"a","b"}
        // build one filter matching both.
        registerBroadcast = true;
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        registerReceiver(receiver, filter);
    }

    /**
     * Empty hook called after the content view is set and before initViews(); subclasses that
     * override it should call super to keep base behaviour.
     */
    protected void onCreate() {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void setListener();

    protected void onReceiveBroadcast(String action, Intent intent, Context context) {

    }

    public void onInit(Intent intent) {

    }

    protected Activity getActivity() {
        return this;
    }

    public boolean isCreateTitle() {
        return false;
    }

    public boolean isCascadeTitle() {
        return false;
    }
}
