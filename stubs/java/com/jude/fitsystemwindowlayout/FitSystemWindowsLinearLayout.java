// Stand-in for FitSystemWindowsLinearLayout (com.jude.fitsystemwindowlayout), which no registry here serves.
// A LinearLayout that pads its top by the status bar inset it is given and paints that strip in the
// status bar colour.
package com.jude.fitsystemwindowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class FitSystemWindowsLinearLayout extends LinearLayout {
    private final Paint mPaint = new Paint();
    private final int mBaseTop;
    private int mInsetTop;

    public FitSystemWindowsLinearLayout(Context context) {
        this(context, null);
    }

    public FitSystemWindowsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseTop = getPaddingTop();
        mPaint.setColor(0);
        setWillNotDraw(false);
    }

    public void setStatusBarColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        mInsetTop = insets.getSystemWindowInsetTop();
        setPadding(getPaddingLeft(), mBaseTop + mInsetTop, getPaddingRight(), getPaddingBottom());
        return insets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mInsetTop > 0) canvas.drawRect(0, 0, getWidth(), mInsetTop, mPaint);
    }
}
