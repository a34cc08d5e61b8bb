/*
 * Builds one spannable string from the likers on each setDatas call and sets it as this view's
 * text, replacing what was shown. Each name gets its own ClickableSpan that holds the entry's
 * index, and LinkMovementMethod sends taps on it to the listener.
 */
package com.zalteria.mommypocket.views.custom_views.like_comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.zalteria.model.rest.bean.LikeListDTO;

import java.util.List;

/**
 * The people who liked a moment, their names in a row separated by commas; tapping a name tells
 * the listener its position in the list.
 */
public class PraiseListView extends AppCompatTextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private static final int NAME_COLOR = Color.parseColor("#576B95");

    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<LikeListDTO.Like> datas) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; datas != null && i < datas.size(); i++) {
            // The separator goes before every name but the first, so three likers read "A, B, C"
            // and no span covers a comma.
            if (i > 0)
                builder.append(", ");
            // The index is copied into a final local because the anonymous span needs a fixed
            // value. It counts every entry, including those with a null nickname.
            final int position = i;
            String name = datas.get(i).nickname == null ? "" : datas.get(i).nickname;
            // start, and the length after appending, bound the name's span: for "Bo" after "Al, "
            // the span runs from 4 to 6.
            int start = builder.length();
            builder.append(name);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so one set after setDatas is still used.
                    if (onItemClickListener != null)
                        onItemClickListener.onClick(position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(NAME_COLOR);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
