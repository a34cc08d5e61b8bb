/*
 * Lets a user change the account password with a phone number, a verification code and a new
 * password. The fragment must sit inside a UserLoginRegisterFragment, whose Handler it borrows to
 * send message 103 both on the parent's type-1 button event and after a successful change. The
 * code button is enabled only for an 11-character phone entry; it requests a code and then counts
 * down 60 seconds before it can be pressed again. The submit button checks the fields and calls
 * findPass on UserRestSource, whose result arrives later on the data bus at the findPass
 * subscriber.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.squareup.otto.Subscribe;

public class UserModifyPassFragment extends BaseFragment {
    @Bind(R.id.user_modify_pass_username_et)
    EditText user_modify_pass_username_et;
    @Bind(R.id.user_modify_pass_securitycode_et)
    EditText user_modify_pass_securitycode_et;
    @Bind(R.id.user_modify_pass_securitycode_btn)
    Button user_modify_pass_securitycode_btn;
    @Bind(R.id.user_modify_pass_newpassword_et)
    EditText user_modify_pass_newpassword_et;
    @Bind(R.id.user_forget_pass_submit_btn)
    Button user_forget_pass_submit_btn;

    TimeCount time;
    Handler handler;

    UserRestSource userRestSource;

    String phone;

    private CustomDialog customDialog;


    public static UserModifyPassFragment getInstance() {

        return new UserModifyPassFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 上级页面
        UserLoginRegisterFragment userLoginRegisterFragment = (UserLoginRegisterFragment) getParentFragment();
        // The cast above throws ClassCastException unless the parent fragment is a
        // UserLoginRegisterFragment; messages sent on this handler go to the parent's handler, not
        // one owned here.
        handler = userLoginRegisterFragment.handler;
        // Routes the parent's button events into this fragment; only type 1 is acted on.
        userLoginRegisterFragment.setButtonClickedListener(new onBackButtonClickedListener());


        // This registration is what lets findPass receive responses. It is undone in onDestroy.
        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // container.
        View v = inflater.inflate(R.layout.fragment_user_forget_pass, null);
        ButterKnife.bind(this, v);

        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        user_forget_pass_submit_btn.setClickable(true);

        user_modify_pass_username_et.setText(phone);

        // 监听手机号输入
        user_modify_pass_username_et.addTextChangedListener(watcher);

        // The dialog only exists from here on, so modifyPass, reSecurityCode and findPass all rely
        // on onActivityCreated having run before they show a message.
        customDialog = new CustomDialog(getActivity(), R.layout.layout_tips_dialog);

    }

    // 上级界面点击返回事件
    class onBackButtonClickedListener implements UserLoginRegisterFragment.OnButtonClickedListener {
        @Override
        public void onclicked(int type) {
            // Any type other than 1 is ignored.
            if (type == 1) {
                handler.sendEmptyMessage(103);
            }
        }
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String phone = user_modify_pass_username_et.getText().toString();

            // Exactly 11 characters enables the code button; a 10- or 12-character entry, or an
            // empty one, turns it grey and unclickable again.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                user_modify_pass_securitycode_btn.setBackgroundColor(ContextCompat
                        .getColor(getActivity(), R.color.blue));
                user_modify_pass_securitycode_btn.setClickable(true);
            } else {
                user_modify_pass_securitycode_btn.setBackgroundColor(ContextCompat
                        .getColor(getActivity(), R.color.securitycode_bg));
                user_modify_pass_securitycode_btn.setClickable(false);
            }

        }
    };


    /**
     * 修改密码
     */
    public void modifyPass() {
        String user_modify_pass_newpassword;
        String user_modify_pass_securitycode;
        String phonenum;

        user_modify_pass_newpassword = user_modify_pass_newpassword_et
                .getText().toString();
        user_modify_pass_securitycode = user_modify_pass_securitycode_et
                .getText().toString();
        phonenum = user_modify_pass_username_et.getText().toString();

        // Checks run in order: an empty phone shows a prompt, while an empty code or new password
        // returns with no message; the request goes out only when all three are filled.
        if (TextUtils.isEmpty(phonenum)) {
            customDialog.show("请输入手机号");
        } else if (TextUtils.isEmpty(user_modify_pass_securitycode) || TextUtils.isEmpty(user_modify_pass_newpassword)) {
            return;
        } else {
            // Returns before the outcome is known; the reply is delivered later to findPass
            // through the bus.
            userRestSource.findPass(phonenum, user_modify_pass_securitycode, user_modify_pass_newpassword);
        }
    }


    @Subscribe
    public void findPass(UserRestResponse.FindPassResponse findPassResponse) {
        // Only code 200 counts as success; every other code gets the same single-message dialog.
        if (findPassResponse.code == 200) {
            // 成功
            customDialog.show("提示", "修改密码成功", "好的，我要登录");
            customDialog.setOnClickListener(new CustomDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // Pressing the success dialog's button sends the same message 103 as the
                    // parent's type-1 event.
                    handler.sendEmptyMessage(103);
                }
            });
        } else {
            customDialog.show("验证码错误");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // The timer is stopped here because onTick and onFinish dereference the code button, which
        // ButterKnife.unbind has just set to null.
        if (time != null) {
            time.cancel();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);

    }


    /**
     * 验证码重新获取
     */

    private void reSecurityCode() {

        // 获取验证码
        String phone = user_modify_pass_username_et.getText().toString();

        // An empty number shows a prompt and returns before any request or timer starts, so the
        // button stays usable.
        if (TextUtils.isEmpty(phone)) {
            customDialog.show("请输入手机号");
            return;
        } else {
            userRestSource.sendRegistrationCode(phone);
        }


        // 60000 ms in total with 1000 ms ticks, so the button is locked for about a minute and its
        // label updates once a second.
        time = new TimeCount(60000, 1000);
        time.start();

    }


    /**
     * Drives the code button's cooldown; CountDownTimer runs its callbacks on the thread that
     * started it, and these touch the button field directly, so the timer must not outlive the
     * bound views.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            user_modify_pass_securitycode_btn.setText("重新获取");
            user_modify_pass_securitycode_btn.setClickable(true);
            user_modify_pass_securitycode_btn.setBackgroundColor(getResources()
                    .getColor(R.color.blue));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabling on every tick keeps the button locked even if the text watcher re-enabled
            // it when the phone text changed.
            user_modify_pass_securitycode_btn.setClickable(false);
            // Integer division truncates, e.g. 59999 ms left shows 59 followed by the seconds
            // suffix.
            user_modify_pass_securitycode_btn.setText(millisUntilFinished
                    / 1000 + "秒");
            user_modify_pass_securitycode_btn.setBackgroundColor(getResources()
                    .getColor(R.color.primary_dark));
        }
    }


    @OnClick({R.id.user_forget_pass_submit_btn, R.id.user_modify_pass_securitycode_btn})
    public void onClick(View view) {

        // Both buttons reach this method through the binder's listeners; an id not listed does
        // nothing.
        switch (view.getId()) {

            // 修改密码
            case R.id.user_forget_pass_submit_btn:
                modifyPass();
                break;

            // 验证码重新获取

            case R.id.user_modify_pass_securitycode_btn:
                reSecurityCode();
                break;
        }
    }


}
