/*
 * Supplies the tip items of a DayMarkDTO to a vertical banner: getView inflates an item view and
 * setItem fills it with a labelled tip text, an optional picture and a click handler. A tap first
 * sends a content-click stat built from the DayMarkDTO and the tip, then opens the tip's deep
 * link. pageName and pageParams are read only when a tap happens, so setPageParams needs to be
 * called before the user can tap; until then both are passed on as null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.custom_views.text_view.BaseBannerAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.RadiusBgSpan;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

public class Template338ScrollTextAdapter extends BaseBannerAdapter<MoKuaiDataDTO.TipListBean> {

    Context context;
    String pageName;
    JSONObject pageParams;
    DayMarkDTO markDTO;

    /**
     * markDTO is dereferenced here, so it must not be null; its tip list becomes the banner's
     * data.
     */
    public Template338ScrollTextAdapter(DayMarkDTO markDTO) {
        super(markDTO.baoliaoTipList);
        this.markDTO = markDTO;
    }

    public void setPageParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    /**
     * 初始化 item view.
     */
    @Override
    public View getView(VerticalBannerView parent) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template338_scroll_text_item, null);
        return view;
    }

    /**
     * 绑定数据显示.
     */
    @Override
    public void setItem(View view, MoKuaiDataDTO.TipListBean data) {
        final TextView tip_content = (TextView) view.findViewById(R.id.tip_content);
        String headLabel = "热门爆料";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span covers exactly the label characters, from 0 to the label's length, so the tip
        // text appended next is drawn without it.
        if (!TextUtils.isEmpty(headLabel)) {
            builder.append(headLabel);
            builder.setSpan(new RadiusBgSpan(
                    Color.parseColor("#FFD569"),
                    Color.parseColor("#333333"), 2), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // A null content is appended as the text null, following Java string concatenation.
        builder.append(" " + data.content);
        tip_content.setText(builder);

        final FrameLayout tip_pic_fl = (FrameLayout) view.findViewById(R.id.tip_pic_fl);
        // Both branches set the visibility, so the picture frame matches this tip even if the view
        // showed a picture before.
        if (TextUtils.isEmpty(data.pic)) {
            tip_pic_fl.setVisibility(View.GONE);
        } else {
            tip_pic_fl.setVisibility(View.VISIBLE);
            final SimpleDraweeView tip_pic = (SimpleDraweeView) view.findViewById(R.id.tip_pic);
            tip_pic.setImageURI(Uri.parse(data.pic));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject param = new JSONObject();
                param.put("template", markDTO.template);
                param.put("mokuaiId", markDTO.mokuaiId);
                param.put("baoliaoId", data.baoliaoId);
                param.put("platform", data.platform);
                param.put("numIid", data.numIid);
                // position and extParams are added only when present, so the stat carries no such
                // keys otherwise.
                if (markDTO.position != null) {
                    param.put("position", markDTO.position);
                }
                if (markDTO.extParams != null) {
                    param.put("extParams", markDTO.extParams);
                }
                UploadMaidianStatsUtil.sendContentClick(3, param, pageName, pageParams);

                DeepLinkUtil.openDeepLink(data.deeplink, 0, pageName, pageParams);
            }
        });

    }

}
