/*
 * Lists the current user's sign-in options and sends each tap to a bind, unbind, password or
 * logout action. onCreate draws the rows from the locally stored user first, then asks the
 * presenter for the server's copy; initUserInfo is the view callback that stores and draws a user.
 * The user field is the state every row reads, and taps other than back are ignored while it is
 * null. Logout results come back through logOutSuccess and logOutFail, and the presenter is
 * stopped in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.LoginSettingPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.LoginSettingView;

/**
 * 登录设置（个人资料页打开）：手机号的绑定与解绑、修改密码、QQ / 微信 / 微博的绑定与解绑，退出登录。
 * 先显示本地的用户，再向服务器取最新的（LoginSettingPresenter 存入本地后重画）。
 */
public class LoginSettingActivity extends BaseActivity implements LoginSettingView, View.OnClickListener {

    /**
     * Every row here gets this activity as its click listener, and onClick tells them apart by id,
     * so a new row needs a case there too.
     */
    private static final int[] ROWS = {R.id.login_setting_phone_tv, R.id.login_setting_pass_tv,
            R.id.login_setting_qq_tv, R.id.login_setting_weixin_tv, R.id.login_setting_weibo_tv,
            R.id.login_setting_logout_tv};

    LoginSettingPresenter loginSettingPresenter;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_setting);
        ((TextView) findViewById(R.id.common_title_tv)).setText("登录设置");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
        loginSettingPresenter = new LoginSettingPresenter(this, this);
        // Drawn before the server call, so the screen isn't blank while that runs; a null local
        // user leaves the layout's own texts.
        initUserInfo(loginSettingPresenter.getLocalUserInfo());
        loginSettingPresenter.getRestUserInfo();
    }

    @Override
    public void initUserInfo(User user) {
        // Stored before the null check, so a null user also clears the field, and onClick then
        // ignores row taps.
        this.user = user;
        if (user == null) {
            return;
        }
        // The last argument is shown when the value is empty: a user with no phone gets "手机号
        // 去绑定".
        setRowText(R.id.login_setting_phone_tv, "手机号", user.getPhone(), "去绑定");
        setRowText(R.id.login_setting_pass_tv, "修改密码", null, "");
        setRowText(R.id.login_setting_qq_tv, "QQ", bound(user.getQqThird()), "去绑定");
        setRowText(R.id.login_setting_weixin_tv, "微信", bound(user.getWeixinThird()), "去绑定");
        setRowText(R.id.login_setting_weibo_tv, "微博", bound(user.getWeiboThird()), "去绑定");
        setRowText(R.id.login_setting_logout_tv, "退出登录", null, "");
    }

    private String bound(String openId) {
        // Any non-empty id reads "已绑定"; empty or null returns null, so setRowText falls back to
        // the row's "去绑定".
        return TextUtils.isEmpty(openId) ? null : "已绑定";
    }

    /**
     * Name and value are joined by four spaces, with an empty or null value replaced: ("QQ", null,
     * "去绑定") gives "QQ    去绑定".
     */
    private void setRowText(int id, String name, String value, String empty) {
        ((TextView) findViewById(id)).setText(name + "    " + (TextUtils.isEmpty(value) ? empty : value));
    }

    @Override
    public void logOutSuccess() {
        ToastFactory.showNormalToast("已退出登录");
        // The main screen opens and this one finishes, so back doesn't lead to the settings of a
        // logged-out user.
        startMainActivity();
        finish();
    }

    @Override
    public void logOutFail() {
        ToastFactory.showNormalToast("退出失败，请稍后再试");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_return_imgBtn) {
            finish();
            return;
        }
        // Back works at any time; the other rows read the user's fields and need one loaded.
        if (user == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.login_setting_phone_tv:
                // One row serves both ways: with no stored phone it opens binding, otherwise it
                // unbinds the stored number.
                if (TextUtils.isEmpty(user.getPhone())) {
                    startActivity(new Intent(this, UserBindPhoneActivity.class));
                } else {
                    loginSettingPresenter.phoneUnBind(user.getPhone());
                }
                break;
            case R.id.login_setting_pass_tv:
                Intent intent = new Intent(this, UserModifyPassActivity.class);
                intent.putExtra("phone", user.getPhone());
                intent.putExtra("isModify", true);
                startActivity(intent);
                break;
            // Third-party types: 1 QQ, 2 WeChat, 3 Weibo; login positions 501 QQ, 502 Weibo, 503 WeChat.
            case R.id.login_setting_qq_tv:
                bindOrUnbind(user.getQqThird(), "1", 501);
                break;
            case R.id.login_setting_weixin_tv:
                bindOrUnbind(user.getWeixinThird(), "2", 503);
                break;
            case R.id.login_setting_weibo_tv:
                bindOrUnbind(user.getWeiboThird(), "3", 502);
                break;
            case R.id.login_setting_logout_tv:
                loginSettingPresenter.userloginOut();
                break;
        }
    }

    /**
     * An empty id means not bound, so a third-party login starts at the given position; otherwise
     * that id is unbound with its type, and the WeChat union id is sent for every type.
     */
    private void bindOrUnbind(String openId, String thirdType, int position) {
        if (TextUtils.isEmpty(openId)) {
            loginSettingPresenter.thirdPartyLogin(position);
        } else {
            loginSettingPresenter.thirdPartyUnbind(openId, thirdType, user.getWeixin_third_unionid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginSettingPresenter.stop();
    }
}
