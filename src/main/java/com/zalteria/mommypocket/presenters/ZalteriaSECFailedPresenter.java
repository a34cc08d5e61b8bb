/*
 * Handles binding the logged-in account to a WeChat identity through three steps: checking for an
 * existing binding, fetching the WeChat id, and sharing a binding page to WeChat through the UMeng
 * share SDK. The user id is read once from SharedPreferences at construction. The bind check and
 * share do nothing when that id is empty, while getWechatId sends it as it is. Results arrive as
 * Otto events, and each handler moves to the UI thread before calling ZalteriaSECView.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.ZalteriaSECView;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定身份
 */
public class ZalteriaSECFailedPresenter extends Presenter {

    private ZalteriaSECView zalteriaSECView;

    private UserDbSource userDbSource;
    private UserRestSource userRestSource;

    private String userId;

    public ZalteriaSECFailedPresenter(Activity context, ZalteriaSECView zalteriaSECView) {
        this.context = context;
        this.userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userId = SharedPreferenesUtil.getLoginUser(context);
        this.zalteriaSECView = zalteriaSECView;

        this.start();

    }

    public User getUserInfo() {
        // Returns null when no login user is stored.
        if (!TextUtils.isEmpty(userId)) {
            return userDbSource.loadUserInfoByUserid(userId);
        }
        return null;
    }

    /**
     * 获取绑定的身份
     */
    public void checkIsBindWeixin() {
        if (!TextUtils.isEmpty(userId)) {
            userRestSource.checkIsBindWeixin(userId);
        }
    }

    @Subscribe
    public void checkIsBindWxResponse(final UserRestResponse.BindWeixinResponse response) {
        // The view is always called on the UI thread, whatever thread posts the event.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null code is treated like 200 and the body decides; any other non-200 code
                // fails without parsing.
                if (response.code != null && response.code != 200) {
                    zalteriaSECView.BindFailed();
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(response.content);
                        // The code field is compared as text, so 200 and "200" in the body both
                        // count as success; a body with no code field throws JSONException and
                        // ends in BindFailed.
                        if (String.valueOf(jsonObj.get("code")).equals("200")) {
                            zalteriaSECView.BindSuccess();
                        } else {
                            zalteriaSECView.BindFailed();
                        }
                    } catch (JSONException e) {
                        // If the content does not parse, BindFailed is called.
                        e.printStackTrace();
                        zalteriaSECView.BindFailed();
                    }
                }
            }
        });
    }

    /**
     * 分享
     */
    public void share() {
        if (!TextUtils.isEmpty(userId)) {
            // The target page carries the user id, and the thumbnail is the app logo from
            // resources.
            String mTargetUrl = "http://api.bookmarks.example/api_service/share.jsp?attribute=1&userId=" + userId + "&markId=00000";
            UMWeb shareContent = new UMWeb(mTargetUrl);
            shareContent.setTitle("账号绑定");
            shareContent.setThumb(new UMImage(context, R.drawable.zalteria_logo));
            // Shares to WeChat only; the outcome goes to umShareListener as toasts and is not
            // reported to the view.
            new ShareAction(context).withText("将这篇文章分享给美物清单的微信号，就可以将您的美物清单账号绑定了。")
                    .withMedia(shareContent).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
        }
    }

    public void getWechatId() {
        userRestSource.getWechatId(userId);
    }

    @Subscribe
    public void getWechatIdResponse(final UserRestResponse.WechatIdResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same null-code rule as the bind check: only a non-null code other than 200
                // fails.
                if (response.code != null && response.code != 200) {
                    zalteriaSECView.getWechatIdFail();
                } else {
                    // The raw response content is passed to the view as the id.
                    zalteriaSECView.getWechatIdSuccess(response.content);
                }
            }
        });
    }

    //分享回调接口
    private UMShareListener umShareListener = new UMShareListener() {
        // The listener is set by a field initializer, so it exists before share() can be called;
        // onStart shows nothing.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastFactory.showNormalToast("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastFactory.showNormalToast("分享取消");
        }
    };
}
