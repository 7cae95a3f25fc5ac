/*
 * Typed view handle for the image_detail_activity layout. It exposes a back ImageView, a
 * HackyViewPager and a TextView for the page label as final fields. The layout has no variables,
 * so the class carries only these views and its static factories. The default factories pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which let ViewDataBinding inflate
 * or bind R.layout.image_detail_activity and cast the result to this type.
 */
package com.cydadex.library.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydadex.library.R;
import com.cydadex.library.view.HackyViewPager;

public abstract class ImageDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final HackyViewPager mViewPager;
    @NonNull
    public final TextView textPager;

    /**
     * The subclass finds and casts these three views; the fields are assigned once here.
     */
    protected ImageDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageBack, HackyViewPager mViewPager, TextView textPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.mViewPager = mViewPager;
        this.textPager = textPager;
    }

    @NonNull
    public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImageDetailActivityBinding) ViewDataBinding.<ImageDetailActivityBinding>inflateInternal(inflater, R.layout.image_detail_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ImageDetailActivityBinding) ViewDataBinding.<ImageDetailActivityBinding>inflateInternal(inflater, R.layout.image_detail_activity, null, false, component);
    }

    /**
     * Binds a view tree already inflated from image_detail_activity, without inflating again.
     */
    public static ImageDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImageDetailActivityBinding) bind(component, view, R.layout.image_detail_activity);
    }
}
