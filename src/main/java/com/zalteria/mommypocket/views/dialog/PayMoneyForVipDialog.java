/*
 * Builds the purchase sheet entirely in code rather than from a layout: a white vertical column of
 * centred text rows, placed at the bottom of the screen across its full width. The constructor
 * only stores the values. onCreate turns them into rows and wires the two payment rows to choose,
 * which closes the sheet and then reports the choice with the price as text. The listener is
 * optional and can be set at any time before a tap.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.R;

/**
 * Membership purchase sheet: the product's name, price and the date it would run to, with a choice
 * of Alipay or WeChat. It only reports the choice; VipPresenter then asks the server for an order
 * and starts the chosen payment, and membership comes from the server once the payment is done.
 */
public class PayMoneyForVipDialog extends android.app.Dialog {

    public interface OnPayMethodListener {
        /**
         * @param flag true for Alipay, false for WeChat
         */
        void ItemClick(boolean flag, String price);
    }

    private Activity context;
    private String name;
    /**
     * Whole number shown after ¥ and passed on as its decimal string, so 30 appears as ¥30 and
     * reaches the listener as "30".
     */
    private int price;
    private String expireDate;
    private OnPayMethodListener onPayMethodListener;
    /**
     * Assigned in onCreate, so both are null until the dialog is first shown.
     */
    TextView pay_vip_ali_tv;
    TextView pay_vip_weixin_tv;

    public PayMoneyForVipDialog(Activity context, String name, int price, String expireDate) {
        super(context, R.style.dialog);
        this.context = context;
        this.name = name;
        this.price = price;
        this.expireDate = expireDate;
    }

    public void setOnPayMethodListener(OnPayMethodListener onPayMethodListener) {
        this.onPayMethodListener = onPayMethodListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to whole pixels by truncation; density 2.0 gives 32 px and 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        // setTextSize with a plain number takes scaled pixels, so these sizes follow the user's
        // font setting.
        root.addView(text(name, 17, "#333333"));
        root.addView(text("¥" + price, 22, "#FF4C61"));
        // expireDate is joined as given; a null value shows as the text null.
        root.addView(text("有效期至" + expireDate, 13, "#999999"));
        pay_vip_ali_tv = text("支付宝支付", 16, "#333333");
        pay_vip_weixin_tv = text("微信支付", 16, "#333333");
        pay_vip_ali_tv.setPadding(0, padding, 0, padding);
        pay_vip_weixin_tv.setPadding(0, padding, 0, padding);
        root.addView(pay_vip_ali_tv);
        root.addView(pay_vip_weixin_tv);
        setContentView(root);

        // Window settings come after setContentView and override whatever the dialog style sets
        // for position and width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.vip_dialog_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        pay_vip_ali_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(true);
            }
        });
        pay_vip_weixin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(false);
            }
        });
    }

    /**
     * Dismisses before reporting, so the sheet is already closed when the listener starts a
     * payment; with no listener set, a tap only closes it.
     */
    private void choose(boolean ali) {
        dismiss();
        if (onPayMethodListener != null) {
            onPayMethodListener.ItemClick(ali, String.valueOf(price));
        }
    }

    /**
     * Helper for every row; parseColor throws IllegalArgumentException on a malformed colour
     * string, which the fixed strings used here never are.
     */
    private TextView text(String text, int size, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
