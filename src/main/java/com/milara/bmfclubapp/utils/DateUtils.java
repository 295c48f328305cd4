/*
 * Date helpers for turning millisecond or second timestamps into display text. Most methods use
 * the default time zone through Calendar or SimpleDateFormat. getThreadFormat keeps one formatter
 * per thread and swaps its pattern on each call, so a returned formatter stays valid only until
 * the next call on the same thread. formatDateTime builds date, Chinese weekday name and time from
 * a seconds value.
 */
package com.milara.bmfclubapp.utils;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * Holds at most one formatter per thread, created with the locale that is default at first
     * use.
     */
    private static final ThreadLocal<SimpleDateFormat> threadLocalFormat = new ThreadLocal<>();

    public static String getWeekday(long timestamp) {
        Date date = new Date(timestamp);
        String weekDay = getWeekdayName(date);
        return weekDay;
    }

    public static String getWeekdayName(Date date) {
        // Pattern "E" gives the short weekday name in Chinese, whatever the device locale.
        return new SimpleDateFormat("E", Locale.CHINA).format(date);
    }

    public static SimpleDateFormat getThreadFormat(final String format) {
        SimpleDateFormat f = threadLocalFormat.get();

        if (f == null) {
            f = new SimpleDateFormat(format, Locale.getDefault());
            threadLocalFormat.set(f);
        } else {
            // Reuses the same object, so a formatter obtained earlier on this thread changes
            // pattern too.
            f.applyPattern(format);
        }

        return f;
    }

    public static String formatRelativeDay(final long timestamp) {
        long now = getTodayStartMillis();
        // Anything from local midnight onward, including future times, is "today" (今天). The
        // 24-hour window before it is "yesterday" (昨天). Older times print as yyyy-MM-dd via %tF.
        if (timestamp >= now) return "今天";
        if (timestamp >= now - (1000 * 60 * 60 * 24)) return "昨天";
        return String.format("%tF", timestamp);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    private static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Days match only if both the calendar year and day-of-year match in the default time zone.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c1.setTimeInMillis(timestamp1);
        int year1 = c1.get(Calendar.YEAR);
        int day1 = c1.get(Calendar.DAY_OF_YEAR);

        c2.setTimeInMillis(timestamp2);
        int year2 = c2.get(Calendar.YEAR);
        int day2 = c2.get(Calendar.DAY_OF_YEAR);

        return year1 == year2 && day1 == day2;
    }

    public static String formatDate(final long timestamp, @NonNull final DateFormat outputFormat) {
        return outputFormat.format(new Date(timestamp));
    }

    public static String formatDateTime(long second){
        // Input is in seconds. For example, 1700000000 becomes 1700000000000 ms.
        long timestamp = second * 1000;
        String str = getWeekday(timestamp);
        // Each formatDate call finishes before the next getThreadFormat call reapplies the
        // pattern. The date part is formatted before the shared formatter switches to the time
        // pattern.
        return formatDate(timestamp, DateUtils.getThreadFormat("yyyy-MM-dd ")) + str +formatDate(timestamp, DateUtils.getThreadFormat(" HH:mm:ss"));
    }
}
