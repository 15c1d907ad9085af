package com.velverio.video.activity;

import com.velverio.common.activity.AbsActivity;

/**
 * Base of the screens that can play a video.
 */
public abstract class AbsVideoPlayActivity extends AbsActivity {
}
