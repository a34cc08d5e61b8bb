/*
 * ButterKnife binder for CircleProgressbarView: bind looks up four child views by id in the
 * inflated layout and assigns them to the target's package-private fields, and unbind clears them.
 * The fields must exist with these names and types.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class CircleProgressbarView$$ViewBinder<T extends CircleProgressbarView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent, and
        // castView does the same if the view has the wrong type.
        target.tv_red_skip = (CircleProgressbar) finder.castView((View) finder.findRequiredView(source, R.id.tv_red_skip, "field 'tv_red_skip'"), R.id.tv_red_skip, "field 'tv_red_skip'");

        target.time_mei_dou_iv = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.time_mei_dou_iv, "field 'time_mei_dou_iv'"), R.id.time_mei_dou_iv, "field 'time_mei_dou_iv'");
        target.time_mei_dou_iv_no_anim = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.time_mei_dou_iv_no_anim, "field 'time_mei_dou_iv_no_anim'"), R.id.time_mei_dou_iv_no_anim, "field 'time_mei_dou_iv_no_anim'");
        target.meidou_ll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.meidou_ll, "field 'meidou_ll'"), R.id.meidou_ll, "field 'meidou_ll'");

    }

    @Override
    public void unbind(T target) {
        // Drops the view references so the target stops holding them after unbinding.
        target.tv_red_skip = null;
        target.time_mei_dou_iv = null;
        target.time_mei_dou_iv_no_anim = null;
        target.meidou_ll = null;
    }
}
