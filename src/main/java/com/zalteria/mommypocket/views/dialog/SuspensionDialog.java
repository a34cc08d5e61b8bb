/*
 * Shows a full-screen, non-cancelable dialog whose settings panel starts hidden and slides up 800
 * ms after onActivityCreated posts message 1 to the handler, becoming visible when that animation
 * ends. Taps on the close view or the settings button reach onClick, which passes 0 or 1 to
 * colseDialog. colseDialog slides the panel down and, once that animation ends, calls
 * PackageInfoUtil for type 1 and then dismisses. onDismiss then notifies the optional
 * CloseSuspensionDialogListener.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class SuspensionDialog extends DialogFragment {
    public static SuspensionDialog newInstance() {
        return new SuspensionDialog();
    }

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled in onDestroyView; the handler and
     * colseDialog both animate it, so they may run only in between.
     */
    @Bind(R.id.suspension_setting_rl)
    RelativeLayout suspension_setting_rl;
    private CloseSuspensionDialogListener closeSuspensionDialogListener;


    // 延迟显示设置面板并播放上滑动画
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.dialog_slide_up_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    suspension_setting_rl.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            suspension_setting_rl.startAnimation(animation);
            // handleMessage never checks msg.what, so any message sent to this handler starts the
            // slide-up.
            super.handleMessage(msg);
        }
    };
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super builds the dialog with the theme that setStyle chose in onCreate, which runs
        // first; the window animation style is then written into the new window's attributes.
        Dialog fullScreenDialog = super.onCreateDialog(savedInstanceState);
        fullScreenDialog.getWindow().getAttributes().windowAnimations=R.style.guidepopwindow_anim_style;
        return fullScreenDialog;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_suspension_setting, container);
        // Binds through SuspensionDialog$$ViewBinder, which fills suspension_setting_rl and routes
        // both button views to onClick.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 背景灰度
        lp.dimAmount = 0.8f;
        window.setGravity(Gravity.CENTER);
        lp.height = ScreenCalcUtil.getWidthAndHeight(getActivity())[1];// 高度设置为屏幕
        lp.width = ScreenCalcUtil.getWidthAndHeight(getActivity())[0];// 宽度设置为屏幕

        window.setAttributes(lp);
        // Back presses and outside touches no longer close the dialog, so in this class it closes
        // via the dismiss in colseDialog.
        setCancelable(false);

        suspension_setting_rl.setVisibility(View.INVISIBLE);

        // Message code 1 is what onDestroyView removes; the delay is in milliseconds, so the panel
        // starts sliding up 0.8 s after this call.
        handler.sendEmptyMessageDelayed(1,800L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending slide-up before ButterKnife.unbind nulls suspension_setting_rl, so
        // handleMessage cannot touch a cleared field.
        handler.removeMessages(1);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.suspension_setting_close, R.id.suspension_setting_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.suspension_setting_close:
                colseDialog(0);
                break;
            case R.id.suspension_setting_btn:
                colseDialog(1);
                break;
        }
    }
    // type 为 1 时在动画结束后打开应用详情设置页
    private void colseDialog(final int type) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.dialog_slide_down_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(type==1) {
                    PackageInfoUtil.getAppDetailSettingIntent(getActivity());
                }
                // Dismissing only after the slide-down lets the panel finish leaving before the
                // window goes and onDismiss runs.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        suspension_setting_rl.startAnimation(animation);
    }
    public void setCloseSuspensionDialogListener(CloseSuspensionDialogListener closeSuspensionDialogListener) {
        this.closeSuspensionDialogListener = closeSuspensionDialogListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called for both buttons alike and with no argument, so the listener cannot tell whether
        // the settings page was opened.
        if(closeSuspensionDialogListener !=null){
            closeSuspensionDialogListener.CloseSuspensionDialog();
        }
    }

    public interface CloseSuspensionDialogListener {
        void CloseSuspensionDialog();
    }
}
