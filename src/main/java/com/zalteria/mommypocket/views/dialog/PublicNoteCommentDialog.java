/*
 * Shows a note's comment and its last update time in a full-width dialog placed at the top left of
 * the screen. The constructor only stores the time and the text. onCreate inflates the layout,
 * binds the two text views and configures the window, and initView then writes the stored values
 * into the views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.mommypocket.R;

/**
 * 备注弹框
 */
public class PublicNoteCommentDialog extends Dialog {

    private View conentView;
    @Bind(R.id.popup_note_comment_time_tv)
    TextView popup_note_comment_time_tv;
    @Bind(R.id.popup_note_comment_tv)
    TextView popup_note_comment_tv;


    private Activity activity;
    private long updateTime;
    private String comment;

    public PublicNoteCommentDialog(Activity context, long updateTime, String comment) {
        super(context, R.style.note_comment_dialog);
        this.activity = context;
        this.updateTime = updateTime;
        this.comment = comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root layout params from the layout file, so the
        // size comes from the window attributes set below.
        conentView = inflater.inflate(R.layout.dialog_public_note_comment, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.noteCommentAnimation);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //设置高度
        window.setGravity(Gravity.TOP|Gravity.START);
        // Writes the full-width, wrap-height size back to the window together with the top-start
        // gravity.
        window.setAttributes(lp);
        // 设置参数
        initView();
    }

    public void initView() {
        // update time
        popup_note_comment_time_tv.setText(DateUtil.markNoteDetailedTime(updateTime));
        // comment
        popup_note_comment_tv.setText(comment);
        // The scrolling movement method lets a comment longer than the visible lines scroll inside
        // its text view.
        popup_note_comment_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }




}
