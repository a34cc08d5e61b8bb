/*
 * Runs the cash-withdrawal screen, in one of two modes chosen by the isFriend intent extra. Server
 * data reaches it as event-bus messages: onResume issues a request, and the @Subscribe handlers
 * copy each reply into shared fields (data, couponId, amount, hongbaoId, hongbaoAmount) and update
 * the views on the UI thread. Tapping an amount tile fills the adapter, and the selected amount is
 * read back through getGetMoney when opening the coupon or red-packet lists or submitting.
 * Submitting first shows a confirm dialog. It then fetches payout-account info on a worker thread
 * and either opens an account screen or shows a binding dialog. A successful withdrawal reply
 * opens the success screen and closes this one.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.CouponRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CanUseCouponOrHongbaoDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.presenters.LoginSettingPresenter;
import com.zalteria.mommypocket.views.adapters.ApplyGetMoneyAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.SingleLineZoomTextView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.BindOtherZhiFuBaoDialog;
import com.zalteria.mommypocket.views.dialog.GetMoneyConfirmDialog;
import com.zalteria.mommypocket.views.dialog.GetMoneyQuestionDialog;
import com.zalteria.mommypocket.views.dialog.PushSettingDialog;
import com.zalteria.mommypocket.views.popwindow.ApplyGetMoneyTipPopupWindow;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ApplyGetMoneyActivity extends BaseActivity {

    /**
     * The view fields below are filled by the view binder after setContentView. They stay null
     * until ButterKnife.bind runs in onCreate.
     */
    TextView apply_get_money_get;
    TextView apply_get_money_now;
    SingleLineZoomTextView apply_get_money_total;
    RecyclerView recyclerView;
    TextView apply_get_money_total_tv;
    TextView apply_get_money_total_tv_bag;
    View apply_get_money_line;
    RelativeLayout apply_get_money_ticket;
    RelativeLayout money_detals_rl;
    LinearLayout get_money_details_tixianzhong_ll;
    TextView money_detals_fushu_tip_tv;
    TextView get_money_details_tixianzhong_tv;
    RelativeLayout apply_get_money_bag_rl;

    View apply_get_money_line_ticket;
    View apply_get_money_line_bag;

    //活动提示
    TextView apply_get_money_content_title;
    TextView apply_get_money_content_tv;

    /**
     * Holds the latest account reply from either account-info handler. Later code reads it for
     * amounts, flags and the phone number, so those paths assume a reply has arrived.
     */
    GetAccountInfoDTO data;
    /**
     * Becomes true once the amount tiles have been built, so a later refresh on each resume does
     * not replace the adapter's list and lose the user's selection.
     */
    boolean haveData;
    ApplyGetMoneyAdapter applyGetMoneyAdapter;
    /**
     * The selected cash-coupon id and its whole-yuan value, both set only by withdrawId. They are
     * passed along on every withdrawal path.
     */
    String couponId;
    int amount;
    /**
     * The selected red-packet id and its amount, both set only by withdrawIdBagResponse. The id
     * starts empty instead of null.
     */
    String hongbaoId = "";
    double hongbaoAmount;

    /**
     * Makes sure the coupon tip popup is shown at most once for the life of this activity.
     */
    boolean haveShowTickTip;
    boolean isFriend;//0表示我要提现页面；1表示好友提现页面

    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    private CouponRestSource couponRestSource;
    /**
     * Holds the coupon and red-packet availability reply. It stays null until a successful reply
     * arrives, and while it is null the ticket row does nothing.
     */
    private CanUseCouponOrHongbaoDTO couponOrHongbaoDTO;

    private ApplyGetMoneyTipPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering on the bus comes before any request, so replies to the requests made in
        // onResume have a subscriber. It is undone in onDestroy.
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money);
        // Binding must follow setContentView, because every view lookup in the binder is required.
        ButterKnife.bind(this);
        // Withdrawal amounts are laid out as a two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        applyGetMoneyAdapter = new ApplyGetMoneyAdapter(this);
        recyclerView.setAdapter(applyGetMoneyAdapter);

        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        couponRestSource = DataCenter.getCouponRestSource(ZalteriaApplication.getContext());

        if (getIntent() != null){
            // When the extra is missing, the mode defaults to false, the user's own withdrawal.
            isFriend = getIntent().getBooleanExtra("isFriend",false);
        }

        // A tap inside the tip popup takes the same path as tapping the coupon row.
        popupWindow = new ApplyGetMoneyTipPopupWindow(activity, new ApplyGetMoneyTipPopupWindow.ClickListener() {
            @Override
            public void clickListener() {
                intoTicketActivity();
            }
        });

        // The content view is measured up front, using specs built from the popup's own width and
        // height, so its size is known before it is shown as a drop-down.
        popupWindow.getContentView().measure(
                makeDropDownMeasureSpec(popupWindow.getWidth()),
                makeDropDownMeasureSpec(popupWindow.getHeight()));

        //提醒用户打开推送
        if (!PackageInfoUtil.isNotificationEnabled(this))
            new PushSettingDialog(this, true).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs again on every resume, so returning from the coupon or red-packet
        // screens refreshes the balances. Friend mode asks for reward-account info, and the other
        // mode asks for the red-packet availability. Their replies arrive as bus events.
        if (isFriend){
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getRewardAccountInfo();
        }else {
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).isShowTixianhongbao();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep delivering replies to a destroyed activity
        // whose views are gone.
        BusProvider.getDataBusInstance().unregister(this);
    }

    //获取提现信息
    @Subscribe
    public void getRewardAccountInfo(final GoodsRestResponse.GetRewardAccountInfoResponse response) {
        // The subscriber may be called off the main thread, so all view updates are posted to the
        // UI thread. Any exception is printed and the rest of the update is skipped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-200 reply changes nothing: previous values and the hidden details
                    // panel stay as they were.
                    if (response.code == 200) {
                        data = response.data;
                        money_detals_rl.setVisibility(View.VISIBLE);
                        apply_get_money_get.setText(StringFormatUtil.moneyFormat2point(data.cash));
                        apply_get_money_now.setText(StringFormatUtil.moneyFormat2point(data.balance));
                        apply_get_money_total.setText(StringFormatUtil.moneyFormat2point(data.total));

                        // Tiles are built only on the first successful reply. Example: amounts
                        // [10, 50, 100] with cash 60 give states 2, 1, 0. State 2 goes to the
                        // first tile, because it is affordable; 50 is affordable; 100 keeps the
                        // default 0.
                        if (!haveData) {
                            haveData = true;
                            List<GetMoneyItem> getMoneyItemList = new ArrayList<>();
                            for (int i = 0; i < data.amounts.size(); i++) {
                                GetMoneyItem getMoneyItem = new GetMoneyItem();
                                getMoneyItem.price = data.amounts.get(i);
                                if (getMoneyItem.price <= data.cash) {//美豆大于价格
                                    getMoneyItem.state = 1;
                                    // Only the first tile can be preselected. If cash is below the
                                    // first amount, no tile starts selected, and getGetMoney stays
                                    // 0 until the user picks one.
                                    if (i == 0)
                                        getMoneyItem.state = 2;//默认选中第一个提现金额
                                }
                                getMoneyItemList.add(getMoneyItem);
                            }
                            applyGetMoneyAdapter.setData(getMoneyItemList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取提现信息
    @Subscribe
    public void getAccountInfo(final GoodsRestResponse.GetAccountInfoResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == 200) {
                        data = response.data;
                        money_detals_rl.setVisibility(View.VISIBLE);

                        // A negative withdrawable balance shows a tip that opens the
                        // negative-balance page when tapped. INVISIBLE keeps the layout space
                        // either way.
                        if (data.cash < 0) {
                            money_detals_fushu_tip_tv.setVisibility(View.VISIBLE);
                        } else {
                            money_detals_fushu_tip_tv.setVisibility(View.INVISIBLE);
                        }
                        // A positive in-progress amount shows a "withdrawing" row with that sum.
                        // Friend mode also uses this field to block a second submit.
                        if (data.tixianZhong > 0) {
                            get_money_details_tixianzhong_ll.setVisibility(View.VISIBLE);
                            get_money_details_tixianzhong_tv.setText(StringFormatUtil.moneyFormat2point(data.tixianZhong));
                        } else {
                            get_money_details_tixianzhong_ll.setVisibility(View.INVISIBLE);
                        }

                        apply_get_money_get.setText(StringFormatUtil.moneyFormat2point(data.cash));
                        apply_get_money_now.setText(StringFormatUtil.moneyFormat2point(data.balance));
                        apply_get_money_total.setText(StringFormatUtil.moneyFormat2point(data.total));
                        // Tiles are built with the same rule as in getRewardAccountInfo, and also
                        // only once per activity.
                        if (!haveData) {
                            haveData = true;
                            List<GetMoneyItem> getMoneyItemList = new ArrayList<GetMoneyItem>();
                            for (int i = 0; i < data.amounts.size(); i++) {
                                GetMoneyItem getMoneyItem = new GetMoneyItem();
                                getMoneyItem.price = data.amounts.get(i);
                                if (getMoneyItem.price <= data.cash) {//美豆大于价格
                                    getMoneyItem.state = 1;
                                    if (i == 0)
                                        getMoneyItem.state = 2;//默认选中第一个提现金额
                                }
                                getMoneyItemList.add(getMoneyItem);
                            }
                            applyGetMoneyAdapter.setData(getMoneyItemList);
                        }

                        // The tip shows only once, only over a visible coupon row, only when the
                        // account has used no coupons, and only while the activity is alive and
                        // the popup is closed. It drops 30dp to the right and 15dp up from the
                        // row's bottom-left corner.
                        if ((activity != null) && (!activity.isFinishing()) && apply_get_money_ticket.getVisibility() == View.VISIBLE
                                && !haveShowTickTip && data.cntCouponUsed == 0 && !popupWindow.isShowing()){
                            haveShowTickTip = true;
                            popupWindow.showAsDropDown(apply_get_money_ticket, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 30), -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 15));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the coupon choice for the selected amount. A repeated quick tap is ignored, and
     * nothing happens until the availability reply has been stored.
     */
    private void intoTicketActivity(){
        if (DoubleClickUtil.isDoubleClick())
            return;

        int money = applyGetMoneyAdapter.getGetMoney();
        // getGetMoney returns 0 when no tile is selected, so the user is asked to pick an amount
        // first.
        if (money == 0){
            ToastFactory.showNormalToast("请选择提现金额");
        }else if (couponOrHongbaoDTO != null){
            // With an unused coupon, the coupon list opens with the amount, the current coupon id
            // (so it can be marked) and isApply. Without one, the purchase page opens.
            if (couponOrHongbaoDTO.haveUnusedCoupon == 1) {//有可用券
                Intent intent = new Intent(activity, MyGetMoneyTicketActivity.class);
                intent.putExtra("cash", money);
                intent.putExtra("couponId", couponId);
                intent.putExtra("isApply", true);
                startActivity(intent);
            } else {//去购买券
                intoSimpleHtmlPage(money);
            }
        }
    }

    private void intoSimpleHtmlPage(int money){
        Intent intent = new Intent(activity, SimpleHtmlActivity.class);
        // Example: with 50 selected, the loaded URL is the shop base constant followed by
        // ?needReturnTxqInfo=1&selectCash=50.
        intent.putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME + "?" + "needReturnTxqInfo=1&selectCash="+ money);
        startActivity(intent);
    }

    @Subscribe
    public void withdrawCash(final GoodsRestResponse.WithdrawCashResponse response) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response.code == 200) {
                        toGetMoneySuccessActivity();
                    } else {
                        ToastFactory.showNormalToast(response.message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void zhifubaoWithdrawCash(final PayRestResponse.WithdrawCashResponse response) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response.code == 200) {
                        toGetMoneySuccessActivity();
                    } else {
                        ToastFactory.showNormalToast(response.message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the selected amount, the red-packet and coupon values and the mode to the result
     * screen. It reads data, so it relies on an account reply having arrived. finish removes this
     * form from the back stack.
     */
    private void toGetMoneySuccessActivity() {
        Intent intent = new Intent(ApplyGetMoneyActivity.this, ApplyGetMoneySuccessActivity.class);
        intent.putExtra("price", applyGetMoneyAdapter.getGetMoney());
        intent.putExtra("bag", hongbaoAmount);
        intent.putExtra("amount", amount);
        intent.putExtra("isFriend",isFriend);
        intent.putExtra("tong_zhi", data.isOpenTixianTongzhi);
        intent.putExtra("phone",data.phone);
        startActivity(intent);
        finish();

    }

    @Subscribe
    public void withdrawId(final GoodsRestResponse.WithdrawIdResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a reply marked valid changes the coupon. The (int) cast drops any
                    // fraction, so a 5.9 coupon is stored and shown as 5.
                    if (response.isValid == 1) {//有券
                        couponId = response.couponId;
                        amount = (int) response.amount;
                        // An empty id clears the label but still stores the amount from the reply.
                        if (TextUtils.isEmpty(couponId)) {
                            apply_get_money_total_tv.setText("");
                        } else {
                            apply_get_money_total_tv.setText("已选择" + amount + "元现金券");
                            apply_get_money_total_tv.setTextColor(Color.parseColor("#FF7272"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    //选择红包
    @Subscribe
    public void withdrawIdBagResponse(final GoodsRestResponse.WithdrawIdBagResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the coupon handler, every reply overwrites the red-packet choice. An
                    // empty id clears the label, and otherwise the amount is shown with two
                    // decimals.
                    hongbaoId = response.couponId;
                    hongbaoAmount = response.amount;
                    if (TextUtils.isEmpty(hongbaoId)) {
                        apply_get_money_total_tv_bag.setText("");
                    } else {
                        apply_get_money_total_tv_bag.setText("已选择" + StringFormatUtil.moneyFormat2point(hongbaoAmount) + "元红包");
                        apply_get_money_total_tv_bag.setTextColor(Color.parseColor("#FF7272"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * A single handler serves every listener set by the view binder and branches on the id of the
     * tapped view. Any exception is printed and the tap is otherwise ignored.
     */
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.common_title_return_imgBtn:
                    finish();
                    break;
                case R.id.money_detals_fushu_tip_tv://负数详情
                    DeepLinkUtil.openDeepLink(Constants.NEGATIVE_BALANCE, 0, null, null);
                    break;
                case R.id.submit:
                    if (applyGetMoneyAdapter.getGetMoney() == 0)
                        ToastFactory.showNormalToast("请选择提现金额");
                    else {
                        // In friend mode, a new request is refused while an earlier withdrawal is
                        // still in progress (tixianZhong > 0). The check is skipped if no account
                        // data has arrived.
                        if (isFriend && data != null && data.tixianZhong > 0){
                            ToastFactory.showNormalToast("您有一笔提现正在申请中，请完成后再申请新提现");
                            return;
                        }

                        // The dialog gets the amount, the coupon value, the mode and the
                        // red-packet amount. The withdrawal itself starts only from its confirm
                        // callback.
                        GetMoneyConfirmDialog dlg = new GetMoneyConfirmDialog(this, applyGetMoneyAdapter.getGetMoney(), amount,isFriend,hongbaoAmount);
                        dlg.setConfirmClickListener(new GetMoneyConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void confirmClick() {
                                // withdrawPopupInfo is called on a worker thread and its result is
                                // used back on the UI thread, so this call returns the reply
                                // directly instead of through the bus.
                                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        final UserRestResponse.WithdrawPopupInfoResponse response = userRestSource.withdrawPopupInfo();

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A failed reply or a reply without data ends the
                                                // flow silently after confirming.
                                                if (response.code == 200 && response.data != null) {
                                                    UserDTO userDTO = response.data;
                                                    // Type 0 means no payout account is linked yet, and
                                                    // the server flag picks which of two account screens
                                                    // opens; both receive the same four extras. Any
                                                    // other type opens the binding dialog with the
                                                    // returned user info.
                                                    if (userDTO.type == 0) {//1:微信 2：支付宝
                                                        if (data.getCashHiddenNoAlipayBtn == 1) {
                                                            Intent intent = new Intent(activity, ApplyGetMoneyChangeZFBActivity.class);
                                                            intent.putExtra("money", applyGetMoneyAdapter.getGetMoney());
                                                            intent.putExtra("couponId", couponId);
                                                            intent.putExtra("hongbaoId", hongbaoId);
                                                            intent.putExtra("isFriend", isFriend);
                                                            startActivity(intent);
                                                        } else {
                                                            Intent intent = new Intent(ApplyGetMoneyActivity.this, ApplyGetMoneyChangeFirstActivity.class);
                                                            intent.putExtra("money", applyGetMoneyAdapter.getGetMoney());
                                                            intent.putExtra("couponId", couponId);
                                                            intent.putExtra("hongbaoId", hongbaoId);
                                                            intent.putExtra("isFriend", isFriend);
                                                            startActivity(intent);
                                                        }
                                                    } else {
                                                        BindOtherZhiFuBaoDialog bindOtherZhiFuBaoDialog = new BindOtherZhiFuBaoDialog(
                                                                ApplyGetMoneyActivity.this,
                                                                applyGetMoneyAdapter.getGetMoney(),
                                                                couponId,
                                                                isFriend,
                                                                hongbaoId,
                                                                data.getCashHiddenNoAlipayBtn,userDTO);
                                                        bindOtherZhiFuBaoDialog.show();
                                                    }
                                                }
                                            }
                                        });

                                    }
                                });


                            }
                        });
                        dlg.show();
                    }
                    break;
                case R.id.comment_right_tv:
                    Intent intent1 = new Intent(this, AccountRecordActivity.class);
                    intent1.putExtra("isFriend",isFriend);
                    startActivity(intent1);
                    break;
                case R.id.get_money_help1_ll:
                    // Both help dialogs quote the first withdrawal amount, so they rely on data
                    // holding at least one amount.
                    new GetMoneyQuestionDialog(this, GetMoneyQuestionDialog.GET_MONEY_QUESTION_CODE_KE_TI_XIAN).setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.get_money_help2_ll:
                    new GetMoneyQuestionDialog(this, GetMoneyQuestionDialog.GET_MONEY_QUESTION_CODE_DAI_TI_XIAN).setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.money_details_gui_ze_tv:
                    DeepLinkUtil.openDeepLink(Constants.APP_WITHDRAW_RULE, 0, null, null);
                    break;
                case R.id.apply_get_money_ticket:
                    intoTicketActivity();
                    break;
                // Opens the red-packet list with the selected amount and the current red-packet
                // id, and ignores a repeated quick tap.
                case R.id.apply_get_money_bag_rl://选择红包
                    if (DoubleClickUtil.isDoubleClick())
                        return;
                    Intent intent = new Intent(ApplyGetMoneyActivity.this, MyGetMoneyBagActivity.class);
                    intent.putExtra("cash", applyGetMoneyAdapter.getGetMoney());
                    intent.putExtra("couponId", hongbaoId);
                    intent.putExtra("isApply", true);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing to the base handling. Selection state in this class is changed only by the bus
     * handlers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One amount tile. state is 0 when the price exceeds the withdrawable cash, 1 when it is
     * affordable, and 2 for the preselected first tile. It is a non-static inner class, so each
     * item keeps a reference to the activity.
     */
    public class GetMoneyItem {
        public int state;
        public int price;
    }

    @Subscribe
    public void thirdPartBindResponse(final UserRestResponse.ThirdPartyBindResponse response) {
        // Only binding replies tagged as started from this screen are handled. On success, the
        // user profile is fetched again.
        if (response.fromClass == LoginSettingPresenter.APPLY_GET_MONEY_ACTIVITY) {
            if (response.code == 200) {
                ToastFactory.showNormalToast("绑定成功");
                getRestUserInfo();
            } else {
                ToastFactory.showNormalToast(response.message);
            }
        }
    }

    @Subscribe
    public void updateUserInfo(final UserRestResponse.GetInfoResponse response) {
        // A fresh profile is saved to the local user store. The two-choice dialog below reads the
        // stored WeChat and Alipay info, so it depends on this copy being current.
        if (response.code == 200) {
            try {
                userDbSource.storeLoginUserInfo(response.data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }


    @Subscribe
    public void applyGetMoneyResponse(MainViewResponse.ApplyGetMoneyResponse response) {
        // When a dialog is wanted, a UserDTO is rebuilt from the locally stored JSON: type 1 for
        // WeChat and 2 for Alipay. It is then passed to the same binding dialog used after submit,
        // which reads data, so account info must have arrived.
        if (response.isShowDialog) {
            UserDTO userDTO = new UserDTO();
            if (response.isWxApply)
                userDTO.type = 1;
            else userDTO.type = 2;
            userDTO.userWeixinOpenIdDO = new Gson().fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
            userDTO.alipayInfo = new Gson().fromJson(ZalteriaApplication.getUser_2().getAlipayInfo(), UserDTO.AlipayInfo.class);
            BindOtherZhiFuBaoDialog bindOtherZhiFuBaoDialog = new BindOtherZhiFuBaoDialog(
                    ApplyGetMoneyActivity.this,
                    applyGetMoneyAdapter.getGetMoney(),
                    couponId,
                    isFriend,
                    hongbaoId,
                    data.getCashHiddenNoAlipayBtn, userDTO);
            bindOtherZhiFuBaoDialog.show();
        } else {
            // Otherwise the withdrawal is sent at once. WeChat uses the stored open id through the
            // goods source, and Alipay goes through the pay source. Both carry the coupon, mode
            // and red-packet id.
            if (response.isWxApply) {
                UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO = new Gson().fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).withdrawCash(userWeixinOpenIdDO.weixin_open_id, applyGetMoneyAdapter.getGetMoney(),
                        couponId, null, null, null,isFriend,hongbaoId);

            } else {
                DataCenter.getPayRestSource(ZalteriaApplication.getContext()).withdrawCash(applyGetMoneyAdapter.getGetMoney(), couponId,isFriend,hongbaoId);
            }
        }
    }

    //券红包
    @Subscribe
    public void canUseCouponOrHongbaoResponse(GoodsRestResponse.CanUseCouponOrHongbaoResponse response){
        try {
            // The account-info request is issued before checking this reply, so balances load
            // whatever availability says.
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
            if (response.code == 200 && response.data != null){
                couponOrHongbaoDTO = response.data;
                int hasLine = 0;
                // Four cases: both rows, red-packet only, coupon only, or neither. Example:
                // canUseCoupon 0 and canUseHongbao 1 hide the coupon row and show the red-packet
                // row with its divider.
                if (couponOrHongbaoDTO.canUseCoupon == 1 && couponOrHongbaoDTO.canUseHongbao == 1){
                    apply_get_money_line_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_line_bag.setVisibility(View.VISIBLE);
                    apply_get_money_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_bag_rl.setVisibility(View.VISIBLE);
                    hasLine = 1;
                }else if (couponOrHongbaoDTO.canUseCoupon == 0 && couponOrHongbaoDTO.canUseHongbao == 1){
                    apply_get_money_ticket.setVisibility(View.GONE);
                    apply_get_money_bag_rl.setVisibility(View.VISIBLE);
                    apply_get_money_line_bag.setVisibility(View.VISIBLE);
                    hasLine = 1;
                }else if (couponOrHongbaoDTO.canUseCoupon == 1 && couponOrHongbaoDTO.canUseHongbao == 0){
                    apply_get_money_line_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_bag_rl.setVisibility(View.GONE);
                    hasLine = 1;
                }else {
                    apply_get_money_ticket.setVisibility(View.GONE);
                    apply_get_money_bag_rl.setVisibility(View.GONE);
                }

                // The main divider is shown when at least one row is visible. Nothing here hides
                // it again.
                if (hasLine == 1){
                    apply_get_money_line.setVisibility(View.VISIBLE);
                }

                // An empty title or remark hides its view instead of showing blank text.
                if (!TextUtils.isEmpty(couponOrHongbaoDTO.title)){
                    apply_get_money_content_title.setText(couponOrHongbaoDTO.title);
                }else {
                    apply_get_money_content_title.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(couponOrHongbaoDTO.remark)){
                    apply_get_money_content_tv.setText(couponOrHongbaoDTO.remark);
                }else {
                    apply_get_money_content_tv.setVisibility(View.GONE);
                }
            }else {
                // A failed reply hides both rows and keeps any earlier availability data, so the
                // ticket path keeps using what it had before.
                apply_get_money_ticket.setVisibility(View.GONE);
                apply_get_money_bag_rl.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
