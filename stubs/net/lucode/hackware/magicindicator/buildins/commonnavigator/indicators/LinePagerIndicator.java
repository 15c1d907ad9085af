// Stand-in for MagicIndicator's commonnavigator.indicators.LinePagerIndicator (not served by the
// registries): draws a rounded line at the bottom under the current title, moving and blending
// its colour towards the next title while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The line spans the whole title, less the x offset on each side.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line spans the title's text, plus the x offset on each side.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private final List<View> mTitles = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private float mXOffset;
    private float mRoundRadius;
    private float mLineHeight;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mColors.add(Color.WHITE);
    }

    /**
     * The library also has MODE_EXACTLY, a line of a set width. This stub has no such mode, and
     * any value other than MODE_WRAP_CONTENT gives the whole-title span.
     */
    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * One colour per page, used in turn.
     */
    public void setColors(Integer... colors) {
        mColors = colors.length == 0 ? mColors : Arrays.asList(colors);
        invalidate();
    }

    /**
     * The library hands its indicator PositionData records holding each title's outer and content
     * edges. This stub reads the edges from the title views themselves.
     */
    @Override
    public void onTitlesLaidOut(List<View> titleViews) {
        mTitles.clear();
        mTitles.addAll(titleViews);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float[] span(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float width = text.getPaint().measureText(text.getText().toString());
            left = left + (title.getWidth() - width) / 2 - mXOffset;
            right = left + width + 2 * mXOffset;
        } else {
            left += mXOffset;
            right -= mXOffset;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition < 0 || mPosition >= mTitles.size()) {
            return;
        }
        float[] current = span(mTitles.get(mPosition));
        float left = current[0];
        float right = current[1];
        int color = mColors.get(mPosition % mColors.size());
        if (mPosition + 1 < mTitles.size() && mOffset > 0) {
            float[] next = span(mTitles.get(mPosition + 1));
            left += (next[0] - left) * mOffset;
            right += (next[1] - right) * mOffset;
            color = blend(color, mColors.get((mPosition + 1) % mColors.size()), mOffset);
        }
        mPaint.setColor(color);
        mLine.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
