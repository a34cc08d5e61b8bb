/*
 * Builds a three-row bottom sheet in the constructor, so its content exists before show() is
 * called. Each row is a 50 dp TextView whose view id is the menu id handed to the listener; the
 * cancel row carries View.NO_ID. The click handler looks up the listener at click time, and only
 * when none is set does the dialog dismiss itself.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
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
 * Bottom menu of the batch edit: make the chosen marks private or public. A choice goes to the
 * listener with the item's id (R.id.mark_list_menu_private or R.id.mark_list_menu_public), and the
 * listener closes the dialog.
 */
public class PrivatedDialog extends Dialog {

    public interface OnItemClickLicener {
        /**
         * menuId is the clicked row's view id; the cancel row gives View.NO_ID (-1). When a
         * listener is set, the dialog does not dismiss for any row, cancel included, so the
         * listener must do it.
         */
        void ItemClick(int menuId, Dialog dialog);
    }

    /**
     * May stay null; clicks then only close the dialog.
     */
    private OnItemClickLicener onItemClickLicener;

    public PrivatedDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        item(context, root, R.id.mark_list_menu_private, "设为私密");
        item(context, root, R.id.mark_list_menu_public, "设为公开");
        // The cancel row has no id of its own, so a listener tells it apart only by View.NO_ID.
        item(context, root, View.NO_ID, "取消");
        setContentView(root);
        Window window = getWindow();
        // The sheet sits at the bottom of the window and is stretched to the full screen width by
        // the layout params below.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    /**
     * Adds one full-width row 50 dp tall (150 px at a density of 3.0) and wires its click.
     */
    private void item(Context context, LinearLayout root, int id, String text) {
        TextView item = new TextView(context);
        item.setId(id);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so setOnItemClickLicener may be called after construction,
                // or even after show().
                if (onItemClickLicener != null) {
                    onItemClickLicener.ItemClick(v.getId(), PrivatedDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
