/*
 * Gives typed access to the views of activity_introduction_live. These are a player view, a
 * WebView, a RecyclerView, four ImageViews, a LinearLayout, a ConstraintLayout and eight
 * TextViews. The inflate methods build the tree from that layout, with or without a parent. The
 * bind methods wrap a tree that is already inflated. Both return a concrete subclass, whose
 * constructor sets each final field once, so callers read the views without id lookups.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Abstract: only a subclass that maps the layout's views can be created, and the final fields keep
 * those references for the life of the binding.
 */
public abstract class ActivityIntroductionLiveBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout1;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivLivePlay;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llIntroduce;
    /**
     * The video player widget of this screen, held under the same field name as the one in
     * ActivityFullPlayerBinding.
     */
    @NonNull
    public final SuperPlayerView mSuperPlayerView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * textView1 to textView3 carry no hint of their role, so which text each shows is fixed only
     * by the layout slot passed for it.
     */
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvIntroduction;
    @NonNull
    public final TextView tvNotStart;
    /**
     * A WebView held next to the RecyclerView, so this screen has both a web area and a list area.
     */
    @NonNull
    public final WebView webView;

    /**
     * The eight TextView parameters sit side by side, textView1 through tvNotStart, and the four
     * ImageViews likewise. A subclass that passed two of them in the wrong order would compile and
     * attach fields to the wrong views.
     */
    protected ActivityIntroductionLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ConstraintLayout constraintLayout1, ImageView ivBack, ImageView ivIcon,
                                              ImageView ivLivePlay, ImageView ivShare, LinearLayout llIntroduce,
                                              SuperPlayerView mSuperPlayerView, RecyclerView recyclerView,
                                              TextView textView1, TextView textView2, TextView textView3,
                                              TextView tvAuthor, TextView tvDate, TextView tvDesc,
                                              TextView tvIntroduction, TextView tvNotStart, WebView webView) {
        // The parent gets the component, root and observable-field count before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout1 = constraintLayout1;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.ivLivePlay = ivLivePlay;
        this.ivShare = ivShare;
        this.llIntroduce = llIntroduce;
        this.mSuperPlayerView = mSuperPlayerView;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvAuthor = tvAuthor;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvIntroduction = tvIntroduction;
        this.tvNotStart = tvNotStart;
        this.webView = webView;
    }

    /**
     * Uses the default component held by DataBindingUtil.
     */
    @NonNull
    public static ActivityIntroductionLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot follows LayoutInflater: true adds the tree to root, while false uses root only
     * for layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityIntroductionLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        return (ActivityIntroductionLiveBinding)ViewDataBinding.<ActivityIntroductionLiveBinding>inflateInternal(inflater, R.layout.activity_introduction_live, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static ActivityIntroductionLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIntroductionLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityIntroductionLiveBinding)ViewDataBinding.<ActivityIntroductionLiveBinding>inflateInternal(inflater, R.layout.activity_introduction_live, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout, using the default component.
     */
    public static ActivityIntroductionLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIntroductionLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id makes the returned binding match activity_introduction_live.
        return (ActivityIntroductionLiveBinding)bind(component, view, R.layout.activity_introduction_live);
    }
}
