/*
 * Holds typed references to the button, the two containers, the rating bar and the title of the
 * dialog_offline_train_comment layout, and offers static factories that produce such a binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every
 * bind overload ends in the base bind with the same id. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). The view fields are final and are set once by the
 * protected constructor, which the subclass calls with views it has found in the inflated tree.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.wayk.R;

public abstract class DialogOfflineTrainCommentBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDetermine;
    @NonNull
    public final LinearLayout linearButton;
    @NonNull
    public final RelativeLayout linearControl;
    @NonNull
    public final RatingBar mRatingBar;
    @NonNull
    public final TextView textTitle;

    /**
     * Passes the component, root and local field count to the base class unchanged, then stores
     * each view; the caller must pass the views in declaration order.
     */
    protected DialogOfflineTrainCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDetermine, LinearLayout linearButton, RelativeLayout linearControl, RatingBar mRatingBar,
            TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDetermine = btnDetermine;
        this.linearButton = linearButton;
        this.linearControl = linearControl;
        this.mRatingBar = mRatingBar;
        this.textTitle = textTitle;
    }

    @NonNull
    public static DialogOfflineTrainCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload; with
        // attachToRoot true the new tree is added to root, with false root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogOfflineTrainCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets inflateInternal return this binding type directly.
        return ViewDataBinding.<DialogOfflineTrainCommentBinding>inflateInternal(inflater, R.layout.dialog_offline_train_comment, root, attachToRoot, component);
    }

    @NonNull
    public static DialogOfflineTrainCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogOfflineTrainCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, so the returned root is detached and the
        // caller must place it, for example by setting it as a dialog's content view.
        return ViewDataBinding.<DialogOfflineTrainCommentBinding>inflateInternal(inflater, R.layout.dialog_offline_train_comment, null, false, component);
    }

    public static DialogOfflineTrainCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogOfflineTrainCommentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the view having been inflated from dialog_offline_train_comment.
        return (DialogOfflineTrainCommentBinding)bind(component, view, R.layout.dialog_offline_train_comment);
    }
}
