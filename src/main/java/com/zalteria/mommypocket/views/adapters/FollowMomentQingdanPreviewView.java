/*
 * Builds a row of goods inside a scroll view: each good is a 120dp picture over a title of at most
 * two lines. A runnable posted on the view's own queue turns the row. setGoods rebuilds the row
 * and resets the index, start schedules the first turn, each turn schedules the next, and stop
 * removes the pending one.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.List;

/**
 * The goods of a list (清单) at the top of its detail page, in a row that turns by itself: start
 * moves it on one good every three seconds, back to the first after the last; stop halts it.
 */
public class FollowMomentQingdanPreviewView extends HorizontalScrollView {
    private static final long INTERVAL = 3000;

    private LinearLayout goodsLl;
    /**
     * Kept between 0 and count-1 by the modulo in turn, and reset to 0 whenever the goods change.
     */
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = goodsLl.getChildCount();
            if (count == 0) {
                return;
            }
            // Wraps after the last good: with three goods, current goes 0, 1, 2 and then back to
            // 0, and the row scrolls that child's left edge to the view's left.
            current = (current + 1) % count;
            smoothScrollTo(goodsLl.getChildAt(current).getLeft(), 0);
            // Re-posting keeps the loop running; an empty row returns above without re-posting, so
            // the loop ends until start is called again.
            postDelayed(this, INTERVAL);
        }
    };

    public FollowMomentQingdanPreviewView(Context context) {
        super(context);
        goodsLl = new LinearLayout(context);
        addView(goodsLl);
    }

    public void setGoods(List<GoodDTO> goods) {
        goodsLl.removeAllViews();
        current = 0;
        if (goods == null) {
            return;
        }
        // 120dp in pixels; at density 2 this is 240px, so the padding below is 20px on each side.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        for (GoodDTO goodDTO : goods) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(size / 12, size / 12, size / 12, size / 12);
            SimpleDraweeView pic = new SimpleDraweeView(getContext());
            pic.setImageURI(goodDTO.pic);
            item.addView(pic, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(goodDTO.title);
            title.setMaxLines(2);
            title.setTextSize(12);
            title.setTextColor(Color.parseColor("#333333"));
            item.addView(title, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
            goodsLl.addView(item);
        }
    }

    public void start() {
        // Removing first means repeated start calls never run two loops at once, which would turn
        // the row twice as often.
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    public void stop() {
        removeCallbacks(turn);
    }
}
