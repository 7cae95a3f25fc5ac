/*
 * Holds the app-wide IWXAPI and a once-only guard for SDK start-up. onCreate starts the SDKs only
 * when the stored "privacy" flag is true. initAll is synchronized and returns at once after its
 * first run. getWXApi stays null until initAll has run, which is why WXEntryActivity checks it for
 * null.
 */
package com.braravel.wayk.app;

import android.content.Intent;

import com.braravel.wayk.media.QxyMusicService;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.configs.APPConfigs;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.media.service.MusicPlayService;
import com.cydadex.okhttp.http.HttpLib;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * The Application. The SDKs start in initAll(), which LaunchActivity calls once the privacy terms
 * are agreed (or at process start when they were agreed before).
 */
public class App extends BaseApplication {

    private IWXAPI mWXApi;
    private boolean isInit = false;

    public static App getApp() {
        return (App) BaseApplication.getApp();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (PreferenceUtils.getPrefBoolean(this, "privacy", false)) {
            initAll();
        }
    }

    public synchronized void initAll() {
        if (isInit) {
            return;
        }
        // The flag is set before any SDK starts, so if start-up fails part way, later calls do not
        // retry it.
        isInit = true;
        x.Ext.init(this);
        // The HTTP cache goes in a folder named by APPConfigs.SYSTEM_HTTP_CACHE_NAME inside the
        // app's cache directory.
        HttpLib.init(this, new File(getCacheDir(), APPConfigs.SYSTEM_HTTP_CACHE_NAME).getPath());
        // 微信
        mWXApi = WXAPIFactory.createWXAPI(this, APPConfigs.WEI_XIN_APP_ID, true);
        // Registering with the same app id used to create the API lets WeChat route share and pay
        // results back to this app.
        mWXApi.registerApp(APPConfigs.WEI_XIN_APP_ID);
        // 推送
        JPushInterface.init(this);
        // 音频
        QxyMusicService.Companion.init(this);
        // The music service is started only after QxyMusicService has been initialised on the line
        // above.
        startService(new Intent(this, MusicPlayService.class));
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }
}
