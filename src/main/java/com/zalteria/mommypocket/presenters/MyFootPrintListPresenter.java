/*
 * Loads and edits a paged footprint list. getLikedMarkList fetches one page through
 * UserRestSource.traceList on a ThreadManager thread and hands the result to the view on the UI
 * thread. deleteRecord removes one record the same way. Paging state is in a PageManager that must
 * be set through setPageManager before the first load, and a non-update load calls init() on it
 * first. Exceptions during a list load become a network error on the view; during deletion they
 * are only printed.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MyFootListView;

import java.util.List;

public class MyFootPrintListPresenter extends Presenter {

    /**
     * Holds the UserRestSource singleton; both traceList and deleteRecord go through it.
     */
    private UserRestSource markRestSource;
    private PageManager pageManager;
    private MyFootListView myFootListView;
    /**
     * Set from isUpdate at the start of each getLikedMarkList call, before the request runs.
     */
    public boolean isLoadMore;

    public MyFootPrintListPresenter(MyFootListView myFootListView, Activity context) {
        this.myFootListView = myFootListView;
        this.context = context;
        this.markRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * 足迹列表
     * @param isUpdate
     */
    public void getLikedMarkList(boolean isUpdate, final int type) {
        isLoadMore = isUpdate;
        if (!isUpdate) {
            // A fresh load resets paging; an update keeps the current page.
            pageManager.init();
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // The page number is passed before the page size in this call.
                    final MarkRestResponse.GetLikedMarkListResponse response = markRestSource.traceList(pageManager.current_page, pageManager.page_num, type);

                    // The view is only touched on the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.data != null & response.code == 200) {
                                // Zero means more pages remain; any other value marks the last
                                // page.
                                pageManager.isLastPage = response.data.isLastPage == 0 ? false : true;
                                List<MarkDTO> markList = response.data.list;
                                if (markList != null && markList.size() >= 0) {
                                    myFootListView.refreshMarkList(response.data);
                                } else {
                                    myFootListView.stopRefreshing();
                                }
                            } else {
                                // Missing data or a non-200 code shows the network error state.
                                myFootListView.netWorkError();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including from traceList, is shown as a network error on the
                    // UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myFootListView.netWorkError();
                        }
                    });
                }
            }
        });
    }

    /**
     * 删除足迹
     * @param type
     * @param numIid
     */
    public void deleteRecord(int type, long numIid) {
        // Copied into final locals so the runnables can capture them.
        final int type_f = type;
        final long numIid_f = numIid;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final MarkRestResponse.DeleteRecordResponse response = markRestSource.deleteRecord(type_f, numIid_f);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 200 removes the item with this numIid from the view; other
                            // codes leave the list unchanged without feedback.
                            if (response.code == 200) {
                                myFootListView.deleteItem(numIid_f);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures are only printed; the view is not notified.
                    e.printStackTrace();
                }

            }
        });
    }


}
