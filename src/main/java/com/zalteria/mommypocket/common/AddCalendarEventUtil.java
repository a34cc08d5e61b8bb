/*
 * Writes one event and one reminder into the Android calendar provider from an AddCalendarDTO.
 * addCalendarEvent parses the times with parseTime, finds or creates a calendar with calendarId,
 * and builds a repeat rule with rule. It then inserts the event and, using the id at the end of
 * the returned URI, a reminder for it. A step that reports failure returns false before any later
 * insert runs.
 */
package com.zalteria.mommypocket.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.AddCalendarDTO;

import java.util.Date;
import java.util.TimeZone;

/**
 * Adds the event a page asks for to the phone's calendar, with a reminder when it starts.
 */
public class AddCalendarEventUtil {

    /**
     * Indexed by repeatType; slot 0 is null so that values 1 to 4 map straight to their RRULE
     * frequency.
     */
    private static final String[] FREQ = {null, "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};

    /**
     * True when the event was added. Times are milliseconds or "yyyy-MM-dd HH:mm(:ss)" texts; the
     * first calendar of the phone takes the event, a local one is made when there is none.
     * repeatType 1 to 4 repeats daily, weekly, monthly or yearly, every interval times, until
     * endDate or for count times.
     */
    public static boolean addCalendarEvent(Context context, AddCalendarDTO dto) {
        long begin = parseTime(dto.beginTime);
        // A missing or unparsable start gives 0, so no event is written without a start.
        if (begin <= 0) {
            return false;
        }
        long end = parseTime(dto.endTime);
        long calendarId = calendarId(context);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, dto.title);
        // Notes, when present, follow the description on a new line.
        event.put(CalendarContract.Events.DESCRIPTION, TextUtils.isEmpty(dto.notes) ? dto.description : dto.description + "\n" + dto.notes);
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        String rule = rule(dto);
        if (rule != null) {
            event.put(CalendarContract.Events.RRULE, rule);
            // A repeating event takes a DURATION instead of DTEND, as the provider requires: begin
            // 10:00 and end 11:30 give 5400000 ms / 60000 = "PT90M", and an end before the start
            // gives "PT0M".
            event.put(CalendarContract.Events.DURATION, "PT" + Math.max(end - begin, 0) / 60000 + "M");
        } else {
            // A single event with no end, or with an end before its start, ends at its start.
            event.put(CalendarContract.Events.DTEND, end > begin ? end : begin);
        }
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last segment of the URI that the insert returned.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    private static String rule(AddCalendarDTO dto) {
        // Any repeatType outside 1 to 4, such as 0 or 5, means a single event.
        if (dto.repeatType <= 0 || dto.repeatType >= FREQ.length) {
            return null;
        }
        StringBuilder rule = new StringBuilder("FREQ=").append(FREQ[dto.repeatType]);
        // An interval of 1 or less is left out, which the rule reads as every period; weekly with
        // interval 2 gives "FREQ=WEEKLY;INTERVAL=2".
        if (dto.interval > 1) {
            rule.append(";INTERVAL=").append(dto.interval);
        }
        long until = parseTime(dto.endDate);
        // An end date takes precedence over a count, so at most one of UNTIL and COUNT is written.
        if (until > 0) {
            rule.append(";UNTIL=").append(DateUtil.toDate(until, "yyyyMMdd'T'HHmmss"));
        } else if (dto.count > 0) {
            rule.append(";COUNT=").append(dto.count);
        }
        return rule.toString();
    }

    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Text made only of digits is taken as epoch milliseconds; other text goes to DateUtil,
        // and a null from it gives 0.
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        }
        Date date = DateUtil.toDate(time);
        return date == null ? 0 : date.getTime();
    }

    private static long calendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // The first row of the provider's calendars is used, whatever account it belongs to;
        // try-with-resources closes the cursor when the block ends.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, "zalteria");
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "活动提醒");
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "zalteria");
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, "zalteria");
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar goes through the sync-adapter URI that names the account and its
        // type, which the provider requires for inserts into the calendars table.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "zalteria")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // -1 tells the caller that no calendar could be found or made.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
