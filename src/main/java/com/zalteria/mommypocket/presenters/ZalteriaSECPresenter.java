/*
 * Handles binding the current user to a WeChat identity. It checks for an existing binding, shares
 * a binding page to WeChat through the UMeng share SDK, and fetches the WeChat id for a user id
 * the caller supplies. The userId field comes from ZalteriaApplication.getUserId_2() at
 * construction, and the bind check and share do nothing when it is empty. Results arrive as Otto
 * events, and each handler switches to the UI thread before calling ZalteriaSECView; share
 * outcomes only produce toasts.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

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
public class ZalteriaSECPresenter extends Presenter {

    private ZalteriaSECView zalteriaSECView;

    private UserDbSource userDbSource;
    private UserRestSource userRestSource;

    /**
     * Fixed at construction; getWechatId does not use it and takes its own argument instead.
     */
    private String userId;

    public ZalteriaSECPresenter(Activity context, ZalteriaSECView zalteriaSECView) {
        this.context = context;
        this.userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userId = ZalteriaApplication.getUserId_2();
        this.zalteriaSECView = zalteriaSECView;

        this.start();

    }

    public User getUserInfo() {
        // Null means there is no current user id.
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
        // Makes the view callbacks run on the UI thread, whatever thread posts the event.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null code falls through to parsing the body; only a non-null code other than
                // 200 fails directly.
                if (response.code != null && response.code != 200) {
                    zalteriaSECView.BindFailed();
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(response.content);
                        // Compared as text: a body code of 200 or "200" gives BindSuccess and
                        // anything else gives BindFailed. A missing code field throws
                        // JSONException and also fails.
                        if (String.valueOf(jsonObj.get("code")).equals("200")) {
                            zalteriaSECView.BindSuccess();
                        } else {
                            zalteriaSECView.BindFailed();
                        }
                    } catch (JSONException e) {
                        // If parsing fails, the view receives a failure callback.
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
            String mTargetUrl = "http://api.bookmarks.example/api_service/share.jsp?attribute=1&userId=" + userId + "&markId=00000";
            UMWeb shareContent = new UMWeb(mTargetUrl);
            shareContent.setTitle("账号绑定");
            shareContent.setThumb(new UMImage(context, R.drawable.zalteria_logo));
            // WeChat is the only target, and the page link includes the user id.
            new ShareAction(context).withText("将这篇文章分享给美物清单的微信号，就可以将您的美物清单账号绑定了。")
                    .withMedia(shareContent).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
        }
    }

    public void getWechatId(String userId) {
        // The argument is sent instead of the stored field, so an empty value is not filtered
        // here.
        userRestSource.getWechatId(userId);
    }

    @Subscribe
    public void getWechatIdResponse(final UserRestResponse.WechatIdResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.code != null && response.code != 200) {
                    zalteriaSECView.getWechatIdFail();
                } else {
                    // The response content itself is handed to the view as the id.
                    zalteriaSECView.getWechatIdSuccess(response.content);
                }
            }
        });
    }

    //分享回调接口
    private UMShareListener umShareListener = new UMShareListener() {
        // Set up as a field, so it is ready before any share() call; onStart is left empty.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastFactory.showNormalToast("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // On an error the toast asks the user to try another WeChat account, not a generic
            // failure message.
            ToastFactory.showNormalToast("换一个微信号试试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastFactory.showNormalToast("分享取消");
        }
    };
}
