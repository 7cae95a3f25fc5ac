/*
 * Typed view handle for the activity_recycler_list layout. It exposes a SmartRefreshLayout with an
 * EmptyRecyclerView and a ClassicsFooter, plus the root list container and two extra LinearLayout
 * areas. No variables are declared, so the class holds only view fields and static factories. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to a
 * deprecated overload. That overload has ViewDataBinding inflate or bind
 * R.layout.activity_recycler_list and casts the resulting concrete binding to this type.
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

import com.cydadex.library.R;
import com.cydadex.library.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public abstract class ActivityRecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final LinearLayout linearContentMore1;
    @NonNull
    public final LinearLayout linearContentMore2;
    @NonNull
    public final LinearLayout linearList;
    @NonNull
    public final EmptyRecyclerView mEmptyRecyclerView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    /**
     * The views arrive already found and cast by the subclass, and they stay fixed for the life of
     * the binding.
     */
    protected ActivityRecyclerListBinding(Object _bindingComponent, View _root
            , int _localFieldCount, ClassicsFooter footer, LinearLayout linearContentMore1
            , LinearLayout linearContentMore2, LinearLayout linearList
            , EmptyRecyclerView mEmptyRecyclerView, SmartRefreshLayout mRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.linearContentMore1 = linearContentMore1;
        this.linearContentMore2 = linearContentMore2;
        this.linearList = linearList;
        this.mEmptyRecyclerView = mEmptyRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    @NonNull
    public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRecyclerListBinding) ViewDataBinding.<ActivityRecyclerListBinding>inflateInternal(inflater, R.layout.activity_recycler_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRecyclerListBinding) ViewDataBinding.<ActivityRecyclerListBinding>inflateInternal(inflater, R.layout.activity_recycler_list, null, false, component);
    }

    /**
     * Builds a binding over a view tree already inflated from activity_recycler_list, without
     * inflating again.
     */
    public static ActivityRecyclerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecyclerListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRecyclerListBinding) bind(component, view, R.layout.activity_recycler_list);
    }
}
