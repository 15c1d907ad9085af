package com.velverio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StringUtil {

    private static final Random RANDOM = new Random();

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * The int value of the text, or 0 when it is null or not a whole number.
     */
    public static int toInt(String s) {
        if (isBlank(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A unique name for an upload: "android_", the time to the millisecond and five random digits.
     */
    public static String generateFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return "android_" + time + "_" + String.format(Locale.US, "%05d", RANDOM.nextInt(100000));
    }
}
