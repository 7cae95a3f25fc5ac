/*
 * Concrete binding for the music play layout, whose root is a FrameLayout. mapBindings walks the
 * root into a 19-slot array using the id table, and the private constructor casts 18 of those
 * slots into the parent's fields and keeps slot 0 as the root. invalidateAll, hasPendingBindings
 * and executeBindings share the dirty flag under the object's lock. No expressions exist, so a
 * rebind only clears that flag.
 */
package com.braravel.wayk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMusicPlayBindingImpl extends ActivityMusicPlayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 18 are given in table order, and slot 0 is reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravel.wayk.R.id.imageMusicBackground, 1);
        sViewsWithIds.put(com.braravel.wayk.R.id.imageBack, 2);
        sViewsWithIds.put(com.braravel.wayk.R.id.textPlayState, 3);
        sViewsWithIds.put(com.braravel.wayk.R.id.textCloseMusicWindows, 4);
        sViewsWithIds.put(com.braravel.wayk.R.id.imageCourseCover, 5);
        sViewsWithIds.put(com.braravel.wayk.R.id.textCourseName, 6);
        sViewsWithIds.put(com.braravel.wayk.R.id.textCourseIntroducation, 7);
        sViewsWithIds.put(com.braravel.wayk.R.id.layoutCourseList, 8);
        sViewsWithIds.put(com.braravel.wayk.R.id.mCourseListView, 9);
        sViewsWithIds.put(com.braravel.wayk.R.id.textAudioProgress, 10);
        sViewsWithIds.put(com.braravel.wayk.R.id.mAudioSeekBar, 11);
        sViewsWithIds.put(com.braravel.wayk.R.id.textAudioTotalProgress, 12);
        sViewsWithIds.put(com.braravel.wayk.R.id.imagePlayBack, 13);
        sViewsWithIds.put(com.braravel.wayk.R.id.imagePlay, 14);
        sViewsWithIds.put(com.braravel.wayk.R.id.imagePlayNext, 15);
        sViewsWithIds.put(com.braravel.wayk.R.id.linearBottomMore, 16);
        sViewsWithIds.put(com.braravel.wayk.R.id.layoutManuscript, 17);
        sViewsWithIds.put(com.braravel.wayk.R.id.textManuscript, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMusicPlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot (18) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMusicPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order decides the sequence. imageBack comes first from slot 2,
        // and imageMusicBackground, which holds slot 1, is third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.ListView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root, cast to FrameLayout here rather than the LinearLayout used by the
        // other layouts.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Drops the starting all-ones flag to 1 and asks for a rebind once every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame, so repeated calls do the work once.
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
        // Reports success for any id while storing nothing, as this class keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, because no view values are computed from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
