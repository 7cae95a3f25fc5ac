/*
 * Shows an update prompt built from the AppUpdate passed in the launching intent, downloads the
 * new APK on request and hands it to the installer. The update button hides the buttons, shows the
 * progress bar and starts DownloadManage. Download progress drives the bar. A failed download
 * posts CancelUpdateEvent and closes the screen, and a finished one stores savePath and runs the
 * install-permission check. When AndroidUtil.IsO() is true and install permission is missing, a
 * dialog sends the user to system settings. onResume repeats the check once savePath is set, so
 * returning from settings continues the install.
 */
package com.braravel.wayk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.braravel.wayk.R;
import com.braravel.wayk.app.App;
import com.braravel.wayk.download.DownloadManage;
import com.braravel.wayk.entity.AppUpdate;
import com.braravel.wayk.entity.CancelUpdateEvent;
import com.braravel.wayk.services.AppUpdateManage;
import com.braravel.wayk.utils.FileUtils;
import com.braravel.wayk.views.FlikerProgressBar;
import com.cydadex.library.application.AppManager;
import com.cydadex.library.utils.AndroidUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * APP更新提示界面
 */
public class AppUpdateActivity extends AppCompatActivity {

    /**
     * Request code passed with the unknown-sources settings intent.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;
    private AppUpdate mAppUpdate=null;
    private TextView textUpdateContent=null;
    private Button btnCancel=null, btnNow=null;
    private FlikerProgressBar mFlikerProgressBar = null;

    /**
     * 跳转本页面
     * @param context
     * @param appUpdate
     */
    public static void start(Context context, AppUpdate appUpdate){
        Intent intent = new Intent();
        // NEW_TASK lets callers pass a non-activity Context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // onCreate reads this back with getParcelable under the same key, so the AppUpdate must
        // travel as a Parcelable.
        intent.putExtra("updateEntity",appUpdate);
        intent.setClass(context, AppUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.app_update_layout);

        //清空标题
        setTitle("");
        // Depends on the extra supplied by start(); without it there is no AppUpdate for onInit to
        // read.
        mAppUpdate = getIntent().getExtras().getParcelable("updateEntity");

        findViews();
    }

    /**
     * 初始化控件
     * */
    private void findViews(){
        //提示内容
        textUpdateContent = (TextView)findViewById(R.id.textUpdateText);
        mFlikerProgressBar = (FlikerProgressBar)findViewById(R.id.mFlikerProgressBar);
        //暂不更新
        btnCancel = (Button)findViewById(R.id.btnNoUpdate);
        //立即更新
        btnNow = (Button)findViewById(R.id.btnUpdate);

        btnCancel.setOnClickListener(mClickListener);
        btnNow.setOnClickListener(mClickListener);

        // Runs after the views are found because it writes into textUpdateContent and btnCancel.
        onInit();
    }


    /**
     * 初始化控件内容
     * */
    private void onInit(){
        String updateText=mAppUpdate.getDescribe();
        // An empty description leaves the layout's own text in place.
        if(!TextUtils.isEmpty(updateText)){
            textUpdateContent.setText(updateText);
        }
        // Force value 1 removes the divider and the cancel button, leaving update as the only
        // choice.
        if(mAppUpdate.getForce()==1){
            findViewById(R.id.line).setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
    }

    //实现OnClickListener接口
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int idButton = v.getId();
            switch (idButton){
                case R.id.btnNoUpdate:
                    // Subscribers such as LaunchActivity.onMessage react to this by opening the
                    // web screen without updating.
                    EventBus.getDefault().post(new CancelUpdateEvent());
                    AppUpdateActivity.this.finish();
                    break;
                case R.id.btnUpdate:
                    findViewById(R.id.linearButton).setVisibility(View.GONE);
                    findViewById(R.id.linearProgress).setVisibility(View.VISIBLE);
                    // The APK is always saved as downloads/qxy.apk under the cache files
                    // directory, so each download reuses that one path.
                    File file = new File(FileUtils.getCacheFilesDir(App.getApp(), "downloads"),"qxy.apk");
                    DownloadManage.getInstance().start(mAppUpdate.getUrl(),file.getPath(), onDownloadListener);
                    break;
            }
        }
    };

    DownloadManage.OnDownloadListener onDownloadListener=new DownloadManage.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(String path) {
            // Stored before the check so onResume can run it again after the user comes back from
            // settings.
            savePath =path;
            checkApkInstallPermission();
        }

        @Override
        public void onDownloading(int progress) {
            mFlikerProgressBar.setProgress(progress);
        }

        @Override
        public void onDownloadFailed() {
            // Handled the same way as cancelling: the subscriber opens the web screen and this
            // prompt closes.
            EventBus.getDefault().post(new CancelUpdateEvent());
            AppUpdateActivity.this.finish();
            Toast.makeText(getApplication(),"更新出错",Toast.LENGTH_SHORT).show();
        }
    };

    private void startInstallPermissionSettingActivity(Activity activity) {
        // A null activity does nothing; otherwise the system screen opens where this package can
        // be allowed to install apps.
        if(activity==null)
            return;
        Uri packageURI = Uri.parse("package:"+ getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent,REQUEST_CODE_APP_INSTALL);
    }

    private boolean isHasInstallPermissionWithO(Context context){
        if(context==null){
            return false;
        }
        // Reports whether this package may currently request package installs.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Path of the downloaded APK; it stays empty until onDownloadSuccess, which is what lets
     * onResume re-run the check.
     */
    String savePath;

    private void checkApkInstallPermission(){
            // Without permission, a dialog that cannot be cancelled offers settings or quitting,
            // and the install waits for onResume.
            if (AndroidUtil.IsO() && !isHasInstallPermissionWithO(getApplication())) {
                AlertDialog dialog=new AlertDialog.Builder(this).create();
                dialog.setMessage("请选择"+getString(R.string.app_name)+"安装应用权限!");
                dialog.setCancelable(false);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startInstallPermissionSettingActivity(AppUpdateActivity.this);
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Declining closes every activity tracked by AppManager and then this one.
                        AppManager.getInstance().killAllActivity();
                        AppUpdateActivity.this.finish();
                    }
                });
                dialog.show();
                return;
            }

            // With permission, the other tracked activities close before the installer opens.
            AppManager.getInstance().killAllActivity();
            AppUpdateManage.install(this, savePath);
            AppUpdateActivity.this.finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from settings, the check installs if permission was granted and shows the
        // dialog again if not.
        if(!TextUtils.isEmpty(savePath)){
            checkApkInstallPermission();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the event means only the on-screen buttons can leave the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) //屏蔽返回键
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
