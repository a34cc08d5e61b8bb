package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.mommypocket.views.adapters.SampleMainAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

import java.util.List;

/**
 * The notice strip of a page: its notices turn one after another. type is the page's style (7:
 * the white speaker icon). With no notice the strip is hidden.
 */
public class HuangTiaoView extends FrameLayout {

    private final VerticalBannerView bannerView;

    public HuangTiaoView(Context context) {
        this(context, null);
    }

    public HuangTiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerView = new VerticalBannerView(context);
        addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showBottomHuangTiaoView(List<ListAppHuangTiaoItemDTO> list, int type) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bannerView.setAdapter(new SampleMainAdapter(getContext(), list, null, type));
        bannerView.start();
    }
}
