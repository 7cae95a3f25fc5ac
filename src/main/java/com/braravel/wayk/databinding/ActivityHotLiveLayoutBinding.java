/*
 * Gives typed access to the four views of activity_hot_live_layout: a TabLayout, two TextViews and
 * a NoSwipeViewPager. The inflate methods build the tree from that layout, with or without a
 * parent. The bind methods wrap a tree that already exists. Either way a concrete subclass stores
 * the views once in the final fields, which callers read in place of id lookups.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.braravel.wayk.views.NoSwipeViewPager;

public abstract class ActivityHotLiveLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final TextView rightBtn;
    @NonNull
    public final TextView textBack;
    @NonNull
    public final NoSwipeViewPager viewPager;

    /**
     * Parameters are in alphabetical field order. rightBtn and textBack are both TextViews, so a
     * subclass that swapped them would compile and attach each field to the other view.
     */
    protected ActivityHotLiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TabLayout mTabLayout, TextView rightBtn, TextView textBack,
                                           NoSwipeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTabLayout = mTabLayout;
        this.rightBtn = rightBtn;
        this.textBack = textBack;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    @NonNull
    public static ActivityHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the tree is added to root; when it is false, root only supplies
     * layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return (ActivityHotLiveLayoutBinding)ViewDataBinding.<ActivityHotLiveLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_live_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static ActivityHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityHotLiveLayoutBinding)ViewDataBinding.<ActivityHotLiveLayoutBinding>inflateInternal(inflater, R.layout.activity_hot_live_layout, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout instead of creating a new tree.
     */
    public static ActivityHotLiveLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHotLiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHotLiveLayoutBinding)bind(component, view, R.layout.activity_hot_live_layout);
    }
}
