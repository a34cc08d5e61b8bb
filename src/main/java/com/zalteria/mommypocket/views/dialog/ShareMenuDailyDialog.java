/*
 * Shows a share menu in one of two modes chosen at construction: MARK shares a bookmark through an
 * encoded dayshare link, and LINK shares a plain URL. onCreate starts a background fetch of the
 * server-side share info for the mark's article, builds the menu through the base dialog, and
 * registers on the data bus until onStop unregisters it. A tap on a platform runs
 * SharePopWindowItemClickListener. It either opens an image-share dialog, calls shareContent to
 * build and send the share parameters, or shares the URL directly. Platform results arrive in
 * shareListener, which shows a toast or a follow-up popup.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.reflect.TypeToken;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareMenuDailyDialog extends ShareBaseDialog {

    public int fromWhichCode;
    public int type;
    private String externalLink;//外部传入的分享链接
    private String title;//外部传入的分享标题
    /**
     * Values for type: MARK selects the bookmark flow and LINK the plain-URL flow.
     */
    private final static int MARK = 0;
    private final static int LINK = 2;


    private Activity context;
    private Mark mark;
    private String picUrl;

    private AppShareInfoDTO shareInfoDTO;
    /**
     * Set by shareContent and read right after it returns, so that the click listener skips the
     * stat upload when building or sending the share threw.
     */
    private boolean markShareFailed;

    /**
     * Reads mark at once, so mark must be non-null for this constructor.
     */
    public ShareMenuDailyDialog(Activity context, Mark mark, boolean isEditVip, int fromWhichCode) {
        super(context, R.style.dialog,fromWhichCode,1);
        this.context = context;
        this.mark = mark;

        this.markId = mark.getMarkid() == null ? null : mark.getMarkid();
        this.articleId = mark.getArticleId() == null ? null : mark.getArticleId() + "";
        this.fromWhichCode = fromWhichCode;
        // With isEditVip the dialog shares mark.getUrl() as a plain link instead of the encoded
        // dayshare link.
        if (isEditVip) {
            this.type = LINK;
        } else {
            this.type = MARK;
        }
    }

    /**
     * Has no mark, so only LINK mode is possible and externalLink is the URL that gets shared.
     */
    public ShareMenuDailyDialog(Activity context, String externalLink, String title, int fromWhichCode) {
        super(context, R.style.dialog,fromWhichCode,1);
        this.context = context;

        this.fromWhichCode = fromWhichCode;
        this.type = LINK;

        this.externalLink = externalLink;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs off the main thread, and shareInfoDTO stays null until a code-200 reply arrives.
        // shareContent uses the mark's own title, text and first image whenever shareInfoDTO is
        // null or incomplete, so a tap before the reply still shares.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (type == MARK && mark != null && mark.getArticleId() != null) {
                    UserRestResponse.GetAppShareInfoResponse shareRes = userRestSource.getAppShareInfoArticle(mark.getArticleId());
                    if (shareRes.code == 200) {
                        shareInfoDTO = shareRes.data;
                        setShareWebView(shareInfoDTO);
                    }
                }
            }
        });
        initView();
        // Paired with the unregister in onStop.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void initView(){

        // The first argument is true only in MARK mode; the listener passed here handles every
        // menu tap.
        super.initView(type == MARK, new SharePopWindowItemClickListener());//显示菜单

    }

    /**
     * Reports the platform's result only; this dialog is dismissed in shareContent, not here.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int arg1, Throwable t) {

            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {

            PopShowUtil.showShareDialog(context);

        }

        @Override
        public void onCancel(Platform platform, int arg1) {
            ToastFactory.showNormalToast("分享取消啦");
        }

    };

    /**
     * Builds the dayshare URL from contentText and the caller code, then shares it. Example:
     * fromWhichCode 17 gives shareType 4, and the URL ends with "&&data=" plus the Base64 of
     * contentText and "&type=4". Any code not listed keeps shareType 1.
     */
    private void shareContent(String contentText){
        // 根据来源页面确定分享链接中的type参数
        int shareType = 1;
        switch (fromWhichCode){
            case 19:shareType = 3;break;
            case 17:shareType = 4;break;
            case 15:shareType = 2;break;
            case 10:shareType = 6;break;
            case 20:shareType = 7;break;
        }
        // Reset on each call so that a failure on an earlier tap does not block stats for this
        // one.
        markShareFailed = false;
        try {
            String shareUrl = "";
            String shareUrlCommon = ShareUtils.getShareUrl() + "/dayshare?temp=1&userChannelId=6";
            // contentText is turned into bytes with the platform default charset before encoding.
            String realUrl = shareUrlCommon + "&&data=" + Base64.encodeToString(contentText.getBytes(), true) + "&type=" + shareType;

            shareUrl =  realUrl;

            // clickMenu, set by the tap listener, picks the platform through ShareUtils.
            Platform plat = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
            plat.setPlatformActionListener(shareListener);
            // Server info is used only when title, content and logo are all non-empty; otherwise
            // the mark supplies all three.
            if (shareInfoDTO == null || TextUtils.isEmpty(shareInfoDTO.shareTitle)|| TextUtils.isEmpty(shareInfoDTO.shareContent)|| TextUtils.isEmpty(shareInfoDTO.shareLogo)){
                String title;
                String text;
                // Dereferences mark, so only MARK mode may reach this method.
                String _introductExtend = mark.getIntroductExtend();
                String _title = mark.getTitle();
                // An empty intro falls back to the title. With intro "" and title "Sleep tips",
                // both the title and the text become "Sleep tips".
                if (TextUtils.isEmpty(_introductExtend)){
                    _introductExtend = _title;
                }
                title = _title;
                text = _introductExtend;

                // imageList is parsed as a JSON array of objects, and the "url" of the first entry
                // becomes picUrl. With no images, picUrl keeps whatever an earlier call left in
                // the field, null at first.
                if (mark.getImageList() != null && mark.getImageList().length() > 0) {
                    List<Map<String, Object>> picUrlList = JsonUtil.getGSON().fromJson(mark.getImageList(), new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
                    if (picUrlList != null && picUrlList.size() > 0) {
                        picUrl = (String) picUrlList.get(0).get("url");
                    }
                }
                shareParams = ShareUtils.getShareParamsForURL(
                        clickMenu, title, text, shareUrl, picUrl);
            }else {
                shareParams = ShareUtils.getShareParamsForURL(
                        clickMenu, shareInfoDTO.shareTitle, shareInfoDTO.shareContent, shareUrl, shareInfoDTO.shareLogo);
            }
            plat.share(shareParams);

            // Dismisses only after the share is handed off. An exception skips this, is logged
            // and told to the user, and leaves the dialog open.
            dismiss();
        } catch (Exception e) {
            // Logs the error, flags the failure for the caller and shows the failure toast.
            LogUtil.e(e.getMessage());
            markShareFailed = true;
            ToastFactory.showNormalToast("分享失败啦");
        }
    }

    class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object obj) {

            // Ignores rapid repeat taps.
            if (DoubleClickUtil.isDoubleClick()) return;
            MenuDTO menu = (MenuDTO) obj;
            clickMenu = menu.menuNum;

            if (type == MARK) {//标题分享
                if (mark != null) {
                    // The "pic" entry closes this menu and hands the mark to
                    // ShareArticleImageDialog instead of sharing a link; the channel returned by
                    // getShareChannel is unused on this path.
                    if (clickMenu.equals("pic")) {
                        dismiss();
                        getShareChannel();
                        //生成分享图片并分享
                        ShareArticleImageDialog shareImageDialog = new ShareArticleImageDialog(context, mark, false);
                        shareImageDialog.show();
                    } else {
                        String userId = ZalteriaApplication.getUserId_2();
                        String markId = mark.getMarkid();
                        String articleKey = "";
                        if (!TextUtils.isEmpty(mark.getArticleId())) {
                            articleKey = mark.getArticleId();
                        }
                        Short channelId = getShareChannel();
                        String localId = BookMarkUtil.createShareId(userId);

                        // Forms articleKey&userId&localId. Example: "A1&u9&s3", or "&u9&s3" when
                        // the mark has no article id.
                        String args = articleKey+"&" + userId + "&" + localId;

                        shareContent(args);
                        // The share stat is uploaded only when shareContent did not throw.
                        if (markShareFailed) return;

                        statRestSource.uploadShare(markId, channelId, localId, mark.getArticleId(), 1);
                    }
                }
            } else if (type == LINK) {//链接分享
                // Uses the mark's URL when the first constructor was used, otherwise externalLink.
                // Title and text are null and the image is empty.
                String url = mark != null ? mark.getUrl() : externalLink;
                Platform.ShareParams shareParams = ShareUtils.getShareParamsForURL(
                        clickMenu, null, null, url, "");
                // This branch leaves the dialog open; only the listener's toast or popup follows.
                Platform plat = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                plat.setPlatformActionListener(shareListener);
                plat.share(shareParams);
            }

        }
    }



}
