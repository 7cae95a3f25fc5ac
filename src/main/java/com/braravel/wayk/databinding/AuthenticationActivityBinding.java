/*
 * Gives typed access to a text field and a submit button in R.layout.authentication_activity. The
 * inflate methods create a new tree and the bind methods wrap an existing one. Each route goes
 * through ViewDataBinding, which builds the concrete binding for this layout id. Both fields are
 * set once in the constructor.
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
 * Typed handles to the code field and the submit button of R.layout.authentication_activity.
 */
public abstract class AuthenticationActivityBinding extends ViewDataBinding {
    @NonNull
    public final EditText editAddress;
    @NonNull
    public final Button mBtnSubmit;

    /**
     * Called by the subclass with the two views already found; each is stored under the field of
     * the same name.
     */
    protected AuthenticationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editAddress, Button mBtnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editAddress = editAddress;
        this.mBtnSubmit = mBtnSubmit;
    }

    @NonNull
    public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, null unless DataBindingUtil.setDefaultComponent was
        // called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the tree is added to root; the cast relies
        // on the binding for this layout id extending this type.
        return (AuthenticationActivityBinding)ViewDataBinding.<AuthenticationActivityBinding>inflateInternal(inflater, R.layout.authentication_activity, root, attachToRoot, component);
    }
    @NonNull
    public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AuthenticationActivityBinding)ViewDataBinding.<AuthenticationActivityBinding>inflateInternal(inflater, R.layout.authentication_activity, null, false, component);
    }
    public static AuthenticationActivityBinding bind(@NonNull View view) {
        // The view should be the root of a tree inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthenticationActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the existing tree instead of inflating a new one.
        return (AuthenticationActivityBinding)bind(component, view, R.layout.authentication_activity);
    }
}
