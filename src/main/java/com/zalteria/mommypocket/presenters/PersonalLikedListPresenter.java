/*
 * Presenter for a paged list of liked marks. A fresh load resets the PageManager and uses the
 * current time in seconds as lastUpDate. A load-more keeps both and sends the lastUpDate from the
 * last response. The response comes back as an Otto bus event, which updates isLastPage and
 * lastUpDate and passes the page to the view. Like events from either source reload from the first
 * page.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.IPersonalMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.CategoryMarkListView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PersonalLikedListPresenter extends Presenter implements IPersonalMarkListPresenter {

    private MarkRestSource markRestSource;
    private CategoryMarkListView categoryMarkListView;
    /**
     * Must be set before getLikedMarkList, which uses it without a null check.
     */
    private PageManager pageManager;
    /**
     * Time in seconds, sent with each request: a fresh load sets it from the clock (12345 ms
     * becomes 12), and each response then replaces it.
     */
    public long lastUpDate;
    /**
     * Holds the flag of the latest request.
     */
    public boolean isLoadMore;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public PersonalLikedListPresenter(CategoryMarkListView categoryMarkListView, Activity context) {
        this.categoryMarkListView = categoryMarkListView;
        this.context = context;

        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    public void getLikedMarkList(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (!isLoadMore) {
            // A fresh load resets paging; a load-more does not move current_page here, so it sends
            // whatever page the PageManager holds.
            pageManager.init();
            lastUpDate = DateUtil.getCurrentTime() / 1000;
        }
        markRestSource.getLikedMarkList(pageManager.current_page, pageManager.page_num, lastUpDate);
    }

    @Subscribe
    public void getLikedMarkListResponse(MarkRestResponse.GetLikedMarkListResponse response) {
        try {
            if (response.data != null & response.code == 200) {
                pageManager.isLastPage = response.data.isLastPage != 0;
                // The server value replaces the local one, so the next load-more sends it.
                this.lastUpDate = response.data.lastUpDate;
                List<MarkDTO> list = response.data.list;
                if (list != null && list.size() >= 0) {
                    // Page 1 marks its first item as the first in the list; later pages do not.
                    if (pageManager.current_page == 1 && list.size() > 0) {
                        list.get(0).isFirstItem = true;
                    }
                    categoryMarkListView.refreshMarkList(response.data);
                } else {
                    categoryMarkListView.stopRefreshing();
                }
            } else {
                // A non-200 code or missing data shows the network error.
                categoryMarkListView.netWorkError();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the view gets no callback in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void showModeAndTalkContent(String markId, String markType, Integer markMode, String talkContent, int position) {

    }

    @Override
    public void deleteMark(String markId, int position) {

    }

    @Override
    public void deleteKeepMark(String markId, List<String> categoryIds, int position) {

    }

    @Override
    public void updateMark(MarkDTO mark, int position, int type) {

    }

    @Subscribe
    public void likeResponse(SnsRestResponse.LikeResponse response) {
        // A like on a mark starts a fresh load from page 1.
        getLikedMarkList(false);
    }

    @Subscribe
    public void likeResponse(DynamicRestResponse.DyncLikeResponse response) {
        // Otto routes events by parameter type, so this overload handles only dynamic likes; it
        // also starts a fresh load.
        getLikedMarkList(false);
    }
}
