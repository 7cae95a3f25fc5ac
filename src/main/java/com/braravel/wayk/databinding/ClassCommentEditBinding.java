/*
 * Gives typed access to the text box and send button of the comment input bar, plus static
 * factories that build a binding by inflating R.layout.class_comment_edit or by wrapping a view
 * already inflated from it. Every factory passes this layout id to the data binding library; the
 * shorter overloads only fill in the default binding component or a null, unattached parent.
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
import android.widget.EditText;

import com.braravel.wayk.R;

/**
 * Holds the comment input bar of R.layout.class_comment_edit: the text box and its send button.
 */
public abstract class ClassCommentEditBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSend;
    @NonNull
    public final EditText editComment;

    /**
     * The two view references are set once here and never change; the subclass passes them in this
     * parameter order, and _localFieldCount tells the base class how many observable fields it
     * watches.
     */
    protected ClassCommentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSend,
            EditText editComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.editComment = editComment;
    }

    @NonNull
    public static ClassCommentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root lends its layout params to the inflated top view, and attachToRoot true
        // also adds that view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ClassCommentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClassCommentEditBinding>inflateInternal(inflater, R.layout.class_comment_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ClassCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ClassCommentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent the bar's top view gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return ViewDataBinding.<ClassCommentEditBinding>inflateInternal(inflater, R.layout.class_comment_edit, null, false, component);
    }

    public static ClassCommentEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ClassCommentEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which layout the view came from; the cast holds only
        // when view is the root of a class_comment_edit layout.
        return (ClassCommentEditBinding)bind(component, view, R.layout.class_comment_edit);
    }
}
