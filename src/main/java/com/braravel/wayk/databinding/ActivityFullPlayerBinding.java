/*
 * Gives typed access to the views of the activity_full_player layout. That layout holds two video
 * player views of different types, two MyListViews, two rating bars, three progress bars and a set
 * of text views. The static inflate methods build the view tree from R.layout.activity_full_player
 * through ViewDataBinding.inflateInternal, and the bind methods wrap a tree that is already
 * inflated. Because the class is abstract, both routes return a concrete subclass, which fills
 * every final field once in its constructor. Callers then read the fields directly instead of
 * looking views up by id.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.braravel.wayk.R;
import com.braravel.wayk.views.MoreTextView;
import com.cydadex.library.view.MyListView;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Abstract, so an instance exists only through a subclass that supplies the mapped views. All
 * fields are final, so each view reference stays fixed for the life of the binding.
 */
public abstract class ActivityFullPlayerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutJoinCourse;
    @NonNull
    public final LinearLayout layoutWriteComment;
    @NonNull
    public final ConstraintLayout linearPlayerMediaer;
    @NonNull
    public final LinearLayout linearStatistics;
    @NonNull
    public final MyListView mCommentListView;
    @NonNull
    public final RatingBar mCommentRatingBar;
    @NonNull
    public final MyListView mCourseListView;
    @NonNull
    public final RatingBar mRatingBar;
    /**
     * This player view and mVideoView below are separate widgets of different classes that sit in
     * the same layout.
     */
    @NonNull
    public final SuperPlayerView mSuperPlayerView;
    @NonNull
    public final AliyunVodPlayerView mVideoView;
    @NonNull
    public final ProgressBar progressGoodReputation;
    @NonNull
    public final ProgressBar progressMediumReview;
    @NonNull
    public final ProgressBar progressNegativeComment;
    @NonNull
    public final TextView textBtn;
    @NonNull
    public final TextView textCollect;
    @NonNull
    public final TextView textCommentNum;
    @NonNull
    public final TextView textCourseName;
    @NonNull
    public final TextView textDownloadCourse;
    /**
     * Declared as the project's MoreTextView rather than a plain TextView, so code using this
     * field can reach that class's own methods.
     */
    @NonNull
    public final MoreTextView textFlexible;
    @NonNull
    public final TextView textGoCommentList;
    @NonNull
    public final TextView textGoodReputation;
    @NonNull
    public final TextView textMediumReview;
    @NonNull
    public final TextView textNegativeComment;
    @NonNull
    public final TextView textScore;

    /**
     * The view parameters follow the alphabetical order of the fields, not their order in the
     * layout. A subclass must pass each view in exactly this position: swapping two views of the
     * same type, such as the three ProgressBars or any two TextViews, would still compile but
     * attach the fields to the wrong views.
     */
    protected ActivityFullPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout layoutJoinCourse, LinearLayout layoutWriteComment,
                                        ConstraintLayout linearPlayerMediaer, LinearLayout linearStatistics,
                                        MyListView mCommentListView, RatingBar mCommentRatingBar,
                                        MyListView mCourseListView, RatingBar mRatingBar,
                                        SuperPlayerView mSuperPlayerView, AliyunVodPlayerView mVideoView,
                                        ProgressBar progressGoodReputation, ProgressBar progressMediumReview,
                                        ProgressBar progressNegativeComment, TextView textBtn,
                                        TextView textCollect, TextView textCommentNum, TextView textCourseName,
                                        TextView textDownloadCourse, MoreTextView textFlexible,
                                        TextView textGoCommentList, TextView textGoodReputation,
                                        TextView textMediumReview, TextView textNegativeComment,
                                        TextView textScore) {
        // The parent is built first with the binding component, the root view and the number of
        // observable fields to track, before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutJoinCourse = layoutJoinCourse;
        this.layoutWriteComment = layoutWriteComment;
        this.linearPlayerMediaer = linearPlayerMediaer;
        this.linearStatistics = linearStatistics;
        this.mCommentListView = mCommentListView;
        this.mCommentRatingBar = mCommentRatingBar;
        this.mCourseListView = mCourseListView;
        this.mRatingBar = mRatingBar;
        this.mSuperPlayerView = mSuperPlayerView;
        this.mVideoView = mVideoView;
        this.progressGoodReputation = progressGoodReputation;
        this.progressMediumReview = progressMediumReview;
        this.progressNegativeComment = progressNegativeComment;
        this.textBtn = textBtn;
        this.textCollect = textCollect;
        this.textCommentNum = textCommentNum;
        this.textCourseName = textCourseName;
        this.textDownloadCourse = textDownloadCourse;
        this.textFlexible = textFlexible;
        this.textGoCommentList = textGoCommentList;
        this.textGoodReputation = textGoodReputation;
        this.textMediumReview = textMediumReview;
        this.textNegativeComment = textNegativeComment;
        this.textScore = textScore;
    }

    /**
     * Uses the default component held by DataBindingUtil, for callers that have no custom binding
     * component.
     */
    @NonNull
    public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot follows LayoutInflater. When it is true, the new tree is added to root. When it
     * is false, root only supplies layout parameters, and the caller must add the returned root
     * view itself.
     */
    @NonNull
    @Deprecated
    public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFullPlayerBinding)ViewDataBinding.<ActivityFullPlayerBinding>inflateInternal(inflater, R.layout.activity_full_player, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container and is
     * not attached anywhere. The caller must place binding.getRoot() itself.
     */
    @NonNull
    public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFullPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityFullPlayerBinding)ViewDataBinding.<ActivityFullPlayerBinding>inflateInternal(inflater, R.layout.activity_full_player, null, false, component);
    }
    /**
     * Wraps a view tree of this layout that was inflated elsewhere, using the default component,
     * instead of inflating a new one.
     */
    public static ActivityFullPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFullPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the binding built matches activity_full_player, and the
        // result is cast to this type.
        return (ActivityFullPlayerBinding)bind(component, view, R.layout.activity_full_player);
    }
}
