/*
 * Checks the date and validation helpers. DateUtils is tried on a fixed local time and on today
 * and yesterday, measured against the clock. ValidateUtils is tried on phone and ID-card strings
 * that it should accept or reject by their shape.
 */
package com.milara.bmfclubapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datesReadAsTodayYesterdayOrTheirDate() {
        Calendar day = Calendar.getInstance();
        // Local time 2024-01-15 08:30:05. The milliseconds keep the current clock's value, and the
        // seconds-based format below drops them.
        day.set(2024, Calendar.JANUARY, 15, 8, 30, 5);
        long monday = day.getTimeInMillis();
        assertEquals("2024-01-15 周一 08:30:05", DateUtils.formatDateTime(monday / 1000));
        assertEquals("2024-01-15", DateUtils.formatRelativeDay(monday));
        // 15 h later is 23:30 on the same day, while 9 h earlier is 23:30 on the day before.
        assertTrue(DateUtils.isSameDay(monday, monday + 15 * 3600_000L));
        assertFalse(DateUtils.isSameDay(monday, monday - 9 * 3600_000L));

        long now = System.currentTimeMillis();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals("今天", DateUtils.formatRelativeDay(now));
        // One millisecond before today's midnight is the last instant of yesterday.
        assertEquals("昨天", DateUtils.formatRelativeDay(midnight.getTimeInMillis() - 1));
    }

    @Test
    public void phoneAndIdCardNumbersAreCheckedByFormat() {
        assertTrue(ValidateUtils.isValidPhone("13800000001"));
        assertFalse(ValidateUtils.isValidPhone(null));
        assertFalse(ValidateUtils.isValidPhone(""));
        assertFalse(ValidateUtils.isValidPhone("23800000001"));

        // 18 characters ending in X pass, while the same digits without the X (17 characters)
        // fail.
        assertTrue(ValidateUtils.isValidIdCard("11010519491231002X"));
        assertFalse(ValidateUtils.isValidIdCard("11010519491231002"));
    }
}
