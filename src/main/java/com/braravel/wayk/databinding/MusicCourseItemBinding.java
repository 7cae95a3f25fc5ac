/*
 * Gives typed access to the views of the music_course_item lesson row: a CheckBox, the
 * LinearLayouts layoutItem and layoutMore, and five TextViews. Instances come from the static
 * inflate overloads, which build a new tree, or from bind, which wraps an existing one. Both
 * delegate to ViewDataBinding with R.layout.music_course_item. The resulting
 * MusicCourseItemBindingImpl passes the views it finds into the protected constructor, which sets
 * the final fields.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.wayk.R;

/**
 * Holds the views of one lesson row of an audio course, R.layout.music_course_item.
 */
public abstract class MusicCourseItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkDownloadSelect;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final LinearLayout layoutMore;
    @NonNull
    public final TextView textDuration;
    @NonNull
    public final TextView textFileDownload;
    @NonNull
    public final TextView textFileType;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPosition;

    /**
     * Eight views arrive in field order; swapping two of the same type, such as two TextViews,
     * would still compile but would point the fields at the wrong views.
     */
    protected MusicCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkDownloadSelect,
            LinearLayout layoutItem,
            LinearLayout layoutMore,
            TextView textDuration,
            TextView textFileDownload,
            TextView textFileType,
            TextView textName,
            TextView textPosition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkDownloadSelect = checkDownloadSelect;
        this.layoutItem = layoutItem;
        this.layoutMore = layoutMore;
        this.textDuration = textDuration;
        this.textFileDownload = textFileDownload;
        this.textFileType = textFileType;
        this.textName = textName;
        this.textPosition = textPosition;
    }

    @NonNull
    public static MusicCourseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that supplies DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicCourseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the row gets root's layout params without
        // being added to it.
        return ViewDataBinding.<MusicCourseItemBinding>inflateInternal(inflater, R.layout.music_course_item, root, attachToRoot, component);
    }

    @NonNull
    public static MusicCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the parentless form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicCourseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, so the row has no parent and no layout params from one.
        return ViewDataBinding.<MusicCourseItemBinding>inflateInternal(inflater, R.layout.music_course_item, null, false, component);
    }

    public static MusicCourseItemBinding bind(@NonNull View view) {
        // Binds a music_course_item tree that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MusicCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MusicCourseItemBinding)bind(component, view, R.layout.music_course_item);
    }
}
