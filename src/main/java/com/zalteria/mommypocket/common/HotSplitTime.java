/*
 * Lazily created process-wide singleton that holds the day slot list. setHotSplitDate also copies
 * the same list reference into the static HotSplit.daySplit field, so the list can be reached
 * without the instance.
 */
package com.zalteria.mommypocket.common;

import com.zalteria.model.rest.bean.AppConfigDTO;

import java.util.List;

public class HotSplitTime {
    private List<AppConfigDTO.DaySplit> daySplit;
    private static HotSplitTime hotSplitTime;

    private HotSplitTime() {
    }

    public static class HotSplit {
        public static List<AppConfigDTO.DaySplit> daySplit;
    }

    /**
     * synchronized so concurrent first calls still create only one instance.
     */
    public synchronized static HotSplitTime getInstance() {
        if (hotSplitTime == null) {
            hotSplitTime = new HotSplitTime();
        }
        return hotSplitTime;
    }

    public void setHotSplitDate(List<AppConfigDTO.DaySplit> daySplit) {
        this.daySplit = daySplit;
        HotSplit.daySplit = this.daySplit;
    }


    public List<AppConfigDTO.DaySplit> getDaySplit() {
        return daySplit;
    }
}
