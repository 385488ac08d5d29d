/*
 * Checks DateUtils.convertToSeconds on ISO 8601 durations. PT1H2M5S is 3600 + 120 + 5 = 3725, and
 * P1DT30S is 86400 + 30. A zero duration, null or a clock-style string gives 0.
 */
package com.next.globalutils.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void isoDurationsBecomeSeconds() {
        assertEquals(3725, DateUtils.convertToSeconds("PT1H2M5S"));
        assertEquals(45, DateUtils.convertToSeconds("PT45S"));
        assertEquals(7200, DateUtils.convertToSeconds("PT2H"));
        assertEquals(610, DateUtils.convertToSeconds("PT10M10S"));
        assertEquals(86430, DateUtils.convertToSeconds("P1DT30S"));
        assertEquals(0, DateUtils.convertToSeconds("P0D"));
        assertEquals(0, DateUtils.convertToSeconds(null));
        assertEquals(0, DateUtils.convertToSeconds("1:02:05"));
    }
}
