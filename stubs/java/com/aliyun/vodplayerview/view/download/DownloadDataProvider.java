// Stand-in for the Aliyun VOD player view's download store (com.aliyun.vodplayerview.view.download
// .DownloadDataProvider): the app only takes its singleton; the downloads themselves live in AliyunDownloadManager.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;

public class DownloadDataProvider {
    private static DownloadDataProvider instance;
    private final Context context;

    private DownloadDataProvider(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (instance == null) instance = new DownloadDataProvider(context);
        return instance;
    }
}
