/*
 * Concrete binding for red_title_layout. The public constructor has the superclass scan the
 * inflated tree into a two-slot array: slot 0 is the root LinearLayout and slot 1 is the view
 * whose id sViewsWithIds maps to 1. It then fills the fields and marks the binding dirty. No
 * variable is stored and no field is observed, so a rebind only clears mDirtyFlags.
 */
package com.braravel.wayk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braravel.wayk.R;

public class RedTitleLayoutBindingImpl extends RedTitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.textBack maps to index 1, which is why the private constructor reads bindings[1] as
        // the TextView; the array size 2 passed to mapBindings covers indexes 0 and 1.
        sViewsWithIds.put(R.id.textBack, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RedTitleLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RedTitleLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag the binder used to find the root, then calling setRootTag, ties this
        // binding to the root so a later bind(root) returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 still counts as pending, so hasPendingBindings stays true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
