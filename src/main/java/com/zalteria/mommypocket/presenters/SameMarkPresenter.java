package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.IPublicMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.SameMarkView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Presenter for the marks the user has in common with another user, page by page.
 */
public class SameMarkPresenter extends Presenter implements IPublicMarkListPresenter {

    private SameMarkView sameMarkView;
    private UserRestSource userRestSource;
    private PageManager manager;

    public SameMarkPresenter(Activity context, SameMarkView sameMarkView) {
        this.context = context;
        this.sameMarkView = sameMarkView;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        start();
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    /**
     * Asks for the next page of the marks shared with the given user; the last page asks nothing.
     */
    public void loadMore(String _userId) {
        if (manager.isLastPage) {
            return;
        }
        userRestSource.getUsersMarks(_userId, manager.current_page, manager.page_num);
    }

    @Subscribe
    public void getUsersMarksResponse(final UserRestResponse.GetUserMarksResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DailyMarkListDTO data = response.data;
                if (response.code != 200 || data == null || data.list == null) {
                    manager.isLastPage = true;
                    sameMarkView.updateList(new ArrayList<DayMarkDTO>());
                    return;
                }
                manager.isLastPage = data.isLastPage == 1;
                manager.current_page++;
                sameMarkView.updateList(data.list);
            }
        });
    }

    /**
     * The list shows the user's state of each mark as it was given; a change made from the row is
     * already in the row.
     */
    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse markResponse) {
    }
}
