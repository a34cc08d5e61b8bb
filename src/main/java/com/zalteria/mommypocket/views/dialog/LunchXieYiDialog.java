/*
 * Builds a title, the agreement text and a row with decline and accept buttons, all in code in
 * onCreate. The agreement text carries two tappable spans, and each one starts SimpleHtmlActivity
 * with the document's address in the "url" extra, while the dialog stays open beneath it. Neither
 * button closes the dialog. Each only reports the choice to the listener set through
 * setOnBtnClickListener, which decides what happens next.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.constants.Constants;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;

/**
 * The consent dialog of the first launch: the user agreement and the privacy policy, with a
 * decline and an accept button. It cannot be cancelled; each button goes to the listener.
 */
public class LunchXieYiDialog extends android.app.Dialog {

    public interface OnBtnClickListener {
        void onBtnClick(boolean isYes);
    }

    /**
     * An Activity, so the links can start SimpleHtmlActivity from it directly.
     */
    private Activity context;
    private OnBtnClickListener onBtnClickListener;
    TextView lunch_xie_yi_no_tv;
    TextView lunch_xie_yi_yes_tv;

    public LunchXieYiDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor a tap outside closes it, so the only way to go on is through
        // one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("用户协议和隐私政策");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(context);
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setPadding(0, padding / 2, 0, padding);
        content.setText(agreementText());
        // Needed for the ClickableSpans to receive taps; without it the links would act as plain
        // text.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        lunch_xie_yi_no_tv = button("不同意", "#999999");
        lunch_xie_yi_yes_tv = button("同意", "#FF4C61");
        buttons.addView(lunch_xie_yi_no_tv, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        buttons.addView(lunch_xie_yi_yes_tv, new LinearLayout.LayoutParams(0, padding * 2, 1f));
        root.addView(buttons);
        setContentView(root);

        lunch_xie_yi_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing at all, because the dialog is not
                // dismissed here.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick(false);
                }
            }
        });
        lunch_xie_yi_yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick(true);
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

    /**
     * The two document names open their pages in SimpleHtmlActivity.
     */
    private CharSequence agreementText() {
        // This prefix is 20 characters long. The user-agreement link therefore covers 20 to 26,
        // "和" sits at 26 and the privacy link covers 27 to 33.
        SpannableStringBuilder builder = new SpannableStringBuilder("欢迎使用美物清单！我们依据相关法律制定了");
        appendLink(builder, "《用户协议》", Constants.APP_USER_CONTRACT);
        builder.append("和");
        appendLink(builder, "《隐私政策》", Constants.APP_PRIVACY);
        builder.append("，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述条款。");
        return builder;
    }

    /**
     * start is the length before the append, so the span covers exactly the text appended here.
     */
    private void appendLink(SpannableStringBuilder builder, String text, final String url) {
        int start = builder.length();
        builder.append(text);
        // The span is exclusive at both ends, so text appended later, such as "和", does not become
        // part of the link.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, SimpleHtmlActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
