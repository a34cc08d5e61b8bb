/*
 * Shows up to nine square pictures from one DayMarkDTO, each with an optional caption taken from
 * huangtiaoList. The constructor copies the parallel lists picList, numIidList, deepLinkList and
 * huangtiaoList once, and every list is read at the adapter position. A click first reports a
 * content-click event built from qingdanId, position and extParams, then forwards either the deep
 * link at that position or, when there are no deep links, the numIid. pageName and pageParams are
 * public fields read at click time, so they must be set before items are clicked.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.ArrayList;
import java.util.List;

public class Template318Adapter extends RecyclerView.Adapter<Template318Adapter.ViewHolder> {

    Context context;
    /**
     * Parallel lists read at the same position; a non-empty secondary list shorter than the
     * displayed count makes get(position) throw.
     */
    private final List<String> pics = new ArrayList<>();
    private final List<String> numIids = new ArrayList<>();
    private final List<String> deepLinks = new ArrayList<>();
    private final List<String> huangTiaos = new ArrayList<>();

    public String pageName;
    public JSONObject pageParams;//页面来源

    OnItemClickListener onItemClickListener;
    DayMarkDTO dayMarkDTO;


    public Template318Adapter(Activity activity, DayMarkDTO dayMarkDTO, OnItemClickListener onItemClickListener) {
        context = activity;
        pics.clear();
        numIids.clear();
        deepLinks.clear();
        // A null source list is skipped, leaving the copy empty, which binding and clicking treat
        // as no data of that kind.
        if (dayMarkDTO.picList != null) {
            pics.addAll(dayMarkDTO.picList);
        }
        if (dayMarkDTO.numIidList != null) {
            numIids.addAll(dayMarkDTO.numIidList);
        }
        if (dayMarkDTO.deepLinkList != null) {
            deepLinks.addAll(dayMarkDTO.deepLinkList);
        }
        if (dayMarkDTO.huangtiaoList != null) {
            huangTiaos.addAll(dayMarkDTO.huangtiaoList);
        }
        this.onItemClickListener = onItemClickListener;
        this.dayMarkDTO = dayMarkDTO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_318_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (!pics.isEmpty()) {
            String url = pics.get(position);
            ViewGroup.LayoutParams params = holder.template_318_item_sdv.getLayoutParams();
            // Three squares fit across the screen after 42dp of spacing; on a 1080px-wide screen
            // where 42dp converts to 126px, each side is (1080 - 126) / 3 = 318px.
            params.width = (ScreenCalcUtil.getWidthAndHeight(context)[0] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 42)) / 3;
            params.height = params.width;

            // Pictures are center-cropped with 3-unit rounded corners and a gray placeholder while
            // loading.
            ImageLoaderImpl loader = new ImageLoaderImpl();
            loader.loadImage(context, url, new ImageLoaderOptions.Builder()
                    .centerCrop()
                    .crossFade()
                    .roundCorner()
                    .roundCornerValue(3)
                    .placeholder(R.drawable.glide_image_banner_gray_bg)
                    .build())
                    .into(holder.template_318_item_sdv);
        }

        //黄条文案
        if (!huangTiaos.isEmpty()) {
            // A null or empty caption hides the caption view with GONE; every branch sets
            // visibility because recycled holders may still show an earlier caption.
            String huangtiao = huangTiaos.get(position);
            if (!TextUtils.isEmpty(huangtiao)) {
                holder.template_318_huangtiao.setText(huangtiao);
                holder.template_318_huangtiao.setVisibility(View.VISIBLE);
            } else {
                holder.template_318_huangtiao.setVisibility(View.GONE);
            }
        } else {
            holder.template_318_huangtiao.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计埋点
                JSONObject obj = new JSONObject();
                // qingdanId is always put, while position and extParams are added only when
                // non-null.
                obj.put("qingdanId", dayMarkDTO.qingdanId);
                if (dayMarkDTO.position != null) {
                    obj.put("position", dayMarkDTO.position);
                }
                if (dayMarkDTO.extParams != null) {
                    obj.put("extParams", dayMarkDTO.extParams);
                }
                // The event is sent before navigation, so it is reported even when neither list
                // yields a target.
                UploadMaidianStatsUtil.sendContentClick(4, obj, pageName, pageParams);

                //当deeplinkList数据不为空时，走deeplink
                if (deepLinks.size() > 0) {
                    if (!deepLinks.isEmpty()) {
                        onItemClickListener.onItemDeepLinkClick(deepLinks.get(position));
                    }
                } else {
                    if (!numIids.isEmpty()) {
                        onItemClickListener.onItemClick(numIids.get(position));
                    }
                }
            }
        });
    }

    protected void setBackgroundColor(View view, final int colorId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine: 12 pictures show 9 items, 5 pictures show 5.
        if (pics.size() <= 9) {
            return pics.size();
        } else {
            return 9;
        }
    }

    /**
     * onItemClick receives the numIid at the clicked position and onItemDeepLinkClick the deep
     * link URL.
     */
    public interface OnItemClickListener {
        void onItemClick(String numIid);

        void onItemDeepLinkClick(String deepLinkUrl);
    }

    /**
     * Both fields are Nullable to match the optional lookups in the generated binder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.template_318_item_sdv)
        ImageView template_318_item_sdv;
        @Nullable
        @Bind(R.id.template_318_huangtiao)
        TextView template_318_huangtiao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
