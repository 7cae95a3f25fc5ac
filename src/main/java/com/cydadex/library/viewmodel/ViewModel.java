/*
 * Base class for data-binding view models. Subclasses override getListData to load data, fill
 * params or sParams for their requests, and switch the bound layout with showLayout and
 * hideLayout. init asks for the first load without a dialog. onDestroy drops the callback and sets
 * both maps to null, so getParams then returns null and any later use of the maps fails; it must
 * be the last call.
 */
package com.cydadex.library.viewmodel;

import android.app.Application;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.support.v4.util.ArrayMap;

import com.cydadex.library.application.BaseApplication;

public class ViewModel<VC extends OnViewModelCallback> extends BaseObservable {

    /**
     * Starts true, so bound views show the layout until hideLayout runs.
     */
    public android.databinding.ObservableBoolean mBoolShowLayout = new ObservableBoolean(true);

    protected int page = 1;

    protected Application application = BaseApplication.getApp();

    protected ArrayMap<String, Object> params = new ArrayMap<>();

    protected ArrayMap<String, String> sParams = new ArrayMap<>();

    protected final int MAX_RESULT_COUNT = 20;

    protected VC onViewModelCallback = null;

    public ArrayMap<String, Object> getParams() {
        return params;
    }

    public void setOnViewModelCallback(VC onViewModelCallback) {
        this.onViewModelCallback = onViewModelCallback;
    }

    protected final void showLayout() {
        if (!mBoolShowLayout.get()) mBoolShowLayout.set(true);
    }

    protected final void hideLayout() {
        if (mBoolShowLayout.get()) mBoolShowLayout.set(false);
    }

    public VC getOnViewModelCallback() {
        return onViewModelCallback;
    }

    public void init() {
        getListData(false);
    }

    public void onDestroy() {
        if (onViewModelCallback != null) {
            onViewModelCallback = null;
        }
        sParams.clear();
        params.clear();
        sParams = null;
        params = null;
    }

    public void getListData(boolean isShowDialog) {

    }
}
