/*
 * Exposes the seventeen id'd views of the course detail layout as public final fields and provides
 * ways to inflate or bind that layout. Each static factory ends in one ViewDataBinding call that
 * carries R.layout.fragment_course_detail, so the returned binding's views come from that layout.
 * The overloads without a component argument forward with DataBindingUtil.getDefaultComponent().
 * The fields are set once by the constructor, so callers may keep references to them for as long
 * as they keep the binding.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.cydadex.library.view.RoundImageView;

/**
 * Holds the views of the course detail tab, R.layout.fragment_course_detail.
 */
public abstract class FragmentCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAddShopping;
    @NonNull
    public final Button btnNowPay;
    @NonNull
    public final Button btnPrice;
    /**
     * Typed as the library's rounded image view rather than ImageView, so its own methods need no
     * cast.
     */
    @NonNull
    public final RoundImageView imageAvatar;
    @NonNull
    public final ImageView ivKscp;
    @NonNull
    public final ImageView ivTklx;
    @NonNull
    public final LinearLayout linearTest;
    @NonNull
    public final LinearLayout linearTestInfo;
    /**
     * RatingBar for the course's comment score, set by caller code since the binding writes no
     * values.
     */
    @NonNull
    public final RatingBar mCommentRatingBar;
    /**
     * RecyclerView shows nothing until caller code gives it a LayoutManager and an adapter. The
     * binding sets neither.
     */
    @NonNull
    public final RecyclerView mHorizontalListView;
    @NonNull
    public final TextView textCollect;
    @NonNull
    public final TextView textCourseIntroducation;
    @NonNull
    public final TextView textCourseName;
    @NonNull
    public final TextView textGoodReputation;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textScore;
    @NonNull
    public final TextView textStudentNum;

    /**
     * Each argument is assigned to the field of the same name. A subclass must keep this order,
     * since seven consecutive TextViews and three Buttons share types and a swap would still
     * compile.
     */
    protected FragmentCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAddShopping,
            Button btnNowPay,
            Button btnPrice,
            RoundImageView imageAvatar,
            ImageView ivKscp,
            ImageView ivTklx,
            LinearLayout linearTest,
            LinearLayout linearTestInfo,
            RatingBar mCommentRatingBar,
            RecyclerView mHorizontalListView,
            TextView textCollect,
            TextView textCourseIntroducation,
            TextView textCourseName,
            TextView textGoodReputation,
            TextView textName,
            TextView textScore,
            TextView textStudentNum) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddShopping = btnAddShopping;
        this.btnNowPay = btnNowPay;
        this.btnPrice = btnPrice;
        this.imageAvatar = imageAvatar;
        this.ivKscp = ivKscp;
        this.ivTklx = ivTklx;
        this.linearTest = linearTest;
        this.linearTestInfo = linearTestInfo;
        this.mCommentRatingBar = mCommentRatingBar;
        this.mHorizontalListView = mHorizontalListView;
        this.textCollect = textCollect;
        this.textCourseIntroducation = textCourseIntroducation;
        this.textCourseName = textCourseName;
        this.textGoodReputation = textGoodReputation;
        this.textName = textName;
        this.textScore = textScore;
        this.textStudentNum = textStudentNum;
    }

    @NonNull
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component variant. Its result is the same as the four-argument call below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root. With false, root only supplies layout
        // params.
        return ViewDataBinding.<FragmentCourseDetailBinding>inflateInternal(inflater, R.layout.fragment_course_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leads to an inflate with no parent, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false attachToRoot give a detached tree without parent layout params.
        return ViewDataBinding.<FragmentCourseDetailBinding>inflateInternal(inflater, R.layout.fragment_course_detail, null, false, component);
    }

    public static FragmentCourseDetailBinding bind(@NonNull View view) {
        // For binding a view tree that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of fragment_course_detail. The layout id is
        // what the base class checks the view against.
        return (FragmentCourseDetailBinding)bind(component, view, R.layout.fragment_course_detail);
    }
}
