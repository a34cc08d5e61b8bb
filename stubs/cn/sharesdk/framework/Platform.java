// Stand-in for ShareSDK's Platform (the SDK is not served). A share is kept (logged under the tag
// "ShareSDK", and the last one held in ShareSDK.getLastShare()) and answered as a share that went
// through; third-party sign-in answers as when the platform's app is not on the device, so that
// the app's own phone and password login is what runs.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb(getName());

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Sign-in: the platform's app is not installed here, so it ends in onError. */
    public void authorize() {
        final PlatformActionListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onError(Platform.this, ACTION_AUTHORIZING,
                            new IllegalStateException(getName() + " client is not installed"));
                }
            }
        });
    }

    public void share(ShareParams params) {
        ShareSDK.keep(this, params);
        Log.i("ShareSDK", getName() + " share " + params);
        final PlatformActionListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** What is shared: the fields the app sets, by name. */
    public static class ShareParams {

        private final Map<String, Object> values = new LinkedHashMap<String, Object>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public Object get(String name) {
            return values.get(name);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
