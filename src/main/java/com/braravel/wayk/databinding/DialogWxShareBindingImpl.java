/*
 * Concrete binding for dialog_wx_share whose root is a RelativeLayout. mapBindings fills four
 * slots, the root at 0 and the ids from sViewsWithIds at 1 to 3. The constructor casts them into
 * the parent's fields before tagging the root and calling invalidateAll. The binding has no
 * variables, so its one dirty bit is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, all under the instance lock.
 */
package com.braravel.wayk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braravel.wayk.R;

public class DialogWxShareBindingImpl extends DialogWxShareBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is ll_wx_view, 2 is ll_pyq_view and 3 is fl_cancel_view; the constructor reads
        // them back in reverse to match the parent's parameter order.
        sViewsWithIds.put(R.id.ll_wx_view, 1);
        sViewsWithIds.put(R.id.ll_pyq_view, 2);
        sViewsWithIds.put(R.id.fl_cancel_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogWxShareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: index 0 for the root and 1 to 3 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogWxShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so pending bindings are reported until the
        // next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
