/*
 * Shows a centered popup with the user's friend-reward balances and a withdraw button that unlocks
 * only once the withdrawable cash reaches a minimum sent by the server. onCreate binds the views,
 * subscribes to the data bus and asks GoodsRestSource for reward account info. The reply arrives
 * on the bus at getRewardAccountInfo, which fills the texts and sets amount and isClickApply on
 * the UI thread. onClick then reads those two fields to choose between opening the apply screen
 * and showing a toast, while onStart and onStop tie the bus subscription to visibility through the
 * registered flag.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.AccountRecordActivity;
import com.zalteria.mommypocket.views.activities.ApplyGetMoneyActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

public class GetMoneyFriendDialog extends Dialog {

    private Context context;

    TextView get_money_friend_ketixian;

    TextView get_money_friend_daitixian;

    TextView get_money_friend_zong;

    LinearLayout get_money_friend_daitixian_ll;

    TextView title_content;

    TextView bottom_content;

    TextView get_money_friend_btn;

    /**
     * Becomes true only when a 200 reply shows cash at or above the minimum; nothing resets it, so
     * it stays true for this dialog's life.
     */
    private boolean isClickApply;
    /**
     * Minimum withdrawal taken from the reply's first amounts entry; stays 0 until such a reply
     * arrives.
     */
    private int amount;
    /**
     * Tracks the bus subscription so register and unregister stay paired across onCreate, onStart
     * and onStop.
     */
    private boolean registered;

    /**
     * The context must be an Activity, because the bus callback casts it in order to run work on
     * its UI thread.
     */
    public GetMoneyFriendDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_get_money_friend);
        ButterKnife.bind(this);
        // Subscribing before the request is sent lets the reply reach this dialog.
        BusProvider.getDataBusInstance().register(this);
        registered = true;
        GoodsRestSource.getGoodsRestSourceInstance(ZalteriaApplication.getContext()).getRewardAccountInfo();
        // Window setup failures are printed and ignored, leaving the theme defaults in place.
        try {
            Window window = this.getWindow();
            window.setDimAmount(.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Width is 310 dp converted to pixels for this screen's density.
            wl.width = ScreenCalcUtil.dip2px(context, 310);
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered before the first onStart, so this branch only
        // re-registers after an onStop.
        if (!registered) {
            BusProvider.getDataBusInstance().register(this);
            registered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (registered) {
            BusProvider.getDataBusInstance().unregister(this);
            registered = false;
        }
    }

    /**
     * Called by the binder's listeners, with the view id picking the action. Both navigation
     * branches pass isFriend=true and dismiss the dialog after starting the activity.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_money_friend_btn:
                if (isClickApply) {
                    Intent intent = new Intent(context, ApplyGetMoneyActivity.class);
                    intent.putExtra("isFriend", true);
                    context.startActivity(intent);
                    dismiss();
                } else {
                    // Example: a reply with amounts[0]=50 and cash=30 leaves isClickApply false,
                    // so a tap shows this toast naming 50; a tap before any reply names 0.
                    ToastFactory.showApplyMoneyToast("可提现金额达到" + amount + "元\n才能提现哟~");
                }
                break;
            case R.id.get_money_friend_record_btn:
                Intent intent = new Intent(context, AccountRecordActivity.class);
                intent.putExtra("isFriend", true);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.get_money_friend_close_btn:
                dismiss();
                break;
        }
    }

    /**
     * Runs for each reward-account reply posted on the data bus while subscribed. View work is
     * pushed to the Activity's UI thread, since the post may come from another thread.
     */
    @Subscribe
    public void getRewardAccountInfo(final GoodsRestResponse.GetRewardAccountInfoResponse response) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-200 reply changes nothing, so the button stays locked. Any exception,
                    // such as null data or an empty amounts list, is printed and leaves the views
                    // updated only up to the failing line.
                    if (response.code == 200) {
                        GetAccountInfoDTO data = response.data;
                        amount = data.amounts.get(0);
                        title_content.setText("【可提现】达" + String.valueOf(data.amounts.get(0)) + "元就能提现了哦~");
                        bottom_content.setText("您的好友“确认收货”7天后，您就能提现这个订单的奖励了，每次提现的最低额度为" + String.valueOf(data.amounts.get(0)) + "元");
                        get_money_friend_ketixian.setText(StringFormatUtil.moneyFormat2point(data.cash));
                        get_money_friend_zong.setText(StringFormatUtil.moneyFormat2point(data.total));
                        get_money_friend_daitixian.setText(StringFormatUtil.moneyFormat2point(data.balance));
                        // Example: cash 30 against a minimum of 50 keeps the gray background and
                        // the lock, while cash of 50 or more switches to the active background and
                        // unlocks the button.
                        if (data.cash < data.amounts.get(0)) {
                            get_money_friend_btn.setBackgroundResource(R.drawable.ti_xian_gray_bg);
                        } else {
                            get_money_friend_btn.setBackgroundResource(R.drawable.open_tao_password_dialog_savebtn_bg);
                            isClickApply = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
