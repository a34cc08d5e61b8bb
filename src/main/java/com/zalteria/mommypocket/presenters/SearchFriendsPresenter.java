/*
 * Searches users by keyword one page at a time for a SearchView. getFriendBy sends a request
 * through the user REST source using the current PageManager state. getFriends takes the paged
 * response, writes its last-page flag and page number back into that same PageManager, and then
 * hands the response to the view.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.SearchView;
import com.squareup.otto.Subscribe;

public class SearchFriendsPresenter extends Presenter {
    SearchView searchView;
    UserRestSource userRestSource;
    PageManager pageManager;
    /**
     * Sent with each search; while it is null, each request uses the current time divided by 1000
     * instead.
     */
    public Long lastUpDate = null;
    public SearchFriendsPresenter(Activity context, SearchView searchView) {
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        this.searchView = searchView;
        this.context = context;
        start();
    }

    /**
     * Must be called before getFriendBy or getFriends, because both dereference pageManager.
     */
    public void  setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    };

    /**
     * 查询好友
     */
    public void getFriendBy(String keyword) {
        userRestSource.searchUserList(keyword, pageManager.page_num, pageManager.current_page,lastUpDate==null ? DateUtil.getCurrentTime()/1000 : lastUpDate);
    }

    /**
     * 根据需要 更新待加载分页
     * @param response
     */
    @Subscribe
    public void getFriends(UserRestResponse.OtherInfoResponse response) {
        if (response != null) {
            // The flag becomes true only when the server sends 1; any other value, such as 0 or 2,
            // gives false.
            pageManager.isLastPage = response.data.isLastPage == 1 ? true : false;
            pageManager.current_page = response.data.pageNo;
            searchView.notifyData(response);
        }
    }

}
