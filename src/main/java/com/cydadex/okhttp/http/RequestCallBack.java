/*
 * Callback base for HTTP requests: a subclass fixes T, the constructor captures T into mType by
 * reflection, and only onResponse(T) must be written, the other hooks being empty defaults.
 */
package com.cydadex.okhttp.http;

import com.cydadex.okhttp.exceptions.HttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

public abstract class RequestCallBack<T> {
    private volatile boolean showDialog = false;
    private boolean isCache;
    public Type mType;

    public abstract void onResponse(T response);

    public void onResponse(T response, String time) {
    }

    public void onError(Request request, HttpException e) {
    }

    public RequestCallBack(boolean isCache) {
        this.isCache = isCache;
        // getClass() is the concrete subclass, so an anonymous new RequestCallBack<Foo>(){} gives
        // Foo here.
        mType = getSuperclassTypeParameter(getClass());
    }

    public RequestCallBack() {
        this(false);
    }

    public boolean isCache() {
        return isCache;
    }

    public void showDialog() {
    }

    public void onTotalCount(int totalCount) {
    }

    public void onComplete() {
    }

    public void dissmissDialog() {
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass declared without type arguments, or one extending a non-generic subclass, has
        // a plain Class as its direct superclass, so construction fails here.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing parameter type.");
        }
        ParameterizedType parameter = (ParameterizedType) superclass;
        return parameter.getActualTypeArguments()[0];
    }
}
