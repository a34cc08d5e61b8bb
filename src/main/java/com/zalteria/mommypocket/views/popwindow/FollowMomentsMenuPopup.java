/*
 * Builds its content with MenuPopupRow from four labels, and lets MenuPopupRow install that
 * content with the dismiss listener and anchor it to the left of a view. The order of the labels
 * fixes the dispatch: index 0 goes to like, 1 to comment, 2 to add, and anything else to share.
 * The reported position is the field set by the latest showPopupWindow, so it is only meaningful
 * after that call. With no listener set, a tap only dismisses the popup.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The menu of a moment in the follow feed: like, comment, save to my marks and share. A tap
 * closes the menu and reports the item with the moment's position.
 */
public class FollowMomentsMenuPopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemLikeClick(View view, int position);

        void onItemCommentClick(View view, int position);

        void onItemAddClick(View view, int position);

        void onItemShareClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private int position;

    public FollowMomentsMenuPopup(Context context, OnDismissListener onDismissListener) {
        super(context);
        View content = MenuPopupRow.create(context, new String[]{"赞", "评论", "转存", "分享"}, new MenuPopupRow.ItemCallback() {
            @Override
            public void onItem(View view, int index) {
                // Dismissed before dispatch, so any popup or dialog the listener opens appears
                // with this one already closed.
                dismiss();
                if (onItemClickListener == null)
                    return;
                switch (index) {
                    case 0:
                        onItemClickListener.onItemLikeClick(view, position);
                        break;
                    case 1:
                        onItemClickListener.onItemCommentClick(view, position);
                        break;
                    case 2:
                        onItemClickListener.onItemAddClick(view, position);
                        break;
                    // Index 3, and any other index, falls to share.
                    default:
                        onItemClickListener.onItemShareClick(view, position);
                        break;
                }
            }
        });
        MenuPopupRow.setUp(this, content, onDismissListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showPopupWindow(View anchor, int position) {
        // Stored before showing, because the tap callback reads this field to report the row.
        this.position = position;
        MenuPopupRow.showLeftOf(this, anchor);
    }
}
