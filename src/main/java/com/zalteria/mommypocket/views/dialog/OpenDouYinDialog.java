/*
 * Shows a centered, dimmed, 320dp-wide dialog with a close button and a confirm button, and hands
 * the confirm action to an OpenDouYinClickListener supplied by the caller. onCreate passes 26 to
 * BaseDialog's uploadDialogImpressionStat. The confirm path passes the same 26 to
 * uploadDialogClickStat before calling the listener.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseDialog;

public class OpenDouYinDialog extends BaseDialog {

    private Activity context;
    private OpenDouYinClickListener openDouYinClickListener;

    public OpenDouYinDialog(Activity context, OpenDouYinClickListener openDouYinClickListener) {
        super(context, R.style.dialog);
        this.context = context;
        // The listener is called on confirm without a null check, so callers must supply one.
        this.openDouYinClickListener = openDouYinClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_dou_yin);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.taobao_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.8f);
        wl.width = ScreenCalcUtil.dip2px(context, 320);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        uploadDialogImpressionStat(26);
    }

    @OnClick({R.id.dialog_delete_bijia_close_btn, R.id.dialog_delete_bijia_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_delete_bijia_close_btn:
                dismiss();
                break;

            case R.id.dialog_delete_bijia_btn:
                uploadDialogClickStat(26);
                // clickOpen runs while the dialog is still showing; dismiss is called only after
                // it returns.
                openDouYinClickListener.clickOpen();
                dismiss();
                break;
        }
    }

    public interface OpenDouYinClickListener {
        void clickOpen();
    }
}
