/*
 * Builds "no data" placeholder views for adapters' empty states. Each method inflates its own
 * layout, puts the given image resource, title and content text into three fixed child views, and
 * returns the detached root. The two methods differ only in which layout they inflate, so both
 * layouts must contain iv_image, tv_data_title and tv_data_content.
 */
package com.velverio.main.views.game.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velverio.main.R;

public class NoDataView {

    public static View getNoDataView(Context context, int img, String title, String content) {
        // Inflating with a null parent returns an unattached view that a caller such as
        // setEmptyView can add itself. The root's layout_ attributes are not applied by this
        // inflate call.
        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        ((ImageView) noDataView.findViewById(R.id.iv_image)).setImageResource(img);
        ((TextView) noDataView.findViewById(R.id.tv_data_title)).setText(title);
        ((TextView) noDataView.findViewById(R.id.tv_data_content)).setText(content);
        return noDataView;
    }

    public static View getSmallNoDataView(Context context, int img, String title, String content) {
        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data_samll, null);
        ((ImageView) noDataView.findViewById(R.id.iv_image)).setImageResource(img);
        ((TextView) noDataView.findViewById(R.id.tv_data_title)).setText(title);
        ((TextView) noDataView.findViewById(R.id.tv_data_content)).setText(content);
        return noDataView;
    }
}
