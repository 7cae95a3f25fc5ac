/*
 * Gives typed access to the video_cache_folder_item layout. Its four fields hold a media-type
 * image, a picture image, a child-file-size text and a folder-name text. Every inflate and bind
 * overload ends in ViewDataBinding's inflation or binding for that layout resource and returns
 * this type. The forms without a component pass DataBindingUtil's default component to the
 * deprecated forms that take one. Because the layout is a list item, callers can inflate it
 * against a parent with attachToRoot false.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.wayk.R;

public abstract class VideoCacheFolderItemBinding extends ViewDataBinding {
    /**
     * Fields are set only in the constructor, in parameter order: media-type image, picture, child
     * file size, folder name; the subclass must pass its views in that order.
     */
    @NonNull
    public final ImageView imageMediaType;
    @NonNull
    public final ImageView imagePic;
    @NonNull
    public final TextView textChildFileSize;
    @NonNull
    public final TextView textFolderName;

    protected VideoCacheFolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageMediaType, ImageView imagePic, TextView textChildFileSize, TextView textFolderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageMediaType = imageMediaType;
        this.imagePic = imagePic;
        this.textChildFileSize = textChildFileSize;
        this.textFolderName = textFolderName;
    }

    @NonNull
    public static VideoCacheFolderItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoCacheFolderItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the parent supplies layout params while the
        // caller, such as a list adapter, adds the view.
        return ViewDataBinding.<VideoCacheFolderItemBinding>inflateInternal(inflater, R.layout.video_cache_folder_item, root, attachToRoot, component);
    }

    @NonNull
    public static VideoCacheFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoCacheFolderItemBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // A null parent leaves the root's XML layout params unresolved until the view is added
        // somewhere.
        return ViewDataBinding.<VideoCacheFolderItemBinding>inflateInternal(inflater, R.layout.video_cache_folder_item, null, false, component);
    }

    public static VideoCacheFolderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoCacheFolderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that is the root of a video_cache_folder_item inflated
        // through data binding.
        return (VideoCacheFolderItemBinding)bind(component, view, R.layout.video_cache_folder_item);
    }
}
