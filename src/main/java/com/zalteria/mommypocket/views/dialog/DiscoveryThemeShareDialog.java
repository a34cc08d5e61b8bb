/*
 * Share sheet for a discovery theme, built on ShareBaseDialog. onCreate starts a background fetch
 * of the theme's share info, builds the menu and registers on the data bus. A menu tap may first
 * show an account-binding dialog. After that, shareGood records the channel and a stat, and share
 * builds the link and texts and hands them to the chosen platform. Sharing needs the fetched info;
 * until it arrives, share only dismisses.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.HashMap;

public class DiscoveryThemeShareDialog extends ShareBaseDialog {

    private Activity context;
    private String shareId;
    private int themeId;
    private String themeTitle;
    private boolean isGood;
    private String themeIntro;
    /**
     * Marked volatile because the worker thread in onCreate writes it and share reads it on the UI
     * thread. It stays null until a 200 reply arrives.
     */
    private volatile AppShareInfoDTO shareInfoDTO;

    public DiscoveryThemeShareDialog(Activity context, int qingdanId,
                                     String themeTitle, String shareLogo,
                                     String themeIntro, boolean isGood) {
        // The theme id is stored twice: as a string in the inherited qingdanId and as themeId for
        // the request and the share link.
        super(context, R.style.dialog, 0, 3);
        this.qingdanId = String.valueOf(qingdanId);
        this.context = context;
        this.themeId = qingdanId;
        this.themeTitle = themeTitle;
        this.isGood = isGood;
        this.themeIntro = themeIntro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestSource userRestSource = DataCenter.getUserRestSource(
                    ZalteriaApplication.getContext());
                UserRestResponse.GetAppShareInfoResponse appShareInfoResponse = userRestSource
                    .getAppShareInfoBigBard(themeId);
                if (appShareInfoResponse.code == 200) {
                    shareInfoDTO = appShareInfoResponse.data;
                    // Called on the worker thread, right after the field is set.
                    setShareWebView(shareInfoDTO);
                }
            }
        });
        initView();
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        // Paired with stop, which runs in onStop.
        start();
    }

    /**
     * Only failures and cancellations are reported to the user; a completed share shows nothing.
     */
    PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        super.initView(false, new SharePopWindowItemClickListener());
    }

    private void shareGood(MenuDTO data) {
        // clickMenu must be set before share, which maps it to the target platform and the share
        // parameters.
        clickMenu = data.menuNum;
        // A fresh share id for each share ties the uploaded stat to the link built in share.
        shareId = BookMarkUtil.createShareId(ZalteriaApplication.getUserId_2());
        if (ZalteriaApplication.checkLogin()) {
            // The stat upload happens only for logged-in users and runs on the calling thread. The
            // share goes ahead either way.
            statRestSource.uploadThemeShareStat(ZalteriaApplication.getUserId_2(), getShareChannel(), shareId, themeId);
        }
        share();
    }

    public void share() {
        this.dismiss();

        Platform sharePlatform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));

        // The link payload joins the theme id, user id and share id with "&" and Base64-encodes
        // the result. For example, theme 42, user "u1" and share "s9" encode the text "42&u1&s9".
        String userChannel = themeId + "&" + ZalteriaApplication.getUserId_2() + "&" + shareId;
        String sharePicUrl = ShareUtils.getShareUrl()
                + "/themeShare?userChannelId=6&&data="
                + Base64.encodeToString(userChannel.getBytes(), true);

        if (shareInfoDTO != null) {
            // When the server's title, content and logo are all present, they are used as given.
            // Otherwise goods themes keep the server title and use the intro, or the theme title
            // when the intro is empty. Other themes build both texts around themeTitle. The server
            // logo is used in every case.
            if (!TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, shareInfoDTO.shareTitle
                        , shareInfoDTO.shareContent, sharePicUrl, shareInfoDTO.shareLogo);
            } else {
                if (isGood) {
                    shareParams = ShareUtils.getShareParamsForURL(clickMenu, shareInfoDTO.shareTitle
                            , (!TextUtils.isEmpty(themeIntro) ? themeIntro : themeTitle)
                            , sharePicUrl, shareInfoDTO.shareLogo);
                } else {
                    shareParams = ShareUtils.getShareParamsForURL(clickMenu, "推荐「" + themeTitle + "」"
                            , "这有很多「" + themeTitle + "」相关的深度好文，快来看看吧", sharePicUrl, shareInfoDTO.shareLogo);
                }
            }
            sharePlatform.setPlatformActionListener(shareListener);
            sharePlatform.share(shareParams);
        }
    }

    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View v, final Object data) {
            User user = ZalteriaApplication.getUser_2();
            // A logged-in user with an empty relation id and the flag equal to 1 must go through
            // the binding dialog first. Sharing continues only once that dialog reports that it
            // closed.
            if (user != null && TextUtils.isEmpty(user.getRelationId()) && user.getIsToTaobaoShouquan() == 1) {
                BindTBAccountDialog dialog = new BindTBAccountDialog(context, 3);
                dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                    @Override
                    public void closeListener() {
                        shareGood((MenuDTO) data);
                        DiscoveryThemeShareDialog.this.dismiss();
                    }
                });
                dialog.show();
            } else {
                shareGood((MenuDTO) data);
                DiscoveryThemeShareDialog.this.dismiss();
            }

        }
    }
}
