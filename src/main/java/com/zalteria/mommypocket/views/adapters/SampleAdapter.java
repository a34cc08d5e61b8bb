/*
 * Supplies rows of ListShoppingReturnCueItemDTO tips to a VerticalBannerView. getView inflates an
 * empty row, and setItem fills it with text, optional colors, an image and a tap action. A tap
 * opens a clickUrl starting with "http" in SimpleHtmlActivity, sends any other non-empty clickUrl
 * to the system as a VIEW intent, and does nothing when clickUrl is empty.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.ListShoppingReturnCueItemDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.custom_views.text_view.BaseBannerAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

import java.util.List;

public class SampleAdapter extends BaseBannerAdapter<ListShoppingReturnCueItemDTO>{

    private Context context;

    public SampleAdapter(Context context, List<ListShoppingReturnCueItemDTO> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The row is inflated with a null parent, so the layout params of the layout's root are
        // not applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_view_layout, null);
    }

    @Override
    public void setItem(View view, final ListShoppingReturnCueItemDTO data) {
        TextView tv = (TextView)view.findViewById(R.id.tip_content);
        tv.setText(data.content);

        // Each color is applied only when it is non-empty. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as a color name it does not
        // know.
        if (!TextUtils.isEmpty(data.contentColor)) {
            tv.setTextColor(Color.parseColor(data.contentColor));
        }

        if (!TextUtils.isEmpty(data.backgroundColor)) {
            view.setBackgroundColor(Color.parseColor(data.backgroundColor));
        }

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.tip_image);
        imageView.setImageURI(Uri.parse(data.imageUrl));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.clickUrl)) {

                    // The prefix test covers both the http and https schemes. Those URLs open in
                    // the app's own web activity, with the URL passed as the "url" extra.
                    if (data.clickUrl.startsWith("http")) {
                        Intent intent = new Intent(context, SimpleHtmlActivity.class);
                        intent.putExtra("url", data.clickUrl);
                        context.startActivity(intent);
                    } else {
                        // Other schemes go to whatever installed app handles the URI as a VIEW
                        // intent in the default category.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse(data.clickUrl);
                        intent.setData(uri);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this URI; the tap does nothing.
                        }
                    }
                }
            }
        });


    }
}
