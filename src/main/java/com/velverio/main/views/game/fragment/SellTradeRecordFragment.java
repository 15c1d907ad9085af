/*
 * Lists trade records handed in by the caller, one row per BuySellInfo with nickname, formatted
 * price and total, time of day and a round avatar. newInstance packs the list and an int type into
 * the arguments, and init reads them back and builds the adapter. When the list is empty, init
 * picks an empty view whose texts depend on type: 1 gives the no-seller message, and any other
 * value gives the no-buyer one.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverio.main.R;
import com.velverio.main.bean.BuySellInfo;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.utils.TimeUtils;
import com.velverio.main.views.game.activity.NoDataView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SellTradeRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recyclerView_list;
    ListAdapter listAdapter;
    List<BuySellInfo> bsInfo;
    int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    public static SellTradeRecordFragment newInstance(List<BuySellInfo> bsInfo, int type) {
        SellTradeRecordFragment fragment = new SellTradeRecordFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to implement Serializable, such as ArrayList, or it
        // throws ClassCastException here. A null list passes the cast and is replaced with an
        // empty one in init.
        bundle.putSerializable("bsInfo", (Serializable) bsInfo);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        // This is an unchecked cast back from the arguments. If "type" is missing, getInt returns
        // 0, which takes the no-buyer branch below.
        bsInfo = (List<BuySellInfo>) getArguments().getSerializable("bsInfo");
        type = getArguments().getInt("type");

        if (bsInfo == null) {
            bsInfo = new ArrayList<>();
        }
        // The adapter is given the bsInfo list itself as its data, so the rows follow the list
        // read from the arguments.
        listAdapter = new ListAdapter(R.layout.item_game_trade_record, bsInfo);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_list.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);

        // The empty view is chosen once, from the starting list. The adapter shows it while it
        // holds no rows.
        if (bsInfo.size() <= 0) {
            if (type == 1) {
                listAdapter.setEmptyView(NoDataView.getSmallNoDataView(getContext(), R.mipmap.no_data_2, getResources().getString(R.string.game_no_seller_found),
                        getResources().getString(R.string.game_no_seller_found_tip)));
            } else {
                listAdapter.setEmptyView(NoDataView.getSmallNoDataView(getContext(), R.mipmap.no_data_2, getResources().getString(R.string.game_no_buyer_found),
                        getResources().getString(R.string.game_no_buyer_found_tip)));
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.btn_buy) {
        }
    }


    public class ListAdapter extends BaseQuickAdapter<BuySellInfo, BaseViewHolder> {

        public ListAdapter(int layoutResId, List<BuySellInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuySellInfo info) {

            // Price and total go through formatNumer1. The created time is passed with an HH:mm
            // pattern, so only hour and minute are shown.
            helper.setText(R.id.tv_name, info.getUser_nicename())
                    .setText(R.id.tv_price, NumberFormatUtils.formatNumer1(info.getPrice()))
                    .setText(R.id.tv_total, NumberFormatUtils.formatNumer1(info.getTotal()))
                    .setText(R.id.tv_create_time, TimeUtils.strTimeToStrTime(info.getCreated_time(), new SimpleDateFormat("HH:mm")));
            ImageView headerImageView = helper.getView(R.id.iv_header);
            // auth_icon is shown while the image loads, when the avatar is null (fallback) and
            // when the load fails. circleCrop makes the image round.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.auth_icon)
                    .fallback(R.mipmap.auth_icon)
                    .circleCrop()
                    .error(R.mipmap.auth_icon);
            Glide.with(mContext).load(info.getAvatar()).apply(options).into(headerImageView);
        }
    }
}
