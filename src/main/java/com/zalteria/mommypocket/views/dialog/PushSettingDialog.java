/*
 * Decides whether to offer the notification prompt and builds the prompt itself. The static
 * showPushSetting is the gate a caller checks before constructing and showing the dialog, and it
 * records the day as a side effect whenever it returns true. The dialog shows a title, a message
 * chosen by type and two equal-width buttons. "去开启" calls PackageInfoUtil.requestNotification and
 * then dismisses; "以后再说" only dismisses.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseDialog;

import java.util.Date;

/**
 * Asks the user to turn on the app's notifications and opens the system page for them. Type 1
 * speaks of rebate and withdrawal notices, type 0 of news in general.
 */
public class PushSettingDialog extends BaseDialog {
    /**
     * 1 selects the rebate and withdrawal text; any other value selects the general one.
     */
    private int type;

    public PushSettingDialog(Context context, boolean forMoney) {
        // true maps to type 1, false to type 0.
        this(context, forMoney ? 1 : 0);
    }

    public PushSettingDialog(Context context, int type) {
        super(context, R.style.dialog);
        this.type = type;
    }

    /**
     * True while notifications are off and the dialog has not been offered today; the day is
     * recorded, so the main screen offers it once a day at most.
     */
    public static boolean showPushSetting(Activity activity) {
        // With notifications already on it returns false and leaves the stored day alone, so a
        // later day with them off can still offer the prompt.
        if (PackageInfoUtil.isNotificationEnabled(activity)) {
            return false;
        }
        // Days are compared as strings formatted with DateUtil.ymdFormat, so the offer resets
        // whenever that formatted date changes.
        String today = DateUtil.toCurrentDate(new Date(), DateUtil.ymdFormat);
        if (today.equals(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "push_setting_dialog_day"))) {
            return false;
        }
        // The day is saved before returning true, so calling this counts as an offer even if the
        // caller then shows nothing; a second call on the same day returns false.
        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "push_setting_dialog_day", today);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 20 dp on the top and sides, half of that (10 dp) at the bottom.
        root.setPadding(padding, padding, padding, padding / 2);
        TextView title = new TextView(context);
        title.setText("开启消息通知");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = new TextView(context);
        content.setText(type == 1 ? "开启通知，返现到账、提现进度第一时间告诉你" : "开启通知，不错过每日好物和优惠消息");
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "以后再说", "#999999");
        TextView open = button(context, "去开启", "#FF4C61");
        // Width 0 with weight 1 for each button splits the row in half; each is padding * 2 tall,
        // which is 40 dp.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        buttons.addView(open, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The final context captured above lets this listener open the system page after the
        // dialog's views are built.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageInfoUtil.requestNotification(context);
                dismiss();
            }
        });
    }

    /**
     * Sets only the text and its look; the caller adds the layout params and the click listener.
     */
    private TextView button(Context context, String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
