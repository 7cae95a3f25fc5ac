/*
 * Wraps the fragment_class_course layout, whose one referenced view is an EmptyRecyclerView from
 * com.cydadex.library, and supplies static factories for the binding. Inflating goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_class_course, and binding an existing
 * view goes through the base bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.cydadex.library.view.EmptyRecyclerView;

public abstract class FragmentClassCourseBinding extends ViewDataBinding {
    @NonNull
    public final EmptyRecyclerView recyclerview;

    /**
     * Stores the recycler view once; the field is final, so it cannot be replaced after
     * construction.
     */
    protected FragmentClassCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyRecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static FragmentClassCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root at once; false keeps it detached and
        // uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentClassCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets inflateInternal return this binding type without a cast.
        return ViewDataBinding.<FragmentClassCourseBinding>inflateInternal(inflater, R.layout.fragment_class_course, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentClassCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentClassCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the root view comes back detached.
        return ViewDataBinding.<FragmentClassCourseBinding>inflateInternal(inflater, R.layout.fragment_class_course, null, false, component);
    }

    public static FragmentClassCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FragmentClassCourseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view inflated from fragment_class_course.
        return (FragmentClassCourseBinding)bind(component, view, R.layout.fragment_class_course);
    }
}
