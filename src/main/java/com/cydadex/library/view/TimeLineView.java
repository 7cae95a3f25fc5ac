/*
 * Draws a grey vertical line down the middle of the view with a blue dot at its top, sized from
 * the screen density.
 */
package com.cydadex.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Decorative time line beside a timetable: a vertical line with a dot at its top.
 */
public class TimeLineView extends View {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(density);
        mDotPaint.setColor(Color.parseColor("#66C6EA"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        // The dot radius is 4dp but never wider than the view. At density 2 a view 6px wide gets
        // radius 3 instead of 8.
        float radius = Math.min(getWidth() / 2f, 4 * getResources().getDisplayMetrics().density);
        // The line starts at the dot's centre. The dot is drawn afterwards, so it covers the
        // line's top end.
        canvas.drawLine(cx, radius, cx, getHeight(), mLinePaint);
        canvas.drawCircle(cx, radius, radius, mDotPaint);
    }
}
