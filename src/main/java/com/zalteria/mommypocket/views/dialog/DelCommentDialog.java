/*
 * Builds four full-width rows, each 50dp tall, in one window anchored to the bottom, then hides
 * the rows that do not apply according to the two flags. One shared click handler closes the menu
 * and tells the rows apart by comparing the tapped view with the stored fields. The listener is
 * set after construction through setOnItemClickLicener and may stay null.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.R;

/**
 * Bottom menu on a comment: delete (own comment) or reply (another's), copy (when it has text) and
 * cancel. Each item closes the menu and calls the listener.
 */
public class DelCommentDialog extends android.app.Dialog {

    public interface OnItemClickLicener {
        void ItemDelClick();

        void ItemReplyClick();

        void ItemCopyClick();
    }

    /**
     * May be null; a tap then only closes the menu.
     */
    private OnItemClickLicener onItemClickLicener;
    TextView del_comment_del_tv;
    TextView del_comment_reply_tv;
    TextView del_comment_copy_tv;

    /**
     * The menu of one's own comment: delete and copy.
     */
    public DelCommentDialog(Context context) {
        this(context, true, false);
    }

    public DelCommentDialog(Context context, boolean isMine, boolean contentEmpty) {
        super(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        del_comment_del_tv = item(context, root, "删除");
        del_comment_reply_tv = item(context, root, "回复");
        del_comment_copy_tv = item(context, root, "复制");
        TextView cancel = item(context, root, "取消");
        // Delete and reply exclude each other: isMine=true shows delete and hides reply, and false
        // does the reverse. With contentEmpty=false as well, the rows shown are delete, copy and
        // cancel.
        del_comment_del_tv.setVisibility(isMine ? View.VISIBLE : View.GONE);
        del_comment_reply_tv.setVisibility(isMine ? View.GONE : View.VISIBLE);
        del_comment_copy_tv.setVisibility(contentEmpty ? View.GONE : View.VISIBLE);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, so the rows span the screen along its bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismissal comes first, so every row, cancel included, closes the menu even when
                // no listener is set.
                if (onItemClickLicener == null) return;
                // Compared by identity. The cancel row matches none of the three, so a tap on it
                // only closes the menu.
                if (v == del_comment_del_tv) {
                    onItemClickLicener.ItemDelClick();
                } else if (v == del_comment_reply_tv) {
                    onItemClickLicener.ItemReplyClick();
                } else if (v == del_comment_copy_tv) {
                    onItemClickLicener.ItemCopyClick();
                }
            }
        };
        del_comment_del_tv.setOnClickListener(listener);
        del_comment_reply_tv.setOnClickListener(listener);
        del_comment_copy_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    /**
     * Adds the row to root as it creates it, so the order of calls sets the rows' top-to-bottom
     * order.
     */
    private TextView item(Context context, LinearLayout root, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        return item;
    }
}
