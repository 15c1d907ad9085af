/*
 * An empty subclass of PlainActivity: all of its behavior is inherited from that class.
 */
package com.velverio.live.activity;

import com.velverio.common.activity.PlainActivity;

public class RoomManageActivity extends PlainActivity {
}
