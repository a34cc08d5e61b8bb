/*
 * Rebuilds one TextView per comment on each setDatas call, clearing the old lines first. Each line
 * has a ClickableSpan over the name and a click listener on the whole line. The span's click sets
 * a flag kept for that line, and the line's handler reads and clears it, then returns without
 * calling the item listener. Both listeners are read only when a tap happens, so they may be set
 * before or after setDatas.
 */
package com.zalteria.mommypocket.views.custom_views.like_comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.rest.bean.CommentListDTO;

import java.util.List;

/**
 * The comments under a moment, one line each as "name: content". Tapping the name tells the user
 * listener the commenter's id; tapping the rest of the line tells the item listener the comment,
 * its writer's name and id.
 */
public class CommentListView extends LinearLayout {

    public interface OnUserClickListener {
        void onUserClick(String userId);
    }

    public interface OnItemClickListener {
        void onItemClick(String commentId, String userName, String userId);
    }

    /**
     * The colour given to the commenter's name through the span's draw state.
     */
    private static final int NAME_COLOR = Color.parseColor("#576B95");

    private OnUserClickListener onUserClickListener;
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<CommentListDTO.Comment> datas) {
        // Old lines are dropped first, so calling setDatas again replaces the list instead of
        // adding to it; a null or empty list leaves the view empty.
        removeAllViews();
        for (int i = 0; datas != null && i < datas.size(); i++) {
            final CommentListDTO.Comment comment = datas.get(i);
            TextView line = new TextView(getContext());
            line.setTextSize(14);
            line.setTextColor(Color.parseColor("#333333"));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String name = comment.nickname == null ? "" : comment.nickname;
            builder.append(name);
            // A one-element array lets the anonymous span and the line's click listener share one
            // flag they can both change; each pass of the loop makes a new one, so each line has
            // its own.
            final boolean[] nameClicked = {false};
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    nameClicked[0] = true;
                    if (onUserClickListener != null)
                        onUserClickListener.onUserClick(comment.userId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(NAME_COLOR);
                    // The name keeps its colour but loses the default link underline.
                    ds.setUnderlineText(false);
                }
            }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(": ").append(comment.content == null ? "" : comment.content);
            line.setText(builder);
            // LinkMovementMethod routes taps on the span to its onClick; without it the name would
            // not react.
            line.setMovementMethod(LinkMovementMethod.getInstance());
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the span has set the flag, clearing it here and returning keeps the
                    // item listener out of that tap, and leaves the next tap on the line free to
                    // reach it.
                    if (nameClicked[0]) {
                        nameClicked[0] = false;
                        return;
                    }
                    // The item listener gets the nickname as stored, which may be null, not the
                    // empty text shown in its place.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(comment.commentId, comment.nickname, comment.userId);
                }
            });
            addView(line);
        }
    }
}
