/*
 * Loads the signed-in user's profile and a summary of their activity, and pushes both to the
 * home-page view. getUserInfo only starts a request; the reply comes back as a GetInfoResponse
 * event. When that reply has code 200, the handler saves the user locally, shows it, and then
 * chains a background fetch of the activity info. Other bus events do two things: a profile-change
 * event refetches the profile on a worker thread, and a publish result either sets a stored flag
 * or plays a drafts animation. Every view call made from a worker thread is routed through the
 * activity's runOnUiThread.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MyHomePageView;
import com.squareup.otto.Subscribe;

public class MyHomePagePresenter extends Presenter {

    private MyHomePageView myHomePageView;

    private UserRestSource userRestSource;
    private DynamicRestSource dynamicRestSource;

    public MyHomePagePresenter(Activity context, MyHomePageView myHomePageView) {
        this.context = context;
        this.myHomePageView = myHomePageView;
        // Both sources are obtained with the application context, not the activity passed in.
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    /**
     * 获取当前用户信息
     */
    public void getUserInfo() {
        // Nothing is returned here; the result arrives later through the getInfoResponse handler
        // below.
        userRestSource.getInfo();
    }

    /**
     * 获取我的返回
     *
     * @param getInfoResponse
     */
    @Subscribe
    public void getInfoResponse(UserRestResponse.GetInfoResponse getInfoResponse) {
        // Only code 200 is handled; any other code is dropped and the view is not told.
        if (getInfoResponse.code == 200) {
            // The local copy of the logged-in user is updated before the view shows the same data.
            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(getInfoResponse.data);
            myHomePageView.getUserInfo(getInfoResponse.data);
            // The activity-info load runs only after a successful profile fetch, and always with
            // delete set to false.
            getDynamicInfo(false);
        }
    }

    /**
     * The delete flag is not read here; it is handed unchanged to the view's dynamicInfo call.
     */
    public void getDynamicInfo(boolean delete) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This call runs on a pool thread and its result is used at once. A null response,
                // or a response with null data, ends the task and the view is never called.
                final DynamicRestResponse.DynamicUserInfoResponse dynamicInfo = dynamicRestSource.userInfoSync(ZalteriaApplication.getUserId_2());
                if (dynamicInfo != null) {
                    if (dynamicInfo.data == null)
                        return;
                    // The view is touched only on the UI thread, reached through the activity.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myHomePageView.dynamicInfo(dynamicInfo.data, delete);
                        }
                    });
                }
            }
        });
    }

    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        // The event's contents are not read. A change only triggers a fresh synchronous profile
        // fetch off the main thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UserRestResponse.GetInfoResponse getInfoResponse = userRestSource.getInfoInSync();
                    // This path needs both code 200 and non-null data, which is stricter than
                    // getInfoResponse, where only the code is checked.
                    if (getInfoResponse.code == 200 && getInfoResponse.data != null) {
                        DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(getInfoResponse.data);
                        if (context != null) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myHomePageView.alterInfoResponse();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the fetch or the save is printed and swallowed, so the
                    // view gets no callback.
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse response) {
        // A non-zero status sets the "has_new_qingdan" boolean in shared preferences. A status of
        // 0 instead asks the view for the drafts tip animation.
        if (response.status != 0) {
            SharedPreferenesUtil.setDefultBoolean(context, "has_new_qingdan", true);
        } else {
            myHomePageView.showDraftsTipAnimation();
        }
    }
}
