/*
 * Confirms that a price watch is set on a good and shows the date until which price drops will be
 * notified. onCreate sets up the window and labels the confirm button by whether app notifications
 * are enabled. It then builds the deadline text from the good's createtime and days. onClick
 * checks the notification state again when confirm is tapped. If notifications are off, it starts
 * MobPush's notification monitor and asks the user to enable them before dismissing; the close
 * button only dismisses.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mob.pushsdk.MobPush;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;

public class JiaBaoConfirmDialog extends Dialog {

    TextView jia_bao_confirm_tv;
    TextView jia_bao_date_tv;
    Activity context;
    private GoodDTO goodDTO;


    public JiaBaoConfirmDialog(Activity context, GoodDTO goodDTO) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
        this.goodDTO = goodDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.dialog_jia_bao_confirm);
            // Binding must follow setContentView so both text views and the close view exist.
            ButterKnife.bind(this);

            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);// 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context , 310F);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;


            boolean checkOpenAppNotification = PackageInfoUtil.isNotificationEnabled(context);


            // The label is chosen once here, so onClick checks again instead of trusting it, since
            // the setting can change while the dialog is open.
            if (checkOpenAppNotification) {
                jia_bao_confirm_tv.setText("OK");
            } else {
                jia_bao_confirm_tv.setText("打开通知");
            }

            // The deadline comes from DateUtil.addDay on goodDTO.createtime and goodDTO.days and
            // is shown as month and day. A null goodDTO throws here, and the catch below leaves
            // the date text at its layout default.
            long time = DateUtil.addDay(goodDTO.createtime , goodDTO.days);
            String str = DateUtil.toDate(time, "MM月dd日") + "前如有降价会通知您！";
            jia_bao_date_tv.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        // Unlike onCreate, this switch has no try, so an exception from the notification calls
        // reaches the caller.
        switch (view.getId()) {
            case R.id.jia_bao_confirm_tv:


                if (PackageInfoUtil.isNotificationEnabled(context)) {
                    dismiss();
                } else {
                    // Monitoring starts before the permission request, so it is already running if
                    // the user enables notifications.
                    MobPush.startNotificationMonitor();
                    PackageInfoUtil.requestNotification(context);
                    dismiss();
                }
                break;
            case R.id.jia_bao_confirm_close:
                dismiss();
                break;
        }
    }

}
