/*
 * Exposes the views of the video play screen: a back image, two separate player views, a play hint
 * row with its texts, the course name, a download text and a playlist. It also provides factories
 * to inflate or bind the layout. All static methods end in one ViewDataBinding call with
 * R.layout.fragment_video_play. The component-free overloads forward with
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned once in the
 * constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Holds the players, the trial hint and the playlist of R.layout.fragment_video_play.
 */
public abstract class FragmentVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;
    /**
     * LinearLayout that holds textClassHint and textPreview, going by their slot order in the
     * concrete binding.
     */
    @NonNull
    public final LinearLayout layoutPlayHint;
    /**
     * The ListView shows items only after caller code sets an adapter. The binding sets none.
     */
    @NonNull
    public final ListView mPlayListView;
    /**
     * One of two player views held side by side. This class does not pick between them, so callers
     * choose which one to use.
     */
    @NonNull
    public final SuperPlayerView mSuperPlayerView;
    @NonNull
    public final AliyunVodPlayerView mVideoView;
    @NonNull
    public final TextView textClassHint;
    @NonNull
    public final TextView textCourseName;
    @NonNull
    public final TextView textDownload;
    @NonNull
    public final TextView textPreview;

    /**
     * Each view goes to the field of the same name. Four TextViews are adjacent, so passing them
     * out of order would compile but would swap fields.
     */
    protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageBack,
            LinearLayout layoutPlayHint,
            ListView mPlayListView,
            SuperPlayerView mSuperPlayerView,
            AliyunVodPlayerView mVideoView,
            TextView textClassHint,
            TextView textCourseName,
            TextView textDownload,
            TextView textPreview) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.layoutPlayHint = layoutPlayHint;
        this.mPlayListView = mPlayListView;
        this.mSuperPlayerView = mSuperPlayerView;
        this.mVideoView = mVideoView;
        this.textClassHint = textClassHint;
        this.textCourseName = textCourseName;
        this.textDownload = textDownload;
        this.textPreview = textPreview;
    }

    @NonNull
    public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. The result is the same as the four-argument call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree joins root. With false, root only supplies layout
        // params.
        return ViewDataBinding.<FragmentVideoPlayBinding>inflateInternal(inflater, R.layout.fragment_video_play, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated tree is detached and has no parent layout params.
        return ViewDataBinding.<FragmentVideoPlayBinding>inflateInternal(inflater, R.layout.fragment_video_play, null, false, component);
    }

    public static FragmentVideoPlayBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of fragment_video_play, the layout id the base
        // class checks.
        return (FragmentVideoPlayBinding)bind(component, view, R.layout.fragment_video_play);
    }
}
