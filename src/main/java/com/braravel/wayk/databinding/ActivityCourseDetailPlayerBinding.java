/*
 * Gives typed access to the views of the course detail player screen: a player area holding two
 * different player widgets and a play image, and an info block with tabs and a pager. The inflate
 * methods create a new view tree from R.layout.activity_course_detail_player, and the bind methods
 * wrap a tree that already exists. Both paths go through ViewDataBinding, which builds the
 * concrete binding for that layout id, so callers only ever hold this abstract type. The public
 * fields are set once in the constructor and never reassigned.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.braravel.wayk.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Typed handles to the player area, both players, the play button, and the tabs and pager of R.layout.activity_course_detail_player.
 */
public abstract class ActivityCourseDetailPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLivePlay;
    @NonNull
    public final ConstraintLayout linearPlayerMediaer;
    @NonNull
    public final LinearLayout linearVideoInfo;
    @NonNull
    public final SuperPlayerView mSuperPlayerView;
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final AliyunVodPlayerView mVideoView;
    @NonNull
    public final ViewPager vpGold;

    /**
     * Called by the subclass with views it has already found in the tree; _localFieldCount goes
     * straight to ViewDataBinding, and each view is stored under the field of the same name.
     */
    protected ActivityCourseDetailPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLivePlay, ConstraintLayout linearPlayerMediaer, LinearLayout linearVideoInfo, SuperPlayerView mSuperPlayerView, TabLayout mTabLayout, AliyunVodPlayerView mVideoView, ViewPager vpGold) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLivePlay = ivLivePlay;
        this.linearPlayerMediaer = linearPlayerMediaer;
        this.linearVideoInfo = linearVideoInfo;
        this.mSuperPlayerView = mSuperPlayerView;
        this.mTabLayout = mTabLayout;
        this.mVideoView = mVideoView;
        this.vpGold = vpGold;
    }

    @NonNull
    public static ActivityCourseDetailPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCourseDetailPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is not null, the new tree is added to root. The cast
        // holds because the binding built for this layout id is a subclass of this type.
        return (ActivityCourseDetailPlayerBinding)ViewDataBinding.<ActivityCourseDetailPlayerBinding>inflateInternal(inflater, R.layout.activity_course_detail_player, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCourseDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters that depend on a parent are not resolved
        // against one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCourseDetailPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCourseDetailPlayerBinding)ViewDataBinding.<ActivityCourseDetailPlayerBinding>inflateInternal(inflater, R.layout.activity_course_detail_player, null, false, component);
    }
    public static ActivityCourseDetailPlayerBinding bind(@NonNull View view) {
        // The view is expected to be the root of a tree inflated from this same layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCourseDetailPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the existing tree instead of inflating a new one.
        return (ActivityCourseDetailPlayerBinding)bind(component, view, R.layout.activity_course_detail_player);
    }
}
