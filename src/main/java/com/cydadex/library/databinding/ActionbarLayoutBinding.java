/*
 * Typed view handle for the action-bar layout. Final fields expose nine views of
 * R.layout.actionbar_layout, and a bindable ViewModel slot is left for subclasses to fill. Static
 * factories either inflate that layout or bind a view that is already inflated. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its overload that
 * takes one. Those overloads call the ViewDataBinding base, which builds the concrete binding for
 * this layout, and the result is cast back to this type.
 */
package com.cydadex.library.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.fitsystemwindowlayout.FitSystemWindowsLinearLayout;
import com.cydadex.library.R;
import com.cydadex.library.viewmodel.ViewModel;

/**
 * Abstract, so the concrete class supplies setMViewModel and all change tracking; this type only
 * holds view references and the model field.
 */
public abstract class ActionbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutTitleView;
    @NonNull
    public final RelativeLayout linearActionBar;
    @NonNull
    public final LinearLayout linearLeftLayout;
    @NonNull
    public final LinearLayout linearRightLayout;
    @NonNull
    public final LinearLayout linearTitleName;
    @NonNull
    public final LinearLayout linearViewGroup;
    @NonNull
    public final FitSystemWindowsLinearLayout mFitSystemWindowsLinearLayout;
    @NonNull
    public final TextView textTitle;
    /**
     * Current view model, written by the subclass setter and returned by getMViewModel; it may be
     * null.
     */
    @Bindable
    protected ViewModel mMViewModel;

    /**
     * The subclass finds and casts the views before passing them in, so these fields never change
     * for the life of the binding. _localFieldCount tells the base how many observable slots the
     * subclass tracks.
     */
    protected ActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout layoutContent, RelativeLayout layoutTitleView, RelativeLayout linearActionBar
            , LinearLayout linearLeftLayout, LinearLayout linearRightLayout, LinearLayout linearTitleName
            , LinearLayout linearViewGroup, FitSystemWindowsLinearLayout mFitSystemWindowsLinearLayout
            , TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.layoutTitleView = layoutTitleView;
        this.linearActionBar = linearActionBar;
        this.linearLeftLayout = linearLeftLayout;
        this.linearRightLayout = linearRightLayout;
        this.linearTitleName = linearTitleName;
        this.linearViewGroup = linearViewGroup;
        this.mFitSystemWindowsLinearLayout = mFitSystemWindowsLinearLayout;
        this.textTitle = textTitle;
    }

    /**
     * Implementations store the model, watch it for changes and schedule a rebind; null is
     * accepted.
     */
    public abstract void setMViewModel(@Nullable ViewModel mViewModel);

    @Nullable
    public ViewModel getMViewModel() {
        return mMViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through the base class so that the matching binding subclass is created for
     * actionbar_layout.
     */
    @NonNull
    @Deprecated
    public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActionbarLayoutBinding) ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, so the root's XML layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActionbarLayoutBinding)ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, null, false, component);
    }

    /**
     * Builds a binding on a view tree that was already inflated from actionbar_layout, without
     * inflating again.
     */
    public static ActionbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActionbarLayoutBinding)bind(component, view, R.layout.actionbar_layout);
    }

}
