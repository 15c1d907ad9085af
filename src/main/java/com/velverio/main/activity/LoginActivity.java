package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velverio.common.activity.PlainActivity;

/**
 * The sign-in screen.
 */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends PlainActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
