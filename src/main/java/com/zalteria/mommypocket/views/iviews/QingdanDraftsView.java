/*
 * Drafts list loaded as a DayMarkDTO list; deleteQingdan has the same position-plus-String-id
 * signature as in PublicMarkListView.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public interface QingdanDraftsView {

    void refreshDraftsListFromServer(List<DayMarkDTO> resultResponse);

    void netWorkError();

    void deleteQingdan(int position, String id);
}
