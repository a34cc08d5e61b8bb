package com.zalteria.mommypocket.views.custom_views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout that shows no more than setMaxLine lines of its children.
 */
public class FlowLayoutMaxLine extends FlowLayout {

    public FlowLayoutMaxLine(Context context) {
        super(context);
    }

    public FlowLayoutMaxLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }
}
