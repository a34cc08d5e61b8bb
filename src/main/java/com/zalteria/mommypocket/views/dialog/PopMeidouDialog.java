/*
 * Builds the notice's view in code: a centered card of translucent black holding a white title and
 * an HTML-rendered description, both taken from the MessageDTO given to the constructor. onCreate
 * does all the work when the dialog is first shown: it lays out the views, reports the id through
 * the popup rest source, and posts a delayed dismiss. The message is read only in onCreate, so it
 * must be non-null by the time show() is called, or reading its title throws.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseDialog;

/**
 * Reward notice for beans (美豆) earned by reading: the message's title and its HTML text. It
 * closes itself after 3000 ms or on a tap. A message with an id is reported as shown, so that it
 * does not come again.
 */
public class PopMeidouDialog extends BaseDialog {
    private MessageDTO messageDTO;
    TextView pop_meidou_title_tv;
    TextView pop_meidou_disc_tv;

    public PopMeidouDialog(Context context, MessageDTO messageDTO) {
        super(context, R.style.pop_mini_dialog);
        this.messageDTO = messageDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels; at a density of 2.0 this gives 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // ARGB colour: alpha 0xCC (204 of 255, about 80% opaque) over black.
        root.setBackgroundColor(Color.parseColor("#CC000000"));
        root.setPadding(padding, padding, padding, padding);
        pop_meidou_title_tv = new TextView(context);
        pop_meidou_title_tv.setTextColor(Color.WHITE);
        pop_meidou_title_tv.setTextSize(16);
        pop_meidou_title_tv.setText(messageDTO.title);
        root.addView(pop_meidou_title_tv);
        pop_meidou_disc_tv = new TextView(context);
        pop_meidou_disc_tv.setTextColor(Color.WHITE);
        pop_meidou_disc_tv.setTextSize(13);
        // A null or empty description leaves the second line blank and never reaches
        // Html.fromHtml.
        if (!TextUtils.isEmpty(messageDTO.disc)) {
            pop_meidou_disc_tv.setText(Html.fromHtml(messageDTO.disc));
        }
        root.addView(pop_meidou_disc_tv);
        setContentView(root);
        getWindow().setGravity(Gravity.CENTER);
        // A tap outside the card closes it before the timer fires.
        setCanceledOnTouchOutside(true);
        // Only a non-empty id is reported; null or "" skips the call, and the dialog still shows.
        if (!TextUtils.isEmpty(messageDTO.id)) {
            DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(messageDTO.id);
        }
        // The timer is posted on the root view; the isShowing check keeps it from dismissing again
        // when the user has already closed the dialog.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 3000);
    }
}
