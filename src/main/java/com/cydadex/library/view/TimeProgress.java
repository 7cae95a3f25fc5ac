/*
 * Draws a 0–24 hour timeline: a red bar along the top, a tick and hour label at every even hour,
 * and a yellow segment over the span given to progress. progress stores two "H:M" strings and
 * invalidates the view. onDraw reads them on the next pass, so the segment appears only once both
 * are non-empty. onMeasure and onDraw rely on the dp-based sizes that initPaint computes, and
 * every constructor calls it first.
 */
package com.cydadex.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cydadex.library.utils.DisplayUtil;

public class TimeProgress extends View {


    private Paint backgroundPaint;
    private Paint scalePaint;
    private Paint numPaint;
    private Paint progressPaint;
    private int backgroundSize=0;
    private String startTime;
    private String endTime;

    private int scaleSize=0;
    private int numSize=0;


    public TimeProgress(Context context) {
        super(context);
        initPaint();
    }

    public TimeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TimeProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Sizes are converted from dp once here and reused by onDraw and onMeasure; the progress
     * stroke is 3 px thicker than the red bar so it fully covers it.
     */
    private void initPaint(){
        backgroundPaint=new Paint();
        backgroundSize= DisplayUtil.dip2px(getContext(),15);
        backgroundPaint.setStrokeWidth(backgroundSize);
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        scalePaint=new Paint();
        scaleSize=DisplayUtil.dip2px(getContext(),10);
        scalePaint.setTextSize(scaleSize);
        scalePaint.setColor(Color.GRAY);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setAntiAlias(true);

        numPaint=new Paint();
        numSize=DisplayUtil.dip2px(getContext(),10);
        numPaint.setTextSize(numSize);
        numPaint.setColor(Color.GRAY);
        numPaint.setStyle(Paint.Style.FILL);
        numPaint.setAntiAlias(true);

        progressPaint=new Paint();
        progressPaint.setStrokeWidth(backgroundSize+3);
        progressPaint.setColor(Color.YELLOW);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    //起始时间
    public void progress(String start,String end){
        // Only stores the strings, so malformed input fails later, inside onDraw, when it is
        // parsed.
        startTime=start;
        endTime=end;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawLine(DisplayUtil.dip2px(getContext(),8),0,getWidth()-DisplayUtil.dip2px(getContext(),8),0,backgroundPaint);
        int count=25;
        // Each hour gets width/25 px by integer division, e.g. a 1000 px view gives 40 px per
        // hour; the loop runs 0..25 but only even hours draw, so labels go 0, 2 … 24.
        int propertionX=getWidth()/count;
        for(int i=0;i<=count;i++){
            if(i%2==0){
                //画竖线
                int lineLength=(int)scalePaint.measureText("|");
                int startLineX=propertionX*i;
                canvas.drawText("|",startLineX+DisplayUtil.dip2px(getContext(),8),backgroundSize+10,scalePaint);

                //画数字
                int numCenter=(int)numPaint.measureText(i+"")/2-lineLength;
                canvas.drawText(i+"",startLineX+DisplayUtil.dip2px(getContext(),8)-(lineLength+numCenter),backgroundSize+10+10+scaleSize,numPaint);
            }
        }

        if (!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){

            // Each string needs at least one ":", otherwise reading index 1 throws.
            String[] start =startTime.split(":");
            String[] end   =endTime.split(":");

            // For "9:30" on a 1000 px view, startX = 8dp + 30/60*40 + 9*40 = 8dp + 380 px; minutes
            // are floats so partial hours land between ticks.
            int startH=Integer.parseInt(start[0]);//时
            float startM=Integer.parseInt(start[1]);//分
            int endH=Integer.parseInt(end[0]);//时
            float endM=Integer.parseInt(end[1]);//分

            //起始位置
            float startX=DisplayUtil.dip2px(getContext(),8)+(startM/60)*propertionX+(startH*propertionX);
            //终点位置
            float endX=DisplayUtil.dip2px(getContext(),8)+(endM/60)*propertionX+(endH*propertionX);
            //画进度
            canvas.drawLine(startX,0,endX,0,progressPaint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height stacks a 10 px gap, the bar, 20 px of text spacing, the tick text size and the
        // label text size.
        setMeasuredDimension(widthMeasureSpec,10+backgroundSize+20+scaleSize+numSize);
    }
}
