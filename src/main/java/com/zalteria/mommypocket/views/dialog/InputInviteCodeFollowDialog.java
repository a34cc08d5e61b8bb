/*
 * Shows a centered, full-width dialog with the new-user cash amount and two actions. onCreate
 * inflates the layout and binds the views, then sizes the window and sets up the bottom banner. It
 * fills the amount from the user read at construction and records impression stat 17. click serves
 * both bound views: the close button dismisses the dialog, and the other view opens
 * SimpleHtmlActivity at a fixed URL, records click stat 17 and then dismisses.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.DialogBottomBannerView;

public class InputInviteCodeFollowDialog extends BaseDialog {
    TextView input_invite_code_money_tv;
    DialogBottomBannerView bottomBannerView;

    Activity context;

    InputMethodManager imm;

    public InputInviteCodeFollowDialog(Activity context) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
        // The user is read once here; onCreate uses this copy of the reference and does not look
        // it up again.
        user = ZalteriaApplication.getUser_2();
    }

    User user;
    Window dialogWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_invite_code_follow_gongzhonghao);
        // Binding has to follow setContentView so the required ids exist in the inflated layout;
        // otherwise the binder throws.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.noteCommentAnimation);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入管理器

        bottomBannerView.setWidth(281);
        bottomBannerView.setType(10, context);
        // Whole amounts drop the decimal part: 5.0 casts to 5 and compares equal, so "5" is shown,
        // while 5.5 casts to 5, does not match, and shows "5.5". If the user or the cash is null,
        // the text keeps the layout's default.
        if (user != null && user.getNewUserCash() != null) {
            double cash = user.getNewUserCash();
            int newUserCash = (int) cash;
            if (newUserCash == cash) {
                input_invite_code_money_tv.setText(newUserCash + "");
            } else {
                input_invite_code_money_tv.setText(cash + "");
            }
        }
        // This id, 17, also appears in the click stat in click, so the impression and the click
        // are counted under the same dialog.
        uploadDialogImpressionStat(17);
    }

    public void click(View view) {

        // An exception from starting the activity is printed and swallowed, and dismiss is skipped
        // in that case, so the dialog stays open.
        try {
            switch (view.getId()) {
                case R.id.input_invite_code_follow_close_btn:
                    dismiss();
                    break;
                case R.id.input_invite_code_success_view_tv:
                    Intent intent = new Intent(context, SimpleHtmlActivity.class);
                    // The target page is passed to SimpleHtmlActivity under the "url" extra.
                    intent.putExtra("url", Constants.APP_WECHAT_REMIND_POP);
                    context.startActivity(intent);
                    uploadDialogClickStat(17);
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
