/*
 * Stores and reads int values in the private video_pref file. clearPreference wipes the whole file
 * in one step.
 */
package com.cydadex.library.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved play positions, keyed by video id, in their own preferences file.
 */
public class VideoPreferenceUtils {

    private static final String PREF_NAME = "video_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        // defaultValue is what a video with no saved position gets.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void clearPreference(Context context) {
        // Removes every key in video_pref only; other preference files are left alone.
        prefs(context).edit().clear().apply();
    }
}
