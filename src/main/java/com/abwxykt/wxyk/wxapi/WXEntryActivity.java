/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent both hand the incoming intent to the
 * shared IWXAPI, which calls back onReq or onResp on this activity. Every path ends in finish(),
 * so the screen never stays open. If the API is missing or does not handle the intent, the
 * activity finishes at once.
 */
package com.abwxykt.wxyk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.braravel.wayk.app.App;
import com.braravel.wayk.dialogs.ShareDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：分享成功后领取积分（ShareDialog.shareSuccess），支付结果提示用户
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest callback when the same instance is
        // reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // getWXApi() stays null until App.initAll has run, so a callback that arrives before that
        // finishes without dispatching.
        if (App.getApp().getWXApi() == null || !App.getApp().getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Only ERR_OK counts. A cancelled or failed share skips the reward and goes straight
            // to finish().
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ShareDialog.shareSuccess();
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Toast.makeText(App.getApp(), baseResp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功"
                    : baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
