/*
 * A bottom sheet lists four fixed problem texts and a cancel row. A tap on a problem sends that
 * text with markId through the mark rest source, and the dialog stays open until the answer
 * arrives on the data bus as a QuestionRespone. questionResponse then shows a toast and closes the
 * dialog only on code 200. The dialog registers with the bus in onCreate and unregisters in
 * dismiss, so it listens only while it is open.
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

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * Problem report on a mark's page: the user picks what is wrong and it is sent for the mark.
 */
public class QuestionDialog extends android.app.Dialog {
    /**
     * Each string is both the label on a row and the payload sent, so changing the wording changes
     * what the server receives.
     */
    private static final String[] QUESTIONS = {"内容无法打开", "内容显示不全", "图片无法显示", "内容有误"};

    private Activity context;
    private String markId;

    public QuestionDialog(Activity context, String markId) {
        super(context, R.style.dialog);
        this.context = context;
        this.markId = markId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in the constructor, so that the matching unregister in
        // dismiss follows a show.
        BusProvider.getDataBusInstance().register(this);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The loop variable is final, so each listener sends its own row's text.
        for (final String question : QUESTIONS) {
            TextView item = item(root, question, height);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is disabled after a tap: each tap sends another request, and the
                    // dialog stays open waiting for the bus reply.
                    DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).submitQuestion(markId, question);
                }
            });
        }
        item(root, "取消", height).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Subscribe
    public void questionResponse(MarkRestResponse.QuestionRespone response) {
        // Any code other than 200 shows the failure toast and leaves the sheet open, so the user
        // can pick again.
        ToastFactory.showNormalToast(response.code == 200 ? "感谢反馈" : "提交失败，请稍后再试");
        if (response.code == 200) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Closes the window first, then stops listening, so any later reply is no longer delivered
        // to this dialog.
        super.dismiss();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Adds a full-width row of the given height and returns it, so the caller can attach its own
     * click listener.
     */
    private TextView item(LinearLayout root, String text, int height) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return item;
    }
}
