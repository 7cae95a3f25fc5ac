/*
 * Gives typed access to a back text, a list and an empty-state layout in
 * R.layout.activity_video_cache_list. The inflate methods create a new tree and the bind methods
 * wrap an existing one. Both routes rely on ViewDataBinding to build the concrete binding for this
 * layout id, which is then cast to this type. The three fields are set once in the constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.cydadex.library.view.EmptyLayout;

/**
 * Typed handles to the back button, the list and its empty hint of R.layout.activity_video_cache_list.
 */
public abstract class ActivityVideoCacheListBinding extends ViewDataBinding {
    @NonNull
    public final EmptyLayout mEmptyLayout;
    @NonNull
    public final ListView mListView;
    @NonNull
    public final TextView textBack;

    /**
     * Called by the subclass with views already found; each is stored under the field of the same
     * name.
     */
    protected ActivityVideoCacheListBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyLayout mEmptyLayout, ListView mListView, TextView textBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mEmptyLayout = mEmptyLayout;
        this.mListView = mListView;
        this.textBack = textBack;
    }

    @NonNull
    public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent
        // was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the tree is added to root; the cast assumes
        // the binding for this layout id extends this type.
        return (ActivityVideoCacheListBinding)ViewDataBinding.<ActivityVideoCacheListBinding>inflateInternal(inflater, R.layout.activity_video_cache_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVideoCacheListBinding)ViewDataBinding.<ActivityVideoCacheListBinding>inflateInternal(inflater, R.layout.activity_video_cache_list, null, false, component);
    }
    public static ActivityVideoCacheListBinding bind(@NonNull View view) {
        // The view should come from this same layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoCacheListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the given tree rather than inflating a new one.
        return (ActivityVideoCacheListBinding)bind(component, view, R.layout.activity_video_cache_list);
    }
}
