/*
 * Presents the recently read list. REST calls are sent with the current user id from
 * ZalteriaApplication. Otto @Subscribe handlers pass list, delete and clear results to
 * RecentReadListView only when the code is 200. The presenter joins the data bus only in start()
 * and leaves it in stop(), so a caller must call start() before results can reach it. The
 * PageManager given to setPageManager is shared with the caller: requests read page_num and
 * current_page from it, and the list handler writes current_page and isLastPage back into it.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.RecentReadItemDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.RecentReadListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

/**
 * 最近阅读（已阅）presenter
 */
public class RecentReadListPresenter extends Presenter {
    private RecentReadListView recentReadListView;

    /**
     * Must be set through setPageManager before loadRecentMarksFromServer runs or a list response
     * arrives, because both read from it.
     */
    private PageManager manager;//页码管理

    private MarkRestSource markRestSource;
    private MarkDbSource markDbSource;

    public RecentReadListPresenter(Activity context, RecentReadListView recentReadListView) {
        this.context = context;
        this.recentReadListView = recentReadListView;

        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
    }

    @Override
    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void setPageManager(PageManager manager) {
        this.manager = manager;
    }

    /**
     * 清空阅读列表
     */
    public void clearReadList() {
        markRestSource.clearReadList(ZalteriaApplication.getUserId_2());
    }

    /**
     * 从服务器获取最近阅读数据
     */
    public void loadRecentMarksFromServer() {
        // Page size and page number come from the shared PageManager; the returned list is applied
        // later by the RecentReadingListResponse handler.
        markRestSource.readList(ZalteriaApplication.getUserId_2(), manager.page_num, manager.current_page);
    }

    /**
     * 删除列表项
     *
     * @param mark
     */
    public void deleteItem(RecentReadItemDTO mark) {
        markRestSource.deleteItem(ZalteriaApplication.getUserId_2(), mark.articleId, mark.bookmarkId);
    }

    /**
     * 加载数据
     *
     * @param markId
     */
    public Mark loadMark(String markId) {
        // Reads the mark from the local database synchronously, on the caller's thread.
        return markDbSource.loadMarkByMarkIdUnCache(markId);
    }

    /**
     * 获取每日一闻详情
     *
     * @param articleId
     */
    public void loadDailyMark(final String articleId) {
        // When getNetworkState returns 0, nothing is requested and the view gets no callback.
        if (NetworkUtil.getNetworkState(context) != 0) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // This is a blocking REST call, so it runs on the worker thread; only a 200
                    // code reaches the view, and that call is made on the UI thread.
                    final MarkRestResponse.DailyMarkDetailResponse response = markRestSource.dailyMarkDetail(articleId, ZalteriaApplication.getUserId_2());
                    if (response.code == 200) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recentReadListView.openDailyMarkContent(response.data);
                            }
                        });
                    }
                }
            });
        }
    }

    @Subscribe
    public void loadRecycleListFromServerResponse(MarkRestResponse.RecentReadingListResponse response) {
        if (response.code == 200) {
            if (response.data != null) {
                // The server sends this flag as an int: 1 gives true, and 0 or any other value
                // gives false.
                manager.isLastPage = response.data.isLastPage == 1;
                // Moves the manager to the page the server reports, so the next request goes on
                // from there.
                manager.current_page = response.data.pageNo;

                recentReadListView.loadRecentReadList(response.data.list);
            }
        }
    }

    @Subscribe
    public void getUpdateResult(MarkRestResponse.DeleteItemResponse response) {
        if (response.code == 200) {
            // No item is passed, so the view decides which row to drop.
            recentReadListView.removeItem();
        }
    }

    @Subscribe
    public void getclearRecycleResult(MarkRestResponse.ClearReadListResponse response) {
        if (response.code == 200) {
            recentReadListView.clearList();
        }
    }

    @Subscribe
    public void RefreshMarkListNoDataResponse(MarkViewResponse.RefreshThemeDayOrNightResponse response) {
        // Every theme event triggers a redraw, and its content is not read.
        recentReadListView.refreshThemeDayOrNight();
    }

}
