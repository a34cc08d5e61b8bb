/*
 * Shares one content source through a platform menu. onCreate fetches the server's share text in
 * the background, builds the menu through the inherited initView, gets the REST source and
 * registers on the data bus, and onStop undoes the registration. The constructor stores the
 * source's name, logo and counts in static fields. A menu click makes a new share id, encodes it
 * into a link, shares it through ShareSDK, uploads a share record and dismisses the dialog. A
 * later error or cancel callback reports a cancel for that same id.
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
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.HashMap;

public class SourceShareMenuDialog extends ShareBaseDialog {
    /**
     * These fields are static, so every instance reads whatever the most recently constructed
     * dialog wrote. shareId is replaced on each menu click and read back by the share callbacks.
     */
    public static String sourceLogo;
    public static String sourceName;
    public static String sourceUserNum;
    public static String sourceMarkNum;
    public static String shareId;
    private Activity context;

    /**
     * Stays null until the background fetch in onCreate succeeds with code 200. While it is null,
     * shareContent builds the text from the static fields.
     */
    private AppShareInfoDTO shareInfoDTO;


    private SourceRestSource sourceRestSource;

    private PlatformActionListener shareListener = new PlatformActionListener() {
        // Read once, when the dialog object is built during field initialization after the
        // superclass constructor, and not again at each share.
        Short channel = getShareChannel();
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            PopShowUtil.showShareDialog(context);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            // Error and cancel both report a cancel for the share id and channel that shareContent
            // already uploaded.
            sourceRestSource.sourceShareCancel(sourceId,channel,shareId);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("分享取消啦");
            sourceRestSource.sourceShareCancel(sourceId,channel,shareId);
        }
    };

    /**
     * userId is taken from the application at construction, and the source values overwrite the
     * static fields that all instances share.
     */
    public SourceShareMenuDialog(Activity context, String sourceId, String sourceName,String sourceLogo, String userNum, String markNum) {
        super(context, R.style.dialog,0,6);
        this.context = context;
        this.sourceId = sourceId;
        this.userId = ZalteriaApplication.getUserId_2();
        SourceShareMenuDialog.sourceLogo = sourceLogo;
        SourceShareMenuDialog.sourceName = sourceName;
        SourceShareMenuDialog.sourceUserNum = userNum;
        SourceShareMenuDialog.sourceMarkNum = markNum;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs off the main thread, so shareInfoDTO may still be null when the user taps a
        // platform. Any response code other than 200 leaves it null for good.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext())
                        .getAppShareInfoSource(sourceId);
                if (response.code == 200) {
                    shareInfoDTO = response.data;
                    setShareWebView(shareInfoDTO);
                }
            }
        });

        initView();
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
    }

    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    public void stop(){
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        super.initView(false, new SharePopWindowItemClickListener());
    }

    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO menuInfo = (MenuDTO) data;
            clickMenu = menuInfo.menuNum;

            shareId = BookMarkUtil.createShareId(userId);
            // For example, source 7, user 42 and share id s1 give 7&42&s1, which is then
            // Base64-encoded into the link.
            String data64 = sourceId + "&" + userId + "&" + shareId;

            shareContent(data64);
        }
    }

    private void shareContent(String data64) {
        try {
            String mtnUrl = ShareUtils.getShareUrl() + "/sourceShare?userChannelId=6&&data="
                    +Base64.encodeToString(data64.getBytes(), true);

            Platform mPlatform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
            mPlatform.setPlatformActionListener(shareListener);

            // Server text is used only when title, content and logo are all non-empty. If any one
            // is missing, all three come from the static source fields.
            if (shareInfoDTO != null
                    && !TextUtils.isEmpty(shareInfoDTO.shareTitle)
                    && !TextUtils.isEmpty(shareInfoDTO.shareContent)
                    && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, shareInfoDTO.shareTitle, shareInfoDTO.shareContent,mtnUrl,shareInfoDTO.shareLogo);
            } else {
                // The sina platform gets the short recommendation line, and every other platform
                // gets a sentence built from sourceUserNum and sourceMarkNum.
                String weixinContent = "sina".equals(clickMenu)
                        ? "推荐「" + sourceName + "」"
                        : sourceUserNum + "人在美物清单上收藏了" + sourceMarkNum + "篇来自这里的好内容。";
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, "推荐「" + sourceName + "」", weixinContent, mtnUrl, sourceLogo);
            }
            mPlatform.share(shareParams);
            // The record is uploaded as soon as share() returns and before any callback, so a
            // later error or cancel has this shareId to report.
            sourceRestSource.uploadShare(sourceId,getShareChannel(),shareId);
            // Dismiss comes after share, so if anything above throws, the error is logged and told
            // to the user, and the dialog stays open.
            dismiss();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            ToastFactory.showNormalToast("分享失败啦");
        }
    }
}
