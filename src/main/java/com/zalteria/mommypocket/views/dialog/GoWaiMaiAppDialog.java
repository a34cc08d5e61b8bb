package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zalteria.mommypocket.R;

/**
 * Shown while the app hands over to a food-delivery app: 0 for Meituan, 1 for Ele.me. The screen
 * that shows it closes itself afterwards.
 */
public class GoWaiMaiAppDialog extends android.app.Dialog {
    private int type;

    public GoWaiMaiAppDialog(Context context, int type) {
        super(context, R.style.dialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        TextView tip = new TextView(context);
        tip.setText(type == 1 ? "正在前往饿了么领取红包..." : "正在前往美团领取红包...");
        tip.setTextSize(15);
        tip.setTextColor(Color.parseColor("#333333"));
        tip.setBackgroundColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(padding, padding, padding, padding);
        setContentView(tip);
    }
}
