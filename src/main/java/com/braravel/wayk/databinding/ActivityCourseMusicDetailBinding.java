/*
 * Gives typed access to the views of the music course detail screen: two images, a course name
 * text, an expandable text view and a list. The inflate methods create a new tree from
 * R.layout.activity_course_music_detail, and the bind methods wrap an existing one. Every path
 * ends in ViewDataBinding, which builds the concrete binding for that layout id. The fields are
 * set once in the constructor.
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
import com.braravel.wayk.views.MoreTextView;
import com.cydadex.library.view.MyListView;

/**
 * Typed handles to the cover, back button, course name and introduction and the lesson list of R.layout.activity_course_music_detail.
 */
public abstract class ActivityCourseMusicDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final MyListView mCourseListView;
    @NonNull
    public final TextView textCourseName;
    @NonNull
    public final MoreTextView textFlexible;

    /**
     * Called by the subclass with views already found in the tree; each one is stored under the
     * field of the same name.
     */
    protected ActivityCourseMusicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBack, ImageView imageCover, MyListView mCourseListView, TextView textCourseName, MoreTextView textFlexible) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.imageCover = imageCover;
        this.mCourseListView = mCourseListView;
        this.textCourseName = textCourseName;
        this.textFlexible = textFlexible;
    }

    @NonNull
    public static ActivityCourseMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCourseMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the new tree is added to root. The cast
        // holds because the binding built for this layout id extends this type.
        return (ActivityCourseMusicDetailBinding)ViewDataBinding.<ActivityCourseMusicDetailBinding>inflateInternal(inflater, R.layout.activity_course_music_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCourseMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no parent layout parameters apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCourseMusicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCourseMusicDetailBinding)ViewDataBinding.<ActivityCourseMusicDetailBinding>inflateInternal(inflater, R.layout.activity_course_music_detail, null, false, component);
    }
    public static ActivityCourseMusicDetailBinding bind(@NonNull View view) {
        // The view should be the root of a tree inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCourseMusicDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses the given tree rather than inflating a new one.
        return (ActivityCourseMusicDetailBinding)bind(component, view, R.layout.activity_course_music_detail);
    }
}
