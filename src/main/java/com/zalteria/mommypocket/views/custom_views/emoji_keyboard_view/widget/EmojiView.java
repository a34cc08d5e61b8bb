/*
 * Builds, in code, a scrolling GridLayout with one square TextView key per code point in EMOJI,
 * followed by a delete key, and reports taps through ItemClick. After construction the only state
 * is the listener, which can be set or replaced at any time because each key reads it on tap.
 */
package com.zalteria.mommypocket.views.custom_views.emoji_keyboard_view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The expression keyboard: a grid of emoji and, last, a delete key. A tap tells the listener the
 * emoji, or that delete was pressed.
 */
public class EmojiView extends ScrollView {

    public interface ItemClick {
        void onClick(String name, boolean isDeleteBtn);
    }

    /**
     * Unicode code points in display order, filled row by row. 32 of them plus delete make 33
     * keys: four full rows of eight, with delete alone on a fifth.
     */
    private static final int[] EMOJI = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612,
            0x1F614, 0x1F61E, 0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F631, 0x1F633, 0x1F44D, 0x1F44F,
            0x1F64F, 0x1F4AA, 0x2764, 0x1F339, 0x1F389};
    private static final int COLUMNS = 8;

    private ItemClick itemClick;

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        // Key size of 44dp in pixels, e.g. 88 px at density 2.0.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        // The loop runs one past the end of the array so that the last pass makes the delete key.
        for (int i = 0; i <= EMOJI.length; i++) {
            final boolean delete = i == EMOJI.length;
            // Character.toChars gives one or two chars per code point. The delete key passes an
            // empty name, so listeners must check isDeleteBtn.
            final String name = delete ? "" : new String(Character.toChars(EMOJI[i]));
            TextView key = new TextView(context);
            key.setText(delete ? "⌫" : name);
            key.setTextSize(22);
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null)
                        itemClick.onClick(name, delete);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            grid.addView(key, params);
        }
        addView(grid);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
