package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The "more" menu of a public mark: collect (type 1, shown as collected once isCollect is 1) and
 * share (type 2). A tap closes the menu and reports the type with the row's position.
 */
public class DayMarkMenuPopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int type, int postion);
    }

    private OnItemClickListener onItemClickListener;
    private int position;

    public DayMarkMenuPopup(Context context, short isCollect, OnDismissListener onDismissListener) {
        super(context);
        String[] labels = {isCollect == 1 ? "已收藏" : "收藏", "分享"};
        View content = MenuPopupRow.create(context, labels, new MenuPopupRow.ItemCallback() {
            @Override
            public void onItem(View view, int index) {
                dismiss();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, index + 1, position);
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
