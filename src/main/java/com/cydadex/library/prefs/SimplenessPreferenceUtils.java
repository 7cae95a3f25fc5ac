/*
 * The same boolean and string accessors as PreferenceUtils, but backed by the private
 * simpleness_pref file instead of the default preferences.
 */
package com.cydadex.library.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values (domain, web address, account name) in their own preferences file.
 */
public class SimplenessPreferenceUtils {

    /**
     * A separate file name keeps these keys apart: the same key in PreferenceUtils refers to a
     * different stored value.
     */
    private static final String PREF_NAME = "simpleness_pref";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply returns at once; the disk write happens later in the background.
        prefs(context).edit().putString(key, value).apply();
    }
}
