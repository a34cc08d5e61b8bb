/*
 * Shows a small, dimmed, centered dialog whose label cycles through one to three dots and then
 * closes itself. onCreate sets up the window and sends the first message to the handler. Each
 * message bumps a counter, updates the dots and schedules the next message 250 ms later. The
 * seventh message dismisses the dialog instead. If setup throws before the first message is sent,
 * the error is printed and no animation starts.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class IntoTaoBaoDialog extends Dialog {

    TextView into_tao_bao_tv_point;

    Activity context;


    public IntoTaoBaoDialog(Activity context) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.dialog_into_tao_bao);
            // Binding must come after setContentView because the binder looks up the dot label in
            // the inflated layout.
            ButterKnife.bind(this);

            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);// 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context , 310F);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Starts the animation chain; every later message is scheduled by handleMessage
            // itself.
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the dialog, so that
     * thread must have one; the UI thread does.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pointNum++;
            // Trace: pointNum 1 gives ".", 2 gives "..", 3 gives "...", 4 gives "." again, and so
            // on. At 7 the label shows "." and the dialog dismisses, 6 × 250 ms = 1500 ms after
            // the first message.
            if (pointNum % 3 == 1) {
                pointStr = ".";
            } else if (pointNum % 3 == 2) {
                pointStr = "..";
            } else {
                pointStr = "...";
            }
            into_tao_bao_tv_point.setText(pointStr);
            if (pointNum == 7) {
                handler.removeMessages(0);
                dismiss();
                return;
            }
            handler.sendEmptyMessageDelayed(0, 250);
        }
    };

    /**
     * Starts at 0, so the first message shows one dot.
     */
    int pointNum;
    String pointStr;

}
