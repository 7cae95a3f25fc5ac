/*
 * Singleton that splits a target path into its parent folder and file name and hands both, with
 * the URL, to the library's download manager. The nested listener adds nothing to the library's
 * listener.
 */
package com.braravel.wayk.download;

import java.io.File;

/**
 * 下载单个文件到指定路径（APP更新包），进度和结果在主线程回调
 */
public class DownloadManage {

    private static final DownloadManage mDownloadManage = new DownloadManage();

    public static DownloadManage getInstance() {
        return mDownloadManage;
    }

    public void start(String url, String path, OnDownloadListener listener) {
        File file = new File(path);
        // For a bare file name with no folder, getParent() returns null, and that null goes to the
        // library as the folder.
        com.cydadex.library.download.DownloadManage.getInstance().download(url, file.getParent(), file.getName(), listener);
    }

    public interface OnDownloadListener extends com.cydadex.library.download.DownloadManage.OnDownloadListener {
    }
}
