/*
 * Floating window view for audio. It inflates its layout, places itself near the screen's right
 * edge, and exposes its progress ring and a root-wide click hook for the player code to drive.
 */
package com.braravel.wayk.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.braravel.wayk.R;
import com.cydadex.library.view.CircularMusicProgressBar;
import com.xuexiang.xfloatview.XFloatView;

/**
 * 音频悬浮窗：圆形封面带播放进度环，点击打开播放页
 */
public class WindowFloatingMusicMenu extends XFloatView {

    private final CircularMusicProgressBar circularMusicProgressBar;

    public WindowFloatingMusicMenu(Context context) {
        super(context);
        setContentView(R.layout.window_floating_music_menu);
        circularMusicProgressBar = findViewById(R.id.mCircularMusicProgressBar);
        // 默认停靠在屏幕右侧偏下
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // x is the screen width minus 72dp and y is two thirds of the height. At 1080×1920 with
        // density 3, that is (864, 1280).
        setWindowPosition(dm.widthPixels - (int) (72 * dm.density), dm.heightPixels * 2 / 3);
    }

    public CircularMusicProgressBar getCircularMusicProgressBar() {
        return circularMusicProgressBar;
    }

    public void setOnFloatViewClickListener(View.OnClickListener listener) {
        // The listener is set on the whole float root, so a tap anywhere on the window triggers
        // it.
        getFloatRootView().setOnClickListener(listener);
    }
}
