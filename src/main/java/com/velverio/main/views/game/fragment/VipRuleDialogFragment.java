/*
 * Centred dialog that lists level rules, one row per level with its name, invite count and fee
 * scale on alternating backgrounds. Each onStart sizes the dialog and calls initData. initData
 * finds views through getDialog(), makes the close icon dismiss, attaches an adapter over
 * levelInfoList and requests the level list. A response with code 0 and a non-empty list replaces
 * both the field and the adapter data.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.velverio.common.http.HttpCallback;
import com.velverio.main.R;
import com.velverio.main.bean.LevelListInfo;
import com.velverio.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class VipRuleDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    ImageView iv_delete;
    RecyclerView recyclerView_rule;
    List<LevelListInfo.LevelInfo> levelInfoList;
    LevelAdapter levelAdapter;

    public static VipRuleDialogFragment newInstance() {
        VipRuleDialogFragment fragment = new VipRuleDialogFragment();
        // No values are stored, so the empty Bundle only gives getArguments a non-null result.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_vip_rule;
    }


    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, so initData, its view wiring and
        // the network request repeat after each return to the foreground.
        setDialogWidth();
        initData();
    }

    public void initData() {


        // The field keeps the list from an earlier response, so a repeated initData shows those
        // rows until the new request completes.
        if (levelInfoList == null) {
            levelInfoList = new ArrayList<>();
        }

        iv_delete = getDialog().findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });

        recyclerView_rule = getDialog().findViewById(R.id.recyclerView_rule);
        recyclerView_rule.setNestedScrollingEnabled(false);

        levelAdapter = new LevelAdapter(R.layout.item_vip_level, levelInfoList);

        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the layout manager measure its rows when the RecyclerView is sized by
        // its content inside the dialog.
        manager.setAutoMeasureEnabled(true);

        recyclerView_rule.setLayoutManager(manager);
        recyclerView_rule.setHasFixedSize(true);
        recyclerView_rule.setAdapter(levelAdapter);

        getVipData();
    }

    @Override
    public void init() {

    }

    @Override
    public int getGravityId() {
        return Gravity.CENTER;
    }


    public class LevelAdapter extends BaseQuickAdapter<LevelListInfo.LevelInfo, BaseViewHolder> {

        public LevelAdapter(int layoutResId, List<LevelListInfo.LevelInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LevelListInfo.LevelInfo info) {

            // The invite text is built here, so 5 gives "Invite 5 user". The fee scale is shown as
            // received.
            helper.setText(R.id.tv_level, info.getName())
                    .setText(R.id.tv_invite_user, "Invite " + info.getUser_invite_num() + " user")
                    .setText(R.id.tv_profit_fee, info.getFee_scale());

            // alternate row backgrounds
            if (helper.getAdapterPosition() % 2 != 0) {
                // Odd positions (1, 3, …) get the 038b background. Even positions, starting at row
                // 0, get the 198b one.
                helper.setBackgroundRes(R.id.linear_level, R.drawable.bg_item_level_038b_);
            } else {
                helper.setBackgroundRes(R.id.linear_level, R.drawable.bg_item_level_198b_);
            }
        }
    }


    private void getVipData() {
        MainHttpUtil.getLevelList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Parsing happens only for code 0 with at least one element in info, and info[0]
                // is read as JSON for LevelListInfo.
                if (code == 0) {
                    if (info.length > 0) {
                        Gson gson = new Gson();
                        LevelListInfo levelListInfo = gson.fromJson(info[0], LevelListInfo.class);
                        // A null or empty level list leaves the current rows unchanged. Otherwise
                        // both the field and the adapter switch to the new list, so the next
                        // initData starts from it.
                        if (levelListInfo.getLevel_list()!=null&&levelListInfo.getLevel_list().size()>0){
                            levelInfoList=levelListInfo.getLevel_list();
                            levelAdapter.setNewData(levelInfoList);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only reports the click to Tracker.
        Tracker.onClick(view);
    }
}
