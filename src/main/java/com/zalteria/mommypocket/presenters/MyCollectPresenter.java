/*
 * Presents the user's collected marks and keeps them in step with the server. A
 * CollectListRefreshSyncCompleteResponse starts a chain of bus events: categories are fetched and
 * stored, then marks changed since the user's last update time are fetched and stored, then the
 * collected list is reloaded from the database and shown. Deletes and updates are written to the
 * database first, and then the matching row at the given position is changed in the view. Results
 * from the database and the REST sources come back as Otto events to the @Subscribe handlers, not
 * as return values.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.response.MarkDbResponse;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkVideoUrlUtil;
import com.zalteria.mommypocket.presenters.base.IPersonalMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MyCollectionView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

public class MyCollectPresenter extends Presenter implements IPersonalMarkListPresenter {

    private MyCollectionView myCollectionView;
    private UserDbSource userDbSource;
    private MarkRestSource markRestSource;
    private MarkDbSource markDbSource;
    private CategoryRestSource categoryRestSource;
    private CategoryDbSource categoryDbSource;
    private MarkVideoUrlUtil videoUrlUtil;


    /**
     * Every data source and the video URL helper are assigned before start() is called, so they
     * are already set when anything start() triggers runs.
     */
    public MyCollectPresenter(Activity context, MyCollectionView myCollectionView){
        this.myCollectionView = myCollectionView;
        this.context = context;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        videoUrlUtil = new MarkVideoUrlUtil(context);
        start();
    }

    @Override
    public long getCategoryCount(){
        return categoryDbSource.loadCategoryCount();
    }


    @Override
    public void deleteMark(com.zalteria.model.database.bean.Mark mark, int positon) {
        // The database write comes first, and then the view drops the row at positon, which is
        // passed through unchanged as the list index.
        markDbSource.deleteMark(mark,true);
        myCollectionView.deleteMark(positon);
    }

    @Override
    public void updateMark(com.zalteria.model.database.bean.Mark mark, int positon) {
        markDbSource.updateMark(mark,true);
        myCollectionView.updateMark(positon,mark);

    }

    @Override
    public void smartButtonHidden() {

    }

    @Override
    public void smartButtonShow() {

    }

    @Subscribe
    public void updateMarkResponseFromContent(
            MarkViewResponse.UpdateMarkForCollectionResponse response) {
        // Only type 1 removes the row; any other value, including 0, takes the update branch and
        // puts response.mark at response.position.
        if (response.type == 1) {
            // 删除

            myCollectionView.deleteMark(response.position);

        } else {
            // 更新

            myCollectionView.updateMark(response.position, response.mark);
        }
    }



    /**
     * The list is not returned; it comes back as a CollectedMarkListResponse, which
     * loadMarksFromDbResponse handles.
     */
    public void loadCollectMarksFromDb(){
        markDbSource.loadCollectionMarkList();
    }

    /**
     * The count comes back as a CollectedMarkCountResponse, which loadMarkCountFromDb handles.
     */
    public void updateCollectNum(){
        markDbSource.loadCollectionMarkCount();
    }

    @Subscribe
    public void loadMarksFromDbResponse(MarkDbResponse.CollectedMarkListResponse response){

        String loginUser = SharedPreferenesUtil.getLoginUser(context);
        // When no login user is stored, the list is dropped and the view keeps what it already
        // shows.
        if(!TextUtils.isEmpty(loginUser)) {

            // Otto calls a handler on the thread that posted the event, so the view refresh is
            // moved to the UI thread. The video URL load below is not moved and can start before
            // the refresh runs.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    myCollectionView.refreshMarkList(response.markList);
                }
            });

            videoUrlUtil.loadVideoUrl(response.markList);

        }



    }



    @Subscribe
    public void loadMarkCountFromDb(MarkDbResponse.CollectedMarkCountResponse response)
    {
        // A zero or negative count is shown as 0, so the view never receives a value below zero.
        if (response.count>0){
            myCollectionView.updateCollectionNum(response.count);
        }else{
            myCollectionView.updateCollectionNum(0);
        }

    }


    /**
     * This only re-reads the local database; the server sync runs only when
     * collectListRefreshSyncCompleteResponse fires.
     */
    public void refresh(){
        loadCollectMarksFromDb();
    }



    @Subscribe
    public void collectListRefreshSyncCompleteResponse(MarkViewResponse.CollectListRefreshSyncCompleteResponse response){
        // First step of the sync chain: categories, then marks, then the local reload.
        loadLatestCategoriesFromServer();
    }

    /**
     * 从服务器拉取最新的分类
     */
    private void loadLatestCategoriesFromServer(){
        String loginUser = SharedPreferenesUtil.getLoginUser(context);

        categoryRestSource.list(loginUser);
    }

    /**
     * A null timestamp comes from three cases: no login user, no stored user row, or a user with
     * no saved time. In all three, 0 is sent. For example, a stored time of 1500 sends 1500.
     */
    private void loadLatestMarksFromServer(){
        String loginUser = SharedPreferenesUtil.getLoginUser(context);
        Long lastUpdateTime = null ;
        if(!TextUtils.isEmpty(loginUser)) {
            User user = userDbSource.loadUserInfoByUserid(loginUser);
            if(user != null){
                lastUpdateTime = user.getLastUpdateTime() ;
            }
        }
        markRestSource.list(loginUser,lastUpdateTime == null ? 0 : lastUpdateTime);
    }

    @Subscribe
    public void loadLatestMarksFromServerResponse(MarkRestResponse.ListResponse listResponse){
        // On a non-200 code nothing is stored, but the local list is still reloaded, so the view
        // always gets a refresh at the end of the chain.
        if(listResponse.code == 200){
            // The new timestamp is saved even when the mark list is null or empty, so the next
            // request starts from this response's time.
            userDbSource.updateLastUpdateTime(SharedPreferenesUtil.getLoginUser(context),listResponse.data.lastUpdateTime) ;

            if(listResponse.data.markList != null && listResponse.data.markList.size() > 0){
                markDbSource.storeLatestMarks(listResponse.data.markList,true);
            }
            loadCollectMarksFromDb();
        }else{
            loadCollectMarksFromDb();
        }
    }
    @Subscribe
    public void loadLatestCategoriesFromServerResponse(CategoryRestResponse.ListResponse response){
        if(response.code == 200){
            if(response.data != null && response.data.size() > 0) {
                categoryDbSource.storeLatestCategores(response.data);
            }
        }
        // The mark sync runs whatever the category response code was, so a failed category fetch
        // does not stop the chain.
        loadLatestMarksFromServer();
    }


    @Override
    public synchronized void AddorRemoveMark(com.zalteria.model.database.bean.Mark mark) {

    }

    /**
     * A day/night theme event redraws the main view on the UI thread.
     */
    @Subscribe
    public void RefreshMarkListNoDataResponse(
            MarkViewResponse.RefreshThemeDayOrNightResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myCollectionView.refreshMainView();

            }
        });

    }
}
