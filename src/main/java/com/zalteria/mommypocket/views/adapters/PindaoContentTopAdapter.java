/*
 * Shows a channel's topic header in a RecyclerView. Row 0 carries the topic title and share count,
 * and each later row shows one image from the topic's goodList. setData swaps in a new
 * ListTagArticleTopDTO and refreshes every row. getItemCount gates binding, so rows exist only
 * once that DTO, its huatiInfo and its goodList are all non-null. Every row, text or image,
 * reports the same huatiInfo to the OnClickItemListener given at construction.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.mommypocket.R;

import java.util.List;

public class PindaoContentTopAdapter  extends RecyclerView.Adapter<PindaoContentTopAdapter.ViewHolder>{

    private ListTagArticleTopDTO articleTopDTO;
    private Context context;
    private OnClickItemListener onClickItemListener;

    public PindaoContentTopAdapter(Context context, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.onClickItemListener = onClickItemListener;
    }

    public void setData(ListTagArticleTopDTO articleTopDTO) {
        this.articleTopDTO = articleTopDTO;
        notifyDataSetChanged();
    }

    @Override
    public PindaoContentTopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.pindao_content_top_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PindaoContentTopAdapter.ViewHolder holder, int position) {
        // Read without null checks because binding only happens when getItemCount is above 0, and
        // that needs articleTopDTO and huatiInfo to be non-null.
        final ListTagArticleTopDTO.HuatiInfoBean huatiInfo = articleTopDTO.huatiInfo;

        if(position == 0) {
            // INVISIBLE keeps the image's layout space on the text row, unlike GONE.
            holder.top_item.setVisibility(View.INVISIBLE);

            holder.top_item_text_ll.setVisibility(View.VISIBLE);
            holder.top_share_title.setText(huatiInfo.title);
            holder.top_share_num.setText(huatiInfo.shareCnt + "人分享");
        }else {
            holder.top_item.setVisibility(View.VISIBLE);

            holder.top_item_text_ll.setVisibility(View.INVISIBLE);

            List<String> goodList = huatiInfo.goodList;
            if(goodList != null && !goodList.isEmpty()) {
                // Image rows are offset by one for the title row: with three goods, positions 1 to
                // 3 show goodList entries 0 to 2.
                holder.top_item.setImageURI(goodList.get(position - 1));
            }
        }

        // The listener is set again on each bind, so a recycled row reports the current huatiInfo.
        // With a null listener, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickItemListener != null) onClickItemListener.itemClick(huatiInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One title row plus one row per good. For example, 4 goods give 5 rows, and an empty
        // goodList still gives the single title row.
        if(articleTopDTO != null
                && articleTopDTO.huatiInfo != null
                && articleTopDTO.huatiInfo.goodList != null)
            return 1 + articleTopDTO.huatiInfo.goodList.size();

        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.top_item)
        SimpleDraweeView top_item;
        @Bind(R.id.top_item_text_ll)
        LinearLayout top_item_text_ll;
        @Bind(R.id.top_share_title)
        TextView top_share_title;
        @Bind(R.id.top_share_num)
        TextView top_share_num;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickItemListener {
        void itemClick(ListTagArticleTopDTO.HuatiInfoBean huatiInfoBean);
    }
}
