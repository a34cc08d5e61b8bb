/*
 * Edits the four money amounts of a share-poster info object and posts the edited object on the UI
 * bus, then closes. The fields start from the passed "infoDTO", formatted by moneyFormat. On save,
 * each field is parsed back, and only these four amounts are written, so the object's other fields
 * go out as they came.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * 修改晒一晒海报上的金额（省了、返现、已提现、优惠）：保存后海报页换上新的数字，二维码不变。
 */
public class EditMoneyActivity extends BaseActivity implements View.OnClickListener {

    EditText shengLeEt;
    EditText fanXianEt;
    EditText tiXianEt;
    EditText youHuiEt;
    ShaiYiShaiInfoDTO infoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_money);
        ((TextView) findViewById(R.id.common_title_tv)).setText("修改金额");
        shengLeEt = (EditText) findViewById(R.id.edit_money_sheng_le_et);
        fanXianEt = (EditText) findViewById(R.id.edit_money_fan_xian_et);
        tiXianEt = (EditText) findViewById(R.id.edit_money_ti_xian_et);
        youHuiEt = (EditText) findViewById(R.id.edit_money_you_hui_et);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.edit_money_save_tv).setOnClickListener(this);
        // The poster page sends null while its info has not arrived yet.
        infoDTO = (ShaiYiShaiInfoDTO) getIntent().getSerializableExtra("infoDTO");
        if (infoDTO == null) {
            // With a fresh object, save still posts a whole object, and its other fields keep
            // their defaults.
            infoDTO = new ShaiYiShaiInfoDTO();
        }
        shengLeEt.setText(StringFormatUtil.moneyFormat(infoDTO.shengle));
        fanXianEt.setText(StringFormatUtil.moneyFormat(infoDTO.fanxian));
        tiXianEt.setText(StringFormatUtil.moneyFormat(infoDTO.tixian));
        youHuiEt.setText(StringFormatUtil.moneyFormat(infoDTO.youhui));
    }

    /**
     * Blank or non-numeric text becomes 0 instead of failing, so "" and "abc" both give 0.0, while
     * " 12.5 " is trimmed and gives 12.5.
     */
    private double valueOf(EditText editText) {
        String text = editText.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.edit_money_save_tv:
                // All four amounts are overwritten on save, so clearing a field sets that amount
                // to 0.
                infoDTO.shengle = valueOf(shengLeEt);
                infoDTO.fanxian = valueOf(fanXianEt);
                infoDTO.tixian = valueOf(tiXianEt);
                infoDTO.youhui = valueOf(youHuiEt);
                // The edited object is wrapped in an EditMoneyResponse and posted before the
                // screen closes. Nothing is stored here.
                BusProvider.getUiBusInstance().post(new MainViewResponse.EditMoneyResponse(infoDTO));
                finish();
                break;
        }
    }
}
