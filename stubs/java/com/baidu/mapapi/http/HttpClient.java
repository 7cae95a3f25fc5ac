// Stand-in for the Baidu map SDK's HttpClient (com.baidu.mapapi.http), which no registry here serves.
// Holds the auth token the SDK's key check would give (none until setAuthToken), the phone-info query
// suffix sent with each request, and the callback type AsyncHttpClient answers through.
package com.baidu.mapapi.http;

import android.net.Uri;
import android.os.Build;

public class HttpClient {
    public enum HttpStateError { NETWORK_ERROR, SERVER_ERROR }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    private static String sAuthToken;

    public static void setAuthToken(String token) {
        sAuthToken = token;
    }

    public static String getAuthToken() {
        return sAuthToken;
    }

    public static String getPhoneInfo() {
        return "&os=android&sv=" + Build.VERSION.SDK_INT + "&mb=" + Uri.encode(String.valueOf(Build.MODEL));
    }
}
