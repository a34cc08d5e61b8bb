/*
 * Centered confirmation dialog for a delete action. The delete button calls the caller's
 * BtnClickListener.clickDelete and then dismisses; the close button only dismisses. onCreate sets
 * the layout, binds the two buttons and sizes the window.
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

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class DeleteBiJiaDialog extends Dialog {

    private Activity context;
    private BtnClickListener btnClickListener;

    public interface BtnClickListener {
        void clickDelete();
    }

    public DeleteBiJiaDialog(Activity context, BtnClickListener buyGoodPopup) {
        super(context, R.style.dialog);
        this.context = context;
        this.btnClickListener = buyGoodPopup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_bi_jia);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.taobao_anim_style);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.8f);
        // Width is a fixed 320 dp converted to pixels for the device density, and the height wraps
        // the content.
        lp.width = ScreenCalcUtil.dip2px(context, 320);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_delete_bijia_close_btn:
                dismiss();
                break;
            case R.id.dialog_delete_bijia_btn:
                // The listener is called with no null check, so the constructor must receive one.
                // It runs before dismiss, while the dialog is still showing.
                btnClickListener.clickDelete();
                dismiss();
                break;
        }
    }
}
