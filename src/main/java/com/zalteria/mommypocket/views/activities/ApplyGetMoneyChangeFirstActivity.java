/*
 * Extends the Alipay binding page. The extra option shown here reveals a hidden text row, and
 * tapping it opens ApplyGetMoneyOtherActivity with the same four withdrawal extras the parent read
 * from its intent. Every other click falls through to the parent. Binding, refreshing user info
 * and closing the flow all run in the parent's handlers, re-declared here so the bus registers
 * them.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.mommypocket.R;
import com.squareup.otto.Subscribe;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * 第一次提现时绑定支付宝：同绑定支付宝页，另有“没有支付宝”，转到其他提现方式（微信）。
 */
public class ApplyGetMoneyChangeFirstActivity extends ApplyGetMoneyChangeZFBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, which sets the content view.
        TextView noZhifubaoTv = (TextView) findViewById(R.id.apply_get_money_zfb_no_zhifubao_tv);
        noZhifubaoTv.setText("没有支付宝？使用其他提现方式");
        noZhifubaoTv.setVisibility(View.VISIBLE);
        // The listener is this page, so the click reaches the overridden onClick above the
        // parent's.
        noZhifubaoTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_get_money_zfb_no_zhifubao_tv) {
            // This page stays open behind the other withdrawal screen.
            Intent intent = new Intent(this, ApplyGetMoneyOtherActivity.class);
            intent.putExtra("money", money);
            intent.putExtra("couponId", couponId);
            intent.putExtra("hongbaoId", hongbaoId);
            intent.putExtra("isFriend", isFriend);
            startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    // Otto registers only the @Subscribe methods that this class itself declares: the parent's are declared again here.
    @Subscribe
    @Override
    public void bindResponse(PayRestResponse.BindResponse bindResponse) {
        super.bindResponse(bindResponse);
    }

    @Subscribe
    @Override
    public void updateUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        super.updateUserInfo(getInfoResponse);
    }

    @Subscribe
    @Override
    public void closeApplyGetMoneyPage(MainViewResponse.CloseApplyGetMoneyAllPageResponse response) {
        super.closeApplyGetMoneyPage(response);
    }
}
