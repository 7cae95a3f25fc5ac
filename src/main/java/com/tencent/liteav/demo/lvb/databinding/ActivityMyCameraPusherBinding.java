/*
 * Abstract binding for the activity_my_camera_pusher layout: it exposes one final field per view
 * with an id, and its static inflate and bind methods create or attach a binding for that layout.
 * inflate hands R.layout.activity_my_camera_pusher to ViewDataBinding.inflateInternal and bind
 * hands the view to ViewDataBinding's bind with the same id. Through DataBinderMapperImpl, a root
 * tagged layout/activity_my_camera_pusher_0 then gets an ActivityMyCameraPusherBindingImpl, which
 * fills these fields.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.lvb.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class ActivityMyCameraPusherBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout pusherAddressViewer;

  @NonNull
  public final BeautyPanel pusherBeautyPannel;

  @NonNull
  public final Button pusherBtnBeauty;

  @NonNull
  public final Button pusherBtnBgm;

  @NonNull
  public final Button pusherBtnCodeViewer;

  @NonNull
  public final Button pusherBtnMore;

  @NonNull
  public final Button pusherBtnNewPushUrl;

  @NonNull
  public final Button pusherBtnScanner;

  @NonNull
  public final Button pusherBtnSetting;

  @NonNull
  public final Button pusherBtnShowLog;

  @NonNull
  public final Button pusherBtnStart;

  @NonNull
  public final Button pusherBtnSwitchCamera;

  @NonNull
  public final EditText pusherEtRtmpUrl;

  @NonNull
  public final ImageButton pusherIbLink;

  @NonNull
  public final ImageView pusherIvFlvUrl;

  @NonNull
  public final ImageView pusherIvHlsUrl;

  @NonNull
  public final ImageView pusherIvRtmpAccUrl;

  @NonNull
  public final ImageView pusherIvRtmpUrl;

  @NonNull
  public final LinearLayout pusherLlBottomBar;

  @NonNull
  public final LinearLayout pusherLlCodeViewer;

  @NonNull
  public final LinearLayout pusherLlReturn;

  @NonNull
  public final TextView pusherTvNetErrorWarning;

  /**
   * Maps to R.id.pusher_tx_cloud_view, which is slot 1 in the subclass's bindings array.
   */
  @NonNull
  public final TXCloudVideoView pusherTxCloudView;

  /**
   * Parameters follow field names in alphabetical order, not layout order; a subclass must pass
   * its views in exactly this order, since many neighbours share a type and a swap would still
   * compile. _localFieldCount is the number of observed local fields and goes straight to
   * ViewDataBinding.
   */
  protected ActivityMyCameraPusherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, LinearLayout pusherAddressViewer, BeautyPanel pusherBeautyPannel,
      Button pusherBtnBeauty, Button pusherBtnBgm, Button pusherBtnCodeViewer,
      Button pusherBtnMore, Button pusherBtnNewPushUrl, Button pusherBtnScanner,
      Button pusherBtnSetting, Button pusherBtnShowLog, Button pusherBtnStart,
      Button pusherBtnSwitchCamera, EditText pusherEtRtmpUrl, ImageButton pusherIbLink,
      ImageView pusherIvFlvUrl, ImageView pusherIvHlsUrl, ImageView pusherIvRtmpAccUrl,
      ImageView pusherIvRtmpUrl, LinearLayout pusherLlBottomBar, LinearLayout pusherLlCodeViewer,
      LinearLayout pusherLlReturn, TextView pusherTvNetErrorWarning,
      TXCloudVideoView pusherTxCloudView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.pusherAddressViewer = pusherAddressViewer;
    this.pusherBeautyPannel = pusherBeautyPannel;
    this.pusherBtnBeauty = pusherBtnBeauty;
    this.pusherBtnBgm = pusherBtnBgm;
    this.pusherBtnCodeViewer = pusherBtnCodeViewer;
    this.pusherBtnMore = pusherBtnMore;
    this.pusherBtnNewPushUrl = pusherBtnNewPushUrl;
    this.pusherBtnScanner = pusherBtnScanner;
    this.pusherBtnSetting = pusherBtnSetting;
    this.pusherBtnShowLog = pusherBtnShowLog;
    this.pusherBtnStart = pusherBtnStart;
    this.pusherBtnSwitchCamera = pusherBtnSwitchCamera;
    this.pusherEtRtmpUrl = pusherEtRtmpUrl;
    this.pusherIbLink = pusherIbLink;
    this.pusherIvFlvUrl = pusherIvFlvUrl;
    this.pusherIvHlsUrl = pusherIvHlsUrl;
    this.pusherIvRtmpAccUrl = pusherIvRtmpAccUrl;
    this.pusherIvRtmpUrl = pusherIvRtmpUrl;
    this.pusherLlBottomBar = pusherLlBottomBar;
    this.pusherLlCodeViewer = pusherLlCodeViewer;
    this.pusherLlReturn = pusherLlReturn;
    this.pusherTvNetErrorWarning = pusherTvNetErrorWarning;
    this.pusherTxCloudView = pusherTxCloudView;
  }

  @NonNull
  public static ActivityMyCameraPusherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCameraPusherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the would-be parent: it supplies layout params, and with attachToRoot true the
    // inflated view is also added to it.
    return ViewDataBinding.<ActivityMyCameraPusherBinding>inflateInternal(inflater, R.layout.activity_my_camera_pusher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCameraPusherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated detached, as the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCameraPusherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCameraPusherBinding>inflateInternal(inflater, R.layout.activity_my_camera_pusher, null, false, component);
  }

  public static ActivityMyCameraPusherBinding bind(@NonNull View view) {
    // For a view already inflated, for example by setContentView; its root must still carry the
    // layout tag that DataBinderMapperImpl checks, or that check throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCameraPusherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl returns an ActivityMyCameraPusherBindingImpl for
    // this layout id.
    return (ActivityMyCameraPusherBinding)bind(component, view, R.layout.activity_my_camera_pusher);
  }
}
