package com.velverio.main.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Re-formats a time from the server: "yyyy-MM-dd HH:mm:ss", or epoch seconds or milliseconds
     * as digits (13 digits and more are milliseconds). Other text comes back as it is, null as "".
     */
    public static String strTimeToStrTime(String time, DateFormat format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String value = time.trim();
        if (value.matches("\\d{1,18}")) {
            long number = Long.parseLong(value);
            return format.format(new Date(value.length() >= 13 ? number : number * 1000L));
        }
        try {
            return format.format(new SimpleDateFormat(SERVER_PATTERN, Locale.US).parse(value));
        } catch (ParseException e) {
            return time;
        }
    }
}
