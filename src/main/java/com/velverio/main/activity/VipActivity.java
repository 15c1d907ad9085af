/*
 * An empty subclass of PlainActivity: all of its behavior is inherited from that class.
 */
package com.velverio.main.activity;

import com.velverio.common.activity.PlainActivity;

public class VipActivity extends PlainActivity {
}
