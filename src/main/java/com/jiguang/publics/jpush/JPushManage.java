/*
 * Registers the signed-in user's alias with JPush and starts or resumes push, using the
 * application context.
 */
package com.jiguang.publics.jpush;

import android.content.Context;

import com.cydadex.library.application.BaseApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：登录后设置别名，服务器登记别名后开启推送
 */
public class JPushManage {

    private static JPushManage mJPushManage;
    private int sequence = 0;

    public static JPushManage getManage() {
        if (mJPushManage == null) {
            mJPushManage = new JPushManage();
        }
        return mJPushManage;
    }

    /**
     * 以用户别名作为推送别名
     */
    public void setAliasAndTags(String alias) {
        // Each call gets a new sequence number, which JPush hands back with the result of that
        // alias operation.
        JPushInterface.setAlias(getContext(), ++sequence, alias);
    }

    /**
     * 开启推送（已停止时恢复）
     */
    public void startPush() {
        Context context = getContext();
        // Initialises the SDK before checking whether push was stopped.
        JPushInterface.init(context);
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    private Context getContext() {
        return BaseApplication.getApp();
    }
}
