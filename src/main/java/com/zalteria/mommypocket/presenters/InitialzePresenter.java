/*
 * Runs the first data sync for the logged-in user as a chain of bus events.
 * loadLatestCategoriesFromServer asks the server for categories, and the category response handler
 * stores them and then always asks for marks. The mark response handler settles the outcome: on
 * code 200 it records the update time, stores marks, saves resume-download parameters and calls
 * initSuccess; otherwise it calls netWorkError. It then calls stop(). readstatusInit separately
 * copies the user's saved read status and list mode into the static MarkSearchFilter fields.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.InitialzeView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

public class InitialzePresenter extends Presenter {

    public Bus dataBus;
    private MarkRestSource markRestSource;
    private CategoryRestSource categoryRestSource;
    private InitialzeView initialzeView;
    private MarkDbSource markDbSource;
    private CategoryDbSource categoryDbSource;
    private UserDbSource userDbSource;

    public InitialzePresenter(Activity context, InitialzeView initialzeView) {
        this.context = context;
        this.initialzeView = initialzeView;
        dataBus = BusProvider.getDataBusInstance();
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        // start(), from the base Presenter, runs only after every source field is set, because the
        // @Subscribe handlers below read them.
        start();
    }

    public void loadLatestCategoriesFromServer() {
        String userId = SharedPreferenesUtil.getLoginUser(context);
        categoryRestSource.list(userId);
    }

    @Subscribe
    public void loadLatestCategoriesFromServerResponse(CategoryRestResponse.ListResponse listResponse) {
        Integer code = listResponse.code;
        if (code.intValue() == 200) {

            List<CategoryDTO> categoryList = listResponse.data;
            // A null or empty list leaves the stored categories as they are instead of clearing
            // them.
            if (categoryList != null && categoryList.size() > 0) {
                categoryDbSource.storeLatestCategores(categoryList);
            }

        }

        loadLatestMarksFromServer();
    }

    // 获取分类后，接着获取书签列表;
    private void loadLatestMarksFromServer() {
        String userId = SharedPreferenesUtil.getLoginUser(context);
        // With no stored user id or no matching user row, no request is sent. The mark handler
        // then never runs, so the view gets neither initSuccess nor netWorkError.
        if (userId != null) {
            User user = userDbSource.loadUserInfoByUserid(userId);
            if (user != null) {
                // lastUpdate is fixed at 0 here rather than read from the user row, so every
                // initialization sends the same starting point.
                Long lastUpdate = 0L;
                markRestSource.list(userId, lastUpdate);
            }
        }
    }

    @Subscribe
    public void loadLatestMarksFromServerResponse(MarkRestResponse.ListResponse listResponse) {
        Integer code = listResponse.code;
        if (code.intValue() == 200) {
            String userId = SharedPreferenesUtil.getLoginUser(context);
            userDbSource.updateLastUpdateTime(userId, listResponse.data.lastUpdateTime);

            List<MarkDTO> markList = listResponse.data.markList;
            if (markList != null && markList.size() > 0) {
                markDbSource.storeLatestMarks(markList, false);
            }

//            开始断点下载
            if (!TextUtils.isEmpty(listResponse.data.key)) {
                SharedPreferenesUtil.setUserBoolean(context, "start_download_mark", true);
                // The parameters form one &-joined string in the order key, pageCount, the fixed
                // value 2, markCount. For example, key "k" with 5 pages and 120 marks gives
                // "k&5&2&120"; a reader of download_mark_params must split it in that order.
                String param = listResponse.data.key + "&" + listResponse.data.pageCount + "&" + "2" + "&" + listResponse.data.markCount;
                SharedPreferenesUtil.setUserString(context, "download_mark_params", param);
            }
            initialzeView.initSuccess();
        } else {
            initialzeView.netWorkError();
        }

        // stop() runs on both branches, after the view has been told the outcome.
        stop();
    }

    public void readstatusInit(){
        String userId = SharedPreferenesUtil.getLoginUser(context);
        User user = userDbSource.loadUserInfoByUserid(userId);
        if(user == null){
            return;
        }
        // These are static fields, so the values set here are seen process-wide by every reader of
        // MarkSearchFilter.
        MarkSearchFilter.markStatus = user.getReadstatus();
        MarkSearchFilter.listViewMode = user.getListViewMode();
        // Only statuses -1, 0, 1 and 3 set a label; any other value, such as 2, keeps the previous
        // markStatusName.
        switch (MarkSearchFilter.markStatus){
            case -1:
                MarkSearchFilter.markStatusName = "全部";
                break;
            case 0:
                MarkSearchFilter.markStatusName = "未读";
                break;
            case 1:
                MarkSearchFilter.markStatusName = "已读";
                break;
            case 3:
                MarkSearchFilter.markStatusName = "续读";
                break;
        }
    }
}
