/*
 * Gives typed access to the four views of activity_main: two FrameLayouts, a WebView and a
 * ProgressBar. The inflate methods build the tree from that layout, with or without a parent. The
 * bind methods wrap a tree that already exists. Each returns a concrete subclass with the final
 * fields filled, so callers reach the views without id lookups.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.braravel.wayk.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout linearVideo;
    @NonNull
    public final FrameLayout linearWeb;
    @NonNull
    public final WebView mWebView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * linearVideo and linearWeb are both FrameLayouts, so only their position in this list keeps a
     * subclass from swapping them.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout linearVideo,
                                  FrameLayout linearWeb, WebView mWebView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearVideo = linearVideo;
        this.linearWeb = linearWeb;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
    }

    /**
     * Uses the default component held by DataBindingUtil.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot follows LayoutInflater: true adds the tree to root, while false uses root only
     * for layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root view is not attached and gets no container
     * layout parameters.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
    /**
     * Wraps a view of this layout that was already inflated, for example by setContentView,
     * instead of creating a new tree.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
