/*
 * Shows a centered dialog with close, confirm and copy buttons. Only the copy button reaches the
 * caller, through OnCopyClickListener.onCopyToWx, and every button closes the dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

//来源复制弹层
public class ShareSourceCopyDialog extends Dialog {

    private Context context;
    private OnCopyClickListener copyClickListener;

    public ShareSourceCopyDialog(Context context, OnCopyClickListener copyClickListener) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.copyClickListener = copyClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_source_copy);
        ButterKnife.bind(this);

        try {
            Window window = getWindow();
            // Uses a dim amount of 0.45 behind the dialog and a fixed width of 310dp converted to
            // pixels, centered, with height following the content.
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            layoutParams.width = ScreenCalcUtil.dip2px(context, 310);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.share_source_copy_btn, R.id.share_source_copy_close_btn, R.id.share_source_copy_confirm})
    void onClick(View view) {
        // Close and confirm behave the same and only dismiss. The copy button calls onCopyToWx
        // before dismissing. A null listener is allowed, and the dialog then just closes.
        switch (view.getId()) {
            case R.id.share_source_copy_close_btn:
            case R.id.share_source_copy_confirm:
                dismiss();
                break;
            case R.id.share_source_copy_btn:
                if (copyClickListener != null) {
                    copyClickListener.onCopyToWx();
                }
                dismiss();
                break;
        }
    }


    private void initView() {

    }

    /**
     * Implemented by the caller to do the copy when the copy button is tapped; it is invoked while
     * the dialog is still showing.
     */
    public interface OnCopyClickListener {
        void onCopyToWx();
    }
}
