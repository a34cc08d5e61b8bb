package com.zalteria.mommypocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.fragments.UserLoginFragment;
import com.zalteria.mommypocket.views.fragments.UserUploadHeadNameFragment;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面: 手机号验证码登录(注册)与第三方登录 (UserLoginFragment); a new user then gives a head
 * picture and a name (UserUploadHeadNameFragment), or binds a phone (UserBindPhoneActivity).
 * Callers put "maiDianType", "maiDianSubType" and "maiDianUrl" (where login was asked for) and
 * "from_which".
 */
public class UserLoginActivity extends BaseActivity {

    public ProgressBar loading_login_pbar;

    private int maiDianType;
    private int maiDianSubType;
    private String maiDianUrl;
    private String from_which;
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        Intent intent = getIntent();
        maiDianType = intent.getIntExtra("maiDianType", 0);
        maiDianSubType = intent.getIntExtra("maiDianSubType", 0);
        maiDianUrl = intent.getStringExtra("maiDianUrl");
        from_which = intent.getStringExtra("from_which");
        loading_login_pbar = (ProgressBar) findViewById(R.id.loading_login_pbar);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.user_login_fragment_fl, UserLoginFragment.getInstance());
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
    }

    public ProgressBar getLoading_login_pbar() {
        return loading_login_pbar;
    }

    public void sendLoginClick() {
        UploadMaidianStatsUtil.sendLoginClick(maiDianType, maiDianSubType, maiDianUrl);
    }

    /**
     * Where login was asked for, as the login requests send it: position, subPosition and url.
     */
    public Map<String, Object> getLoginClickParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", maiDianType);
        params.put("subPosition", maiDianSubType);
        if (maiDianUrl != null) {
            params.put("url", maiDianUrl);
        }
        return params;
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void closeActivity() {
        finish();
        overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
    }

    /**
     * A new user without a third-party account gives a head picture and a name.
     */
    @Subscribe
    public void changeUserUpload(UserViewResponse.ChangeUserUploadResponse response) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.user_login_fragment_fl, UserUploadHeadNameFragment.getInstance());
    }

    /**
     * A new third-party user without a phone binds one.
     */
    @Subscribe
    public void changeUserBind(UserViewResponse.ChangeUserBindResponse response) {
        startActivity(new Intent(this, UserBindPhoneActivity.class));
        closeActivity();
    }

    @Subscribe
    public void closeUserLoginActivity(UserViewResponse.CloseUserLoginActivityResponse response) {
        closeActivity();
    }

    @Subscribe
    public void userLogin(UserViewResponse.UserLoginResponse response) {
        loggedIn = true;
    }

    @Override
    public void finish() {
        super.finish();
        // once the login has ended (a new user's name page too), the screen without login that
        // opened this one goes on to the main screen
        if (loggedIn && TextUtils.equals(from_which, "NoLoginActivity")) {
            BusProvider.getDataBusInstance().post(new UserViewResponse.CloseNoLoginActivityResponse());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }
}
