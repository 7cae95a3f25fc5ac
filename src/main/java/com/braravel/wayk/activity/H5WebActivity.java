/*
 * Hosts a web page in a WebView and connects it to native screens and services. initViews reads
 * the intent extras (target url, loading-dialog flag, pending push payload), builds the view model
 * and then calls initWebView, which exposes NativeInterface as "js" and loads the url with a
 * timestamp parameter. Page JavaScript calls into NativeInterface, and native results go back to
 * the page as "javascript:" urls through setJavascriptData. File-chooser callbacks are parked in
 * uploadFile/uploadFiles until onActivityResult and uploadImage answer them. Only an instance
 * started without a "newUrl" extra registers the broadcast receiver, and onDestroy unregisters it
 * under the same condition.
 */
package com.braravel.wayk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.braravel.wayk.R;
import com.braravel.wayk.activity.live.HotLiveActivity;
import com.braravel.wayk.activity.live.IntroductionLiveActivity;
import com.braravel.wayk.activity.music.CourseMusicDetailActivity;
import com.braravel.wayk.activity.music.MusicDetailActivity;
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage;
import com.braravel.wayk.app.App;
import com.braravel.wayk.databinding.ActivityMainBinding;
import com.braravel.wayk.dialogs.ShareDialog;
import com.braravel.wayk.entity.VideoInfo;
import com.braravel.wayk.entity.VideoItem;
import com.braravel.wayk.map.MapManage;
import com.braravel.wayk.services.DataCleanManager;
import com.braravel.wayk.utils.AndroidUtils;
import com.braravel.wayk.utils.FileUtils;
import com.braravel.wayk.viewmodel.H5WebViiewModel;
import com.braravel.wayk.viewmodel.callbacks.H5WebViiewModelCallBacks;
import com.jiguang.publics.jpush.JPushManage;
import com.cydadex.library.account.UserInfo;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.application.AppManager;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.download.DownloadManage;
import com.cydadex.library.http.HttpUtils;
import com.cydadex.library.prefs.SimplenessPreferenceUtils;
import com.cydadex.library.prefs.VideoPreferenceUtils;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.okhttp.utils.NetWorkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.CacheManager;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class H5WebActivity extends MTitleBaseActivity<H5WebViiewModel, ActivityMainBinding> {
    /**
     * Static, so it is shared by every instance: onResume sets it true, and onStop and onDestroy
     * set it false, so with two instances the last lifecycle call wins.
     */
    public static boolean isMain = false;
    //百度地图
    private final String BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";
    //高德地图
    private final String GAODE_MAP_PACKAGE_NAME = "com.autonavi.minimap";
    /**
     * Makes onPageFinished inject reloadweb() at most once per instance: only the first time a
     * finished page url ends with HOME_URL.
     */
    private boolean isUpdateHome = false;
    // 启动页，首页地址
    private final String HOME_URL = "/home";
    // 启动页，登录页地址
    private final String LOGIN_URL = "login";
    /**
     * Push payload from the launching intent; mainFinish delivers it to the page and then sets it
     * to null, so it is delivered once.
     */
    private String jpush_message;
    /**
     * After initWebView it carries the appended date parameter; shouldOverrideUrlLoading compares
     * link hosts against this field.
     */
    private String url;
    private VideoInfo mVideoInfo;
    /**
     * IMAGE_REQUEST_CODE and SELECT_PIC_KITKAT tell onActivityResult how to turn the returned Uri
     * into a file path.
     */
    public final int IMAGE_REQUEST_CODE = 1000;
    public final int SELECT_PIC_KITKAT = 1001;
    public final int CAMERA_REQUEST_CODE = 1002;
    /**
     * Used when opening the system location settings, so that returning from them re-runs
     * checkGpsOpenState.
     */
    private final int GPS_REQUEST_CODE = 1003;

    /**
     * First holds the picked image; uploadImage replaces it with the compressed output when
     * compression succeeds.
     */
    private File mImageFile = null;
    private UserInfo mUserInfo;

    /**
     * Given by onShowCustomView and told in onHideCustomView that the fullscreen view is gone.
     */
    private WebChromeClient.CustomViewCallback mCustomView = null;
    private RxPermissions mRxPermissions;
    /**
     * Created with the activity on the main thread; JavascriptInterface methods run on a WebView
     * background thread, so those that touch views, dialogs or toasts post their work here.
     */
    private Handler handler = new Handler();
    // 是否为第一页的tab
    private boolean isMainPager = true;
    // 是否显示加载等待框
    private boolean isShowLoadingDialog = true;

    /**
     * hasExtra("newUrl") is true even when url is null, so such an instance is never the main
     * page; initWebView then falls back to HttpUtils.getH5Url().
     */
    public static void start(Activity activity, String url, boolean isShowLoadingDialog) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(activity, H5WebActivity.class);
        intent.putExtra("newUrl", url);
        intent.putExtra("isShowLoadingDialog", isShowLoadingDialog);
        activity.startActivity(intent);
    }

    /**
     * Does not put the loading-dialog extra, so isShowLoadingDialog keeps its default of true.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(activity, H5WebActivity.class);
        intent.putExtra("newUrl", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onInit(Intent intent) {
        getViewModel().init();
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    @Override
    protected void initViews() {
        // Extras must be read before the view model is built, because isMainPager goes into its
        // constructor and initWebView needs url.
        Intent intent = getIntent();
        if (intent.hasExtra("newUrl")) {
            url = intent.getExtras().getString("newUrl");
            isMainPager = false;
        }
        if (intent.hasExtra("isShowLoadingDialog")) {
            isShowLoadingDialog = intent.getExtras().getBoolean("isShowLoadingDialog");
        }
        if (intent.hasExtra("jpush_message")) {
            jpush_message = intent.getExtras().getString("jpush_message");
        }

        setViewModel(new H5WebViiewModel(isMainPager));
        initWebView();

        // The broadcast permission argument means only senders that hold the app's PAGE_BROADCAST
        // permission reach this receiver; the null scheduler runs onReceive on the main thread.
        if (isMainPager) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(PUSH_MESSAGE_RECEIVE);
            filter.addAction(UPDATE_RELOAD_WEB);
            registerReceiver(receiver, filter, getPackageName() + ".permission.PAGE_BROADCAST", null);
        }
    }

    /**
     * Neither action string is final, so the values the receiver is registered with are whatever
     * these hold when initViews runs.
     */
    public static String PUSH_MESSAGE_RECEIVE = "action.push.message.receive";
    public static String UPDATE_RELOAD_WEB = "action.update.reload.web";

    /**
     * The push payload is pasted unquoted as the argument of onPushMessage, so it must be a valid
     * JavaScript expression; the JSON text {"a":1} gives javascript:onPushMessage({"a":1}).
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PUSH_MESSAGE_RECEIVE)) {
                final String message = intent.getExtras().getString("jpush_message");
                if (!TextUtils.isEmpty(message)) {
                    setJavascriptData("javascript:onPushMessage(" + message + ")");
                }
            } else if (intent.getAction().equals(UPDATE_RELOAD_WEB)) {
                getBinding().mWebView.reload();
            }
        }
    };

    @Override
    protected void setListener() {
        // Attaches the chrome and page clients declared below, and the view-model callback object.
        getBinding().mWebView.setWebChromeClient(mWebChromeClient);
        getBinding().mWebView.setWebViewClient(mWebViewClient);
        getViewModel().setOnViewModelCallback(mH5WebViiewModelCallBacks);
    }

    @SuppressLint({"JavascriptInterface", "ClickableViewAccessibility"})
    private void initWebView() {
        WebSettings webSettings = getBinding().mWebView.getSettings();
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); //打开本地缓存提供JS调用

        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // The cache mode is chosen once from connectivity: online means LOAD_NO_CACHE, offline
        // means LOAD_CACHE_ELSE_NETWORK; shouldOverrideUrlLoading switches back to LOAD_NO_CACHE
        // once the network returns.
        if (NetWorkUtils.isNetWorkConnected(getApplication())) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配5.0不允许http和https混合使用情况：图片、音视频可走http，脚本不可
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        getBinding().mWebView.getSettings().setUseWideViewPort(true);
        // The interface is registered before loadUrl so that the first page already finds the "js"
        // object.
        configJavascriptInterface();
        // Both an absent extra and an empty or null "newUrl" fall back to the configured H5
        // address.
        if(TextUtils.isEmpty(url)) {
            url = HttpUtils.getH5Url();
        }
        // 追加时间戳，避免加载缓存页面
        if (!url.contains ("?")) {
            // A url without a query gets "?date=<current millis>"; one that already has a query
            // such as ".../page?x=1" gets "&date=<current millis>" instead.
            url = url + "?date=" + Calendar.getInstance().getTimeInMillis();
        } else {
            url = url + "&date=" + Calendar.getInstance().getTimeInMillis();
        }
        getBinding().mWebView.loadUrl(url);
    }

    private void configJavascriptInterface() {
        // Page scripts reach the methods below as js.methodName(...).
        getBinding().mWebView.addJavascriptInterface(new NativeInterface(), "js");
    }

    /**
     * Runs the given "javascript:" string inside the current page; callers build the whole script
     * text, including the function name and its argument.
     */
    private void setJavascriptData(String data) {
        getBinding().mWebView.loadUrl(data);
    }

    /**
     * H5页面全屏
     */
    private void fullScreen() {
        // Toggles orientation: portrait requests landscape and anything else requests portrait. It
        // is called both when a custom view is shown and when it is hidden, so entering fullscreen
        // rotates the screen and leaving rotates it back.
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //H5交互
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any value below 100 shows the bar at that value, and 100 hides it, so the bar
            // disappears only when loading completes.
            if (getBinding().progressBar != null && newProgress != 100) {
                getBinding().progressBar.setVisibility(View.VISIBLE);
                getBinding().progressBar.setProgress(newProgress);
            } else {
                if (getBinding().progressBar != null) {
                    getBinding().progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView: rotates back, notifies the stored callback, removes the
            // video view and shows the web container again.
            fullScreen();
            if (mCustomView != null) {
                mCustomView.onCustomViewHidden();
            }
            getBinding().linearVideo.removeAllViews();
            getBinding().linearVideo.setVisibility(View.GONE);
            getBinding().linearWeb.setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The callback is kept so that onHideCustomView can report the view as hidden.
            mCustomView = callback;
            fullScreen();
            getBinding().linearWeb.setVisibility(View.GONE);
            getBinding().linearVideo.setVisibility(View.VISIBLE);
            // The player view supplied by the page is hosted in linearVideo while linearWeb stays
            // hidden.
            getBinding().linearVideo.addView(view);
            super.onShowCustomView(view, callback);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            Log.i("test", "openFileChooser 1");
            // Each openFileChooser variant stores the single-Uri callback in uploadFile and starts
            // the same permission and picker flow; acceptType and capture are not consulted, so
            // only images are offered.
            H5WebActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            Log.i("test", "openFileChooser 2");
            H5WebActivity.this.uploadFile = uploadMsgs;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            H5WebActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        // Takes the X5 WebView type, so it is an extra overload and not an override of the
        // platform method; it stores the multi-Uri callback just like the override below.
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            H5WebActivity.this.uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            H5WebActivity.this.uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }
    };

    public class NativeInterface {
        @JavascriptInterface
        public void goToAudioCourseDetail(String courseId) {
            MusicDetailActivity.Companion.start(getActivity(), courseId);
        }

        @JavascriptInterface
        public void gotoLiveDetail(String json) {
            try {
                if (!TextUtils.isEmpty(json)) {
                    Log.d("zane", json);
                    JSONObject jsonObject = new JSONObject(json);
                    String courseId = jsonObject.getString("Id");
                    IntroductionLiveActivity.Companion.start(getActivity(), courseId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void shareAction(String json) {
            try {
                if (!TextUtils.isEmpty(json)) {
                    Log.d("zane", json);
                    JSONObject jsonObject = new JSONObject(json);
                    // optString yields "" for missing keys, so the share dialog still opens with
                    // blank fields; the dialog is built on the main thread through handler.
                    String name = jsonObject.optString("name");
                    String content = jsonObject.optString("content");
                    String imageUrl = jsonObject.optString("imageUrl");
                    String webUrl = jsonObject.optString("url");
                    handler.post(() -> ShareDialog.getDialog(H5WebActivity.this).showDialog(2, 3,
                            name, content, imageUrl, webUrl));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void mainFinish() {
            if (!TextUtils.isEmpty(jpush_message)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setJavascriptData("javascript:onPushMessage(" + jpush_message + ")");
                        jpush_message = null;
                    }
                }, 2000);
            }
        }

        @JavascriptInterface
        public void openMapNavigation(String longitude, String latitude, String address) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final List<String> mapList = new ArrayList<>();
                    if (StringUtils.isInstallByread(BAIDU_MAP_PACKAGE_NAME)) {
                        mapList.add("百度地图");
                    }
                    if (StringUtils.isInstallByread(GAODE_MAP_PACKAGE_NAME)) {
                        mapList.add("高德地图");
                    }
                    // items is filled from mapList in the same order, so the dialog's which index
                    // can be used directly on mapList.
                    String[] items = new String[mapList.size()];
                    mapList.toArray(items);
                    // With neither app installed a toast asks the user to install a navigation app
                    // instead.
                    if (mapList.size() > 0) {
                        //构建Dialog并设置它的属性
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("打开软件");
                        //设置item并为每个item设置一个监听器，和点击事件
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent();

                                String name = mapList.get(which);
                                if (name.equals("百度地图")) {
                                    intent.setData(Uri.parse("baidumap://map/marker?location=" + latitude + "," + longitude + "&title=" + address + "&content=makeamarker&traffic=on&src=andr.baidu.openAPIdemo"));
                                } else if (name.equals("高德地图")) {
                                    // The coordinates are converted with bdToGaoDe before use, and
                                    // the url takes element 1 as latitude and element 0 as
                                    // longitude.
                                    double[] doubles = StringUtils.bdToGaoDe(Double.valueOf(latitude), Double.valueOf(longitude));
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    String url = "androidamap://viewMap?sourceApplication=" + getString(R.string.app_name) + "&poiname=" + address + "&lat=" + doubles[1] + "&lon=" + doubles[0] + "&dev=0";
                                    intent.setData(Uri.parse(url));
                                    intent.setPackage(GAODE_MAP_PACKAGE_NAME);
                                }
                                startActivity(intent);

                            }
                        });

                        //显示Dialog弹出对话框
                        builder.show();
                    } else {
                        ToastUtils.showToast("请安装导航软件!");
                    }
                }
            });
        }

        @JavascriptInterface
        public void onFinish() {
            finish();
        }

        @JavascriptInterface
        public void onWebLoadingSuccess() {
            // Dismisses the shared progress dialog on the main thread once the page reports that
            // it has loaded.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppProgressDialog.onDismiss();
                }
            });
        }

        @JavascriptInterface
        public void alipay(String params) {
            System.out.print("");
            // The page's payment parameters are passed unchanged to the view model on the main
            // thread; alipay receives the activity and wxpay the application context.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getViewModel().alipay(getActivity(), params);
                }
            });
        }

        @JavascriptInterface
        public void wxpay(String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getViewModel().wxpay(getApplication(), params);
                }
            });
        }

        @JavascriptInterface
        public void quite() {
            // Logs out by clearing stored user info and video preferences, then starts an
            // H5WebActivity without extras (a main-page instance with the default url) and
            // finishes this one.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("退出成功!");
                    UserManage.getInstance().clear();
                    VideoPreferenceUtils.clearPreference(getApplication());
                    Intent intent = new Intent(H5WebActivity.this, H5WebActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void gotoEasyVideoCouseDetail(String courseId, String videoId) {
            CourseVideoPlayerActivity.Companion.start(H5WebActivity.this, courseId, videoId);
        }

        @JavascriptInterface
        public void gotoEasyAudioCouseDetail(String courseId, String audioId) {
            CourseMusicDetailActivity.Companion.start(H5WebActivity.this, courseId, audioId);
        }

        @JavascriptInterface
        public void goToCourseDetail(String json, int recordId) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String id = jsonObject.getString("Id");
                if (!TextUtils.isEmpty(id)) {
                    CourseDetailPlayerActivity.Companion.start(H5WebActivity.this, id, recordId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToClassDetail(String json) {
            System.out.print("");
            try {
                // Unlike the other JSON handlers, only JSONException is caught here.
                JSONObject jsonObject = new JSONObject(json);
                String id = jsonObject.getString("Id");
                if (!TextUtils.isEmpty(id)) {
                    ClassDetailActivity.Companion.start(H5WebActivity.this, id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void downloadFile(String url) {
            //判断是否挂载了SD卡
            if (!FileUtils.isExternalExist()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(App.getApp(), "请插入外置SD卡!", Toast.LENGTH_LONG).show();
                    }
                });

                return;
            }
            String savePath;
            String name;
            name = new File(url).getName();//保存的名字

            //下载存放的路径
            File saveFile = new File(FileUtils.getFilesDir("Download"));
            savePath = saveFile.getPath();
            // The url is passed through urlEncodeChinese before the download, and the outcome
            // arrives at onDownloadListener.
            DownloadManage.getInstance().download(StringUtils.urlEncodeChinese(url), savePath, name, onDownloadListener);
        }

        @JavascriptInterface
        public void videoCache(String json) {
            // Parses the page's video description, then checks whether a file named after the
            // video already sits in the VideoCache folder; if not, it queues a single VideoItem
            // built from the parsed fields. Bad JSON is caught and logged.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mVideoInfo = JSON.parseObject(json, VideoInfo.class);
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qxu/VideoCache/" + mVideoInfo.getCourseVideoName() + QxuAliyunDownloadManage.Companion.getCACHE_VIDEO_FORMAT();
                        File file = new File(path);
                        if (file.exists()) {
                            Toast.makeText(App.getApp(), "该视频已存在缓存中", Toast.LENGTH_LONG).show();
                        } else {
                            QxuAliyunDownloadManage.Companion.getInstance(getApplication()).download(Collections.singletonList(new VideoItem(mVideoInfo.getId(), mVideoInfo.getCourseVideoName(),
                                    mVideoInfo.getCourseId(), mVideoInfo.getCourseVideoLength(), mVideoInfo.getCourseVideoUrl(), null, mVideoInfo.getImgUrl(), 0, 0, 0, 0)), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void openVideoCacheList() {
            System.out.print("");
            VideoCacheFolderListActivity.start(H5WebActivity.this);
        }

        @JavascriptInterface
        public void goToHotLive() {
            HotLiveActivity.Companion.start(H5WebActivity.this);
        }

        @JavascriptInterface
        public void runLiveMode() {
            HotLiveActivity.Companion.start(H5WebActivity.this);
        }

        @JavascriptInterface
        public void runLiveMode(String json) {
            HotLiveActivity.Companion.start(H5WebActivity.this);
        }

        @JavascriptInterface
        public void getUserId(String json) {
            try {
                Log.i("jpush", "111111");
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    String userId = jsonObject.getString("UserId");
                    String accountName = jsonObject.getString("AccountName");
                    mUserInfo = UserManage.getInstance().getUserInfo();
                    mUserInfo.setUserId(userId);
                    mUserInfo.setAccountName(accountName);
                    UserManage.getInstance().setUserInfo(mUserInfo);
                    // 加入登录缓存用户名
                    SimplenessPreferenceUtils.setPrefString(getApplication(), "username",
                            accountName);
                    String alias = userId.replaceAll("-", "");
                    Log.i("jpush", "222222");
                    // An id made only of hyphens gives an empty alias, and registration is
                    // skipped.
                    if (!TextUtils.isEmpty(alias)) {
                        registerJpushAlias(alias);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String cacheSize() {
            String size = "0M";
            try {
                size = DataCleanManager.getCacheSize(
                        getCacheDir());
            } catch (Exception e) {
            }
            return size;
        }

        @JavascriptInterface
        public void clearCache() {
            // Deletes only the direct entries of the X5 cache base directory (File.delete cannot
            // remove a non-empty subdirectory), then the two WebView databases.
            File file = CacheManager.getCacheFileBaseDir();
            if (file != null && file.exists() && file.isDirectory()) {
                File[] items = file.listFiles();
                if (items != null) {
                    for (File item : items) {
                        item.delete();
                    }
                }
            }
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        }

        @JavascriptInterface
        public void startLocation() {
            // The check and the location request run on the main thread, and the page receives the
            // result later through onLocationCallback.
            handler.post(() -> checkGpsOpenState());
        }

        @JavascriptInterface
        public String getAgainUserAccount() {
            // Returns the account name cached by getUserId, or "" if none was stored.
            return SimplenessPreferenceUtils.getPrefString(getApplication(), "username",
                    "");
        }

        @JavascriptInterface
        public String getLoginAllPro() {
            return UserManage.getInstance().getUserInfoJson();
        }

        @JavascriptInterface
        public void saveLoginDataToNative(String json) {
            // Replaces the stored user info with whatever the page sends, then has the view model
            // record a usage log.
            UserInfo userInfo = JSON.parseObject(json, UserInfo.class);
            UserManage.getInstance().setUserInfo(userInfo);
            getViewModel().addUseLog();
        }
    }

    /**
     * Pending chooser callbacks: uploadFile for the single-Uri variants, uploadFiles for
     * onShowFileChooser; each is set to null after it has been answered.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    private void openFileChooseProcess() {
        // Storage permissions are requested each time a chooser opens; once granted, an image-only
        // GET_CONTENT picker starts, with the request code chosen by API level so that
        // onActivityResult resolves the path the right way.
        mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("image/*");
                            if (AndroidUtils.isKitKatOrLater()) {
                                startActivityForResult(i, SELECT_PIC_KITKAT);
                            } else {
                                startActivityForResult(i, IMAGE_REQUEST_CODE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_REQUEST_CODE) {
                // For IMAGE_REQUEST_CODE the Uri's string form is used directly as the file path,
                // while SELECT_PIC_KITKAT resolves the real path through FileUtils.getPath.
                String filePath = data.getData().toString();
                mImageFile = new File(filePath);
                uploadImage(mImageFile);
            } else if (requestCode == SELECT_PIC_KITKAT) {
                String filePath = FileUtils.getPath(getApplication(), data.getData());
                mImageFile = new File(filePath);
                uploadImage(mImageFile);
            } else if (requestCode == GPS_REQUEST_CODE) { // 设置完成后返回到原来的界面
                // Coming back from location settings re-runs the GPS check, so if GPS is now on,
                // location starts without another page call.
                checkGpsOpenState();
            }
        } else {
            // 回调只交一次结果，用过即清，免得之后（如从GPS设置返回）再被调用
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            } else if (requestCode == GPS_REQUEST_CODE) { // 设置完成后返回到原来的界面

                checkGpsOpenState();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImage(File file) {
        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
        // Compresses with Tiny's default options; the callback answers whichever chooser callback
        // is pending with the resulting file Uri and then clears it.
        Tiny.getInstance().source(file.getPath()).asFile().withOptions(fileCompressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                if (isSuccess) {
                    mImageFile = new File(outfile);
                }
                // 压缩失败时交回null，页面的上传控件不会一直等着
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(isSuccess ? Uri.fromFile(mImageFile) : null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(isSuccess ? new Uri[]{Uri.fromFile(mImageFile)} : null);
                    uploadFiles = null;
                }
            }
        });
    }

    //H5数据交互
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Switches a page that started offline back to LOAD_NO_CACHE as soon as the network is
            // available, before the link is handled.
            if (webView.getSettings().getCacheMode() == WebSettings.LOAD_CACHE_ELSE_NETWORK && NetWorkUtils.isNetWorkConnected(getApplication())) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            // tel: links open the dialer; http(s) links to a different host than
            // H5WebActivity.this.url (not the url parameter, which shadows the field) go to an
            // external viewer; everything else loads here. Returning true means every link is
            // handled by this method.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (URLUtil.isNetworkUrl(url) && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(H5WebActivity.this.url).getHost())) {
                // 别的站点的页面交给浏览器打开，不在带js接口的WebView里加载
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Defers to the default handling, which cancels the load on any certificate error.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Log.i("H5OnReceivedError", "url" + description);
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            Log.i("H5OnReceivedError", "url");
            super.onReceivedError(webView, request, error);
        }

        @Override
        public void onPageFinished(WebView webView, String pageUrl) {
            super.onPageFinished(webView, pageUrl);
            // Tests the WebView's current url rather than pageUrl, so the check follows any
            // redirects the WebView has already made.
            if (webView.getUrl().endsWith(HOME_URL)) {
                if (!isUpdateHome) {
                    setJavascriptData("javascript:reloadweb()");
                    isUpdateHome = true;
                }
            }
        }

        @Override
        public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
        }
    };

    private void goBack() {
        // A url containing "/home" anywhere, or ending in "login", finishes the activity at once;
        // otherwise the back key walks the WebView history and finishes when there is none.
        String url = getBinding().mWebView.getUrl();
        // 首页或登录页退出应用
        if (url.endsWith(LOGIN_URL) || url.contains(HOME_URL)) {
            finish();
        } else {
            if (getBinding().mWebView.canGoBack())
                getBinding().mWebView.goBack();
            else
                finish();
        }
    }

    /**
     * 同步请求视频播放凭证，失败时返回空字符串
     */
    private String getAliyunVideoInfo(String videoUrl) {
        // Blocking POST of CourseVideoUrl with the stored access token as a bearer header; any
        // Throwable, including a missing user, gives "".
        String result;
        try {
            RequestParams params = new RequestParams(HttpUtils.AddressUrl.GET_VIDEO_AUTH);
            params.addBodyParameter("CourseVideoUrl", videoUrl);
            params.addHeader("Authorization", "bearer " + UserManage.getInstance().getUserInfo().getAccess_token());
            result = x.http().postSync(params, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Tries to open the downloaded file as "application/msword"; from Nougat on it uses a
     * FileProvider Uri with a read grant, before that a plain file Uri.
     */
    DownloadManage.OnDownloadListener onDownloadListener = new DownloadManage.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(String savePath) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (AndroidUtils.isNougatOrLater()) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // getUriForFile throws if this authority does not match a declared provider or
                    // the path is outside its roots, which sends the flow to the fallback below.
                    uri = FileProvider.getUriForFile(H5WebActivity.this, "com.braravel.wayk.fileprovider", new File(savePath));

                } else {
                    uri = Uri.fromFile(new File(savePath));
                }
                intent.setDataAndType(uri, "application/msword");
                startActivity(intent);
                Toast.makeText(App.getApp(), "保存路径:" + savePath, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Reached when no viewer can be started or the Uri cannot be built; the user still
                // sees the save path in a dialog.
                Toast.makeText(App.getApp(), "下载成功!", Toast.LENGTH_SHORT).show();
                AlertDialog alertDialog = new AlertDialog.Builder(H5WebActivity.this).create();
                alertDialog.setMessage("保存路径:" + savePath);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        }

        @Override
        public void onDownloading(int progress) {
            //do nothing
        }

        @Override
        public void onDownloadFailed() {
            Toast.makeText(getApplication(), "下载出错", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 检查gps是否开启
     */
    AlertDialog mLocationDialog = null;

    private void checkGpsOpenState() {
        if (null == mLocationDialog) {
            // GPS off shows a prompt whose positive button opens location settings for
            // GPS_REQUEST_CODE; GPS on starts location straight away.
            boolean isGPSOPen = MapManage.isOpen(getApplication());
            if (!isGPSOPen) {
                mLocationDialog = new AlertDialog.Builder(getActivity()).create();
                mLocationDialog.setTitle("GPS未开启!");
                mLocationDialog.setButton(DialogInterface.BUTTON_POSITIVE, "去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                        mLocationDialog = null;
                    }
                });

                mLocationDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mLocationDialog = null;
                    }
                });

                mLocationDialog.show();
            } else {
                startBaiduLocation();
            }
        }
    }

    private void startBaiduLocation() {
        // One-shot: the first fix stops updates and is sent as strings, so a latitude of 31.2
        // reaches the page as {"latitude":"31.2",...} in onLocationCallback; errors while building
        // the JSON are swallowed.
        MapManage.getInstance().onStart(new MapManage.OnLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                MapManage.getInstance().onStop();
                JSONObject object;
                try {
                    object = new JSONObject();
                    object.put("latitude", String.valueOf(bdLocation.getLatitude()));
                    object.put("longitude", String.valueOf(bdLocation.getLongitude()));

                    setJavascriptData("javascript:onLocationCallback(" + object + ")");
                } catch (Exception e) {
                    System.out.print("");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the activity finishes only through goBack's
        // rules.
        goBack();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isMain = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMain = true;
    }

    //H5页面回调处理操作
    H5WebViiewModelCallBacks mH5WebViiewModelCallBacks = new H5WebViiewModelCallBacks() {


    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().remove(this);
        // Unregisters under the same isMainPager condition used for registration, because
        // unregistering a receiver that was never registered throws.
        if (isMainPager) {
            unregisterReceiver(receiver);
        }
        isMain = false;
        // The WebView is destroyed last, after the receiver that could still call reload on it has
        // been removed.
        getBinding().mWebView.destroy();
    }

    public void registerJpushAlias(String alias) {
        Log.i("jpush", "3333333");
        // Sets the push alias and tags first, then hands the same alias to the view model through
        // configAliasToHost.
        JPushManage.getManage().setAliasAndTags(alias);
        configAliasToHost(alias);
    }

    private void configAliasToHost(String alias) {
        getViewModel().setJpushAlias(alias);
    }
}
