package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;

/**
 * The banner space at the bottom of the app's dialogs. The app has no banner to show there (its
 * server calls name none), so the space stays hidden and setType tells the listener so.
 */
public class DialogBottomBannerView extends FrameLayout {

    public interface GetInfoListener {
        void infoListener(boolean show);
    }

    private GetInfoListener getInfoListener;

    public DialogBottomBannerView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public DialogBottomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * The good the dialog is about, for choosing a banner.
     */
    public void setParams(JSONObject params) {
    }

    /**
     * The banner's width in dp.
     */
    public void setWidth(int widthDp) {
    }

    public void setGetInfoListener(GetInfoListener getInfoListener) {
        this.getInfoListener = getInfoListener;
    }

    /**
     * type names the dialog asking; with no banner for it the view stays hidden.
     */
    public void setType(int type, Context context) {
        setVisibility(GONE);
        if (getInfoListener != null)
            getInfoListener.infoListener(false);
    }
}
