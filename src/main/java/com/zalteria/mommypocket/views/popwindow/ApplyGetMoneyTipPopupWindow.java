/*
 * A non-focusable popup tip inflated from a layout, whose two views are bound by ButterKnife
 * inside the constructor before any listener is set. Tapping the close icon dismisses it, while
 * tapping the tip body forwards to the caller's ClickListener without dismissing.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ApplyGetMoneyTipPopupWindow extends PopupWindow {

    RelativeLayout apply_get_money_tip_rl;
    ImageView apply_get_money_colose;

    public ApplyGetMoneyTipPopupWindow(Context context, ClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.apply_get_money_tip, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Neither outside touches nor focus are taken, so the window underneath keeps receiving
        // input while the tip shows.
        setOutsideTouchable(false);
        setFocusable(false);
        // Color 0 is fully transparent, so only the layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        update();
        setAnimationStyle(R.style.sort_tip_popupAnimation);
        apply_get_money_colose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        apply_get_money_tip_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open here, and the listener decides whether to dismiss it;
                // clickListener must be non-null or this tap throws.
                clickListener.clickListener();
            }
        });
    }

    public interface ClickListener {
        void clickListener();
    }
}
