/*
 * Shows a dialog asking the user to authorize a Taobao account, with texts and buttons chosen by
 * the caller's fromClass code, and runs the authorization once the user agrees. A click on the
 * authorize view asks TbkRestSource for an app key, and the answer comes back through the data
 * bus, to which the dialog is subscribed only while attached to its window. After a delay the code
 * logs the user in through AlibcLogin if needed, opens TopAuth's auth dialog, sends the token to
 * the server on a worker thread and posts the outcome on the UI bus. The skip, close and cancel
 * paths notify the optional CloseBindTBListener.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.randy.alibcextend.auth.AuthCallback;
import com.randy.alibcextend.auth.TopAuth;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.squareup.otto.Subscribe;

public class BindTBAccountDialog extends BaseDialog {

    /**
     * Values accepted as fromClass; initView gives its own layout only to 1, 2, 6 and 7, the
     * others keep the layout's defaults, and 7 also changes what closing and a login failure post.
     */
    public static final int FROM_SHOPPING_MARK_CONTENT_ACTIVITY = 1;
    public static final int FROM_PINDAO_GOOD_LIST_FRAGMENT = 2;
    public static final int FROM_CARD_ACTIVITY = 3;
    public static final int FROM_OPEN_TAO_PASSWORD_DIALOG_SHARE = 4;
    public static final int FROM_FAVORITE_HAS_LOGIN_NEW_FRAGMENT = 5;
    public static final int FROM_OPEN_BIND_TAOBAO_ACTIVITY = 6;
    public static final int FROM_OPEN_BIND_TAOBAO_NEW_USER = 7;
    public static final int FROM_OPEN_BIND_TAOBAO_DEEPLINK = 8;

    private Activity context;
    private int fromClass;//来自哪里，1：晒单； 2：频道商品
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the dialog; getTbShouquanInfo uses it for the delayed login.
     */
    private Handler handler = new Handler();
    private TbkRestSource tbkRestSource;

    TextView dialog_bind_tb_close_msg;
    TextView dialog_bind_tb_close_btn;
    ImageView dialog_bind_tb_close_btn_1;
    TextView bind_tb_account_tv;
    LinearLayout bind_tb_account_ll;
    TextView bind_tb_title_tv;
    TextView dialog_bind_tb_bag;

    /**
     * 如果取消dialog，就做此回调
     */
    private CloseBindTBListener tbListener;

    //0-不显示跳过，1-显示跳过
    private int skipBtn;

    //授权后的回调App
    private String callback;
    //顶部标题
    private String title;
    //授权描述
    private String topTip;
    //跳过描述
    private String bottomTip;

    public BindTBAccountDialog(Activity context, int fromClass) {
        super(context, R.style.dialog);
        this.context = context;
        this.fromClass = fromClass;
    }

    /**
     * Used for the activity case: title and tips may hold a literal backslash-n to mark line
     * breaks, skipBtn 1 shows the skip button, and callback is passed unchanged into the final
     * success event.
     */
    public BindTBAccountDialog(Activity context, int fromClass, String callback, String title, String topTip, String bottomTip, int skipBtn) {
        super(context, R.style.dialog);
        this.context = context;
        this.fromClass = fromClass;
        this.callback = callback;
        this.title = title;
        this.topTip = topTip;
        this.bottomTip = bottomTip;
        this.skipBtn = skipBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_tb_account);
        ButterKnife.bind(this);
        // Obtained here rather than in the constructor, so the authorize click in onClick depends
        // on onCreate having run.
        tbkRestSource = TbkRestSource.getTbkRestSourceInstance(ZalteriaApplication.getContext());
        // Window styling and initView share one try block, so an exception in either is only
        // printed and the dialog keeps whatever was set up before it.
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);  //添加动画
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits getTbShouquanInfo deliveries to
        // the time the dialog is on screen; a reply that arrives after dismissal is not received.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        // The fromClass branches only change texts and visibility; a code with no branch shows the
        // layout as inflated.
        if (fromClass == FROM_PINDAO_GOOD_LIST_FRAGMENT) {
            dialog_bind_tb_close_msg.setText("如跳过，将无法精准推荐商品");
            bind_tb_account_tv.setText("以更精准推荐你喜欢的商品");
        } else if (fromClass == FROM_SHOPPING_MARK_CONTENT_ACTIVITY) {
            bind_tb_title_tv.setText("请先授权");
            bind_tb_title_tv.setTextColor(Color.parseColor("#4c4c4c"));
            dialog_bind_tb_close_msg.setText("不授权也可以返现\n但有可能需要您手动认领返现");
            bind_tb_account_tv.setVisibility(View.GONE);
            bind_tb_account_ll.setVisibility(View.VISIBLE);
            dialog_bind_tb_close_btn.setText("跳过");
            dialog_bind_tb_bag.setText("去授权");
        } else if (fromClass == FROM_OPEN_BIND_TAOBAO_NEW_USER) {
            //新人授权场景
            bind_tb_title_tv.setText("登录成功，请完成授权");
            dialog_bind_tb_close_msg.setVisibility(View.GONE);
            bind_tb_account_tv.setText("你离「领券+返现」只差这一步啦~");
            dialog_bind_tb_close_btn.setVisibility(View.GONE);
            dialog_bind_tb_close_btn_1.setVisibility(View.VISIBLE);
            dialog_bind_tb_bag.setText("去授权");

        } else if (fromClass == FROM_OPEN_BIND_TAOBAO_ACTIVITY) {
            //活动授权场景
            if (!TextUtils.isEmpty(title)) {
                //标题
                title = title.replace("\\n", "\n");
                bind_tb_title_tv.setText(title);
            }
            if (TextUtils.isEmpty(bottomTip)) {
                dialog_bind_tb_close_msg.setVisibility(View.GONE);
            } else {
                //跳过描述
                bottomTip = bottomTip.replace("\\n", "\n");
                dialog_bind_tb_close_msg.setText(bottomTip);
            }
            if (TextUtils.isEmpty(topTip)) {
                bind_tb_account_tv.setVisibility(View.GONE);
            } else {
                //顶部的描述
                topTip = topTip.replace("\\n", "\n");
                bind_tb_account_tv.setText(topTip);
            }

            // Runs after the bottomTip check, so skipBtn sets the final visibility of the close
            // message: with skipBtn 1 and an empty bottomTip, the message is shown again with the
            // layout's text.
            if (skipBtn == 1) {
                dialog_bind_tb_close_btn.setVisibility(View.VISIBLE);
                dialog_bind_tb_close_msg.setVisibility(View.VISIBLE);

            } else {
                dialog_bind_tb_close_btn.setVisibility(View.GONE);
                dialog_bind_tb_close_msg.setVisibility(View.GONE);
            }
        }

        // Cancel covers the back press or a touch outside; dismiss() does not fire this listener,
        // so onClick calls closeListener itself for the skip and close buttons.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (tbListener != null) {
                    tbListener.closeListener();
                }
            }
        });
        // Records BaseDialog's impression statistic with id 16, the same id the authorize click
        // reports.
        uploadDialogImpressionStat(16);
    }

    /**
     * Called by the view binder for the two close views and the authorize view.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_bind_tb_close_btn://跳过
            case R.id.dialog_bind_tb_close_btn_1://关闭按钮

                if (tbListener != null) {
                    tbListener.closeListener();
                }
                if (fromClass == FROM_OPEN_BIND_TAOBAO_NEW_USER) {
                    // In the new-user flow, code -1000 with this fromClass tells UI bus
                    // subscribers that the user skipped authorization.
                    BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse("-1000", "", fromClass, null));
                }
                dismiss();
                break;
            //去授权
            case R.id.dialog_bind_tb_bag:
                uploadDialogClickStat(16);
                //通过这个接口去获取AppKey
                tbkRestSource.getTbShouquanInfo();
                break;
        }
    }


    @Subscribe
    public void getTbShouquanInfo(final TbkRestResponse.GetTbShouquanInfoResponse response) {
        try {
            // Only a 200 reply schedules the login; for a null or failed reply the dialog just
            // closes below.
            if (response != null && response.code == 200) {
                //延迟后用当前的Activity去登录淘宝
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetTbShouquanInfoDTO dto = response.data;
                        loginTb(ProcessMonitor.popRealActivity(), dto.AppKey);
                    }
                }, 800);
            }
            // Dismissal happens at once, before the delayed login runs, and the detach that
            // follows unregisters the dialog from the data bus.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登录淘宝
     */
    private void loginTb(final Activity context, final String appKey) {
        IAlibcLoginProxy alibcLoginProxy = AlibcLogin.getInstance();
        // An existing AlibcLogin session skips the login screen and goes straight to
        // authorization.
        if (alibcLoginProxy.isLogin()) {
            gotoAliSdkWebViewActivity(context, appKey);
        } else {
            alibcLoginProxy.showLogin(new AlibcLoginCallback() {

                @Override
                public void onSuccess(String openId, String nickName) {
                    gotoAliSdkWebViewActivity(context, appKey);
                }

                @Override
                public void onFailure(int code, String msg) {
                    /**
                     * 弹出登录失败的对话框，让用户知道
                     */
                    MarkRestResponse.TBShouQuanResponse tbShouQuanResponse = new MarkRestResponse.TBShouQuanResponse("-1", "", 0, null);
                    BindTBAccountFailDialog dialog = new BindTBAccountFailDialog(context, tbShouQuanResponse);
                    dialog.show();

                    // Besides the failure dialog, the new-user flow also gets a -1000 event
                    // carrying the login error message.
                    if (fromClass == BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_NEW_USER) {
                        BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse("-1000", msg, fromClass, null));
                    }
                }
            });
        }
    }

    /**
     * @description 打开淘宝授权界面
     */

    private void gotoAliSdkWebViewActivity(final Activity context, final String appKey) {
        try {
            TopAuth.showAuthDialog(context, R.mipmap.icon, DeviceInfoUtil.getAppName(), appKey, new AuthCallback() {
                @Override
                public void onSuccess(String accessToken, String expireTime) {
                    //accessToken就是授权之后得到的code，需要传给后台
                    //expire_time就是授权码的有效期
                    Log.e("aa", "expireTime=" + expireTime);

                    // taobaoShouquanSync blocks, so it runs on a ThreadManager worker, and the
                    // result is handed back through the activity's runOnUiThread before anything
                    // is posted to the UI bus.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            final PayRestResponse.TaobaoShouquanResponse taobaoShouquanResponse = DataCenter.getPayRestSource(ZalteriaApplication.getContext()).taobaoShouquanSync(accessToken, appKey);

                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a 200 reply with data produces an event, carrying the
                                    // server's resultCode and resultMessage plus fromClass and
                                    // callback; other replies are dropped without notice.
                                    if (taobaoShouquanResponse.code == 200 && taobaoShouquanResponse.data != null) {
                                        BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse(taobaoShouquanResponse.data.resultCode, taobaoShouquanResponse.data.resultMessage, fromClass, callback));
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(String code, String msg) {
                    //授权失败
                    Log.e("aa", "code=" + code + ", msg=" + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTbListener(CloseBindTBListener tbListener) {
        this.tbListener = tbListener;
    }

    /**
     * Implemented by callers that must react when the user leaves without authorizing, whether by
     * cancel, skip or close.
     */
    public interface CloseBindTBListener {
        void closeListener();
    }

}
