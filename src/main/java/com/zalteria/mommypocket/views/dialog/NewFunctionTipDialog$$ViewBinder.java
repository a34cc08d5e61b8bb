/*
 * Connects a NewFunctionTipDialog to its views. bind looks up eight image views by id, casts each
 * one and stores it on the target. Two of them also get a debouncing click listener that forwards
 * to target.click. unbind sets the same eight fields back to null. Every lookup is required, so
 * the layout must contain all eight ids or bind fails.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class NewFunctionTipDialog$$ViewBinder<T extends NewFunctionTipDialog>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.page1_image1 = finder.castView((View) finder.findRequiredView(source, R.id.page1_image1, "field 'page1_image1'"), R.id.page1_image1, "field 'page1_image1'");
        // view is reused for the two clickable images. Each of them must be stored in a field and
        // also receive a listener, while the other six only need the cast field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.page_know_image, "field 'page_know_image' and method 'click'");
        target.page_know_image = finder.castView(view, R.id.page_know_image, "field 'page_know_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.page_know_image2 = finder.castView((View) finder.findRequiredView(source, R.id.page_know_image2, "field 'page_know_image2'"), R.id.page_know_image2, "field 'page_know_image2'");
        target.page2_image1 = finder.castView((View) finder.findRequiredView(source, R.id.page2_image1, "field 'page2_image1'"), R.id.page2_image1, "field 'page2_image1'");
        target.page3_image1 = finder.castView((View) finder.findRequiredView(source, R.id.page3_image1, "field 'page3_image1'"), R.id.page3_image1, "field 'page3_image1'");
        target.page4_image1 = finder.castView((View) finder.findRequiredView(source, R.id.page4_image1, "field 'page4_image1'"), R.id.page4_image1, "field 'page4_image1'");
        target.page5_image1 = finder.castView((View) finder.findRequiredView(source, R.id.page5_image1, "field 'page5_image1'"), R.id.page5_image1, "field 'page5_image1'");
        // page5_start uses the same click method as page_know_image, and click tells the two apart
        // by view id.
        view = (View) finder.findRequiredView(source, R.id.page5_start, "field 'page5_start' and method 'click'");
        target.page5_start = finder.castView(view, R.id.page5_start, "field 'page5_start'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });
    }

    /**
     * The listeners stay attached to the views; only the target's references are dropped.
     */
    @Override public void unbind(T target) {
        target.page1_image1 = null;
        target.page_know_image = null;
        target.page_know_image2 = null;
        target.page2_image1 = null;
        target.page3_image1 = null;
        target.page4_image1 = null;
        target.page5_image1 = null;
        target.page5_start = null;
    }
}
