/*
 * Keeps the logged-in user's state in one process-wide instance and mirrors it into persistent
 * storage and the HTTP client's headers. The user is stored as a JSON string under "user" in tray
 * AppPreferences. Loading it, in the constructor, in reload or lazily in getUserInfo, parses it
 * with Gson, marks the user as logged in and installs an authorization header built from the
 * access token. setUserInfo writes the other way, and clear wipes the fields, the headers and the
 * whole preference store. The remembered login name and flag live apart from this, in a private
 * SharedPreferences file.
 */
package com.cydadex.library.account;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.okhttp.configs.HttpConfigs;
import com.cydadex.okhttp.http.HttpLib;

import java.lang.reflect.Field;

import net.grandcentrix.tray.AppPreferences;

/**
 * 用户信息管理类
 */
public class UserManage {
    private final String USER_PREF_KEY = "user";
    public static final String USER_USER_PREF_KEY = "userName";
    public static final String USER_PASSWORD_PREF_KEY = "password";
    private final String USER_LOGIN_ACCOUNT = "loginAccount";//user login information
    public static final String USER_LOGIN_ACCOUNT_REMEMB_KEY = "isRememb"; //remember login account flag
    /**
     * Set once by getInstance, which the private constructor forces every caller to use.
     */
    private static UserManage mUserManage = null;
    private String mUserInfoJson = null;

    private boolean isLogin = false; // 用户是否已经登录
    private UserInfo mUserInfo = null; // 用户实体类

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static UserManage getInstance() {
        if (mUserManage == null) {
            synchronized (UserManage.class) {
                if (mUserManage == null) {
                    mUserManage = new UserManage();
                }
            }
        }
        return mUserManage;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public UserInfo getUserInfo() {
        // When nothing is cached, the store is read again; the result is still null if no user was
        // ever saved.
        if (mUserInfo == null) {
            getUserInfoFromPref();
        }
        return mUserInfo;
    }

    public void reload() {
        getUserInfoFromPref();
    }

    private UserManage() {
        getUserInfoFromPref();
    }

    private void getUserInfoFromPref() {
        AppPreferences mPrefs = new AppPreferences(BaseApplication.getApp());
        String value = mPrefs.getString(USER_PREF_KEY, "");
        // An empty stored value leaves every field as it was, so a reload after nothing was saved
        // does not log the user out in memory.
        if (!StringUtils.isEmpty(value)) {
            mUserInfoJson = value;
            isLogin = true;
            mUserInfo = new Gson().fromJson(mUserInfoJson, UserInfo.class);
            // Parsing comes before the header update because the header needs the parsed access
            // token.
            configHttpHeader(mUserInfo);
        }
    }

    public String getUserInfoJson() {
        return mUserInfoJson;
    }

    /**
     * 根据字段名,获取字段值
     */
    public Object getField(String key) {
        try {
            // Only fields declared in the user object's runtime class are scanned, not inherited
            // ones; the method returns null when no field matches or when no user is loaded,
            // because the resulting exception is caught.
            Field[] fields = mUserInfo.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if (field.getName().equals(key)) {
                    return field.get(mUserInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void configHttpHeader(UserInfo userInfo) {
        // Clearing first drops every existing header, so only the authorization header remains;
        // its value is the configured prefix followed by the token.
        HttpLib.clearHttpHeader();
        HttpLib.addHttpHeaderValues(HttpConfigs.HTTP_AUTHORIZATION_KEY, HttpConfigs.HTTP_AUTHORIZATION_VALUE + userInfo.getAccess_token());
    }


    /**
     * 退出
     */
    public void exit() {
        clear();
    }

    // 用于更新用户信息
    public void onUpdateUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public boolean clear() {
        mUserInfoJson = "";
        isLogin = false;
        mUserInfo = null;
        HttpLib.clearHttpHeader();
        // Unlike putToPref, this empties the entire tray preference store, not just the "user"
        // key, and returns that call's result.
        AppPreferences mPrefs = new AppPreferences(BaseApplication.getApp());
        return mPrefs.clear();
    }

    public void setUserInfo(UserInfo info) {
        isLogin = true;
        mUserInfo = info;
        putToPref(mUserInfo);
    }

    public void setUserLoginAccount(String username,String password, Application application, boolean isRemember) {
        // Writes to the "loginAccount" SharedPreferences file, separate from the tray store that
        // clear empties.
        SharedPreferences preferences = application.getSharedPreferences(USER_LOGIN_ACCOUNT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_USER_PREF_KEY, username);// user name
        editor.putBoolean(USER_LOGIN_ACCOUNT_REMEMB_KEY, isRemember);
        editor.remove(USER_PASSWORD_PREF_KEY); // the password is not kept on the device, not even one stored before
        editor.apply(); // 提交数据
    }

    /**
     * Read helpers for that same file; the overloads differ by value type, for example
     * USER_LOGIN_ACCOUNT_REMEMB_KEY with a boolean default and USER_USER_PREF_KEY with a string
     * default.
     */
    public boolean getUserLoginAccount(String key, boolean defValue, Application application) {
        SharedPreferences preferences = application.getSharedPreferences(USER_LOGIN_ACCOUNT, Activity.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    public String getUserLoginAccount(String key, String defValue, Application application) {
        SharedPreferences preferences = application.getSharedPreferences(USER_LOGIN_ACCOUNT, Activity.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    private void putToPref(UserInfo info) {
        // A null info is ignored; otherwise the old entry is removed, the JSON is cached and
        // stored, and the header is refreshed with the new token.
        if (info != null) {
            AppPreferences prefs = new AppPreferences(BaseApplication.getApp());
            prefs.remove(USER_PREF_KEY);
            mUserInfoJson = new Gson().toJson(info);
            prefs.put(USER_PREF_KEY, mUserInfoJson);
            configHttpHeader(info);
        }
    }
}
