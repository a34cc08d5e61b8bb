/*
 * Shows a short tip with a single button that closes it, and records in shared preferences that
 * the tip has been shown.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

/**
 * One-time tip on the follow tab's new feature. Once shown, show_follow_function_dialog is set so
 * FollowMomentsFragment does not show it again.
 */
public class FollowNewFunctionTipDialog extends android.app.Dialog {

    public FollowNewFunctionTipDialog(Context context) {
        super(context, R.style.new_function_tip_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView tip = new TextView(context);
        tip.setText("关注的人和内容源有新动态，都会在这里展示哦~");
        tip.setTextSize(15);
        tip.setTextColor(Color.parseColor("#333333"));
        root.addView(tip);
        TextView ok = new TextView(context);
        ok.setText("我知道了");
        ok.setTextSize(16);
        ok.setTextColor(Color.parseColor("#FF4C61"));
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, padding, 0, 0);
        root.addView(ok);
        setContentView(root);
        // The button only closes the dialog, because the flag below is already saved once the view
        // is built.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Written in onCreate, on first show, not on the button tap, so the flag is set even if
        // the user leaves the tip some other way, such as with back. It is stored through the
        // application context.
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_follow_function_dialog", true);
    }
}
