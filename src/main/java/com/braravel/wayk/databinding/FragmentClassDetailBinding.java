/*
 * Holds final references to 30 views of the fragment_class_detail layout and offers static
 * factories that yield a binding for that layout. The views range from buttons and images to the
 * list views, a TimeLineView and the text fields. Inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_class_detail, bind overloads reach the
 * base bind with the same id, and overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor is the only place the fields
 * are set, so a subclass must supply every view at creation.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.cydadex.library.view.MyListView;
import com.cydadex.library.view.NestedExpandaleListView;
import com.cydadex.library.view.RoundImageView;
import com.cydadex.library.view.TimeLineView;

public abstract class FragmentClassDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnJoinClass;
    @NonNull
    public final Button btnRandomTest;
    @NonNull
    public final Button btnSummary;
    /**
     * Typed as a plain View, so only View methods such as visibility are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    /**
     * Kept as RoundImageView rather than ImageView, so callers get the library type without
     * casting.
     */
    @NonNull
    public final RoundImageView imageAvatar;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView ivCopy;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout linearCourseIntroduction;
    @NonNull
    public final LinearLayout linearExamInfo;
    @NonNull
    public final LinearLayout linearStatistics;
    @NonNull
    public final LinearLayout linearTest;
    @NonNull
    public final LinearLayout linearTestInfo;
    /**
     * MyListView, NestedExpandaleListView and TimeLineView below come from com.cydadex.library and
     * are held with those exact types.
     */
    @NonNull
    public final MyListView mCourseCommentList;
    @NonNull
    public final NestedExpandaleListView mCourseListView;
    @NonNull
    public final TimeLineView mTimeLineView;
    @NonNull
    public final TextView textAgerageStudyNum;
    @NonNull
    public final TextView textClassAdminName;
    @NonNull
    public final TextView textClassIntroduce;
    @NonNull
    public final TextView textClassName;
    @NonNull
    public final TextView textClassPersonNum;
    @NonNull
    public final TextView textCommentMore;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textMyStudyNum;
    @NonNull
    public final TextView textStartTest;
    @NonNull
    public final TextView textTestState;
    @NonNull
    public final TextView textTestTime;
    @NonNull
    public final TextView textTimeLimit;

    /**
     * Thirty views arrive positionally and many share a type, such as the twelve TextViews, so a
     * misordered argument would compile yet bind the wrong view; the order must match the field
     * declarations.
     */
    protected FragmentClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnJoinClass, Button btnRandomTest, Button btnSummary, View divider, View divider1,
            RoundImageView imageAvatar, ImageView imageBack, ImageView imageCover, ImageView ivCopy,
            ImageView ivShare, LinearLayout linearCourseIntroduction, LinearLayout linearExamInfo,
            LinearLayout linearStatistics, LinearLayout linearTest, LinearLayout linearTestInfo,
            MyListView mCourseCommentList, NestedExpandaleListView mCourseListView,
            TimeLineView mTimeLineView, TextView textAgerageStudyNum, TextView textClassAdminName,
            TextView textClassIntroduce, TextView textClassName, TextView textClassPersonNum,
            TextView textCommentMore, TextView textCount, TextView textMyStudyNum,
            TextView textStartTest, TextView textTestState, TextView textTestTime,
            TextView textTimeLimit) {
        // The base class receives only the component, root and local field count; the views are
        // stored here.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnJoinClass = btnJoinClass;
        this.btnRandomTest = btnRandomTest;
        this.btnSummary = btnSummary;
        // divider and divider1 are both plain Views, a pair that is easy to swap when the
        // parameter list is edited.
        this.divider = divider;
        this.divider1 = divider1;
        this.imageAvatar = imageAvatar;
        this.imageBack = imageBack;
        this.imageCover = imageCover;
        this.ivCopy = ivCopy;
        this.ivShare = ivShare;
        this.linearCourseIntroduction = linearCourseIntroduction;
        this.linearExamInfo = linearExamInfo;
        this.linearStatistics = linearStatistics;
        this.linearTest = linearTest;
        this.linearTestInfo = linearTestInfo;
        this.mCourseCommentList = mCourseCommentList;
        this.mCourseListView = mCourseListView;
        this.mTimeLineView = mTimeLineView;
        this.textAgerageStudyNum = textAgerageStudyNum;
        this.textClassAdminName = textClassAdminName;
        this.textClassIntroduce = textClassIntroduce;
        this.textClassName = textClassName;
        this.textClassPersonNum = textClassPersonNum;
        this.textCommentMore = textCommentMore;
        this.textCount = textCount;
        this.textMyStudyNum = textMyStudyNum;
        this.textStartTest = textStartTest;
        this.textTestState = textTestState;
        this.textTestTime = textTestTime;
        this.textTimeLimit = textTimeLimit;
    }

    @NonNull
    public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false leaves it detached and uses root
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_class_detail and, through the explicit type argument,
        // returns it typed as this binding.
        return ViewDataBinding.<FragmentClassDetailBinding>inflateInternal(inflater, R.layout.fragment_class_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and a null parent, so the caller must attach the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<FragmentClassDetailBinding>inflateInternal(inflater, R.layout.fragment_class_detail, null, false, component);
    }

    public static FragmentClassDetailBinding bind(@NonNull View view) {
        // Defers to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentClassDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_class_detail.
        return (FragmentClassDetailBinding)bind(component, view, R.layout.fragment_class_detail);
    }
}
