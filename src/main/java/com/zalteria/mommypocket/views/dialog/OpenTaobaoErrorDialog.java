/*
 * Centered dialog, 290 dp wide, with two buttons: close dismisses it, and the open button
 * dismisses it and then ends the whole process with System.exit(0).
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class OpenTaobaoErrorDialog extends Dialog {

    private Activity context;

    public OpenTaobaoErrorDialog(Activity context) {
        // Uses R.style.dialog rather than the open_tao_password_dialog style of the other dialogs
        // here, and sets no dim amount of its own.
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_taobao_error);
        ButterKnife.bind(this);
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // dip2px converts the 290 dp width to pixels for this device, using the Activity
            // passed in.
            lp.width = ScreenCalcUtil.dip2px(context,290);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.dialog_open_taobao_error_close_btn, R.id.dialog_open_taobao_error_open_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_open_taobao_error_close_btn:
                dismiss();
                break;
            case R.id.dialog_open_taobao_error_open_btn:
                dismiss();
                // Ends the VM right after dismiss, so Activity lifecycle callbacks such as
                // onDestroy are not delivered afterwards.
                System.exit(0);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
