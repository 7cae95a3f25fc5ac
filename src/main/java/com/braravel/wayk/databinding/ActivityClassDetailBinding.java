/*
 * Base binding type for R.layout.activity_class_detail. Its one field is the FrameLayout found by
 * the concrete class. It is public, final and non-null, so callers can place content in it without
 * a lookup. The four inflate overloads reach inflateInternal and the two bind overloads reach
 * ViewDataBinding.bind, all with this layout id and with the default component when none is given.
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

import com.braravel.wayk.R;

/**
 * Typed handle to the fragment container of R.layout.activity_class_detail.
 */
public abstract class ActivityClassDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout linearClassConent;

    /**
     * linearClassConent comes from slot 1 of the concrete class's binding array.
     */
    protected ActivityClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout linearClassConent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearClassConent = linearClassConent;
    }

    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return (ActivityClassDetailBinding)ViewDataBinding.<ActivityClassDetailBinding>inflateInternal(inflater, R.layout.activity_class_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is detached and its root layout attributes are
        // not applied.
        return (ActivityClassDetailBinding)ViewDataBinding.<ActivityClassDetailBinding>inflateInternal(inflater, R.layout.activity_class_detail, null, false, component);
    }
    public static ActivityClassDetailBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from activity_class_detail instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityClassDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityClassDetailBinding)bind(component, view, R.layout.activity_class_detail);
    }
}
