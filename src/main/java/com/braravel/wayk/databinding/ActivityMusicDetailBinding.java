/*
 * Holds typed handles to the views of the music detail layout and the static factories that
 * inflate or wrap that layout. The protected constructor receives all 28 views from the concrete
 * subclass in a fixed order and stores each in a final field. The inflate and bind overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * twins. Those twins go through ViewDataBinding with R.layout.activity_music_detail and cast the
 * result to this type.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.braravel.wayk.views.MoreTextView;
import com.cydadex.library.view.MyListView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public abstract class ActivityMusicDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView ivLivePlay;

  @NonNull
  public final FrameLayout layoutJoinCourse;

  @NonNull
  public final LinearLayout layoutWriteComment;

  /**
   * Typed as the support library's ConstraintLayout; the concrete subclass casts slot 1 to this
   * type, so the layout must use that exact class or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout linearPlayerMediaer;

  @NonNull
  public final LinearLayout linearStatistics;

  @NonNull
  public final LinearLayout llJoin;

  /**
   * MyListView comes from the com.cydadex library; this class only holds the reference and sets up
   * no adapter.
   */
  @NonNull
  public final MyListView mCommentListView;

  @NonNull
  public final RatingBar mCommentRatingBar;

  @NonNull
  public final MyListView mCourseListView;

  @NonNull
  public final RatingBar mRatingBar;

  /**
   * A SuperPlayerView from com.tencent.liteav.demo.play; it is stored here as is, and any player
   * setup happens in callers.
   */
  @NonNull
  public final SuperPlayerView mSuperPlayerView;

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
   * Declared as the app's MoreTextView rather than a plain TextView, so callers can reach its own
   * methods without casting.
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

  @NonNull
  public final TextView textView1;

  /**
   * Parameter order is the contract with the subclass. Several neighbours share a type, such as
   * the two MyListViews, the two RatingBars or the run of TextViews, so swapped arguments still
   * compile but bind the wrong views.
   */
  protected ActivityMusicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, ImageView imageCover, ImageView ivLivePlay, FrameLayout layoutJoinCourse,
      LinearLayout layoutWriteComment, ConstraintLayout linearPlayerMediaer,
      LinearLayout linearStatistics, LinearLayout llJoin, MyListView mCommentListView,
      RatingBar mCommentRatingBar, MyListView mCourseListView, RatingBar mRatingBar,
      SuperPlayerView mSuperPlayerView, ProgressBar progressGoodReputation,
      ProgressBar progressMediumReview, ProgressBar progressNegativeComment, TextView textBtn,
      TextView textCollect, TextView textCommentNum, TextView textCourseName,
      TextView textDownloadCourse, MoreTextView textFlexible, TextView textGoCommentList,
      TextView textGoodReputation, TextView textMediumReview, TextView textNegativeComment,
      TextView textScore, TextView textView1) {
    // A view id missing from the layout leaves its slot null, and that null ends up in the
    // matching field despite @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.imageCover = imageCover;
    this.ivLivePlay = ivLivePlay;
    this.layoutJoinCourse = layoutJoinCourse;
    this.layoutWriteComment = layoutWriteComment;
    this.linearPlayerMediaer = linearPlayerMediaer;
    this.linearStatistics = linearStatistics;
    this.llJoin = llJoin;
    this.mCommentListView = mCommentListView;
    this.mCommentRatingBar = mCommentRatingBar;
    this.mCourseListView = mCourseListView;
    this.mRatingBar = mRatingBar;
    this.mSuperPlayerView = mSuperPlayerView;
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
    this.textView1 = textView1;
  }

  @NonNull
  public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and then handed to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMusicDetailBinding>inflateInternal(inflater, R.layout.activity_music_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so the caller adds
    // getRoot() to a container.
    return ViewDataBinding.<ActivityMusicDetailBinding>inflateInternal(inflater, R.layout.activity_music_detail, null, false, component);
  }

  public static ActivityMusicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMusicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on the library mapping this layout id to a
    // subclass of this type.
    return (ActivityMusicDetailBinding)bind(component, view, R.layout.activity_music_detail);
  }
}
