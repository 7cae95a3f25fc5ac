/*
 * Runs POST and multipart requests on a client derived from the shared OkHttp client through
 * newBuilder, with a fresh CookiesManager as its cookie jar. Each call gets its own jar but keeps
 * the base client's settings and pools. The cache key is the URL plus the request body as UTF-8
 * text, so the same URL with different parameters is cached separately. On failure, a caching
 * callback gets the cached body; otherwise it gets a net-error HttpException. A 200 body is parsed
 * and then cached, a 404 becomes an error, and any other body is still parsed.
 */
package com.cydadex.okhttp.http;

import android.text.TextUtils;
import android.util.Log;

import com.cydadex.okhttp.R;
import com.cydadex.okhttp.cookies.CookiesManager;
import com.cydadex.okhttp.exceptions.HttpException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

class OkPostRequest extends ProceedRequest {

    public <T> void execute(final RequestCallBack callBack, final Request request) {
        if (callBack != null) {
            callBack.showDialog();
        }

        CookiesManager management = new CookiesManager();

        HttpManage.get().getOkhttp().newBuilder().cookieJar(management).build().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (callBack != null && callBack.isCache()) {
                            try {
                                Buffer buff = new Buffer();
                                // Writing the body into a Buffer rebuilds the sent parameters as
                                // the second half of the cache key; if that throws, the code falls
                                // through to the network error.
                                request.body().writeTo(buff);
                                String params = buff.readUtf8();
                                String json = getCache().get(request.url().toString(), params);
                                // Cached bodies of five characters or fewer count as absent.
                                if (!TextUtils.isEmpty(json) & json.length() > 5) {
                                    parseJsonOrCallBack(json, callBack, request);
                                    return;
                                }
                            } catch (Exception e1) {
                                System.out.print("");
                            }
                        }
                        sendErrorMessage(call.request(), new HttpException(HttpLib.getContext().getString(R.string.net_error), -1), callBack);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.i("nnn", "请求完成");
                        if (response.isSuccessful() && response.code() == 200) {
                            String json = response.body().string();
                            parseJsonOrCallBack(json, callBack, call.request());
                            // Caching happens after parsing has been started, so a caching
                            // callback gets this response before the cache entry exists.
                            if (callBack != null && callBack.isCache()) {
                                Buffer buff = new Buffer();
                                request.body().writeTo(buff);
                                String params = buff.readUtf8();
                                getCache().put(request.url().toString(), params, json);
                            }
                        } else if (response.code() == 404) {
                            // A 404 body is not read; the error has an empty message and code 404.
                            sendErrorMessage(call.request(), new HttpException("", response.code()), callBack);
                        } else {
                            // Other non-200 bodies are still parsed, so a server error message
                            // inside the JSON can reach onError.
                            String json = response.body().string();
                            parseJsonOrCallBack(json, callBack, call.request());
                        }
                    }
                });

    }

}
