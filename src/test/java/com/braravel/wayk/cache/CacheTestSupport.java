package com.braravel.wayk.cache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage;
import com.braravel.wayk.db.DBManage;
import com.braravel.wayk.entity.VideoItem;
import com.braravel.wayk.media.FileCache;
import com.cydadex.library.account.UserInfo;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.okhttp.http.HttpLib;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared set-up of the offline cache tests: fresh singletons, a signed-in user of data.json, waiting. */
final class CacheTestSupport {
    /** data.json: course "高效沟通技巧" (video) and its first lesson; the student's token. */
    static final String COURSE_ID = "c0a80001-0000-4000-8000-000000000001";
    static final String TOKEN = "stub-token-student";

    private CacheTestSupport() {
    }

    /** Each test gets a new Application and database files: the cache singletons must not keep the last ones. */
    static void freshApp(String userId) throws Exception {
        for (Class<?> c : new Class<?>[]{DBManage.class, Class.forName("com.braravel.wayk.db.DBHelper"),
                QxuAliyunDownloadManage.class, AliyunDownloadManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HttpLib.init(BaseApplication.getApp(), BaseApplication.getApp().getCacheDir().getPath());
        if (userId != null) signIn(userId);
    }

    static void signIn(String userId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setAccountName(userId);
        user.setAccess_token(TOKEN);
        UserManage.getInstance().setUserInfo(user);
    }

    static VideoItem lesson(String id, String name, String vid) {
        return new VideoItem(id, name, COURSE_ID, 300, vid, null, "files/cover.png", 0, 1, 0, 0);
    }

    static VideoItem firstLesson() {
        return lesson("v0a80001-0000-4000-8000-000000000101", "第一讲 倾听", "5285890781000101");
    }

    static File videoCacheDir() {
        return new File(Environment.getExternalStorageDirectory(), "Qxu/VideoCache");
    }

    static FileCache row(String vid) {
        for (FileCache c : DBManage.getInstance(BaseApplication.getApp()).getFileCache(COURSE_ID)) {
            if (vid.equals(c.getVid())) return c;
        }
        return null;
    }

    static String state(String vid) {
        FileCache c = row(vid);
        return c == null ? null : c.getDownloadState();
    }

    /** Runs the main looper until the condition holds (the downloads and requests run on other threads). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Runs the main looper for a while, for checking that something does NOT happen. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static <T> T only(List<T> list) {
        assertTrue("one item: " + list, list.size() == 1);
        return list.get(0);
    }
}
