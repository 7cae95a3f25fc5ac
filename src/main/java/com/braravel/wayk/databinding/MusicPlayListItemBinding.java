/*
 * Gives typed access to the three TextViews of the music_play_list_item playlist row: textName,
 * textPosition and textSize. The static inflate overloads create the row from the layout, and bind
 * wraps an existing tree. Both paths delegate to ViewDataBinding, which returns
 * MusicPlayListItemBindingImpl after it has passed the views it found into the protected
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
import android.widget.TextView;

import com.braravel.wayk.R;

/**
 * Holds the views of one row of the audio playlist, R.layout.music_play_list_item.
 */
public abstract class MusicPlayListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPosition;
    @NonNull
    public final TextView textSize;

    /**
     * The three TextViews arrive in field order; since they share a type, a wrong order would
     * still compile but would swap the fields.
     */
    protected MusicPlayListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textName,
            TextView textPosition,
            TextView textSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textName = textName;
        this.textPosition = textPosition;
        this.textSize = textSize;
    }

    @NonNull
    public static MusicPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules: true adds the row to root, and false
        // only borrows root's layout params.
        return ViewDataBinding.<MusicPlayListItemBinding>inflateInternal(inflater, R.layout.music_play_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static MusicPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false, so the row is returned detached.
        return ViewDataBinding.<MusicPlayListItemBinding>inflateInternal(inflater, R.layout.music_play_list_item, null, false, component);
    }

    public static MusicPlayListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MusicPlayListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps views already inflated from music_play_list_item.
        return (MusicPlayListItemBinding)bind(component, view, R.layout.music_play_list_item);
    }
}
