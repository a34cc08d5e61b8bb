/*
 * A CardView whose measured height is forced to its measured width times a fixed ratio, so the
 * card keeps a portrait shape whatever height the layout asks for.
 */
package com.zalteria.mommypocket.views.custom_views.view_page;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 增加图片高度属性
 */

public class AspectRatioCardView extends CardView {

    /**
     * Height-to-width factor; a value of zero or below turns the resizing off.
     */
    private float ratio = 1.2f;

    public AspectRatioCardView(Context context) {
        this(context, null);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            // A width of 300 px gives (int)(300 * 1.2) = 360 px, and the cast truncates any
            // fraction. The layout params are also updated so the parent reads the same height.
            int calculateHeight = (int) (getMeasuredWidth() * ratio);
            setMeasuredDimension(getMeasuredWidth(), calculateHeight);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = calculateHeight;
            setLayoutParams(params);
        }
    }
}
