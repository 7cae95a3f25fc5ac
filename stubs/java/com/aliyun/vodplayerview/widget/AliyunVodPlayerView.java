// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview.widget.AliyunVodPlayerView): a FrameLayout
// around the stand-in AliyunVodPlayer. It keeps the source, the control flags and the listeners, starts on
// prepare when auto play is on, reports progress with the player state every second while playing (and once on
// each change), pauses / resumes with the activity, toggles play on a tap when controls are enabled, and shows
// a download button (when download control is on) that reports a Download click to the view-click listener.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {

    public enum PlayViewType { Download }

    public interface OnOrientationChangeListener { void orientationChange(boolean from, AliyunScreenMode currentMode); }

    public interface OnPlayerViewClickListener { void onClick(AliyunScreenMode screenMode, PlayViewType viewType); }

    public interface OnPlayerProgressListener { void progress(int progress, IAliyunVodPlayer.PlayerState playerState); }

    public interface OnBackClickListener { void onClick(); }

    private final AliyunVodPlayer player;
    private final TextView downloadButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::reportProgress;
    private IAliyunVodPlayer.OnPreparedListener onPrepared;
    private IAliyunVodPlayer.OnCompletionListener onCompletion;
    private OnOrientationChangeListener orientationListener;
    private OnPlayerViewClickListener viewClickListener;
    private OnPlayerProgressListener progressListener;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private IAliyunVodPlayer.PlayerState reportedState;
    private boolean autoPlay, controlBarCanShow = true, playerControl = true, downloadControl, resumeOnResume,
            watchScreen, destroyed;

    public AliyunVodPlayerView(Context context) { this(context, null); }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        // No surface or video view is added here, so unlike the real view nothing of the video is
        // drawn; the only child is the download button.
        player = new AliyunVodPlayer(context);
        player.setOnPreparedListener(() -> {
            if (autoPlay) player.start();
            if (onPrepared != null) onPrepared.onPrepared();
            reportProgress();
        });
        player.setOnCompletionListener(() -> {
            if (onCompletion != null) onCompletion.onCompletion();
            reportProgress();
        });
        player.setOnErrorListener((code, extra, msg) -> reportProgress());
        downloadButton = new TextView(context);
        downloadButton.setText("下载");
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setPadding(24, 12, 24, 12);
        downloadButton.setOnClickListener(v -> {
            if (viewClickListener != null) viewClickListener.onClick(screenMode, PlayViewType.Download);
        });
        addView(downloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A tap here toggles play directly; the real view's gestures show or hide its control bar
        // on a single tap.
        setOnClickListener(v -> {
            if (!playerControl) return;
            if (player.isPlaying()) pause(); else start();
        });
        updateControls();
    }

    public void setAuthInfo(AliyunPlayAuth auth) { destroyed = false; player.prepareAsync(auth); reportProgress(); }

    public void setLocalSource(AliyunLocalSource source) { destroyed = false; player.prepareAsync(source); reportProgress(); }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) { onPrepared = l; }
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) { onCompletion = l; }
    public void setOrientationChangeListener(OnOrientationChangeListener l) { orientationListener = l; }
    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener l) { viewClickListener = l; }
    public void setOnPlayerProgressListener(OnPlayerProgressListener l) { progressListener = l; }

    public boolean isControlBarCanShow() { return controlBarCanShow; }
    public void setControlBarCanShow(boolean can) { controlBarCanShow = can; updateControls(); }
    public void setEnabledPlayerControl(boolean enabled) { playerControl = enabled; updateControls(); }
    public void setDownloadControl(boolean enabled) { downloadControl = enabled; updateControls(); }

    private void updateControls() {
        downloadButton.setVisibility(downloadControl && controlBarCanShow && playerControl ? View.VISIBLE : View.GONE);
    }

    public void start() { player.start(); reportProgress(); }

    public void pause() { player.pause(); reportProgress(); }

    public void seekTo(int position) { player.seekTo(position); reportProgress(); }

    public int getCurrentPosition() { return (int) player.getCurrentPosition(); }

    /**
     * This only stores the mode and tells the listener; the real view also turns the activity and
     * resizes itself to fill or leave the screen.
     */
    public void changeScreenMode(AliyunScreenMode mode) {
        if (mode == null || mode == screenMode) return;
        screenMode = mode;
        if (orientationListener != null) orientationListener.orientationChange(false, mode);
    }

    /** Turning the device would switch the screen mode; the stand-in has no sensor, so this keeps the flag only. */
    public void startWatchScreen() { watchScreen = true; }
    public void stopWatchScreen() { watchScreen = false; }

    public void onStop() {
        resumeOnResume = player.isPlaying();
        pause();
    }

    public void onResume() {
        if (resumeOnResume) start();
        resumeOnResume = false;
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacks(tick);
        player.release();
    }

    private void reportProgress() {
        handler.removeCallbacks(tick);
        if (destroyed) return;
        IAliyunVodPlayer.PlayerState state = player.getPlayerState();
        if (progressListener != null && (state == IAliyunVodPlayer.PlayerState.Started || state != reportedState)) {
            progressListener.progress(getCurrentPosition(), state);
        }
        reportedState = state;
        if (state == IAliyunVodPlayer.PlayerState.Started) handler.postDelayed(tick, 1000);
    }
}
