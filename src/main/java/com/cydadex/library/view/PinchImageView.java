/*
 * Shows an image through a matrix built from two parts: a base that fits the picture centred in
 * the view, and a user part that the scale and gesture detectors change. Each change goes through
 * applyMatrix, which combines the two parts, shifts the user part so the picture stays centred or
 * edge-aligned, and sets the result. A new drawable or a new view size throws the user part away.
 * Touch handling tells the parent whether it may intercept.
 */
package com.cydadex.library.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView of the image viewer: the picture is fitted to the view, pinched to zoom (1x to 4x),
 * dragged while zoomed and double tapped to switch between 1x and 2x. At 1x a parent pager swipes.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    /**
     * The fit-centre mapping of the drawable into the view, rebuilt by resetMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user zoom and pan, applied after the base. Its x scale is the zoom level that getScale
     * reports.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the factor so the resulting zoom stays within 1 to MAX_SCALE. At 3.5x a
                // detector factor of 1.5 becomes 4/3.5, which lands exactly on 4x. At 1x a factor
                // of 0.8 becomes 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated here. At 1x applyMatrix recentres the picture, so the drag has no
                // lasting effect.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Targets 1x when zoomed and 2x otherwise; the 0.01 margin absorbs float error.
                // From 3x the factor is 1/3.
                float factor = (getScale() > 1.01f ? 1f : 2f) / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onTouchEvent consumes every event, so the click has to be raised here for click
                // listeners to run.
                return performClick();
            }
        });
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Both gestures scale by equal factors on x and y, so the x scale stands for both axes.
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // called by the super constructor too, before the matrices exist
        if (mSuppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base depends on the view size, so any zoom is dropped along with it.
        resetMatrix();
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        mSuppMatrix.reset();
        // The base is identity when the drawable has no measurable size or the view is not laid
        // out yet.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            mBaseMatrix.reset();
        } else {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Sets base x zoom as the image matrix, keeping the picture centred when smaller than the view
     * and its edges on the view's edges when larger.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            // The correction is folded into the user matrix, so the next gesture starts from the
            // corrected position.
            mSuppMatrix.postTranslate(delta(mRect.left, mRect.right, getWidth()), delta(mRect.top, mRect.bottom, getHeight()));
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        setImageMatrix(mDrawMatrix);
    }

    private static float delta(float start, float end, int size) {
        // Content no larger than the view is centred. With size 1000, start 100 and end 700 the
        // result is 200 - 100 = 100, which moves the content to 200..800.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event. Pan and taps are fed only while no pinch is
        // running, so a pinch does not also drag.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        if (getParent() != null) {
            // The parent, for example a pager, may intercept only at 1x with a single finger.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }
}
