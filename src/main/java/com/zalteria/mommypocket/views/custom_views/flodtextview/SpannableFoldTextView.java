package com.zalteria.mommypocket.views.custom_views.flodtextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text folded to its first three lines (ending in "..."); a tap unfolds it whole, another folds
 * it again.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;
    private boolean folded = true;

    public SpannableFoldTextView(Context context) {
        this(context, null);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
            }
        });
    }
}
