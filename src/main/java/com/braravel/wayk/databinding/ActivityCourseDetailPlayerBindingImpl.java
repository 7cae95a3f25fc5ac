/*
 * Concrete binding for the course detail player layout: it finds the layout's views by id, passes
 * them to the abstract parent and keeps a one-bit dirty state. No variables or expressions are
 * bound, so setVariable, onFieldChange and executeBindings change no view. The only mutable state
 * is mDirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each time under this object's lock.
 */
package com.braravel.wayk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityCourseDetailPlayerBindingImpl extends ActivityCourseDetailPlayerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so these seven ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravel.wayk.R.id.linearPlayerMediaer, 1);
        sViewsWithIds.put(com.braravel.wayk.R.id.mVideoView, 2);
        sViewsWithIds.put(com.braravel.wayk.R.id.mSuperPlayerView, 3);
        sViewsWithIds.put(com.braravel.wayk.R.id.ivLivePlay, 4);
        sViewsWithIds.put(com.braravel.wayk.R.id.linearVideoInfo, 5);
        sViewsWithIds.put(com.braravel.wayk.R.id.mTabLayout, 6);
        sViewsWithIds.put(com.braravel.wayk.R.id.vpGold, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCourseDetailPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, the root plus the seven mapped ids; mapBindings walks root and
        // places each view it finds in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, ivLivePlay
        // is passed first from slot 4, and linearPlayerMediaer second from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.tencent.liteav.demo.play.SuperPlayerView) bindings[3]
            , (android.support.design.widget.TabLayout) bindings[6]
            , (com.aliyun.vodplayerview.widget.AliyunVodPlayerView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then attaches this binding to root so it can be
        // found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags goes from all ones to 0x1 before
        // the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Nothing is stored, and true is returned for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
