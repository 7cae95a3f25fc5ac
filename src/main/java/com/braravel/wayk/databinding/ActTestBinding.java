/*
 * Abstract binding type for R.layout.act_test. Every inflate and bind factory ends in
 * ViewDataBinding's inflateInternal or bind with that layout id. The concrete instance is chosen
 * by the data binding mapper that DataBinderMapperImpl registers. Callers get back this abstract
 * type. Because the layout has no views with ids, the binding exposes only its root.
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

/**
 * The layout R.layout.act_test has no view with an id, so this binding holds none.
 */
public abstract class ActTestBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed fields. The concrete class passes 0.
     */
    protected ActTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout params.
        return (ActTestBinding)ViewDataBinding.<ActTestBinding>inflateInternal(inflater, R.layout.act_test, root, attachToRoot, component);
    }
    @NonNull
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached and its root layout attributes have no
        // parent to apply to.
        return (ActTestBinding)ViewDataBinding.<ActTestBinding>inflateInternal(inflater, R.layout.act_test, null, false, component);
    }
    public static ActTestBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from act_test instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActTestBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActTestBinding)bind(component, view, R.layout.act_test);
    }
}
