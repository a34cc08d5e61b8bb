/*
 * Centered full-width dialog with a buy button and a close button. Buy clears the stored copy_code
 * value, dismisses the dialog, then calls openOtherApp; close only dismisses.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.views.base.BaseDialog;

public class OpenTaobaoDialog extends BaseDialog {

    private Context context;

    /**
     * Takes any Context, but the buy branch casts it to Activity, so callers pass an Activity.
     */
    public OpenTaobaoDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_tao_password_mark_dialog);
        ButterKnife.bind(this);
        // Window setup failures are printed and swallowed; the content and binding above run
        // outside the try.
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.open_tao_password_dialog_buy_btn, R.id.open_tao_password_dialog_close_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_tao_password_dialog_buy_btn:
                try {
                    // copy_code is reset first, so it is cleared even when dismiss or opening the
                    // other app then throws inside this try.
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "copy_code", "");
                    dismiss();
                    // Any exception from the cast or from openOtherApp is printed, and by then the
                    // dialog has already been dismissed.
                    OpenTaoBaoJingDongAppUtils.openOtherApp((Activity) context, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.open_tao_password_dialog_close_btn:
                dismiss();
                break;
        }
    }
}
