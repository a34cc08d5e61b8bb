/*
 * Binds the image and the text button of a NoLoginReadDialog to its fields. It routes clicks on
 * the text button and the close view to the dialog's click method through debounced listeners.
 * unbind clears the two fields but leaves the listeners on the views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class NoLoginReadDialog$$ViewBinder<T extends NoLoginReadDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("all")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.simple_image_btn_image = finder.castView((SimpleDraweeView) finder.findRequiredView(source, R.id.simple_image_btn_image, "field 'simple_image_btn_image'"), R.id.simple_image_btn_image, "field 'simple_image_btn_image'");
        View view0 = (View) finder.findRequiredView(source, R.id.simple_image_btn_tv, "field 'simple_image_btn_tv'");
        target.simple_image_btn_tv = finder.castView((TextView) view0, R.id.simple_image_btn_tv, "field 'simple_image_btn_tv'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // push_popup_close is optional. If the layout lacks it, findOptionalView returns null and
        // no listener is set, so the dialog has no close view to tap.
        View view1 = finder.findOptionalView(source, R.id.push_popup_close, null);
        if (view1 != null) {
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.simple_image_btn_image = null;
        target.simple_image_btn_tv = null;
    }
}
