/*
 * Each call to show builds a new bottom-aligned Dialog holding an EditText and a send label, so
 * editText and dialog always refer to the latest box. The per-instance sent flag and the static
 * draft work together: send sets sent before dismissing, and the dismiss handler then either
 * clears the draft or saves the box's text. Because the draft is static, every instance shares it,
 * so text left unsent in one screen's box reappears in another's.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * The comment box at the bottom of the screen. show(hint, commentId, userId) opens it for a new
 * comment (empty ids) or for a reply to commentId by userId. Sending hands the text to the
 * listeners; text left unsent is kept in commentContent and comes back the next time the box
 * opens, until the page clears it.
 */
public class LeaveMsgPop {

    /**
     * A comment is reported to onOkClick(content, commentId, userId), or, by the screens that also
     * send the page, to onCommentOkClick(content, pageName, userId, commentId).
     */
    public static abstract class OnOkClickListener {
        /**
         * Both methods are empty, so a subclass overrides only the one it needs; send calls both
         * on the same listener.
         */
        public void onOkClick(String content, String commentId, String userId) {
        }

        /**
         * send passes the userId given to show as atUser and the commentId as replyCommentId.
         */
        public void onCommentOkClick(String content, String pageName, String atUser, String replyCommentId) {
        }
    }

    public interface OnCommentOkClickListener {
        void onCommentOkClick(boolean isReply, String commentContent, String replyCommentId, String replayUserId, String replyUserName);
    }

    public interface OnDeleteImageClickListener {
        void deleteImageListener();
    }

    /**
     * The unsent text of the last box closed.
     */
    public static String commentContent;

    /**
     * Must be set, by the constructor or directly, before show, which reads its resources and
     * builds views with it; the no-argument constructor leaves it null.
     */
    public Context context;
    public JSONObject pageParams;
    /**
     * Handed to OnOkClickListener.onCommentOkClick as it is, so it is null if never set.
     */
    public String pageName;

    private OnOkClickListener onOkClickListener;
    private OnCommentOkClickListener onCommentOkClickListener;
    private OnDeleteImageClickListener deleteImageClickListener;
    private Dialog dialog;
    private EditText editText;
    /**
     * show sets it to false each time, and only a non-empty send sets it to true; the dismiss
     * handler reads it to choose between clearing and saving the draft.
     */
    private boolean sent;

    public LeaveMsgPop() {
    }

    public LeaveMsgPop(Context context) {
        this.context = context;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnCommentOkClickListener(OnCommentOkClickListener onCommentOkClickListener) {
        this.onCommentOkClickListener = onCommentOkClickListener;
    }

    public void setDeleteImageClickListener(OnDeleteImageClickListener deleteImageClickListener) {
        this.deleteImageClickListener = deleteImageClickListener;
    }

    public void show(final String hint, final String commentId, final String userId) {
        sent = false;
        float density = context.getResources().getDisplayMetrics().density;
        // Ten density-independent pixels in pixels; at density 3.0 this is 30 px, used for the box
        // padding and for the send label's left, top and bottom padding.
        int padding = (int) (10 * density);
        LinearLayout box = new LinearLayout(context);
        box.setBackgroundColor(Color.WHITE);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        editText = new EditText(context);
        // A null or empty hint falls back to the default prompt.
        editText.setHint(TextUtils.isEmpty(hint) ? "说点什么吧..." : hint);
        editText.setTextSize(14);
        editText.setMaxLines(4);
        // Restores the draft with the cursor at its end; a 12-character draft puts the selection
        // at 12.
        if (!TextUtils.isEmpty(commentContent)) {
            editText.setText(commentContent);
            editText.setSelection(commentContent.length());
        }
        // A width of 0 with weight 1 lets the text field take all the width the send label leaves.
        box.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(15);
        send.setTextColor(Color.parseColor("#FF4C61"));
        send.setPadding(padding, padding, 0, padding);
        box.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint and ids of this show are captured, so the send belongs to the box that
                // was opened.
                send(hint, commentId, userId);
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs on every dismissal, including the one send triggers. Since sent is set
                // first, a sent comment clears the draft, while a box closed any other way saves
                // its untrimmed text, even an empty string.
                commentContent = sent ? null : editText.getText().toString();
            }
        });
        Window window = dialog.getWindow();
        // With a transparent window background, only the white box shows, full width at the
        // bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Asks for the keyboard while the field has focus, so typing can start at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editText.requestFocus();
        dialog.show();
    }

    private void send(String hint, String commentId, String userId) {
        // Trimmed, so whitespace-only input counts as empty and is refused with a toast, leaving
        // the box open.
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastFactory.showNormalToast("请输入评论内容");
            return;
        }
        // Set before dismiss so that the dismiss handler sees it and clears the draft instead of
        // saving it.
        sent = true;
        dialog.dismiss();
        // Both callbacks of the abstract listener run, then the interface listener too if set;
        // either, both or neither may be registered.
        if (onOkClickListener != null) {
            onOkClickListener.onOkClick(content, commentId, userId);
            onOkClickListener.onCommentOkClick(content, pageName, userId, commentId);
        }
        if (onCommentOkClickListener != null) {
            // A reply's hint reads "回复<name>：", from which the name is taken.
            String replyUserName = null;
            // For the hint "回复ab：" the name is substring(2, 4), "ab"; a hint not of that form,
            // such as the default prompt, leaves it null.
            if (hint != null && hint.startsWith("回复") && hint.endsWith("："))
                replyUserName = hint.substring(2, hint.length() - 1);
            // isReply is true when show received a non-empty commentId; a null or empty one marks
            // a new comment.
            onCommentOkClickListener.onCommentOkClick(!TextUtils.isEmpty(commentId), content, commentId, userId, replyUserName);
        }
    }
}
