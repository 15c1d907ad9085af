package com.velverio.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of TabButtons. A tap on a tab reports its position to the ActionListener, which decides
 * with setCheck which tab is checked; the first tab starts checked.
 */
public class TabButtonGroup extends LinearLayout {

    private ActionListener mActionListener;

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.onItemClick(position);
                    }
                }
            });
        }
        setCheck(0, true);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setCheck(int position, boolean checked) {
        View child = getChildAt(position);
        if (child instanceof TabButton) {
            ((TabButton) child).setChecked(checked);
        }
    }

    public interface ActionListener {
        void onItemClick(int position);
    }
}
