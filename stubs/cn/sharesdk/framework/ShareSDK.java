// Stand-in for ShareSDK's entry point (the SDK is not served): hands out the five platforms the app
// shares to, and keeps the last share made so that a run can read it.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static String lastPlatform;
    private static Platform.ShareParams lastShare;

    /** The platform of that name, or null for a name it does not know (as a null type gives). */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }

    static synchronized void keep(Platform platform, Platform.ShareParams params) {
        lastPlatform = platform.getName();
        lastShare = params;
    }

    public static synchronized String getLastSharePlatform() {
        return lastPlatform;
    }

    public static synchronized Platform.ShareParams getLastShare() {
        return lastShare;
    }
}
