/*
 * Feeds a vertical banner with a module's tip rows and reports their clicks. getView inflates one
 * row layout. setItem fills it with the tip title, colored by read state, and installs a click.
 * The click first sends a content-click stat carrying the module's ids, then opens the tip's
 * Android deep link. The page name and parameters used by both calls come from setPageParams; if
 * it was not called, both calls receive null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.custom_views.text_view.BaseBannerAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

import java.util.List;

public class Template324ScrollTextAdapter extends BaseBannerAdapter<MoKuaiDataDTO.TipListBean> {
    private DayMarkDTO markDTO;
    String pageName;//本身所处的页面
    JSONObject pageParams;//本身所处页面的参数
    public void setPageParams(String pageName, JSONObject pageParams){
        this.pageName = pageName;
        this.pageParams = pageParams;
    }
    public Template324ScrollTextAdapter(List<MoKuaiDataDTO.TipListBean> data, DayMarkDTO dayMarkDTO) {
        super(data);
        // The module the tips belong to is read at click time for its ids, so it must not be null
        // when a row is tapped.
        this.markDTO = dayMarkDTO;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The row is inflated with no parent, so the inflater does not apply layout params from
        // the row's root.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.template324_scroll_text_item, null);
    }

    @Override
    public void setItem(View view, final MoKuaiDataDTO.TipListBean data) {
        TextView tipContent = (TextView) view.findViewById(R.id.tip_content);
        tipContent.setText(data.title);
        // An isRead of 1 gives white text, and any other value gives dark gray #4A4A4A.
        if(data.isRead == 1){
            tipContent.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            tipContent.setTextColor(Color.parseColor("#4A4A4A"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload always carries the module id, the template and the tip's id under
                // fuliId. position and extParams are added only when the module has them, so
                // absent keys are left out instead of being sent as null.
                JSONObject extendParams = new JSONObject();
                extendParams.put("mokuaiId",markDTO.mokuaiId);
                extendParams.put("template",markDTO.template);
                extendParams.put("fuliId",data.id);
                if(markDTO.position != null){
                    extendParams.put("position",markDTO.position);
                }
                if(markDTO.extParams != null){
                    extendParams.put("extParams",markDTO.extParams);
                }
                // The stat is sent before the deep link opens, and the fixed codes 3 here and 8
                // below are passed through unchanged.
                UploadMaidianStatsUtil.sendContentClick(3,extendParams,pageName,pageParams);

                DeepLinkUtil.openDeepLink(data.articleUrlAndroid,8,pageName,pageParams);
            }
        });
    }
}
