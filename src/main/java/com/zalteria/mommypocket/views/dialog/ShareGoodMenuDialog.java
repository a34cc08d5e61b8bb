/*
 * Shows a share menu for either a single good or a published list (qingdan), depending on which
 * constructor ran, which sets type. onCreate registers the dialog on the UI bus and the data bus,
 * and starts a background request for server share info, stored in shareInfoDTO. A menu click may
 * first route through a Taobao binding dialog. It then builds shareParams on a worker thread,
 * uploads a share statistic and posts to handler, whose handleMessage calls share() to pass
 * shareParams to the chosen ShareSDK platform. Either builder falls back to the item's own fields
 * when the server info is incomplete or has not arrived yet.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.activities.GoodImageShareActivity;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class ShareGoodMenuDialog extends ShareBaseDialog {

    private GoodDTO goodDTO;
    private PublishContentDTO publishContent;
    /**
     * Written by the background fetch in onCreate and read by the content builders on another
     * worker thread; it stays null if the fetch has not finished or returned a code other than
     * 200, which selects the fallback text.
     */
    private AppShareInfoDTO shareInfoDTO;
    public int fromWhichCode;
    /**
     * The values of type: the goods constructor sets TAOBAO and the list constructor sets QINGDAN.
     */
    private static final int TAOBAO = 4;
    private static final int QINGDAN = 5;

    public int type;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the dialog; worker threads post here so that share() is called there rather than on the
     * worker.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            try
            {
                share();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Result callbacks for the platform used in share(): success opens a follow-up popup, while
     * failure and cancel only show a toast.
     */
    public PlatformActionListener shareListener = new PlatformActionListener() {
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

    public ShareGoodMenuDialog(Activity context, GoodDTO goodDTO, int from) {
        super(context, R.style.dialog, from, 2);
        // Prefers numIid and falls back to num_iid only when numIid is 0, e.g. numIid 0 and
        // num_iid 123 give "123".
        this.numIid = String.valueOf(goodDTO.numIid == 0 ? goodDTO.num_iid : goodDTO.numIid);
        this.goodsSign = goodDTO.goodsSign;
        this.context = context;
        this.fromWhichCode = from;
        this.goodDTO = goodDTO;
        type = TAOBAO;
    }

    public ShareGoodMenuDialog(Activity context, PublishContentDTO publishContent, int from) {
        super(context, R.style.dialog, from, 3);
        this.qingdanId = publishContent.id;
        this.context = context;
        this.fromWhichCode = from;
        this.publishContent = publishContent;
        type = QINGDAN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // 工作在UI线程
            BusProvider.getUiBusInstance().register(this);

            // The share info request runs off the UI thread; a null goodDTO or a non-200 code
            // leaves shareInfoDTO unset.
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (type == TAOBAO) {
                        // 请求接口预先获取参数
                        if (goodDTO == null) {
                            return;
                        }
                        UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
                        // This call prefers num_iid when it is non-zero, the reverse of the order
                        // used for numIid in the constructor.
                        UserRestResponse.GetAppShareInfoResponse appShareInfoResponse = userRestSource.getAppShareInfoGood(goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid, goodDTO.platform, goodDTO.goodsSign);
                        if (appShareInfoResponse.code == 200) {
                            shareInfoDTO = appShareInfoResponse.data;
                            setShareWebView(shareInfoDTO);
                        }
                    }
                    else if (type == QINGDAN) {
                        UserRestSource userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
                        UserRestResponse.GetAppShareInfoResponse appShareInfoResponse = userRestSource.getAppShareInfoQingdan(publishContent.id);
                        if (appShareInfoResponse.code == 200) {
                            shareInfoDTO = appShareInfoResponse.data;
                            setShareWebView(shareInfoDTO);
                        }
                    }
                }
            });

            // The first argument is true for both constructors, since each sets type to TAOBAO or
            // QINGDAN.
            super.initView(type == TAOBAO || type == QINGDAN, new SharePopWindowItemClickListener());

            // Registers on the data bus too, so tBShouQuanResponse can receive authorization
            // results while the dialog is open.
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Only the data bus registration is undone here; the UI bus registration is undone in
        // dismiss.
        super.onStop();
        stop();
    }

    // 注册DataBus
    public void start() {
        try {
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消注册DataBus
    public void stop() {
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object object) {
            try {
                MenuDTO menu = (MenuDTO) object;
                // clickMenu selects the platform in share() and the URL parameters in the
                // builders; the value "pic" means image sharing instead of a link.
                clickMenu = menu.menuNum;

                User user = userDbSource.loadUserInfoByUserid();
                if (user != null) {
                    // The binding prompt appears only when the stored user has no relation id, is
                    // flagged 1 for Taobao authorization, did not pick image sharing, and is
                    // sharing either a platform-1 good or any list. Sharing then waits until the
                    // binding dialog is closed.
                    if (TextUtils.isEmpty(user.getRelationId()) && user.getIsToTaobaoShouquan() == 1 && !clickMenu.contains("pic") && ((type == TAOBAO && goodDTO.platform == 1) || type ==QINGDAN)) {
                        BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(ShareGoodMenuDialog.this.context, 4);
                        bindTBAccountDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                            @Override
                            public void closeListener() {
                                if (type == TAOBAO && goodDTO != null) {
                                    shareGood();
                                } else if(type == QINGDAN && publishContent != null) {
                                    shareQingdan();
                                }
                                ShareGoodMenuDialog.this.dismiss();
                            }
                        });
                        bindTBAccountDialog.show();
                        return;
                    }
                }

                // For goods, shareGood may already dismiss in its "pic" branch, so dismiss can run
                // twice on this path.
                if (type == TAOBAO && goodDTO != null) {
                    shareGood();
                    ShareGoodMenuDialog.this.dismiss();
                }
                else if (type == QINGDAN && publishContent != null) {
                    ShareGoodMenuDialog.this.dismiss();
                    // Here getShareChannel is called only for its effect on the base class; its
                    // return value is discarded before the image dialog opens.
                    if (clickMenu.equals("pic")) {
                        getShareChannel();
                        ShareQingdanImageDialog dialog = new ShareQingdanImageDialog(context, publishContent, false);
                        dialog.show();
                    }
                    else {
                        shareQingdan();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two paths: "pic" hands the good and the origin code to the image share activity, and any
     * other menu builds a link share in the background.
     */
    private void shareGood() {
        if (clickMenu.equals("pic")) {
            this.dismiss();
            getShareChannel();
            Intent intent = new Intent(context, GoodImageShareActivity.class);
            intent.putExtra("goodItem", goodDTO);
            intent.putExtra("fromWhichCode", fromWhichCode);
            context.startActivity(intent);
        } else {
            final String userId = ZalteriaApplication.getUserId_2();
            final long num_iid = goodDTO.numIid > 0 ? goodDTO.numIid : goodDTO.num_iid;
            final Short channel = getShareChannel();
            final String shareId = BookMarkUtil.createShareId(userId);
            // Builds an ampersand-joined payload, and a null goodsSign becomes empty. For example
            // userId "u1", shareId "s1", num_iid 123 and no sign give "&u1&s1&123&".
            final String datas = "&" + userId + "&" + shareId + "&" + num_iid + "&" + (goodDTO.goodsSign == null ? "" : goodDTO.goodsSign);
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    genTaobaoShareContent(datas);
                    // 上报分享统计
                    if (fromWhichCode == 53) {
                        statRestSource.uploadTaobaoShare(channel, shareId, num_iid, 20, goodDTO.goodsSign);
                    } else {
                        statRestSource.uploadTaobaoShare(channel, shareId, num_iid, 1, goodDTO.goodsSign);
                    }
                    // Sent even if content building failed; handleMessage ignores the message code
                    // and always calls share().
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    private void shareQingdan() {
        final String userId = ZalteriaApplication.getUserId_2();
        final String qingdanId = publishContent.id;
        final Short channel = getShareChannel();
        final String shareId = BookMarkUtil.createShareId(userId);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                genQingdanShareContent(shareId);
                statRestSource.uploadQingdanShare(channel, shareId, qingdanId);
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void share() {
            // Resolves the ShareSDK platform from clickMenu and shares whatever shareParams
            // currently holds.
            Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
            platform.setPlatformActionListener(shareListener);
            platform.share(shareParams);
    }

    private void genTaobaoShareContent(String datas) {
        try {
            // This local type shadows the dialog's type field. It maps the origin code to the
            // URL's type parameter: 10→6, 15→2, 17→4, 19→3, 20→7, and any other code→1.
            int type = 1;
            if (fromWhichCode == 10) {
                type = 6;
            } else if (fromWhichCode == 15) {
                type = 2;
            } else if (fromWhichCode == 17) {
                type = 4;
            } else if (fromWhichCode == 19) {
                type = 3;
            } else if (fromWhichCode == 20) {
                type = 7;
            }

            // Server texts are used only when title, content and logo are all non-empty; otherwise
            // the good's own title and picture are used.
            if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
                // The payload from shareGood is Base64-encoded into the data parameter, and the
                // good's platform is appended.
                String targetUrl = ShareUtils.getShareUrl() + "/dayshare?temp=1&userChannelId=6&&data=" + Base64.encodeToString(datas.getBytes(), true) + "&type=" + type + "&platform=" + goodDTO.platform;
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, shareInfoDTO.shareTitle, shareInfoDTO.shareContent, targetUrl, shareInfoDTO.shareLogo);
            } else {
                String title = goodDTO.title;
                String pic = goodDTO.pic;
                if (!TextUtils.isEmpty(title)) {
                    String targetUrl = ShareUtils.getShareUrl() + "/dayshare?temp=1&userChannelId=6&&data=" + Base64.encodeToString(datas.getBytes(), true) + "&type=" + type + "&platform=" + goodDTO.platform;
                    // Titles longer than 10 characters keep their first 10 plus "...", so a
                    // 14-character title becomes 13 characters.
                    if (title.length() > 10) {
                        title = title.substring(0, 10) + "...";
                    }
                    shareParams = ShareUtils.getShareParamsForURL(clickMenu, title, "我觉得这个宝贝很不错，快来看看吧~", targetUrl, pic);
                } else {
                    // With no title, the item URL serves as both the title and the link, with no
                    // description and an empty image.
                    shareParams = ShareUtils.getShareParamsForURL(clickMenu, goodDTO.item_url, null, goodDTO.item_url, "");
                }
            }
        } catch (Exception e) {
            // An exception here leaves shareParams unchanged, yet the caller still posts to
            // handler afterwards.
            e.printStackTrace();
        }
    }

    private void genQingdanShareContent(String shareId) {
        // Four placeholders: the list owner, the dynamic id, the current user and the share id.
        String shareurlFormat = ShareUtils.getShareUrl() + "/listShare?_userId=%s&dyncId=%s&type=2&userId=%s&shareId=%s";
        String shareUrl = String.format(shareurlFormat, publishContent.userId, publishContent.dyncId, ZalteriaApplication.getUserId_2(), shareId);
        if (shareInfoDTO != null && !TextUtils.isEmpty(shareInfoDTO.shareTitle) && !TextUtils.isEmpty(shareInfoDTO.shareContent) && !TextUtils.isEmpty(shareInfoDTO.shareLogo)) {
            shareParams = ShareUtils.getShareParamsForURL(clickMenu, shareInfoDTO.shareTitle, shareInfoDTO.shareContent, shareUrl, shareInfoDTO.shareLogo);
        } else {
            User user = ZalteriaApplication.getUser_2();
            String photoUrl = "";
            String name = "";
            if (user != null) {
                // With no stored user, name is only the fixed suffix appended below.
                name = user.getNickname();
            }
            name = name  + "向你分享了一个清单";
            String content = "向你分享了ta的美物清单";

            boolean hasLinkedGoods = false;
            if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
                hasLinkedGoods = true;
            }
            // The list title wins over its content, and either is cut to 20 characters plus "...".
            // The linked-goods default text replaces the generic one only when both are empty.
            if (!TextUtils.isEmpty(publishContent.title) || !TextUtils.isEmpty(publishContent.content)) {
                if (!TextUtils.isEmpty(publishContent.title)) {
                    content = publishContent.title;
                    if (content.length() > 20) {
                        content = content.substring(0, 20) + "...";
                    }
                }
                else if (!TextUtils.isEmpty(publishContent.content)) {
                    content = publishContent.content;
                    if (content.length() > 20) {
                        content = content.substring(0, 20) + "...";
                    }
                }
            }
            else {
                if (hasLinkedGoods) {
                    content = "这些宝贝我都超想买，你觉得哪个最好看？";
                }
            }

            if (!TextUtils.isEmpty(publishContent.contentPic)) {
                // contentPic may hold a comma-separated list, and only the first entry becomes the
                // share image.
                if (publishContent.contentPic.contains(",")){
                    photoUrl = publishContent.contentPic.split(",")[0];
                }else{
                    photoUrl = publishContent.contentPic;
                }
            }
            else if (hasLinkedGoods){
                // Uses the first linked good that has a non-empty pic; if none has one, photoUrl
                // stays empty.
                for (GoodDTO good : publishContent.goodsArticleIds) {
                    if (!TextUtils.isEmpty(good.pic)) {
                        photoUrl = good.pic;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(photoUrl)) {
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, content, name, shareUrl, photoUrl);
            } else {
                // Without any image URL, the bundled default logo is sent as a bitmap instead.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_share_logo);
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, content, name, shareUrl, bitmap);
            }
        }
    }

    /**
     *  淘宝授权结果：成功时提示并更新授权状态，失败时弹出绑定失败对话框
     */
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse tobaoShouQuanResponse)
    {
        // The code is compared as a string, and fromClass 4 matches the source value passed to
        // BindTBAccountDialog in the click listener.
        if ("200".equals(tobaoShouQuanResponse.code))
        {
            if (tobaoShouQuanResponse.fromClass == 4) {
                ToastFactory.showBindTBToast();
            }

            // Clears the authorization flag on the application's user object after a successful
            // authorization.
            ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
        }
        else
        {
            // On failure, the fail dialog is shown only for responses tagged with source 4.
            if (tobaoShouQuanResponse.fromClass == 4)
            {
                BindTBAccountFailDialog bindTBAccountFailDialog = new BindTBAccountFailDialog(context, tobaoShouQuanResponse);
                bindTBAccountFailDialog.show();
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // Unregistering is wrapped so that a failure, such as a second dismiss after the
            // dialog is already unregistered, cannot stop super.dismiss from running.
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }
}
