/*
 * Shows the user's referral level, fee rate and invite count above a list of every level and its
 * terms. main() binds the views, attaches an adapter that shares the itemList instance, then
 * requests the level list. The success callback parses each "level_list" entry into a LevelList
 * appended to itemList and builds userLevelInfo from the "user" object. It then calls showData to
 * fill the header texts and refresh the rows. Clicks close the screen, open the invite page from
 * the app module config and log an event, or show and hide the explanation view.
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.bean.LevelList;
import com.velverio.common.bean.UserLevelInfo;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.Tool;
import com.velverio.main.R;
import com.velverio.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every click in this screen itself, branching on view id in onClick.
 */
public class UserLevelActivity extends AbsActivity implements View.OnClickListener {
    private ImageView btnBack;

    private TextView level;
    private TextView rate;
    private ImageView wenhao;

    private RecyclerView recycleLevel;

    private TextView inviteCount;
    private TextView inviteFriends;
    private TextView wenhaoshuoming;


    /**
     * The adapter is given this same instance, so entries appended in the request callback show up
     * once notifyDataSetChanged is called.
     */
    private List<LevelList> itemList = new ArrayList<>();
    UserLevelAdapter adapter;

    /**
     * Stays null until the level list request succeeds; showData depends on it being set.
     */
    private UserLevelInfo userLevelInfo;

    /**
     * Starts the screen with no extras, since all data comes from the level list request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void main() {
        super.main();
        // Sets the title bar's top margin to the status bar height so the title sits below the
        // status bar.
        RelativeLayout titleLayout = findViewById(R.id.title_top);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        lp.topMargin = Tool.getStatusBarHeight(mContext);
        titleLayout.setLayoutParams(lp);
        Tool.changeTitalBG(this, getColor(R.color.black));
        btnBack = findViewById(R.id.user_btn_back);
        level = findViewById(R.id.level);
        rate = findViewById(R.id.rate);
        wenhao = findViewById(R.id.wenhao);
        recycleLevel = findViewById(R.id.recycle_level);
        // Must be created after the views are bound and before the request below, because the
        // callback refreshes it.
        adapter = new UserLevelAdapter(itemList, this);

        recycleLevel.setLayoutManager(new LinearLayoutManager(this));
        recycleLevel.setAdapter(adapter);

        inviteCount = findViewById(R.id.invite_count);
        inviteFriends = findViewById(R.id.invite_friends);
        wenhaoshuoming = findViewById(R.id.wenhaoshuoming);

        btnBack.setOnClickListener(this);
        inviteFriends.setOnClickListener(this);
        wenhao.setOnClickListener(this);
        wenhaoshuoming.setOnClickListener(this);


        // Rows and header stay empty until this request succeeds; only onSuccess is handled here.
        MainHttpUtil.getLevelList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info[0] is a JSON object holding both the "level_list" array and the "user"
                // object.
                JSONObject obj = JSON.parseObject(info[0]);
                JSONArray jsonArray = obj.getJSONArray("level_list");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Every field is read as a string and passed in constructor order: id, name,
                    // invite count, auth count, is_auth flag, fee scale, is_sell flag.
                    LevelList level = new LevelList(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("user_invite_num"), jsonObject.getString("user_auth_num"), jsonObject.getString("is_auth"), jsonObject.getString("fee_scale"), jsonObject.getString("is_sell"));
                    itemList.add(level);
                }

                // The user's own progress comes from the same response, so header and list are
                // filled together.
                JSONObject userInfo = obj.getJSONObject("user");
                userLevelInfo = new UserLevelInfo(userInfo.getString("invitation_num"), userInfo.getString("auth_num"), userInfo.getString("fee_scale"),userInfo.getString("level_name"),userInfo.getString("level_id"));

                // This must run after userLevelInfo is assigned, because showData reads it without
                // a null check.
                showData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Passes the click to the applog tracker before any branch runs.
        Tracker.onClick(view);
        int id = view.getId();

        if (id == R.id.user_btn_back) {
            finish();
        } else if (id == R.id.invite_friends) {
            ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
            // Without an app module config there is no invite URL, so the tap does nothing.
            if (configBean.getApp_module_config() == null) {
                return;
            }
            // Converted to text and parsed again so fastjson's getString can read the key.
            JSONObject appModuleConfig = JSON.parseObject(configBean.getApp_module_config().toString());

            String inviteUrl = null;
            try {
                inviteUrl = appModuleConfig.getString("invite_url");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing "invite_url" key also ends the tap here, before any page opens or event is
            // logged.
            if (inviteUrl == null) {
                return;
            }

            // The selected language string is passed along with the URL.
            PayWebViewActivity.forward(mContext, inviteUrl, LanguageManager.getInstance(this).getSelectLanguageStr());


            // Event params use org.json; any put failure is ignored and the event is still sent
            // with what was set.
            org.json.JSONObject params = new org.json.JSONObject();
            try {
                params.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    params.put("is_login", "1");
                } else {
                    params.put("is_login", "0");
                }
            } catch (Exception e) {
            }AppLog.onEventV3("view_invite_page", params);
        } else if (id == R.id.wenhao) {
            // The question mark shows the explanation; tapping the explanation hides it again.
            wenhaoshuoming.setVisibility(View.VISIBLE);
        } else if (id == R.id.wenhaoshuoming) {
            wenhaoshuoming.setVisibility(View.GONE);
        }
    }

    /**
     * Reads userLevelInfo without a null check, so it may only run from the success callback.
     */
    private void showData() {
        level.setText(userLevelInfo.getLevelName());
        rate.setText(userLevelInfo.getFeeScale());
        inviteCount.setText(userLevelInfo.getInvitationNum());

        // Refreshes the list after itemList has been filled by the callback.
        adapter.notifyDataSetChanged();
    }

    class UserLevelAdapter extends RecyclerView.Adapter<UserLevelAdapter.UserLevelHolder> {
        private List<LevelList> userLevelList = new ArrayList<>();
        private Context mCon;

        public UserLevelAdapter(List<LevelList> list, Context context) {
            // Keeps the caller's list reference, not a copy, so later additions to itemList are
            // what this adapter shows.
            this.userLevelList = list;
            this.mCon = context;
        }

        @NonNull
        @Override
        public UserLevelAdapter.UserLevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.mCon).inflate(R.layout.item_user_level, parent, false);
            return new UserLevelAdapter.UserLevelHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserLevelAdapter.UserLevelHolder holder, int position) {
            holder.itemLevel.setText(userLevelList.get(position).getName());
            // is_auth "0" shows the not-verified text; any other value formats the verified text
            // with the invite number, for example "3".
            if ("0".equals(userLevelList.get(position).getIsAuth())) {
                holder.verifyCount.setText(mCon.getResources().getString(R.string.not_verified_not_recommend));
            } else {
                holder.verifyCount.setText(mCon.getResources().getString(R.string.verified_recommend, userLevelList.get(position).getUserInviteNum()));
            }

            // is_sell "0" shows a dash instead of the fee scale; any other value shows the level's
            // fee scale.
            if ("0".equals(userLevelList.get(position).getIsSell())) {
                holder.feeLevel.setText("-");
            } else {
                holder.feeLevel.setText(userLevelList.get(position).getFeeScale());
            }
        }

        @Override
        public int getItemCount() {
            return userLevelList.size();
        }

        /**
         * Caches the three row text views so binding does not search the layout again.
         */
        class UserLevelHolder extends RecyclerView.ViewHolder {
            public TextView itemLevel;
            public TextView verifyCount;
            public TextView feeLevel;

            public UserLevelHolder(@NonNull View itemView) {
                super(itemView);
                itemLevel = itemView.findViewById(R.id.item_level);
                verifyCount = itemView.findViewById(R.id.verify_count);
                feeLevel = itemView.findViewById(R.id.fee_level);
            }
        }
    }

}
