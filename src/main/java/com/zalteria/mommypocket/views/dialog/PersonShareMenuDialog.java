/*
 * Lets a user share another person's list page to social platforms through ShareSDK. On creation
 * it registers with the data bus and fetches share text for the shared user on a worker thread.
 * Picking a platform creates a share id, encodes it into a link and hands the share parameters to
 * that platform. A statistic is uploaded when a share starts, and a cancel statistic when the
 * platform reports an error or cancellation.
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
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapterNew;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.HashMap;

/**
 * 个人分享框
 */
public class PersonShareMenuDialog extends ShareBaseDialog {

    private Activity context;
    public String fromUserId ;//分享人的id
    public String recUserId ;//被分享者id
    public String recNickname ;
    public String recHeadPic ;
    private String clickMenu;
    /**
     * Success shows a follow-up popup; error and cancel both show a toast and upload the same
     * cancel statistic. channel is read by getShareChannel once, when this field is initialized
     * during construction, not when a callback fires. shareId, by contrast, is read from the field
     * at callback time.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        Short channel = getShareChannel();
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            PopShowUtil.showShareDialog(context);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            statRestSource.uploadPersonShareCancel(recUserId,fromUserId,channel,shareId);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("分享取消啦");
            statRestSource.uploadPersonShareCancel(recUserId,fromUserId,channel,shareId);
        }
    };
    public String shareId;
    private AppShareInfoDTO shareInfoDTO;
    private int markQuantity;
    private int goodsQuantity;
    private int isGood;
    private int isLogin;

    /**
     * userId_1 is the user whose page is shared and is stored both as recUserId and in the
     * inherited otherUserId. The sharer id comes from ZalteriaApplication.
     */
    public PersonShareMenuDialog(Activity context,String userId_1,String recNickname, String recHeadPic,int markQuantity,int goodsQuantity,int isGood,int isLogin) {
        super(context, R.style.dialog, 0, 5);
        this.context = context;
        fromUserId = ZalteriaApplication.getUserId_2();
        this.recUserId = userId_1;
        otherUserId = userId_1;
        this.recNickname = recNickname;
        this.recHeadPic = recHeadPic;
        this.markQuantity = markQuantity;
        this.goodsQuantity = goodsQuantity;
        this.isGood = isGood;
        this.isLogin = isLogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must be set before any share, since shareContent and the listener callbacks upload
        // through it.
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        start();
        // Share text arrives asynchronously. Only a response with code 200 fills shareInfoDTO, so
        // a platform picked before it returns, or after a failed call, falls back to text built in
        // shareContent.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetAppShareInfoResponse appShareInfoUser = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getAppShareInfoUser(recUserId);
                if(appShareInfoUser.code== 200 ){
                    shareInfoDTO = appShareInfoUser.data;
                    setShareWebView(shareInfoDTO);
                }
            }
        });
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

    private void initView(){
        super.initView(false, new SharePopWindowItemClickListener());
    }
    /**
     * 具体开始分享
     */
    private void shareContent(String shareData){
        try{
            // Maps the chosen menu key to the id used by the click statistic: wechat 1, wxcircle
            // 2, qq 3, qzone 4, sina 5, and anything else 0.
            int channelId = 0;
            if("wechat".equals(clickMenu)) {// 如果是微信好友
                channelId = 1;
            } else if("wxcircle".equals(clickMenu)){// 如果是朋友圈
                channelId = 2;
            } else if("qq".equals(clickMenu)){//手机QQ
                channelId = 3;
            } else if("qzone".equals(clickMenu)){//qq空间
                channelId = 4;
            } else if("sina".equals(clickMenu)){//新浪微博
                channelId = 5;
            }


            // The click statistic is only sent when the dialog was opened from MainActivity.
            if(context instanceof MainActivity){
                UploadMaidianStatsUtil.sendClickBtnType("mine_share_click",channelId);
            }
            // For example, isLogin 1 and isGood 0 give
            // …/personShare2?userChannelId=6&appId=2&isLogin=1&isGoods=0&data= followed by the
            // Base64 of "recUserId&fromUserId&shareId", taken as bytes in the platform default
            // charset.
            String returnUrl = ShareUtils.getShareUrl() + "/personShare2?userChannelId=6&appId=2&isLogin=" + isLogin + "&isGoods=" + isGood+"&data="+Base64.encodeToString(shareData.getBytes(), true);
            Platform shareP = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
            shareP.setPlatformActionListener(shareListener);
            // Server text is used only when title, content and logo are all non-empty. Otherwise
            // the title and description come from recNickname, goodsQuantity and markQuantity; for
            // example, 3 goods and 2 articles give "ta在美物清单收集了3个好物和2个好文". The image is then
            // recHeadPic or, if that is empty, the bundled default logo bitmap.
            if(shareInfoDTO!=null&&!TextUtils.isEmpty(shareInfoDTO.shareTitle)&&!TextUtils.isEmpty(shareInfoDTO.shareContent)&&!TextUtils.isEmpty(shareInfoDTO.shareLogo)){
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, shareInfoDTO.shareTitle, shareInfoDTO.shareContent, returnUrl,shareInfoDTO.shareLogo);
            }else if(!TextUtils.isEmpty(recHeadPic)){
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, "「"+recNickname+"」的美物清单", "ta在美物清单收集了"+goodsQuantity+"个好物和"+markQuantity+"个好文", returnUrl,recHeadPic);
            }else{
                shareParams = ShareUtils.getShareParamsForURL(clickMenu, "「"+recNickname+"」的美物清单", "ta在美物清单收集了"+goodsQuantity+"个好物和"+markQuantity+"个好文", returnUrl, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_share_logo));
            }
            shareP.share(shareParams);
            //上传分享次数
            statRestSource.uploadPersonShareStat(recUserId,fromUserId,getShareChannel(),shareId);
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
            ToastFactory.showNormalToast("分享失败啦");
        }
    }
    private class SharePopWindowItemClickListener implements ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object o) {
            // Each click creates a fresh shareId for fromUserId and stores it in the field, so
            // later error and cancel callbacks report that same id.
            MenuDTO dto = (MenuDTO)o;
            clickMenu = dto.menuNum;
            shareId = BookMarkUtil.createShareId(fromUserId);
            String shareData = recUserId+"&"+fromUserId+"&"+shareId;
                // Uploads the share count and dismisses the dialog only if the share was started.
                shareContent(shareData);
        }
    }
}
