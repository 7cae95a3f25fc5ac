/*
 * Backs a web page screen. On init it posts a usage log, but only when a user is logged in and the
 * instance was built as the main page. It also registers a push alias with the server and starts
 * push once that succeeds. It launches Alipay or WeChat payments from parameter strings the caller
 * passes in. Each network call clears and refills the params map inherited from the base view
 * model before posting, so each request carries only its own keys, and payment outcomes reach the
 * user only as toasts.
 */
package com.braravel.wayk.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.braravel.wayk.viewmodel.callbacks.H5WebViiewModelCallBacks;
import com.jiguang.publics.jpush.JPushManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.http.HttpUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.cydadex.okhttp.exceptions.HttpException;
import com.cydadex.okhttp.http.HttpRequest;
import com.cydadex.okhttp.http.RequestCallBack;

import okhttp3.Request;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.braravel.wayk.app.App;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import java.util.Map;

public class H5WebViiewModel extends ViewModel<H5WebViiewModelCallBacks> {

    /**
     * Set by the constructor; only main-page instances send the usage log.
     */
    private boolean isMainPager = true;

    public H5WebViiewModel(boolean isMainPager) {
        this.isMainPager = isMainPager;
    }

    @Override
    public void init() {

        addUseLog();

    }

    /**
     * 添加记录请求
     */
    public void addUseLog(){

        // Both conditions must hold, so a logged-out user or a non-main page sends nothing.
        if(UserManage.getInstance().isLogin()
                && isMainPager){
            // Cleared first so keys left over from setJpushAlias or an earlier call are not posted
            // with this log.
            params.clear();
            params.put("Client", "android");
            params.put("ClientPage", "android");
            HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_USE_LOG, params, new RequestCallBack<String>() {
                @Override
                public void onResponse(String s) {

                    Log.i("jpush", "555555");

                }

                @Override
                public void onError(Request request, HttpException e) {
                    super.onError(request, e);


                }
            });
        }

    }

    /**
     * Posts the current user's id with the given alias. Push is started only after the server
     * answers successfully; an error shows a failure toast and push is not started.
     */
    public void setJpushAlias(final String alias){
        params.clear();
        params.put("userid", UserManage.getInstance().getUserInfo().getUserId());
        params.put("alias", alias);
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.CONFIG_PUSH_ALIAS, params, new RequestCallBack<String>() {
            @Override
            public void onResponse(String s) {

                Log.i("jpush", "555555"+alias);
                JPushManage.getManage().startPush();

            }

            @Override
            public void onError(Request request, HttpException e) {
                super.onError(request, e);
                Log.i("jpush", "666666");
                ToastUtils.showToast("设置推送失败!");

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Runs the blocking Alipay call on a new thread and posts the toast back to the main looper. A
     * resultStatus of 9000 shows success and 6001 shows cancelled. Anything else, including a null
     * result map, shows failure.
     */
    public void alipay(Activity activity, String alipayParam) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(alipayParam, true);
            String status = result == null ? null : result.get("resultStatus");
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(
                    "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "支付已取消" : "支付失败"));
        }).start();
    }

    /**
     * Copies seven fields from the JSON order into a WeChat PayReq, and optString turns any
     * missing key into an empty string. It returns quietly once sendReq accepts the request, and
     * falls through to the failure toast when sendReq returns false or the JSON cannot be parsed.
     */
    public void wxpay(Context context,String params) {
        try {
            JSONObject json = new JSONObject(params);
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            if (App.getApp().getWXApi().sendReq(req)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showToast("支付失败");
    }


}
