/*
 * Shows a small centred dialog that closes itself five seconds after it is created. Touches
 * outside its bounds also go to the windows behind it, while a tap outside cancels it.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseDialog;

public class VideoNextDialog extends BaseDialog {

    private Handler handler = new Handler();

    private Context context;

    public VideoNextDialog(Context context) {
        super(context, R.style.pop_sex_change_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_next);
        ButterKnife.bind(this);
        // Any exception in setup is printed, and onCreate returns normally. If it is thrown before
        // postDelayed, no auto-close is scheduled.
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            this.setCanceledOnTouchOutside(true);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach windows behind it.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // After 5000 ms the dialog closes only if it is still showing, so an earlier close is
            // left alone. Any exception from dismiss is printed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (VideoNextDialog.this.isShowing()) {
                            VideoNextDialog.this.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
