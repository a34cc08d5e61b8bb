/*
 * Shows a submitted withdrawal. It reads the "price", "amount" and "bag" extras, each defaulting
 * to 0, and builds a tip line that includes the coupon part and the red-packet part only when each
 * is above zero.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 提现申请已提交：提现金额，以及用上的现金券和红包。
 */
public class ApplyGetMoneySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_get_money_success);
        ((TextView) findViewById(R.id.common_title_tv)).setText("提现申请已提交");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int price = getIntent().getIntExtra("price", 0);
        int amount = getIntent().getIntExtra("amount", 0);
        // A double, so it prints as Java formats it: 1.5 shows "1.5", and 2 shows "2.0".
        double bag = getIntent().getDoubleExtra("bag", 0);
        ((TextView) findViewById(R.id.apply_get_money_success_price_tv)).setText("提现" + price + "元");
        // Stays empty when both extras are zero, leaving the tip view blank.
        String tip = "";
        if (amount > 0) {
            tip += "现金券 +" + amount + "元  ";
        }
        if (bag > 0) {
            tip += "提现红包 +" + bag + "元";
        }
        ((TextView) findViewById(R.id.apply_get_money_success_tip_tv)).setText(tip);
    }
}
