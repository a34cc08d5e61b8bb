/*
 * A ViewPager page transformer that shrinks and fades pages as they move away from the centre. The
 * centred page is full size and opaque, and pages one or more positions off sit at 90% scale and
 * 90% alpha.
 */
package com.zalteria.mommypocket.views.custom_views.view_page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 自定义viewpager动画
 */

public class CustPagerTransformer implements ViewPager.PageTransformer {
    private ViewPager viewPager;

    /**
     * 最小的缩放比例
     */
    private static final float MIN_SCALE = 0.9f;

    /**
     * 最小的透明度
     */
    private static final float MIN_ALPHA = 0.9f;

    /**
     * @param page     是 ViewPager 的 item
     * @param position 页面相对当前位置的偏移
     */
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        // Pages more than one position off take the minimum values, which equal what the in-range
        // formulas give at exactly -1 or 1, so there is no jump at the edge.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {

            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            // Because MIN_ALPHA equals MIN_SCALE, this reduces to alpha equal to scaleFactor.
            // Position 0.05 gives scaleFactor 0.95 and alpha 0.95, while any absolute position of
            // 0.1 or more gives 0.9.
            float alphaFactor = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);

            float scaleFactorX;

            // Both branches compute 1 - 0.1 * |position|, so positions -0.5 and 0.5 both scale to
            // 0.95, ranging from 1 at the centre to 0.9 at one page off.
            if (position < 0) {
                scaleFactorX = position * 0.1f + 1;
                page.setScaleX(scaleFactorX);
                page.setScaleY(scaleFactorX);
            } else {
                scaleFactorX = 1 - position * 0.1f;
                page.setScaleX(scaleFactorX);
                page.setScaleY(scaleFactorX);
            }
            page.setAlpha(alphaFactor);
        }
    }

    private int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

}
