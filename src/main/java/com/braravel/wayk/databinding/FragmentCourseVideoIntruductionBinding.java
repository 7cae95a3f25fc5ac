/*
 * Exposes the course name and introduction text views of the video introduction layout and
 * provides the factories that inflate or bind it. The static methods all end in one
 * ViewDataBinding call with R.layout.fragment_course_video_intruduction. The component-free
 * overloads forward with DataBindingUtil.getDefaultComponent(). The two fields are final and set
 * once by the protected constructor.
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

/**
 * Holds the course name and introduction of R.layout.fragment_course_video_intruduction.
 */
public abstract class FragmentCourseVideoIntruductionBinding extends ViewDataBinding {
    @NonNull
    public final TextView textCourseIntroducation;
    @NonNull
    public final TextView textCourseName;

    /**
     * Both parameters are TextViews. Passing them in the other order would compile but would swap
     * the name and the introduction fields.
     */
    protected FragmentCourseVideoIntruductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textCourseIntroducation,
            TextView textCourseName) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.textCourseIntroducation = textCourseIntroducation;
        this.textCourseName = textCourseName;
    }

    @NonNull
    public static FragmentCourseVideoIntruductionBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FragmentCourseVideoIntruductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree joins root. With false, root only lends layout params.
        return ViewDataBinding.<FragmentCourseVideoIntruductionBinding>inflateInternal(inflater, R.layout.fragment_course_video_intruduction, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseVideoIntruductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentCourseVideoIntruductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the tree comes back detached and without parent layout params.
        return ViewDataBinding.<FragmentCourseVideoIntruductionBinding>inflateInternal(inflater, R.layout.fragment_course_video_intruduction, null, false, component);
    }

    public static FragmentCourseVideoIntruductionBinding bind(@NonNull View view) {
        // Binds an already inflated view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentCourseVideoIntruductionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of fragment_course_video_intruduction, whose
        // layout id is passed so the base class can check it.
        return (FragmentCourseVideoIntruductionBinding)bind(component, view, R.layout.fragment_course_video_intruduction);
    }
}
