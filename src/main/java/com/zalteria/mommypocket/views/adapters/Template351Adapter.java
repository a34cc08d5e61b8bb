/*
 * Shows up to nine baoliao entries of a DayMarkDTO as image tiles, each with an optional text
 * strip. The list is copied from the DTO once, in the constructor. A tile click first sends a
 * content-click statistic for the module, then hands the entry to the OnItemClickListener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.ArrayList;
import java.util.List;

public class Template351Adapter extends RecyclerView.Adapter<Template351Adapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    public String pageName;
    public JSONObject pageParams;
    DayMarkDTO dayMarkDTO;
    /**
     * Snapshot taken in the constructor; later changes to dayMarkDTO.baoliaoList do not reach the
     * adapter.
     */
    private List<DayMarkDTO.BaoLiaoList> baoLiaoList = new ArrayList<>();

    /**
     * dayMarkDTO and its baoliaoList are dereferenced here, and onItemClickListener is called
     * without a null check on every tile click, so all three must be non-null.
     */
    public Template351Adapter(Activity context, DayMarkDTO dayMarkDTO,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.dayMarkDTO = dayMarkDTO;
        this.baoLiaoList.addAll(dayMarkDTO.baoliaoList);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_318_item_other, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guard for an empty list, in which case getItemCount is 0 as well.
        if (baoLiaoList.isEmpty()) {
            return;
        }

        final DayMarkDTO.BaoLiaoList baoLiao = baoLiaoList.get(position);

        String pic = baoLiao.pic;
        // A non-empty pic loads only when it differs from the tag cached on the view, and the gray
        // placeholder background is set along with it. An empty pic clears the image and the tag
        // and uses the primary color, so the next real pic is reloaded and regains the gray
        // background.
        if (!TextUtils.isEmpty(pic)) {
            if (holder.template_318_item_sdv.getTag() == null
                    || !holder.template_318_item_sdv.getTag().toString().equals(pic)) {
                holder.template_318_item_sdv.setImageURI(pic);
                setBackgroundColor(holder.template_318_item_sdv, R.color.image_gray_background);
                holder.template_318_item_sdv.setTag(pic);
            }
        } else {
            holder.template_318_item_sdv.setImageURI((String) null);
            holder.template_318_item_sdv.setTag(null);
            setBackgroundColor(holder.template_318_item_sdv, R.color.primary);
        }

        String huangTiao = baoLiao.handPrice;
        // A handPrice value fills the strip with the huangtiao_bg drawable and dark text; without
        // one the strip is GONE and takes no space.
        if (!TextUtils.isEmpty(huangTiao)) {
            holder.template_318_huangtiao.setBackgroundResource(R.drawable.huangtiao_bg);
            holder.template_318_huangtiao.setTextColor(Color.parseColor("#333333"));
            holder.template_318_huangtiao.setText(huangTiao);
            holder.template_318_huangtiao.setVisibility(View.VISIBLE);
        } else {
            holder.template_318_huangtiao.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击埋点
                JSONObject object = new JSONObject();
                object.put("mokuaiId", dayMarkDTO.mokuaiId);
                if (dayMarkDTO.position != null) {
                    object.put("position", dayMarkDTO.position);
                }

                if (dayMarkDTO.extParams != null) {
                    object.put("extParams", dayMarkDTO.extParams);
                }

                // The statistic goes out synchronously, before the listener is told of the click.
                UploadMaidianStatsUtil.sendContentClick(3, object, pageName, pageParams);

                onItemClickListener.onItemDeepLinkClick(baoLiao);
            }
        });

    }

    /**
     * Resolves resid as a color resource through ContextCompat; a null view is ignored.
     */
    protected void setBackgroundColor(View view, int resid) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, resid));
        }
    }

    /**
     * Caps the count at nine: 12 entries show 9 and 5 entries show 5. Entries past index 8 are
     * never bound.
     */
    @Override
    public int getItemCount() {
        //最多九张
        return baoLiaoList.size() <= 9 ? baoLiaoList.size() : 9;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.template_318_item_sdv)
        SimpleDraweeView template_318_item_sdv;
        @Bind(R.id.template_318_huangtiao)
        TextView template_318_huangtiao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemDeepLinkClick(DayMarkDTO.BaoLiaoList baoLiao);
    }
}
