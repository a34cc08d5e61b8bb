/*
 * A centered dialog with a bind button and a close button. A caller may register a
 * BindWeiXinClickListener. A bind click notifies that listener and then closes the dialog, and a
 * close click just closes it. onCreate sets the layout, binds the buttons and sizes the window to
 * 310 dp wide.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class PleaseBindWeiXinDialog extends Dialog {

    private Context context;


    public PleaseBindWeiXinDialog(@NonNull Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    /**
     * Null until setBindWeiXinClickListener is called; it can be set at any time before the bind
     * button is pressed.
     */
    BindWeiXinClickListener bindWeiXinClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_please_bind_wei_xin);
        ButterKnife.bind(this);
        // Failures in window setup are printed and ignored rather than stopping the dialog from
        // showing.
        try {
            Window window = this.getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {


    }




    @OnClick({ R.id.dialog_please_bind_wei_xin, R.id.dialog_please_bind_wei_xin_close_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_please_bind_wei_xin:

                // With no listener the bind button only closes the dialog; the listener runs
                // before dismiss, while the dialog is still showing.
                if(bindWeiXinClickListener != null) {
                    bindWeiXinClickListener.pleaseBindWeiXinClick();
                }

                break;

        }
        // Both the bind button and the close button dismiss the dialog
        dismiss();
    }

    public void setBindWeiXinClickListener(BindWeiXinClickListener bindWeiXinClickListener) {
        this.bindWeiXinClickListener = bindWeiXinClickListener;
    }

    public interface BindWeiXinClickListener {

        void pleaseBindWeiXinClick();


    }

}
