/*
 * Draws a row of time labels across the view's width for a span of LineInfo entries. setStart
 * stores the list, the index range and the time type, then requests a redraw. onDraw splits the
 * width into lineXCount columns and labels each column with a timestamp stepped evenly from the
 * startIndex time toward the endIndex time.
 */
package com.velverio.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velverio.main.bean.LineInfo;
import com.velverio.main.utils.DimenUtil;
import com.velverio.main.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeAxisView extends View {

    /**
     * Number of labels and also the number of equal columns the width is divided into.
     */
    private int lineXCount = 5;
    private List<LineInfo> klines = new ArrayList<>();
    RectF rectF = new RectF();
    Paint paint = new Paint();
    private int startIndex;
    private int endIndex;
    String timeType;
    Context context;

    public TimeAxisView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * startIndex and endIndex must be valid positions in klines, because drawTime reads both
     * directly. postInvalidate lets this be called from outside the UI thread.
     */
    public void setStart(List<LineInfo> klines, int startIndex, int endIndex, String timeType) {
        this.klines = klines;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.timeType = timeType;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTime(canvas);
    }

    private void drawTime(Canvas canvas) {
        // "1d" selects hour:minute labels. Any other type, or an empty or null one, keeps
        // month-day.
        String pattern = "MM-dd";
        if (!TextUtils.isEmpty(timeType)) {
            if (timeType.equals("1d")) {
                pattern = "HH:mm";
            } else {
                pattern = "MM-dd";
            }
        }
        rectF.set(0f, 0f, getWidth(),
                getHeight());
        paint.reset();
        paint.setColor(Color.parseColor("#FFB9AA9C"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8);

        paint.setTextSize(DimenUtil.sp2px(9.0f));
        // For example, a width of 500 gives columns 100 pixels wide.
        float spaceX = (rectF.right - rectF.left) / lineXCount;
        // Returning on an empty list avoids the get calls below.
        if (klines.size() <=0 ){
            return;
        }
        // For example, a start of 1000 and an end of 6000 with 5 labels gives a step of 1000.
        // Casting to int drops any fraction.
        long step = (int) ((klines.get(endIndex).getUpdate_time_x() - klines.get(startIndex).getUpdate_time_x()) / (this.lineXCount*1.0f));
        Log.e("sdfs",klines.get(endIndex).getUpdate_time_x()+"时间============="+ klines.get(startIndex).getUpdate_time_x());
        for (int i = 0; i < lineXCount; i++) {
            LineInfo startKline = klines.get(startIndex);
            paint.setTextAlign(Paint.Align.LEFT);
            // The width of the start+i*step text becomes the label's extra x offset within its
            // column.
            float textLength = paint.measureText(getTimeString(startKline.getUpdate_time_x()+i*step,pattern));
            // Label i shows the time at the end of its step, start + (i+1)*step, so the last label
            // lands on the endIndex time.
            String date = getTimeString(startKline.getUpdate_time_x()+(i+1)*step,pattern);
            canvas.drawText(date,
                    rectF.left + i * spaceX + textLength,
                    DimenUtil.dip2px(7.0f, context), paint);
        }

    }

    private String getTimeString(long timeStamp, String pattern) {
        // Timestamps are taken as seconds and multiplied by 1000 to get milliseconds.
        return TimeUtils.millis2String(timeStamp * 1000, new SimpleDateFormat(pattern));
    }

    /**
     * Only the one-argument constructor calls this.
     */
    private void init() {

    }
}
