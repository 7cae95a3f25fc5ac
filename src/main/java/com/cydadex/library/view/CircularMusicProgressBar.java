/*
 * onDraw clips the image to an inner circle and rotates it by mAngle. It then draws a full
 * background ring and a progress arc whose sweep is mValue percent of 360 degrees. setValue clamps
 * the value and redraws. rotate builds one endlessly repeating ValueAnimator on first use; its
 * updates set mAngle and redraw. The angle survives a stop, so the next start resumes from it, and
 * detaching from the window cancels the animator.
 */
package com.cydadex.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * Round cover image of the floating music menu with a play progress ring around it. setValue takes
 * the progress in percent; rotate(true) spins the cover while playing, rotate(false) stops it where
 * it is.
 */
public class CircularMusicProgressBar extends AppCompatImageView {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mArcRect = new RectF();
    /**
     * Ring thickness in pixels, 3 dp (9 px at density 3). It is used for both strokes and to
     * shrink the image clip.
     */
    private final float mRingWidth;
    private float mValue = 0;
    private float mAngle = 0;
    private ValueAnimator mRotateAnimator;

    public CircularMusicProgressBar(Context context) {
        this(context, null);
    }

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularMusicProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
        mRingWidth = 3 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(Color.parseColor("#DDDDDD"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRingWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#66C6EA"));
    }

    public void setValue(int value) {
        // Clamped to 0..100: 150 draws a full arc and -5 draws none.
        mValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void rotate(boolean rotate) {
        if (rotate) {
            if (mRotateAnimator == null) {
                mRotateAnimator = ValueAnimator.ofFloat(0f, 360f);
                // One full turn every 10 seconds at constant speed, repeated without end.
                mRotateAnimator.setDuration(10000);
                mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mRotateAnimator.setInterpolator(new LinearInterpolator());
                mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mAngle = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
            }
            if (!mRotateAnimator.isStarted()) {
                // Seeks to the stored angle before starting, so a resumed spin continues where it
                // stopped; at 90 degrees that is 2500 ms into the 10000 ms cycle.
                mRotateAnimator.setCurrentPlayTime((long) (mAngle / 360f * mRotateAnimator.getDuration()));
                mRotateAnimator.start();
            }
        } else if (mRotateAnimator != null) {
            // cancel stops updates without resetting mAngle, so the cover holds its current angle.
            mRotateAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRotateAnimator != null) {
            // Cancels the repeating animator so it stops invalidating a view that has left the
            // window.
            mRotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The ring's centre line sits half a stroke inside the edge, so the whole stroke fits in
        // the view.
        float radius = Math.min(cx, cy) - mRingWidth / 2f;
        mClipPath.reset();
        // The image clip is half a stroke smaller again, ending at the ring's inner edge so the
        // ring does not cover the picture.
        mClipPath.addCircle(cx, cy, radius - mRingWidth / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        // The rotation is inside save/restore, so only the image turns and the ring and arc are
        // drawn unrotated.
        canvas.rotate(mAngle, cx, cy);
        super.onDraw(canvas);
        canvas.restore();
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        // An angle of -90 starts the arc at the top; each percent is 3.6 degrees, so 25 sweeps 90
        // degrees clockwise.
        canvas.drawArc(mArcRect, -90, mValue * 3.6f, false, mProgressPaint);
    }
}
