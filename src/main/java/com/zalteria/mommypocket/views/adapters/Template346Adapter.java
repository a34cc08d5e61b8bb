/*
 * Shows a horizontal row of goods cards, where an entry whose pic equals a fixed marker value gets
 * a different cell instead of a card. setGoods copies the list and stores the module id and
 * DayMarkDTO, and getItemViewType picks the layout per entry. Each bind fills a card, sizes it
 * from the screen width and the number of entries, and wires its tap. A card tap opens the deep
 * link on the calling thread and sends the click stat through ThreadManager; a tap on the marker
 * cell only calls the GoodsHorizontalClickListener.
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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.ArrayList;
import java.util.List;

public class Template346Adapter extends RecyclerView.Adapter<Template346Adapter.ViewHolder> {
    /**
     * Never reassigned; setGoods replaces its contents, so the item count follows the last list
     * given.
     */
    private final List<DayMarkDTO.Goods> goods = new ArrayList<>();
    GoodsHorizontalClickListener listener;
    Context context;
    private DayMarkDTO markDTO;
    private long startClickTime;
    /**
     * Read once in the constructor, in pixels, and used for every card width.
     */
    private int screenWidth;

    public int mokuaiId;
    public String pageName;
    public JSONObject pageParams;

    public Template346Adapter(Activity context) {
        this.context = context;
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenWidth = widthAndHeight[0];
    }


    /**
     * goods must not be null, since addAll would throw. Nothing here notifies the RecyclerView, so
     * the caller refreshes it after changing the data.
     */
    public void setGoods(List<DayMarkDTO.Goods> goods, int mokuaiId, DayMarkDTO markDTO) {
        this.goods.clear();
        this.goods.addAll(goods);
        this.mokuaiId = mokuaiId;
        this.markDTO = markDTO;
    }

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // 商品元素以及资源文件两种类型
        int type;
        // TextUtils.equals also accepts a null pic, which counts as a goods card.
        if (TextUtils.equals("资源文件",goods.get(position).pic)) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_346_right_item, null);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_346_item, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        try {
            if (getItemViewType(position) == 0) {

                final DayMarkDTO.Goods goodBean = goods.get(position);


                // The tag holds the image URL last loaded into this view, so a recycled card that
                // already shows it is not reloaded.
                if (viewHolder.simpleDraweeView.getTag() == null || !viewHolder.simpleDraweeView.getTag().toString().equals(goodBean.img)) {
                    viewHolder.simpleDraweeView.setImageURI(goodBean.img);
                    viewHolder.simpleDraweeView.setTag(goodBean.img);
                }
                viewHolder.title.setText(goodBean.title);
                viewHolder.zkPrice.setText(StringFormatUtil.moneyFormat2point(goodBean.handPrice));
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that isDoubleClick reports as repeated does nothing, skipping both
                        // the deep link and the stat.
                        if (DoubleClickUtil.isDoubleClick()) {
                            return;
                        }

                        // Without a deep link the tap still sends the stat.
                        if (!TextUtils.isEmpty(goodBean.deeplink)) {
                            DeepLinkUtil.openDeepLink(goodBean.deeplink, 40, pageName, pageParams);
                        }

                        // The runnable reads markDTO, so setGoods must have been given a non-null
                        // DayMarkDTO before any tap; an exception there is thrown on the worker,
                        // outside this bind's catch.
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject param = new JSONObject();
                                param.put("mokuaiId", mokuaiId);
                                // A platform of 0 is sent as 1, and a num_iid of 0 falls back to
                                // the numIid field.
                                param.put("platform", goodBean.platform == 0 ? 1 : goodBean.platform);
                                param.put("numIid", goodBean.num_iid == 0 ? goodBean.numIid : goodBean.num_iid);
                                param.put("goodsSign", goodBean.goodsSign);
                                if (markDTO.position != null) {
                                    param.put("position", markDTO.position);
                                }
                                if (markDTO.extParams != null) {
                                    param.put("extParams", markDTO.extParams);
                                }
                                UploadMaidianStatsUtil.sendContentClick(3, param, pageName, pageParams);
                            }
                        });
                    }
                });

                //需要判断设置每个Itme的layout的宽高，
                float currentItemWidth = 0;
                // The count includes any marker entry. If the screen width minus 26dp leaves
                // 1002px, three entries get 334px each and fill the row exactly; with five or
                // more, integer division gives 250px per quarter, times 16/15 is about 266px, so a
                // little under four cards fit and the row scrolls.
                if (goods.size() < 5) {
                    currentItemWidth = (float) (screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 26)) / goods.size();
                } else {
                    int i = (screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 26)) / 4;
                    float v1 = (float) i / (float) 15;
                    currentItemWidth = v1 * 16;
                }
                // New params replace the card's old ones on each bind, so the width is recomputed
                // for the current list while the height wraps its content.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) currentItemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                viewHolder.card_346_item_fl.setLayoutParams(layoutParams);
            } else {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.goodsHorizontalClick();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure in a bind is only logged, leaving the holder partly bound.
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public interface GoodsHorizontalClickListener {
        void goodsHorizontalClick();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout card_346_item_fl;
        SimpleDraweeView simpleDraweeView;
        TextView title;
        TextView zkPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
