/*
 * Shows a fixed list of filled trades that the caller passes in, with no network request. The list
 * travels in the arguments as a Serializable and goes straight into the adapter. A small no-data
 * view is set when the list is empty. Each row shows nickname, price, deal amount, time as
 * hour:minute and a circular avatar.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverio.main.R;
import com.velverio.main.bean.FilledInfo;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.utils.TimeUtils;
import com.velverio.main.views.game.activity.NoDataView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FilledRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView recyclerView_list;

    ListAdapter listAdapter;
    List<FilledInfo> filledInfos;

    int type;

    /**
     * The List is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList, or the cast fails. type is stored under "type" and read back in init.
     */
    public static FilledRecordFragment newInstance(List<FilledInfo> filledInfos, int type) {
        FilledRecordFragment fragment = new FilledRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fInfo", (Serializable) filledInfos);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        filledInfos = (List<FilledInfo>) getArguments().getSerializable("fInfo");
        type = getArguments().getInt("type");
        // A missing argument becomes an empty list, so the adapter and the size check below never
        // get null.
        if (filledInfos == null) {
            filledInfos = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_game_trade_record, filledInfos);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView_list.setAdapter(listAdapter);
        //item点击

        listAdapter.setOnItemChildClickListener(this);
        // The empty view is decided once, from the list passed in. Nothing here reloads or changes
        // the data later.
        if (filledInfos.size() <= 0) {
            listAdapter.setEmptyView(NoDataView.getSmallNoDataView(getContext(), R.mipmap.no_data_2,
                    getResources().getString(R.string.game_filled_no_order),
                    getResources().getString(R.string.game_filled_no_order_tip)));

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {

        }

    }

    public class ListAdapter extends BaseQuickAdapter<FilledInfo, BaseViewHolder> {
        public ListAdapter(int layoutResId, @Nullable List<FilledInfo> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FilledInfo item) {
           // The creation time is reformatted to hour and minute only, such as "14:05", so the
           // date part is dropped.
           baseViewHolder .setText(R.id.tv_name, item.getUser_nicename())
                    .setText(R.id.tv_price, NumberFormatUtils.formatNumer1(item.getPrice()))
                    .setText(R.id.tv_total, NumberFormatUtils.formatNumer1(item.getDeal_amount()))
                    .setText(R.id.tv_create_time, TimeUtils.strTimeToStrTime(item.getCreated_time(), new SimpleDateFormat("HH:mm")));

            ImageView iv_icon = baseViewHolder.getView(R.id.iv_header);
           // circleCrop makes the avatar round. The auth icon appears while loading, when the URL
           // is empty, and when loading fails.
           RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.auth_icon)//图片加载出来前，显示的图片
                    .fallback(R.mipmap.auth_icon) //url为空的时候,显示的图片
                    .circleCrop()
                            .error(R.mipmap.auth_icon);

            //圆形图片
            Glide.with(mContext).load(item.getAvatar()).apply(options).into(iv_icon);

        }
    }


}
