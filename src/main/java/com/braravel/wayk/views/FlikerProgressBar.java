/*
 * Custom view that draws a track, fills it from the left in proportion to progress, and centers
 * the progress text on top. setProgress clamps the value and triggers a redraw, and onDraw paints
 * all three layers each time.
 */
package com.braravel.wayk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条：圆角条按进度填充，中间显示“下载中 n%”，完成时显示“下载完成”
 */
public class FlikerProgressBar extends View {

    /**
     * One paint and one rect are reused for every layer, and their colors and right edge are reset
     * before each draw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int progress = 0;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the text follows the user's font size setting.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamps into 0..100. For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public String getProgressText() {
        return progress >= 100 ? "下载完成" : "下载中 " + progress + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives the bar fully rounded ends.
        float r = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // Only the right edge shrinks. With width 300 and progress 40, the fill ends at 120.
        mRect.right = getWidth() * progress / 100f;
        mPaint.setColor(Color.parseColor("#3072F6"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.parseColor("#222222"));
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the text sits in the vertical middle.
        canvas.drawText(getProgressText(), getWidth() / 2f, getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
