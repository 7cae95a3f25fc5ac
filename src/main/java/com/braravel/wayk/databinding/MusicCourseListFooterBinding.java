/*
 * Gives typed access to the single TextView of the music_course_list_footer layout,
 * textListExpandCollapse. The inflate overloads build a new footer tree, and bind wraps an
 * existing one. Every path reaches ViewDataBinding with R.layout.music_course_list_footer, and the
 * concrete MusicCourseListFooterBindingImpl passes the TextView it finds into the protected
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
 * Holds the expand/collapse text of the lesson list footer, R.layout.music_course_list_footer.
 */
public abstract class MusicCourseListFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView textListExpandCollapse;

    /**
     * Stores the TextView the subclass found; the reference is final for the life of the binding.
     */
    protected MusicCourseListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textListExpandCollapse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textListExpandCollapse = textListExpandCollapse;
    }

    @NonNull
    public static MusicCourseListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicCourseListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the footer is added to root; with false, root only supplies its
        // layout params.
        return ViewDataBinding.<MusicCourseListFooterBinding>inflateInternal(inflater, R.layout.music_course_list_footer, root, attachToRoot, component);
    }

    @NonNull
    public static MusicCourseListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static MusicCourseListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the footer is returned detached and without layout params from a
        // parent.
        return ViewDataBinding.<MusicCourseListFooterBinding>inflateInternal(inflater, R.layout.music_course_list_footer, null, false, component);
    }

    public static MusicCourseListFooterBinding bind(@NonNull View view) {
        // Wraps an existing footer view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MusicCourseListFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a tree inflated from music_course_list_footer.
        return (MusicCourseListFooterBinding)bind(component, view, R.layout.music_course_list_footer);
    }
}
