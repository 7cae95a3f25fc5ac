package com.cydadex.library.interfaces;

import com.cydadex.library.exceptions.AppException;

/**
 * Asynchronous result callback: onSuccess receives the value, onError receives an AppException.
 */
public interface AppResultCallback<T> {
    void onSuccess(T value);

    void onError(AppException ae);
}
