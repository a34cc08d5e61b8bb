/*
 * Loads a paged goods list for the given category_id2, category_id3, sort type and platform and
 * hands it to a PindaoGoodDetailsListView. On a first-page load it inserts a header row when the
 * response carries category3 entries. loadGoodsFromServer runs inside a ThreadManager task. For
 * platform 3 it first calls checkPddShouquan, which can stop the load and show an authorization
 * prompt instead. setManager must be called before loading, since paging state lives in that
 * PageManager.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.constants.TemplateCode;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PindaoGoodDetailsListView;

public class PingdaoGoodSortDetailsListPresenter extends Presenter {
    private PindaoGoodDetailsListView pindaoGoodListView;
    private PageManager manager;
    /**
     * True after a reload from page 1 and false after a load-more; it decides both header
     * insertion and how an empty page is reported.
     */
    public boolean isTopRefresh = false;

    public PingdaoGoodSortDetailsListPresenter(PindaoGoodDetailsListView pindaoGoodListView, Activity context) {
        this.pindaoGoodListView = pindaoGoodListView;
        this.context = context;
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    public void loadGoodsFromServer(final boolean isLoadMore, final int category_id2, final int category_id3, final int sort_type, final int platform) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // For platform 3, a failed check ends the task with no page reset and no view
                    // refresh, so the prompt shown by checkPddShouquan is the only feedback.
                    // Otherwise any earlier prompt is dismissed below.
                    if (platform == 3 && !checkPddShouquan()) {
                        return;
                    }
                    pindaoGoodListView.dismissPddShouquan();

                    // A fresh load resets paging to page 1 before the request, so a reload always
                    // starts from the first page.
                    if (!isLoadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    // The filters, current page and page size are all passed through; the rest
                    // source is looked up from DataCenter on each call rather than kept in a
                    // field.
                    MeiwuRestResponse.ListCategoryGoodsResponse listCategoryGoodsResponse = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listCategoryGoods(category_id2, category_id3, manager.current_page, manager.page_num, sort_type, platform);
                    // A 200 response with null data gets no callback at all, not even
                    // stopRefreshing.
                    if (listCategoryGoodsResponse.data != null || listCategoryGoodsResponse.code != 200) {
                        if (listCategoryGoodsResponse.code == 200) {
                            if (listCategoryGoodsResponse.data.list != null && listCategoryGoodsResponse.data.list.size() > 0) {
                                // Paging advances only when items arrive, so an empty page keeps
                                // current_page for the next attempt.
                                manager.isLastPage = listCategoryGoodsResponse.data.isLastPage != 0;
                                manager.current_page++;

                                if (isTopRefresh) {
                                    // The header goes to index 0 only on a top refresh with a
                                    // non-empty category3. display_mode 1 gives the text head and
                                    // 2 the image head, and any other mode leaves type unassigned
                                    // here.
                                    if (listCategoryGoodsResponse.data.category3 != null && listCategoryGoodsResponse.data.category3.size() > 0) {
                                        GoodDTO goodDTO = new GoodDTO();
                                        if (listCategoryGoodsResponse.data.display_mode == 1){
                                            goodDTO.type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT;
                                        } else if (listCategoryGoodsResponse.data.display_mode == 2) {
                                            goodDTO.type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE;
                                        }
                                        listCategoryGoodsResponse.data.list.add(0, goodDTO);
                                    }
                                }

                                pindaoGoodListView.refreshGoodListFromServer(listCategoryGoodsResponse.data);
                            } else {
                                // An empty first page is reported as a network error, while an
                                // empty load-more page only calls stopRefreshing.
                                if (isTopRefresh) {
                                    pindaoGoodListView.netWorkError();
                                } else {
                                    pindaoGoodListView.stopRefreshing();
                                }
                            }
                        } else {
                            pindaoGoodListView.netWorkError();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    // Any exception in the task is logged by its message and reported to the view
                    // as a network error.
                    pindaoGoodListView.netWorkError();
                }
            }
        });
    }

    public String beianLink;

    /**
     * Blocks on the authorization request and stores beianLink from every successful response. It
     * shows the prompt and returns false only when isBeian is 0 and the link is non-empty; in
     * every other case it returns true.
     */
    public boolean checkPddShouquan() {
        JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(4);
        if (response != null && response.code == 200 && response.data != null) {
            Integer isBeian = response.data.getInteger("isBeian");
            beianLink = response.data.getString("beianLink");
            if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                pindaoGoodListView.showPddShouquan();
                return false;
            }
        }
        return true;
    }
}
