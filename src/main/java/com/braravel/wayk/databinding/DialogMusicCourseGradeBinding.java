/*
 * Gives typed access to the three views of the grade dialog layout and creates bindings for it.
 * Every inflate and bind overload ends in one ViewDataBinding call that carries
 * R.layout.dialog_music_course_grade. The overloads without a component argument only add
 * DataBindingUtil.getDefaultComponent() and forward. A concrete subclass finds the views and hands
 * them to the protected constructor, which stores them in final fields that stay fixed for the
 * life of the binding.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braravel.wayk.R;

/**
 * Holds the views of the rating-only dialog, R.layout.dialog_music_course_grade.
 */
public abstract class DialogMusicCourseGradeBinding extends ViewDataBinding {
    @NonNull
    public final RatingBar mRatingBar;
    @NonNull
    public final TextView textCloseDialog;
    @NonNull
    public final TextView textTitle;

    /**
     * Each view is assigned by position to the field of the same name, so a subclass must pass
     * them in this order. The two TextViews share a type, so swapping textCloseDialog and
     * textTitle would still compile but would point each field at the wrong view.
     */
    protected DialogMusicCourseGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RatingBar mRatingBar,
            TextView textCloseDialog,
            TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRatingBar = mRatingBar;
        this.textCloseDialog = textCloseDialog;
        this.textTitle = textTitle;
    }

    @NonNull
    public static DialogMusicCourseGradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so callers that never set one still reach the same
        // inflate path as the component-taking overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogMusicCourseGradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout params and the tree stays detached.
        return ViewDataBinding.<DialogMusicCourseGradeBinding>inflateInternal(inflater, R.layout.dialog_music_course_grade, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMusicCourseGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogMusicCourseGradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the tree is inflated detached and without parent layout params.
        return ViewDataBinding.<DialogMusicCourseGradeBinding>inflateInternal(inflater, R.layout.dialog_music_course_grade, null, false, component);
    }

    public static DialogMusicCourseGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogMusicCourseGradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of dialog_music_course_grade. The layout id
        // lets the base class check which binding the view needs.
        return (DialogMusicCourseGradeBinding)bind(component, view, R.layout.dialog_music_course_grade);
    }
}
