/*
 * Gives typed access to the red_title_layout layout. Every inflate and bind overload ends in
 * ViewDataBinding's inflation or binding for that one layout resource. Each returns a
 * RedTitleLayoutBinding whose textBack field holds the layout's back text view. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * forms that take one.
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

public abstract class RedTitleLayoutBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass found in the inflated tree, so
     * it is the live view on screen, not a copy.
     */
    @NonNull
    public final TextView textBack;

    protected RedTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textBack = textBack;
    }

    @NonNull
    public static RedTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params for the
        // root; the caller still has to add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RedTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RedTitleLayoutBinding>inflateInternal(inflater, R.layout.red_title_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RedTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RedTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // A null parent means the root's XML layout params are not resolved against any container
        // before the caller adds the view.
        return ViewDataBinding.<RedTitleLayoutBinding>inflateInternal(inflater, R.layout.red_title_layout, null, false, component);
    }

    public static RedTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RedTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a red_title_layout inflated through
        // data binding.
        return (RedTitleLayoutBinding)bind(component, view, R.layout.red_title_layout);
    }
}
