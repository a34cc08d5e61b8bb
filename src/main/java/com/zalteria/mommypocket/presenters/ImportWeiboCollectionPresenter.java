/*
 * Imports a Sina Weibo user's favorites. The flow is OAuth, then a profile fetch, then the view's
 * own trigger of getWeiboFavorites with the token. The server reply carries an import key, which
 * is polled on a worker thread until the import completes, fails, or the retry budget runs out.
 * Worker-thread results reach the view through a Handler. The message what field holds the code
 * (200 is success), and obj holds the failure text. The poll counter is shared state, reset for
 * each new key.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.ImportWeiboCollectionView;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ImportWeiboCollectionPresenter extends Presenter {
    private ImportWeiboCollectionView importWeiboCollectionView;
    private MarkRestSource markRestSource;
    /**
     * Number of status polls made for the current key. It caps polling in getWeiboImportsStatus
     * and is reset when a new key arrives.
     */
    private int getWeiboImportsStatusCount = 0;

    public ImportWeiboCollectionPresenter(Activity context, ImportWeiboCollectionView importWeiboCollectionView) {
        this.context = context;
        this.importWeiboCollectionView = importWeiboCollectionView;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        start();
    }

    /**
     * Created with no Looper argument, so it runs handleMessage on the looper of the thread that
     * builds the presenter. Any what other than 200 is treated as failure and needs a String in
     * obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200){
                importWeiboCollectionView.importSuccess();
            }else {
                importWeiboCollectionView.importFailed((String) msg.obj);
            }
        }
    };

    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only Sina results continue, and only when a uid is present; mShareAPI was set in
            // sinaAuthorization before OAuth began.
            if (platform == SHARE_MEDIA.SINA){
                String uid = data.get("uid");
                if (!TextUtils.isEmpty(uid)){
                    mShareAPI.getPlatformInfo(context, platform, umUserInfoListener);
                }else {
                    ToastFactory.showNormalToast("授权失败");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastFactory.showNormalToast("取消授权");
        }
    };

    private UMAuthListener umUserInfoListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            if (data != null){
                if (platform == SHARE_MEDIA.SINA){
                    // The profile map is read and passed to the view on the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the bind flow, this uses the real access_token, which the
                            // view later hands to getWeiboFavorites.
                            String accessToken = data.get("access_token").toString();
                            String nickname = data.get("screen_name")==null?"":data.get("screen_name").toString();
                            String sinaProfileImage = "";
                            if (data.get("profile_image_url") != null){
                                sinaProfileImage = data.get("profile_image_url").toString();
                            }
                            importWeiboCollectionView.getAuthorizationSuccess(nickname, sinaProfileImage, accessToken);
                        }
                    });
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            ToastFactory.showNormalToast("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastFactory.showNormalToast("取消登录");
        }

    };

    private UMShareAPI mShareAPI;
    /**
     * The API instance is stored before the OAuth call so that umAuthListener can request the
     * profile with it.
     */
    public void sinaAuthorization(UMShareAPI shareAPI){
        mShareAPI = shareAPI;
        mShareAPI.doOauthVerify(context, SHARE_MEDIA.SINA, umAuthListener);
    }

    public void getWeiboFavorites(String accessToken){
        markRestSource.getWeiboFavorites(accessToken);
    }

    @Subscribe
    public void getWeiboFavoritesResponse(MarkRestResponse.GetWeiboFavoritesResponse getWeiboFavoritesResponse){
        // A 200 reply with an empty key does nothing.
        if (getWeiboFavoritesResponse.code == 200){
            String key = getWeiboFavoritesResponse.data.key;
            if (!TextUtils.isEmpty(key)){
                importWeiboCollectionView.startImporting(key);
                // The counter is reset before the first poll, so each new import gets the full
                // retry budget.
                getWeiboImportsStatusCount = 0;
                getWeiboImportsStatus(key);
            }
        }else {
            // obtainMessage puts the server code into what, so any non-200 code reaches
            // importFailed. A null message becomes "" so the cast in handleMessage gets a String.
            Message msg = handler.obtainMessage(getWeiboFavoritesResponse.code);
            msg.obj = getWeiboFavoritesResponse.message==null?"":getWeiboFavoritesResponse.message;
            handler.sendMessage(msg);
        }
    }

    // Polls the import status every 4 seconds until it completes or fails
    public void getWeiboImportsStatus(final String key){
        // The check happens before the increment, so calls 1 to 31 proceed and call 32 returns at
        // once. That allows at most 31 status requests, about two minutes at 4 seconds each.
        if (getWeiboImportsStatusCount++ > 30)return;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a ThreadManager worker. The 4-second sleep blocks that worker, and each
                // retry submits a new task.
                MarkRestResponse.GetWeiboImportsStatusResponse getWeiboImportsStatusResponse =
                        markRestSource.getWeiboImportsStatus(key);
                if (getWeiboImportsStatusResponse.code == 200){
                    // A reply with no data yet is treated as still in progress.
                    if (getWeiboImportsStatusResponse.data == null){
                        try {
                            Thread.sleep(4000);
                            getWeiboImportsStatus(key);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }else {
                        String weibocompleted = getWeiboImportsStatusResponse.data.weibocompleted;
                        // "1" means done, so code 200 is sent and the view sees success. "-1"
                        // sends failure code 500. Any other value polls again.
                        if ("1".equals(weibocompleted)){
                            handler.sendEmptyMessage(getWeiboImportsStatusResponse.code);
                        }else if ("-1".equals(weibocompleted)){
                            Message msg = handler.obtainMessage(500);
                            msg.obj = "导入失败";
                            handler.sendMessage(msg);
                        }else {
                            try {
                                Thread.sleep(4000);
                                getWeiboImportsStatus(key);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }else {
                    // A non-200 status reply ends polling and reports a failure with fixed text.
                    Message msg = handler.obtainMessage(getWeiboImportsStatusResponse.code);
                    msg.obj = "当前微博帐号没有收藏";
                    handler.sendMessage(msg);
                }

            }
        });
    }


}
