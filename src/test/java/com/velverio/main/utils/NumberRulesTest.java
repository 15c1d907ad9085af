/*
 * Checks the number rules in ArithUtils and NumberFormatUtils. Results are plain decimal strings,
 * even for exponent input and when the default locale is Indonesian, where "." groups digits.
 * Division by zero gives "0" and null gives "0". The default locale is captured when each test
 * instance is created and restored after each test.
 */
package com.velverio.main.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

/**
 * The arithmetic and formatting rules the game screens rest on: plain decimal text in any
 * locale, exponent input, and the scales the callers' comments give.
 */
public class NumberRulesTest {
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    @Test
    public void arithmeticGivesPlainDecimalText() {
        // 1000 / 30 comes back with ten decimal places, while 18 / 600 = 0.03 keeps no trailing
        // zeros.
        assertEquals("33.3333333333", ArithUtils.div("1000", "30"));
        assertEquals("0.03", ArithUtils.div("18", "600"));
        assertEquals("0", ArithUtils.div("5", "0"));
        assertEquals("25000000", ArithUtils.mul("2.5E7", "1"));
        assertEquals("88", ArithUtils.sub("100", "12"));
        assertEquals("0.5", ArithUtils.sub(1, 0.5));
    }

    @Test
    public void formattingHasNoGroupingInAnyLocaleAndReparses() {
        // Indonesian formatting uses "." for grouping and "," for decimals, so the outputs below
        // show the formatting does not follow the default locale.
        Locale.setDefault(new Locale("in", "ID"));
        assertEquals("25000000", NumberFormatUtils.formatNumer1(25000000.0));
        assertEquals("25000000", NumberFormatUtils.formatNumer1("2.5E7"));
        // 1234.567 is rounded to two decimals, giving 1234.57.
        assertEquals("1234.57", NumberFormatUtils.formatNumer1("1234.567"));
        assertEquals("5000", NumberFormatUtils.formatNumerOne("5000"));
        assertEquals("0", NumberFormatUtils.formatNumer1((String) null));
        // "20%" becomes 0.2; the expected value must match exactly, with a delta of 0.
        assertEquals(0.2, NumberFormatUtils.getPercentToDouble("20%", 4), 0);
    }
}
