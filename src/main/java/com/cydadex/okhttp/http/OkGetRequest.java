/*
 * Runs an already built GET request on the shared OkHttp client: it shows the callback's dialog,
 * then enqueues the call. On a network failure, a callback that uses the cache gets the body
 * stored under the URL. Otherwise, or when the cache read throws, it gets a net-error
 * HttpException with code -1. Every received body, successful or not, goes to parseJsonOrCallBack,
 * but only a 200 response is written to the cache, keyed by URL with null params.
 */
package com.cydadex.okhttp.http;

import android.text.TextUtils;

import com.cydadex.okhttp.R;
import com.cydadex.okhttp.exceptions.HttpException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

class OkGetRequest extends ProceedRequest {

    public <T> void execute(final RequestCallBack callBack, final Request request) {
        if (callBack != null) {
            callBack.showDialog();
        }
        HttpManage.get().getOkhttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null && callBack.isCache()) {
                    try {
                        String json = getCache().get(request.url().toString(), null);
                        // Cached bodies of five characters or fewer count as absent and fall
                        // through to the network error.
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
                if (response.isSuccessful() && response.code() == 200) {
                    // An OkHttp response body can be read only once, so this string serves both
                    // the parsing and the cache write.
                    String json = response.body().string();
                    parseJsonOrCallBack(json, callBack, call.request());
                    if (callBack != null && callBack.isCache()) {
                        getCache().put(request.url().toString(), null, json);
                    }
                } else {
                    String json = response.body().string();
                    parseJsonOrCallBack(json, callBack, call.request());
                }
            }
        });
    }
}
