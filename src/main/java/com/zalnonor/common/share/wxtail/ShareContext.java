/*
 * Sends shares outside the plain SDK path: systemShareText builds a text intent for the phone's
 * chooser, while both WeChat entry points funnel into share. share appends a fresh random tail to
 * the link, builds a web item with title, description and thumbnail, and sends it through Umeng
 * with one shared listener. That listener turns each SDK outcome into a call on
 * ZalnoNorShareUtils, so the app's listener hears of it.
 */
package com.zalnonor.common.share.wxtail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalnonor.common.share.ZalnoNorShareContent;
import com.zalnonor.common.share.ZalnoNorShareUtils;

import java.util.Random;

/**
 * Shares that do not take the plain SDK path: the system share sheet, and WeChat shares whose
 * link carries a random tail ("wxtail=" and six random digits), so that each share is a link of
 * its own.
 */
public class ShareContext {

    /**
     * One generator for all shares; a new tail is drawn on each call to share.
     */
    private static final Random RANDOM = new Random();

    /**
     * Shared by every share: onResult counts as success, both onError and onCancel are reported as
     * a cancel, and onStart reports nothing.
     */
    private static final UMShareListener LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ZalnoNorShareUtils.shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ZalnoNorShareUtils.shareCancel();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ZalnoNorShareUtils.shareCancel();
        }
    };

    /**
     * The title, text and link as one text, to the phone's share sheet.
     */
    public static void systemShareText(Activity activity, ZalnoNorShareContent content) {
        // Joins the non-empty parts in order with newlines: title "A", an empty text and link "u"
        // give "A\nu", with no blank line for the missing text.
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.mTitle, content.mText, content.mTargetUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, content.mTitle));
    }

    public static void setShareWxFriends(Activity activity, String title, String text, String imageUrl, String targetUrl) {
        share(activity, SHARE_MEDIA.WEIXIN, title, text, imageUrl, targetUrl);
    }

    public static void setShareWxCirclefriends(Activity activity, String title, String text, String imageUrl, String targetUrl) {
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, text, imageUrl, targetUrl);
    }

    private static void share(Activity activity, SHARE_MEDIA platform, String title, String text, String imageUrl, String targetUrl) {
        // nextInt(1000000) gives 0 to 999999 and %06d pads it to six digits, so 42 becomes
        // wxtail=000042.
        String tail = "wxtail=" + String.format("%06d", RANDOM.nextInt(1000000));
        // targetUrl must not be null. A link that already has a query gets the tail after &,
        // others after ?: p?a=1 becomes p?a=1&wxtail=000042, and p becomes p?wxtail=000042.
        UMWeb web = new UMWeb(targetUrl + (targetUrl.contains("?") ? "&" : "?") + tail);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(activity, imageUrl));
        // The outcome is reported through LISTENER, not returned from this call.
        new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(LISTENER).share();
    }
}
