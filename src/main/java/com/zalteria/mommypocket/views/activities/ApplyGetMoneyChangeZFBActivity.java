/*
 * Binds an Alipay account. The page registers on the data bus in onCreate and unregisters in
 * onDestroy. Submit checks that both trimmed fields are filled, then calls PayRestSource.bind. A
 * successful bind sets isBound and requests the user info. When that info arrives, it is stored,
 * and the page posts the withdrawal confirmation and the close-all event. This page receives that
 * close-all event itself, so it finishes too. With no money extra, the page only binds.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * 绑定或更换提现的支付宝账号：绑定成功后取回用户信息存入本地，再请提现页用新的支付宝确认提现，
 * 并关掉提现流程里的其他页（同微信提现页）。
 */
public class ApplyGetMoneyChangeZFBActivity extends BaseActivity implements View.OnClickListener {

    EditText accountEt;
    EditText nameEt;
    /**
     * Kept for the getInfo call made after a successful bind.
     */
    UserRestSource userRestSource;
    /**
     * Copied from the starting intent and handed on to the other way of withdrawing.
     */
    int money;
    String couponId;
    String hongbaoId;
    boolean isFriend;
    /**
     * Set only by a successful bind. The bus delivers every GetInfoResponse, including ones other
     * screens asked for, so without this flag those responses would close the flow before anything
     * was bound.
     */
    private boolean isBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request can be sent, so no reply is missed. Registration lasts
        // until onDestroy.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money_change_zfb);
        // Defaults to 0 when the extra is missing, which makes the page bind-only.
        money = getIntent().getIntExtra("money", 0);
        couponId = getIntent().getStringExtra("couponId");
        hongbaoId = getIntent().getStringExtra("hongbaoId");
        isFriend = getIntent().getBooleanExtra("isFriend", false);
        // From 个人资料 › 提现账户 no money is handed in: the page only binds the account.
        ((TextView) findViewById(R.id.common_title_tv)).setText(money > 0 ? "提现" + money + "元到支付宝" : "绑定支付宝");
        // In bind-only mode the submit button is also relabeled.
        if (money <= 0)
            ((TextView) findViewById(R.id.apply_get_money_zfb_submit_tv)).setText(R.string.layout_label_bind);
        accountEt = (EditText) findViewById(R.id.apply_get_money_zfb_account_et);
        nameEt = (EditText) findViewById(R.id.apply_get_money_zfb_name_et);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.apply_get_money_zfb_submit_tv).setOnClickListener(this);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.apply_get_money_zfb_submit_tv:
                String account = accountEt.getText().toString().trim();
                String name = nameEt.getText().toString().trim();
                // Both fields are required after trimming; an empty one shows a toast and sends
                // nothing.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
                    ToastFactory.showNormalToast("请填写支付宝账号和真实姓名");
                    return;
                }
                DataCenter.getPayRestSource(ZalteriaApplication.getContext()).bind(account, name);
                break;
        }
    }

    @Subscribe
    public void bindResponse(PayRestResponse.BindResponse bindResponse) {
        // Success needs code 200 and non-empty data. On failure, the server's message is toasted
        // if there is one; a failure without a message shows nothing.
        if (bindResponse.code == 200 && !TextUtils.isEmpty(bindResponse.data)) {
            ToastFactory.showNormalToast("绑定成功");
            isBound = true;
            // Fetches the user again so that the local copy includes the newly bound account.
            userRestSource.getInfo();
        } else if (!TextUtils.isEmpty(bindResponse.message)) {
            ToastFactory.showNormalToast(bindResponse.message);
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        // A non-200 reply leaves the page open with isBound still true, so the next successful
        // info reply completes the flow.
        if (isBound && getInfoResponse.code == 200) {
            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(getInfoResponse.data);
            // The withdrawal screen confirms with the newly bound Alipay account.
            BusProvider.getDataBusInstance().post(new MainViewResponse.ApplyGetMoneyResponse(false, true));
            // This page subscribes to the event as well, so it finishes through
            // closeApplyGetMoneyPage along with the rest of the flow.
            BusProvider.getDataBusInstance().post(new MainViewResponse.CloseApplyGetMoneyAllPageResponse());
        }
    }

    @Subscribe
    public void closeApplyGetMoneyPage(MainViewResponse.CloseApplyGetMoneyAllPageResponse response) {
        // Finishes on any close-all event, including one posted by another page of the withdrawal
        // flow.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscriptions stay live until the page is destroyed.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
