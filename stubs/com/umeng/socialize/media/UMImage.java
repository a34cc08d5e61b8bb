// Stand-in for Umeng share's UMImage (the SDK is not served): an image to share, by URL or resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Object source;
    private String title;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title == null ? String.valueOf(source) : title + ": " + source;
    }
}
