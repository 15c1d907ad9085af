package com.velverio.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.velverio.common.R;

/**
 * A tab of a TabButtonGroup: its text, in the global colour while its tab is checked.
 */
public class TabButton extends TextView {

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(getContext().getColor(checked ? R.color.global : R.color.gray_7f));
    }
}
