/*
 * Shares a link through the Umeng social SDK for QQ, QZone, WeChat, WeChat Moments and Sina Weibo,
 * or through ShareContext for the SYSTEM platform and for random WeChat tails. Callers set the
 * platform and content through the chained setters and then call share(), which registers that
 * platform's app keys with PlatformConfig and picks a path. On the Umeng path, umShareListener
 * turns the SDK result into ZalnoNorShareUtils.shareSuccess or shareCancel. The host Activity has
 * to pass its onActivityResult calls through here so UMShareAPI can receive them.
 */
package com.zalnonor.share.umeng.share;

import android.app.Activity;
import android.content.Intent;

import com.zalnonor.common.share.ZalnoNorPlatformConfig;
import com.zalnonor.common.share.ZalnoNorShare;
import com.zalnonor.common.share.ZalnoNorShareContent;
import com.zalnonor.common.share.ZalnoNorShareUtils;
import com.zalnonor.common.share.SharePlatform;
import com.zalnonor.common.share.ShareType;
import com.zalnonor.common.share.platform.QQZone;
import com.zalnonor.common.share.platform.SinaWeibo;
import com.zalnonor.common.share.platform.Weixin;
import com.zalnonor.common.share.wxtail.ShareContext;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ZalnoNorUMShareAction extends ZalnoNorShare {

    /**
     * The Umeng target. It stays null, or keeps its previous value, when setPlatform gets a value
     * with no mapping, such as SYSTEM.
     */
    private SHARE_MEDIA    platform;
    private SharePlatform  mPlatform;
    private ShareType      mShareType;
    private ZalnoNorShareContent mShareContent;
    /**
     * Used both as the Umeng context and to build the thumbnail image.
     */
    private Activity context;
    /**
     * When false, the two WeChat targets also go through Umeng's ShareAction.
     */
    private boolean useRandomWeChatTail = false;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ZalnoNorShareUtils.shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors count as cancellations and the Throwable is not passed on, so callers see no
            // separate failure.
            ZalnoNorShareUtils.shareCancel();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ZalnoNorShareUtils.shareCancel();
        }
    };

    public ZalnoNorUMShareAction(Activity context){
        this.context = context;
    }

    @Override
    public ZalnoNorShare setPlatform(SharePlatform sharePlatform) {
        this.mPlatform = sharePlatform;
        // Enum constants are compared by identity. Any other value, null included, leaves platform
        // unchanged while mPlatform takes the new value.
        if(sharePlatform == SharePlatform.QQ){
            this.platform = SHARE_MEDIA.QQ;
        }else if(sharePlatform == SharePlatform.QZONE){
            this.platform = SHARE_MEDIA.QZONE;
        }else if(sharePlatform == SharePlatform.WECHAT){
            this.platform = SHARE_MEDIA.WEIXIN;
        }else if(sharePlatform == SharePlatform.WECHAT_CIRCLE){
            this.platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if(sharePlatform == SharePlatform.SINA){
            this.platform = SHARE_MEDIA.SINA;
        }
        return this;
    }

    @Override
    public ZalnoNorShare setShareType(ShareType shareType) {
        this.mShareType = shareType;
        return this;
    }

    @Override
    public ZalnoNorShare setShareContent(ZalnoNorShareContent zalnoNorShareContent) {
        this.mShareContent = zalnoNorShareContent;
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public ZalnoNorShare setUseRandomWeChatTail(boolean isUseRandomWeChatTail) {
        this.useRandomWeChatTail = isUseRandomWeChatTail;
        return this;
    }

    @Override
    public void share() {
        // QQ and QZONE both use the QZONE config entry, and both WeChat targets use the WECHAT
        // entry. The entry must already be in ZalnoNorPlatformConfig.configs, or the field access
        // throws. Keys are registered before any ShareAction is built.
        if(mPlatform == SharePlatform.QQ || mPlatform == SharePlatform.QZONE){
            QQZone qqZone = (QQZone) ZalnoNorPlatformConfig.configs.get(SharePlatform.QZONE);
            PlatformConfig.setQQZone(qqZone.appId, qqZone.appSecret);
        }else if(mPlatform == SharePlatform.WECHAT || mPlatform == SharePlatform.WECHAT_CIRCLE){
            Weixin weixin = (Weixin) ZalnoNorPlatformConfig.configs.get(SharePlatform.WECHAT);
            PlatformConfig.setWeixin(weixin.appId, weixin.appSecret);
        }else if(mPlatform == SharePlatform.SINA) {
            SinaWeibo weibo = (SinaWeibo) ZalnoNorPlatformConfig.configs.get(SharePlatform.SINA);
            PlatformConfig.setSinaWeibo(weibo.appid, weibo.appSecret, weibo.redirectURL);
        }

        // mShareContent must be set before share(), or reading its fields throws. SYSTEM needs no
        // app keys and no Umeng target; the whole content object goes to ShareContext.
        if(mPlatform == SharePlatform.SYSTEM){
            ShareContext.systemShareText(context, mShareContent);
        }else{
            // The flag only changes the two WeChat targets; any other platform takes the same
            // ShareAction call as when it is off.
            if(useRandomWeChatTail){
                if(mPlatform == SharePlatform.WECHAT){
                    // These ShareContext calls get the content's four fields but not
                    // umShareListener, so this class reports no success or cancel for them.
                    ShareContext.setShareWxFriends(context, mShareContent.mTitle,  mShareContent.mText, mShareContent.mImageUrl, mShareContent.mTargetUrl);
                }else if(mPlatform == SharePlatform.WECHAT_CIRCLE){
                    ShareContext.setShareWxCirclefriends(context, mShareContent.mTitle,  mShareContent.mText, mShareContent.mImageUrl, mShareContent.mTargetUrl);
                }else{
                    new ShareAction(context).withMedia(genMarkShareContent(mShareContent)).setPlatform(platform).setCallback(umShareListener).share();
                }
            }else{
                // platform must already have been mapped by setPlatform, and the listener attached
                // here is the only source of result callbacks.
                new ShareAction(context).withMedia(genMarkShareContent(mShareContent)).setPlatform(platform).setCallback(umShareListener).share();
            }
        }
    }

    private UMWeb genMarkShareContent(ZalnoNorShareContent content){
        // The UMWeb is built outside the try, so a failure here propagates to share(), while
        // failures in the steps below are swallowed.
        UMWeb markShareContent = new UMWeb(content.mTargetUrl);
        try {
            markShareContent.setTitle(content.mTitle);//标题
            markShareContent.setDescription(content.mText);//描述
            // If building the thumbnail throws, the title and description already set are kept and
            // the link is shared without a thumb.
            markShareContent.setThumb(new UMImage(context, content.mImageUrl));
        } catch (Exception e) {

        }
        return markShareContent;
    }
}
