package com.braravel.wayk;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.braravel.wayk.activity.LaunchActivity;
import com.cydadex.library.account.UserManage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

/** What the launch and H5 shell tests share: the stand-in backend, the device and waiting for answers. */
final class LaunchTestSupport {
    /** A user of stubs/server/data.json as the H5 login page hands it to saveLoginDataToNative. */
    static final String USER_ID = "5b1c2d3e-0000-4000-8000-000000000001";
    static final String LOGIN_JSON = "{\"userId\":\"" + USER_ID + "\",\"accountName\":\"张同学\",\"access_token\":\"stub-token-student\"}";

    private LaunchTestSupport() {
    }

    /** Starts the stand-in backend unless the test run already did (testsupport.BackendListener). */
    static String backend() throws Exception {
        if (System.getProperty("app.host") == null) {
            StubServer server = StubServer.start(0);
            System.setProperty("app.host", server.baseUrl());
            System.setProperty("app.h5host", server.baseUrl());
        }
        return System.getProperty("app.host");
    }

    /** The task list shows this activity on top of the app's task. */
    static void onTop(Application app, ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** A device with an SD card whose task list shows this app on top, and no user logged in. */
    static Application device() throws Exception {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        onTop(app, new ComponentName(app.getPackageName(), LaunchActivity.class.getName()));
        UserManage.getInstance().clear();
        // FileProvider keeps the roots it first saw; each test here has new app folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return app;
    }
}
