// Stand-in for Tray's AppPreferences (net.grandcentrix.tray), which no registry here serves.
// Only the calls UserManage makes; the values are kept in the app's SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private final SharedPreferences mPrefs;

    public AppPreferences(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("tray_app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public boolean put(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return mPrefs.edit().remove(key).commit();
    }

    public boolean clear() {
        return mPrefs.edit().clear().commit();
    }
}
