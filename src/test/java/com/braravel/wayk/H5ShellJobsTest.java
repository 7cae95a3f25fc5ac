/*
 * Drives H5WebActivity under Robolectric and reaches it the way the page and the system would:
 * through its WebView clients, the object registered as "js", broadcasts and activity results.
 * Each check reads what the shadows recorded: the last loaded URL, started intents, toasts,
 * dialogs and notifications. setUp builds a new shell for every test through open, which also
 * refreshes the shared web and js fields. A test that reopens the shell must close the previous
 * one itself, because tearDown only closes the controller held last. Bridge calls go through page
 * so they run off the main thread; main-looper work they post runs on idle, and slower answers are
 * polled with waitFor.
 */
package com.braravel.wayk;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.braravel.wayk.LaunchTestSupport.LOGIN_JSON;
import static com.braravel.wayk.LaunchTestSupport.USER_ID;
import static com.braravel.wayk.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.abwxykt.wxyk.wxapi.WXEntryActivity;
import com.braravel.wayk.activity.H5WebActivity;
import com.braravel.wayk.app.App;
import com.braravel.wayk.dialogs.ShareDialog;
import com.braravel.wayk.map.MapManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.http.HttpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/** Jobs 4 to 13: the H5 shell and its "js" bridge, called as the page calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class H5ShellJobsTest {
    private Application app;
    /**
     * Replaced by open; tearDown closes whichever controller this holds at the end of the test.
     */
    private ActivityController<H5WebActivity> shell;
    private WebView web;
    /**
     * Taken from the WebView's shadow, so tests call the bridge methods directly, with no
     * JavaScript engine involved.
     */
    private H5WebActivity.NativeInterface js;

    /** The device's geocoder, answering one address for any fix. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets code that checks isPresent go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "北京市东城区");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = LaunchTestSupport.device();
        App.getApp().initAll();
        // Storage permissions are granted before the shell is built, so the shell starts with them
        // already held.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        open(new Intent());
    }

    @After
    public void tearDown() throws Exception {
        // Runs the rest of the lifecycle on the last controller only; a shell replaced earlier by
        // open is not closed here.
        shell.pause().stop().destroy();
    }

    private void open(Intent intent) {
        // setup() runs create, start and resume, so the first page load has already been issued
        // when this returns.
        shell = Robolectric.buildActivity(H5WebActivity.class, intent).setup();
        web = shell.get().findViewById(R.id.mWebView);
        // web and js are read again because each belongs to the new activity; values from an
        // earlier shell would be stale.
        js = (H5WebActivity.NativeInterface) shadowOf(web).getJavascriptInterface("js");
    }

    /**
     * Lets bridge methods that return nothing be passed to page, which needs a Callable.
     */
    private interface PageCall {
        void run() throws Exception;
    }

    /** Calls the bridge as the page does: on the WebView's JavaScript thread, not the main thread. */
    private static <T> T page(java.util.concurrent.Callable<T> call) throws Exception {
        // One-element arrays carry the result and any failure out of the lambda, since captured
        // locals must be effectively final.
        Object[] result = {null};
        Throwable[] error = {null};
        Thread bridge = new Thread(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable e) {
                error[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        // join makes the call synchronous for the test even though it runs on another thread; work
        // the bridge posts to the main looper still waits for idle.
        bridge.join();
        // Any failure on the bridge thread, assertions included, is rethrown here, so the test
        // fails instead of the thread dying unseen.
        if (error[0] != null) throw new AssertionError(error[0]);
        // T comes from the caller's inference; a mismatched type surfaces as a ClassCastException
        // where the caller uses the value.
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    private static void page(PageCall call) throws Exception {
        // Wraps the void call as a Callable that returns null.
        page(() -> {
            call.run();
            return null;
        });
    }

    private String lastLoaded() {
        // Includes javascript: URLs, which is how the tests see what the shell sends to the page.
        return shadowOf(web).getLastLoadedUrl();
    }

    private void idle() {
        // Runs every task already due on the main looper without moving the clock; delayed tasks
        // need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Consumes the intent: each call returns the next started activity, or null when none is
        // left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Job 4: the H5 address with its cache-buster, progress, fullscreen video, tel: links and the reload broadcast. */
    @Test
    public void shellLoadsTheH5AddressAndServesThePage() throws Exception {
        // The H5 URL is quoted so its dots and slashes match literally, then "?date=" and digits
        // must follow; for example base + "?date=123" matches. The URL itself is the failure
        // message.
        assertTrue(lastLoaded(), lastLoaded().matches(java.util.regex.Pattern.quote(HttpUtils.getH5Url()) + "\\?date=\\d+"));

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ProgressBar progress = shell.get().findViewById(R.id.progressBar);
        // At 40 the bar must be visible and show 40; at 100 it must be hidden.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        View video = new View(shell.get());
        boolean[] hidden = {false};
        // The callback sets hidden when the shell calls it, which the assertion after
        // onHideCustomView checks.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.GONE, shell.get().findViewById(R.id.linearWeb).getVisibility());
        assertEquals(video.getParent(), shell.get().findViewById(R.id.linearVideo));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, shell.get().getRequestedOrientation());
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, shell.get().findViewById(R.id.linearWeb).getVisibility());

        // true means the shell handled tel: itself; the dial intent it started is checked next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        app.sendBroadcast(new Intent(H5WebActivity.UPDATE_RELOAD_WEB));
        // Receivers run on the main looper, so the reload is only counted after idle.
        idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    /** Rules: back on the login or home page closes the shell; elsewhere it goes back while there is history. */
    @Test
    public void backRules() throws Exception {
        shadowOf(web).setCanGoBack(true);
        // The loaded URL decides which back rule applies; courseList is neither the login page nor
        // the home page.
        web.loadUrl(HttpUtils.getH5Url() + "courseList");
        shell.get().onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(shell.get().isFinishing());

        shadowOf(web).setCanGoBack(false);
        shell.get().onBackPressed();
        assertTrue("no history closes", shell.get().isFinishing());

        // Each page needs a new shell, because the previous one is already finishing. A goBack
        // count of 0 shows that closing took priority over the history.
        for (String page : new String[]{"login", "home"}) {
            tearDown();
            open(new Intent());
            shadowOf(web).setCanGoBack(true);
            web.loadUrl(HttpUtils.getH5Url() + page);
            shell.get().onBackPressed();
            assertTrue(page + " closes", shell.get().isFinishing());
            assertEquals(0, shadowOf(web).getGoBackInvocations());
        }
    }

    private static boolean logged(String message) {
        // Finds an exact message under the "jpush" tag; tests poll this through waitFor to learn
        // that a server answer has arrived.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jpush")) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    /** Job 5: login stored and returned, use log sent, alias set and push started, account name kept, logout restarts. */
    @Test
    public void accountBridge() throws Exception {
        page(() -> js.saveLoginDataToNative(LOGIN_JSON));
        assertTrue(UserManage.getInstance().isLogin());
        // The login stored by the first call must come back, containing USER_ID, from the getter.
        assertTrue(page(() -> js.getLoginAllPro()).contains(USER_ID));
        waitFor("the use log (ADD_USE_LOG) answer", () -> logged("555555"));

        page(() -> js.getUserId("{\"UserId\":\"" + USER_ID + "\",\"AccountName\":\"张同学\"}"));
        // The expected alias is the user id with its hyphens removed, for example "ab-12" becomes
        // "ab12".
        String alias = USER_ID.replace("-", "");
        assertEquals(alias, JPushInterface.getAlias());
        // The expected log line is the same prefix as the use-log answer, followed by the alias.
        waitFor("the alias (CONFIG_PUSH_ALIAS) answer", () -> logged("555555" + alias));
        assertFalse(JPushInterface.isPushStopped(app));
        assertEquals("张同学", page(() -> js.getAgainUserAccount()));

        page(() -> js.quite());
        // Lets any work quite posted to the main thread run before the toast, the logout and the
        // restart are checked.
        idle();
        assertEquals("退出成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManage.getInstance().isLogin());
        // Logout starts a new H5WebActivity and finishes the current one.
        assertEquals(H5WebActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(shell.get().isFinishing());
    }

    /** Rule: a link to the H5 site opens in the shell; one to another site goes to the browser, away from the bridge. */
    @Test
    public void foreignLinksLeaveTheShell() throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Both links return true because the shell handles each one itself: the H5 link is loaded
        // in the same WebView, and the foreign one leaves lastLoaded unchanged and starts
        // ACTION_VIEW instead.
        assertTrue(client.shouldOverrideUrlLoading(web, HttpUtils.getH5Url() + "courseList"));
        assertEquals(HttpUtils.getH5Url() + "courseList", lastLoaded());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals(HttpUtils.getH5Url() + "courseList", lastLoaded());
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
    }

    /** Job 6: a push reaches the page while the shell runs, and through the notification when it does not. */
    @Test
    public void pushMessageReachesThePage() throws Exception {
        // While the shell runs, the payload is handed to the page as
        // javascript:onPushMessage(payload) once the main looper has run.
        assertTrue(JPushInterface.deliverMessage(app, "{\"id\":1}"));
        idle();
        assertEquals("javascript:onPushMessage({\"id\":1})", lastLoaded());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        // A second package is installed so a broadcast can come from another package's context.
        // The last URL must still carry the first payload.
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext("com.other.app", 0).sendBroadcast(new Intent(H5WebActivity.PUSH_MESSAGE_RECEIVE).putExtra("jpush_message", "{\"id\":3}"));
        idle();
        assertEquals("another app's broadcast does not reach the page", "javascript:onPushMessage({\"id\":1})", lastLoaded());

        // With the shell paused and stopped, the second push must become exactly one notification
        // instead of a page call.
        shell.pause().stop();
        assertTrue(JPushInterface.deliverMessage(app, "{\"id\":2}"));
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's saved intent is what tapping it would launch; the old shell is
        // destroyed and a new one is opened with that intent.
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        shell.destroy();
        open(opened);
        page(() -> js.mainFinish());
        // mainFinish is called, then the clock moves 2 seconds so delayed work runs; the new shell
        // must then hand the second payload to the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("javascript:onPushMessage({\"id\":2})", lastLoaded());
    }

    /** Stands in for WeChat, which is not installed here: records what the SDK is asked to send. */
    private List<BaseReq> recordWeChat() throws Exception {
        // Synchronized because requests can be added from other threads while the test reads the
        // list.
        List<BaseReq> sent = Collections.synchronizedList(new ArrayList<>());
        // The proxy implements every IWXAPI method: sendReq records its request, methods returning
        // boolean answer true, and all others return null.
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) a[0]);
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        // Replaces App's private mWXApi through reflection, so every later WeChat call in the test
        // reaches the proxy.
        Field field = App.class.getDeclaredField("mWXApi");
        field.setAccessible(true);
        field.set(App.getApp(), api);
        return sent;
    }

    private SendMessageToWX.Req share(List<BaseReq> sent, int button) throws Exception {
        // The size is recorded before the share, so the request returned is the first one added by
        // this share; with one earlier request, before is 1 and the result is sent.get(1).
        int before = sent.size();
        page(() -> js.shareAction("{\"name\":\"高效沟通技巧\",\"content\":\"职场沟通\",\"imageUrl\":\"" + LaunchTestSupport.backend()
                + "files/cover.png\",\"url\":\"https://www.learning-platform.example/android/#/course\"}"));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The share sheet must be a ShareDialog and already showing before a button is clicked.
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        dialog.findViewById(button).performClick();
        waitFor("the request to WeChat", () -> sent.size() > before);
        return (SendMessageToWX.Req) sent.get(before);
    }

    /** Job 7: friend and moments requests built and sent; the share's points once WeChat answers success. */
    @Test
    public void shareToWeChatAndCollectPoints() throws Exception {
        // The login is stored first, so the share and its points run for a logged-in user.
        page(() -> js.saveLoginDataToNative(LOGIN_JSON));
        List<BaseReq> sent = recordWeChat();
        SendMessageToWX.Req friend = share(sent, R.id.ll_wx_view);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals("高效沟通技巧", friend.message.title);
        assertEquals("https://www.learning-platform.example/android/#/course", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        // Non-null thumbnail data means the cover image named in imageUrl was fetched and
        // attached.
        assertNotNull(friend.message.thumbData);
        // The second button sends the same page to the timeline scene instead of the session
        // scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share(sent, R.id.ll_pyq_view).scene);

        // WXEntryActivity receives WeChat's answer; errCode 0 means success, and the points toast
        // is then awaited.
        WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        answer.onResp(resp);
        waitFor("the points (GET_JFUser_TOAST)", () -> "分享成功 +1 积分".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 7: a share sheet closed with the back button is not the one the next screen's share shows. */
    @Test
    public void shareSheetClosedWithBackIsNotReused() throws Exception {
        // The JSON carries only name and url. The sheet is closed with back and its shell
        // destroyed; the next shell's share must show a different dialog that is showing.
        page(() -> js.shareAction("{\"name\":\"高效沟通技巧\",\"url\":\"https://www.learning-platform.example/android/#/course\"}"));
        idle();
        Dialog closed = ShadowDialog.getLatestDialog();
        closed.onBackPressed();
        shell.pause().stop().destroy();
        open(new Intent());
        page(() -> js.shareAction("{\"name\":\"高效沟通技巧\",\"url\":\"https://www.learning-platform.example/android/#/course\"}"));
        idle();
        assertNotSame(closed, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 8: the order goes to the payment SDKs; nothing is paid and the user is told. */
    @Test
    public void payTellsTheUserItWasNotPaid() throws Exception {
        // The order string is passed to the Alipay bridge as the page sends it; the test only
        // waits for the cancelled toast.
        page(() -> js.alipay("app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%221%22%7D&sign=stub"));
        waitFor("the Alipay answer", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        // The recorder is installed before wxpay so the PayReq is captured; prepayid "pre1" from
        // the JSON must reach prepayId.
        List<BaseReq> sent = recordWeChat();
        page(() -> js.wxpay("{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}"));
        idle();
        assertEquals("pre1", ((com.tencent.mm.opensdk.modelpay.PayReq) sent.get(0)).prepayId);
        // WXPayEntryActivity is used through a WXEntryActivity variable, so it is a subclass; a
        // nonzero errCode must give the failure toast at once, without waiting.
        WXEntryActivity answer = Robolectric.buildActivity(com.abwxykt.wxyk.wxapi.WXPayEntryActivity.class, new Intent()).setup().get();
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = -1;
        answer.onResp(resp);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** Job 9: no map app -> told; an installed one is offered and opened with its intent. */
    @Test
    public void mapNavigation() throws Exception {
        // With no map package installed, the user only gets a toast.
        page(() -> js.openMapNavigation("116.403963", "39.915119", "天安门"));
        idle();
        assertEquals("请安装导航软件!", ShadowToast.getTextOfLatestToast());

        // After one package is installed, the chooser must list exactly one entry. Clicking item 0
        // starts an intent aimed at that package, and its data URI is checked only by prefix.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        page(() -> js.openMapNavigation("116.403963", "39.915119", "天安门"));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 0, 0);
        Intent map = nextStarted();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().startsWith("androidamap://viewMap?"));
    }

    /** Job 10: GPS off -> dialog to the settings; on -> the fix reaches the page. */
    @Test
    @Config(shadows = AddressGeocoder.class)
    public void locationReachesThePage() throws Exception {
        // Runs the settings path first, which leaves GPS on with a known location; the singleton
        // is then reset again before the direct path.
        locateThroughTheSettings(Activity.RESULT_OK);

        MapManage.getInstance().onDestroy();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.230416);
        fix.setLongitude(121.473701);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        page(() -> js.startLocation());
        idle();
        // The coordinates reach the page as JSON strings, digits unchanged: 31.230416 appears as
        // "31.230416".
        assertEquals("after a destroy the next start is served", "javascript:onLocationCallback({\"latitude\":\"31.230416\",\"longitude\":\"121.473701\"})", lastLoaded());
    }

    /** Rule: a chooser the user cancelled is answered once; back from the GPS settings after it, the fix still reaches the page. */
    @Test
    @Config(shadows = AddressGeocoder.class)
    public void locationAfterACancelledChooser() throws Exception {
        // Counts how often the chooser callback fires. After a cancelled pick and then a settings
        // result, it must have fired exactly once.
        int[] answers = {0};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> answers[0]++, null);
        ShadowActivity.IntentForResult picker = shadowOf(shell.get()).getNextStartedActivityForResult();
        shadowOf(shell.get()).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        locateThroughTheSettings(Activity.RESULT_CANCELED);
        assertEquals(1, answers[0]);
    }

    /** GPS off: the dialog leads to the settings, which answer with resultCode once GPS is on and a fix is known. */
    private void locateThroughTheSettings(int resultCode) throws Exception {
        MapManage.getInstance().onDestroy(); // the singleton outlives a test; its client would read the last test's LocationManager
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off so startLocation shows the dialog instead of answering.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        page(() -> js.startLocation());
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button must start the location settings for a result, which is checked
        // next.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(shell.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // Permissions, GPS and a known location are all set before the result is delivered, so the
        // shell finds a location when it handles the result.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915119);
        fix.setLongitude(116.403963);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // resultCode is passed through as given; the same page call is expected whether the
        // settings answer OK or CANCELED.
        shadowOf(shell.get()).receiveResult(settings.intent, resultCode, null);
        idle();
        assertEquals("javascript:onLocationCallback({\"latitude\":\"39.915119\",\"longitude\":\"116.403963\"})", lastLoaded());
    }

    /** Job 11: the file is saved under Download and opened through the FileProvider; a failure is told. */
    @Test
    public void fileDownload() throws Exception {
        page(() -> js.downloadFile(LaunchTestSupport.backend() + "files/training-plan.doc"));
        // peek waits without consuming the intent, so nextStarted can still read it.
        waitFor("the download", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.braravel.wayk.fileprovider", view.getData().getAuthority());
        // The MIME type follows the .doc file name, and the Uri comes from the app's FileProvider
        // authority.
        assertEquals("application/msword", view.getType());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存路径:"));
        // The toast names the saved path, which must end in the Download folder with the file's
        // own name.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/Download/training-plan.doc"));

        page(() -> js.downloadFile(LaunchTestSupport.backend() + "files/none.doc"));
        // A file the server does not have must give the failure toast.
        waitFor("the failure", () -> "下载出错".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 12: the page's file chooser gets the picked image back compressed. */
    @Test
    public void imageUploadHandsTheCompressedImageBack() throws Exception {
        // A one-element holder for the Uri array the chooser callback receives.
        Uri[][] chosen = {null};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        ShadowActivity.IntentForResult picker = shadowOf(shell.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        File picked = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 2000 by 1500 PNG is written to the files directory and returned to the shell as a
            // file Uri with RESULT_OK.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(shell.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Polls until the callback fires, then requires an existing file other than the one
        // picked.
        waitFor("the compressed image", () -> chosen[0] != null);
        File compressed = new File(chosen[0][0].getPath());
        assertTrue(compressed.exists());
        assertFalse(compressed.equals(picked));
    }

    /** Job 13: the cache size as text; clearing removes the web caches and databases. */
    @Test
    public void cacheSizeAndClear() throws Exception {
        File cache = shell.get().getCacheDir();
        // Only plain files are deleted, so subdirectories stay; the size answer must still match
        // the format.
        for (File f : cache.listFiles()) if (f.isFile()) f.delete();
        String size = page(() -> js.cacheSize());
        // Digits, an optional two-decimal part, then a unit, for example "0B" or "1.50KB".
        assertTrue(size, size.matches("\\d+(\\.\\d\\d)?(B|KB|MB|GB)"));
        // The smtt CacheManager's folder gets a file, and the app gets a database; clearCache must
        // remove both.
        File webCache = CacheManager.getCacheFileBaseDir();
        webCache.mkdirs();
        File cached = new File(webCache, "page.cache");
        // Passes whether the file is created now or already existed from an earlier run.
        assertTrue(cached.createNewFile() || cached.exists());
        app.openOrCreateDatabase("webview.db", Context.MODE_PRIVATE, null).close();

        page(() -> js.clearCache());
        // Checked right after the call with no idle or wait, so the deletion must be complete when
        // clearCache returns.
        assertFalse(cached.exists());
        assertFalse(app.getDatabasePath("webview.db").exists());
    }
}
