/*
 * Exposes the image, item container and name text of one course card as typed fields, with static
 * factories that inflate R.layout.course_detail_list_item or wrap a view already inflated from it.
 * Every factory passes this layout id to the data binding library. The shorter overloads supply
 * the default binding component, and the one-argument form also a null, unattached parent.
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
import android.widget.TextView;

import com.braravel.wayk.R;

/**
 * Holds the views of one related course card, R.layout.course_detail_list_item.
 */
public abstract class CourseDetailListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imagePic;
    @NonNull
    public final LinearLayout linearItem;
    @NonNull
    public final TextView textName;

    /**
     * The three views are set once here and stay the same for the binding's life. The subclass
     * passes them in this parameter order, alphabetical by field name, so linearItem arrives
     * between imagePic and textName.
     */
    protected CourseDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imagePic,
            LinearLayout linearItem,
            TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePic = imagePic;
        this.linearItem = linearItem;
        this.textName = textName;
    }

    @NonNull
    public static CourseDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives the card's top view its layout params, and attachToRoot true also adds the
        // card to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CourseDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CourseDetailListItemBinding>inflateInternal(inflater, R.layout.course_detail_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static CourseDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CourseDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The card comes back detached, with no layout params taken from a container.
        return ViewDataBinding.<CourseDetailListItemBinding>inflateInternal(inflater, R.layout.course_detail_list_item, null, false, component);
    }

    public static CourseDetailListItemBinding bind(@NonNull View view) {
        // Falls back to the default binding component for a view already inflated from this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static CourseDetailListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a course_detail_list_item layout.
        return (CourseDetailListItemBinding)bind(component, view, R.layout.course_detail_list_item);
    }
}
