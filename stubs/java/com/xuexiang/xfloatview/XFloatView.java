// Stand-in for XFloatView's float view base class (com.xuexiang.xfloatview), which no registry here serves.
// An overlay window through WindowManager: a subclass sets its content with setContentView(layoutId)
// (from its own constructor/init, so its fields are ready), finds views with findViewById; show() adds
// the window, dismiss() removes it.
package com.xuexiang.xfloatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class XFloatView {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private View mFloatRootView;
    private boolean mShowing;

    @SuppressWarnings("deprecation")
    public XFloatView(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected View setContentView(int layoutId) {
        mFloatRootView = LayoutInflater.from(mContext).inflate(layoutId, null);
        return mFloatRootView;
    }

    public Context getContext() {
        return mContext;
    }

    public View getFloatRootView() {
        return mFloatRootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mFloatRootView.findViewById(id);
    }

    /** Window position of the view's top-left corner, in pixels. */
    public void setWindowPosition(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mShowing) mWindowManager.updateViewLayout(mFloatRootView, mParams);
    }

    public void show() {
        if (mShowing || mFloatRootView == null) return;
        mWindowManager.addView(mFloatRootView, mParams);
        mShowing = true;
    }

    public void dismiss() {
        if (!mShowing) return;
        mWindowManager.removeView(mFloatRootView);
        mShowing = false;
    }

    public boolean isShow() {
        return mShowing;
    }
}
