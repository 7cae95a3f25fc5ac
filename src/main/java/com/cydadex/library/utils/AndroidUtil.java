/*
 * Checks whether the device's API level is at least Lollipop, Marshmallow, Nougat or Oreo.
 */
package com.cydadex.library.utils;

import android.os.Build;

public class AndroidUtil {

    public static boolean isLolliPopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshMallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * IsO is true on Oreo and on every later release.
     */
    public static boolean IsO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
