/*
 * Gives typed access to the views of the item_hot_live_layout row: two ImageViews, four TextViews
 * and a ConstraintLayout container. Callers get an instance from the static inflate overloads,
 * which build a new view tree from the layout, or from bind, which wraps a tree that already
 * exists. Both paths delegate to ViewDataBinding, which returns ItemHotLiveLayoutBindingImpl, and
 * that class passes the views it finds into the protected constructor that sets the final fields.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.wayk.R;

/**
 * Holds the views of one live row, R.layout.item_hot_live_layout.
 */
public abstract class ItemHotLiveLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clInto;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvPalyStatus;
    @NonNull
    public final TextView tvTime;

    /**
     * Stores the views the subclass found in the inflated tree; _localFieldCount tells the base
     * class how many observable fields it must track.
     */
    protected ItemHotLiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clInto,
            ImageView imageAvatar,
            ImageView ivLoading,
            TextView textView1,
            TextView tvAuthor,
            TextView tvPalyStatus,
            TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clInto = clInto;
        this.imageAvatar = imageAvatar;
        this.ivLoading = ivLoading;
        this.textView1 = textView1;
        this.tvAuthor = tvAuthor;
        this.tvPalyStatus = tvPalyStatus;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component DataBindingUtil currently holds as its default, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Parent handling follows LayoutInflater: with a non-null root and attachToRoot false, the
        // row takes its layout params from root but is not added to it.
        return ViewDataBinding.<ItemHotLiveLayoutBinding>inflateInternal(inflater, R.layout.item_hot_live_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned row has no parent and no layout params
        // taken from one.
        return ViewDataBinding.<ItemHotLiveLayoutBinding>inflateInternal(inflater, R.layout.item_hot_live_layout, null, false, component);
    }

    public static ItemHotLiveLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemHotLiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Does not inflate anything; view is expected to be the root of a tree inflated from
        // item_hot_live_layout, and the views found inside it become the fields.
        return (ItemHotLiveLayoutBinding)bind(component, view, R.layout.item_hot_live_layout);
    }
}
