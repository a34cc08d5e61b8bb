/*
 * Binds a phone number to the user through UserBindPhonePresenter. One button asks it to send a
 * code, and the other sends the phone and code to bind. The presenter answers through bindSucess
 * or bindFailed. On success a BindPhoneSuccessResponse goes out on the data bus and the screen
 * closes; input errors and failures show in a tips dialog.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.UserBindPhonePresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.zalteria.mommypocket.views.iviews.UserBindPhoneView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

/**
 * 绑定手机号: a code is sent to the phone, then the phone and the code bind it to the user.
 */
public class UserBindPhoneActivity extends BaseActivity implements UserBindPhoneView, View.OnClickListener {

    private EditText user_bind_phone_et;
    private EditText user_bind_code_et;
    private UserBindPhonePresenter presenter;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_phone);
        ((TextView) findViewById(R.id.common_title_tv)).setText("绑定手机号");
        user_bind_phone_et = (EditText) findViewById(R.id.user_bind_phone_et);
        user_bind_code_et = (EditText) findViewById(R.id.user_bind_code_et);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.user_bind_send_code_tv).setOnClickListener(this);
        findViewById(R.id.user_bind_submit_tv).setOnClickListener(this);
        customDialog = new CustomDialog(this, R.layout.layout_tips_dialog);
        presenter = new UserBindPhonePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including the back button; only the two send buttons use it.
        String phone = user_bind_phone_et.getText().toString();
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.user_bind_send_code_tv:
                // Only the length is checked, so any 11 characters are sent.
                if (phone.length() != 11) {
                    customDialog.show("请输入正确的手机号");
                } else {
                    presenter.sendRegistrationCode(phone);
                }
                break;
            case R.id.user_bind_submit_tv:
                String code = user_bind_code_et.getText().toString();
                // Binding needs an 11-character phone and a code that isn't empty.
                if (phone.length() != 11 || TextUtils.isEmpty(code)) {
                    customDialog.show("请输入手机号和验证码");
                } else {
                    presenter.bindPhone(phone, code);
                }
                break;
        }
    }

    @Override
    public void bindSucess(String phone) {
        ToastFactory.showNormalToast("绑定成功");
        // Screens listening on the data bus learn of the new phone, for example ShoppingActivity
        // through its bindPhoneSuccessResponse.
        BusProvider.getDataBusInstance().post(new UserViewResponse.BindPhoneSuccessResponse());
        finish();
    }

    @Override
    public void bindFailed(String error) {
        // A null or empty error shows 网络错误.
        customDialog.show(TextUtils.isEmpty(error) ? "网络错误" : error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter when the screen goes.
        presenter.stop();
    }
}
