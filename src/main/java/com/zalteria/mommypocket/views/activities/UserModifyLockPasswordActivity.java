/*
 * Lets the user set or change a numeric app-lock code kept in user preferences, driven by the
 * keyboard view's callbacks. onCreate reads the stored switch and code; a switch of "yes" starts
 * change mode, asking for the current code, and anything else starts set mode. inputFinish runs a
 * small state machine over modifyType, times and verifyCount. Set mode needs an entry and a
 * matching confirmation before saving, while change mode allows three tries at the current code
 * before logging out. The logout reply arrives on the data bus at loginOutResponse, which is why
 * the activity registers in onCreate and unregisters in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.lockview.IndicatorDots;
import com.zalteria.mommypocket.views.custom_views.lockview.KeyboardView;
import com.squareup.otto.Subscribe;

public class UserModifyLockPasswordActivity extends BaseActivity implements KeyboardView.OnPasswordInputListener {
    @Bind(R.id.common_title_tv)
    TextView commonTitleTv;
    @Bind(R.id.lock_pass_title_tv)
    TextView lock_pass_title_tv;
    @Bind(R.id.lock_pass_wrong_tv)
    TextView lock_pass_wrong_tv;
    @Bind(R.id.id_settingpincode_dots)
    IndicatorDots mDots;
    @Bind(R.id.virtualKeyboardView)
    KeyboardView keyboardView;
    @Bind(R.id.input_passcode_ll)
    LinearLayout input_passcode_ll;


    /**
     * Holds the first entry in set mode until the confirmation is compared with it; cleared to
     * empty on a mismatch.
     */
    private String lockPassword; //密码
    /**
     * 0 while waiting for the first entry and 1 while waiting for the confirmation; a mismatch
     * returns it to 0.
     */
    private int times = 0;       //确认密码次数
    private String lock_switch;//锁定开关
    private String lock_code;  //锁定密码
    private UserRestSource userRestSource;
    /**
     * Counts wrong tries at the current code; after the first the message shows 3 - 1 = 2 tries
     * left, after the second 1, and a third wrong entry triggers logout.
     */
    private int verifyCount = 0; //用户密码验证次数
    /**
     * Becomes 0 once the current code is verified, so later entries go through the set-and-confirm
     * branch.
     */
    private int modifyType = 0;            //0为设置密码  1为修改密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_lock_password);
        ButterKnife.bind(this);
        commonTitleTv.setText("设置密码");
        // Registers this activity to receive the keyboard's inputChange and inputFinish callbacks.
        keyboardView.setFinish(this);
        //密码、密码开关从Sp取到
        lock_switch = SharedPreferenesUtil.getUserString(this, "lock_app_switch");
        lock_code = SharedPreferenesUtil.getUserString(this, "lock_app_password");
        // A null, empty or any other value leaves set mode with the layout's default title.
        if(!TextUtils.isEmpty(lock_switch) && lock_switch.equals("yes")){
            modifyType = 1;
            lock_pass_title_tv.setText("输入当前密码");
        }
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        // Registration lets loginOutResponse receive the logout reply; onDestroy must undo it.
        BusProvider.getDataBusInstance().register(this);
    }

    @OnClick(R.id.common_title_return_imgBtn)
    public void onClick() {
        finish();
    }

    /**
     * 键盘输入完成
     * @param password 密码
     */
    @Override
    public void inputFinish(String password) {
        // The dots are filled for the full entry before checking, so the complete code shows while
        // the container plays its hide animation.
        mDots.updateDot(password.length());
        if(modifyType == 0){ //设置密码
            if(times == 0){
                keyboardView.cleanLength();
                lockPassword = password;
                times ++;
                lock_pass_title_tv.setText("确认密码");
                lock_pass_wrong_tv.setVisibility(View.INVISIBLE);
                hidePassCodeView();
            }else if(times == 1){
                // Example: 1234 then 1234 saves the switch as "yes" plus the code and closes; 1234
                // then 4321 clears the stored entry, sets times to 0 and shows the wrong-code
                // text, so the user starts over.
                if(password.equals(lockPassword)){
                    lockPassword = password;
                    SharedPreferenesUtil.setUserString(this, "lock_app_switch", "yes");
                    SharedPreferenesUtil.setUserString(this, "lock_app_password", lockPassword);
                    finish();
                }else{
                    keyboardView.cleanLength();
                    lockPassword = "";
                    times = 0;
                    lock_pass_title_tv.setText("输入密码");
                    lock_pass_wrong_tv.setVisibility(View.VISIBLE);
                    hidePassCodeView();
                }
            }
        }else if(modifyType == 1){ //修改密码
            // The first two tries differ only in the count they leave. A correct entry in any of
            // the three calls initPassView, which switches to set mode while verifyCount keeps its
            // value.
            if(verifyCount == 0){  //第1次验证
                if(password.equals(lock_code)){  //验证过后进入修改密码页面
                    initPassView();
                    hidePassCodeView();
                }else{
                    keyboardView.cleanLength();
                    verifyCount += 1;
                    lock_pass_title_tv.setText("输入当前密码");
                    lock_pass_wrong_tv.setVisibility(View.VISIBLE);
                    lock_pass_wrong_tv.setText("你还可以输入" + (3-verifyCount) + "次密码");
                    hidePassCodeView();
                }

            }else if(verifyCount == 1){  //第2次验证
                if(password.equals(lock_code)){  //验证过后进入修改密码页面
                    initPassView();
                    hidePassCodeView();
                }else{
                    keyboardView.cleanLength();
                    verifyCount += 1;
                    lock_pass_title_tv.setText("输入当前密码");
                    lock_pass_wrong_tv.setVisibility(View.VISIBLE);
                    lock_pass_wrong_tv.setText("你还可以输入" + (3-verifyCount) + "次密码");
                    hidePassCodeView();
                }

            }else if(verifyCount == 2){ //第3次验证
                // Third try: a correct entry still leads into set mode, and a wrong one ends the
                // session.
                if(password.equals(lock_code)){  //验证过后进入修改密码页面
                    initPassView();
                    hidePassCodeView();
                }else{
                    //强制性的登出
                    String zalteriaNum = ZalteriaApplication.getUserId_2();
                    // With a user id the logout request is sent and the screen stays open until
                    // loginOutResponse arrives. Without one, it calls finishAll and closes
                    // directly, skipping the request and ZalteriaApplication.logOut.
                    if(!TextUtils.isEmpty(zalteriaNum)) {
                        userRestSource.loginOut(zalteriaNum);
                    } else {
                        ProcessMonitor.finishAll();
                        finish();//结束设置锁定密码页面
                        overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
                    }
                }
            }
        }
    }

    @Override
    public void inputChange(int length) {
        // Keeps the dots in step with each keystroke before an entry completes.
        mDots.updateDot(length);
    }

    /**
     * 切换到设置新密码状态
     */
    private void initPassView(){
        keyboardView.cleanLength();
        lock_pass_title_tv.setText("输入密码");
        lock_pass_wrong_tv.setVisibility(View.INVISIBLE);
        // Replaces the remaining-tries text with the mismatch message, because set mode's mismatch
        // branch only makes the label visible and shows whatever text it already holds.
        lock_pass_wrong_tv.setText("密码不一致，再试一次。");
        // times is still 0 here, so the next entry counts as the first entry of the new code.
        modifyType = 0;
    }

    /**
     * 键盘隐藏动画
     */
    private void hidePassCodeView(){
        // When this hide animation ends it starts the show animation, so each call plays hide then
        // show on the container.
        Animation  animation = AnimationUtils.loadAnimation(this,R.anim.passcode_hide_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showPassCodeView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Animating the container moves the dots and keyboard together.
        input_passcode_ll.startAnimation(animation);
    }
    /**
     * 键盘出现动画
     */
    private void showPassCodeView(){
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.passcode_show_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        input_passcode_ll.startAnimation(animation);
    }


    /**
     * Runs for any LoginOutResponse posted on the data bus while this screen is registered. It
     * clears the session, then closes the tracked activities and this screen with the same
     * transition as the no-id path.
     */
    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse loginOutResponse){
        ZalteriaApplication.logOut();
        ProcessMonitor.finishAll();
        finish();//结束设置锁定密码页面
        overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and could still
        // deliver logout replies to it.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
