/*
 * Abstract binding for the activity_my_play layout, with one final field per view with an id,
 * among them a TXCloudVideoView and a TXPlayVisibleLogView. Static inflate and bind methods
 * resolve to R.layout.activity_my_play; DataBinderMapperImpl accepts a root tagged
 * layout/activity_my_play_0 and builds ActivityMyPlayBindingImpl, which supplies the views.
 */
package com.tencent.liteav.demo.lvb.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.liteav.demo.lvb.R;
import com.tencent.liteav.demo.lvb.common.view.TXPlayVisibleLogView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class ActivityMyPlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final Button btnAcc;

  @NonNull
  public final Button btnCacheStrategy;

  @NonNull
  public final TextView btnCacheStrategyMargin;

  @NonNull
  public final Button btnHWDecode;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final Button btnLog;

  @NonNull
  public final Button btnOrientation;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRenderMode;

  @NonNull
  public final Button btnStreamRecord;

  @NonNull
  public final TextView btnStreamRecordMargin;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final LinearLayout layoutCacheStrategy;

  @NonNull
  public final ImageView loadingImageView;

  @NonNull
  public final RadioButton radioBtnAuto;

  @NonNull
  public final RadioButton radioBtnFast;

  @NonNull
  public final RadioButton radioBtnSmooth;

  /**
   * This root is a LinearLayout inside the layout, separate from the top view passed to super as
   * _root, which getRoot() returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final TXPlayVisibleLogView visibleLogView;

  @NonNull
  public final ImageButton webrtcLinkButton;

  /**
   * Arguments arrive in alphabetical order of field name; many neighbours share a type, such as
   * the seven Buttons from btnHWDecode to btnStreamRecord, so a subclass that swaps two still
   * compiles but binds the wrong views. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityMyPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl, TextView backTv, Button btnAcc, Button btnCacheStrategy,
      TextView btnCacheStrategyMargin, Button btnHWDecode, Button btnHelp, Button btnLog,
      Button btnOrientation, Button btnPlay, Button btnRenderMode, Button btnStreamRecord,
      TextView btnStreamRecordMargin, Button button, ImageButton ivClose,
      LinearLayout layoutCacheStrategy, ImageView loadingImageView, RadioButton radioBtnAuto,
      RadioButton radioBtnFast, RadioButton radioBtnSmooth, LinearLayout root, TextView titleTv,
      TXCloudVideoView videoView, TXPlayVisibleLogView visibleLogView,
      ImageButton webrtcLinkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.backTv = backTv;
    this.btnAcc = btnAcc;
    this.btnCacheStrategy = btnCacheStrategy;
    this.btnCacheStrategyMargin = btnCacheStrategyMargin;
    this.btnHWDecode = btnHWDecode;
    this.btnHelp = btnHelp;
    this.btnLog = btnLog;
    this.btnOrientation = btnOrientation;
    this.btnPlay = btnPlay;
    this.btnRenderMode = btnRenderMode;
    this.btnStreamRecord = btnStreamRecord;
    this.btnStreamRecordMargin = btnStreamRecordMargin;
    this.button = button;
    this.ivClose = ivClose;
    this.layoutCacheStrategy = layoutCacheStrategy;
    this.loadingImageView = loadingImageView;
    this.radioBtnAuto = radioBtnAuto;
    this.radioBtnFast = radioBtnFast;
    this.radioBtnSmooth = radioBtnSmooth;
    this.root = root;
    this.titleTv = titleTv;
    this.videoView = videoView;
    this.visibleLogView = visibleLogView;
    this.webrtcLinkButton = webrtcLinkButton;
  }

  @NonNull
  public static ActivityMyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the parameter root here is the parent
    // ViewGroup, not the field root, and it receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both go through ViewDataBinding.inflateInternal with this layout id,
    // so the result is the binding the mapper builds for activity_my_play.
    return ViewDataBinding.<ActivityMyPlayBinding>inflateInternal(inflater, R.layout.activity_my_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the view is inflated detached, without parent layout params.
    return ViewDataBinding.<ActivityMyPlayBinding>inflateInternal(inflater, R.layout.activity_my_play, null, false, component);
  }

  public static ActivityMyPlayBinding bind(@NonNull View view) {
    // For a view already inflated; its root must carry the tag layout/activity_my_play_0, or
    // DataBinderMapperImpl throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning ActivityMyPlayBindingImpl for this layout id.
    return (ActivityMyPlayBinding)bind(component, view, R.layout.activity_my_play);
  }
}
