// Stand-in for the LiteAV demo module's com.tencent.liteav.demo.play.SuperPlayerView. A renderer, so no
// decoding: a FrameLayout that keeps the model it is asked to play, its play state (1 playing, 2 paused,
// 0 nothing loaded), its play mode (1 window, 2 full screen, 3 float) and a play clock in seconds that starts at
// the model's progressTime (else seekValue), stands still while the activity is paused, and reports the begin
// of playback on the main Looper. The model carries no duration, so the clock never reaches an end by itself;
// the finish listener is kept for that. A tap toggles play / pause, the back button reports
// onClickSmallReturnBtn, and the full-screen button (when shown) switches between modes 1 and 2.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();
        void onStopFullScreenPlay();
        void onClickFloatCloseBtn();
        void onClickSmallReturnBtn();
        void onStartFloatWindowPlay();
    }

    public interface OnVideoPlayFinishListener { void onFinished(); }

    public interface OnVideoPlayBeginListener { void onBegin(); }

    private static final int STATE_NONE = 0, STATE_PLAYING = 1, STATE_PAUSE = 2;
    private static final int MODE_WINDOW = 1, MODE_FULLSCREEN = 2, MODE_FLOAT = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView fullScreenButton;
    private OnSuperPlayerViewCallback callback;
    private OnVideoPlayFinishListener finishListener;
    private OnVideoPlayBeginListener beginListener;
    private SuperPlayerModel model;
    private int playState = STATE_NONE, playMode = MODE_WINDOW;
    private float position;
    private long startedAt;
    private boolean lifecyclePaused;

    public SuperPlayerView(Context context) { this(context, null); }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView back = button(context, "返回", Gravity.TOP | Gravity.START);
        back.setOnClickListener(v -> { if (callback != null) callback.onClickSmallReturnBtn(); });
        fullScreenButton = button(context, "全屏", Gravity.BOTTOM | Gravity.END);
        fullScreenButton.setOnClickListener(v -> requestPlayMode(playMode == MODE_FULLSCREEN ? MODE_WINDOW : MODE_FULLSCREEN));
        setOnClickListener(v -> {
            if (playState == STATE_PLAYING) { bank(); playState = STATE_PAUSE; }
            else if (playState == STATE_PAUSE) { playState = STATE_PLAYING; startedAt = SystemClock.uptimeMillis(); }
        });
    }

    private TextView button(Context context, String text, int gravity) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setPadding(24, 12, 24, 12);
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return b;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) { this.callback = callback; }
    public void setPlayFinishListener(OnVideoPlayFinishListener l) { finishListener = l; }
    public void setVideoPlayBeginListener(OnVideoPlayBeginListener l) { beginListener = l; }

    public void showFullScreenButton() { fullScreenButton.setVisibility(View.VISIBLE); }
    public void hiddenFullScreenButton() { fullScreenButton.setVisibility(View.GONE); }

    public void playWithModel(SuperPlayerModel model) {
        handler.removeCallbacksAndMessages(null);
        this.model = model;
        boolean playable = model != null && (!TextUtils.isEmpty(model.url) || !model.multiURLs.isEmpty()
                || (model.videoId != null && !TextUtils.isEmpty(model.videoId.fileId)));
        position = !playable ? 0 : model.progressTime > 0 ? model.progressTime : Math.max(0, model.seekValue);
        playState = playable ? STATE_PLAYING : STATE_NONE;
        lifecyclePaused = false;
        startedAt = SystemClock.uptimeMillis();
        if (playable) handler.post(() -> { if (beginListener != null) beginListener.onBegin(); });
    }

    private boolean clockRunning() { return playState == STATE_PLAYING && !lifecyclePaused; }

    private void bank() {
        position = getCurrentPlayTime();
        startedAt = SystemClock.uptimeMillis();
    }

    public float getCurrentPlayTime() {
        return clockRunning() ? position + (SystemClock.uptimeMillis() - startedAt) / 1000f : position;
    }

    public int getPlayState() { return playState; }
    public int getPlayMode() { return playMode; }

    public void requestPlayMode(int mode) {
        if (mode == playMode || mode < MODE_WINDOW || mode > MODE_FLOAT) return;
        int old = playMode;
        playMode = mode;
        if (callback == null) return;
        if (old == MODE_FULLSCREEN) callback.onStopFullScreenPlay();
        if (mode == MODE_FULLSCREEN) callback.onStartFullScreenPlay();
        else if (mode == MODE_FLOAT) callback.onStartFloatWindowPlay();
    }

    public void onPause() {
        if (clockRunning()) bank();
        lifecyclePaused = true;
    }

    public void onResume() {
        if (lifecyclePaused) startedAt = SystemClock.uptimeMillis();
        lifecyclePaused = false;
    }

    public void resetPlayer() {
        handler.removeCallbacksAndMessages(null);
        model = null;
        playState = STATE_NONE;
        position = 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (clockRunning()) bank();
        lifecyclePaused = true;
    }
}
