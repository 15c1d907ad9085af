/*
 * Shows a vertical list of string rows, each inflated from item_main_game_list, and sends taps on
 * a row's btn_buy view back to this fragment through the adapter's child-click listener. The
 * adapter is built in init over a list that starts out empty.
 */
package com.velverio.main.views.game.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.main.R;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recyclerView_list;
    ListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void init() {
        // init relies on mRootView already being inflated from the layout named by getLayoutId.
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        List<String> list = new ArrayList<>();
        listAdapter = new ListAdapter(R.layout.item_main_game_list, list);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_list.setAdapter(listAdapter);
        // Registering the fragment here is what lets the btn_buy clicks enabled in convert reach
        // onItemChildClick, together with the row's adapter position.
        listAdapter.setOnItemChildClickListener(this);
    }

    private void getListData() {

        CommonHttpUtil.increaseList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.btn_buy) {
        }
    }


    public class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Child clicks fire only for view ids registered for each bound row, so every row has
            // to add btn_buy here.
            helper.addOnClickListener(R.id.btn_buy);
        }
    }
}
