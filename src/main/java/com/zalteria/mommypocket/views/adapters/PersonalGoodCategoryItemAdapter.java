/*
 * Shows the goods of one category as small cards, each a vertical LinearLayout built in code with
 * the good's picture on top and a title of at most two lines under it. A tap on any card fires the
 * same OnItemClickListener callback, which carries no position and no good, so the screen reacts
 * to the category as a whole. The goods list is the caller's own, and a null list shows as no
 * cards.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.List;

/**
 * The goods shown inside a category row of one's collected goods: picture and title. A tap opens
 * the whole category through the listener.
 */
public class PersonalGoodCategoryItemAdapter extends RecyclerView.Adapter<PersonalGoodCategoryItemAdapter.ViewHolder> {

    /**
     * Every card's tap reaches this one method; which card was tapped is not passed on.
     */
    public interface OnItemClickListener {
        void onCategoryItemClick();
    }

    private Context context;
    private List<GoodDTO> goods;
    private OnItemClickListener onItemClickListener;

    /**
     * @param isOther whether the category is another user's (the same goods are shown)
     */
    public PersonalGoodCategoryItemAdapter(Context context, List<GoodDTO> goods, boolean isOther) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * The click handler reads this field at tap time, so a listener set after the cards were bound
     * still receives their taps; while it is null, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An 80dp base: on a density-3 screen size is 240 px, so the picture is 240 px tall across
        // the card's full width and the padding is 240/16 = 15 px on each side.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(size / 16, size / 16, size / 16, size / 16);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView pic = new SimpleDraweeView(context);
        item.addView(pic, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        TextView title = new TextView(context);
        title.setMaxLines(2);
        title.setTextSize(12);
        title.setTextColor(Color.parseColor("#333333"));
        item.addView(title);
        return new ViewHolder(item, pic, title);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodDTO goodDTO = goods.get(position);
        holder.good_category_item_pic.setImageURI(goodDTO.pic);
        holder.good_category_item_title.setText(goodDTO.title);
        // A new listener is set on every bind, so a recycled card never keeps another card's
        // handler; it needs no position because the callback takes none.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCategoryItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null goods list counts as empty, so onBindViewHolder is only reached with a list to
        // read from.
        return goods == null ? 0 : goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView good_category_item_pic;
        TextView good_category_item_title;

        ViewHolder(View itemView, SimpleDraweeView pic, TextView title) {
            super(itemView);
            good_category_item_pic = pic;
            good_category_item_title = title;
        }
    }
}
