/*
 * Abstract binding type for the tablayout_viewpager layout, exposing its TabLayout and ViewPager
 * as final fields that the subclass constructor fills once. Every inflate and bind factory ends in
 * the data binding library's inflateInternal or bind with R.layout.tablayout_viewpager. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.cydadex.library.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydadex.library.R;

/**
 * Typed holder for tablayout_viewpager: a TabLayout over a ViewPager.
 */
public abstract class TablayoutViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final ViewPager mViewPager;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * TablayoutViewpagerBindingImpl passes 0.
     */
    protected TablayoutViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TabLayout mTabLayout, ViewPager mViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
    }

    @NonNull
    public static TablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only uses root for
        // its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and builds the binding that the library registers
        // for that layout.
        return (TablayoutViewpagerBinding) ViewDataBinding.<TablayoutViewpagerBinding>inflateInternal(inflater, R.layout.tablayout_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static TablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return (TablayoutViewpagerBinding) ViewDataBinding.<TablayoutViewpagerBinding>inflateInternal(inflater, R.layout.tablayout_viewpager, null, false, component);
    }

    public static TablayoutViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TablayoutViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view, which must be the root of a tablayout_viewpager layout
        // for the library to match a binding to it.
        return (TablayoutViewpagerBinding) bind(component, view, R.layout.tablayout_viewpager);
    }
}
