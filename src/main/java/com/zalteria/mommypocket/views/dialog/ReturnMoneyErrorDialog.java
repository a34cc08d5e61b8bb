/*
 * Shows a toast-like notice pinned near the bottom of the screen with a title, a description, and
 * an image taken from either a URL or a drawable resource. It neither dims nor blocks the screen
 * behind it, and back or an outside tap cannot cancel it, so it closes through its close button or
 * a tap on its body. A tap on the body also opens the login screen when no user id is stored.
 * Dismissal then checks whether notifications are allowed and offers PushSettingDialog if they are
 * not.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ReturnMoneyErrorDialog extends Dialog {
    private Context context;
    @Bind(R.id.toast_return_money_title)
    TextView toast_return_money_title;
    @Bind(R.id.toast_return_money_order)
    TextView toast_return_money_order;
    @Bind(R.id.toast_return_money_img)
    SimpleDraweeView toast_return_money_img;
    String message;
    String disc;
    String url;
    /**
     * resId is used only when url is empty; the URL constructor leaves it at 0.
     */
    int resId;

    /**
     * The image comes from url, and resId stays 0.
     */
    public ReturnMoneyErrorDialog(@NonNull Context context, String message, String disc, String url) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
        this.disc = disc;
        this.url = url;
    }

    /**
     * The image comes from a drawable resource; url stays null, which sends initView down the
     * resource branch.
     */
    public ReturnMoneyErrorDialog(@NonNull Context context, String message, String disc, int resId) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
        this.disc = disc;
        this.resId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_money_error);
        ButterKnife.bind(this);

        try {
            Window dialogWindow = getWindow();
            // A dim amount of zero leaves the screen behind fully visible.
            dialogWindow.setDimAmount(0f);
            dialogWindow.setWindowAnimations(R.style.return_money_error_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With bottom gravity, y is the distance from the bottom edge, so the notice sits 72dp
            // above it.
            lp.y = ScreenCalcUtil.dip2px(context, 72);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // Not-touch-modal lets touches outside the dialog go to the window behind, so the
            // screen stays usable while the notice shows.
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            initView();
            // The listener runs on every dismissal, whichever button caused it.
            this.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!PackageInfoUtil.isNotificationEnabled(context)) {
                        new PushSettingDialog(context, 1).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        this.setCanceledOnTouchOutside(false);
        toast_return_money_title.setText(message);
        toast_return_money_order.setText(disc);
        // isEmpty is also true for null, so the resource constructor always takes this branch. A
        // URL instance with an empty url sets background resource 0, which clears the background.
        if (TextUtils.isEmpty(url)) {
            toast_return_money_img.setBackgroundResource(resId);
        } else {
            toast_return_money_img.setImageURI(url);
        }
    }

    @OnClick({R.id.toast_custom_parent, R.id.toast_return_money_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toast_return_money_close:
                dismiss();
                break;
            case R.id.toast_custom_parent:
                dismiss();
                // Login is offered only when no user id is stored. dismiss() above has already
                // closed the notice and triggered the notification check.
                if (TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "立即登录领1~10元现金弹窗");
                    MobclickAgent.onEvent(context, "0051", map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                }
                break;
        }
    }
}
