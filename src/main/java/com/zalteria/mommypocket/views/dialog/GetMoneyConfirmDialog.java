/*
 * Builds one centred text block from the amounts passed in, with cancel and confirm buttons below
 * it, all in onCreate. The listener is set separately with setConfirmClickListener and only
 * confirm calls it, after the dialog has closed. Without a listener, confirm just closes the
 * dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.mommypocket.R;

/**
 * Confirms a withdrawal: the chosen amount, plus the cash coupon and the red packet when there
 * are any. Confirm goes to the listener; cancel only closes.
 */
public class GetMoneyConfirmDialog extends android.app.Dialog {

    public interface ConfirmClickListener {
        void confirmClick();
    }

    private Activity context;
    private int money;
    private int couponAmount;
    private boolean isFriend;
    /**
     * A double, unlike the whole-yuan ints, and formatted through
     * StringFormatUtil.moneyFormat2point when shown.
     */
    private double hongbaoAmount;
    private ConfirmClickListener confirmClickListener;

    public GetMoneyConfirmDialog(Activity context, int money, int couponAmount, boolean isFriend, double hongbaoAmount) {
        super(context, R.style.dialog);
        this.context = context;
        this.money = money;
        this.couponAmount = couponAmount;
        this.isFriend = isFriend;
        this.hongbaoAmount = hongbaoAmount;
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        // isFriend changes only the first line's wording, to a withdrawal for a friend. For
        // example, money 50, coupon 5 and red packet 0 give the 50-yuan withdrawal line and a
        // 5-yuan coupon line, with no red-packet line.
        StringBuilder text = new StringBuilder(isFriend ? "确认为好友提现" : "确认提现").append(money).append("元");
        // A zero or negative amount adds no line.
        if (couponAmount > 0) {
            text.append("\n使用现金券").append(couponAmount).append("元");
        }
        if (hongbaoAmount > 0) {
            text.append("\n红包").append(StringFormatUtil.moneyFormat2point(hongbaoAmount)).append("元");
        }
        TextView content = new TextView(context);
        content.setText(text);
        content.setTextSize(16);
        content.setTextColor(Color.parseColor("#333333"));
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, 0, 0, padding);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button("取消", "#999999");
        TextView confirm = button("确认", "#FF4C61");
        // Equal weights split the row in half; the buttons are 40dp tall, twice the 20dp padding.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the callback runs, so a null listener leaves confirm acting like
                // cancel.
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.confirmClick();
                }
            }
        });
    }

    private TextView button(String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
