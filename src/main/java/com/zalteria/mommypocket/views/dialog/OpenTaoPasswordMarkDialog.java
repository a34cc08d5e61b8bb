/*
 * Shows a centered, dimmed dialog that offers to open another app or to close. onCreate sets the
 * layout, binds the clicks, logs an analytics event and styles the window, printing and ignoring
 * any exception while styling. The buy button clears the stored copy_code string, closes the
 * dialog and calls OpenTaoBaoJingDongAppUtils.openOtherApp with the argument 1. The close button
 * only dismisses the dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.umeng.analytics.MobclickAgent;

public class OpenTaoPasswordMarkDialog extends BaseDialog{
    private Context context;

    public OpenTaoPasswordMarkDialog(@NonNull Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_tao_password_mark_dialog);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(context,"0039");
        try {
            Window window = this.getWindow();
            //设置背景透明度
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            wl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            wl.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.open_tao_password_dialog_close_btn,R.id.open_tao_password_dialog_buy_btn})
    void  onClick(View v){
        switch (v.getId()){
            case R.id.open_tao_password_dialog_buy_btn:
                try {
                    // The stored string is cleared before the other app opens. Any failure in
                    // these three steps is printed, and the click ends without rethrowing.
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(),"copy_code","");
                    this.dismiss();
                    // context is cast to Activity, so this path needs the dialog to be built with
                    // an Activity. Otherwise the ClassCastException is caught and only printed.
                    OpenTaoBaoJingDongAppUtils.openOtherApp((Activity) context, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.open_tao_password_dialog_close_btn:
                this.dismiss();
                break;
        }
    }
}
