/*
 * Holds one ImageView sized to its picture, so a guide can measure the tip and place it;
 * setImageView swaps the picture without rebuilding the layout.
 */
package com.zalteria.mommypocket.views.custom_views.guide_view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The picture a GuideView shows beside the view it points at.
 */
public class GuideImageTipView extends LinearLayout {

    private final ImageView imageView;

    public GuideImageTipView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageView(int resId) {
        imageView.setImageResource(resId);
    }
}
