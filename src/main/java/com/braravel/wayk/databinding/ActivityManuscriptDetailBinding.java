/*
 * Declares typed handles for the manuscript detail layout, a WebView from com.tencent.smtt.sdk and
 * a course-name TextView, along with the static ways to get a binding. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated twin. That twin asks ViewDataBinding to inflate or wrap
 * R.layout.activity_manuscript_detail and casts the result to this type. The concrete subclass
 * supplies both views through the protected constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityManuscriptDetailBinding extends ViewDataBinding {
  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView textCourseName;

  protected ActivityManuscriptDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView mWebView, TextView textCourseName) {
    // The local field count lets the base class size its table of observed fields; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mWebView = mWebView;
    this.textCourseName = textCourseName;
  }

  @NonNull
  public static ActivityManuscriptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call, so a component set later through
    // DataBindingUtil takes effect on the next inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityManuscriptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManuscriptDetailBinding>inflateInternal(inflater, R.layout.activity_manuscript_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManuscriptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityManuscriptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivityManuscriptDetailBinding>inflateInternal(inflater, R.layout.activity_manuscript_detail, null, false, component);
  }

  public static ActivityManuscriptDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityManuscriptDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one; the
    // cast relies on the library returning the binding registered for this layout id.
    return (ActivityManuscriptDetailBinding)bind(component, view, R.layout.activity_manuscript_detail);
  }
}
