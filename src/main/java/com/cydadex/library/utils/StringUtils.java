package com.cydadex.library.utils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.cydadex.library.application.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Colour value of a colour resource.
     */
    public static int getColorValue(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getApp(), colorRes);
    }

    /**
     * Length in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getTime(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(int millis) {
        return getTime(millis / 1000);
    }

    /**
     * value formatted by a DecimalFormat pattern, e.g. (4.26f, "0.0") gives "4.3".
     */
    public static String doubleToString(float value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * Server text made ready to show: null gives "", escaped line breaks become real ones.
     */
    public static String formatString(String str) {
        return str == null ? "" : str.replace("\\n", "\n");
    }

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isInstallByread(String packageName) {
        try {
            BaseApplication.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Percent-encodes (UTF-8) every non-ASCII character and leaves the rest of the URL as it is.
     */
    public static String urlEncodeChinese(String url) {
        if (url == null) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (cp > 127) {
                try {
                    ch = URLEncoder.encode(ch, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            builder.append(ch);
            i += Character.charCount(cp);
        }
        return builder.toString();
    }

    /**
     * Baidu (BD-09) coordinates to GCJ-02 as used by Gaode maps. Returns {lon, lat}.
     */
    public static double[] bdToGaoDe(double bdLat, double bdLon) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}
