/*
 * Shows a share menu for a bookmark, an image or an external link, with the mode kept in
 * shareType. In mark mode onCreate starts a background request for server-side share info; in the
 * other modes it sends null to the web module. It then builds the menu and registers on the data
 * bus until onStop. A tap on a platform first notifies an optional outside listener. It then opens
 * an image-share dialog, calls ShareMarkContent, or shares an image or URL directly. shareListener
 * dismisses the dialog on every outcome, and a visible statistic row opens ShareStatisticActivity.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.activities.ShareStatisticActivity;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareMenuDialog extends ShareBaseDialog {

    public static final int MARK_SHARE = 0; //通过标签进入的分享操作
    public static final int PICTURE_SHARE = 1; //由图片进入的分享操作
    public static final int EXTERNALLINK_SHARE = 2; //由外链进入的分享操作

    /**
     * The first constructor replaces this with the caller's value; the image constructor sets
     * PICTURE_SHARE.
     */
    private int shareType = MARK_SHARE;
    private Mark mark;
    private AppShareInfoDTO shareInfoDTO; // app端分享信息
    /**
     * Holds the image to share in PICTURE_SHARE mode; ShareMarkContent also overwrites it with the
     * mark's first image.
     */
    private String imageUrl;
    /**
     * A count above zero makes initView show the statistic row with this number.
     */
    private int shareCount = 0;
    private boolean markShareFailed;

    private OnItemClickLicener onItemClickLicener;
    LinearLayout share_statistic_ll;
    TextView share_list_num_tv;

    /**
     * Reads mark at once, so mark must be non-null; EXTERNALLINK_SHARE also depends on this, since
     * it shares mark.getUrl().
     */
    public ShareMenuDialog(Activity context, Mark mark, int shareType, int shareCount) {
        super(context, R.style.dialog, 0,1);
        this.context = context;
        this.mark = mark;
        this.markId = mark.getMarkid() == null ? null : mark.getMarkid();
        this.articleId = mark.getArticleId() == null ? null : mark.getArticleId() + "";
        this.shareCount = shareCount;
        this.shareType = shareType;
    }

    /**
     * 分享图片
     */
    public ShareMenuDialog(BaseActivity context, String image_data) {
        super(context, R.style.dialog, 0,1);
        this.context = context;
        //分享图片
        this.shareType = PICTURE_SHARE;
        imageUrl = image_data;
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The else branch covers picture and external-link mode, as well as mark mode
                // without an article id.
                if (shareType == MARK_SHARE && mark != null && mark.getArticleId() != null) {
                    UserRestResponse.GetAppShareInfoResponse shareRes = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getAppShareInfoArticle(mark.getArticleId());
                    if (shareRes.code == 200) {
                        shareInfoDTO = shareRes.data;
                        setShareWebView(shareInfoDTO);
                    }
                } else {//发送给网页模块初始化
                    setShareWebView(null);
                }
            }
        });
        initView();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView(){
        // Needs share_statistic_ll and share_list_num_tv already bound by the view binder. Passes
        // true to the base only when a mark exists.
        super.initView(mark != null, new SharePopWindowItemClickListener());
        // Example: shareCount 3 shows the row with "3"; zero or a negative count hides it.
        if (shareCount>0){
            share_statistic_ll.setVisibility(View.VISIBLE);
            share_list_num_tv.setText(String.valueOf(shareCount));
        }else {
            share_statistic_ll.setVisibility(View.GONE);
        }

    }

    /**
     * share_statistic_ll点击事件
     * @param v
     */
    void onClick(View v){
        // Wired by the view binder through a debouncing listener. The dialog closes before the
        // statistics screen starts.
        if (v.getId() == R.id.share_statistic_ll){
            this.dismiss();
            context.startActivity(new Intent(context, ShareStatisticActivity.class));
        }
    }

    /**
     * Every outcome dismisses the dialog. On success, PICTURE_SHARE gets the single-picture popup
     * and every other mode gets the general share popup.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int arg1, Throwable t) {
            ToastFactory.showNormalToast("分享失败啦");
            dismiss();
        }

        @Override
        public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {

            if (shareType == PICTURE_SHARE) {
                PopShowUtil.showShareSingPicDialog(context);
            } else {
                PopShowUtil.showShareDialog(context);
            }
            dismiss();
        }

        @Override
        public void onCancel(Platform platform, int arg1) {
            ToastFactory.showNormalToast("分享取消啦");
            dismiss();
        }

    };

    /**
     * Shares the mark through "/share?userChannelId=6&&data=" followed by the Base64 of
     * markIdAndLabelId; unlike the dayshare link it carries no type parameter.
     */
    private void ShareMarkContent(String markIdAndLabelId){
        Platform.ShareParams shareParams;
        markShareFailed = false;
        try {
            Platform plat = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));

            String shareUrlCommon = ShareUtils.getShareUrl() + "/share?userChannelId=6";
            String shareUrl = shareUrlCommon + "&&data=" + Base64.encodeToString(markIdAndLabelId.getBytes(), true);
            // Server info is used only when title, content and logo are all non-empty; otherwise
            // the mark supplies them.
            if (shareInfoDTO == null || TextUtils.isEmpty(shareInfoDTO.shareTitle)|| TextUtils.isEmpty(shareInfoDTO.shareContent)|| TextUtils.isEmpty(shareInfoDTO.shareLogo)){

                String title = mark.getTitle();
                String _introductExtend = mark.getIntroductExtend();
                // A null or empty intro falls back to the mark's title.
                if(_introductExtend ==null || _introductExtend.length() ==0){
                    _introductExtend = mark.getTitle();
                }
                String description =_introductExtend;
                // The first image's "url" from the JSON list overwrites imageUrl; with no images,
                // imageUrl keeps its earlier value.
                if (mark.getImageList() != null && mark.getImageList().length() > 0) {
                    List<Map<String, Object>> picUrlList = JsonUtil.getGSON().fromJson(mark.getImageList(), new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
                    if (picUrlList != null && picUrlList.size() > 0) {
                        imageUrl = (String) picUrlList.get(0).get("url");

                    }
                }
                    shareParams = ShareUtils.getShareParamsForURL(
                            clickMenu, title, description, shareUrl, imageUrl);
            }else {
                shareParams = ShareUtils.getShareParamsForURL(
                        clickMenu, shareInfoDTO.shareTitle, shareInfoDTO.shareContent, shareUrl, shareInfoDTO.shareLogo);
            }

            plat.share(shareParams);
            plat.setPlatformActionListener(shareListener);
        } catch (Exception e) {
            // Flags the failure so that the caller skips its stat calls, then tells the user and
            // closes the dialog.
            LogUtil.e(e.getMessage());
            markShareFailed = true;
            ToastFactory.showNormalToast("分享失败啦");
            dismiss();
        }
    }

    /**
     * 点击某一个分享平台
     */
    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object obj) {

            MenuDTO menu = (MenuDTO) obj;
            clickMenu = menu.menuNum;
            // Called for every tap, before the mode is checked.
            if (onItemClickLicener != null) onItemClickLicener.ItemClick(view);
            if (shareType == MARK_SHARE) {
                if (mark != null) {
                    if (clickMenu.equals("pic")) {
                        dismiss();
                        getShareChannel();
                        //生成分享图片并分享
                        ShareArticleImageDialog shareImageDialog = new ShareArticleImageDialog(context, mark, true);
                        shareImageDialog.show();
                    } else {
                        String userId = ZalteriaApplication.getUserId_2();
                        String markId = mark.getMarkid();
                        Short channelId = getShareChannel();
                        String localId = BookMarkUtil.createShareId(userId);
                        String args;
                            // Example: markId "m12" and localId "s3" give "m12&s3".
                            args = markId + "&" + localId;

                        ShareMarkContent(args);
                        // Returning here skips all three stat calls below.
                        if (markShareFailed) return;
                        // The share upload needs an article id; the mark-share and list refresh
                        // calls run either way.
                        if (mark.getArticleId() != null){
                            statRestSource.uploadShare(markId, channelId, localId, mark.getArticleId(), 0);
                        }

                        statRestSource.getMarkShare(mark.getMarkid(),mark.getArticleId());
                        statRestSource.shareList(1);

                    }
                }
            } else if (shareType == PICTURE_SHARE) {
                // Closes the menu first, then shares imageUrl as an image with no text.
                dismiss();
                //分享图片
                Platform.ShareParams shareParams = ShareUtils.getShareParamsForImage(clickMenu, null, imageUrl);
                Platform plat = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                plat.setPlatformActionListener(shareListener);
                plat.share(shareParams);

            } else if (shareType == EXTERNALLINK_SHARE) {
                dismiss();
                // Reads the URL from mark, so this mode needs a mark.
                Platform.ShareParams shareParams = ShareUtils.getShareParamsForURL(
                        clickMenu, null, null, mark.getUrl(), "");
                Platform plat = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                plat.setPlatformActionListener(shareListener);
                plat.share(shareParams);
            }
        }
    }

    /**
     * May be left unset; the tap listener checks for null before calling it.
     */
    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    /**
     * Callback that receives the view tapped in the menu, before any sharing starts.
     */
    public interface OnItemClickLicener {
        void ItemClick(View view);
    }


}
