package com.braravel.wayk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.app.App;
import com.cydadex.library.account.UserManage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;


/** What the course and class tests share: the stand-in backend, a logged-in H5 shell, waiting, and the backend's view. */
final class CourseTestSupport {
    /** Users of stubs/server/data.json. */
    static final String STUDENT = "5b1c2d3e-0000-4000-8000-000000000001", STUDENT_TOKEN = "stub-token-student";
    static final String TEACHER = "5b1c2d3e-0000-4000-8000-000000000002", TEACHER_TOKEN = "stub-token-teacher";
    static final String CLASSMATE = "5b1c2d3e-0000-4000-8000-000000000003", CLASSMATE_TOKEN = "stub-token-classmate";
    /** Courses and classes of data.json: a free course, a paid one, an all-free one; an open class and an ended one. */
    static final String FREE_COURSE = "c0a80001-0000-4000-8000-000000000001", PAID_COURSE = "c0a80001-0000-4000-8000-000000000002",
            ALL_FREE_COURSE = "c0a80001-0000-4000-8000-000000000004";
    static final String OPEN_CLASS = "b0a80001-0000-4000-8000-000000000001", ENDED_CLASS = "b0a80001-0000-4000-8000-000000000002";

    final Application app;
    final ActivityController<H5WebActivity> shell;
    final H5WebActivity.NativeInterface js;
    final String token;

    /** The H5 shell as the program shows it, with the given user logged in through the page's bridge. */
    CourseTestSupport(String userId, String name, String token) throws Exception {
        LaunchTestSupport.backend();
        this.token = token;
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserManage.getInstance().clear();
        App.getApp().initAll();
        shell = Robolectric.buildActivity(H5WebActivity.class, new Intent()).setup();
        WebView web = shell.get().findViewById(R.id.mWebView);
        js = (H5WebActivity.NativeInterface) shadowOf(web).getJavascriptInterface("js");
        js.saveLoginDataToNative("{\"userId\":\"" + userId + "\",\"accountName\":\"" + name + "\",\"access_token\":\"" + token + "\"}");
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main clock run on (handlers waiting that long fire). */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (and lets background requests answer) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The screen the last call started, built and shown as the system would. */
    <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** What the backend answers this user (the Data of its envelope, as text). */
    String api(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.host") + pathAndQuery).openConnection();
        c.setRequestProperty("Authorization", "bearer " + token);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Posts a form to the backend as this user. */
    String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.host") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "bearer " + token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    void close() {
        shell.pause().stop().destroy();
    }
}
