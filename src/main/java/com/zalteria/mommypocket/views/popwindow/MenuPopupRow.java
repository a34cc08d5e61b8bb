/*
 * Builds and shows the small horizontal menus used by the popups in this package. create makes a
 * row of text items that each report their own index to one shared callback; setUp installs that
 * row in a PopupWindow with wrap-content size and outside-tap dismissal; showLeftOf measures the
 * installed content and places it beside an anchor. Callers call create, then setUp once, then
 * showLeftOf each time the menu opens, since showLeftOf reads the content that setUp set.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The content of the list items' "more" menus: a dark rounded row with one labelled item each.
 * A tap on item i calls the given callback with i; the menu opens to the left of its anchor.
 */
class MenuPopupRow {

    /**
     * Receives the tapped item's view and its zero-based index in the labels array.
     */
    interface ItemCallback {
        void onItem(View view, int index);
    }

    /**
     * The order of labels fixes the indices; an empty array gives an empty row with only the
     * background. The callback is only called when an item is tapped.
     */
    static LinearLayout create(Context context, String[] labels, final ItemCallback callback) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        float density = context.getResources().getDisplayMetrics().density;
        background.setCornerRadius(4 * density);
        row.setBackground(background);
        // Horizontal padding is 12dp and vertical padding is half that; at density 2.0 that is 24
        // px and 12 px.
        int padding = (int) (12 * density);
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            // A final copy of i, because the anonymous listener can only capture an effectively
            // final local, and each item must keep its own index.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItem(v, index);
                }
            });
            row.addView(item);
        }
        return row;
    }

    static void setUp(PopupWindow popup, View content, PopupWindow.OnDismissListener onDismissListener) {
        popup.setContentView(content);
        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the transparent background drawable
        // below, let a tap outside the popup or the back key close the menu.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        // With a null listener, no dismiss listener is set by this call.
        if (onDismissListener != null)
            popup.setOnDismissListener(onDismissListener);
    }

    /**
     * Shows the menu to the left of anchor, centred on it vertically.
     */
    static void showLeftOf(PopupWindow popup, View anchor) {
        View content = popup.getContentView();
        // The popup is not yet shown, so its content has no size; measuring with no limits gives
        // the width and height needed for the offsets.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup's left edge at the anchor's left edge; shifting it by
        // minus its own width makes its right edge meet the anchor's left edge.
        int xOff = -content.getMeasuredWidth();
        // With anchor height 40 and content height 60, yOff is -50. The popup's top is then 10 px
        // above the anchor's top, so both centres sit 20 px below the anchor's top.
        int yOff = -(anchor.getHeight() + content.getMeasuredHeight()) / 2;
        popup.showAsDropDown(anchor, xOff, yOff);
    }
}
