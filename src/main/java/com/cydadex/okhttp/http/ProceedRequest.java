/*
 * Shared base for the verb executors: it turns a response body into callback events and delivers
 * them through a Handler bound to the main Looper. parseMethod accepts two envelope shapes. One
 * has a boolean success and a result. The other has an integer Flag with Msg and Data. It unwraps
 * list pages, then converts the payload to the callback's mType with Gson, or passes it on raw for
 * String and HttpString. Any exception while parsing becomes an error with code -1.
 */
package com.cydadex.okhttp.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.cydadex.okhttp.exceptions.HttpException;
import com.cydadex.okhttp.http.cache.CacheManage;

import java.lang.reflect.Type;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

class ProceedRequest {

    /**
     * ---------------------成员变量
     * start----------------------------------
     **/
    /** 缓存管理 **/
    private CacheManage mCacheManage = null;
    /** 主线程 Handler **/
    private Handler handler;

    private final String HTTP_ROOT_NAME1 = "news/api/";

    public ProceedRequest() {
        super();
        // Bound to the main Looper, so events raised on OkHttp's worker threads run on the UI
        // thread, whichever thread built this object.
        handler = new Handler(Looper.getMainLooper());
        mCacheManage = CacheManage.getCacheManage();
    }

    /**
     * 获取缓存类方法
     *
     * @return
     */
    public CacheManage getCache() {
        return mCacheManage;
    }

    /**
     * 字符请求判断以及基本网络报错回调
     *
     * @param response
     */
    <T> void parseJsonOrCallBack(String response, RequestCallBack callBack, Request request) {
        try {

            Log.i("http", "请求完成" + request.url().toString() + "\n" + response);

            parseMethod(response, callBack, request);

        } catch (Exception e) {

            Log.i("nnn", "OkPutRequest" + e);

            // Malformed JSON, a missing required key or a Gson failure all end here, with the
            // exception message and code -1.
            sendErrorMessage(request, new HttpException(e.getMessage(), -1), callBack);

        }
    }

    private <T> void parseMethod(String response, RequestCallBack callBack, Request request) throws Exception {
        String msg = "";
        boolean success = false;
        String data = null;
        int errorCode = 0;
        int totalCount = 0;

        // HttpString skips envelope parsing: the raw body is wrapped and sent with an empty json
        // string and a count of 0.
        if (callBack.mType == HttpString.class) {

            sendSuccessMessage(HttpString.getNewInstance().setStr(response), "", 0, callBack);

        } else {

            JSONObject jsonObject = new JSONObject(response);

            // A Flag key selects the second envelope; without it, success must exist, or
            // getBoolean throws and the catch in parseJsonOrCallBack reports it.
            if (!jsonObject.isNull("Flag")) {
                errorCode = jsonObject.getInt("Flag");
            } else {
                success = jsonObject.getBoolean("success");
            }

            // Example: success false with error.message m gives an error with message m. Flag 1
            // takes the success branch, while Flag 0 or 2 takes this error branch.
            if (!success && errorCode != 1) {

                if (!jsonObject.isNull("error")) {
                    JSONObject object = jsonObject.getJSONObject("error");
                    msg = object.getString("message");
                }
                // Msg, when present, replaces the message read from error.
                if (!jsonObject.isNull("Msg")) {
                    msg = jsonObject.getString("Msg");
                }

                sendErrorMessage(request, new HttpException(msg, -1), callBack);

            } else {
                // On success the dialog is dismissed on the thread that parsed the response, not
                // through the Handler.
                if (callBack != null) callBack.dissmissDialog();

                if (success) {
                    // For a paged result such as items holding an array and totalCount 42, data
                    // becomes the array text and totalCount becomes 42.
                    data = jsonObject.getString("result");
                    if (data != null && !data.equals("null")) {
                        if (isJsonObject(data)) {
                            JSONObject dataObject = new JSONObject(data);
                            if (!dataObject.isNull("items")) {

                                if (!dataObject.isNull("totalCount")) {
                                    totalCount = dataObject.getInt("totalCount");
                                }

                                data = dataObject.getString("items");

                            }

                        }
                    }

                } else {
                    // A Data array is kept as it is; a Data object is unwrapped to rows and total
                    // when those keys exist.
                    data = jsonObject.getString("Data");
                    if (isJsonArray(data)) {
                        System.out.print("");
                    } else if (isJsonObject(data)) {
                        JSONObject dataObject = new JSONObject(data);
                        if (!dataObject.isNull("rows")) {
                            data = dataObject.getString("rows");
                        }
                        if (!dataObject.isNull("total")) {
                            totalCount = dataObject.getInt("total");
                        }
                    }

                    // An empty or null Data is delivered as a null object together with the raw
                    // text, and the type conversion below is skipped.
                    if (TextUtils.isEmpty(data) || data.equals("null")) {
                        sendSuccessMessage(null, data, totalCount, callBack);
                        return;
                    }
                }

                if (callBack.mType == String.class) {
                    sendSuccessMessage(data, "", totalCount, callBack);
                } else {
                    // Gson converts the unwrapped payload to mType, and the raw payload text goes
                    // along as the json argument.
                    sendSuccessMessage(new GsonBuilder().create().fromJson(data, callBack.mType), data, totalCount, callBack);
                }

            }

        }

    }

    public boolean isJsonArray(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isJsonObject(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /***---------------------处理请求完成后返回消息------------------------------***/
    /**
     * 请求失败后的响应消息
     *
     * @param request
     * @param error
     * @param callBack
     */
    void sendErrorMessage(final Request request, final HttpException error, final RequestCallBack callBack) {
        // On the main thread a non-null callback gets dismissDialog, then onError, then
        // onComplete; a null callback receives nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.dissmissDialog();
                    callBack.onError(request, error);
                    callBack.onComplete();
                }
            }
        });

    }

    /**
     * 成功请求后的响应消息
     *
     * @param t         泛型
     * @param json      请求返回字段
     * @param totalSize 总个数
     * @param callBack  回调参数
     */
    <T> void sendSuccessMessage(final T t, final String json, final int totalSize, final RequestCallBack callBack) {
        // Callers in parseMethod have already read callBack.mType, so callBack is non-null there;
        // the four callbacks run on the main thread in this order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onResponse(t);
                callBack.onResponse(t, json);
                callBack.onTotalCount(totalSize);
                callBack.onComplete();
            }
        });


    }


}
