package com.velverio.video.activity;

import com.alibaba.fastjson.JSON;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.VideoBean;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.video.http.VideoHttpUtil;
import com.velverio.video.utils.VideoStorge;

import java.util.Collections;

/**
 * Base of the screens that can play a video.
 */
public abstract class AbsVideoPlayActivity extends AbsActivity {

    private static final String KEY_SINGLE = "videoSingle";

    /**
     * Asks the server whether the video can still be played. If so, the callback gets its
     * creator's uid, or, without a callback, the player opens on it; otherwise the server's
     * message shows.
     */
    public void checkVideo(String videoId, final CommonCallback<Integer> callback) {
        VideoHttpUtil.getVideo(videoId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                VideoBean bean = JSON.parseObject(info[0], VideoBean.class);
                if (callback != null) {
                    callback.callback(Integer.valueOf(bean.getUid()));
                    return;
                }
                VideoStorge.getInstance().put(KEY_SINGLE, Collections.singletonList(bean));
                VideoPlayActivity.forward(mContext, 0, KEY_SINGLE, 1, false);
            }
        });
    }

    /**
     * Stops a video check still under way.
     */
    protected void release() {
        VideoHttpUtil.cancel("getVideo");
    }

    /**
     * Hides the comment view if it is open and says so; this app has no comment view.
     */
    protected boolean checkAndHideCommentView() {
        return false;
    }

    /**
     * Called when the video with this id has been deleted; the screens that list videos drop it.
     */
    public void finishActivityOnVideoDelete(String videoId) {
    }
}
