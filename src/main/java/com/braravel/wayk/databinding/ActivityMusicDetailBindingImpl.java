/*
 * Concrete binding for the music detail layout. mapBindings walks the root into a 29-slot array
 * using the id table, and the private constructor casts 28 of those slots into the parent's fields
 * while keeping slot 0 as the root LinearLayout. Because the layout has no expressions, the dirty
 * flag only tracks whether a rebind is pending. invalidateAll sets the flag and executeBindings
 * clears it, and hasPendingBindings reads it under the same lock.
 */
package com.braravel.wayk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMusicDetailBindingImpl extends ActivityMusicDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 28 are given in table order, with 0 left for the root; reusing a slot number
        // would make two views compete for one array entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravel.wayk.R.id.linearPlayerMediaer, 1);
        sViewsWithIds.put(com.abwxykt.wxyk.R.id.imageCover, 2);
        sViewsWithIds.put(com.abwxykt.wxyk.R.id.textView1, 3);
        sViewsWithIds.put(com.braravel.wayk.R.id.imageBack, 4);
        sViewsWithIds.put(com.abwxykt.wxyk.R.id.mSuperPlayerView, 5);
        sViewsWithIds.put(com.abwxykt.wxyk.R.id.ivLivePlay, 6);
        sViewsWithIds.put(com.braravel.wayk.R.id.textCourseName, 7);
        sViewsWithIds.put(com.braravel.wayk.R.id.textFlexible, 8);
        sViewsWithIds.put(com.braravel.wayk.R.id.textDownloadCourse, 9);
        sViewsWithIds.put(com.braravel.wayk.R.id.mCourseListView, 10);
        sViewsWithIds.put(com.braravel.wayk.R.id.linearStatistics, 11);
        sViewsWithIds.put(com.braravel.wayk.R.id.textGoCommentList, 12);
        sViewsWithIds.put(com.braravel.wayk.R.id.textScore, 13);
        sViewsWithIds.put(com.braravel.wayk.R.id.mRatingBar, 14);
        sViewsWithIds.put(com.braravel.wayk.R.id.textCommentNum, 15);
        sViewsWithIds.put(com.braravel.wayk.R.id.progressGoodReputation, 16);
        sViewsWithIds.put(com.braravel.wayk.R.id.textGoodReputation, 17);
        sViewsWithIds.put(com.braravel.wayk.R.id.progressMediumReview, 18);
        sViewsWithIds.put(com.braravel.wayk.R.id.textMediumReview, 19);
        sViewsWithIds.put(com.braravel.wayk.R.id.progressNegativeComment, 20);
        sViewsWithIds.put(com.braravel.wayk.R.id.textNegativeComment, 21);
        sViewsWithIds.put(com.braravel.wayk.R.id.layoutWriteComment, 22);
        sViewsWithIds.put(com.braravel.wayk.R.id.mCommentRatingBar, 23);
        sViewsWithIds.put(com.braravel.wayk.R.id.mCommentListView, 24);
        sViewsWithIds.put(com.braravel.wayk.R.id.llJoin, 25);
        sViewsWithIds.put(com.braravel.wayk.R.id.textCollect, 26);
        sViewsWithIds.put(com.braravel.wayk.R.id.layoutJoinCourse, 27);
        sViewsWithIds.put(com.braravel.wayk.R.id.textBtn, 28);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMusicDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the highest slot (28) plus one; adding a view needs both a new table entry and a
        // larger count here, or its slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityMusicDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, imageBack is
        // passed first from slot 4, and the ConstraintLayout in slot 1 is the sixth argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (com.cydadex.library.view.MyListView) bindings[24]
            , (android.widget.RatingBar) bindings[23]
            , (com.cydadex.library.view.MyListView) bindings[10]
            , (android.widget.RatingBar) bindings[14]
            , (com.tencent.liteav.demo.play.SuperPlayerView) bindings[5]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.braravel.wayk.views.MoreTextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is always the root, here a LinearLayout; a different root type in the layout
        // would make this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that fields and the root tag are in place before a rebind is requested; it
        // replaces the all-ones starting flag with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a write from another thread from racing the clear done in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; before the constructor's invalidateAll the field
            // holds all ones, so this also answers true then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it, because there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
