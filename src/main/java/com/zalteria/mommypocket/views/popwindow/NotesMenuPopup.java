/*
 * A note's action menu built with MenuPopupRow. showPopupWindow records which note it was opened
 * for, then shows the row beside the anchor. A tap on an item first dismisses the menu, then
 * passes the item index and that recorded position to the listener, if one is set.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The menu of a note: edit (0), delete (1) and share (2). A tap closes the menu and reports the
 * item with the note's position.
 */
public class NotesMenuPopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View view, int menuItem, int position);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Set on every show and read on every tap, so a tap reports the note the menu was last opened
     * for; it stays 0 until the first show.
     */
    private int position;

    public NotesMenuPopup(Context context, OnDismissListener onDismissListener) {
        super(context);
        View content = MenuPopupRow.create(context, new String[]{"编辑", "删除", "分享"}, new MenuPopupRow.ItemCallback() {
            @Override
            public void onItem(View view, int index) {
                dismiss();
                // If no listener is set, a tap only closes the menu.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, index, position);
            }
        });
        MenuPopupRow.setUp(this, content, onDismissListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showPopupWindow(View anchor, int position) {
        this.position = position;
        MenuPopupRow.showLeftOf(this, anchor);
    }
}
