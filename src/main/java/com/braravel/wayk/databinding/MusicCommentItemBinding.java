/*
 * Gives typed access to the views of the music_comment_item row: a RoundImageView, a RatingBar and
 * three TextViews. The static inflate overloads create the tree from the layout, and bind wraps a
 * tree that already exists. Each path ends in ViewDataBinding, which builds
 * MusicCommentItemBindingImpl, and that class fills the final fields through the protected
 * constructor.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braravel.wayk.R;
import com.cydadex.library.view.RoundImageView;

/**
 * Holds the views of one audio course comment row, R.layout.music_comment_item.
 */
public abstract class MusicCommentItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView imageAvatar;
    @NonNull
    public final RatingBar mRatingBar;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textTime;

    /**
     * Parameters come in the same alphabetical order as the fields, and a subclass must pass its
     * views in that order; _localFieldCount sets how many observable fields the base class tracks.
     */
    protected MusicCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundImageView imageAvatar,
            RatingBar mRatingBar,
            TextView textContent,
            TextView textName,
            TextView textTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAvatar = imageAvatar;
        this.mRatingBar = mRatingBar;
        this.textContent = textContent;
        this.textName = textName;
        this.textTime = textTime;
    }

    @NonNull
    public static MusicCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Parent handling follows LayoutInflater: with attachToRoot true the row is added to root,
        // and with false it only takes root's layout params.
        return ViewDataBinding.<MusicCommentItemBinding>inflateInternal(inflater, R.layout.music_comment_item, root, attachToRoot, component);
    }

    @NonNull
    public static MusicCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned row is detached and has no layout params from a
        // parent.
        return ViewDataBinding.<MusicCommentItemBinding>inflateInternal(inflater, R.layout.music_comment_item, null, false, component);
    }

    public static MusicCommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MusicCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing tree instead of inflating one; view should be the root of a tree
        // inflated from music_comment_item.
        return (MusicCommentItemBinding)bind(component, view, R.layout.music_comment_item);
    }
}
