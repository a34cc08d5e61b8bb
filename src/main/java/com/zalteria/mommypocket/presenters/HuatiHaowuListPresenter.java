/*
 * Drives a paged list for one topic id. loadHaowu sets the page counter on the shared PageManager
 * and asks the dynamic REST source for that page. The result is handled later by the @Subscribe
 * method listHuatiHaowuResponse, which updates the last-page flag and passes the data to the view.
 * setPageManager must be called before loadHaowu, because the page counter lives in that manager.
 * Comment and like requests go straight to the REST source, and a successful comment response
 * triggers a request for a category list.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.IDynamicPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.HuatiHaowuListView;
import com.squareup.otto.Subscribe;

public class HuatiHaowuListPresenter extends Presenter implements IDynamicPresenter {

    private DynamicRestSource dynamicRestSource;
    private PocketRestSource pocketRestSource;
    private HuatiHaowuListView huatiHaowuListView;
    private PageManager pageManager;
    public boolean isTopRefresh = false;

    int huatiId;

    public HuatiHaowuListPresenter(Activity context, HuatiHaowuListView huatiHaowuListView, int huatiId) {
        this.context = context;
        this.huatiHaowuListView = huatiHaowuListView;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        this.huatiId = huatiId;
    }

    public void setPageManager(PageManager manager) {
        pageManager = manager;
    }

    /**
     * False restarts at page 1 and true advances one page before the request is sent. Nothing is
     * returned here, because the outcome arrives through listHuatiHaowuResponse. Example: with
     * current_page 3, a load-more call requests page 4; if that fails, the handler steps the
     * counter back to 3.
     */
    public void loadHaowu(boolean isLoadMore) {

        if (!isLoadMore) {
            pageManager.current_page = 1;
        } else {
            pageManager.current_page++;
        }
        // Sends the manager's page_num and current_page together with the topic id given to the
        // constructor.
        DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).listHuatiHaowu(pageManager.page_num, pageManager.current_page, huatiId);

    }

    @Subscribe
    public void listHuatiHaowuResponse(DynamicRestResponse.ListHuatiHaowuResponse response) {
        // A non-200 code or a missing body steps a load-more page back, reports the error to the
        // view and returns here.
        if (response.code != 200 || response.data == null) {
            // The guard keeps the counter from falling below 1, so a failed first load leaves it
            // at page 1.
            if (pageManager.current_page > 1) {
                pageManager.current_page--;
            }
            huatiHaowuListView.netWorkError();
            return;
        }

        if (response.code == 200) {
            DynamicListDTO dto = response.data;
            if (dto != null) {
                if (dto.list != null) {
                    // Any nonzero server flag marks the last page. An empty or null list forces
                    // true whatever the flag says, so the view stops asking for more. Example:
                    // flag 0 with an empty list still gives isLastPage true.
                    pageManager.isLastPage = response.data.isLastPage != 0;
                    if (ListUtil.isEmpty(response.data.list)) {
                        pageManager.isLastPage = true;
                    }
                } else {
                    pageManager.isLastPage = true;
                }

                // The view receives the DTO even when the list is null or empty, so it can clear
                // or finish its list.
                huatiHaowuListView.refreshListFromServer(dto);
            }
        } else {

            huatiHaowuListView.netWorkError();
        }
    }

    @Override
    public void comment(String dyncId, String content, String replyName,
            String replyId, String atName, String atId, String quoteText, String quoteId,
            String imgType, int type, String postId) {
        dynamicRestSource.dyncComment(dyncId, null, content, replyName, replyId, atName, atId, quoteText, quoteId,
                imgType, type, postId);
    }

    @Override
    public void updatePrivated(String dycId, int privated, int position, String userId) {

    }

    @Override
    public void dyncLike(String dyncId, int type) {
        dynamicRestSource.dyncLike(dyncId, type);
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response) {
        if (response.code == 200) {
            // Fires only on code 200. It passes the sort value from
            // ZalteriaApplication.getCategorySort(1) and the literal string
            // "PersonalGoodListPresenter" to the category source.
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * Only forwards the request; no handler in this class consumes its result.
     */
    public void isLikeContent(long contentId, String contentType, int isLike, boolean refresh) {
        pocketRestSource.isLikeContent(contentId, contentType, isLike, refresh);
    }

    @Override public void followedAllUser(String userids, short status, int current) {

    }

    @Override
    public void showModeAndTalkContent(String mode, String pid, Integer pUid, String talkContent, int position) {

    }

    @Override public void setPushRemind(int isRemind, String userId) {

    }
}
