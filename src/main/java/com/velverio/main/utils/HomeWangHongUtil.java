package com.velverio.main.utils;

import com.velverio.main.R;

import java.util.Arrays;
import java.util.List;

/**
 * The frames of the home screen's hot-creator badge animation.
 */
public class HomeWangHongUtil {

    public static List<Integer> getsWangHongAnim() {
        return Arrays.asList(R.mipmap.wanghong_1, R.mipmap.wanghong_2, R.mipmap.wanghong_3,
                R.mipmap.wanghong_4, R.mipmap.wanghong_5, R.mipmap.wanghong_6);
    }
}
