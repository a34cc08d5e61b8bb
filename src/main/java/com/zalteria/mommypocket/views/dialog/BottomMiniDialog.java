/*
 * Builds a one-row bar in code (an image, a line of text and a button) and places it near the
 * bottom of the screen over the activity it is given. The stats number passed in is reported as an
 * impression when the window is first built and as a click when the button is tapped, through the
 * reporting methods of BaseDialog. Tapping the button reports the click, opens UserLoginActivity
 * and then closes the bar.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;

/**
 * Small bar at the bottom of the main screen that asks a logged-out user to log in: an image, a
 * line of text and a button that opens the login screen. Touches outside it pass to the screen.
 */
public class BottomMiniDialog extends BaseDialog {
    /**
     * Kept so the click can start UserLoginActivity from it, and so its display density can size
     * the layout.
     */
    private Activity context;
    private String content;
    private String btnText;
    private int imageRes;
    /**
     * The dialog's number in the impression and click stats.
     */
    private int dialogType;

    public BottomMiniDialog(Activity context, String content, String btnText, int imageRes, int dialogType) {
        super(context, R.style.pop_mini_dialog);
        this.context = context;
        this.content = content;
        this.btnText = btnText;
        this.imageRes = imageRes;
        this.dialogType = dialogType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 10dp in pixels, and the image size and all spacing derive from it. At density 3 it is
        // 30px, so the image, at four times this, is 120px square (40dp).
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        root.addView(image, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        TextView contentTv = new TextView(context);
        contentTv.setText(content);
        contentTv.setTextSize(14);
        contentTv.setTextColor(Color.parseColor("#333333"));
        contentTv.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 lets the text take whatever width the image and the button leave.
        root.addView(contentTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView button = new TextView(context);
        button.setText(btnText);
        button.setTextSize(14);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#FF4C61"));
        button.setPadding(padding, padding / 2, padding, padding / 2);
        root.addView(button);
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With bottom gravity, y lifts the window that far up from the screen's bottom edge: 60dp,
        // which is 120px at density 2.
        lp.y = (int) (60 * context.getResources().getDisplayMetrics().density);
        window.setAttributes(lp);
        // Touches outside the bar reach the windows behind it, and because cancel-on-outside is
        // off the bar stays open through them.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        setCanceledOnTouchOutside(false);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDialogClickStat(dialogType);
                context.startActivity(new Intent(context, UserLoginActivity.class));
                dismiss();
            }
        });
        // Reported in onCreate, which runs on the first show of this instance, so later show calls
        // on the same instance report no new impression.
        uploadDialogImpressionStat(dialogType);
    }
}
