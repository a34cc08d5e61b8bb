package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/**
 * A TextView that keeps its (spanned) text within its maxLines: text past the last line is cut
 * and ends in "...". The listener is given the text as shown, so it can tell a cut one.
 */
public class SpannableTextView extends AppCompatTextView {

    public interface StringBuilderListener {
        void builderListener(SpannableStringBuilder builder);
    }

    private StringBuilderListener builderListener;
    private String pageName;

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * pageName: the page that shows the text.
     */
    public void setBuilderListener(String pageName, StringBuilderListener builderListener) {
        this.pageName = pageName;
        this.builderListener = builderListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (layout == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE)
            return;
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        if (layout.getLineCount() > maxLines && !builder.toString().endsWith("...")) {
            int end = Math.max(0, layout.getLineEnd(maxLines - 1) - 3);
            builder.delete(end, builder.length()).append("...");
            setText(builder);
        }
        if (builderListener != null)
            builderListener.builderListener(builder);
    }
}
