/*
 * Supplies rows of ListAppHuangTiaoItemDTO notices to a VerticalBannerView. getView inflates an
 * empty row, and setItem fills it with the text, the optional text and background colors, and one
 * of two icons chosen by type. A tap on a row passes that row's DTO to the OnItemClickListener
 * given to the constructor, so the caller decides what the tap does.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.text_view.BaseBannerAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

import java.util.List;

public class SampleMainAdapter extends BaseBannerAdapter<ListAppHuangTiaoItemDTO> {

    private Context context;
    private OnItemClickListener clickListener;

    /**
     * Called with the DTO of the row that was tapped.
     */
    public interface OnItemClickListener {
        void clickItem(ListAppHuangTiaoItemDTO data);
    }

    // 7 shows the white icon
    private int type;

    public SampleMainAdapter(Context context, List<ListAppHuangTiaoItemDTO> data, OnItemClickListener clickListener, int type) {

        super(data);
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The row is inflated with a null parent, so the layout params of the layout's root are
        // not applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tip_view_layout, null);
    }

    @Override
    public void setItem(View view, final ListAppHuangTiaoItemDTO data) {

        TextView tv = (TextView) view.findViewById(R.id.tip_content);
        tv.setText(data.content);

        // Each color is applied only when it is non-empty. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(data.txtColor)) {
            tv.setTextColor(Color.parseColor(data.txtColor));
        }

        if (!TextUtils.isEmpty(data.bgColor)) {
            view.setBackgroundColor(Color.parseColor(data.bgColor));
        }

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.tip_image);

        // Any type other than 7 uses the default icon.
        if (type == 7) {
            imageView.setImageResource(R.drawable.mian_tip_la_ba_image_white);
        } else {
            imageView.setImageResource(R.drawable.mian_tip_la_ba_image);
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a null listener, taps on the row do nothing.
                if (clickListener != null) {
                    clickListener.clickItem(data);
                }
            }
        });
    }
}
