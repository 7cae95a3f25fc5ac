/*
 * Holds the three text views of the dialog_privacy layout, stored as final fields by the protected
 * constructor, plus static factories that create a binding for that layout. The inflate overloads
 * reach ViewDataBinding.inflateInternal with R.layout.dialog_privacy, and the bind overloads reach
 * the base bind with the same id. Those without a component argument pass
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
import android.widget.TextView;

import com.braravel.wayk.R;

public abstract class DialogPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final TextView textAgree;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final TextView textNotAgree;

    /**
     * All three parameters are TextViews, so swapping two would still compile but wire the wrong
     * view; the subclass passes textAgree, textContent and textNotAgree in that order.
     */
    protected DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textAgree, TextView textContent, TextView textNotAgree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textAgree = textAgree;
        this.textContent = textContent;
        this.textNotAgree = textNotAgree;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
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
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a window or
        // container itself.
        return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, null, false, component);
    }

    public static DialogPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from dialog_privacy.
        return (DialogPrivacyBinding)bind(component, view, R.layout.dialog_privacy);
    }
}
