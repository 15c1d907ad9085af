package com.velverio.main.presenter;

import android.Manifest;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ProcessResultUtil;
import com.velverio.common.utils.RouteUtil;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.http.MainHttpUtil;

/**
 * The checks before a video is recorded: a verified user may record once camera and microphone
 * are allowed; an unverified one is sent to the identity check. The video recorder is not part of
 * this app: a message says so where it would open.
 */
public class CheckMainStartPresenter {

    private final Context mContext;
    private final ProcessResultUtil mProcessResultUtil;

    public CheckMainStartPresenter(Context context, ProcessResultUtil processResultUtil) {
        mContext = context;
        mProcessResultUtil = processResultUtil;
    }

    public void checkStatus() {
        MainHttpUtil.getBaseInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                if ("1".equals(JSON.parseObject(info[0]).getString("auth_status"))) {
                    checkStatusStartRecord();
                } else {
                    RouteUtil.forwardAuth();
                }
            }
        });
    }

    public void checkStatusStartRecord() {
        mProcessResultUtil.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(R.string.main_record_not_here);
            }
        });
    }

    public void cancel() {
        MainHttpUtil.cancel("getBaseInfo");
    }
}
