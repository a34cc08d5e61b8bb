/*
 * Builds ShareSDK Platform.ShareParams for text, web-page and image shares, and resolves platform
 * names and the base share URL. getSharePlatform maps a type key such as "wechat" or "qq" to the
 * library's platform name. Several builders compare their platform argument against the same "qq"
 * and "qzone" keys to choose QQ-specific fields. getShareUrl picks the base address through a
 * three-step fallback.
 */
package com.zalteria.mommypocket.common;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.List;

public class ShareUtils {
    /**
     * Unknown keys, including null, return null.
     */
    public static String getSharePlatform(String type) {
        String platform = null;

        if ("wechat".equals(type)) {
            platform = Wechat.NAME;
        } else if ("wxcircle".equals(type)) {
            platform = WechatMoments.NAME;
        } else if ("qq".equals(type)) {
            platform = QQ.NAME;
        } else if ("qzone".equals(type)) {
            platform = QZone.NAME;
        } else if ("sina".equals(type)) {
            platform = SinaWeibo.NAME;
        }

        return platform;
    }

    /**
     * Only the text and the SHARE_TEXT type are set.
     */
    public static Platform.ShareParams getShareParamsForText(String shareText) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(shareText);
        sp.setShareType(Platform.SHARE_TEXT);
        return sp;
    }

    /**
     * An empty title, description or image URL is left unset; for "qq" and "qzone" the link goes
     * into titleUrl, and for any other key, including null, it goes into url.
     */
    public static Platform.ShareParams getShareParamsForURL(String platform, String shareTitle, String shareDesc,
                                                            String shareUrl, String imageUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (!TextUtils.isEmpty(shareTitle)) {
            sp.setTitle(shareTitle);
        }
        if (!TextUtils.isEmpty(shareDesc)) {
            sp.setText(shareDesc);
        }
        if ("qq".equals(platform) || "qzone".equals(platform)) {
            sp.setTitleUrl(shareUrl);
        } else {
            sp.setUrl(shareUrl);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }

        sp.setShareType(Platform.SHARE_WEBPAGE);
        return sp;
    }

    /**
     * Like the image-URL overload, except that the title is set even when empty and the image is
     * passed as bitmap data.
     */
    public static Platform.ShareParams getShareParamsForURL(String platform, String shareTitle, String shareDesc,
                                                            String shareUrl, Bitmap imageBitmap) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareTitle);
        if (!TextUtils.isEmpty(shareDesc)) {
            sp.setText(shareDesc);
        }
        if ("qq".equals(platform) || "qzone".equals(platform)) {
            sp.setTitleUrl(shareUrl);
        } else {
            sp.setUrl(shareUrl);
        }

        if (imageBitmap != null) {
            sp.setImageData(imageBitmap);
        }

        sp.setShareType(Platform.SHARE_WEBPAGE);
        return sp;
    }

    /**
     * Only the first URL is used, so the list needs at least one element or get(0) throws; for qq
     * and qzone the description is dropped.
     */
    public static Platform.ShareParams getShareParamsForImage(String platform, String shareDesc, List<String> imageUrls) {
        Platform.ShareParams shareParams = new Platform.ShareParams();

        if ("qq".equals(platform)) {
            shareParams.setImageUrl(imageUrls.get(0));
        } else if ("qzone".equals(platform)) {
            shareParams.setImageUrl(imageUrls.get(0));
        } else {
            if (!TextUtils.isEmpty(shareDesc)) {
                shareParams.setText(shareDesc);
            }
            shareParams.setImageUrl(imageUrls.get(0));
        }

        shareParams.setShareType(Platform.SHARE_IMAGE);
        return shareParams;
    }

    /**
     * Single-URL form of the overload above, with the same rule for dropping the description.
     */
    public static Platform.ShareParams getShareParamsForImage(String platform, String shareDesc, String imageUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();

        if ("qq".equals(platform)) {
            shareParams.setImageUrl(imageUrl);
        } else if ("qzone".equals(platform)) {
            shareParams.setImageUrl(imageUrl);
        } else {
            if (!TextUtils.isEmpty(shareDesc)) {
                shareParams.setText(shareDesc);
            }
            shareParams.setImageUrl(imageUrl);
        }

        shareParams.setShareType(Platform.SHARE_IMAGE);
        return shareParams;
    }

    /**
     * The platform argument is not consulted; only the bitmap and the image type are set.
     */
    public static Platform.ShareParams getShareParamsForImage(String platform, Bitmap bitmap) {
        Platform.ShareParams shareParams = new Platform.ShareParams();

        shareParams.setImageData(bitmap);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        return shareParams;
    }

    /**
     * Shares a local file; the platform argument is unused, and an empty path leaves the image
     * unset.
     */
    public static Platform.ShareParams getShareParamsForImageLocalQQAndQQZone(String platform, String compressPath) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (!TextUtils.isEmpty(compressPath)) {
            shareParams.setImagePath(compressPath);
        }
        shareParams.setShareType(Platform.SHARE_IMAGE);
        return shareParams;
    }

    /**
     * Uses Constants.SITE_URL when it is non-empty, otherwise the stored "shareDomain" preference.
     */
    public static String getShareUrl() {
        String url = Constants.SITE_URL;

        if (TextUtils.isEmpty(url)) {
            url = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "shareDomain");
        }

        if (TextUtils.isEmpty(url)) { //都为空时返回默认地址
            url = "http://share.example";
        }

        return url;
    }
}
