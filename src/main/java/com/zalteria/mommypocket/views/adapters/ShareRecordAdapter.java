/*
 * Feeds a RecyclerView with share records, one row per ShareRecordDTO in the list given at
 * construction. Each row is inflated from activity_share_record_item. Binding then picks a channel
 * icon, formats the share time as month and day, and fills in the visitor and read counts.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalteria.model.rest.bean.ShareRecordDTO;
import com.zalteria.mommypocket.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Row count follows the list size, and row positions index straight into the list.
 */
public class ShareRecordAdapter extends RecyclerView.Adapter<ShareRecordAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * Built once per adapter with the pattern "M月d日", which prints month and day without leading
     * zeros, so March 5 becomes "3月5日". It uses the default locale and time zone.
     */
    private SimpleDateFormat dateFormater;
    /**
     * Held as passed in, not copied; null is allowed and counts as empty in getItemCount.
     */
    private List<ShareRecordDTO> shareRecordDTOList;//分享记录

    public ShareRecordAdapter(Context context, List<ShareRecordDTO> shareRecordDTOList) {
        this.context = context;
        this.shareRecordDTOList = shareRecordDTOList;
        dateFormater = new SimpleDateFormat("M月d日");
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_share_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        ShareRecordDTO shareRecordDTO = shareRecordDTOList.get(position);
        // Channel codes 1 to 7 each choose an icon; code 6 and every unlisted value both show
        // share_to_more.
        switch (Integer.valueOf(shareRecordDTO.channel)) {
            case 1:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_wechat);
                break;
            case 2:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_wechat_moment);
                break;
            case 3:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_qq);
                break;
            case 4:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_qzone);
                break;
            case 5:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_sina);
                break;
            case 6:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_more);
                break;
            // Kindle发送
            case 7:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_kindle);
                break;
            default:
                viewHolder.share_record_logo.setImageResource(R.drawable.share_to_more);
                break;
        }
        // Only month and day are shown, so shares on the same date in different years render
        // alike.
        viewHolder.share_record_date.setText(dateFormater.format(shareRecordDTO.share_time));
        viewHolder.share_record_people.setText(shareRecordDTO.uv);
        // pv is embedded in the read-count text, so pv 12 gives "阅读 12 次".
        viewHolder.share_item_times.setText("阅读 " + shareRecordDTO.pv + " 次");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return shareRecordDTOList == null ? 0 : shareRecordDTOList.size();
    }

    /**
     * Caches the row's views once at creation so binding does not repeat findViewById; note that
     * share_item_times is looked up by the id share_record_times.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView share_record_logo;//分享记录logo
        TextView share_record_time;//分享记录时间
        TextView share_record_date; // 分享日期（几月几日）
        TextView share_record_people;//有多少人浏览
        TextView share_item_times; // 阅读次数

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            share_record_logo = (ImageView) itemView.findViewById(R.id.share_record_logo);
            share_record_time = (TextView) itemView.findViewById(R.id.share_record_time);
            share_record_date = (TextView) itemView.findViewById(R.id.share_record_date);
            share_record_people = (TextView) itemView.findViewById(R.id.share_record_people);
            share_item_times = (TextView) itemView.findViewById(R.id.share_record_times);
        }
    }
}
