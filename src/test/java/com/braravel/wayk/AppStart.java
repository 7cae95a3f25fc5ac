/*
 * Drives the app under Robolectric from its launch screen to the H5 shell, printing each screen's
 * visible text on the way, and is skipped unless the app.start system property is true. After
 * granting storage permissions it sets up LaunchActivity, takes the privacy dialog as the latest
 * dialog and clicks its agree button. It then waits for the next started activity, and if that is
 * the update screen it declines the update and takes the intent that follows. The remaining intent
 * starts H5WebActivity, whose WebView's last loaded URL and "js" bridge class are printed. show
 * and print walk each view tree depth first.
 */
package com.braravel.wayk;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.braravel.wayk.CourseTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braravel.wayk.activity.AppUpdateActivity;
import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.activity.LaunchActivity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, not a test: runs only with -Dapp.start=true. Starts the stand-in server and the
 * app under Robolectric from LaunchActivity as a user reaches it (storage permission granted, privacy
 * agreed, the offered update put off) up to the H5 shell, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // An Assume rather than an assertion: without the property JUnit reports the test as
        // skipped, so an ordinary test run does not start the app.
        Assume.assumeTrue("run with -Dapp.start=true", Boolean.getBoolean("app.start"));
        Application app = LaunchTestSupport.device();
        System.out.println("== stand-in server: " + LaunchTestSupport.backend());
        // Granted before setup, so LaunchActivity already holds both storage permissions when it
        // is created.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show("LaunchActivity", launch.findViewById(R.id.viewLauncher));
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("PrivacyDialog", privacy.getWindow().getDecorView());
        System.out.println("-> 同意");
        privacy.findViewById(R.id.textAgree).performClick();

        // The update check answers asynchronously; peek leaves the intent queued, so the
        // getNextStartedActivity below still consumes it.
        waitFor("the update check", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(AppUpdateActivity.class.getName())) {
            AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class, next).setup().get();
            show("AppUpdateActivity", update.getWindow().getDecorView());
            System.out.println("-> 暂不更新");
            update.findViewById(R.id.btnNoUpdate).performClick();
            // The intent started after the decline click replaces the update screen's intent and
            // is handed to H5WebActivity below.
            next = shadowOf(app).getNextStartedActivity();
        }

        H5WebActivity shell = Robolectric.buildActivity(H5WebActivity.class, next).setup().get();
        WebView web = shell.findViewById(R.id.mWebView);
        System.out.println("== H5WebActivity\n  loads " + shadowOf(web).getLastLoadedUrl()
                + "\n  bridge \"js\": " + shadowOf(web).getJavascriptInterface("js").getClass().getName());
    }

    private static void show(String screen, View root) {
        System.out.println("== " + screen);
        print(root);
    }

    private static void print(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so text inside collapsed
        // sections is not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Continuation lines are indented like the first line, so multi-line text stays under
            // its screen heading.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
