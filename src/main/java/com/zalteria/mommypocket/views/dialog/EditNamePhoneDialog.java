/*
 * Shows three prefilled text fields and a confirm button in a white column. Confirm trims the
 * entries and refuses to continue while any of them is empty. It then reads the WeChat open id
 * from the logged-in user's stored JSON and passes it, with the amount, coupon id, entries and
 * friend flag, to the goods rest source's withdrawCash, and closes. The constructor only keeps the
 * values; the views are built in onCreate, on first show.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * The real name, ID card number and phone that a WeChat withdrawal needs, filled in with what
 * is known; confirm sends the withdrawal to the bound WeChat account with them.
 */
public class EditNamePhoneDialog extends android.app.Dialog {
    private int money;
    private String couponId;
    private String name;
    private String idCardNum;
    private String phone;
    /**
     * Passed through to withdrawCash unchanged.
     */
    private boolean isFriend;

    public EditNamePhoneDialog(Context context, int money, String couponId, String name, String idCardNum, String phone, boolean isFriend) {
        super(context, R.style.open_tao_password_dialog);
        this.money = money;
        this.couponId = couponId;
        this.name = name;
        this.idCardNum = idCardNum;
        this.phone = phone;
        this.isFriend = isFriend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        // The order of these calls is the fields' top-to-bottom order, because field adds each one
        // to root.
        final EditText nameEt = field(root, "真实姓名", name);
        final EditText idCardEt = field(root, "身份证号", idCardNum);
        final EditText phoneEt = field(root, "手机号", phone);
        TextView confirm = new TextView(context);
        confirm.setText("确认提现");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.parseColor("#FF4C61"));
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, padding, 0, 0);
        root.addView(confirm);
        setContentView(root);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = nameEt.getText().toString().trim();
                String idCard = idCardEt.getText().toString().trim();
                String phoneNum = phoneEt.getText().toString().trim();
                // Input of only spaces counts as empty after trim. The dialog then stays open and
                // shows a toast asking for complete details.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(phoneNum)) {
                    ToastFactory.showNormalToast("请填写完整信息");
                    return;
                }
                // The open id is stored in the user record as a JSON string and is parsed into
                // UserWeixinOpenIdDO on every confirm.
                UserDTO.UserWeixinOpenIdDO weixin = new Gson().fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).withdrawCash(weixin.weixin_open_id, money,
                        couponId, userName, idCard, phoneNum, isFriend, null);
                // Closes right after withdrawCash is called; this dialog does not handle the
                // outcome of that call.
                dismiss();
            }
        });
    }

    /**
     * Prefills the field with value; the hint appears only while the text is empty.
     */
    private EditText field(LinearLayout root, String hint, String value) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setText(value);
        editText.setTextSize(15);
        root.addView(editText);
        return editText;
    }
}
