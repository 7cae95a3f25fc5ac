package com.cydadex.okhttp.http;

import com.cydadex.okhttp.configs.HttpConfigs;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds the one OkHttpClient all requests share.
 */
public class HttpManage {

    private static volatile HttpManage mHttpManage;

    private final OkHttpClient mOkHttpClient;

    private HttpManage() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HttpConfigs.HTTP_CONNECTION_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConfigs.HTTP_CONNECTION_TIME, TimeUnit.SECONDS)
                .writeTimeout(HttpConfigs.HTTP_CONNECTION_TIME, TimeUnit.SECONDS)
                .build();
    }

    public static HttpManage get() {
        if (mHttpManage == null) {
            synchronized (HttpManage.class) {
                if (mHttpManage == null) mHttpManage = new HttpManage();
            }
        }
        return mHttpManage;
    }

    public OkHttpClient getOkhttp() {
        return mOkHttpClient;
    }

    /**
     * Blocking POST with a JSON body and the same headers as the async requests. Returns the raw
     * response body, or null when the request fails. Must not run on the main thread.
     */
    public String syncPost(String url, Map params) {
        RequestBody body = RequestBody.create(MediaType.parse(HttpConfigs.HTTP_MEDIA_TYPE_JSON),
                new Gson().toJson(params != null ? params : new HashMap<String, Object>()));
        Request.Builder builder = new Request.Builder().url(url).post(body);
        OkHttpRequest.configHeaders(builder, url);
        try (Response response = mOkHttpClient.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
