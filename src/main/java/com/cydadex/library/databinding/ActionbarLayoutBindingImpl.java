/*
 * Action-bar binding that keeps a loading indicator and the content group in opposite visibility,
 * based on the view model's mBoolShowLayout ObservableBoolean. setMViewModel and the observer
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later consumes
 * those bits and writes both visibilities. Two observer slots are used: slot 1 watches the view
 * model and slot 0 watches its mBoolShowLayout. Slot 0 is registered again on each pass, so a
 * replaced ObservableBoolean is followed. Every read and write of mDirtyFlags happens under the
 * instance lock, so a change arriving between snapshot and reset is not lost.
 */
package com.cydadex.library.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.fitsystemwindowlayout.FitSystemWindowsLinearLayout;
import com.cydadex.library.BR;
import com.cydadex.library.R;
import com.cydadex.library.viewmodel.ViewModel;

public class ActionbarLayoutBindingImpl extends ActionbarLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their index in the bindings array. Indices 0 to 2 are not listed
        // because those views are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearActionBar, 3);
        sViewsWithIds.put(R.id.layoutContent, 4);
        sViewsWithIds.put(R.id.layoutTitleView, 5);
        sViewsWithIds.put(R.id.linearLeftLayout, 6);
        sViewsWithIds.put(R.id.linearTitleName, 7);
        sViewsWithIds.put(R.id.textTitle, 8);
        sViewsWithIds.put(R.id.linearRightLayout, 9);
    }
    // views
    @NonNull
    private final ProgressBar mboundView1;

    /**
     * Walks the root once to fill a ten-entry array, one entry per view, then passes it to the
     * private constructor.
     */
    public ActionbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActionbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one for each observable slot used by
        // updateRegistration.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (FitSystemWindowsLinearLayout) bindings[0]
            , (TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.linearViewGroup.setTag(null);
        this.mFitSystemWindowsLinearLayout.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x4 set, so the first executeBindings pass applies the visibilities
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, any pending bits; 0x4 alone is enough because
                // executeBindings tests the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.mViewModel and returns false for any other id. A value of the wrong type
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mViewModel == variableId) {
            setMViewModel((com.cydadex.library.viewmodel.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMViewModel(@Nullable ViewModel MViewModel) {
        // Moves observer slot 1 from the old model to the new one, or to nothing for null, before
        // the field is replaced.
        updateRegistration(1, MViewModel);
        this.mMViewModel = MViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding, which is itself observable, then schedules the
        // rebind.
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for mBoolShowLayout, 1 for the
        // model. A true result makes the base schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelMBoolShowLayout((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMViewModel((com.cydadex.library.viewmodel.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMViewModelMBoolShowLayout(ObservableBoolean MViewModelMBoolShowLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the flag; ObservableBoolean.set reports that
        // id, so each value change lands here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModel(ViewModel MViewModel, int fieldId) {
        // Only BR._all counts, so notifying a single property of the model does not trigger a
        // rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change that arrives during
        // the view updates sets new bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean mViewModelMBoolShowLayout = null;
        com.cydadex.library.viewmodel.ViewModel mViewModel = mMViewModel;
        boolean mViewModelMBoolShowLayoutGet = false;
        int mViewModelMBoolShowLayoutViewVISIBLEViewINVISIBLE = 0;
        int mViewModelMBoolShowLayoutViewGONEViewVISIBLE = 0;

        // 0x7 covers all three flags, so a model change, a field change or a full invalidation
        // each recompute both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read mViewModel != null
                    boolean mViewModelJavaLangObjectNull = (mViewModel) != (null);
                    if (mViewModelJavaLangObjectNull) {
                        mViewModelMBoolShowLayout = mViewModel.mBoolShowLayout;
                    }
                    // Runs even when the observable is null, which drops the listener on any
                    // previous ObservableBoolean.
                    updateRegistration(0, mViewModelMBoolShowLayout);


                    // With no model or no observable the value stays false; a null model, for
                    // example, gives content INVISIBLE and progress bar VISIBLE.
                    if (mViewModelMBoolShowLayout != null) {
                        // read mViewModel.mBoolShowLayout.get()
                        mViewModelMBoolShowLayoutGet = mViewModelMBoolShowLayout.get();
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(mViewModelMBoolShowLayoutGet) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read mViewModel.mBoolShowLayout.get() ? View.VISIBLE : View.INVISIBLE
                    mViewModelMBoolShowLayoutViewVISIBLEViewINVISIBLE = ((mViewModelMBoolShowLayoutGet) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read mViewModel.mBoolShowLayout.get() ? View.GONE : View.VISIBLE
                    mViewModelMBoolShowLayoutViewGONEViewVISIBLE = ((mViewModelMBoolShowLayoutGet) ? (View.GONE) : (View.VISIBLE));
        }
        // A true value makes linearViewGroup VISIBLE and the progress bar GONE. A false value
        // gives INVISIBLE and VISIBLE, so the hidden content keeps its space.
        if ((dirtyFlags & 0x7L) != 0) {
            this.linearViewGroup.setVisibility(mViewModelMBoolShowLayoutViewVISIBLEViewINVISIBLE);
            this.mboundView1.setVisibility(mViewModelMBoolShowLayoutViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.mBoolShowLayout
        flag 1 (0x2L): mViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
