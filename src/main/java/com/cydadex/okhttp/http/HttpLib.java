/*
 * Process-wide static store for the HTTP layer. init records the Application and cache directory
 * and sets up the cache manager; it must run before any request, because the executors read the
 * context for error text and use the cache. Headers collected by addHttpHeaderValues are added to
 * every request by OkHttpRequest.configHeaders. The login account, API key and auto-login URL are
 * only held here for other code to read.
 */
package com.cydadex.okhttp.http;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.cydadex.okhttp.http.cache.CacheManage;

public class HttpLib {

    private static Application mContext;

    private static String mCacheDir;

    private static String mUserName;

    private static String mPassword;

    private static String mHttpHeaderKey;

    private static ArrayMap<String, String> mHttpHeader;

    private static String mApiKey;

    private static String mAutoLoginUrl;

    public static void init(Application context, String cacheDir) {
        mContext = context;
        mCacheDir = cacheDir;
        CacheManage.getCacheManage().init(cacheDir);
    }

    public static Context getContext() {

        return mContext;
    }

    public static String getCacheDir() {
        return mCacheDir;
    }

    public static String getApiKey() {
        return mApiKey;
    }

    public static void setApiKey(String mApiKey) {
        HttpLib.mApiKey = mApiKey;
    }

    /**
     * Creates the map on first use; a repeated key replaces its earlier value.
     */
    public static void addHttpHeaderValues(String key, String value) {
        if (mHttpHeader == null) mHttpHeader = new ArrayMap<>();
        mHttpHeader.put(key, value);
    }

    /**
     * Clears the API key only if a header was ever added; before the first addHttpHeaderValues
     * call this does nothing and mApiKey stays set.
     */
    public static void clearHttpHeader() {
        if (mHttpHeader != null) {
            mApiKey = null;
            mHttpHeader.clear();
        }
    }

    /**
     * Returns null until the first header is added; configHeaders checks for that.
     */
    public static ArrayMap<String, String> getHttpHeaderValues() {

        return mHttpHeader;
    }

    public static String getHttpHeaderKey() {
        return mHttpHeaderKey;
    }

    public static void setHttpHeaderKey(String mHttpHeaderKey) {
        HttpLib.mHttpHeaderKey = mHttpHeaderKey;
    }

    public static String getUserName() {
        return mUserName;
    }

    public static void setUserLoginAccount(String userName, String password) {

        HttpLib.mUserName = userName;
        HttpLib.mPassword = password;
    }

    public static String getPassword() {
        return mPassword;
    }

    public static String getAutoLoginUrl() {
        return mAutoLoginUrl;
    }

    public static void setAutoLoginUrl(String mAutoLoginUrl) {
        HttpLib.mAutoLoginUrl = mAutoLoginUrl;
    }
}
