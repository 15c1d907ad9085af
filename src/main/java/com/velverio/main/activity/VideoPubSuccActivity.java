/*
 * Shown after a video is published, offering a horizontal list of share channels. The video id,
 * goods text and thumbnail are passed in through forward as intent extras. Tapping a channel reads
 * them back in shareVideoPage and shares the video page through MobShareUtil. The back key is
 * ignored, so the close button is the way out. The share helper is created on first share and
 * released in onDestroy.
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.HtmlConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.interfaces.OnItemClickListener;
import com.velverio.common.mob.MobBean;
import com.velverio.common.mob.MobShareUtil;
import com.velverio.common.mob.ShareData;
import com.velverio.main.R;
import com.velverio.main.adapter.VideoPubSuccAdapter;

/**
 * 视频发布成功
 */
public class VideoPubSuccActivity extends AbsActivity implements View.OnClickListener, OnItemClickListener<MobBean> {
    private MobShareUtil mMobShareUtil;
    /**
     * Extra keys here must match the ones read in shareVideoPage.
     */
    public static void forward(Context context, String videoId, String videoGoods, String video_thumb) {
        Intent intent = new Intent(context, VideoPubSuccActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoGoods", videoGoods);
        intent.putExtra("video_thumb", video_thumb);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pub_succ;
    }

    @Override
    protected void main() {
        // The close button is the only view given this listener, so onClick always finishes.
        findViewById(R.id.btn_close).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Taps on adapter items arrive in onItemClick with the tapped MobBean.
        VideoPubSuccAdapter videoPubSuccAdapter = new VideoPubSuccAdapter(mContext);
        videoPubSuccAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(videoPubSuccAdapter);
    }


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        finish();
    }

    @Override
    public void onItemClick(MobBean bean, int position) {
        // The bean's type string picks the share channel.
        shareVideoPage(bean.getType());
    }

    /**
     * 分享视频
     */
    public void shareVideoPage(String type) {
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        // Without a config there is no title or description to use, so nothing is shared.
        if (configBean == null) {
            return;
        }
        Intent intent = getIntent();
        String videoId = intent.getStringExtra("videoId");
        String videoGoods = intent.getStringExtra("videoGoods");
        String video_thumb = intent.getStringExtra("video_thumb");
        ShareData data = new ShareData();
        String title = configBean.getVideoShareTitle();
        // Replaces the placeholder with the user's nickname, for example "{username} posted" with
        // nickname "kiwi" gives "kiwi posted"; otherwise the title is used as is.
        if (TextUtils.isEmpty(title) || !title.contains("{username}")) {
            data.setTitle(title);
        } else {
            String userName = CommonAppConfig.getInstance().getUserBean().getUserNiceName();
            title = title.replace("{username}", userName);
            data.setTitle(title);
        }
        // Goods text, when present, replaces the default share description.
        if(TextUtils.isEmpty(videoGoods)){
            data.setDes(configBean.getVideoShareDes());
        }else{
            data.setDes(videoGoods);
        }

        data.setImgUrl(video_thumb);
        // The share link is the video share base address with the video id appended.
        data.setWebUrl(HtmlConfig.SHARE_VIDEO + videoId);
        // Created on first share and reused for later ones.
        if (mMobShareUtil == null) {
            mMobShareUtil = new MobShareUtil();
        }
        mMobShareUtil.execute(type, data, null);
    }

    /**
     * Left empty so the back key cannot close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Releases the share helper before the activity is destroyed, then clears the reference.
        if (mMobShareUtil != null) {
            mMobShareUtil.release();
        }
        mMobShareUtil = null;
        super.onDestroy();
    }
}
