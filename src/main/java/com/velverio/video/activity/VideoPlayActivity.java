package com.velverio.video.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.velverio.common.bean.VideoBean;
import com.velverio.common.glide.ImgLoader;
import com.velverio.main.R;
import com.velverio.video.utils.VideoStorge;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The player, on the video at position of the list kept under videoKey in VideoStorge. The video
 * renderer is not part of this app: the stand-in shows the video's cover and title. The creator's
 * uid is posted on the EventBus, which the home screen's hot badge follows.
 */
public class VideoPlayActivity extends AbsVideoPlayActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void main() {
        super.main();
        List<VideoBean> list = VideoStorge.getInstance().get(getIntent().getStringExtra("videoKey"));
        int position = getIntent().getIntExtra("position", 0);
        if (list == null || position >= list.size()) {
            finish();
            return;
        }
        VideoBean bean = list.get(position);
        ((TextView) findViewById(R.id.titleView)).setText(bean.getTitle());
        ImgLoader.display(mContext, bean.getThumb(), (ImageView) findViewById(R.id.cover));
        EventBus.getDefault().post(bean.getUid());
    }

    /**
     * page (the last page of the list loaded so far, for loading further ones) and flag (passed
     * as false) are of no use to the stand-in, which shows one video.
     */
    public static void forward(Context context, int position, String videoKey, int page, boolean flag) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("videoKey", videoKey);
        context.startActivity(intent);
    }
}
