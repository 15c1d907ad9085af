/*
 * Reserves a gap to the right of and below every item in a RecyclerView and, unless switched off,
 * fills those gaps with one solid colour drawn behind the items. The gap sizes are turned into
 * pixels once, at construction, from the screen density.
 */
package com.velverio.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of w dp to the right of and h dp below each item, painted in the colour unless only the
 * offsets are wanted.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mWidth;
    private final int mHeight;
    private boolean mOnlyOffsets;

    public ItemDecoration(Context context, int color, float w, float h) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp become pixels by truncation: w 0.5 at density 3 gives 1.5, cast to 1.
        mWidth = (int) (w * density);
        mHeight = (int) (h * density);
        mPaint.setColor(color);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        mOnlyOffsets = onlySetItemOffsetsButNoDraw;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, the last one in a row or column included.
        outRect.set(0, 0, mWidth, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOnlyOffsets) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down through the lower gap and so fills the corner as well; the
            // bottom strip then needs only the item's width.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom() + mHeight, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
