/*
 * Tracks a position among the configured daily time slots and turns slot boundaries into Unix
 * seconds. The slot list lives in the HotSplitTime singleton and is read once from a JSON cache
 * file on external storage when it is absent. getCurrentStartTime must run first, because it sets
 * numOfcurrent, date and isNight, which getCurrentEndTime, getBeforeStartTime and getBeforeEndTime
 * then read. Calling getBeforeStartTime and then getBeforeEndTime steps back one slot per pair,
 * with fristLoad alternating between them. Several steps also move HotTimeUtils' shared static
 * date, which every later single-date lookup there uses.
 */
package com.zalteria.mommypocket.common;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.FileUtil;
import com.zalteria.model.rest.bean.AppConfigDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotFragmentTimeManager {
    /**
     * Last computed slot start in seconds; getBeforeStartTime returns it again while fristLoad is
     * false.
     */
    private long beginTime;
    /**
     * Day the slot in focus belongs to; getBeforeStartTime moves it back when stepping wraps past
     * the first slot.
     */
    private Date date;
    /**
     * True means the next getBeforeStartTime steps back one slot; that call clears it and
     * getBeforeEndTime sets it again.
     */
    private boolean fristLoad = true;
    /**
     * Slot count, left at 0 until a slot list has been loaded.
     */
    private int numOfDate;
    /**
     * Set when now lies before the last slot's begin time today, meaning the period in focus began
     * on an earlier day.
     */
    private boolean isNight;
    /**
     * 1-based index of the slot in focus; 0 means no slot chosen yet.
     */
    private int numOfcurrent;

    public HotFragmentTimeManager() {
        getCash();
    }

    /**
     * Reads the cache only while the singleton has no list; if parsing yields null the list stays
     * null and numOfDate keeps its old value.
     */
    private void getCash() {
        if (HotSplitTime.getInstance().getDaySplit() == null) {
            String json = FileUtil.readTxtFromSDCard(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalteria/cache/daySplite.txt");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DaySplit objects instead of maps.
            Type type = new TypeToken<ArrayList<AppConfigDTO.DaySplit>>() {
            }.getType();
            HotSplitTime.getInstance().setHotSplitDate((List<AppConfigDTO.DaySplit>) new Gson().fromJson(json, type));
        }
        if (HotSplitTime.getInstance().getDaySplit() != null) {
            numOfDate = HotSplitTime.getInstance().getDaySplit().size();
        }
    }

    /**
     * Returns the start of the slot that contains now, in seconds, or 0 when there is no slot list
     * or no slot matches.
     */
    public long getCurrentStartTime() {
        long currentTime = System.currentTimeMillis();
        // Resets both this date and HotTimeUtils' shared date to now, so the begin and end lookups
        // below resolve against today.
        date = HotTimeUtils.getCurrentDate();
        isNight = false;
        if (HotSplitTime.getInstance().getDaySplit() == null) {
            getCash();
            if (HotSplitTime.getInstance().getDaySplit() == null)
                return 0;
        }
        // Slots are tried in list order and the first match returns; numOfcurrent ends at the list
        // size when nothing matches.
        for (int i = 1; i <= HotSplitTime.getInstance().getDaySplit().size(); i++) {
            numOfcurrent = i;
            // The two last-slot cases are only checked on the final pass, so every earlier slot is
            // tested by the plain range check alone.
            if (i == (HotSplitTime.getInstance().getDaySplit().size()) && (HotTimeUtils.getBeginDateByTime(HotSplitTime.getInstance().getDaySplit().get(i - 1).beginTime) > currentTime)) {
                isNight = true;
                beginTime = HotTimeUtils.getDateByTime(DateUtil.getAgodayDate(date), HotSplitTime.getInstance().getDaySplit().get(i - 1).beginTime) / 1000;
                return beginTime;
            } else if (i == (HotSplitTime.getInstance().getDaySplit().size()) && (HotTimeUtils.getBeginDateByTime(HotSplitTime.getInstance().getDaySplit().get(i - 1).endTime) < currentTime)) {
                beginTime = HotTimeUtils.getBeginDateByTime(HotSplitTime.getInstance().getDaySplit().get(i - 1).beginTime) / 1000;
                return beginTime;
            } else if ((HotTimeUtils.getBeginDateByTime(HotSplitTime.getInstance().getDaySplit().get(i - 1).beginTime) < currentTime) && (currentTime < HotTimeUtils.getEndDateByTime(HotSplitTime.getInstance().getDaySplit().get(i - 1).beginTime, HotSplitTime.getInstance().getDaySplit().get(i - 1).endTime))) {
                beginTime = HotTimeUtils.getBeginDateByTime(HotSplitTime.getInstance().getDaySplit().get(i - 1).beginTime) / 1000;
                return beginTime;
            }

        }
        return 0;
    }

    /**
     * Depends on numOfcurrent from getCurrentStartTime and returns 0 before that call has picked a
     * slot.
     */
    public long getCurrentEndTime() {
        if (HotSplitTime.getInstance().getDaySplit() == null || numOfcurrent == 0)
            return 0;
        if (numOfcurrent == HotSplitTime.getInstance().getDaySplit().size()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime > HotTimeUtils.getDateByTime(HotSplitTime.getInstance().getDaySplit().get(HotSplitTime.getInstance().getDaySplit().size() - 1).endTime)) {
                return HotTimeUtils.getDateByTime(DateUtil.getNextdayDate(HotTimeUtils.getCurrentDate()), HotSplitTime.getInstance().getDaySplit().get(HotSplitTime.getInstance().getDaySplit().size() - 1).endTime) / 1000;
            }
            // Side effect: moves HotTimeUtils' shared date, which later begin and end lookups
            // there then use.
            HotTimeUtils.setDate(DateUtil.getAgodayDate(date));
            return HotTimeUtils.getDateByTime(DateUtil.getCurrentDate(), HotSplitTime.getInstance().getDaySplit().get(numOfcurrent - 1).endTime) / 1000;
        } else
            return HotTimeUtils.getDateByTime(HotSplitTime.getInstance().getDaySplit().get(numOfcurrent - 1).endTime) / 1000;
    }

    /**
     * Steps to the previous slot once per pair of calls and returns its begin time on the shared
     * date in seconds.
     */
    public long getBeforeStartTime() {

        if (HotSplitTime.getInstance().getDaySplit() == null) {
            getCash();
            if (HotSplitTime.getInstance().getDaySplit() == null)
                return 0;
        }

        if (fristLoad) {
            // Wraps from the first slot to the last; for example, with 3 slots, numOfcurrent 1
            // becomes 3.
            numOfcurrent = numOfcurrent - 1 <= 0 ? numOfDate : numOfcurrent - 1;
            if (numOfcurrent == numOfDate) {
                // Clearing isNight means only the first wrap moves the date back by two; later
                // wraps use the single-step form.
                if (isNight) {
                    isNight = false;
                    date = DateUtil.getLastdayDate(date, 2);
                } else {
                    date = DateUtil.getLastdayDate(date);
                }
                HotTimeUtils.setDate(date);
            }
            fristLoad = false;
            // The ternary keeps the index at least 0 when numOfcurrent is 0.
            beginTime = HotTimeUtils.getBeginDateByTime(HotSplitTime.getInstance().getDaySplit().get(numOfcurrent - 1 >= 0 ? numOfcurrent - 1 : 0).beginTime) / 1000;
            return beginTime;
        }
        return beginTime;
    }

    public long getBeforeEndTime() {

        if (HotSplitTime.getInstance().getDaySplit() == null)
            return 0;
        // Re-arms getBeforeStartTime; numOfcurrent must be at least 1 here or the get below
        // throws.
        fristLoad = true;
        // Taken from getEndDateByTime, so a slot crossing midnight ends on the day after the
        // shared date.
        return HotTimeUtils.getEndDateByTime(HotSplitTime.getInstance().getDaySplit().get(numOfcurrent - 1).beginTime, HotSplitTime.getInstance().getDaySplit().get(numOfcurrent - 1).endTime) / 1000;
    }
}
