/*
 * Presenter for choosing goods to attach to a comment. commentListGoods and willSelectedMarkList
 * page through the server with a shared PageManager, which setPageManager must supply before
 * either runs. A fresh load resets it. The list response sets the last-page flag and then either
 * refreshes the view or reports a network error. When marks of type 1 are added, each is fetched
 * again after a one-second delay and rebuilt into a full MarkDTO before the view receives the
 * batch.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.CommentSelectGoodView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentSelectGoodPresenter extends Presenter {

    private CommentSelectGoodView categoryMarkListView;

    public boolean isLoadMore;
    private PageManager pageManager;
    public String lastUpDate;
    private MarkRestSource markRestSource;

    public CommentSelectGoodPresenter(CommentSelectGoodView categoryMarkListView, Activity context) {
        this.categoryMarkListView = categoryMarkListView;
        this.context = context;
        this.markRestSource=DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager){
        this.pageManager=pageManager;
    }

    /**
     * A fresh load calls pageManager.init() to restart paging; a load-more keeps the current page
     * values.
     */
    public void commentListGoods(boolean isLoadMore){
        if(!isLoadMore) {
            pageManager.init();
        }
        markRestSource.commentListGoods(pageManager.current_page, pageManager.page_num);
    }
    /**
     * 评论之后选择的商品列表
     */
    public void willSelectedMarkList(boolean isLoadMore){
        if(!isLoadMore) pageManager.init();
        markRestSource.willSelectedMarkList(pageManager.current_page,pageManager.page_num);
    }

    /**
     * Reports netWorkError when data is null or the code is not 200. Any nonzero isLastPage counts
     * as the last page, so 2 gives true.
     */
    @Subscribe
    public void commentListGoodsResponse(MarkRestResponse.CommentListGoodsResponse response){
        if(response.data!=null & response.code== 200) {
            pageManager.isLastPage = response.data.isLastPage == 0 ? false : true;
            List<MarkDTO> markDTOList = response.data.list;
            if(markDTOList!=null && markDTOList.size()>=0 ) categoryMarkListView.refreshSelectGoods(response.data);
        }else{
            categoryMarkListView.netWorkError();
        }
    }


    /**
     * Only mark_type 1 is handled. The work runs 1000 ms later and makes one blocking
     * getGoodsStep1 call per mark, in order. A mark whose good has no small_pic is kept as it is.
     * Otherwise a new MarkDTO is built with the current user and given the old articleId and
     * platform. Marks whose call returns a code other than 200 are left out: with three marks
     * where the second fails, the view gets two.
     */
    @Subscribe
    public void addMarkSuccess(MarkViewResponse.AddMarkSuccessResponse addMarkSuccessResponse) {
        if (addMarkSuccessResponse.mark_type==1) {
            final List<MarkDTO> marks = addMarkSuccessResponse.marks;
            ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    List<MarkDTO> markDTOList = new ArrayList<MarkDTO>();
                    for (int i = 0; i < marks.size(); i++) {
                        MarkDTO mark = marks.get(i);
                        MarkRestResponse.GetGoodsStep1Response getGoodsStep1Response = markRestSource.getGoodsStep1("" + mark.articleId, mark.url, 0, mark.platform,
                                mark.id, 0L, mark.numIid,mark.goodsSign);
                        if (getGoodsStep1Response.code == 200) {
                            GoodDTO good = getGoodsStep1Response.data;
                            if (TextUtils.isEmpty(good.small_pic)) {
                                markDTOList.add(marks.get(i));
                                continue;
                            }
                            good.userId = ZalteriaApplication.getUserId_2();
                            MarkDTO markDTO = MarkCreateUtil.createMark(good);
                            markDTO.articleId = marks.get(i).articleId;
                            markDTO.platform=marks.get(i).platform;
                            markDTOList.add(markDTO);
                        }
                    }
                    categoryMarkListView.addNewMark(markDTOList);
                }
            }, 1000L, TimeUnit.MILLISECONDS);
        }
    }
}
