package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalteria.model.rest.bean.NotifyDTO;

import java.util.List;

/**
 * The notice box of an order row, on a rounded background (a GradientDrawable, which the row
 * colours from the first notice). Without notices it is hidden.
 */
public class HuangTiaoOrderView extends LinearLayout {

    public HuangTiaoOrderView(Context context) {
        this(context, null);
    }

    public HuangTiaoOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void showBottomHuangTiaoView(List<NotifyDTO> notifyList) {
        setVisibility(notifyList == null || notifyList.isEmpty() ? GONE : VISIBLE);
    }
}
