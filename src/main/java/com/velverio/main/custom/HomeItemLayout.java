package com.velverio.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeItemLayout extends RelativeLayout{

    public HomeItemLayout(@NonNull Context context) {
        super(context);
    }

    public HomeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent's height spec is ignored and height is forced EXACTLY from the width. The math
     * is integer and truncates: width 370 gives 500, and width 100 gives 5000/37 = 135.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is fixed to width * 50 / 37
        int newHeightMeasureSpec=View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec)*50/37,
                View.MeasureSpec.EXACTLY);//这个方法可以看作是int->measurespec的转换器
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
