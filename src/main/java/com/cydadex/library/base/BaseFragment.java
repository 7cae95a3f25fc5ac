/*
 * Base fragment that inflates its layout through data binding in onCreateView, then calls
 * initViews(), setListener() and onInit() in that order before returning the binding root. A view
 * model is supplied from outside through setViewModel, and it is destroyed and dropped in
 * onDestroyView. Broadcasts are received on the host activity and forwarded to onReceiveBroadcast
 * until the view is destroyed.
 */
package com.cydadex.library.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.viewmodel.ViewModel;

/**
 * 作用描述 fragment base 类
 */
public abstract class BaseFragment<VM extends ViewModel, B extends ViewDataBinding> extends Fragment {
    protected boolean registerBroadcast = false;
    private VM viewModel;

    public VM getViewModel() {
        return viewModel;
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    private B binding;

    public B getBinding() {
        return binding;
    }


    /**
     * Registered on the host activity rather than on the fragment, so the activity must be
     * attached both when registering and when unregistering.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceiveBroadcast(intent.getAction(), intent, context);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned first, so getBinding() is non-null inside initViews(), setListener()
        // and onInit().
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        initViews();
        setListener();
        onInit();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除viewmodel与fragment绑定
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        // Cleared so that getViewModel() returns null until a new model is set.
        viewModel = null;
        if (registerBroadcast) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    public BaseApplication getApplication() {
        return BaseApplication.getApp();
    }

    protected final void registerBroadcastAddAction(String... actions) {
        if (actions == null || actions.length <= 0) {
            return;
        }
        registerBroadcast = true;
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        getActivity().registerReceiver(receiver, filter);
    }

    public abstract int getLayoutId();

    public void onInit() {

    }

    protected void onReceiveBroadcast(String action, Intent intent, Context context) {

    }

    public abstract void initViews();

    public abstract void setListener();
}
