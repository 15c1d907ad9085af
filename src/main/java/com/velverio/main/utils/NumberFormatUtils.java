package com.velverio.main.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as display text that also parses back as a number: a '.' point in every locale, no
 * grouping, no exponent, trailing zeros dropped. Text input follows ArithUtils: exponents are
 * read, null or blank counts as 0, other text that is not a number throws
 * NumberFormatException.
 */
public class NumberFormatUtils {

    /**
     * At most two decimals, rounded half up: 12.5 gives "12.5", 5.234 gives "5.23", 25000000
     * gives "25000000".
     */
    public static String formatNumer1(String value) {
        return format(ArithUtils.decimal(value), 2);
    }

    public static String formatNumer1(double value) {
        return format(BigDecimal.valueOf(value), 2);
    }

    /**
     * At most one decimal, rounded half up: 12.25 gives "12.3", 5000 gives "5000".
     */
    public static String formatNumerOne(String value) {
        return format(ArithUtils.decimal(value), 1);
    }

    public static String formatNumerOne(double value) {
        return format(BigDecimal.valueOf(value), 1);
    }

    /**
     * A percentage as a fraction to the given places: "20%" (or "20") gives 0.2.
     */
    public static double getPercentToDouble(String percent, int scale) {
        String value = percent == null ? null : percent.trim();
        if (value != null && value.endsWith("%")) {
            value = value.substring(0, value.length() - 1);
        }
        return ArithUtils.decimal(value).divide(BigDecimal.valueOf(100), scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static String format(BigDecimal value, int scale) {
        return ArithUtils.toText(value.setScale(scale, RoundingMode.HALF_UP));
    }
}
