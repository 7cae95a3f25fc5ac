// Stand-in for the Tencent X5 CacheManager (com.tencent.smtt.sdk), which no registry here serves.
// getCacheFileBaseDir() is the platform WebView's cache folder: "WebView" in the app's cache dir
// (java.io.tmpdir is the app's cache dir on Android).
package com.tencent.smtt.sdk;

import java.io.File;

public class CacheManager {
    public static File getCacheFileBaseDir() {
        return new File(System.getProperty("java.io.tmpdir"), "WebView");
    }
}
