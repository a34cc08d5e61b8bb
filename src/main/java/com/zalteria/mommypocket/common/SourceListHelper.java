/*
 * Keeps one process-wide, in-memory list of sources for the current user, reached through
 * getInstance. getList fills the list from the source cache database on first use, storeList swaps
 * in a list a caller supplies, and insertSource appends to whatever list is held at the time.
 */
package com.zalteria.mommypocket.common;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.List;

public class SourceListHelper {
    private static SourceListHelper sourceListHelper;
    private List<SourceDTO> sourceDatas;
    private boolean haveData = true;
    private boolean isChange = false;

    private SourceListHelper() {

    }

    public static SourceListHelper getInstance() {
        if (sourceListHelper == null) {
            sourceListHelper = new SourceListHelper();
        }
        return sourceListHelper;
    }

    /**
     * The item is dropped when no list has been loaded or stored yet.
     */
    public void insertSource(SourceDTO sourceDTO) {
        if (sourceDatas != null) {
            sourceDatas.add(sourceDTO);
        }
    }

    public synchronized void storeList(List<SourceDTO> sources) {
        if (sources != null) {
            this.sourceDatas = sources;
        }
    }

    public List<SourceDTO> getList() {
        if (sourceDatas == null) {
            sourceDatas = DataCenter.getSourceCacheDbSource(ZalteriaApplication.getContext())
                    .querySource(ZalteriaApplication.getUserId_2());
        }
        return sourceDatas;
    }
}
