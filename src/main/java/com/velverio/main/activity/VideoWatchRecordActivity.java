/*
 * Opens this screen with an explicit intent from the caller's context; everything else it does is
 * inherited from PlainActivity.
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;

import com.velverio.common.activity.PlainActivity;

public class VideoWatchRecordActivity extends PlainActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, VideoWatchRecordActivity.class));
    }
}
