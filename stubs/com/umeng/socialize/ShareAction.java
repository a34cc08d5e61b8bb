// Stand-in for Umeng share's ShareAction (the SDK is not served). share() keeps what is shared
// (logged under the tag "UMShare", the last one held in getLastShare()) and answers as a share
// that went through: onStart, then onResult, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static String lastShare;

    private String text;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        String shared = platform + " text=" + text + " media=" + media;
        synchronized (ShareAction.class) {
            lastShare = shared;
        }
        Log.i("UMShare", shared);
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onStart(p);
                    l.onResult(p);
                }
            });
        }
    }

    public static synchronized String getLastShare() {
        return lastShare;
    }
}
