/*
 * Lays out a centred message above a row of two equal buttons, cancel on the left and confirm on
 * the right, all in code. The dialog shows itself at the end of its constructor, so creating it is
 * enough to put it on screen. The listener may be null, and a button then only closes the dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.R;

/**
 * A question with a confirm and a cancel button; it shows itself when created, and each button
 * closes it and calls the listener.
 */
public class CancleConfirmDialog extends android.app.Dialog {

    public interface ClickListener {
        void confirm();

        void cancel();
    }

    public CancleConfirmDialog(Context context, String message, String confirmText, String cancelText, final ClickListener clickListener) {
        super(context, R.style.dialog);
        // 20dp in pixels. The buttons are twice this tall (40dp), and weight 1 gives each half of
        // the row.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        TextView messageTv = new TextView(context);
        messageTv.setText(message);
        messageTv.setTextSize(16);
        messageTv.setTextColor(Color.parseColor("#333333"));
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setPadding(0, 0, 0, padding);
        root.addView(messageTv);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancelTv = button(context, cancelText, "#999999");
        TextView confirmTv = button(context, confirmText, "#FF4C61");
        buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        root.addView(buttons);
        setContentView(root);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the dialog is already closing when the
                // callback starts.
                dismiss();
                if (clickListener != null) clickListener.cancel();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) clickListener.confirm();
            }
        });
        // Called last, after every view and listener is in place.
        show();
    }

    /**
     * Shared look of both buttons; only the text and the colour differ.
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
