// Stand-in for the Baidu map SDK's AppMD5 (com.baidu.platform.comjni.util), which no registry here serves.
// URL-encodes a parameter value, and signs a query string with its MD5 (lower-case hex).
package com.baidu.platform.comjni.util;

import android.net.Uri;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class AppMD5 {
    public static String encodeUrlParamsValue(String value) {
        return Uri.encode(value, null);
    }

    public static String getSignMD5String(String str) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
