/*
 * Startup screen that asks for storage permissions, requires a one-time privacy agreement, then
 * runs an update check before opening H5WebActivity. Whatever the permission answer, a missing
 * privacy flag shows PrivacyDialog. Agreeing stores the flag and continues, and declining closes
 * the screen. initAuthentication waits two seconds when authentication is already stored, and
 * otherwise writes default webUrl, domain and authentication values. The web screen opens only
 * when the check reports no update, or when a later CancelUpdateEvent arrives. onPause shows a
 * warning when another package's activity is on top.
 */
package com.braravel.wayk.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.braravel.wayk.R;
import com.braravel.wayk.app.App;
import com.braravel.wayk.dialogs.PrivacyDialog;
import com.braravel.wayk.dialogs.ShareDialog;
import com.braravel.wayk.entity.CancelUpdateEvent;
import com.braravel.wayk.services.AppUpdateManage;
import com.cydadex.library.application.AppManager;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.prefs.SimplenessPreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LaunchActivity extends AppCompatActivity {

    private PrivacyDialog mPrivacyDialog = null;
    /**
     * Preference key holding whether the privacy dialog was accepted.
     */
    private final String PRIVACY="privacy";
    private final String QUXUEYUN = ".learning-platform.example";
    /**
     * Main-thread handler for the delayed update check; onDestroy clears it.
     */
    private Handler handler=new Handler();
    private RxPermissions mRxPermissions=null;
    // 系统的权限询问界面盖在上面时暂停是正常的，不算窗口被劫持
    private boolean isRequestingPermissions=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        mRxPermissions=new RxPermissions(LaunchActivity.this);
        isRequestingPermissions=true;
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>(){
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Cleared as soon as any answer arrives, so later pauses are checked
                        // again.
                        isRequestingPermissions=false;
                        // Both branches behave the same, so the permission answer does not change
                        // what follows.
                        if (aBoolean) {
                            // The flag defaults to false, so a first launch shows the privacy
                            // dialog.
                            boolean privacy = PreferenceUtils.getPrefBoolean(getApplication(), PRIVACY, false);
                            if (!privacy) {
                                mPrivacyDialog = new PrivacyDialog(LaunchActivity.this);
                                mPrivacyDialog.setOnPrivacyBtnClickListener(onPrivacyBtnClickListener);
                                mPrivacyDialog.show();
                                return;
                            }
                            initAuthentication();
                        }else{
                            boolean privacy = PreferenceUtils.getPrefBoolean(getApplication(), PRIVACY, false);
                            if (!privacy) {
                                mPrivacyDialog = new PrivacyDialog(LaunchActivity.this);
                                mPrivacyDialog.setOnPrivacyBtnClickListener(onPrivacyBtnClickListener);
                                mPrivacyDialog.show();
                                return;
                            }
                            initAuthentication();
                        }
                    }
                });

        // Tracked by AppManager and subscribed to EventBus for CancelUpdateEvent; onDestroy undoes
        // both.
        AppManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    private void testDialog(){
        ShareDialog shareDialog=new ShareDialog(this);
        shareDialog.showDialog(2,1,"这是一个分享","这个是分享内容","https://img2.baidu.com/it/u=1814268193,3619863984&fm=253&fmt=auto&app=138&f=JPEG?w=632&h=500","www.baidu.com");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityManager activityManager=(ActivityManager)App.getApp().getSystemService(App.ACTIVITY_SERVICE);
        // Only the top task matters here, so at most one entry is requested.
        List<ActivityManager.RunningTaskInfo> list=activityManager.getRunningTasks(1);
        // Pauses while finishing or during the permission request are expected and not checked.
        if(list!=null && !isFinishing() && !isRequestingPermissions){
            ComponentName componentName=list.get(0).topActivity;
            // Compared with the application id, ignoring case; any other package on top raises the
            // warning.
            if(!componentName.getPackageName().equalsIgnoreCase("com.abwxykt.wxyk")){
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("警告");
                builder.setPositiveButton("检测到窗口被劫持",null);
                builder.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending two-second check so it cannot open the web screen after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        onPrivacyBtnClickListener=null;
    }

    PrivacyDialog.OnPrivacyBtnClickListener onPrivacyBtnClickListener=new PrivacyDialog.OnPrivacyBtnClickListener() {
        @Override
        public void onNotAgree() {
            LaunchActivity.this.finish();
        }

        @Override
        public void onAgree() {
            App.getApp().initAll();
            // Stored before continuing so later launches skip the dialog.
            PreferenceUtils.setPrefBoolean(getApplication(),PRIVACY,true);
            initAuthentication();
        }
    };

    @Subscribe
    public void onMessage(CancelUpdateEvent cancelUpdateEvent) {
        // Posted by AppUpdateActivity when the update is cancelled or the download fails.
        if (cancelUpdateEvent != null) {
            SimplenessPreferenceUtils.setPrefString(this, "webUrl", ".learning-platform.example");
            SimplenessPreferenceUtils.setPrefString(this, "domain", "");
            SimplenessPreferenceUtils.setPrefBoolean(this, "authentication", true);
            Intent intent = new Intent(this, H5WebActivity.class);
            startActivity(intent);
            // Finishing waits 200 ms after starting the web screen, and the isDestroyed check
            // skips it if the activity is already gone.
            findViewById(R.id.viewLauncher).postDelayed(() -> {
                if(!this.isDestroyed()) {
                    this.finish();
                }
            }, 200L);
        }
    }


    private void initAuthentication() {
        // Runs before the update check in both branches below.
        App.getApp().initAll();
        boolean authentication = SimplenessPreferenceUtils.getPrefBoolean(LaunchActivity.this,"authentication",false);
        if(authentication){
            // Posted through handler after 2000 ms so onDestroy can cancel it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUpdateManage.getInstance().detection(getApplication(), new AppUpdateManage.OnCheckUPdateCompletedListener() {
                        @Override
                        public void onCompleted(boolean isUpdate) {
                            // When an update is found this screen stays open, and the flow
                            // continues through CancelUpdateEvent if the update is cancelled.
                            if(!isUpdate){
                                Intent intent = new Intent(LaunchActivity.this,H5WebActivity.class);
                                startActivity(intent);
                                LaunchActivity.this.finish();
                            }
                        }
                    });
                }
            },2000);

        }else{
            AppUpdateManage.getInstance().detection(getApplication(), new AppUpdateManage.OnCheckUPdateCompletedListener() {
                @Override
                public void onCompleted(boolean isUpdate) {
                    if(!isUpdate){
                        // Same defaults as onMessage, so the next launch takes the authenticated
                        // branch above.
                        SimplenessPreferenceUtils.setPrefString(LaunchActivity.this,"webUrl",".learning-platform.example");
                        SimplenessPreferenceUtils.setPrefString(LaunchActivity.this,"domain","");
                        SimplenessPreferenceUtils.setPrefBoolean(LaunchActivity.this,"authentication",true);
                        Intent intent = new Intent(LaunchActivity.this,H5WebActivity.class);
                        startActivity(intent);
                        LaunchActivity.this.finish();
                    }
                }
            });
        }
    }
}
