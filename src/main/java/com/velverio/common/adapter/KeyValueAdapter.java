package com.velverio.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velverio.common.R;
import com.velverio.common.bean.KeyValueBean;

/**
 * Rows of a name and its value, such as a country and its area code.
 */
public class KeyValueAdapter extends BaseSmartRecycleAdapter<KeyValueBean> {

    public KeyValueAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_key_value;
    }

    @Override
    protected void bindData(View itemView, KeyValueBean item) {
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) itemView.findViewById(R.id.tv_value)).setText(item.getValue());
    }
}
