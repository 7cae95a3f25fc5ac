/*
 * Lazily created singleton front end for HTTP calls. Each method builds an OkHttpRequest from the
 * URL, the parameters and an optional media type, then calls the matching verb method, which sends
 * asynchronously and reports through the callback. For the POST, multipart, file and PUT calls,
 * null parameters are replaced with an empty map. GET and DELETE pass their parameters through as
 * given.
 */
package com.cydadex.okhttp.http;

import android.support.v4.util.ArrayMap;

import com.cydadex.okhttp.enums.HttpMediaType;

import java.io.File;
import java.util.Map;

public class HttpRequest {

    private static HttpRequest mHttpRequest = null;

    private HttpRequest() {

    }

    public static HttpRequest getInstance() {
        if (mHttpRequest == null) {
            mHttpRequest = new HttpRequest();
        }
        return mHttpRequest;
    }

    public void getRequest() {

    }

    public <T> void getRequest(String url, Map<String, String> httpParams, RequestCallBack<T> callBack) {
        OkHttpRequest request = new OkHttpRequest.Builder().setParams(httpParams).setUrl(url).build();
        request.get(callBack);
    }

    /**
     * An empty map yields a multipart body with no parts, which buildParts turns into an error
     * callback instead of a request.
     */
    public <T> void postMultipartRequest(String url, Object httpParams, RequestCallBack<T> callBack) {
        if (httpParams == null) {
            httpParams = new ArrayMap<String, File>();
        }
        OkHttpRequest request = new OkHttpRequest.Builder().setParams(httpParams).setUrl(url).build();
        request.postMultipart(callBack);
    }

    /**
     * mediaType decides between form and JSON encoding in OkHttpRequest.createRequestBody; the
     * overload below leaves it null, which means JSON.
     */
    public <T> void postRequest(String url, HttpMediaType mediaType, Object httpParams, RequestCallBack<T> callBack) {
        if (httpParams == null) {
            httpParams = new ArrayMap<String, String>();
        }
        OkHttpRequest request = new OkHttpRequest.Builder().setParams(httpParams).setUrl(url).setMediaType(mediaType).build();
        request.post(callBack);
    }

    public <T> void postRequest(String url, Object httpParams, RequestCallBack<T> callBack) {
        if (httpParams == null) {
            httpParams = new ArrayMap<String, String>();
        }
        OkHttpRequest request = new OkHttpRequest.Builder().setParams(httpParams).setUrl(url).build();
        request.post(callBack);
    }

    /**
     * Every value in httpParams must be a File, because postFile casts the map to Map<String,
     * File>.
     */
    public <T> void postFileRequest(String url, Object httpParams, RequestCallBack<T> callBack) {
        if (httpParams == null) {
            httpParams = new ArrayMap<String, String>();
        }
        OkHttpRequest request = new OkHttpRequest.Builder().setParams(httpParams).setUrl(url).build();
        request.postFile(callBack);
    }

    public <T> void putRequest(String url, Object httpParams, RequestCallBack<T> callBack) {
        if (httpParams == null) {
            httpParams = new ArrayMap<String, File>();
        }
        OkHttpRequest request = new OkHttpRequest.Builder().setParams(httpParams).setUrl(url).build();
        request.put(callBack);
    }

    /**
     * With null params createRequestBody returns null, so the DELETE goes out without a body.
     */
    public <T> void deleteRequest(String url, Map<String, String> httpParams, RequestCallBack<T> callBack) {
        OkHttpRequest request = new OkHttpRequest.Builder().setParams(httpParams).setUrl(url).build();
        request.delete(callBack);
    }
}
