/*
 * Shows a withdrawal-destination confirmation that renders a wx wallet panel, a zfb account panel
 * or an error panel from a UserDTO. From there the user can confirm, close or open an
 * account-change screen. onCreate inflates and binds the views, registers with the UI and data
 * Otto buses, and calls initView. Later bus events re-render the panels through
 * applyGetMoneyChangeSubmit, and a successful bind result starts a user-info fetch that can lead
 * to another re-render. isSelectWx is the state shared by rendering, the change-screen routing in
 * onClick and the confirm event. dismiss unregisters from both buses.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.ApplyGetMoneyChangeActivity;
import com.zalteria.mommypocket.views.activities.ApplyGetMoneyChangeZFBActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

public class BindOtherZhiFuBaoDialog extends Dialog {

    /**
     * The view fields are package-private and unannotated so that the generated $$ViewBinder in
     * this package can assign them in bind and null them in unbind; they stay null until onCreate
     * binds them.
     */
    TextView dialog_bind_other_title;

    TextView zhifubao_account;

    LinearLayout dialog_bind_other_zfb_ll;

    LinearLayout dialog_bind_other_wx_ll;
    SimpleDraweeView dialog_bind_other_wx_head;
    TextView dialog_bind_other_wx_name;

    ImageView change_change_apply_get_money_iv;
    TextView change_change_apply_get_money_content;

    TextView dialog_bind_other_no_wx_content;
    LinearLayout bind_other_zhifubao_all_ll_not_wx;
    LinearLayout bind_other_zhifubao_all_ll;

    private boolean isSelectWx;//当前选择的账户

    /**
     * money, couponId, isFriend and hongbaoId play no part in rendering; onClick only copies them
     * as extras into the account-change intents.
     */
    private int money;
    private String couponId;
    private boolean isFriend;
    private String hongbaoId;
    private UserDTO popupInfoDTO;

    private Context context;
    /**
     * Time of the last accepted confirm click, in milliseconds. Because it starts at 0, the first
     * click always passes the 2000 ms check.
     */
    private long startClickTime;
    /**
     * Only the value 1 changes behaviour. It sets the zfb change-row text and sends zfb-side
     * change taps to ApplyGetMoneyChangeZFBActivity. Any other value uses the wx icon and
     * ApplyGetMoneyChangeActivity.
     */
    private int isHiddenNoAlipayBtn;

    public BindOtherZhiFuBaoDialog(Context context, int money, String couponId, boolean isFriend, String hongbaoId, int isHiddenNoAlipayBtn, UserDTO popupInfoDTO) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.money = money;
        this.couponId = couponId;
        this.isFriend = isFriend;
        this.hongbaoId = hongbaoId;
        this.popupInfoDTO = popupInfoDTO;
        this.isHiddenNoAlipayBtn = isHiddenNoAlipayBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_other_zhifubao);
        // Binding has to follow setContentView, because the binder finds every view in the content
        // just set; calling it earlier fails on the first required view.
        ButterKnife.bind(this);

        // Registration lasts until dismiss unregisters from both buses; until then the @Subscribe
        // methods below can run.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);

        // Any exception from the window setup or from initView is caught and printed, for example
        // a null popupInfoDTO, or a null alipayInfo on the zfb path. Views already changed keep
        // their changes, and the rest stay as inflated.
        try {
            Window window = BindOtherZhiFuBaoDialog.this.getWindow();
            window.setDimAmount(0.45f);
            //设置窗口弹出动画
            window.setWindowAnimations(R.style.tao_password_anim_style);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            attributes.width = ScreenCalcUtil.dip2px(context, 310);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the first state from popupInfoDTO: type 1 selects the wx path, and any other type
     * the zfb path.
     */
    private void initView() {
        // With type 1 and a non-empty errMsg, only the error panel shows, carrying errMsg.
        // isSelectWx keeps its default false, and that panel's confirm button opens the zfb change
        // screen.
        if (popupInfoDTO.type == 1) {
            if (!TextUtils.isEmpty(popupInfoDTO.errMsg)) {
                dialog_bind_other_no_wx_content.setText(popupInfoDTO.errMsg);
                bind_other_zhifubao_all_ll.setVisibility(View.GONE);
                bind_other_zhifubao_all_ll_not_wx.setVisibility(View.VISIBLE);
            } else {
                dialog_bind_other_title.setText("提现将打入以下微信钱包");
                dialog_bind_other_title.setVisibility(View.VISIBLE);
                dialog_bind_other_wx_ll.setVisibility(View.VISIBLE);
                dialog_bind_other_zfb_ll.setVisibility(View.GONE);
                UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO = popupInfoDTO.userWeixinOpenIdDO;
                // A missing userWeixinOpenIdDO leaves the head and name views as inflated.
                if (userWeixinOpenIdDO != null) {
                    dialog_bind_other_wx_head.setImageURI(userWeixinOpenIdDO.weixin_head_pic);
                    dialog_bind_other_wx_name.setText(userWeixinOpenIdDO.weixin_third_nickname);
                }

                change_change_apply_get_money_iv.setImageResource(R.drawable.change_apply_get_money_zfb);
                change_change_apply_get_money_iv.setVisibility(View.VISIBLE);

                // Marks wx as selected. onClick then sends the change row to
                // ApplyGetMoneyChangeActivity, and the confirm event carries true.
                isSelectWx = true;
            }

        } else {
            dialog_bind_other_title.setText("提现将打入下面支付宝账号");
            dialog_bind_other_title.setVisibility(View.VISIBLE);
            dialog_bind_other_wx_ll.setVisibility(View.GONE);
            dialog_bind_other_zfb_ll.setVisibility(View.VISIBLE);
            // A null alipayInfo throws here. The try in onCreate catches it, after the title and
            // panels have already been switched above.
            zhifubao_account.setText(popupInfoDTO.alipayInfo.payeeAccount);

            // In both branches the icon ends up hidden; only the image resource differs, plus the
            // row text when the value is 1.
            if (isHiddenNoAlipayBtn == 1) {
                change_change_apply_get_money_iv.setImageResource(R.drawable.change_apply_get_money_zfb);
                change_change_apply_get_money_content.setText("绑定其他支付宝");
                change_change_apply_get_money_iv.setVisibility(View.GONE);
            } else {
                change_change_apply_get_money_iv.setImageResource(R.drawable.change_apply_get_money_wx);
                change_change_apply_get_money_iv.setVisibility(View.GONE);
            }

            isSelectWx = false;
        }
    }

    /**
     * Handles the result of a bind request posted on either bus. A 200 code with non-empty data
     * counts as success: it shows a toast, then fetches user info through the user rest source.
     * Any other outcome shows message as a toast when message is non-empty, and nothing otherwise.
     */
    @Subscribe
    public void updateUserInfo(PayRestResponse.BindResponse bindResponse) {

        try {
            if (bindResponse.code == 200) {
                if (!TextUtils.isEmpty(bindResponse.data)) {
                    ToastFactory.showNormalToast("绑定成功");

                    // Otto picks subscribers by parameter type, so this handler and the
                    // GetInfoResponse overload below are separate subscribers despite sharing a
                    // name.
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
                } else {
                    if (!TextUtils.isEmpty(bindResponse.message)) {
                        ToastFactory.showNormalToast(bindResponse.message);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(bindResponse.message)) {
                    ToastFactory.showNormalToast(bindResponse.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a 200 response is handled; other codes are ignored. The fresh user is stored before
     * applyGetMoneyChangeSubmit is called directly with the current selection, so the re-render,
     * which reads ZalteriaApplication.getUser_2(), runs after the save.
     */
    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse infoResponse) {
        if (infoResponse.code == 200) {
            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(infoResponse.data);
            applyGetMoneyChangeSubmit(new MainViewResponse.ApplyGetMoneyChangeSubmit(isSelectWx));
        }
    }

    /**
     * Also called directly after an info refresh. It always hides the error panel. Account data
     * comes from JSON strings on ZalteriaApplication.getUser_2(). Gson returns null for a null or
     * empty string, and then the previous name or account text stays in place.
     */
    @Subscribe
    public void applyGetMoneyChangeSubmit(MainViewResponse.ApplyGetMoneyChangeSubmit applyGetMoneyChangeSubmit) {
        bind_other_zhifubao_all_ll.setVisibility(View.VISIBLE);
        bind_other_zhifubao_all_ll_not_wx.setVisibility(View.GONE);
        // The event decides the selection, which then drives onClick routing and the confirm
        // event.
        isSelectWx = applyGetMoneyChangeSubmit.isSelectWx;
        if (isSelectWx) {
            dialog_bind_other_title.setText("提现将打入以下微信钱包");
            dialog_bind_other_title.setVisibility(View.VISIBLE);
            dialog_bind_other_wx_ll.setVisibility(View.VISIBLE);
            dialog_bind_other_zfb_ll.setVisibility(View.GONE);
            Gson gson = new Gson();
            UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO = gson.fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
            if (userWeixinOpenIdDO != null) {
                dialog_bind_other_wx_head.setImageURI(userWeixinOpenIdDO.weixin_head_pic);
                dialog_bind_other_wx_name.setText(userWeixinOpenIdDO.weixin_third_nickname);
            }

            change_change_apply_get_money_iv.setImageResource(R.drawable.change_apply_get_money_zfb);
            change_change_apply_get_money_iv.setVisibility(View.VISIBLE);
        } else {
            dialog_bind_other_title.setText("提现将打入下面支付宝账号");
            dialog_bind_other_title.setVisibility(View.VISIBLE);
            dialog_bind_other_wx_ll.setVisibility(View.GONE);
            dialog_bind_other_zfb_ll.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            UserDTO.AlipayInfo alipayInfo = gson.fromJson(ZalteriaApplication.getUser_2().getAlipayInfo(), UserDTO.AlipayInfo.class);
            if (alipayInfo != null && !TextUtils.isEmpty(alipayInfo.payeeAccount)) {
                zhifubao_account.setText(alipayInfo.payeeAccount);
            }
            // Same icon and text rules as the zfb branch of initView.
            if (isHiddenNoAlipayBtn == 1) {
                change_change_apply_get_money_iv.setImageResource(R.drawable.change_apply_get_money_zfb);
                change_change_apply_get_money_content.setText("绑定其他支付宝");
                change_change_apply_get_money_iv.setVisibility(View.GONE);
            } else {
                change_change_apply_get_money_iv.setImageResource(R.drawable.change_apply_get_money_wx);
                change_change_apply_get_money_iv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Receives all four bound click listeners and is package-private so the binder can call it;
     * any other id does nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_change_apply_get_money_ll: {
                // Examples: isSelectWx false with isHiddenNoAlipayBtn 1 opens
                // ApplyGetMoneyChangeZFBActivity with isChange true. isSelectWx false with 0 opens
                // ApplyGetMoneyChangeActivity with isSelectWx false. isSelectWx true always opens
                // ApplyGetMoneyChangeActivity. In every case the dialog stays open.
                if (isSelectWx || isHiddenNoAlipayBtn != 1) {
                    Intent toChangeNumber = new Intent(context, ApplyGetMoneyChangeActivity.class);
                    toChangeNumber.putExtra("money", money);
                    toChangeNumber.putExtra("couponId", couponId);
                    toChangeNumber.putExtra("hongbaoId", hongbaoId);
                    toChangeNumber.putExtra("isFriend", isFriend);
                    toChangeNumber.putExtra("isSelectWx", isSelectWx);
                    context.startActivity(toChangeNumber);
                } else {
                    Intent toChangeNumber = new Intent(context, ApplyGetMoneyChangeZFBActivity.class);
                    toChangeNumber.putExtra("money", money);
                    toChangeNumber.putExtra("couponId", couponId);
                    toChangeNumber.putExtra("hongbaoId", hongbaoId);
                    toChangeNumber.putExtra("isFriend", isFriend);
                    toChangeNumber.putExtra("isChange", true);
                    context.startActivity(toChangeNumber);
                }
                break;
            }
            // The error panel's confirm always opens the zfb change screen with isChange true,
            // whatever isSelectWx holds.
            case R.id.dialog_bind_other_no_wx_content_confirm: {
                Intent toChangeNumber = new Intent(context, ApplyGetMoneyChangeZFBActivity.class);
                toChangeNumber.putExtra("money", money);
                toChangeNumber.putExtra("couponId", couponId);
                toChangeNumber.putExtra("hongbaoId", hongbaoId);
                toChangeNumber.putExtra("isFriend", isFriend);
                toChangeNumber.putExtra("isChange", true);
                context.startActivity(toChangeNumber);
                break;
            }
            case R.id.dialog_bind_other_zhifubao_confirm: {
                // Drops a repeat confirm within 2000 ms of the last accepted one; clicks at t and
                // t+1500 post only once. The time is stamped only for accepted clicks.
                if (System.currentTimeMillis() - startClickTime < 2000) {
                    return;
                }
                startClickTime = System.currentTimeMillis();
                // The withdrawal request is posted with the current selection before dismiss
                // unregisters this dialog from the buses.
                BusProvider.getDataBusInstance().post(new MainViewResponse.ApplyGetMoneyResponse(isSelectWx, false));
                dismiss();
                break;
            }
            case R.id.dialog_return_money_zfb_close_btn: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }
}
