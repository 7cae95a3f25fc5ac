/*
 * Plays one local media file full-screen in the Aliyun player view, using the path and title
 * passed through the intent by start. While the screen is open, the music service's floating
 * window is hidden and playback in the shared media manager is paused. The window is reloaded in
 * onDestroy, after the player view is destroyed. onResume and onStop are forwarded to the player
 * view so it follows the activity lifecycle.
 */
package com.braravel.wayk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.braravel.wayk.R;
import com.braravel.wayk.databinding.ActivityVideoPlayerBinding;
import com.braravel.wayk.media.QxyMusicService;
import com.cydadex.library.base.BaseActivity;
import com.cydadex.media.media.AliMediaManage;

public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerBinding> {
    //播放地址
    private String url = null;
    private String title = null;

    public static void start(Activity act, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(act, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen window flag hides the status bar while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initViews() {
        // This expects the extras written by start. An intent without extras would make
        // getExtras() return null here.
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        // aliyun player
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(url);
        builder.setTitle(title);
        AliyunLocalSource localSource = builder.build();
        getBinding().mVideoView.setLocalSource(localSource);
        // Playback begins as soon as the source is ready, and the view's download control is
        // turned off because the file is already local.
        getBinding().mVideoView.setAutoPlay(true);
        getBinding().mVideoView.setDownloadControl(false);
        getBinding().mVideoView.start();

        // The floating window is hidden and audio is paused so the video plays alone. onDestroy
        // reloads the window but does not resume the audio.
        QxyMusicService.Companion.getInstance().hideWindow();
        AliMediaManage.Companion.getInstance().getMediaOperation().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBinding().mVideoView.onDestroy();
        QxyMusicService.Companion.getInstance().reloadWindow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The activity's stop and resume are forwarded to the player view.
        getBinding().mVideoView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().mVideoView.onResume();
    }

    @Override
    protected void setListener() {

    }
}
