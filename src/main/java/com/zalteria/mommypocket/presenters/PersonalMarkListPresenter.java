/*
 * Drives a personal mark list screen by loading a category list and a paged mark list and handing
 * both to a CategoryMarkListView. refreshAllData starts both loads. Category results of type
 * GetHaoWenCategoryListResponse are handled by a @Subscribe method, which also caches them in
 * shared preferences. The mark list is fetched with a blocking call inside a ThreadManager task
 * and delivered on the UI thread. The other @Subscribe methods react to add, upload, delete,
 * update and refresh events by reloading. Edit actions change the view first and then pass the
 * change to MarkUpdateUtil.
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

public class PersonalMarkListPresenter extends Presenter implements IPersonalMarkListPresenter {
    private CategoryMarkListView categoryMarkListView;

    private CategoryRestSource categoryRestSource;
    private MarkRestSource markRestSource;
    /**
     * Supplies the page index and size for refreshGoodList, and while it is null refreshGoodList
     * does nothing; isLastPage is written from each successful response.
     */
    PageManager pageManager ;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * the delayed refresh in addMarkSuccess runs on that thread.
     */
    Handler handler = new Handler();

    public PersonalMarkListPresenter(CategoryMarkListView categoryMarkListView, Activity context) {
        this.categoryMarkListView = categoryMarkListView;
        this.context = context;
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void refreshCategory() {
        // Issues the category request with the sort read from
        // ZalteriaApplication.getCategorySort(0); nothing is returned here, and
        // GetHaoWenCategoryListResponse events are handled in getHaoWenCategoryListResponse.
        categoryRestSource.getHaoWenCategoryList(true, true, ZalteriaApplication.getCategorySort(0), "PersonalGoodListPresenter");
    }

    public void refreshGoodList() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (pageManager != null){
                    // Blocking fetch inside the worker task using the current page and page size;
                    // current_page is read but never advanced in this presenter, so repeated calls
                    // ask for the same page.
                    final MarkRestResponse.WebListResponse response = markRestSource.getCategoryMarkListSync(pageManager.current_page, pageManager.page_num, "-2", null, "PersonalGoodListFragment");
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A non-200 code or null data goes to netWorkError, while a null
                                // list inside valid data only calls stopRefreshing; any exception
                                // in this block is printed and the view gets no callback.
                                if (response.code == 200 & response.data != null) {
                                    pageManager.isLastPage = response.data.isLastPage != 0;
                                    List<MarkDTO> list = response.data.list;
                                    if (list != null && list.size() >= 0){
                                        // Only the first page marks a leading item: page 1 with
                                        // three marks sets isFirstItem on list.get(0), and page 2
                                        // leaves every flag as received.
                                        if (pageManager.current_page == 1 && list.size() > 0){
                                            list.get(0).isFirstItem = true;
                                        }
                                        categoryMarkListView.refreshMarkList(response.data);
                                    }else {
                                        categoryMarkListView.stopRefreshing();
                                    }
                                }else {
                                    categoryMarkListView.netWorkError();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void refreshAllData(){
        refreshCategory();
        refreshGoodList();
    }
    @Subscribe
    public void getHaoWenCategoryListResponse(CategoryRestResponse.GetHaoWenCategoryListResponse response) {
        if (response.code == 200) {
            if (response.data.list != null){
                // The list is cached as Gson JSON under user_haowen_category_list, and a null list
                // is stored as "[]" so the cached value is always a JSON array; the view still
                // receives the null list itself.
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list", JsonUtil.getGSON().toJson(response.data.list));
            }else {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list", "[]");
            }
            categoryMarkListView.refreshCategory(response.data.list, response.data.latestDynamic);
        }else {
            categoryMarkListView.netWorkError();
        }
    }

    @Subscribe
    public void addMarkSuccess(final MarkViewResponse.AddMarkSuccessResponse response) {
        // Waits 1000 ms before reloading, and reloads only for mark_type 1; any other mark type is
        // ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (response.mark_type == 1)
                    PersonalMarkListPresenter.this.refreshAllData();
            }
        },1000);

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
        // Only categories are reloaded here; instead of refetching marks, the update response is
        // passed straight to the view.
        refreshCategory();
        categoryMarkListView.updateMarkCategory(response);
    }
    @Subscribe
    public void deleteResponse(MarkRestResponse.DeleteResponse response) {
        refreshAllData();
    }

    @Override
    public void showModeAndTalkContent(String markId, String content, Integer show_type, String contentType, int mark_index) {
        MarkUpdateUtil.showModeAndTalkContent(markId, content, show_type, contentType, "CategoryMarkListPresenter", mark_index);

    }

    @Override
    public void deleteMark(String markId, int position) {
        // The row is removed from the view before MarkUpdateUtil.delete is called, and nothing in
        // this method restores it.
        categoryMarkListView.deleteMark(position, markId, true);
        MarkUpdateUtil.delete(markId);
    }

    @Override
    public void deleteKeepMark(String markId, List<String> categoryId, int position) {
        // Removes the row exactly as deleteMark does, but keeps the mark and sends its new
        // category ids to MarkUpdateUtil.updateCategory.
        categoryMarkListView.deleteMark(position, markId, true);
        MarkUpdateUtil.updateCategory(markId, categoryId);
    }

    @Override
    public void updateMark(MarkDTO markDTO, int mark_index, int field) {
        // The view is updated first, then the change is passed on with the field identifier so
        // MarkUpdateUtil knows which part changed.
        categoryMarkListView.updateMark(mark_index, markDTO, true);
        MarkUpdateUtil.update(markDTO, field);
    }
}
