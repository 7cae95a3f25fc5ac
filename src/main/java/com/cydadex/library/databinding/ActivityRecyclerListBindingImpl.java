/*
 * Binding for activity_recycler_list that only finds its views, since the layout has no
 * expressions to evaluate. The constructor fills a six-entry array from the view tree, hands the
 * views to the parent and starts the dirty-flag cycle. In that cycle executeBindings only clears
 * the flags.
 */
package com.cydadex.library.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cydadex.library.R;
import com.cydadex.library.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ActivityRecyclerListBindingImpl extends ActivityRecyclerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids for indices 1 to 5; index 0, the root linearList, is found through its binding tag
        // instead.
        sViewsWithIds.put(R.id.linearContentMore1, 1);
        sViewsWithIds.put(R.id.mRefreshLayout, 2);
        sViewsWithIds.put(R.id.mEmptyRecyclerView, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.linearContentMore2, 5);
    }

    public ActivityRecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six entries, matching the six views the layout exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed.
        super(bindingComponent, root, 0
            , (ClassicsFooter) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (EmptyRecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        // Removes the binding tag from the root after lookup.
        this.linearList.setTag(null);
        setRootTag(root);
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

    /**
     * Keeps no variable and reports true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
