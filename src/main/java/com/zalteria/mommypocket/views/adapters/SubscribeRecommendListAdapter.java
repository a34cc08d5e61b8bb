/*
 * Feeds a RecyclerView with a header, a footer and, between them, one row per key, each row
 * showing up to four SourceDTO entries. Data row n reads sourceDTOMapKey.get(n - 1) and looks that
 * key up in sourceDTOMap. A positive key makes a related row, any other key a plain item row, and
 * each row type gets its own layout and check-icon drawables. Callers fill the map and key list
 * through the getters and must keep them in step. Taps are forwarded to an OnItemClickListener
 * with the row type, position and slot index.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类用于 订阅列表的适配器
 * <p>
 */
public class SubscribeRecommendListAdapter extends RecyclerView.Adapter<SubscribeRecommendListAdapter.ViewHolder> {
    private Context context;
    /**
     * Positions are resolved through sourceDTOMapKey rather than by iterating this map. The key
     * list therefore has to hold each key in display order, with at least as many entries as the
     * map.
     */
    private Map<Long, List<SourceDTO>> sourceDTOMap;
    private OnItemClickListener onItemClickListener;
    /**
     * Index i here is adapter position i + 1, and the sign of the key there picks the row type.
     */
    private List<Long> sourceDTOMapKey;
    private Handler handler;

    /**
     * Returns the field itself, not a copy, so changes callers make through it show up at the next
     * type lookup or bind. The map getter below works the same way.
     */
    public List<Long> getSourceDTOMapKey() {
        return sourceDTOMapKey;
    }

    public SubscribeRecommendListAdapter(Context context, Handler handler) {
        this.context = context;
        sourceDTOMap = new LinkedHashMap<>();
        sourceDTOMapKey = new ArrayList<>();
        this.handler = handler;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public Map<Long, List<SourceDTO>> getSourceDTOMap() {
        return sourceDTOMap;
    }

    /**
     * These values are also compared as the literals 0 and 3 in the bind code, so changing them
     * means updating those comparisons too.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_RELATED = 3;

    //判断item类型
    @Override
    public int getItemViewType(int position) {
        // Header and footer are tested before the key lookup because position 0 would read key
        // index -1 and the last position would read past the keys. Example with three map entries:
        // the count is 5, position 0 is the header, positions 1 to 3 use key indices 0 to 2, and
        // position 4 is the footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else if (sourceDTOMapKey.get(position - 1) > 0) {
            return TYPE_RELATED;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type gets the same ViewHolder class and only the inflated layout differs, which is
        // why all holder fields are nullable. Passing false for attachToRoot leaves adding the
        // view to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(context);

        ViewHolder viewHolder;
        if (viewType == TYPE_FOOTER) {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.fragment_subscribe_recommend_foot_item, parent, false));
        } else if (viewType == TYPE_HEADER) {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.fragment_subscribe_recommend_header_item, parent, false));
        } else if (viewType == TYPE_RELATED) {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.fragment_subscribe_recommend_related_item, parent, false));
        } else {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.fragment_subscribe_recommend_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With an empty map nothing is bound, including the footer's click listener, so a list
        // holding only a header and a footer has no footer action.
        if (sourceDTOMap.isEmpty()) {
            return;
        }

        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            holder.subscribe_recommend_foot_item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onFootClick();
                }
            });
        } else if (type == TYPE_ITEM || type == TYPE_RELATED) {
            // Header rows match neither branch and get nothing bound. A missing key or an empty
            // list returns without touching the row's views.
            List<SourceDTO> sourceDTOList = getSourceDTOMap().get(sourceDTOMapKey.get(position - 1));
            if (sourceDTOList == null || sourceDTOList.size() == 0) {
                return;
            }

            // Slot 1 is always shown, and slots 2 to 4 become INVISIBLE rather than GONE, so they
            // keep their space. Example: a list of two sources shows slots 1 and 2, hides 3 and 4,
            // and only the first two fill calls below run. Entries past the fourth are never
            // shown.
            holder.subscribeRecommendItem1.setVisibility(View.VISIBLE);
            holder.subscribeRecommendItem2.setVisibility(sourceDTOList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.subscribeRecommendItem3.setVisibility(sourceDTOList.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            holder.subscribeRecommendItem4.setVisibility(sourceDTOList.size() > 3 ? View.VISIBLE : View.INVISIBLE);

            // The third argument is the slot index that the listeners report back and that getItem
            // takes as its second argument.
            if (sourceDTOList.size() > 0) {
                setSecondItem(type, holder.getAdapterPosition(), 0, sourceDTOList.get(0), holder.subscribeRecommendItemImg, holder.subscribeRecommendItemNameTv, holder.subscribeRecommendItemCategoryTv, holder.subscribeRecommendItemCheckedImg, holder.subscribeRecommendItemTriangleImg, holder.subscribeRecommendItem1);
            }
            if (sourceDTOList.size() > 1) {
                setSecondItem(type, holder.getAdapterPosition(), 1, sourceDTOList.get(1), holder.subscribeRecommendItemImg2, holder.subscribeRecommendItemNameTv2, holder.subscribeRecommendItemCategoryTv2, holder.subscribeRecommendItemCheckedImg2, holder.subscribeRecommendItemTriangleImg2, holder.subscribeRecommendItem2);
            }
            if (sourceDTOList.size() > 2) {
                setSecondItem(type, holder.getAdapterPosition(), 2, sourceDTOList.get(2), holder.subscribeRecommendItemImg3, holder.subscribeRecommendItemNameTv3, holder.subscribeRecommendItemCategoryTv3, holder.subscribeRecommendItemCheckedImg3, holder.subscribeRecommendItemTriangleImg3, holder.subscribeRecommendItem3);
            }
            if (sourceDTOList.size() > 3) {
                setSecondItem(type, holder.getAdapterPosition(), 3, sourceDTOList.get(3), holder.subscribeRecommendItemImg4, holder.subscribeRecommendItemNameTv4, holder.subscribeRecommendItemCategoryTv4, holder.subscribeRecommendItemCheckedImg4, holder.subscribeRecommendItemTriangleImg4, holder.subscribeRecommendItem4);
            }

            // 3 is TYPE_RELATED; only related rows get the "more" container wired.
            if (type == 3) {
                holder.subscribe_recommend_related_item_more_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onMoreClick();
                    }
                });
            }
        }
    }

    /**
     * Fills one slot's views from a SourceDTO and attaches its two click listeners. Type 0
     * (TYPE_ITEM) uses the first pair of check drawables and drives the triangle from
     * showTriangle. Any other type uses the second pair and leaves the triangle as the layout set
     * it. position and secondPosition are captured at bind time and are the values passed back on
     * click.
     */
    private void setSecondItem(final int type, final int position, final int secondPosition, final SourceDTO sourceDTO, SimpleDraweeView subscribeRecommendItemImg, TextView subscribeRecommendItemNameTv, TextView subscribeRecommendItemCategoryTv, final ImageView subscribeRecommendItemCheckedImg, ImageView subscribeRecommendItemTriangleImg, LinearLayout subscribe_recommend_item_ll) {
        // A null logo is never passed to Uri.parse.
        subscribeRecommendItemImg.setImageURI(Uri.parse(!TextUtils.isEmpty(sourceDTO.sourceLogo) ? sourceDTO.sourceLogo : ""));
        subscribeRecommendItemNameTv.setText(sourceDTO.sourceName);
        subscribeRecommendItemCategoryTv.setText(sourceDTO.categoryName);
        if (type == 0) {
            if (sourceDTO.checked)
                subscribeRecommendItemCheckedImg.setImageResource(R.drawable.tagbutton_selected);
            else
                subscribeRecommendItemCheckedImg.setImageResource(R.drawable.tagbutton_nor);

            if (sourceDTO.showTriangle) {
                subscribeRecommendItemTriangleImg.setVisibility(View.VISIBLE);
            } else {
                subscribeRecommendItemTriangleImg.setVisibility(View.INVISIBLE);
            }
        } else {
            if (sourceDTO.checked)
                subscribeRecommendItemCheckedImg.setImageResource(R.drawable.tagbutton_second_selected);
            else
                subscribeRecommendItemCheckedImg.setImageResource(R.drawable.tagbutton_second_nor);
        }

        // Both listeners replace any that a previous bind left on the recycled view, and each
        // reads onItemClickListener at click time. The check icon also reports the row type, while
        // the slot container passes the tapped view.
        subscribeRecommendItemCheckedImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onFllowedClick(type, position, secondPosition);
            }
        });

        subscribe_recommend_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onSourceClick(v, position, secondPosition);
            }
        });
    }

    /**
     * Resolves a slot the same way binding does: position is a data row's adapter position and
     * second_level_position is the slot, 0 to 3. Position 0 reads key index -1 and throws, and a
     * key absent from the map yields a null list and throws too.
     */
    public SourceDTO getItem(int position, int second_level_position) {
        return sourceDTOMap.get(sourceDTOMapKey.get(position - 1)).get(second_level_position);
    }

    @Override
    public int getItemCount() {
        // The two extra positions are the header and the footer, so an empty map still gives 2
        // rows.
        return sourceDTOMap.size() + 2;
    }

    /**
     * One holder type serves all four layouts, and each field is left null when the inflated
     * layout lacks its ID.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.subscribe_recommend_item_img)
        SimpleDraweeView subscribeRecommendItemImg;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_name_tv)
        TextView subscribeRecommendItemNameTv;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_category_tv)
        TextView subscribeRecommendItemCategoryTv;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_checked_img)
        ImageView subscribeRecommendItemCheckedImg;
        @Nullable
        @Bind(R.id.subscribe_recommend_item1)
        LinearLayout subscribeRecommendItem1;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_img2)
        SimpleDraweeView subscribeRecommendItemImg2;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_name_tv2)
        TextView subscribeRecommendItemNameTv2;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_category_tv2)
        TextView subscribeRecommendItemCategoryTv2;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_checked_img2)
        ImageView subscribeRecommendItemCheckedImg2;
        @Nullable
        @Bind(R.id.subscribe_recommend_item2)
        LinearLayout subscribeRecommendItem2;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_img3)
        SimpleDraweeView subscribeRecommendItemImg3;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_name_tv3)
        TextView subscribeRecommendItemNameTv3;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_category_tv3)
        TextView subscribeRecommendItemCategoryTv3;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_checked_img3)
        ImageView subscribeRecommendItemCheckedImg3;
        @Nullable
        @Bind(R.id.subscribe_recommend_item3)
        LinearLayout subscribeRecommendItem3;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_img4)
        SimpleDraweeView subscribeRecommendItemImg4;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_name_tv4)
        TextView subscribeRecommendItemNameTv4;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_category_tv4)
        TextView subscribeRecommendItemCategoryTv4;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_checked_img4)
        ImageView subscribeRecommendItemCheckedImg4;
        @Nullable
        @Bind(R.id.subscribe_recommend_item4)
        LinearLayout subscribeRecommendItem4;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_container_ll)
        LinearLayout subscribe_recommend_item_container_ll;
        @Nullable
        @Bind(R.id.subscribe_recommend_foot_item_tv)
        TextView subscribe_recommend_foot_item_tv;
        @Nullable
        @Bind(R.id.subscribe_recommend_related_item_ll)
        LinearLayout subscribe_recommend_related_item_ll;
        @Nullable
        @Bind(R.id.subscribe_recommend_related_item_container_ll)
        LinearLayout subscribe_recommend_related_item_container_ll;
        @Nullable
        @Bind(R.id.subscribe_recommend_related_item_more_ll)
        LinearLayout subscribe_recommend_related_item_more_ll;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_triangle_img)
        ImageView subscribeRecommendItemTriangleImg;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_triangle_img2)
        ImageView subscribeRecommendItemTriangleImg2;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_triangle_img3)
        ImageView subscribeRecommendItemTriangleImg3;
        @Nullable
        @Bind(R.id.subscribe_recommend_item_triangle_img4)
        ImageView subscribeRecommendItemTriangleImg4;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per inflated view, so later binds only change content and
            // listeners, never which views the fields point at.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every callback is skipped while no listener is set. onFllowedClick receives the row type,
     * position and slot; onSourceClick receives the tapped slot view, position and slot; the other
     * two take no arguments.
     */
    public interface OnItemClickListener {
        void onFllowedClick(int type, int position, int second_level_position);
        void onSourceClick(View view, int position, int second_level_position);
        void onMoreClick();
        void onFootClick();
    }
}
