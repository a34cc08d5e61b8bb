/*
 * Shows a numeric lock screen that checks input against the password stored under
 * lock_app_password. A correct entry resets the stored background time and the incorrect count,
 * then closes the screen. A wrong entry either shows how many tries remain or, once the incorrect
 * count reaches 2, finishes every activity through ProcessMonitor and logs the user out locally
 * and on the server. The activity listens on the data bus from onCreate until onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.lockview.BlurLockView;
import com.zalteria.mommypocket.views.custom_views.lockview.Password;
import com.squareup.otto.Subscribe;

public class LockAppActivity extends BaseActivity implements BlurLockView.OnPasswordInputListener{
    @Bind(R.id.blurlockview)
    BlurLockView blurlockview;
    @Bind(R.id.lock_error_tv)
    TextView lock_error_tv;

    private UserRestSource userRestSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_app_view);
        ButterKnife.bind(this);

        String lock_code = SharedPreferenesUtil.getUserString(this,"lock_app_password");

        blurlockview.setCorrectPassword(lock_code);
        blurlockview.setType(Password.NUMBER, false);
        blurlockview.setTitle("输入密码");
        blurlockview.setLeftButton("");
        blurlockview.getRightButton().setVisibility(View.VISIBLE);
        blurlockview.setOnPasswordInputListener(this);
        blurlockview.setOverlayColor(R.color.gray_background);

        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        // Paired with unregister in onDestroy; loginOutResponse only receives events in between.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void correct(String inputPassword) {
        SharedPreferenesUtil.storeBackgroundTime(LockAppActivity.this,0);
        blurlockview.setIncorrectInputTimes(0);

        finish();
        overridePendingTransition(R.anim.guidepopshow_anim,R.anim.guidepophiden_anim);
    }

    @Override
    public void incorrect(String inputPassword) {
         // The count comes from BlurLockView. Traced through the branch below, count 0 shows 2
         // tries left, 1 shows 1, and 2 or more ends the session.
         int count = blurlockview.getIncorrectInputTimes();

        if(count>=2){
            ProcessMonitor.finishAll();
            finish();
            overridePendingTransition(R.anim.guidepopshow_anim,R.anim.guidepophiden_anim);

            String userId = ZalteriaApplication.getUserId_2();
            if(!TextUtils.isEmpty(userId)){
                // The local logOut below runs right after the server request without waiting for
                // it. loginOutResponse calls logOut again if the response arrives while this
                // activity is still registered.
                userRestSource.loginOut(userId);
                ZalteriaApplication.logOut();
            }
        }else{
            lock_error_tv.setText("你还可以输入"+(2-count)+"次密码");
        }
    }

    @Override
    public void input(String input_password) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches return false and super is never called, so no key press, Back included,
        // gets Activity's default handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK ){

            return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }


    /**
     * Otto delivers LoginOutResponse events posted on the data bus here while this activity is
     * registered.
     */
    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse loginOutResponse){
        ZalteriaApplication.logOut();
    }
}
