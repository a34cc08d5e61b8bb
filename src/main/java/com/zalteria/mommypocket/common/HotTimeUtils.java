/*
 * Turns slot clock times into epoch milliseconds against a shared static date, and looks up slot
 * texts for a given instant. getCurrentDate resets that date to now, setDate replaces it, and the
 * single-time getDateByTime and getEndDateByTime both resolve times on it, defaulting to now when
 * it is unset. The lookup methods format the instant with DateUtil.toDateString and use the first
 * slot whose beginTime occurs in that string. They return "" when no slots are loaded or none
 * match.
 */
package com.zalteria.mommypocket.common;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.AppConfigDTO;

import java.util.Date;

public class HotTimeUtils {
    /**
     * Null until first set; shared by every caller in the process.
     */
    private static Date date;

    public static long getBeginDateByTime(String time) {
        return getDateByTime(time);
    }

    public static Date getCurrentDate() {
        date = new Date(System.currentTimeMillis());
        return date;
    }

    public static void setDate(Date beforeDate) {
        date = beforeDate;
    }

    /**
     * Ignores the shared date and returns 0 on any parse failure.
     */
    public static long getDateByTime(Date date, String time) {
        try {
            String day = DateUtil.toDate(date);
            Date afterDate = DateUtil.toDate(day + " " + time);
            return afterDate.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getDateByTime(String time) {
        try {
            if (date == null) {
                date = new Date(System.currentTimeMillis());
            }
            String day = DateUtil.toDate(date);
            Date afterDate = DateUtil.toDate(day + " " + time);
            return afterDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The first slot in list order whose beginTime appears in the formatted instant wins.
     */
    public static String getTitleByTime(long time) {
        if (HotSplitTime.getInstance().getDaySplit() == null)
            return "";
        String beginTime = DateUtil.toDateString(new Date(time));
        for (AppConfigDTO.DaySplit daySplit : HotSplitTime.getInstance().getDaySplit()) {
            if (beginTime.contains(daySplit.beginTime)) {
                return daySplit.name;
            }
        }
        return "";
    }

    public static String getHourByTime(long time) {
        if (HotSplitTime.getInstance().getDaySplit() == null)
            return "";
        String beginTime = DateUtil.toDateString(new Date(time));
        for (AppConfigDTO.DaySplit daySplit : HotSplitTime.getInstance().getDaySplit()) {
            if (beginTime.contains(daySplit.beginTime)) {
                // Returns the first two characters of beginTime, so beginTime must have at least
                // two characters.
                return daySplit.beginTime.substring(0, 2);
            }
        }
        return "";
    }

    public static String getOpenTxtByTime(long time) {
        if (HotSplitTime.getInstance().getDaySplit() == null)
            return "";
        String beginTime = DateUtil.toDateString(new Date(time));
        for (AppConfigDTO.DaySplit daySplit : HotSplitTime.getInstance().getDaySplit()) {
            if (beginTime.contains(daySplit.beginTime)) {
                // openTxt must be non-empty; only its first entry is used.
                return daySplit.openTxt.get(0);
            }
        }
        return "";
    }

    public static String getFreshTxtByTime(long time) {
        if (HotSplitTime.getInstance().getDaySplit() == null)
            return "";
        String beginTime = DateUtil.toDateString(new Date(time));
        for (AppConfigDTO.DaySplit daySplit : HotSplitTime.getInstance().getDaySplit()) {
            if (beginTime.contains(daySplit.beginTime)) {
                // freshTxt must be non-empty; only its first entry is used.
                return daySplit.freshTxt.get(0);
            }
        }
        return "";
    }

    /**
     * Example: on day D with begin 10 pm and end 6 am, the end parsed on D is earlier than the
     * begin, so 6 am of the following day is returned instead. Parse failures return 0.
     */
    public static long getEndDateByTime(String beginTime, String endTime) {
        try {
            if (date == null) {
                date = new Date(System.currentTimeMillis());
            }
            String day = DateUtil.toDate(date);
            Date beginDate = DateUtil.toDate(day + " " + beginTime);
            Date endDate = DateUtil.toDate(day + " " + endTime);
            // The period crosses midnight: its end lies on the next day
            if (beginDate.getTime() > endDate.getTime()) {
                Date nextDate = DateUtil.getNextdayDate(date);
                String nextDay = DateUtil.toDate(nextDate);
                Date nextDayEndDate = DateUtil.toDate(nextDay + " " + endTime);
                return nextDayEndDate.getTime();
            } else {
                return endDate.getTime();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
