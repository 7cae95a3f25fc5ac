/*
 * Concrete binding for activity_hot_live_layout, which has views but no variables. The constructor
 * maps the tree into five slots, passes them to the parent, attaches itself to the root and marks
 * itself dirty. executeBindings then only clears that flag, under the instance lock like every
 * other access to it.
 */
package com.braravel.wayk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braravel.wayk.R;

public class ActivityHotLiveLayoutBindingImpl extends ActivityHotLiveLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four ids take slots 1 through 4, and slot 0 holds the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textBack, 1);
        sViewsWithIds.put(R.id.rightBtn, 2);
        sViewsWithIds.put(com.abwxykt.wxyk.R.id.mTabLayout, 3);
        sViewsWithIds.put(com.abwxykt.wxyk.R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHotLiveLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is one root slot plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHotLiveLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots follow the parent's alphabetical order, so mTabLayout, first, reads bindings[3],
        // while textBack, third, reads bindings[1].
        super(bindingComponent, root, 0
            , (android.support.design.widget.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.braravel.wayk.views.NoSwipeViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so the rebind it schedules sees every field assigned.
        invalidateAll();
    }

    /**
     * Sets the one dirty bit and schedules a rebind through ViewDataBinding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports any id as set and stores nothing, since there are no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, so no field change triggers a
        // rebind.
        return false;
    }

    /**
     * Only clears the flag, since there are no expressions to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
