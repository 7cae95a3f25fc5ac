/*
 * Typed view handle for the activity_list layout. It exposes a refresh container holding a
 * ListView and a footer, an EmptyLayout and two extra LinearLayout areas, all as final fields. The
 * layout has no variables, so there is no setter and no model field. The static inflate and bind
 * factories are the only entry points. The ones without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which ask ViewDataBinding to
 * build the concrete binding for R.layout.activity_list and cast it to this type.
 */
package com.cydadex.library.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydadex.library.R;
import com.cydadex.library.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public abstract class ActivityListBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final LinearLayout linearContentMore1;
    @NonNull
    public final LinearLayout linearContentMore2;
    @NonNull
    public final EmptyLayout linearEmptyList;
    @NonNull
    public final LinearLayout linearListLayout;
    @NonNull
    public final ListView mListView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    /**
     * Each field is set once from views the subclass has found, and none is reassigned later.
     */
    protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ClassicsFooter footer, LinearLayout linearContentMore1, LinearLayout linearContentMore2
            , EmptyLayout linearEmptyList, LinearLayout linearListLayout, ListView mListView
            , SmartRefreshLayout mRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.linearContentMore1 = linearContentMore1;
        this.linearContentMore2 = linearContentMore2;
        this.linearEmptyList = linearEmptyList;
        this.linearListLayout = linearListLayout;
        this.mListView = mListView;
        this.mRefreshLayout = mRefreshLayout;
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityListBinding) ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityListBinding) ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, null, false, component);
    }

    /**
     * Wraps an activity_list view tree that is already inflated instead of creating a new one.
     */
    public static ActivityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityListBinding) bind(component, view, R.layout.activity_list);
    }
}
