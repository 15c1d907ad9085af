/*
 * Draws a price line chart with a gradient-filled area under the line and, optionally, a label for
 * the last price. setData stores a list of LineInfo and requests a redraw. onDraw scales each
 * price between a rounded minimum and maximum onto the view height, builds linePath and then
 * fillPath from it, and paints the fill, the line and the tip in that order. The style setters
 * swap the three color strings that onDraw parses on every draw, while the paint and paths are
 * created once in init and reset and reused on each draw.
 */
package com.velverio.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velverio.main.R;
import com.velverio.main.bean.LineInfo;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.DimenUtil;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class ChartView extends View {

    /**
     * Kept for the DimenUtil.dip2px conversions in onDraw.
     */
    Context   context;
    /**
     * Set to the full view bounds on each draw; its bottom also serves as the height used to scale
     * prices to y.
     */
    RectF     rectF;
    Paint     p;
    Path      linePath;
    Path      fillPath;
    /**
     * When this is null or empty, onDraw returns right after resetting the paths, so nothing is
     * drawn.
     */
    List<LineInfo> dataList = null;
    /**
     * Color strings parsed by Color.parseColor in onDraw: lineColor for the stroke and tip,
     * shawStart and shawEnd for the two ends of the fill gradient. The defaults equal those set by
     * setGreenStyle.
     */
    private String lineColor    =  "#08A072";
    private String shawStart    = "#703CBAA0";
    private String shawEnd      = "#00101725";
    /**
     * Read only in onDraw, and setShowTip does not request a redraw, so a change shows on the next
     * draw.
     */
    private boolean isShowTip   = false;

    public ChartView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        init();
    }

    /**
     * The list is stored, not copied, and postInvalidate allows this to be called off the UI
     * thread.
     */
    public void setData(List<LineInfo> dataList) {

        this.dataList = dataList;
        postInvalidate();
    }

    /**
     * Every constructor calls this, so the reused drawing objects are never null in onDraw.
     */
    private void init() {
        rectF = new RectF();
        p = new Paint();
        linePath = new Path();
        fillPath = new Path();
    }

    /**
     * Each style setter replaces all three color strings together and schedules a redraw, so the
     * line, gradient and tip share one palette.
     */
    public void setGreenStyle() {
        lineColor    =  "#08A072";
        shawStart    = "#703CBAA0";
        shawEnd      = "#00101725";

        postInvalidate();
    }

    public void setBlueStyle() {
        lineColor    =  "#FF45A3EA";
        shawStart    = "#8045A3EA";
        shawEnd      = "#0045A3EA";

        postInvalidate();
    }

    public void setRedStyle() {
        lineColor    =  "#F84E3D";
        shawStart    = "#758D4444";
        shawEnd      = "#0CC43A34";

        postInvalidate();
    }

    public void setYellowStyle() {
        lineColor    =  "#FFD48532";
        shawStart    = "#FFD48532";
        shawEnd      = "#00D48532";

        postInvalidate();
    }
    public boolean isShowTip() {
        return isShowTip;
    }

    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn from the list in place when the draw starts, so a setData from another thread
        // takes effect on the next draw.
        List<LineInfo> dataList = this.dataList;
        rectF.set(0, 0, getWidth(), getHeight());
        //重置路径
        linePath.reset();
        fillPath.reset();

        if (dataList == null) {
            return;
        }
        if (dataList.size() <= 0) {
            return;
        }

        // max is the price of the element Collections.max picks by LineInfo's ordering, rounded
        // up; min comes from Collections.min and is truncated toward zero. For example, prices
        // from 10.4 to 22.3 give min 10 and max 23.
        int    max = (int) Math.ceil(Collections.max(dataList).getPrice());        //最大值
        int    min = (int) Collections.min(dataList).getPrice();        //最小值

        // Round max up so that max - min is a multiple of 6. For example, min 10 and max 23 give a
        // span of 13, so max becomes 28 and the span becomes 18. max has already been rounded up
        // and min truncated to int, so the line stays inside these bounds.
        int mod = (max - min)  % 6;

        if(mod != 0){
            max = max + (6 -mod);
        }

        Log.e("maxmin==","max======"+max + "===min========"+min);
        // Stop before any drawing when a price is not positive. A zero span would make divisor
        // zero, so a single point or a flat line whose price is whole ends here too.
        if (Collections.min(dataList).getPrice() <= 0 || max <= 0 || max == min) {
            return;
        }
        double minPrice = min;
        // The span as a decimal string, which every ArithUtils.div call below takes.
        String  divisor = ArithUtils.sub(max, minPrice);


        // The line ends 6 dp short of the right edge, so the 12 dp tip icon drawn later is
        // centered on the last point.
        float                         maxX    = rectF.width() - DimenUtil.dip2px(6, context);//最大的X轴
        double slotWidth = Double.valueOf(ArithUtils.div(maxX, dataList.size()));    //每份的间隔

        p.setColor(Color.parseColor(lineColor));
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(DimenUtil.dip2px(2, context));

        for (int i = 0; i < dataList.size(); i++) {
            LineInfo point = dataList.get(i);

            // With a single point only this branch runs, so fillPath stays empty and the line is a
            // lone moveTo.
            if (i==0){
                String dividend = ""+ (point.getPrice()-minPrice);

                // y is bottom minus the price's share of the span times the height, so min lands
                // at the bottom and max at the top. For example, min 10, max 28, price 19 and a
                // height of 180 give 0.5 of 180, so y is 90.
                float y = rectF.bottom - Float.parseFloat(ArithUtils.mul(ArithUtils.div(dividend, divisor), ""+rectF.bottom));

                linePath.moveTo(0, y);//起始点
            }else if(i == dataList.size()-1){
                String dividend = ""+ (point.getPrice()-minPrice);
                float y = rectF.bottom - Float.parseFloat(ArithUtils.mul(ArithUtils.div(dividend, divisor), ""+rectF.bottom));

                linePath.lineTo(maxX, y);             //最大的X轴

                // The fill path is only built at the last point, once linePath is complete. It copies
                // the line, drops to the bottom and returns to the left edge, so the area under
                // the curve is closed.
                fillPath.addPath(linePath);
                fillPath.lineTo(maxX, rectF.bottom);

                fillPath.lineTo(rectF.left, rectF.bottom);
                fillPath.close();                       //关闭曲线
            }else {
                // The first point sits at x 0 and the last at maxX, and the points between are
                // offset by half a slot. For example, maxX 300 and 5 points give slotWidth 60, so
                // i = 1 lands at x 90.
                float x = (float) ((i + 0.5f) * slotWidth);
                String dividend = ""+ (point.getPrice()-minPrice);
                float y = rectF.bottom - Float.parseFloat(ArithUtils.mul(ArithUtils.div(dividend, divisor), ""+rectF.bottom));
                linePath.lineTo(x, y);
            }
        }

        p.setAntiAlias(true);
        p.setStrokeWidth(0);
        canvas.save();
        // save and restore limit the clip to the fill and line only.
        canvas.clipRect(rectF);

        // The gradient runs vertically from half the height to the bottom; CLAMP keeps shawStart
        // over the upper half.
        LinearGradient linearGradient = new LinearGradient(rectF.right / 2, rectF.bottom / 2, rectF.right / 2, rectF.bottom
                , Color.parseColor(shawStart), Color.parseColor(shawEnd), Shader.TileMode.CLAMP); //使用渐变填充曲线下方区域

        p.setStyle(Paint.Style.FILL);

        p.setShader(linearGradient);

        canvas.drawPath(fillPath, p);


        // The shader is cleared before stroking, otherwise the line would be painted with the
        // gradient instead of lineColor.
        p.setShader(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth( DimenUtil.dip2px(2, context));
        p.setColor(Color.parseColor(lineColor));
        canvas.drawPath(linePath, p);
        canvas.restore();

        if (!isShowTip) {
            return;
        }
        Bitmap roundIcon = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.round_icon);

        // The last point's y is recomputed with the same formula, truncated to int for the Rect
        // coordinates.
        String dividend = ""+ (dataList.get(dataList.size()-1).getPrice()-minPrice);
        int y = (int) (rectF.bottom - Float.parseFloat(ArithUtils.mul(ArithUtils.div(dividend, divisor), ""+rectF.bottom)));
        String text  = formatString(dataList.get(dataList.size()-1).getPrice());
        //写字  y轴 最后一个点的y
        p.setTextSize(DimenUtil.sp2px(13));
        float textWidth = p.measureText(text);
        int textHeight = getTextHeight(text, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(lineColor));

        // spaceAbove is the room left above a label twice the text height placed 14 dp over the
        // point. When it is positive, the icon is centered on the point and the label sits above
        // it; otherwise the icon and label are drawn from the point downward.
        int spaceAbove = (y - DimenUtil.dip2px(14, context))-(textHeight*2);
        Log.e("chartView",spaceAbove+"====高度");
        if((y - DimenUtil.dip2px(14, context))-(textHeight*2) > 0){
            canvas.drawBitmap(roundIcon,null , new Rect((int) (rectF.width() - DimenUtil.dip2px(12, context))
                    , y - DimenUtil.dip2px(6, context),(int) rectF.width(), y + DimenUtil.dip2px(6f, context)),p);

            canvas.drawRoundRect(new RectF((int) (maxX - textWidth - DimenUtil.dip2px(8, context))
                    , y - DimenUtil.dip2px(14, context)-(textHeight*2), (int) maxX,  y - DimenUtil.dip2px(14, context)), 6, 6, p);

            Path mPath = new Path();
            // A triangle on the right edge, spanning 20 dp to 6 dp above the point, points from
            // the label down toward the point.
            mPath.moveTo(maxX, y - DimenUtil.dip2px(20, context));
            mPath.lineTo(maxX, y - DimenUtil.dip2px(6, context));
            mPath.lineTo(maxX - DimenUtil.dip2px(10, context), y - DimenUtil.dip2px(20, context));
            mPath.close();
            canvas.drawPath(mPath, p);
            // The text is white on the lineColor box, so the color is switched only after the box
            // and triangle are drawn.
            p.setColor(Color.parseColor("#ffffff"));
            canvas.drawText(text, maxX - textWidth - DimenUtil.dip2px(4, context)
                    , y - DimenUtil.dip2px(20, context), p);
        }else {
            canvas.drawBitmap(roundIcon,null , new Rect((int) (rectF.width() - DimenUtil.dip2px(12, context))
                    ,y,(int) rectF.width(), y + DimenUtil.dip2px(12f, context)),p);

            canvas.drawRoundRect(new RectF((int) (maxX - textWidth - DimenUtil.dip2px(20, context))
                    , y , (int) (maxX - DimenUtil.dip2px(12, context)),  textHeight*2+y), 6, 6, p);
            //写字
            p.setColor(Color.parseColor("#ffffff"));
            canvas.drawText(text, maxX - textWidth - DimenUtil.dip2px(16, context)
                    ,  y+textHeight  +DimenUtil.dip2px(4,context), p);
        }
    }

    /**
     * Returns the height of the text's tight bounds, which depends on the glyphs, so the label box
     * height can vary with the digits shown.
     */
    private int getTextHeight(String text, Paint paint) {
        Rect mBound = new Rect();
        paint.getTextBounds(text, 0, text.length(), mBound);
        return mBound.height();
    }

    /**
     * The pattern #0.## keeps at least one integer digit and at most two decimals, dropping
     * trailing zeros, so 12.50 prints as 12.5.
     */
    private String formatString(double number) {
        DecimalFormat format = new DecimalFormat("#0.##");
        return format.format(number);
    }

    /**
     * Multiplies a decimal string by 100, recursing until the value reaches at least 100. For
     * example, 0.5 becomes 50 and then 5000, while 150 is returned unchanged.
     */
    private String getMn(String  number) {
        if (Double.parseDouble(number) < 100) {
            number =ArithUtils.mul(number, "100");
        }
        if (Double.parseDouble(number) < 100) {
            return getMn(number);
        }
        return number;
    }
}
