/*
 * Recent-read list callbacks: a full load, removeItem and clearList with no arguments, a request
 * to open one DayMarkDTO, and a theme refresh.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.RecentReadItemDTO;

import java.util.List;

public interface RecentReadListView {

    void loadRecentReadList(List<RecentReadItemDTO> list);

    void removeItem();

    void clearList();

    void openDailyMarkContent(DayMarkDTO dayMarkDTO);

    void refreshThemeDayOrNight();
}
