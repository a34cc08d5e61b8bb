/*
 * Fills the personal home view with the user profile, counts, welfare items and unread notices.
 * initUserInfo runs a task 600 ms later on a ThreadManager worker. If the user is logged in, it
 * shows the cached user, reads the collected count directly, and starts the note count, the server
 * profile fetch, the share list and the unread count. The profile, note count and share list
 * results arrive later as bus events. getUserInfo stores the fresh profile, makes it the
 * application's current user, broadcasts UserChanged and redraws the view. A successful
 * alterInfoResponse fetches the profile again, so updateUserInfo ends in that same path. A login
 * event runs initUserInfo again.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.NoteDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.response.NoteDbResponse;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.WelfareRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.NoticeRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.model.rest.response.WelfareRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PersonalHomeView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 个人主页Presenter
 */
public class PersonalHomePresenter extends Presenter {

    private Bus bus;

    private PersonalHomeView personalHomeView;

    private UserRestSource userRestSource;

    private WelfareRestSource welfareRestSource;


    public PersonalHomePresenter(Activity context, PersonalHomeView personalHomeView) {
        this.context = context;
        this.personalHomeView = personalHomeView;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        welfareRestSource = DataCenter.getWelfareRestSource(ZalteriaApplication.getContext());
        bus = BusProvider.getDataBusInstance();
        start();
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo() {

        // The whole task sits inside one try, so an exception in any step is printed and the steps
        // after it are skipped. Local data is shown before any network request.
        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    // Nothing runs when checkLogin() returns false.
                    if (checkLogin()) {
                        String userId = ZalteriaApplication.getUserId_2();

                        User userFromDatabase = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid(userId);
                        // The cached database copy is shown at once, and the server copy replaces
                        // it in getUserInfo. This view call is made from the worker thread.
                        personalHomeView.initUserInfo(userFromDatabase);

                        getMarkCollectedNum();

                        getWrittenNum();

                        // 从后台拉取最新用户信息，结果在getUserInfo回调中写入数据库并通知界面更新
                        userRestSource.getInfo(userId);

                        getShareNum();

                        loadMessageNum();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 600, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns whole days until membership expiry. currentDay is the current time cut to a UTC
     * midnight in ms, minus the raw zone offset, which ignores daylight saving. The difference is
     * divided by 86,400,000 and truncated toward zero. So an expiry 2.5 days ahead gives 2, and
     * one 12 hours past gives 0, not -1.
     */
    private int getTime(User user) {
        long currentDay = System.currentTimeMillis() / (1000 * 24 * 60 * 60) * (1000 * 24 * 60 * 60) - TimeZone.getDefault().getRawOffset();
        long leftTime = (user.getMemberExpire() - currentDay) / (1000 * 24 * 60 * 60);
        return (int) (leftTime);
    }

    /**
     * 获得福利列表
     */
    public void getWelfareList() {
        welfareRestSource.getWelfareList(ZalteriaApplication.getUserId_2());
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(UserDTO userDTO) {
        // Only sends the request; success is handled in alterInfoResponse, which fetches the
        // profile again.
        userRestSource.alterInfo(userDTO.id, userDTO);

    }

    /**
     * 福利列表返回结果
     *
     * @param info
     */
    @Subscribe
    public void getWelfareListBack(WelfareRestResponse.WelfareListResponse info) {
        // A response with null data leaves the welfare list as it is.
        if (info.data != null) {
            personalHomeView.updateWelfareList(info.data);
        }
    }

    /**
     * 获得新用户信息
     */
    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        if (getInfoResponse.code == 200) {

            // The response is stored and then read back from the database, so the application and
            // the view get the database form of the user. The read-back uses the current app user
            // id, not an id taken from the response.
            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(getInfoResponse.data);
            User userFromDatabase = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid(ZalteriaApplication.getUserId_2());
            ZalteriaApplication.setUser(userFromDatabase);

            // 通知用户信息更新
            UserViewResponse.UserChanged userChanged = new UserViewResponse.UserChanged();
            userChanged.user = userFromDatabase;
            // Other subscribers on the data bus get the same refreshed User object.
            BusProvider.getDataBusInstance().post(userChanged);

            // UI更新
            personalHomeView.initUserInfo(userFromDatabase);
        }
    }

    /**
     * 用户信息修改结果
     *
     * @param alterInfoResponse
     */
    @Subscribe
    public void alterInfoResponse(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        // On any code other than 200, or when there is no user id, nothing is fetched again.
        if (alterInfoResponse.code == 200) {
            String userId = ZalteriaApplication.getUserId_2();
            if (!TextUtils.isEmpty(userId)) {
                userRestSource.getInfo(userId);
            }
        }
    }

    /**
     * 登录响应
     *
     * @param userLoginResponse
     */
    @Subscribe
    public void userLoginResponse(UserViewResponse.UserLoginResponse userLoginResponse) {
        initUserInfo();
    }

    /**
     * 刷新 夜间模式
     *
     * @param response
     */
    @Subscribe
    public void refreshThemeDayOrNightResponse(MarkViewResponse.RefreshThemeDayOrNightResponse response) {
        // The theme event may arrive on any posting thread, so the redraw is moved to the UI
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                personalHomeView.refreshForNightModel();
            }
        });
    }

    /**
     * 获取通知未读数量
     */

    public void loadMessageNum(){
        // The total is the server unread count plus four counters stored per user. For example,
        // stored 1, 2, 0 and 3 plus a server count of 4 show 10. noReadCount returns its response
        // directly, so the call waits on the network; initUserInfo calls it from its worker task.
        try {
            int followCommentUnReadCount = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_followed_comment_num");
            int followLikeUnReadCount = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_followed_like_num");
            int commentUnReadCount = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_comment_num");
            int likeUnReadCount = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_like_num");

            int summaryRestCount = 0;

            //网络请求获取数量
            NoticeRestResponse.NoReadCountResponse responses = DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).noReadCount(ZalteriaApplication.getUserId_2(), 0);
            // A non-200 code or null data adds 0 for the server part; the stored counters are
            // still shown.
            if (responses.code == 200 && responses.data != null) {
                summaryRestCount = responses.data.noReadCount;
            }

            int totalNoReadCount = summaryRestCount
                    + followCommentUnReadCount
                    + followLikeUnReadCount
                    + commentUnReadCount
                    + likeUnReadCount;
            personalHomeView.updateNoticeStatus(totalNoReadCount);
        }catch (Exception e){
            // On any exception the view gets no notice count at all.
            e.printStackTrace();
        }
    }

    //获取收藏 总数
    public void getMarkCollectedNum(){
        MarkDbSource markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        // This query returns its value directly, so the count is set right away, unlike the note
        // and share counts.
        int collectedNum = markDbSource.queryCollectedNum();
        personalHomeView.setCollectedNum(collectedNum);
    }

    //获取笔记
    public void getWrittenNum(){
        NoteDbSource noteDbSource = DataCenter.getNoteDbSource(ZalteriaApplication.getContext());
        // The count comes back as an AllNoteListResponse, which the getWrittenNum overload below
        // handles.
        noteDbSource.loadAllNoteNum();
    }

    //获取分享
    public void getShareNum(){
        StatRestSource statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        // The result comes back as a ListShareResponse, and the count shown is the size of its
        // data list.
        statRestSource.shareList(ZalteriaApplication.getUserId_2(),1);


    }

    @Subscribe
    public void getWrittenNum(NoteDbResponse.AllNoteListResponse allNoteListResponse){
        if (allNoteListResponse != null){
            // totalCount is cast to int before it is shown.
            personalHomeView.setWrittenNum((int)allNoteListResponse.totalCount);
        }
    }
    @Subscribe
    public void getSubList(FollowRestResponse.FollowSiteListResponse followSiteListResponse){
        if (followSiteListResponse != null && followSiteListResponse.data != null){
            // The count shown is the number of entries in the data list; a null response or null
            // data leaves it unchanged.
            personalHomeView.setFromNum(followSiteListResponse.data.size());
        }
    }

    @Subscribe
    public void getShareList(StatRestResponse.ListShareResponse listShareResponse){
        if (listShareResponse != null && listShareResponse.data != null){
            personalHomeView.setShareNum(listShareResponse.data.size());
        }
    }


}
