/*
 * Concrete binding for activity_full_player, a layout with views but no variables or expressions.
 * The constructor maps the inflated tree into an array whose slots come from sViewsWithIds. It
 * hands each slot to the parent constructor, attaches itself to the root and marks itself dirty.
 * The rebind that follows only clears the dirty flag, since there is nothing to evaluate.
 * mDirtyFlags is the only mutable state, and every read and write of it in this class happens
 * under the instance lock.
 */
package com.braravel.wayk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braravel.wayk.R;

public class ActivityFullPlayerBindingImpl extends ActivityFullPlayerBinding {

    /**
     * There are no included layouts, so no included-layout table is passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the 24
     * ids take slots 1 through 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearPlayerMediaer, 1);
        sViewsWithIds.put(R.id.mVideoView, 2);
        sViewsWithIds.put(com.abwxykt.wxyk.R.id.mSuperPlayerView, 3);
        sViewsWithIds.put(R.id.textCourseName, 4);
        sViewsWithIds.put(R.id.textFlexible, 5);
        sViewsWithIds.put(R.id.textDownloadCourse, 6);
        sViewsWithIds.put(R.id.mCourseListView, 7);
        sViewsWithIds.put(R.id.linearStatistics, 8);
        sViewsWithIds.put(R.id.textGoCommentList, 9);
        sViewsWithIds.put(R.id.textScore, 10);
        sViewsWithIds.put(R.id.mRatingBar, 11);
        sViewsWithIds.put(R.id.textCommentNum, 12);
        sViewsWithIds.put(R.id.progressGoodReputation, 13);
        sViewsWithIds.put(R.id.textGoodReputation, 14);
        sViewsWithIds.put(R.id.progressMediumReview, 15);
        sViewsWithIds.put(R.id.textMediumReview, 16);
        sViewsWithIds.put(R.id.progressNegativeComment, 17);
        sViewsWithIds.put(R.id.textNegativeComment, 18);
        sViewsWithIds.put(R.id.layoutWriteComment, 19);
        sViewsWithIds.put(R.id.mCommentRatingBar, 20);
        sViewsWithIds.put(R.id.mCommentListView, 21);
        sViewsWithIds.put(R.id.textCollect, 22);
        sViewsWithIds.put(R.id.layoutJoinCourse, 23);
        sViewsWithIds.put(R.id.textBtn, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 25 slots are one for the root plus one for each of the 24 entries in sViewsWithIds.
     */
    public ActivityFullPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityFullPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, so the indices jump. layoutJoinCourse
        // is first and reads bindings[23], while linearPlayerMediaer, third, reads bindings[1].
        // The 0 is the count of observable fields, because none are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.cydadex.library.view.MyListView) bindings[21]
            , (android.widget.RatingBar) bindings[20]
            , (com.cydadex.library.view.MyListView) bindings[7]
            , (android.widget.RatingBar) bindings[11]
            , (com.tencent.liteav.demo.play.SuperPlayerView) bindings[3]
            , (com.aliyun.vodplayerview.widget.AliyunVodPlayerView) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.braravel.wayk.views.MoreTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root of the layout, a LinearLayout here; a different root type would make
        // this cast throw ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the scheduled rebind only starts after every field has been assigned.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then asks ViewDataBinding to schedule a rebind, which ends in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings clears the flag.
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
     * Reports every variable id as set while storing nothing, since this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no observable fields are tracked, so no field change asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, because there are no expressions whose results would be written to
     * views.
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
