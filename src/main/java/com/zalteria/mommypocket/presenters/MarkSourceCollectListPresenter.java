/*
 * Requests one page of marks for a given source through the mark REST source and handles the
 * reply, which arrives as an Otto event, by handing the list to the view and starting video URL
 * loading for it. Paging state lives in a PageManager set through setManager, which has to be
 * called before any load. Each successful reply stores its lastUpDate, and the next request sends
 * it back. A failure before any successful reply resets the page manager to 10 items per page; a
 * failure after one only stops the refresh indicator.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkDTOVideoUrlUtil;
import com.zalteria.mommypocket.presenters.base.IPublicMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

public class MarkSourceCollectListPresenter extends Presenter implements IPublicMarkListPresenter {

    private MarkRestSource markRestSource;
    public String lastUpDate;
    private PageManager manager;
    private PublicMarkListView mainFragmentView;
    /**
     * Becomes true on the first 200 reply and is never cleared, which decides how later failures
     * are handled.
     */
    private boolean firstRefresh = false;
    public String date = "";
    public boolean isTopRefresh = false;
    private MarkDTOVideoUrlUtil markDTOVideoUrlUtil;

    @Override
    public void updateMark(final MarkViewResponse.UpdateDailyMarkResponse onResume) {

    }

    public MarkSourceCollectListPresenter(PublicMarkListView mainFragmentView, Activity context) {
        this.mainFragmentView = mainFragmentView;
        this.context = context;
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.markDTOVideoUrlUtil = new MarkDTOVideoUrlUtil(context);
    }

    /**
     * Must be called before loadCollectMarkSourceFromServer, which reads page_num and current_page
     * from this manager.
     */
    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    public void loadCollectMarkSourceFromServer(String source_id) {
        // No result is read here; the view is only updated by the @Subscribe handler for
        // CollectMarkSourceResponse.
        markRestSource.listBySource(manager.page_num, manager.current_page, lastUpDate, source_id);
    }


    @Subscribe
    public void loadCollectMarkSourceFromServerResponse(final MarkRestResponse.CollectMarkSourceResponse response) {
        if (response.code == 200) {
            lastUpDate = response.data.lastUpDate;
            firstRefresh = true;
            // Any nonzero isLastPage counts as the last page, e.g. 1 gives true and 0 gives false.
            manager.isLastPage = response.data.isLastPage != 0 ? true : false;
            if (response.data.list != null && response.data.list.size() >0) {
                mainFragmentView.refreshMarkListFromServer(response.data.list);
                markDTOVideoUrlUtil.loadVideoUrl(response.data.list);
            } else {
                mainFragmentView.stopRefreshing();
                mainFragmentView.refreshMarkNoDataList();
            }
        } else {
            mainFragmentView.refreshMarkNoDataList();
            // Before any success, paging restarts from init() with 10 items per page so a retry
            // begins afresh; afterwards the current paging is kept.
            if (!firstRefresh) {
                manager.init();
                manager.page_num = 10;
            } else {
                mainFragmentView.stopRefreshing();
            }
            mainFragmentView.netWorkError();
        }
    }

}
