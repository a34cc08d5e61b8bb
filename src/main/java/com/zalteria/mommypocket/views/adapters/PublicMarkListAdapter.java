/*
 * Reuses all of PublicMarkListStaggeredAdapter's view types and binding and only swaps in a
 * horizontal mark row: a text column on the left takes the spare width and a fixed-size picture
 * sits on the right. Its views carry the list-form ids (title, introduct, image_1, source, update
 * time, more), so the parent's binding fills them, while the staggered row's views are absent and
 * skipped.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * The one-column list of marks: the rows of PublicMarkListStaggeredAdapter in their list form
 * (title, summary, source, time and the more button, the picture beside them).
 */
public class PublicMarkListAdapter extends PublicMarkListStaggeredAdapter {

    /**
     * listType is passed on unchanged; this constructor sets no DynamicItemClickListener.
     */
    public PublicMarkListAdapter(Activity context, int listType) {
        super(context, listType);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(Color.WHITE);
        // dp(12) is 24 px on a density-2 screen, used on all four sides of the row.
        row.setPadding(dp(12), dp(12), dp(12), dp(12));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Two-line caps on the title and summary keep the row near the picture's fixed height.
        TextView title = text(R.id.fragement_day_mark_list_item_title, 16, "#333333");
        title.setMaxLines(2);
        texts.addView(title);
        TextView introduct = text(R.id.fragement_day_mark_list_item_introduct, 13, "#666666");
        introduct.setMaxLines(2);
        texts.addView(introduct);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(0, dp(6), 0, 0);
        bottom.addView(view(new SimpleDraweeView(context), R.id.fragement_day_mark_list_item_source_logo), new LinearLayout.LayoutParams(dp(16), dp(16)));
        bottom.addView(text(R.id.fragement_day_mark_list_item_source_name, 11, "#999999"));
        // Width 0 with weight 1 makes the time take the leftover width, which pushes the more
        // button to the right end of the line.
        bottom.addView(text(R.id.fragement_day_mark_list_item_update_time, 11, "#999999"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView more = view(new ImageView(context), R.id.fragement_day_mark_list_item_more);
        more.setImageResource(R.drawable.follow_more);
        bottom.addView(more, new LinearLayout.LayoutParams(dp(20), dp(20)));
        texts.addView(bottom);
        // The same weight rule lets the text column fill what the fixed-width picture leaves.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The picture is fixed at 100x75dp with a 10dp gap; on a density-2 screen that is 200x150
        // px and a 20 px gap.
        LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(dp(100), dp(75));
        picParams.leftMargin = dp(10);
        row.addView(view(new SimpleDraweeView(context), R.id.fragement_day_mark_list_item_image_1), picParams);
        return row;
    }
}
