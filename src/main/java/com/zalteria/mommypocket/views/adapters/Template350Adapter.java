/*
 * Feeds a horizontal RecyclerView with content items of a DayMarkDTO module, each shown as an
 * image, title, first tag and like count. setGoods supplies the module and the list, and
 * getItemViewType splits rows between two layouts by the item's pic value. onBindViewHolder fills
 * normal rows and wires two clicks: the tag opens the tag's deep link, and the card opens the
 * item's deep link and reports content-click statistics on a background thread. Rows of the other
 * type show no data and only forward their click to the GoodsHorizontalClickListener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.ArrayList;
import java.util.List;

//商品底图，标题，标签，点赞
public class Template350Adapter extends RecyclerView.Adapter<Template350Adapter.ViewHolder> {
    Context context;
    /**
     * Owned copy of the caller's list; setGoods replaces its contents rather than keeping the
     * caller's list.
     */
    private final List<DayMarkDTO.ContentList> goods = new ArrayList<>();
    private long startClickTime;
    /**
     * Module the items belong to; its mokuaiId, template, position and extParams go into every
     * card-click statistics payload.
     */
    private DayMarkDTO dayMarkDTO;
    GoodsHorizontalClickListener listener;
    public String pageName;
    public JSONObject pageParams;
    public int mokuaiId;

    /**
     * Does not notify the adapter, so the caller must call notifyDataSetChanged or set the adapter
     * afterwards for the new list to show.
     */
    public void setGoods(DayMarkDTO dayMarkDTO,List<DayMarkDTO.ContentList> list) {
        this.dayMarkDTO = dayMarkDTO;
        this.goods.clear();
        this.goods.addAll(list);
    }

    public void setListener(GoodsHorizontalClickListener listener){
        this.listener = listener;
    }

    public Template350Adapter(Activity context) {
        this.context = context;
    }

    /**
     * Returns 1 only when pic equals the marker literal exactly, as TextUtils.equals compares, and
     * a null pic gives 0. The value selects the layout in onCreateViewHolder and the branch in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if(TextUtils.equals("资源文件", goods.get(position).pic)){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if(viewType == 1){
            // Inflated with a null parent, so the root's XML layout_width and layout_height are
            // not applied as RecyclerView layout params.
            View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_350_right_item_old, null);
            viewHolder = new ViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_350_item, null);
            viewHolder = new ViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            final DayMarkDTO.ContentList contentList = goods.get(position);

            int type = getItemViewType(position);

            if(type == 0){
                // The image view's tag caches the last URL loaded into it, so a recycled holder
                // showing the same pic skips setImageURI and avoids a reload. A null pic never
                // matches and is set again on each bind.
                if (holder.template_350_item_image.getTag() == null || !holder.template_350_item_image.getTag().toString().equals(contentList.pic)) {
                    holder.template_350_item_image.setImageURI(contentList.pic);
                    holder.template_350_item_image.setTag(contentList.pic);
                }
                holder.template_350_item_title.setText(contentList.title);
                holder.template_350_item_num.setText(contentList.likeCount);

                // Only the first tag is shown. With no tags the view becomes INVISIBLE, which
                // still keeps its space in the layout.
                if(contentList.tagList != null && !contentList.tagList.isEmpty()){
                    final DayMarkDTO.ContentList.TagListBean tagListBean = contentList.tagList.get(0);
                    holder.template_350_item_tag.setVisibility(View.VISIBLE);
                    holder.template_350_item_tag.setText("#"+tagListBean.tagName);
                    holder.template_350_item_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickUtil.isDoubleClick()) {
                                return;
                            }
                            if(!TextUtils.isEmpty(tagListBean.deepLink)){
                                DeepLinkUtil.openDeepLink(tagListBean.deepLink, 40, pageName, pageParams);
                            }

                        }
                    });
                }else{
                    holder.template_350_item_tag.setVisibility(View.INVISIBLE);
                }



                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isDoubleClick()) {
                            return;
                        }

                        if(!TextUtils.isEmpty(contentList.deepLink)){
                            DeepLinkUtil.openDeepLink(contentList.deepLink, 40, pageName, pageParams);
                        }

                        // Statistics are built and sent off the main thread after the deep link
                        // call. The same object accumulates keys, and each non-empty id triggers
                        // its own send: an item with numIid and articleId sends event 2 with
                        // numIid and goodsSign, then event 1 carrying those keys plus articleId.
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = new JSONObject();
                                object.put("mokuaiId", dayMarkDTO.mokuaiId);
                                object.put("template", dayMarkDTO.template);
                                if (dayMarkDTO.position != null) {
                                    object.put("position", dayMarkDTO.position);
                                }
                                if (dayMarkDTO.extParams != null) {
                                    object.put("extParams", dayMarkDTO.extParams);
                                }
                                if (!TextUtils.isEmpty(contentList.numIid)) {
                                    object.put("numIid", contentList.numIid);
                                    object.put("goodsSign", contentList.goodsSign);
                                    UploadMaidianStatsUtil.sendContentClick(2, object, pageName, pageParams);
                                }
                                if (!TextUtils.isEmpty(contentList.articleId)) {
                                    object.put("articleId", contentList.articleId);
                                    UploadMaidianStatsUtil.sendContentClick(1, object, pageName, pageParams);
                                }
                                if (!TextUtils.isEmpty(contentList.publishContentId)) {
                                    object.put("publishContentId", contentList.publishContentId);
                                    UploadMaidianStatsUtil.sendContentClick(4, object, pageName, pageParams);
                                }

                            }
                        });

                    }
                });

                //调整左边距
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.card_313_item_fl.getLayoutParams();
                // Only position 0 gets a left margin, dip2px(context, 5), and every other row gets
                // 0. The else branch resets margins on holders recycled from position 0, and the
                // params object is edited in place.
                if(position == 0){
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context,5);
                }else{
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context,0);
                }

            }else {
                // Rows of type 1 bind no data and only forward clicks; a null listener makes the
                // click do nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.goodsHorizontalClick();
                        }
                    }
                });


            }

        } catch (Exception e) {
            // Any exception during binding is logged by message only, leaving the row bound as far
            // as it got.
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Implemented by the host to react to a click on a type 1 row.
     */
    public interface GoodsHorizontalClickListener{
        void goodsHorizontalClick();
    }

    /**
     * Both layouts use this holder, and fields whose ids a layout lacks stay null because the
     * binder looks ids up optionally.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_313_item_fl)
        FrameLayout card_313_item_fl;
        @Bind(R.id.template_350_item_image)
        SimpleDraweeView template_350_item_image;
        @Bind(R.id.template_350_item_title)
        TextView template_350_item_title;
        @Bind(R.id.template_350_item_tag)
        TextView template_350_item_tag;
        @Bind(R.id.template_350_item_num)
        TextView template_350_item_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
