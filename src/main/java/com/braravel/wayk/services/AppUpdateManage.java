/*
 * Checks a server for a newer app version and installs a downloaded APK. detection reports false
 * at once when external storage is missing. Otherwise it sends a GET to the update address and
 * compares the returned versionCode with the local one. It reports true and opens
 * AppUpdateActivity when the server version is higher, and reports false otherwise or on a request
 * error. install opens the APK through an ACTION_VIEW intent, using a FileProvider content URI on
 * Nougat and later and a file URI below that, and falls back to inOccasionInstall if anything
 * throws.
 */
package com.braravel.wayk.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.braravel.wayk.activity.AppUpdateActivity;
import com.braravel.wayk.entity.AppUpdate;
import com.braravel.wayk.utils.AppUtils;
import com.braravel.wayk.utils.FileUtils;
import com.cydadex.library.http.HttpUtils;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.okhttp.exceptions.HttpException;
import com.cydadex.okhttp.http.HttpRequest;
import com.cydadex.okhttp.http.RequestCallBack;

import java.io.File;

import okhttp3.Request;

/**
 * Description：检测app是否更新
 */
public class AppUpdateManage {
    /**
     * Lazily created and holding no other state, so separate detection calls share nothing.
     */
    private static AppUpdateManage mAppUpdateManage;

    public static AppUpdateManage getInstance() {
        if (mAppUpdateManage == null) {
            mAppUpdateManage = new AppUpdateManage();
        }
        return mAppUpdateManage;
    }

    /**
     * 检测更新
     */
    public void detection(final Application application, final OnCheckUPdateCompletedListener mOnCheckUPdateCompletedListener) {
        // With no external storage the listener gets false synchronously and no request is sent.
        if (!FileUtils.isExternalExist()) {//设备不存在sd卡，无法进行更新
            if (mOnCheckUPdateCompletedListener != null) mOnCheckUPdateCompletedListener.onCompleted(false);
            return;
        }
        // The listener is optional and null-checked before each call; the result arrives later
        // through this callback.
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.APP_UPDATE, null, new RequestCallBack<AppUpdate>() {
            @Override
            public void onResponse(AppUpdate appUpdate) {
                // A null response is treated the same as no newer version and falls through to
                // report false.
                if (appUpdate != null) {
                    //获取当前本地应用程序的版本号
                    int versionCode = AppUtils.getAppVersionCode(application);
                    // Strictly greater: with server 13 and local 12 an update starts, while 12
                    // against 12 reports false.
                    if (appUpdate.getVersionCode() > versionCode) {
                        if (mOnCheckUPdateCompletedListener != null) {
                            // The listener hears true before the update screen is launched.
                            mOnCheckUPdateCompletedListener.onCompleted(true);
                        }
                        //开启更新进度界面
                        AppUpdateActivity.start(application, appUpdate);
                        // Returning here stops the false report below from following the true one.
                        return;
                    }
                }
                if (mOnCheckUPdateCompletedListener != null) {
                    mOnCheckUPdateCompletedListener.onCompleted(false);
                }
            }

            @Override
            public void onError(Request request, HttpException e) {
                super.onError(request, e);
                // A failed request is reported to the listener the same as no update.
                if (mOnCheckUPdateCompletedListener != null) {
                    mOnCheckUPdateCompletedListener.onCompleted(false);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 安装软件
     */
    public static void install(Context context, String path) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            if (AndroidUtil.isNougatOrLater()) { // 7.0以上
                // The authority must match the provider declared for this app, and getUriForFile
                // throws if the path is outside the provider's configured paths; that exception
                // lands in the fallback.
                Uri uri = FileProvider.getUriForFile(context, "com.braravel.wayk.fileprovider", new File(path));
                // setFlags replaces all flags, so on this branch only the read grant is set, which
                // lets the installer read the content URI.
                mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {// 7.0以下
                // NEW_TASK lets startActivity work when the context is not an Activity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            // Any exception from building the URI or starting the installer triggers a second
            // attempt with different flags.
            inOccasionInstall(context, path);
        }
    }

    /**
     * 用于在获取不到增加临时文件授权权限的时候 安装APP
     */
    private static void inOccasionInstall(Context context, String path) {
        try {
            Intent installApk = new Intent(Intent.ACTION_VIEW);
            // Unlike install, NEW_TASK is set on both branches, and on Nougat and later the read
            // grant is added to it with addFlags.
            installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AndroidUtil.isNougatOrLater()) {
                Uri uri = FileProvider.getUriForFile(context, "com.braravel.wayk.fileprovider", new File(path));
                installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installApk.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                installApk.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            }
            context.startActivity(installApk);
        } catch (Exception e) {
            System.out.print("");
        }
    }


    /**
     * 检测更新完成的回调，参数表示是否有新版本
     */
    public interface OnCheckUPdateCompletedListener {
        /**
         * isUpdate is true only when the server version code is higher than the installed one.
         */
        void onCompleted(boolean isUpdate);
    }
}
