/*
 * Gives typed access to the single player widget of R.layout.activity_my_video_player. The inflate
 * methods create a new tree and the bind methods wrap an existing one. Each route goes through
 * ViewDataBinding, which builds the concrete binding for the layout id and is cast back to this
 * type. mSuperPlayerView is set once in the constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braravel.wayk.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Typed handle to the player of R.layout.activity_my_video_player.
 */
public abstract class ActivityMyVideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final SuperPlayerView mSuperPlayerView;

    /**
     * Called by the subclass with the player view it found; the local field count is forwarded
     * unchanged.
     */
    protected ActivityMyVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, SuperPlayerView mSuperPlayerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSuperPlayerView = mSuperPlayerView;
    }

    @NonNull
    public static ActivityMyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot true adds the new tree to root; the cast relies on the
        // binding for this layout id extending this type.
        return (ActivityMyVideoPlayerBinding)ViewDataBinding.<ActivityMyVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_my_video_player, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMyVideoPlayerBinding)ViewDataBinding.<ActivityMyVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_my_video_player, null, false, component);
    }
    public static ActivityMyVideoPlayerBinding bind(@NonNull View view) {
        // Expects the root of a tree inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the existing tree without inflating.
        return (ActivityMyVideoPlayerBinding)bind(component, view, R.layout.activity_my_video_player);
    }
}
