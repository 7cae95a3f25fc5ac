/*
 * Exposes the avatar, name, content and time views of one comment row as typed fields, with static
 * factories that inflate R.layout.class_comment_list_item or wrap a view already inflated from it.
 * All factories pass that layout id to the data binding library. The shorter overloads fill in the
 * default binding component, and the one-argument form also a null parent with no attaching.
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
import com.cydadex.library.view.RoundImageView;

/**
 * Holds the views of one class comment row, R.layout.class_comment_list_item.
 */
public abstract class ClassCommentListItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView imageAvatar;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textTime;

    /**
     * The four views are fixed here for the binding's lifetime. The subclass must pass them in
     * this parameter order, which is alphabetical by field name rather than by position in the
     * layout.
     */
    protected ClassCommentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundImageView imageAvatar,
            TextView textContent,
            TextView textName,
            TextView textTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.textContent = textContent;
        this.textName = textName;
        this.textTime = textTime;
    }

    @NonNull
    public static ClassCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params for the row's top view; attachToRoot true also
        // adds the row to root right away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ClassCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClassCommentListItemBinding>inflateInternal(inflater, R.layout.class_comment_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ClassCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ClassCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent the row comes back detached and gets no layout params from a container.
        return ViewDataBinding.<ClassCommentListItemBinding>inflateInternal(inflater, R.layout.class_comment_list_item, null, false, component);
    }

    public static ClassCommentListItemBinding bind(@NonNull View view) {
        // Uses the default binding component; view must already be the root of an inflated comment
        // row.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ClassCommentListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to produce, and the cast assumes view is
        // the root of a class_comment_list_item layout.
        return (ClassCommentListItemBinding)bind(component, view, R.layout.class_comment_list_item);
    }
}
