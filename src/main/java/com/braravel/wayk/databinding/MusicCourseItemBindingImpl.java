/*
 * Builds the concrete music_course_item binding. mapBindings walks the inflated row once and puts
 * the root and the eight views with ids into a nine-slot array, which the private constructor
 * casts and passes up. The layout has no variables, so the only state is mDirtyFlags, guarded by
 * synchronized(this): invalidateAll sets it and calls requestRebind, hasPendingBindings reads it,
 * and executeBindings clears it.
 */
package com.braravel.wayk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braravel.wayk.R;

/**
 * music_course_item declares no variables, so executeBindings writes nothing to the views.
 */
public class MusicCourseItemBindingImpl extends MusicCourseItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 8 for the eight ids, matching the indexes the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutItem, 1);
        sViewsWithIds.put(R.id.textPosition, 2);
        sViewsWithIds.put(R.id.textName, 3);
        sViewsWithIds.put(R.id.textDuration, 4);
        sViewsWithIds.put(R.id.layoutMore, 5);
        sViewsWithIds.put(R.id.textFileType, 6);
        sViewsWithIds.put(R.id.checkDownloadSelect, 7);
        sViewsWithIds.put(R.id.textFileDownload, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MusicCourseItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: slot 0 for the root plus eight ids; adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MusicCourseItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot, for example checkDownloadSelect from slot 7 and textPosition from slot
        // 2; if a slot holds a view of another type, the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that mapBindings read to find it.
        this.mboundView0.setTag(null);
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

    @Override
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
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
