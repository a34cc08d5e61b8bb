/*
 * Screen for changing a password, either for a logged-in user or for a forgotten password,
 * depending on the isModify extra. onCreate picks the layout, binds views and registers on the
 * data bus. The security-code button asks the server to send a code and starts a 60-second
 * countdown, and the submit button sends the code and new password. Server replies come back as
 * bus events handled by the two @Subscribe methods, which report the result in customDialog. The
 * bus registration in onCreate must be paired with the unregister in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.squareup.otto.Subscribe;

public class UserModifyPassActivity extends BaseActivity {
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.common_title)
    RelativeLayout common_title;
    @Bind(R.id.user_modify_pass_username_et)
    EditText user_modify_pass_username_et;
    @Bind(R.id.user_modify_pass_securitycode_et)
    EditText user_modify_pass_securitycode_et;
    @Bind(R.id.user_modify_pass_securitycode_btn)
    Button user_modify_pass_securitycode_btn;
    @Bind(R.id.user_modify_pass_newpassword_et)
    EditText user_modify_pass_newpassword_et;
    @Bind(R.id.user_modify_pass_submit_btn)
    Button user_modify_pass_submit_btn;
    @Bind(R.id.user_modify_pass_forgetpass_title_tv)
    TextView user_modify_pass_forgetpass_title_tv;
    /**
     * Countdown for the resend button; it is null until a code is first requested.
     */
    TimeCount time;
    UserRestSource userRestSource;
    String phone;
    /**
     * True for changing a known user's password, false for the forgot-password flow; it is read
     * once in onCreate.
     */
    boolean isModify;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        isModify = intent.getBooleanExtra("isModify", false);
        setContentView(isModify ? R.layout.activity_user_modify_pass : R.layout.activity_user_forget_pass);
        // Binding must follow setContentView because the views are looked up in the layout just
        // chosen.
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        if (isModify) {
            common_title_tv.setText("修改密码");
            user_modify_pass_username_et.setFocusable(false);
            user_modify_pass_username_et.setFocusableInTouchMode(false);
            user_modify_pass_forgetpass_title_tv.setVisibility(View.GONE);
        } else {
            common_title.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));
            common_title_tv.setText("忘记密码");
        }
        // This is done after binding because attaching a click listener makes the button
        // clickable, so it is switched off here until the watcher sees a complete code and
        // password.
        user_modify_pass_submit_btn.setClickable(false);
        user_modify_pass_username_et.setText(phone);
        user_modify_pass_securitycode_et.addTextChangedListener(watcher);
        user_modify_pass_newpassword_et.addTextChangedListener(watcher);
        customDialog = new CustomDialog(this, R.layout.layout_tips_dialog);
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.user_modify_pass_securitycode_btn, R.id.user_modify_pass_submit_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.user_modify_pass_securitycode_btn:
                reSecurityCode();
                break;
            case R.id.user_modify_pass_submit_btn:
                modifyPass();
                break;
        }
    }

    public void modifyPass() {
        String userId = SharedPreferenesUtil.getLoginUser(this);
        String user_modify_pass_newpassword = user_modify_pass_newpassword_et.getText().toString();
        String user_modify_pass_securitycode = user_modify_pass_securitycode_et.getText().toString();
        // In modify mode the phone comes from the intent, since the username field is locked; in
        // the other mode it is read from the field and checked for empty.
        if (isModify) {
            userRestSource.modifyPass(userId, phone, user_modify_pass_securitycode, user_modify_pass_newpassword);
        } else {
            String phonenum = user_modify_pass_username_et.getText().toString();
            if (TextUtils.isEmpty(phonenum)) {
                customDialog.show("请输入手机号");
            } else {
                userRestSource.findPass(phonenum, user_modify_pass_securitycode, user_modify_pass_newpassword);
            }
        }
    }

    /**
     * Bus handler for the modify request: code 200 means success, and any other code is shown as a
     * wrong security code.
     */
    @Subscribe()
    public void modifyPass(UserRestResponse.ModifyPassResponse modifyPassResponse) {
        if (modifyPassResponse.code == 200) {
            customDialog.show("修改密码成功，请牢记您的密码");
        } else {
            customDialog.show("验证码错误");
        }
    }

    @Subscribe()
    public void findPass(UserRestResponse.FindPassResponse findPassResponse) {
        if (findPassResponse.code == 200) {
            customDialog.show("提示", "修改密码成功", "好的，我要登录");
            // The listener is set only on success, so pressing the dialog button then closes this
            // screen.
            customDialog.setOnClickListener(new CustomDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });
        } else {
            customDialog.show("验证码错误");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time stays null if no code was requested; cancelling it stops ticks from updating the
        // button after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        BusProvider.getDataBusInstance().unregister(this);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Re-enables the resend button once the 60 seconds run out.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            user_modify_pass_securitycode_btn.setText("重新获取");
            user_modify_pass_securitycode_btn.setClickable(true);
            user_modify_pass_securitycode_btn.setBackgroundColor(getResources().getColor(R.color.blue));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            user_modify_pass_securitycode_btn.setClickable(false);
            // Integer division shows whole seconds left, e.g. 59400 ms becomes 59秒.
            user_modify_pass_securitycode_btn.setText(millisUntilFinished / 1000 + "秒");
            user_modify_pass_securitycode_btn.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        }
    }


    private void reSecurityCode() {
        // This local phone shadows the field, so the code goes to whatever number is currently
        // typed, even in modify mode.
        String phone = user_modify_pass_username_et.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            customDialog.show("请输入手机号");
            return;
        }
        userRestSource.sendRegistrationCode(phone);
        // 60000 ms total with 1000 ms ticks gives about 60 updates; onTick keeps the button
        // unclickable while counting.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    /**
     * One watcher is shared by both input fields and rechecks both on each change, whichever field
     * changed.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String code = user_modify_pass_securitycode_et.getText().toString();
            String newpwd = user_modify_pass_newpassword_et.getText().toString();
            // Submit is enabled only for a code of exactly 6 characters and a non-empty new
            // password; e.g. code 12345 keeps it disabled, while 123456 with password a enables
            // it.
            if (TextUtils.isEmpty(code) || code.length() != 6 || TextUtils.isEmpty(newpwd)) {
                user_modify_pass_submit_btn.setBackgroundColor(ContextCompat.getColor(UserModifyPassActivity.this, R.color.primary_dark));
                user_modify_pass_submit_btn.setClickable(false);
            } else {
                user_modify_pass_submit_btn.setBackgroundColor(ContextCompat.getColor(UserModifyPassActivity.this, R.color.blue));
                user_modify_pass_submit_btn.setClickable(true);
            }
        }
    };

}
