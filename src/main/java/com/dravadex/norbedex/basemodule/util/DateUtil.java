package com.dravadex.norbedex.basemodule.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing and formatting. The server works in Beijing time: a "BJ" date is one whose
 * wall-clock fields, read in the device's time zone, show Beijing time; a "Global" date is the
 * real instant, shown in the device's time zone. Server strings are "yyyy-MM-dd HH:mm:ss", also
 * accepted without seconds or without the time. A string that does not parse gives null.
 */
public class DateUtil {

    public static final TimeZone BJ_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

    public static final SimpleDateFormat FORMATOR_YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat FORMATOR_HM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMATDIAN = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMATOR_MONTH_DATE = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat FORMATOR_MONTH_PUBLIC_DATE = new SimpleDateFormat("MM-dd", Locale.CHINA);

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Parses s with the first pattern that reads it whole, in the given time zone.
     */
    private static Date parse(String s, TimeZone timeZone) {
        if (CheckUtil.isEmpty(s)) {
            return null;
        }
        String text = s.trim();
        int dot = text.indexOf('.');
        if (dot > 0) {
            text = text.substring(0, dot);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            format.setTimeZone(timeZone);
            try {
                java.text.ParsePosition position = new java.text.ParsePosition(0);
                Date date = format.parse(text, position);
                if (date != null && position.getIndex() == text.length()) {
                    return date;
                }
            } catch (Exception e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String format(Date date, String pattern, TimeZone timeZone) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    private static String format(Date date, String pattern) {
        return format(date, pattern, TimeZone.getDefault());
    }

    public static Date getNow() {
        return new Date();
    }

    public static Date getGlobalNow() {
        return new Date();
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** A date string read as it stands, in the device's time zone. */
    public static Date getDate(String dateTime) {
        return parse(dateTime, TimeZone.getDefault());
    }

    public static Date convertYMDHMS2Date(String dateTime) {
        return parse(dateTime, TimeZone.getDefault());
    }

    public static Date getYMDHMFromDate(String dateTime) {
        return parse(dateTime, TimeZone.getDefault());
    }

    public static Date getDateByYMD(String date) {
        return parse(date, TimeZone.getDefault());
    }

    /** A Beijing-time string as a BJ date (its wall clock kept as it reads). */
    public static Date getBJDataByYBJMDHMS(String dateTime) {
        return parse(dateTime, TimeZone.getDefault());
    }

    /** A real instant as a BJ date. */
    public static Date getBJDataByTimeZone(Date date) {
        if (date == null) {
            return null;
        }
        return parse(format(date, "yyyy-MM-dd HH:mm:ss", BJ_TIME_ZONE), TimeZone.getDefault());
    }

    /** A BJ date back to the real instant. */
    public static Date getGlobalDataByBJ(Date bjDate) {
        if (bjDate == null) {
            return null;
        }
        return parse(format(bjDate, "yyyy-MM-dd HH:mm:ss"), BJ_TIME_ZONE);
    }

    /** A Beijing-time string as the real instant. */
    public static Date getGlobalDataByBJString(String dateTime) {
        return parse(dateTime, BJ_TIME_ZONE);
    }

    public static Date getGlobalTime(String dateTime) {
        return parse(dateTime, BJ_TIME_ZONE);
    }

    public static Date getGlobalDateByByTime(String dateTime) {
        return parse(dateTime, BJ_TIME_ZONE);
    }

    /** The day (its local midnight) on which a Beijing-time "yyyy-MM-dd HH:mm:ss" falls here. */
    public static Date globalConvertYMDHMS2Date(String dateTime) {
        return getDateByYMD(getStringYMD(parse(dateTime, BJ_TIME_ZONE)));
    }

    /** "HH:mm" on the device's clock for a Beijing-time string. */
    public static String getGlobalHMFromDateStr(String dateTime) {
        return format(parse(dateTime, BJ_TIME_ZONE), "HH:mm");
    }

    /** "yyyy-MM-dd" of the day the instant falls on in Beijing. */
    public static String getBJStringYMDByTimeZone(Date date) {
        return format(date, "yyyy-MM-dd", BJ_TIME_ZONE);
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" shown to the minute; text that does not parse is kept. */
    public static String getNoticeTime(String dateTime) {
        Date date = parse(dateTime, TimeZone.getDefault());
        return date == null ? (dateTime == null ? "" : dateTime) : format(date, "yyyy-MM-dd HH:mm");
    }

    public static String getYearMonthDay(long timeMillis) {
        return format(new Date(timeMillis), "yyyy-MM-dd");
    }

    public static String getStringYMD(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String getStringYMDfromDate(Date date) {
        return format(date, "yyyy年MM月dd日");
    }

    public static String getYMDTHMSDateString(String dateTime, DateFormat dateFormat) {
        Date date = parse(dateTime, TimeZone.getDefault());
        return date == null ? "" : dateFormat.format(date);
    }

    public static String getMonthDateString(String date) {
        return getMonthDateString(date, FORMATOR_MONTH_DATE);
    }

    public static String getMonthDateString(String date, DateFormat dateFormat) {
        Date parsed = parse(date, TimeZone.getDefault());
        return parsed == null ? "" : dateFormat.format(parsed);
    }

    public static String getString(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getString(long timeMillis) {
        return getString(new Date(timeMillis));
    }

    public static String getString(Date date, DateFormat dateFormat) {
        return date == null ? "" : dateFormat.format(date);
    }

    public static String getHourMinute(long timeMillis) {
        return format(new Date(timeMillis), "HH:mm");
    }

    public static String getWeekOfYMD(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Seconds as "mm:ss", e.g. 75 gives "01:15". */
    public static String formatNamed(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String getMediaPlayerDuration(int millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** "HH:mm:ss" (or "mm:ss") as milliseconds; text that does not read gives 0. */
    public static long getMilliSecondFromHms(String hms) {
        if (CheckUtil.isEmpty(hms)) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : hms.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    /** A score with at most two decimals and no trailing zeros, e.g. 85.0 gives "85". */
    public static String getScoreFormat(double score) {
        return new DecimalFormat("0.##").format(score);
    }

    /** Seconds of answering time in minutes, with at most one decimal, e.g. 90 gives "1.5". */
    public static String getCostTime(long seconds) {
        return new DecimalFormat("0.#").format(seconds / 60.0);
    }

    /** True when now lies within [start, end]; a missing bound gives false. */
    public static boolean inBetweenTime(Date start, Date end, Date now) {
        if (start == null || end == null || now == null) {
            return false;
        }
        return start.getTime() <= now.getTime() && now.getTime() <= end.getTime();
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static boolean isSameYear(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        return calendar(d1).get(Calendar.YEAR) == calendar(d2).get(Calendar.YEAR);
    }

    public static boolean isSameMonth(Date d1, Date d2) {
        return isSameYear(d1, d2) && calendar(d1).get(Calendar.MONTH) == calendar(d2).get(Calendar.MONTH);
    }

    public static boolean isSameDay(Date d1, Date d2) {
        return isSameYear(d1, d2) && calendar(d1).get(Calendar.DAY_OF_YEAR) == calendar(d2).get(Calendar.DAY_OF_YEAR);
    }

    /** Whole calendar days from d1 to d2 (negative when d2 is earlier). */
    public static int getDayOffset(Date d1, Date d2) {
        Calendar c1 = startOfDay(d1);
        Calendar c2 = startOfDay(d2);
        long diff = c2.getTimeInMillis() - c1.getTimeInMillis()
                + (c2.get(Calendar.DST_OFFSET) - c1.get(Calendar.DST_OFFSET));
        return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** The Sunday of date's week, at midnight. */
    public static Date getFirstDayOfCurrentWeek(Date date) {
        Calendar calendar = startOfDay(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int back = dayOfWeek - Calendar.SUNDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTime();
    }

    /** The Saturday of date's week, at 23:59:59. */
    public static Date getEndDayOfCurrentWeek(Date date) {
        Calendar calendar = calendar(getFirstDayOfCurrentWeek(date));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTime();
    }

    public static Date getPreMonth(Date date) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date getNetMonth(Date date) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }
}
