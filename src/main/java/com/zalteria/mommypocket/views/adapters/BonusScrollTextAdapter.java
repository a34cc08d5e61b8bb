package com.zalteria.mommypocket.views.adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.bean.FuliInfomListDTO;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.custom_views.text_view.BaseBannerAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

import java.util.List;

/**
 * The news lines that scroll on the bonus tab; a tap opens the line's link.
 */
public class BonusScrollTextAdapter extends BaseBannerAdapter<FuliInfomListDTO.FuliInfomDTO> {
    private String pageName;
    private JSONObject pageParams;

    public BonusScrollTextAdapter(List<FuliInfomListDTO.FuliInfomDTO> data) {
        super(data);
    }

    /**
     * Read at click time, so values set later also apply to views already filled. Before the first
     * call both values are null.
     */
    public void setPageParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(13);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#4A4A4A"));
        return textView;
    }

    @Override
    public void setItem(View view, final FuliInfomListDTO.FuliInfomDTO data) {
        ((TextView) view).setText(data.title);
        // Set again on every setItem, so a reused view opens the link of the item it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkUtil.openDeepLink(data.androidUrl, 8, pageName, pageParams);
            }
        });
    }
}
