/*
 * Binding for activity_list that only locates views; the layout has no expressions, so nothing is
 * observed or updated. The constructor maps the tree into a seven-entry array and hands the views
 * to the parent. It then starts the usual dirty-flag cycle, in which executeBindings only clears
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
import android.widget.ListView;

import com.cydadex.library.R;
import com.cydadex.library.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ActivityListBindingImpl extends ActivityListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for indices 1 to 6; index 0, the root linearListLayout, is found through its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearContentMore1, 1);
        sViewsWithIds.put(R.id.linearEmptyList, 2);
        sViewsWithIds.put(R.id.mRefreshLayout, 3);
        sViewsWithIds.put(R.id.mListView, 4);
        sViewsWithIds.put(R.id.footer, 5);
        sViewsWithIds.put(R.id.linearContentMore2, 6);
    }

    public ActivityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries, one for each view the layout exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since this binding observes nothing.
        super(bindingComponent, root, 0
            , (ClassicsFooter) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (EmptyLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (ListView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            );
        // Clears the binding tag on the root once lookup is done.
        this.linearListLayout.setTag(null);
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
     * Stores nothing and returns true for every id, including ids this layout does not declare.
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
        // Only resets the flags, so hasPendingBindings turns false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
