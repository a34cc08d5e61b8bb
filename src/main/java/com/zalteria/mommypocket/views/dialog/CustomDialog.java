/*
 * Confirmation dialog whose layout the caller chooses and whose texts are set through the show
 * overloads. A submit click runs the optional OnButtonClickListener and then dismisses; a cancel
 * click only dismisses. onCreate turns off closing on outside taps.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CustomDialog extends Dialog {

    //确定
    TextView dialog_submit_tv;

    //取消
    TextView dialog_cancel_tv;

    TextView dialog_title_tv;

    TextView dialog_message_tv;

    private Context context;
    /**
     * Layout resource passed to setContentView. It must contain the submit, title and message ids,
     * plus the cancel id if the four-argument show is used.
     */
    private int layoutId;
    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onClick();
    }

    public CustomDialog(Context context, int layoutId) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Package-private so the view binder in this package can call it.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_submit_tv:
                if (onButtonClickListener != null)
                    onButtonClickListener.onClick();
                this.dismiss();
                break;
            case R.id.dialog_cancel_tv:
                this.dismiss();
                break;
        }
    }

    public void show(String message) {
        // super.show() must come first, because the first show runs onCreate, which binds the text
        // views. Setting text before that would hit null fields.
        super.show();
        dialog_message_tv.setText(message);
    }

    public void show(String title, String message) {
        super.show();
        dialog_title_tv.setText(title);
        dialog_message_tv.setText(message);
    }

    public void show(String title, String message, String submitText) {
        super.show();
        dialog_title_tv.setText(title);
        dialog_message_tv.setText(message);
        dialog_submit_tv.setText(submitText);
    }

    /**
     * Needs a layout that includes dialog_cancel_tv, because that view is optional when binding.
     */
    public void show(String title, String message, String cancelText, String submitText) {
        super.show();
        dialog_title_tv.setText(title);
        dialog_message_tv.setText(message);
        dialog_cancel_tv.setText(cancelText);
        dialog_submit_tv.setText(submitText);
    }

    public void setOnClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
