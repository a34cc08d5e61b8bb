/*
 * Fills a RecyclerView list of baoliao rows from DayMarkDTO.BaoLiaoData items, each showing an
 * image, title, tag chips, picture tag, price and platform text. onCreateViewHolder inflates one
 * row layout, and the ViewHolder binds its views through ButterKnife. onBindViewHolder then sets
 * every view from the item at that position, resetting views whose data is empty because holders
 * are reused. A tap on the row or on a chip calls goToDeepLink, which reports a content click and
 * opens the item's deep link with the page name and params that callers assign to the public
 * fields.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapterLine;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoDataAdapter extends RecyclerView.Adapter<BaoLiaoDataAdapter.ViewHolder> {

    public List<DayMarkDTO.BaoLiaoData> mList = new ArrayList<>();
    private Context context;
    /**
     * Supplies the template value sent with every click report.
     */
    private DayMarkDTO markDTO;
    /**
     * pageName and pageParams are assigned by the caller after construction and passed unchanged
     * to both the stats upload and the deep link call; they are null until set.
     */
    public String pageName;
    public JSONObject pageParams;

    public BaoLiaoDataAdapter(Activity context, List<DayMarkDTO.BaoLiaoData> list, DayMarkDTO mark) {
        this.context = context;
        this.mList = list;
        this.markDTO = mark;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_353_item, parent, false);
        return new BaoLiaoDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DayMarkDTO.BaoLiaoData baoliao = mList.get(position);
        // A null entry returns before any view of the holder is touched.
        if (baoliao == null) {
            return;
        }

        // With no pic the image controller is cleared.
        if (!TextUtils.isEmpty(baoliao.pic)) {
            // Autoplay starts animated images as soon as they load.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(baoliao.pic)
                    .setAutoPlayAnimations(true)
                    .build();
            holder.template_347_sdv.setController(draweeController);
        } else {
            // Without this, a reused holder would keep showing the previous row's image.
            holder.template_347_sdv.setController(null);
        }

        holder.template_353_title.setText(baoliao.title);
        String[] titles;
        // INVISIBLE rather than GONE keeps the space the chip row takes in the layout.
        if (TextUtils.isEmpty(baoliao.huangtiao)) {
            holder.tag_347_flow_layout.setVisibility(View.INVISIBLE);
        } else {
            holder.tag_347_flow_layout.setVisibility(View.VISIBLE);
            // huangtiao is a comma-separated chip list: "a,b" gives two chips and "a" gives one;
            // split drops trailing empty strings, so "a," also gives one chip.
            if (baoliao.huangtiao.contains(",")) {
                titles = baoliao.huangtiao.split(",");
            } else {
                titles = new String[]{baoliao.huangtiao};
            }
            // A new chip adapter is built on every bind; getView inflates one TextView per chip
            // string without attaching it, leaving the flow layout to add it.
            TagAdapterLine tagAdapter = new TagAdapterLine<String>(titles) {
                @Override
                public View getView(FlowLayoutMaxLine parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(com.zalteria.mommypocket.R.layout.tag_347_flow_layout_tv, holder.tag_347_flow_layout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            // Tapping any chip does the same as tapping the row.
            holder.tag_347_flow_layout.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                    goToDeepLink(baoliao);
                    return true;
                }
            });
            // Limits the chips to a single line.
            holder.tag_347_flow_layout.setMaxLine(1);
            holder.tag_347_flow_layout.setAdapter(tagAdapter);
        }

        if (!TextUtils.isEmpty(baoliao.picTag)) {
            holder.template_347_tag.setText(baoliao.picTag);
            holder.template_347_tag.setVisibility(View.VISIBLE);
        } else {
            holder.template_347_tag.setVisibility(View.GONE);
        }
        // The yuan label is hidden on every bind; only the price container around it is toggled
        // below.
        holder.template_347_price_yuan.setVisibility(View.GONE);
        // A handPrice of 0 or less hides the whole price container; otherwise the formatted price
        // is shown.
        if (baoliao.handPrice > 0) {
            holder.template_347_price.setText(StringFormatUtil.moneyFormat2point(baoliao.handPrice));
            setVisibility(holder.template_347_price_yuan_ll, View.VISIBLE);
        } else {
            setVisibility(holder.template_347_price_yuan_ll, View.GONE);
        }
        if (!TextUtils.isEmpty(baoliao.tag)) {
            holder.template_347_platform.setText(baoliao.tag);
        } else {
            // Cleared rather than hidden, so a reused holder does not keep another row's platform
            // text.
            holder.template_347_platform.setText("");
        }
        // The divider is hidden under the last row only: with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == mList.size() - 1) {
            holder.baoliao_list_buttom_line.setVisibility(View.GONE);
        } else {
            holder.baoliao_list_buttom_line.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind captures this row's item, so a reused holder opens the item
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDeepLink(baoliao);
            }
        });

    }

    /**
     * Reports the click with the template, item id and content type before opening the item's
     * deepLink; both calls get the same pageName and pageParams.
     */
    private void goToDeepLink(DayMarkDTO.BaoLiaoData baoliao) {
        JSONObject params = new JSONObject();
        params.put("template", markDTO.template);
        params.put("baoliaoId", baoliao.id);
        params.put("contentType", baoliao.contentType);
        UploadMaidianStatsUtil.sendContentClick(2, params, pageName, pageParams);
        DeepLinkUtil.openDeepLink(baoliao.deepLink, 40, pageName, pageParams);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Each field is filled by the binder when the constructor calls ButterKnife.bind, so a field
     * is usable as soon as the holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.template_347_tag)
        TextView template_347_tag;
        @Bind(R.id.template_347_sdv)
        SimpleDraweeView template_347_sdv;
        @Bind(R.id.template_353_title)
        TextView template_353_title;
        @Bind(R.id.tag_347_flow_layout)
        TagFlowLayoutLine tag_347_flow_layout;
        @Bind(R.id.template_347_price)
        TextView template_347_price;
        @Bind(R.id.template_347_price_yuan)
        TextView template_347_price_yuan;
        @Bind(R.id.template_347_price_yuan_ll)
        LinearLayout template_347_price_yuan_ll;
        @Bind(R.id.template_347_platform)
        TextView template_347_platform;
        @Bind(R.id.baoliao_list_buttom_line)
        View baoliao_list_buttom_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows an empty string for null or empty text, and does nothing for a null view.
     */
    protected void setText(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    /**
     * Does nothing when the view is null.
     */
    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public interface ItemClick {
        void onClick(int postion);
    }

}
