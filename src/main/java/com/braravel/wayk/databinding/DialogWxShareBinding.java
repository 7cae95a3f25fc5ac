/*
 * Keeps the cancel FrameLayout and the two LinearLayouts of the dialog_wx_share layout as final
 * fields and provides static factories for a binding of that layout. Inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_wx_share, and bind overloads end in the
 * base bind with the same id. Any overload lacking a component uses
 * DataBindingUtil.getDefaultComponent(). The fields are assigned once in the protected
 * constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.braravel.wayk.R;

public abstract class DialogWxShareBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flCancelView;
    @NonNull
    public final LinearLayout llPyqView;
    @NonNull
    public final LinearLayout llWxView;

    /**
     * llPyqView and llWxView share a type, so passing them in the wrong order would compile yet
     * swap the views.
     */
    protected DialogWxShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flCancelView, LinearLayout llPyqView, LinearLayout llWxView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCancelView = flCancelView;
        this.llPyqView = llPyqView;
        this.llWxView = llWxView;
    }

    @NonNull
    public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the tree is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type.
        return ViewDataBinding.<DialogWxShareBinding>inflateInternal(inflater, R.layout.dialog_wx_share, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root.
        return ViewDataBinding.<DialogWxShareBinding>inflateInternal(inflater, R.layout.dialog_wx_share, null, false, component);
    }

    public static DialogWxShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogWxShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_wx_share.
        return (DialogWxShareBinding)bind(component, view, R.layout.dialog_wx_share);
    }
}
