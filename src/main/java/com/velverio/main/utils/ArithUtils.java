package com.velverio.main.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numbers given as text. Inputs may carry an exponent, as Java
 * prints large and small doubles ("2.5E7"); null or blank text counts as 0, other text that is
 * not a number throws NumberFormatException. Results are plain decimal text without an exponent,
 * grouping or trailing zeros ("120", "0.03", "2.5").
 */
public class ArithUtils {

    /** Digits kept after the point by div, rounded half up. */
    private static final int DIV_SCALE = 10;

    public static String sub(String v1, String v2) {
        return toText(decimal(v1).subtract(decimal(v2)));
    }

    public static String sub(double v1, double v2) {
        return toText(BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)));
    }

    public static String mul(String v1, String v2) {
        return toText(decimal(v1).multiply(decimal(v2)));
    }

    /**
     * v1 / v2 to 10 places, for example 1000 / 30 = "33.3333333333" and 18 / 600 = "0.03".
     * Dividing by zero gives "0".
     */
    public static String div(String v1, String v2) {
        return divide(decimal(v1), decimal(v2));
    }

    public static String div(double v1, double v2) {
        return divide(BigDecimal.valueOf(v1), BigDecimal.valueOf(v2));
    }

    private static String divide(BigDecimal dividend, BigDecimal divisor) {
        if (divisor.signum() == 0) {
            return "0";
        }
        return toText(dividend.divide(divisor, DIV_SCALE, RoundingMode.HALF_UP));
    }

    static BigDecimal decimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    static String toText(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }
}
