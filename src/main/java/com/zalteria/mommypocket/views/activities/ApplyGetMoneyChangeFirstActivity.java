package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.mommypocket.R;

/**
 * 第一次提现时绑定支付宝：同绑定支付宝页，另有“没有支付宝”，转到其他提现方式（微信）。
 */
public class ApplyGetMoneyChangeFirstActivity extends ApplyGetMoneyChangeZFBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView noZhifubaoTv = (TextView) findViewById(R.id.apply_get_money_zfb_no_zhifubao_tv);
        noZhifubaoTv.setText("没有支付宝？使用其他提现方式");
        noZhifubaoTv.setVisibility(View.VISIBLE);
        noZhifubaoTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_get_money_zfb_no_zhifubao_tv) {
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
}
