/*
 * Keeps a category list view current. Adding a mark, adding the same mark again, a category list
 * change in the database and a category edit all lead to loadAllCategoryList. Its database result
 * comes back as a CategoryModeListResponse, which posts a tab count on the data bus and hands the
 * list to the view. refresh checks the network first. When it is up, a worker thread fetches
 * categories and then marks with blocking REST calls, stores them, and reloads the list.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.response.CategoryDbResponse;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PersonalCategoryListView;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

public class PersonalCategoryListPresenter extends Presenter {

    private PersonalCategoryListView mainFragmentView;
    private MarkRestSource markRestSource ;
    private CategoryRestSource categoryRestSource ;
    private MarkDbSource markDbSource ;
    private CategoryDbSource categoryDbSource ;
    private UserDbSource userDbSource ;





    public PersonalCategoryListPresenter(PersonalCategoryListView mainFragmentView,Activity context){
        this.mainFragmentView = mainFragmentView;
        this.context = context;

        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());

        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());

        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
    }

    public void loadAllCategoryList(){
        // This fetches its own source from DataCenter instead of using the field. The list comes
        // back as a CategoryModeListResponse, which categoryModeListResponse handles.
        CategoryDbSource categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        categoryDbSource.loadAllCategoryListForCategoryMode();
    }


    /**
     * 收藏分类列表
     * @param response
     */
    @Subscribe
    public void categoryModeListResponse(CategoryDbResponse.CategoryModeListResponse response){
        //收藏Tab总数
        BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshTabCategoryCountResponse(response.categoryList.size() - 1));
        // The tab count posted just before is the list size minus one, so 5 entries report 4 and
        // an empty list reports -1. The full list, including that extra entry, still goes to the
        // view.
        mainFragmentView.refreshCatergoryList(response.categoryList);
    }

    /**
     * 增加mark成功后刷新列表
     * @param response
     */
    @Subscribe
    public void addMarkSuccess(MarkViewResponse.AddMarkSuccessResponse response){
        loadAllCategoryList();
    }

    /**
     * 更新列表
     * @param response
     */
    @Subscribe
    public void updateCategory(CategoryDbResponse.ListResponse response){
        loadAllCategoryList();
    }




    /**
     * 更新列表
     * @param response
     */
    @Subscribe
    public void addSameMarkSuccessResponse(MarkViewResponse.AddSameMarkSuccessResponse response){
        loadAllCategoryList();
    }

    @Subscribe
    public void updateCategoryListResponse(CategoryViewResponse.CategoryEditResponse response) {
        loadAllCategoryList();
    }




    public void refresh(){
        // A network state of 0 is treated as offline; any other value tries the server.
        if(NetworkUtil.getNetworkState(context) != 0){
            loadLatestCategoriesFromServer();
        }else{
            mainFragmentView.netWorkError();
        }
    }


    /**
     * 从服务器拉取最新的分类
     */
    private void loadLatestCategoriesFromServer(){
        // listInSync calls return their response directly and so wait on the network, which is why
        // the work runs on a ThreadManager worker. The view callbacks below are invoked from that
        // worker thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                String loginUser = ZalteriaApplication.getUserId_2();
                CategoryRestResponse.ListResponse listResponse = categoryRestSource.listInSync(loginUser);

                if (listResponse.code == 200) {
                    if (listResponse.data != null && listResponse.data.size() > 0) {
                        categoryDbSource.storeLatestCategores(listResponse.data);
                    }

                    // Precondition: a user row must exist for loginUser, because user is
                    // dereferenced without a check. A null last update time sends 0.
                    User user = userDbSource.loadUserInfoByUserid(loginUser);
                    Long lastUpdateTime = user.getLastUpdateTime();
                    MarkRestResponse.ListResponse markListResponse = markRestSource.listInSync(loginUser, lastUpdateTime == null ? 0 : lastUpdateTime);
                    // A failed mark sync is not reported: the categories are still reloaded and
                    // refreshing still stops.
                    if (markListResponse.code == 200) {

                        // The new timestamp is stored under the login user read from shared
                        // preferences, not under loginUser.
                        userDbSource.updateLastUpdateTime(SharedPreferenesUtil.getLoginUser(context), markListResponse.data.lastUpdateTime);

                        if (markListResponse.data.markList != null && markListResponse.data.markList.size() > 0) {
                            markDbSource.storeLatestMarks(markListResponse.data.markList, true);
                        }
                    }

                    loadAllCategoryList();
                    mainFragmentView.stopRefreshing();
                }else{
                    // Only a failed category fetch reports a network error, and stopRefreshing is
                    // not called on this path.
                    mainFragmentView.netWorkError();
                }
            }
        });


    }
}
