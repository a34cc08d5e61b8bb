/*
 * Loads pages of goods for a category on a ThreadManager worker and reports the result to the view
 * from that worker. isFromMain chooses which of two Jingdong REST calls is made. The page counter
 * moves forward only after a non-empty page has arrived, so it always points at the next page to
 * fetch. setManager must be called before loading, since every step reads and writes that manager.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PindaoGoodListView;

public class JingdongPindaoGoodListPresenter extends Presenter {

    private PindaoGoodListView pindaoGoodListView;
    public boolean isTopRefresh = false;
    private PageManager manager;


    public JingdongPindaoGoodListPresenter(PindaoGoodListView view, Activity context) {
        this.pindaoGoodListView = view;
        this.context = context;
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    /**
     * The REST calls return their response directly instead of posting it, which is why the work
     * is handed to a background thread. The view callbacks also run on that thread.
     */
    public void loadGoodsFromServer(final boolean isFromMain,final boolean isLoadMore, final int categoryId, final int sort) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override public void run() {
                try {
                    JdRestResponse.ListJdPindaoGoodsResponse response;
                    // A fresh load resets to page 1 and sets isTopRefresh. A load-more call keeps
                    // current_page as it is, since it already points past the last page received.
                    if (!isLoadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    if (isFromMain) {
                        response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).findJdGoodsResponse(categoryId,
                                manager.current_page, manager.page_num, sort);
                    } else {
                        response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).listJdPindaoGoods(categoryId, manager.current_page,
                                manager.page_num, sort);
                    }

                    // When data is null, the view gets neither data nor an error call.
                    if (response.data != null) {
                        if (response.code == 200) {
                            manager.isLastPage = response.data.isLastPage != 0;
                            if (response.data.list == null || response.data.list.isEmpty()) {
                                manager.isLastPage = true;
                            } else {
                                // Example: after pages 1 and 2 have arrived, current_page is 3,
                                // and the next load-more call requests page 3.
                                manager.current_page++;
                            }
                            pindaoGoodListView.refreshGoodListFromServer(response.data);
                        } else {
                            pindaoGoodListView.netWorkError();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    pindaoGoodListView.netWorkError();
                }
            }
        });

    }

}
