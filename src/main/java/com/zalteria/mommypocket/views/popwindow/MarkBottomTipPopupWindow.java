package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The bubble that points a reader at the goods bar at the bottom of a mark. The caller places it
 * and closes it on a tap.
 */
public class MarkBottomTipPopupWindow extends PopupWindow {

    public MarkBottomTipPopupWindow(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText("文中提到的好物都在这里哦~");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(13);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        tip.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF4C61"));
        background.setCornerRadius(4 * density);
        tip.setBackground(background);
        setContentView(tip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
