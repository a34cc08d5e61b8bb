/*
 * Backs the settings screen with the logged-in user's stored profile and the size of cached marks.
 * Each getLocalUserInfo call reads the login user id from SharedPreferences and looks it up in
 * UserDbSource. A GetInfoResponse on the bus refreshes that record before the view is set up
 * again. MarkCacheDbSource sums the cache size on a ThreadManager worker, and the result is
 * formatted for display.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FileUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.SettingView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class SettingPresenter extends Presenter {

    private SettingView settingView;

    private UserDbSource userDbSource;
    private MarkCacheDbSource markCacheDbSource;
    private UserRestSource userRestSource;

    private Bus bus;

    public SettingPresenter(Activity context, SettingView settingView){
        this.context = context;
        this.settingView = settingView;

        this.userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.markCacheDbSource = DataCenter.getMarkCacheDbSource(ZalteriaApplication.getContext());
        this.userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        this.bus = BusProvider.getDataBusInstance();
        start();
    }

    public User getLocalUserInfo(){
        // Returns null when no login user is stored, so callers and the view must handle a null
        // user.
        String userId = SharedPreferenesUtil.getLoginUser(context);
        if(!TextUtils.isEmpty(userId)){
            return userDbSource.loadUserInfoByUserid(userId);
        }
        return null;
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse getInfoResponse){
        if(getInfoResponse.code == 200){
            userDbSource.storeLoginUserInfo(getInfoResponse.data);
        }
        // Runs for every code: on failure the view gets the previously stored record, or null if
        // there is none.
        settingView.initUserInfo(getLocalUserInfo());
    }

    public void computeCacheSize(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The database sum runs off the calling thread, and the formatted string is handed
                // to the view from that same worker thread.
                long filesize = markCacheDbSource.loadTotalCacheSize();
                settingView.setCleanSize(FileUtil.getFormatSize(filesize));
            }
        });
    }

}
