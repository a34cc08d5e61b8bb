/*
 * Builds the whole layout in its constructor: three text lines (nickname, title, content), then
 * one row for each good, holding a square picture that Fresco's SimpleDraweeView loads from the
 * good's pic and the good's title beside it. When goodsArticleIds is null, only the three text
 * lines appear.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;

/**
 * The body of a list's share picture: the author, the list's title and text, and each good's
 * picture and title. ShareQingdanImageDialog draws it once for the preview and once for the
 * picture it saves.
 */
public class ShareQingdanImage extends LinearLayout {

    public ShareQingdanImage(Context context, PublishContentDTO publishContent) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12 dp in pixels is the base unit: the outer padding, plus the picture size further down.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(text(publishContent.nickname, 13, "#999999"));
        addView(text(publishContent.title, 17, "#333333"));
        addView(text(publishContent.content, 14, "#666666"));
        // A null goods list is skipped; an empty one simply adds no rows.
        if (publishContent.goodsArticleIds != null) {
            for (GoodDTO goodDTO : publishContent.goodsArticleIds) {
                LinearLayout good = new LinearLayout(context);
                good.setPadding(0, padding / 2, 0, 0);
                SimpleDraweeView pic = new SimpleDraweeView(context);
                pic.setImageURI(goodDTO.pic);
                // The picture is padding * 6 square, which is 72 dp.
                good.addView(pic, new LayoutParams(padding * 6, padding * 6));
                TextView title = text(goodDTO.title, 13, "#333333");
                // Half a unit (6 dp) on the left separates the title from the picture.
                title.setPadding(padding / 2, 0, 0, 0);
                good.addView(title);
                addView(good);
            }
        }
    }

    /**
     * Colours are given as hex strings and parsed for each view.
     */
    private TextView text(String text, int size, String color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        return view;
    }
}
