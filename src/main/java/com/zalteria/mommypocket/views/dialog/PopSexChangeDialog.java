package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * Tells that the lists now follow the chosen sex (0 mother, 1 father, else neither). It closes
 * itself after 4000 ms, as PopAgeChangeDialog does.
 */
public class PopSexChangeDialog extends BaseDialog {

    private Context context;
    private short sex;
    private boolean showMask;
    TextView sex_change_img_tv;

    /**
     * @param showMask true when it follows the first choice of sex and role: the main screen
     *                 also shows its mask, as for PopAgeChangeDialog
     */
    public PopSexChangeDialog(Context context, short sex, boolean showMask) {
        super(context, R.style.pop_sex_change_dialog);
        this.context = context;
        this.sex = sex;
        this.showMask = showMask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sex_change_img_tv = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        sex_change_img_tv.setPadding(padding, padding, padding, padding);
        sex_change_img_tv.setBackgroundColor(Color.WHITE);
        sex_change_img_tv.setTextSize(16);
        sex_change_img_tv.setGravity(Gravity.CENTER);
        String role = sex == 0 ? "宝妈" : sex == 1 ? "宝爸" : "新";
        sex_change_img_tv.setText(Html.fromHtml("正在切换为<strong><font color=\"#FF4C61\">" + role + "</font></strong>推荐"));
        setContentView(sex_change_img_tv);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        if (showMask) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowSexChangeMaskResponse());
        }
        sex_change_img_tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 4000);
    }
}
