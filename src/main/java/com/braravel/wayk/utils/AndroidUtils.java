package com.braravel.wayk.utils;

import android.os.Build;

import com.cydadex.library.utils.AndroidUtil;

/**
 * The library's version checks (isNougatOrLater and the others), plus KitKat.
 */
public class AndroidUtils extends AndroidUtil {

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
