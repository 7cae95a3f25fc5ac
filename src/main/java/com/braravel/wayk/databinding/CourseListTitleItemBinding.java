/*
 * Exposes the single title view of a course group header as a typed field, with static factories
 * that inflate R.layout.course_list_title_item or wrap a view already inflated from it. Every
 * factory passes this layout id to the data binding library. The shorter overloads add the default
 * binding component, and the one-argument form also a null, unattached parent.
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
 * Holds the title of a course group in a course list, R.layout.course_list_title_item.
 */
public abstract class CourseListTitleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textTitle;

    /**
     * textTitle is stored once and never replaced for the binding's life.
     */
    protected CourseListTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
    }

    @NonNull
    public static CourseListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root lends layout params to the header's top view; attachToRoot true also
        // adds it to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CourseListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CourseListTitleItemBinding>inflateInternal(inflater, R.layout.course_list_title_item, root, attachToRoot, component);
    }

    @NonNull
    public static CourseListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CourseListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The header comes back detached, with no layout params from a container.
        return ViewDataBinding.<CourseListTitleItemBinding>inflateInternal(inflater, R.layout.course_list_title_item, null, false, component);
    }

    public static CourseListTitleItemBinding bind(@NonNull View view) {
        // Falls back to the default binding component for a view already inflated from this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static CourseListTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a course_list_title_item layout.
        return (CourseListTitleItemBinding)bind(component, view, R.layout.course_list_title_item);
    }
}
