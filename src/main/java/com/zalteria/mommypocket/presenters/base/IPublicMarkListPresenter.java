package com.zalteria.mommypocket.presenters.base;

import com.zalteria.mommypocket.views.responses.MarkViewResponse;

/**
 * A presenter of a public mark list: the list's click listener hands it a mark whose state the
 * user changed (collected, liked), so that the list shows it.
 */
public interface IPublicMarkListPresenter {

    void updateMark(MarkViewResponse.UpdateDailyMarkResponse markResponse);
}
