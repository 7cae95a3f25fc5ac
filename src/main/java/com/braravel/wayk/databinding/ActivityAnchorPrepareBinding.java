/*
 * Base binding type for R.layout.activity_anchor_prepare. The protected constructor receives the
 * four views already looked up by the concrete class. It keeps them in public final non-null
 * fields, so callers reach them without findViewById. All six static factories go to
 * ViewDataBinding with this layout id: the inflate overloads through inflateInternal, the bind
 * overloads through bind. Where no component is given, they use the default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.wayk.R;

/**
 * Typed handles to the back button, the course title, the cover and the publish button of R.layout.activity_anchor_prepare.
 */
public abstract class ActivityAnchorPrepareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView anchorBtnCover;
    @NonNull
    public final Button anchorBtnPublish;
    @NonNull
    public final TextView anchorTvTitle;
    @NonNull
    public final TextView textBack;

    /**
     * Views arrive in field order (cover, publish, title, back). The concrete class takes them
     * from its slots 3, 4, 2 and 1.
     */
    protected ActivityAnchorPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView anchorBtnCover, Button anchorBtnPublish, TextView anchorTvTitle, TextView textBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorBtnCover = anchorBtnCover;
        this.anchorBtnPublish = anchorBtnPublish;
        this.anchorTvTitle = anchorTvTitle;
        this.textBack = textBack;
    }

    @NonNull
    public static ActivityAnchorPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component. The deprecated overloads let the caller
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnchorPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout params and the caller adds the view
        // itself.
        return (ActivityAnchorPrepareBinding)ViewDataBinding.<ActivityAnchorPrepareBinding>inflateInternal(inflater, R.layout.activity_anchor_prepare, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAnchorPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnchorPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent at all: the result is detached and its root layout attributes are not applied.
        return (ActivityAnchorPrepareBinding)ViewDataBinding.<ActivityAnchorPrepareBinding>inflateInternal(inflater, R.layout.activity_anchor_prepare, null, false, component);
    }
    public static ActivityAnchorPrepareBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAnchorPrepareBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAnchorPrepareBinding)bind(component, view, R.layout.activity_anchor_prepare);
    }
}
