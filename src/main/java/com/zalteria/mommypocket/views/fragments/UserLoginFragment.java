/*
 * Drives the login screen, which offers a phone-number plus SMS-code flow and three third-party
 * logins, with the four login actions gated on the agreement checkbox. Taps arrive in onClick. For
 * the phone path it runs login() or reSecurityCode(); for a third-party button it posts a code to
 * handler, which shows the activity's spinner and asks the presenter for that login. The presenter
 * reports back through sendRegistCodeSuccess, loginSuccess, loginFailed and authCancel, which
 * update views, reset the clickLogin flag or post bus events. A 60-second TimeCount locks the
 * resend label after a code request, and views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.UserLoginPresenter;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.zalteria.mommypocket.views.iviews.UserLoginView;
import com.zalteria.mommypocket.views.custom_views.MoneyTipPopupWindow;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

/**
 * 登陆页面: 手机号验证码登陆 和 第三方登陆
 */
public class UserLoginFragment extends BaseFragment implements UserLoginView{

    EditText user_login_phone_et;           //手机号
    EditText user_login_code_et;            //密保码
    TextView user_login_submit_tv;          //提交按钮文字
    ProgressBar user_login_loading_pr;      //等待
    LinearLayout user_login_code_ll;        //密保码
    TextView hint_tv;                       //重新获取密保码
    View user_login_submit_btn;             //登陆按钮
    TextView yin_si_xie_yi;                 //隐私协议
    CheckBox yin_si_xie_yi_check_box;       //复选框

    public static UserLoginFragment getInstance() {return new UserLoginFragment();}

    /**
     * Shared by sendRegistCodeSuccess and reSecurityCode. It is created once per fragment in
     * onCreate and cancelled in onDestroy.
     */
    TimeCount time;                     //计时器
    /**
     * Hint popup pointing at the agreement checkbox. isCheckAgree creates it; it is dismissed
     * after 2 s or when the close icon is tapped.
     */
    MoneyTipPopupWindow tipPopupWindow;
    private UserLoginPresenter userLoginPresenter;
    private UserLoginActivity userLoginActivity;
    /**
     * True while a login started from this page is pending. It is set by a phone login or a
     * third-party tap and cleared by loginFailed and authCancel. While it is true, the close icon
     * does not close the activity.
     */
    private boolean clickLogin;
    /**
     * Keeps isCheckAgree from stacking a new popup while one is already on screen.
     */
    private boolean xieYiTipIsShow;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment. It serves the third-party login messages and also the delayed runnables posted in
     * isCheckAgree and loginSuccess.
     */
    public Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            try{
                // The codes come from onClick: 501 for the QQ button, 502 for Sina and 503 for
                // WeChat. Each case shows the activity-level spinner and passes the same code to
                // the presenter; any other code does nothing.
                switch (msg.what){
                    case 501:
                        userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
                        userLoginPresenter.thirdPartyLogin(501);
                        break;
                    case 502:
                        userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
                        userLoginPresenter.thirdPartyLogin(502);
                        break;
                    case 503:
                        userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
                        userLoginPresenter.thirdPartyLogin(503);
                        break;
                    default:break;

                }
                super.handleMessage(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be UserLoginActivity, whose spinner and helpers are used
        // throughout the fragment.
        this.userLoginActivity = (UserLoginActivity) getActivity();
        // 60 000 ms in total, with one onTick per 1 000 ms.
        time = new TimeCount(60000, 1000);
        userLoginPresenter = new UserLoginPresenter(this,userLoginActivity);
        // Started once per fragment instance here; onDestroyView stops it.
        userLoginPresenter.start();
        clickLogin = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView= inflater.inflate(R.layout.fragment_user_login, null);
        // Fills the view fields and click forwarders. initView relies on them, so it runs later,
        // from onActivityCreated.
        ButterKnife.bind(this, fragView);
        return fragView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /*
        初始化:
            1)隐私协议
     */
    public void initView(){

        //点击文字切换复选框
        yin_si_xie_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agreement text flips the checkbox, so either one can be used to
                // agree.
                yin_si_xie_yi_check_box.setChecked(!yin_si_xie_yi_check_box.isChecked());
            }

        });

        //设置隐私协议
        SpannableStringBuilder builder =  new SpannableStringBuilder();
        String string = "我已阅读并同意美物清单 "+"用户注册"+"及"+"隐私协议";
        builder.append(string);

        ClickableSpan spanUserContract = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both link spans open SimpleHtmlActivity with the page address in the "url"
                // extra; only the constant differs.
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.APP_USER_CONTRACT);
                startActivity(intent);
            }
        };
        // In this string the registration phrase runs from index 12 to 16 and the privacy phrase
        // from 17 to 21. indexOf takes the first occurrence, so each phrase must appear only once
        // for its span to land correctly.
        int startUserContract = string.indexOf("用户注册");
        int endUserContract = startUserContract + "用户注册".length();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not taken into the span.
        builder.setSpan(spanUserContract, startUserContract, endUserContract, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.APP_PRIVACY);
                startActivity(intent);
            }
        };

        int startPrivacy = string.indexOf("隐私协议");
        int endPrivacy = startPrivacy + "隐私协议".length();
        builder.setSpan(spanPrivacy, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yin_si_xie_yi.setText(builder);
        // The color spans cover the same ranges as the link spans. The builder is passed to
        // setText again at the end so the shown text includes them.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7272")), string.indexOf("用户注册"), endUserContract, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7272")), string.indexOf("隐私协议"), endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yin_si_xie_yi.setMovementMethod(LinkMovementMethod.getInstance());//如果不加上这句，那么文字就无法点击
        yin_si_xie_yi.setText(builder);
    }

    /**
     * Single entry for every forwarder set up by the view binder. The close and resend actions
     * skip the agreement check. The phone submit and the three third-party buttons return early
     * when isCheckAgree reports the box unchecked.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.close_page_login_iv://点击关闭登录
                // A visible hint popup is dismissed first so it does not outlive the page.
                if(tipPopupWindow != null && tipPopupWindow.isShowing()) {
                    tipPopupWindow.dismiss();
                    xieYiTipIsShow = false;
                }

                // While a login is pending, a close tap does nothing beyond dismissing the popup.
                if(!clickLogin){
                    userLoginActivity.closeActivity();
                    //关闭后通知显示底部迷你登录框
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBottomMiniLoginDialog());
                }
                break;
            case R.id.hint_tv:                  //重新获取验证码
                reSecurityCode();
                break;
            case R.id.user_login_submit_btn:    //登陆,获取验证码
                // The keyboard is hidden before the agreement check, so it closes even when the
                // tap is rejected.
                userLoginActivity.hideSoftInput(user_login_phone_et);
                if(isCheckAgree()) return;
                login();
                break;
            case R.id.user_login_webchat_imgBtn://WeChat 第三方登陆
                if(isCheckAgree()) return;
                handler.sendEmptyMessage(503);
                // sendEmptyMessage only queues the message, so the flag is already true when
                // handleMessage starts the login.
                clickLogin = true;
                break;
            case R.id.user_login_qq_imgBtn:     //qq 第三方登陆
                if(isCheckAgree()) return;
                handler.sendEmptyMessage(501);
                clickLogin = true;
                break;
            case R.id.user_login_sina_imgBtn:   //Sina 第三方登陆
                if(isCheckAgree()) return;
                handler.sendEmptyMessage(502);
                clickLogin = true;
                break;

        }
    }

    //检查登录协议check box是否选中，未选中时弹出提示并返回true
    private boolean isCheckAgree() {
        // Returns true to block the caller whenever the box is unchecked, whether or not a new
        // popup is shown.
        if(!yin_si_xie_yi_check_box.isChecked()){
            if(!xieYiTipIsShow){
                xieYiTipIsShow = true;
                tipPopupWindow = new MoneyTipPopupWindow(getActivity(),R.drawable.login_agree_img);
                // The content view is measured up front so its size is known before the popup is
                // placed.
                tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()), makeDropDownMeasureSpec(tipPopupWindow.getHeight()));

                View view = yin_si_xie_yi_check_box;
                int height = tipPopupWindow.getContentView().getMeasuredHeight();
                int width = tipPopupWindow.getContentView().getMeasuredWidth();
                int diff = 5;
                // Example: with a measured width of 302 px and a 5 dp offset that converts to 10
                // px, 302/151·62 = 124, so x = |124 − 10| = 114.
                int x = (int) Math.abs(((width/151d)*62) - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),diff));
                // Example: with a 80 px popup, a 40 px checkbox and a 10 px offset, y = −(80 + 40
                // − 10) = −110. This lifts the popup from below the anchor to above it,
                // overlapping the checkbox by the offset.
                int y = -(height + view.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),diff));

                // Negative x shifts the popup left of the checkbox's start edge.
                tipPopupWindow.showAsDropDown(view,-x,y, Gravity.START);

                // Auto-dismisses after 2 000 ms. The isShowing check covers a popup that the close
                // icon has already dismissed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tipPopupWindow != null && tipPopupWindow.isShowing()) {
                            tipPopupWindow.dismiss();
                            xieYiTipIsShow = false;
                        }
                    }
                },2000);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
          手机登陆:
              1 验证码输入框未显示，获取验证码
              2 验证码输入框已显示，验证码不能为空，登陆
     */
    private void login(){
        String phoneNum = user_login_phone_et.getText().toString();
        String securityCode = user_login_code_et.getText().toString();

        // Only the length is checked: the number must be exactly 11 characters, so a 10-character
        // entry gets the error dialog.
        if(TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11){
            new CustomDialog(userLoginActivity,R.layout.layout_tips_dialog).show("请输入正确的手机号");
        }else {
            //输入手机号，密保码，点击登陆
            if(user_login_code_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(securityCode)){
                new CustomDialog(userLoginActivity,R.layout.layout_tips_dialog).show("验证码不能为空");
            }else if(user_login_code_ll.getVisibility() == View.VISIBLE){
                // The third argument is null. clickLogin is set only on this path, not when
                // requesting a code.
                userLoginPresenter.login(phoneNum, securityCode,null);//::: 登陆
                clickLogin = true;
            }else {//获取验证码
                // The result arrives in sendRegistCodeSuccess, which reveals the code row on
                // success.
                userLoginPresenter.sendRegistrationCode(user_login_phone_et.getText().toString());
            }
        }
    }

    //验证码 返回结果
    @Override
    public void sendRegistCodeSuccess(boolean result, String message) {
        // Showing the code row switches the next submit to the login step, and the countdown
        // starts.
        if(result){
            user_login_code_ll.setVisibility(View.VISIBLE);
            time.start();
            user_login_code_et.setFocusable(true);
            user_login_code_et.setFocusableInTouchMode(true);
            user_login_code_et.requestFocus();
        }else {
            new CustomDialog(userLoginActivity,R.layout.layout_tips_dialog).show(TextUtils.isEmpty(message)?"网络错误":message);
        }

        //恢复按钮状态 (登录)
        user_login_loading_pr.setVisibility(View.GONE);
        user_login_submit_tv.setText("登录");
    }


    /**
     * 登陆成功的时候回调
     * @param userDTO
     */
    @Override
    public void loginSuccess(final UserDTO userDTO) {
        // Global flag, set before any event is posted.
        ZalteriaApplication.isLoginSuccessCurrent = true;
        // The notification for the side views is delayed 300 ms, so it goes out after
        // UserLoginResponse below, which is posted at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //通知登录成功
                BusProvider.getDataBusInstance().post(new MainViewResponse.LeftAndRightSuccessLoginResponse());
            }
        },300);

        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginResponse(userDTO));


        // Skipped once the fragment is detached. The view work is wrapped in runOnUiThread so it
        // runs on the main thread whichever thread calls back.
        if (null != getActivity()){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(userLoginActivity.loading_login_pbar.getVisibility() == View.VISIBLE){
                        userLoginActivity.loading_login_pbar.setVisibility(View.GONE);
                    }

                    // A new user who has a third-party id and a phone needs no further step, so the
                    // page closes.
                    if(userDTO.isNewUser == 1){
                        if(TextUtils.isEmpty(userDTO.weixin_third_unionid) && TextUtils.isEmpty(userDTO.qqThird) && TextUtils.isEmpty(userDTO.weiboThird)){
                            //没有第三方账号
                            BusProvider.getUiBusInstance().post(new UserViewResponse.ChangeUserUploadResponse());
                        }else {
                            // Having either phone or phonebak set counts as having a phone.
                            if(TextUtils.isEmpty(userDTO.phone) && TextUtils.isEmpty(userDTO.phonebak)){
                                //没有手机号
                                BusProvider.getUiBusInstance().post(new UserViewResponse.ChangeUserBindResponse());
                            }else {
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
                            }
                        }
                    }else {
                        //关闭当前activity
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
                    }
                }
            });
        }

    }

    @Override
    public void loginFailed(int errorCode, final String message) {
        if (null != getActivity()){
            // Hides the activity-level spinner shown for a third-party login.
            if(userLoginActivity.loading_login_pbar.getVisibility() == View.VISIBLE){
                userLoginActivity.loading_login_pbar.setVisibility(View.GONE);
            }

            // When the activity is finishing, the dialog, the button reset and the clickLogin
            // reset are all skipped.
            if(!getActivity().isFinishing()){
                new CustomDialog(userLoginActivity,R.layout.layout_tips_dialog).show(TextUtils.isEmpty(message) ? "网络错误" : message);

                //恢复登陆按钮状态
                user_login_loading_pr.setVisibility(View.GONE);
                user_login_submit_tv.setText("登录");
                // Clears the pending flag so the close icon works again.
                clickLogin = false;
            }
        }
    }

    /**
     * 获取验证码 倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // hint_tv is null after ButterKnife.unbind; this check keeps a late finish from
            // throwing.
            if(hint_tv != null){
                hint_tv.setClickable(true);
                hint_tv.setText("重新获取");
                hint_tv.setTextColor(Color.parseColor("#FF7272"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try{
                hint_tv.setClickable(false);
                // Integer division truncates, so 59 600 ms left shows "59s".
                hint_tv.setText("已发送验证码·"+millisUntilFinished / 1000+"s");
                hint_tv.setTextColor(Color.parseColor("#CCCCCC"));
            }catch (Exception e){
                LogUtil.e(e.getMessage());
            }
        }

    }


    /**
     * 第三方授权取消
     */
    @Override
    public void authCancel() {
        // A cancelled authorization ends the pending attempt. The close icon works again, and the
        // activity spinner shown by handler is hidden.
        clickLogin = false;
        if(userLoginActivity != null && userLoginActivity.getLoading_login_pbar() != null){
            userLoginActivity.getLoading_login_pbar().setVisibility(View.GONE);
        }
    }


    /**
     * Runs when hint_tv is tapped. It requests a new code and restarts the countdown at once,
     * without waiting for sendRegistCodeSuccess.
     */
    private void reSecurityCode() {
        String phoneNum = user_login_phone_et.getText().toString();
        userLoginPresenter.sendRegistrationCode(phoneNum);
        time.start();
        user_login_code_et.setFocusable(true);
        user_login_code_et.setFocusableInTouchMode(true);
        user_login_code_et.requestFocus();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls once the fragment is destroyed.
        if(time != null){
            time.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; TimeCount guards against hint_tv being null for this
        // reason.
        ButterKnife.unbind(this);
        userLoginPresenter.stop();
    }
}
