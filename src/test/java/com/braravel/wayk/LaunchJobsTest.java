/*
 * Drives the launch path under Robolectric: LaunchActivity's permission request, the privacy
 * dialog, the update check, AppUpdateActivity and AuthenticationActivity. State the activities
 * read, such as preferences, granted permissions, the package's versionCode and the storage state,
 * is set before each activity is built. Started activities are read from the application's shadow
 * queue, where nextStarted(Class) skips the others. Answers that come over the network are polled
 * with waitFor.
 */
package com.braravel.wayk;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.braravel.wayk.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravel.wayk.activity.AppUpdateActivity;
import com.braravel.wayk.activity.AuthenticationActivity;
import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.activity.LaunchActivity;
import com.braravel.wayk.app.App;
import com.braravel.wayk.dialogs.PrivacyDialog;
import com.braravel.wayk.entity.AppUpdate;
import com.braravel.wayk.views.FlikerProgressBar;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.prefs.SimplenessPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

/** Jobs 1 to 3 from their start: LaunchActivity, the update screen and the domain check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new application per test, from the shared launch support.
        app = LaunchTestSupport.device();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next started activity of this class, skipping others (such as the permission prompt). */
    private Intent nextStarted(Class<?> activity) {
        // Consumes intents until one matches; non-matching ones are dropped for good, and null
        // comes back when the queue runs out. For example, from a queue holding the permission
        // prompt and then AppUpdateActivity, the prompt is discarded.
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) return i;
        }
        return null;
    }

    private static AppUpdateActivity updateScreen(Intent intent) {
        // setup() runs create, start and resume, so the screen is laid out and shows the update
        // when this returns.
        return Robolectric.buildActivity(AppUpdateActivity.class, intent).setup().get();
    }

    private static Intent updateIntent(AppUpdate update) {
        // The update travels to the screen under the "updateEntity" extra.
        return new Intent().putExtra("updateEntity", update);
    }

    /** Job 1 and 2: permission asked once, privacy agreed, SDKs started, the newer version shown, cancel goes on to the shell. */
    @Test
    public void launchAsksPermissionThenPrivacyThenOffersTheNewerVersion() throws Exception {
        // No permissions are granted yet, so launch must ask, and the request must include
        // WRITE_EXTERNAL_STORAGE.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(launch.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
        // The system permission screen is put on top and launch is paused, as when the prompt
        // covers it.
        LaunchTestSupport.onTop(app, new ComponentName("com.android.permissioncontroller", "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity"));
        launch.pause();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The grant is delivered with the request's own code and permissions, then launch is put
        // back on top and resumed.
        launch.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        LaunchTestSupport.onTop(app, new ComponentName(app.getPackageName(), LaunchActivity.class.getName()));
        launch.resume();

        // Counts every dialog shown during the whole sequence, so exactly one means the privacy
        // dialog alone.
        assertEquals("the privacy dialog is shown once, and no hijack warning for the prompt", 1, ShadowDialog.getShownDialogs().size());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        // Agreeing must store "privacy" as true, create the WeChat api, start push and start the
        // music service.
        privacy.findViewById(R.id.textAgree).performClick();
        assertTrue(PreferenceUtils.getPrefBoolean(app, "privacy", false));
        assertNotNull(App.getApp().getWXApi());
        assertFalse(JPushInterface.isPushStopped(app));
        assertEquals("com.cydadex.media.service.MusicPlayService", shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent[] update = {null};
        // The lambda stores the matching intent in the holder while waitFor polls the queue.
        waitFor("the update check", () -> (update[0] = nextStarted(AppUpdateActivity.class)) != null);
        AppUpdateActivity screen = updateScreen(update[0]);
        assertTrue(((TextView) screen.findViewById(R.id.textUpdateText)).getText().toString().contains("新增直播回看"));
        // This update is not forced, so cancel stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnNoUpdate).getVisibility());

        screen.findViewById(R.id.btnNoUpdate).performClick();
        assertTrue(screen.isFinishing());
        assertNotNull(nextStarted(H5WebActivity.class));
        // 300 ms of clock lets launch's delayed finish run; a second shell intent must not appear
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(launch.get().isFinishing());
        assertNull("no second flow", nextStarted(H5WebActivity.class));
        launch.pause().stop().destroy();
    }

    /** Rule: disagreeing closes the app and stores nothing. */
    @Test
    public void privacyDisagreeClosesTheApp() throws Exception {
        // Permissions are granted up front, so no prompt comes and the first dialog is the privacy
        // one.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.textNotAgree).performClick();
        assertTrue(launch.get().isFinishing());
        assertFalse(PreferenceUtils.getPrefBoolean(app, "privacy", false));
        // Disagreeing must leave the WeChat api uncreated as well as the preference unset.
        assertNull(App.getApp().getWXApi());
        launch.pause().stop().destroy();
    }

    /** Rules: privacy agreed before -> no dialog; the server's version is not newer -> straight on to the shell. */
    @Test
    public void agreedBeforeAndUpToDateGoesStraightToTheShell() throws Exception {
        PreferenceUtils.setPrefBoolean(app, "privacy", true);
        SimplenessPreferenceUtils.setPrefBoolean(app, "authentication", true);
        // versionCode 999 is set on this package so the server's version is not newer and no
        // update screen is started.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 999;
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The clock moves 2 seconds for any delayed start, then the queue is polled for the shell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the shell", () -> nextStarted(H5WebActivity.class) != null);
        assertTrue(launch.get().isFinishing());
        launch.pause().stop().destroy();
    }

    /** Rule: with no SD card there is no update check, and the splash screen goes on to the shell. */
    @Test
    public void noSdCardGoesOnToTheShell() throws Exception {
        PreferenceUtils.setPrefBoolean(app, "privacy", true);
        // With external storage removed, the shell must already be started when setup returns,
        // with no waiting.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertNotNull(nextStarted(H5WebActivity.class));
        assertTrue(launch.get().isFinishing());
        launch.pause().stop().destroy();
    }

    /** Rule: a forced update hides cancel and the back key. */
    @Test
    public void forcedUpdateHidesCancel() {
        // Built with 1 as the third argument, the case this test treats as forced. The URL is
        // never fetched here.
        AppUpdateActivity screen = updateScreen(updateIntent(new AppUpdate(210, "必须更新", 1, "http://127.0.0.1:1/x.apk")));
        assertEquals(View.GONE, screen.findViewById(R.id.btnNoUpdate).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.line).getVisibility());
        // onKeyDown returning true means the back key is consumed and the screen stays.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** Job 2: update downloads the APK with progress and hands it to the installer through the FileProvider. */
    @Test
    public void updateDownloadsAndInstallsThroughTheFileProvider() throws Exception {
        App.getApp().initAll();
        // Allowing package installs lets the install step go ahead without asking for that
        // permission.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        AppUpdateActivity screen = updateScreen(updateIntent(new AppUpdate(210, "新版本", 0, LaunchTestSupport.backend() + "files/wayk-2.1.0.apk")));
        screen.findViewById(R.id.btnUpdate).performClick();
        // The buttons hide and the progress shows as soon as update is clicked, before any
        // download answer.
        assertEquals(View.GONE, screen.findViewById(R.id.linearButton).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearProgress).getVisibility());

        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.braravel.wayk.fileprovider", install.getData().getAuthority());
        // The read grant is what lets the installer open the content Uri.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(100, ((FlikerProgressBar) screen.findViewById(R.id.mFlikerProgressBar)).getProgress());
        // The APK is saved as downloads/qxy.apk under the external cache, whatever the server's
        // file is named.
        assertTrue(new File(app.getExternalCacheDir(), "downloads/qxy.apk").length() > 0);
        assertTrue(screen.isFinishing());
    }

    /** Job 2: a failed download tells the user and goes on to the shell instead of leaving the splash screen. */
    @Test
    public void failedDownloadGoesOnToTheShell() throws Exception {
        App.getApp().initAll();
        PreferenceUtils.setPrefBoolean(app, "privacy", true);
        // create() only: a LaunchActivity exists but is not resumed while the update screen fails.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).create();
        AppUpdateActivity screen = updateScreen(updateIntent(new AppUpdate(210, "新版本", 0, LaunchTestSupport.backend() + "files/missing.apk")));
        screen.findViewById(R.id.btnUpdate).performClick();
        // The screen finishing marks the failure; the toast and the shell intent are then checked.
        waitFor("the failure", screen::isFinishing);
        assertEquals("更新出错", ShadowToast.getTextOfLatestToast());
        assertNotNull(nextStarted(H5WebActivity.class));
        launch.destroy();
    }

    /** Job 3: the organisation code is checked: too short, unknown, known (stores webUrl/domain, opens the shell). */
    @Test
    public void domainCheckAnswers() throws Exception {
        App.getApp().initAll();
        // Started from a plain activity, and the resulting intent is taken from the queue to build
        // the screen.
        AuthenticationActivity.start(Robolectric.setupActivity(android.app.Activity.class));
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, nextStarted(AuthenticationActivity.class)).setup().get();
        EditText code = auth.findViewById(R.id.editAddress);

        code.setText("d");
        // A one-character code is rejected with a toast and no request, so no waiting is needed.
        auth.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("域名过短!", ShadowToast.getTextOfLatestToast());

        code.setText("nowhere");
        auth.findViewById(R.id.mBtnSubmit).performClick();
        waitFor("the unknown domain answer", () -> "域名不可用!".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code needs the server's answer and leaves the screen open.
        assertFalse(auth.isFinishing());

        code.setText("demo");
        auth.findViewById(R.id.mBtnSubmit).performClick();
        waitFor("the known domain answer", auth::isFinishing);
        // A known code stores the server's webUrl and the code as domain, finishes the screen and
        // starts the shell.
        assertEquals("demo.learning-platform.example", SimplenessPreferenceUtils.getPrefString(app, "webUrl", ""));
        assertEquals("demo", SimplenessPreferenceUtils.getPrefString(app, "domain", ""));
        assertNotNull(nextStarted(H5WebActivity.class));
    }
}
