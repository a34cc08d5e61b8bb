package com.zalteria.common.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formats and parses dates, and turns timestamps (milliseconds) into the texts the lists show.
 */
public class DateUtil {

    public static final String ymdFormat = "yyyy-MM-dd";
    public static final String hmFormat = "HH:mm";
    public static final String mmFormat = "MM";
    public static final String ddFormat2 = "dd";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static Date getCurrentDate() {
        return new Date(getCurrentTime());
    }

    public static Date getCurrentDate(long time) {
        return new Date(time);
    }

    public static String toCurrentDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * The day of date, as "yyyy-MM-dd".
     */
    public static String toDate(Date date) {
        return format(date, ymdFormat);
    }

    public static String toDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String toDate(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when the text is none
     * of these.
     */
    public static Date toDate(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", ymdFormat};
        String trimmed = text.trim();
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(trimmed, position);
            // The whole text must be the date, not only its beginning.
            if (date != null && position.getIndex() == trimmed.length()) {
                return date;
            }
        }
        return null;
    }

    public static String toDateString(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getFormData(long time) {
        return format(new Date(time), ymdFormat);
    }

    public static String getFormData1(long time) {
        return toDateString(new Date(time));
    }

    public static String getFormTxtData(long time) {
        return format(new Date(time), "yyyy年MM月dd日");
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" (or shorter) date as "MM月dd日"; "" when it can't be parsed.
     */
    public static String getFormTxtDataMMdd(String text) {
        Date date = toDate(text);
        return date == null ? "" : format(date, "MM月dd日");
    }

    /**
     * Whole hours from a "yyyy-MM-dd HH:mm:ss" time until now; 0 when it can't be parsed.
     */
    public static long getHourInterval(String time) {
        Date date = toDate(time);
        return date == null ? 0 : (getCurrentTime() - date.getTime()) / HOUR;
    }

    /**
     * The time, in milliseconds, days days before now.
     */
    public static long getDayInterval(int days) {
        return getCurrentTime() - days * DAY;
    }

    public static Date getNextdayDate(Date date) {
        return addDays(date, 1);
    }

    public static Date getLastdayDate(Date date) {
        return addDays(date, -1);
    }

    public static Date getLastdayDate(Date date, int days) {
        return addDays(date, -days);
    }

    public static Date getAgodayDate(Date date) {
        return addDays(date, -1);
    }

    /**
     * time plus days days, in milliseconds.
     */
    public static long addDay(long time, int days) {
        return addDays(new Date(time), days).getTime();
    }

    /**
     * True when more than interval days have passed since time.
     */
    public static boolean isOvertime(long time, int interval) {
        return getCurrentTime() - time > interval * DAY;
    }

    /**
     * The time text in the given pattern as milliseconds; 0 when it can't be parsed.
     */
    public static long getUnixTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole days from time until today, counted by calendar day.
     */
    public static int getTimeDifference(long time) {
        return (int) ((startOfDay(getCurrentTime()) - startOfDay(time)) / DAY);
    }

    /**
     * The month number as its label, "1月" to "12月".
     */
    public static String getMonth(int month) {
        return month + "月";
    }

    /**
     * A duration as a short text: "12秒", "5分钟", "1小时20分钟".
     */
    public static String toDate_v1(long duration) {
        long seconds = Math.max(duration, 0) / 1000;
        if (seconds < 60) {
            return seconds + "秒";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }

    /**
     * A duration split into hours, minutes and seconds.
     */
    public static List<Long> toDate_v2(long duration) {
        long seconds = Math.max(duration, 0) / 1000;
        List<Long> list = new ArrayList<>();
        list.add(seconds / 3600);
        list.add(seconds % 3600 / 60);
        list.add(seconds % 60);
        return list;
    }

    /**
     * How long ago a mark was made: "刚刚", "5分钟前", "3小时前", "昨天", "前天", "5天前", then the
     * day ("3月8日", with the year before it when it is another year).
     */
    public static String markContentDetailedTime(long time) {
        long passed = getCurrentTime() - time;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        int days = getTimeDifference(time);
        if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        } else if (days < 7) {
            return days + "天前";
        }
        return dayText(time);
    }

    public static String markNoteDetailedTime(long time) {
        return markContentDetailedTime(time);
    }

    /**
     * The group a read mark falls in: "今天", "昨天", then the day.
     */
    public static String markGroupDetailedTime(long time) {
        int days = getTimeDifference(time);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        }
        return dayText(time);
    }

    /**
     * A footprint's time: the hour on the days of "今天" and "昨天", then the day.
     */
    public static String footListDetailedTime(long time) {
        int days = getTimeDifference(time);
        if (days == 0 || days == 1) {
            return (days == 0 ? "今天 " : "昨天 ") + format(new Date(time), hmFormat);
        }
        return dayText(time);
    }

    private static String dayText(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(new Date(time), thisYear ? "M月d日" : "yyyy年M月d日");
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
