package com.velverio.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velverio.main.bean.LineInfo;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.DimenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 价格纵轴：绘制所选区间的价格刻度
 */

public class PriceAxisView extends View {
    private static float DENSITY;
    private int lineYCount = 6;
    Context context;


    private int endIndex;
    private int startIndex;
    private List<LineInfo> klines = new ArrayList<LineInfo>();


    public PriceAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public PriceAxisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    public PriceAxisView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This value is static and refreshed on every draw. It is only used for the 10dp left text
        // offset.
        DENSITY = context.getResources().getDisplayMetrics().density;
      drawPrices(canvas);

    }

    /**
     * Keeps the given list itself, not a copy. Both indices are inclusive and must be inside klines.
     * postInvalidate lets this be called from off the UI thread.
     */
    public synchronized void setStart(List<LineInfo> klines,int startIndex,int endIndex){
        this.klines=klines;
        this.startIndex=startIndex;
        this.endIndex=endIndex;
        postInvalidate();
    }

    RectF rectF=new RectF();
    Paint paint=new Paint();


    private synchronized void drawPrices(Canvas canvas) {
        if (klines==null)return;
        if (klines.size()<=0)return;

        rectF.set(0,0, getWidth(),getHeight());
        paint.reset();
        paint.setColor(Color.parseColor("#FFB9AA9C"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8);
        paint.setTextSize(DimenUtil.sp2px(10));
        // 分成lineYCount份求出y轴每份的高度
        float stepHeight = (rectF.bottom - rectF.top)/lineYCount;
        List<LineInfo> lines = new ArrayList<>();
        // Needs at least two points. When endIndex <= startIndex nothing is drawn.
        if (endIndex<=startIndex)return;
        for(int i = startIndex; i <=endIndex; i++){
            lines.add(klines.get(i));
        }
        if (lines.size()<=0)return;
        // min is cut to int and max rounded up before the axis range is worked out, as the chart
        // does.
        int max = (int)Math.ceil(Collections.max(lines).getPrice());
        int min = (int)Collections.min(lines).getPrice();
        int span=max-min;
        // Raises max so that max - min divides into lineYCount steps. For example, min 100 and max
        // 113 give span = 13, so max becomes 118.
        if (span%lineYCount!=0){
            max=max+(lineYCount-span%lineYCount);
        }
        lines.clear();

        if (klines!=null&&klines.size()>0&&klines.get(startIndex)!=null&&klines.get(endIndex)!=null){
            // Price per pixel. For example, (118 - 100) / 600 = 0.03.
            double pricePerPixel= Double.valueOf(ArithUtils.div(ArithUtils.sub(max,min),rectF.bottom - rectF.top+"")); //y轴每份像素点价格
            for(int g = 0;g < lineYCount;g++){
                paint.setTextAlign(Paint.Align.LEFT);
                // For g = 1: 100 + 1 × 100 × 0.03 = 103. The labels run from 100 to 115, and max
                // itself is never drawn.
                String result=formatString(min+stepHeight*g*pricePerPixel);
                getTextHeight(result,paint);
                // Baseline at bottom - g × stepHeight, so the g = 0 label sits on the bottom edge.
                canvas.drawText(result,rectF.left+10*DENSITY,rectF.bottom-g*stepHeight,paint);
            }



        }
    }

    private int getTextHeight(String str,Paint paint){
        Rect rect = new Rect();
        paint.getTextBounds(str,0,str.length(),rect);
        return rect.height();
    }

    private String formatString(double value) {
        // At most two decimals and at least one integer digit, for example 103.5 or 0.03.
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(value);
    }
}
