/*
 * Runs PUT requests on the shared OkHttp client after showing the callback's dialog, with no
 * cache. A network failure gives a net-error HttpException with code -1. A 200 body goes to
 * parseJsonOrCallBack. Any other status becomes an HttpException carrying that status code and an
 * empty message.
 */
package com.cydadex.okhttp.http;

import android.util.Log;

import com.cydadex.okhttp.R;
import com.cydadex.okhttp.exceptions.HttpException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

class OkPutRequest extends ProceedRequest {

    public <T> void execute(final RequestCallBack callBack, final Request request) {
        if (callBack != null) {
            callBack.showDialog();
        }
        HttpManage.get().getOkhttp().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        sendErrorMessage(call.request(), new HttpException(HttpLib.getContext().getString(R.string.net_error), -1), callBack);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.i("nnn", "请求完成");
                        if (response.isSuccessful() && response.code() == 200) {
                            String json = response.body().string();
                            parseJsonOrCallBack(json, callBack, call.request());
                        } else {
                            // The response body is not read here, so onError sees only the status
                            // code.
                            sendErrorMessage(call.request(), new HttpException("", response.code()), callBack);
                        }
                    }
                });

    }

}
