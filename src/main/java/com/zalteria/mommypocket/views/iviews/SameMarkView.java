/*
 * One callback that hands the screen a DayMarkDTO list to show.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public interface SameMarkView {

    void updateList(List<DayMarkDTO> data);
}
