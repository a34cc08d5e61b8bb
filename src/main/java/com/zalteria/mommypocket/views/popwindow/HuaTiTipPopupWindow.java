/*
 * A topic tip popup showing a drawable supplied by the caller, which takes focus, closes on
 * outside touches and dismisses itself four seconds after construction.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class HuaTiTipPopupWindow extends PopupWindow {

    RelativeLayout huati_tip_rl;
    ImageView hua_tip_iv;

    public HuaTiTipPopupWindow(Context context, int imageresouceid) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
            .LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_hua_ti_tip, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // imageresouceid must be a drawable resource id; it is applied once the bound ImageView
        // exists.
        hua_tip_iv.setImageResource(imageresouceid);

        setBackgroundDrawable(new BitmapDrawable());
        // Focusable and outside-touchable with a background set, so a tap outside the popup
        // dismisses it before the timer runs out.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        update();
        setAnimationStyle(R.style.sort_tip_popupAnimation);

        // The 4000 ms timer counts from construction; errors from dismiss are printed and ignored.
        huati_tip_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 4000);
    }

}
