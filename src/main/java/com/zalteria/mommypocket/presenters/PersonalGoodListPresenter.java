/*
 * Presenter for a "good" mark list with categories. refreshAllData asks for the category list,
 * which returns as a bus event. It also loads one page of marks synchronously on a ThreadManager
 * worker and hands the result to the view on the UI thread. The page to load comes from a
 * PageManager set by the caller. Most add, upload, delete and refresh events reload both. Edits
 * made in the list change the view at once, then go to MarkUpdateUtil.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.os.Handler;

import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.presenters.base.IPersonalMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.CategoryMarkListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PersonalGoodListPresenter extends Presenter implements IPersonalMarkListPresenter {

    private CategoryRestSource categoryRestSource;
    private MarkRestSource markRestSource;
    private CategoryMarkListView categoryMarkListView;
    /**
     * Null until setPageManager is called; refreshGoodList does nothing while it is null. The
     * worker thread reads it, and the UI-thread callback writes isLastPage.
     */
    PageManager pageManager;

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Handler() binds to the Looper of the thread that builds the presenter, so addMarkSuccess's
     * delayed refresh runs on that thread.
     */
    Handler handler = new Handler();

    public PersonalGoodListPresenter(CategoryMarkListView categoryMarkListView, Activity context) {
        this.categoryMarkListView = categoryMarkListView;
        this.context = context;

        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    public void refreshCategory() {
        // The result comes back to getHaoWuCategoryListResponse.
        categoryRestSource.getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
    }

    public void refreshGoodList() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (pageManager != null) {
                    // Blocks the worker thread until the page arrives; sends the current page, the
                    // page size, "-3", null and a tag string.
                    final MarkRestResponse.WebListResponse response =
                            markRestSource.getCategoryMarkListSync(pageManager.current_page, pageManager.page_num, "-3", null, "PersonalGoodListFragment");
                    // View calls are made on the UI thread through runOnUiThread; any exception
                    // there is caught and printed, so a bad response does not stop the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (response.data != null & response.code == 200) {
                                    // Any non-zero isLastPage means no more pages; 0 leaves paging
                                    // open.
                                    pageManager.isLastPage = response.data.isLastPage != 0;
                                    List<MarkDTO> list = response.data.list;
                                    if (list != null && list.size() >= 0) {
                                        // Only page 1 marks its first item: a first page of 3
                                        // marks sets isFirstItem on index 0, and later pages set
                                        // nothing.
                                        if (pageManager.current_page == 1 && list.size() > 0) {
                                            list.get(0).isFirstItem = true;
                                        }
                                        categoryMarkListView.refreshMarkList(response.data);
                                    } else {
                                        // With a null list the view only stops its refresh
                                        // indicator.
                                        categoryMarkListView.stopRefreshing();
                                    }
                                } else {
                                    // A non-200 code or missing data shows the network error.
                                    categoryMarkListView.netWorkError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void refreshAllData() {
        // The two loads run on their own paths, one through the bus and one through the worker
        // thread, so either may reach the view first.
        refreshCategory();
        refreshGoodList();
    }

    @Subscribe
    public void getHaoWuCategoryListResponse(CategoryRestResponse.GetHaoWuCategoryListResponse response) {
        if (response.code == 200) {
            if (response.data.list != null) {
                // The list is cached as JSON under "user_haowu_category_list"; a null list is
                // stored as "[]" so the cache always holds a JSON array. The view still gets the
                // list as it came, plus latestDynamic.
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list", JsonUtil.getGSON().toJson(response.data.list));
            } else {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list", "[]");
            }
            categoryMarkListView.refreshCategory(response.data.list, response.data.latestDynamic);
        } else {
            categoryMarkListView.netWorkError();
        }
    }

    @Override
    public void showModeAndTalkContent(String markId, String markType, Integer markMode, String talkContent, int position) {
        // Only forwards to MarkUpdateUtil; unlike the other edit methods it does not change the
        // view here.
        MarkUpdateUtil.showModeAndTalkContent(markId, markType, markMode, talkContent, "CategoryMarkListPresenter", position);
    }

    @Override
    public void deleteMark(String markId, int position) {
        // The row is removed from the view before the delete is sent.
        categoryMarkListView.deleteMark(position, markId, true);
        MarkUpdateUtil.delete(markId);
    }

    @Override
    public void deleteKeepMark(String markId, List<String> categoryIds, int position) {
        // The row leaves this list, but the mark is not deleted; only its category ids are sent.
        categoryMarkListView.deleteMark(position, markId, true);
        MarkUpdateUtil.updateCategory(markId, categoryIds);
    }

    @Override
    public void updateMark(MarkDTO mark, int position, int type) {
        // The view shows the new mark first, then the change is sent with its type.
        categoryMarkListView.updateMark(position, mark, true);
        MarkUpdateUtil.update(mark, type);
    }

    @Subscribe
    public void addMarkSuccess(final MarkViewResponse.AddMarkSuccessResponse response) {
        //延迟一秒后刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after the event; only mark_type 1 triggers a reload, and other
                // types are ignored.
                if (response.mark_type == 1) {
                    refreshAllData();
                }
            }
        }, 1000);
    }

    @Subscribe
    public void uploadResponse(CategoryRestResponse.UploadResponse response) {
        refreshAllData();
    }

    @Subscribe
    public void deleteMarkResponse(MarkViewResponse.DeleteMarkResponse response) {
        refreshAllData();
    }

    @Subscribe
    public void refreshMarkListResponse(MarkViewResponse.RefreshMarkListResponse response) {
        refreshAllData();
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.DeletePublishContentResponse response) {
        refreshAllData();
    }

    @Subscribe
    public void updateResponse(MarkRestResponse.UpdateResponse response) {
        // Only categories reload here; the view updates the mark in place from the response.
        refreshCategory();
        categoryMarkListView.updateMarkCategory(response);
    }

    @Subscribe
    public void deleteResponse(MarkRestResponse.DeleteResponse response) {
        // A completed delete reloads both categories and marks.
        refreshAllData();
    }
}
