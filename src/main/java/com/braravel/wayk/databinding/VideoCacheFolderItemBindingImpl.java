/*
 * Concrete binding for video_cache_folder_item. mapBindings walks the inflated tree into a
 * five-slot array: slot 0 is the root LinearLayout and slots 1 to 4 are the views listed in
 * sViewsWithIds. The private constructor hands those slots to the superclass fields. Then it marks
 * the binding dirty. No variable or observed field exists, so executeBindings only clears
 * mDirtyFlags.
 */
package com.braravel.wayk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braravel.wayk.R;

public class VideoCacheFolderItemBindingImpl extends VideoCacheFolderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes here fix where each view lands in the bindings array; for example,
        // R.id.imageMediaType maps to 2, so bindings[2] becomes the imageMediaType field.
        sViewsWithIds.put(R.id.imagePic, 1);
        sViewsWithIds.put(R.id.imageMediaType, 2);
        sViewsWithIds.put(R.id.textFolderName, 3);
        sViewsWithIds.put(R.id.textChildFileSize, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoCacheFolderItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoCacheFolderItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not index order, hence 2, 1, 4, 3;
        // swapping them would put views in the wrong fields or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag used during scanning, then calling setRootTag, lets bind(root) find
        // this binding later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so the binding reports pending work until
                // executeBindings sets the flags to 0.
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
