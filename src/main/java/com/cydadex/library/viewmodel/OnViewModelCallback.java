package com.cydadex.library.viewmodel;

import com.cydadex.library.configs.EmptyConfig;

/**
 * Callbacks from a view model to its screen. Every method does nothing unless overridden.
 */
public class OnViewModelCallback {

    public void onSuccess() {
    }

    public void onRefreshComplete() {
    }

    public void onLoadMoreComplete(boolean hasNext) {
    }

    public void onReminder(EmptyConfig emptyConfig) {
    }
}
