/*
 * Shows a share sheet for a user's category list and, when a platform is tapped, builds a tracking
 * link and shares it through ShareSDK. onCreate starts a background fetch of server-supplied share
 * text, builds the menu through the base dialog and registers on the data bus. The item listener
 * records the chosen menu and a fresh share id, then shareContent assembles the URL and
 * parameters, shares, uploads a stat and dismisses. shareInfoDTO is written by the worker thread
 * and read on the tap, so a tap before the fetch returns uses locally built text.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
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
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.net.URLEncoder;
import java.util.HashMap;

public class CategoryShareDialog extends ShareBaseDialog {
    private String username;
    private String headerPic;
    private String recUserId;
    private String categoryName;
    private int isGood;
    private int isLogin;
    private int markQuantity;
    private int goodsQuantity;
    private String shareId;
    /**
     * Stays null until the background fetch returns code 200, then overrides the local title,
     * description and logo in shareContent.
     */
    private AppShareInfoDTO shareInfoDTO;


    public CategoryShareDialog(Activity context, String username, String headerPic,
                               String recUserId, String categoryId, String categoryName, int isGood, int isLogin,
                               int markQuantity,int goodsQuantity) {
        super(context, R.style.dialog, 0, 4);
        this.context = context;
        this.username = username;
        this.headerPic = headerPic;
        this.recUserId = recUserId;
        // recUserId also fills the inherited userId, and categoryId is inherited, so the base
        // dialog sees the list owner and category.
        this.userId = recUserId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.isGood = isGood;
        this.isLogin = isLogin;
        this.markQuantity = markQuantity;
        this.goodsQuantity = goodsQuantity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request runs off the UI thread; on any code other than 200 nothing is stored and the
        // fallback text is used.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse getAppShareInfoResponse = DataCenter.getUserRestSource
                        (ZalteriaApplication.getContext()).getAppShareInfoSource(recUserId, categoryId);
                if (getAppShareInfoResponse.code == 200) {
                    shareInfoDTO = getAppShareInfoResponse.data;
                    setShareWebView(shareInfoDTO);
                }
            }
        });

        initView();
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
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

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        super.initView(false, new SharePopWindowItemClickListener());
    }


    
    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO dto = (MenuDTO) data;

            // clickMenu is inherited state that shareContent reads to pick the platform and build
            // its parameters, so it must be set before the call.
            clickMenu = dto.menuNum;

            // A new share id is made on every tap and goes both into the link data and into the
            // stat upload.
            shareId = BookMarkUtil.createShareId(ZalteriaApplication.getUserId_2());

            // Joins list owner, current user and share id with '&'; for example "12", "34" and
            // "s1" give "12&34&s1", which shareContent Base64-encodes into the data parameter.
            String shareData = recUserId + "&" + ZalteriaApplication.getUserId_2() + "&" + shareId;
            shareContent(shareData);

        }
    }

    private void shareContent(String shareData) {
        try {
            // Both text values are URL-encoded as UTF-8; String.valueOf turns a null name into the
            // text "null".
            String shareUrl = ShareUtils.getShareUrl() + "/categoryShare2?userChannelId=6&appId=2&isLogin=" + isLogin + "&isGoods=" + isGood + "&userName=" + URLEncoder.encode(String.valueOf(username), "UTF-8")
                    + "&categoryName=" + URLEncoder.encode(String.valueOf(categoryName), "UTF-8") + "&data=" + Base64.encodeToString(shareData.getBytes(), true) + "&c=" + categoryId;

            Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(this.clickMenu));
            platform.setPlatformActionListener(shareListener);

            // Falls back to local text when the fetched info is missing or any of its three fields
            // is empty; username "Ann", category "Bags", 5 goods and 3 articles give the title
            // Ann的「Bags」清单 and a description holding 5 and 3.
            if (shareInfoDTO == null || TextUtils.isEmpty(shareInfoDTO.shareTitle) || TextUtils.isEmpty(shareInfoDTO.shareContent)
                    || TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
                // A non-empty headerPic is passed as the logo; otherwise the bundled
                // default_share_logo drawable is decoded to a bitmap.
                if (!TextUtils.isEmpty(headerPic)) {
                    shareParams = ShareUtils.getShareParamsForURL(clickMenu, username + "的「" + categoryName + "」清单", "ta在美物清单收集了" + goodsQuantity +
                            "个好物和" + markQuantity + "个好文", shareUrl, headerPic);
                } else {
                    shareParams = ShareUtils.getShareParamsForURL(clickMenu, username + "的「" + categoryName + "」清单", "ta在美物清单收集了" + goodsQuantity +
                            "个好物和" + markQuantity + "个好文", shareUrl, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_share_logo));
                }
            } else
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, shareInfoDTO.shareTitle, shareInfoDTO.shareContent, shareUrl,
                        shareInfoDTO.shareLogo);
            platform.share(shareParams);
            // The stat upload and dismiss run right after platform.share returns and do not wait
            // on shareListener.
            statRestSource.uploadCategoryShareStat(recUserId, ZalteriaApplication.getUserId_2(),
                    getShareChannel(), shareId,categoryId);
            dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ToastFactory.showNormalToast("分享失败啦");
        }
    }

    /**
     * Attached to the platform before each share: completion opens the follow-up popup via
     * PopShowUtil, while error and cancel only show a toast.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            PopShowUtil.showShareDialog(context);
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
}
