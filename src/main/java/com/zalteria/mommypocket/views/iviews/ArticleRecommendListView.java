package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public interface ArticleRecommendListView {

    /**
     * Hands over a page of DayMarkDTO items to show.
     */
    void refreshMarkListFromServer(List<DayMarkDTO> markDTOList);

    /**
     * Ends the loading state, for success and failure alike.
     */
    void stopRefreshing();

    void netWorkError();
}
