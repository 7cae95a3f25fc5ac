/*
 * Declares typed handles for the music play layout: six ImageViews, two LinearLayouts, a
 * FrameLayout, a SeekBar, a ListView and seven TextViews. The concrete subclass passes all 18
 * views through the protected constructor in a fixed order, and each is kept in a final field. The
 * static inflate and bind overloads without a component resolve
 * DataBindingUtil.getDefaultComponent() and forward to deprecated twins, which use ViewDataBinding
 * with R.layout.activity_music_play.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braravel.wayk.R;

public abstract class ActivityMusicPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCourseCover;

  @NonNull
  public final ImageView imageMusicBackground;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imagePlayBack;

  @NonNull
  public final ImageView imagePlayNext;

  @NonNull
  public final LinearLayout layoutCourseList;

  @NonNull
  public final FrameLayout layoutManuscript;

  @NonNull
  public final LinearLayout linearBottomMore;

  /**
   * A plain SeekBar; this class attaches no listener, so progress handling is left to callers.
   */
  @NonNull
  public final SeekBar mAudioSeekBar;

  /**
   * A standard ListView, unlike the MyListView fields used by the music detail binding; callers
   * supply the adapter.
   */
  @NonNull
  public final ListView mCourseListView;

  @NonNull
  public final TextView textAudioProgress;

  @NonNull
  public final TextView textAudioTotalProgress;

  @NonNull
  public final TextView textCloseMusicWindows;

  @NonNull
  public final TextView textCourseIntroducation;

  @NonNull
  public final TextView textCourseName;

  @NonNull
  public final TextView textManuscript;

  @NonNull
  public final TextView textPlayState;

  /**
   * The six ImageViews come first and the seven TextViews last, so reordering arguments within
   * either run compiles but binds the wrong views.
   */
  protected ActivityMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, ImageView imageCourseCover, ImageView imageMusicBackground,
      ImageView imagePlay, ImageView imagePlayBack, ImageView imagePlayNext,
      LinearLayout layoutCourseList, FrameLayout layoutManuscript, LinearLayout linearBottomMore,
      SeekBar mAudioSeekBar, ListView mCourseListView, TextView textAudioProgress,
      TextView textAudioTotalProgress, TextView textCloseMusicWindows,
      TextView textCourseIntroducation, TextView textCourseName, TextView textManuscript,
      TextView textPlayState) {
    // The field count is forwarded to the base class, and the concrete subclass passes 0 because
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.imageCourseCover = imageCourseCover;
    this.imageMusicBackground = imageMusicBackground;
    this.imagePlay = imagePlay;
    this.imagePlayBack = imagePlayBack;
    this.imagePlayNext = imagePlayNext;
    this.layoutCourseList = layoutCourseList;
    this.layoutManuscript = layoutManuscript;
    this.linearBottomMore = linearBottomMore;
    this.mAudioSeekBar = mAudioSeekBar;
    this.mCourseListView = mCourseListView;
    this.textAudioProgress = textAudioProgress;
    this.textAudioTotalProgress = textAudioTotalProgress;
    this.textCloseMusicWindows = textCloseMusicWindows;
    this.textCourseIntroducation = textCourseIntroducation;
    this.textCourseName = textCourseName;
    this.textManuscript = textManuscript;
    this.textPlayState = textPlayState;
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched per call and passed to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMusicPlayBinding>inflateInternal(inflater, R.layout.activity_music_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params that need a parent are not
    // applied, and the caller places getRoot() itself.
    return ViewDataBinding.<ActivityMusicPlayBinding>inflateInternal(inflater, R.layout.activity_music_play, null, false, component);
  }

  public static ActivityMusicPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMusicPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout; the cast relies on the library mapping the layout
    // id to a subclass of this type.
    return (ActivityMusicPlayBinding)bind(component, view, R.layout.activity_music_play);
  }
}
