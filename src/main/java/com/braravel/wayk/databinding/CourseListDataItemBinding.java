/*
 * Exposes the container, name and size views of one video row in a course list as typed fields,
 * with static factories that inflate R.layout.course_list_data_item or wrap a view already
 * inflated from it. Each factory passes this layout id to the data binding library. The shorter
 * overloads add the default binding component, and the one-argument form also a null parent and no
 * attaching.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.wayk.R;

/**
 * Holds the views of one video row of a course list, R.layout.course_list_data_item.
 */
public abstract class CourseListDataItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearItem;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textSize;

    /**
     * The three views are stored once and never replaced. The subclass passes them in this
     * parameter order, which here matches both alphabetical order and the slot order of the
     * layout.
     */
    protected CourseListDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout linearItem,
            TextView textName,
            TextView textSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearItem = linearItem;
        this.textName = textName;
        this.textSize = textSize;
    }

    @NonNull
    public static CourseListDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root lends layout params to the row's top view; attachToRoot true also adds
        // the row to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CourseListDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CourseListDataItemBinding>inflateInternal(inflater, R.layout.course_list_data_item, root, attachToRoot, component);
    }

    @NonNull
    public static CourseListDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CourseListDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The row comes back detached and without layout params from any container.
        return ViewDataBinding.<CourseListDataItemBinding>inflateInternal(inflater, R.layout.course_list_data_item, null, false, component);
    }

    public static CourseListDataItemBinding bind(@NonNull View view) {
        // Uses the default binding component for a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static CourseListDataItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a course_list_data_item layout.
        return (CourseListDataItemBinding)bind(component, view, R.layout.course_list_data_item);
    }
}
