/*
 * Popup sized to its content that shows one drawable, given by resource id, in a plain ImageView.
 * It neither takes focus nor responds to outside touches, and the transparent background leaves
 * only the image visible.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class MoneyTipPopupWindow extends PopupWindow {

    public MoneyTipPopupWindow(Context context, int moneyTip) {
        super(context);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView moneyIv = new ImageView(context);
        moneyIv.setImageResource(moneyTip);
        this.setContentView(moneyIv);
    }
}
