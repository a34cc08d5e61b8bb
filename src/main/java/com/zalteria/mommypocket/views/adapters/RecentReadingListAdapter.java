/*
 * Shows recently read items in a RecyclerView, followed by one foot row that is visible only while
 * the PageManager reports more pages. groupStatistics scans the items' createtime values into
 * headList, the positions that start a date group, and headDate, the label for each.
 * onBindViewHolder uses these lists to show a date header on those rows and to hide the divider
 * just before them. The PageManager must be set before the foot row binds, and the click listener
 * before any row is tapped, since both are used without a null check. Row taps pass through a 500
 * ms double-tap filter before they reach the listener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.RecentReadItemDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class RecentReadingListAdapter extends RecyclerView.Adapter<RecentReadingListAdapter.ViewHolder> {

    private static final int TYPE_FOOT = 1; //脚
    private static final int TYPE_CONTENT = 2;  //中间内容

    private OnItemClickListener onItemClickListener = null;
    private Context context;
    /**
     * Held by reference and returned as is by getRecentReadList; getItemCount reads its size
     * directly.
     */
    private List<RecentReadItemDTO> recentReadList;
    /**
     * Parallel lists: headList[i] is the position that starts a group and headDate[i] is its
     * label. groupStatistics rebuilds both.
     */
    public List<Integer> headList;
    public List<String> headDate;
    private PageManager pageManager;

    public RecentReadingListAdapter(Context context, List<RecentReadItemDTO> recentReadList) {
        this.context = context;
        this.recentReadList = recentReadList;
        headList = new ArrayList<>();
        headDate = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {		//position 0,1....末尾
        // With two items the count is 3, so positions 0 and 1 are content and 2 is the foot; an
        // empty list gives only the foot at 0.
        if (recentReadList != null && recentReadList.size() > 0 && position != getItemCount() - 1) {
            return TYPE_CONTENT;
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOT) {
            return new ViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
        } else {
            return new ViewHolder(layoutInflater.inflate(R.layout.activity_recent_reading_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, final int position) {
        if (getItemViewType(position) == TYPE_FOOT) {
            // pageManager is dereferenced here, so setPageManager has to be called first.
            if (pageManager.hasMore()) {
                itemViewHolder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.fragement_day_mark_list_foot_item.setVisibility(View.GONE);
            }
            itemViewHolder.fragement_day_mark_list_foot_item.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
        } else {
            itemViewHolder.reading_list_item_ll.setBackgroundColor(ContextCompat.getColor(context,R.color.primary));
            if (recentReadList == null || recentReadList.size() == 0) {
                return;
            }
            if (null != headList && !headList.isEmpty()) {
                // indexOf finds this position's slot in headList, and the same slot in headDate
                // holds its label.
                if (headList.contains(new Integer(position))) {
                    itemViewHolder.recent_reading_item_date.setVisibility(View.VISIBLE);
                    itemViewHolder.recent_reading_item_date.setText(headDate.get(headList.indexOf(new Integer(position))));
                } else {
                    itemViewHolder.recent_reading_item_date.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.recent_reading_item_date.setVisibility(View.GONE);
            }

            RecentReadItemDTO itemDTO = recentReadList.get(position);
            itemViewHolder.recent_reading_item_title.setText(itemDTO.title);

            // The time spent is the end time minus the start time, formatted by
            // DateUtil.toDate_v1, followed by the progress percent.
            itemViewHolder.recent_reading_item_reading_length.setText(DateUtil.toDate_v1(itemDTO.readEndtime - itemDTO.readStarttime) + " | " + itemDTO.progress + "%");

            // The last item's divider is made INVISIBLE, which keeps its space, while the divider
            // before a new group below is removed with GONE.
            if (position == recentReadList.size() - 1) {
                itemViewHolder.recent_reading_item_line.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.recent_reading_item_line.setVisibility(View.VISIBLE);
            }

            if (headList != null && headList.contains(new Integer(position + 1))) {
                itemViewHolder.recent_reading_item_line.setVisibility(View.GONE);
            }

            itemViewHolder.recent_reading_item_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's adapter position at tap time, so the position stays
                    // current if rows have moved since binding.
                    onItemClickListener.onItemMoreClick(v, itemViewHolder.getAdapterPosition());
                }
            });

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 快速连续点击
                    long nextClickTime = SystemClock.uptimeMillis();
                    // A tap within 500 ms of the recorded one is dropped and resets the record to
                    // 0, so the next tap always goes through. For taps at 1000, 1300 and 1400 ms,
                    // the first is delivered, the second is dropped and the third is delivered.
                    if(startClickTime <= 0) {
                      startClickTime = SystemClock.uptimeMillis();
                    } else if ((nextClickTime - startClickTime) < 500) {
                        startClickTime = 0;
                        return;
                    } else {
                      startClickTime = SystemClock.uptimeMillis();
                    }
                    onItemClickListener.onItemClick(v, itemViewHolder.getAdapterPosition());
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable @Bind(R.id.recent_reading_item_date) TextView recent_reading_item_date;
        @Nullable @Bind(R.id.recent_reading_item_title) TextView recent_reading_item_title;
        @Nullable @Bind(R.id.recent_reading_item_reading_length) TextView recent_reading_item_reading_length;
        @Nullable @Bind(R.id.recent_reading_item_menu) ImageView recent_reading_item_menu;
        @Nullable @Bind(R.id.recent_reading_item_line) View recent_reading_item_line;

        @Nullable @Bind(R.id.fragement_mark_list_foot_item) FrameLayout fragement_day_mark_list_foot_item;
        @Nullable @Bind(R.id.reading_list_item_ll) LinearLayout reading_list_item_ll;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        int i = recentReadList.size();
        return ++i;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public List<RecentReadItemDTO> getRecentReadList() {
        return recentReadList;
    }

    /**
     * Shared by every row, so the double-tap filter also spans taps on different rows.
     */
    private long startClickTime;

    public void groupStatistics() {
        // A null or empty list returns before the clears, so the previous headers stay.
        if (recentReadList == null || recentReadList.size() <= 0) {
            return;
        }

        headList.clear();
        headDate.clear();

        String date;
        // A single item is one group starting at 0 with its own label.
        if (recentReadList.size() == 1) {
            headList.add(0);
            date = DateUtil.markGroupDetailedTime(recentReadList.get(0).createtime);
            headDate.add(date);
        } else {
            //不为空
            date = "";
            int length = recentReadList.size();
            // Each label is added when its group closes. For dates A, A, B: i=0 opens A at 0; i=1
            // matches; i=2 differs and is last, so A and then B are added and 2 opens a group.
            // This gives headList 0, 2 and headDate A, B.
            for (int i = 0; i < length; i++) {
                String createDate = DateUtil.markGroupDetailedTime(recentReadList.get(i).createtime);
                //如果Date为空说明是第一个元素
                if (date.equals("")) {
                    //标记
                    date = createDate;
                    headList.add(i);
                } else if (createDate.equals(date)) {
                    //两个相同。说明还是同一组
                    if (i == recentReadList.size() - 1) {
                        headDate.add(date);
                    }
                } else if (i == recentReadList.size() - 1) {
                    // On the last item with a new date, this adds both the closing group's label
                    // and the label of the new one-item group.
                    headDate.add(date);

                    date = createDate;
                    headDate.add(date);
                    headList.add(i);

                } else {
                    headDate.add(date);
                    date = createDate;
                    headList.add(i);
                }
            }
        }
    }

    /**
     * onItemClick gets a row tap that passed the double-tap filter; onItemMoreClick gets a tap on
     * the row's menu icon.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemMoreClick(View view, int position);
    }
}
