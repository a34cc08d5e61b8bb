/*
 * Binds WelfareView's annotated fields to child views found in the given source, and routes five
 * views' clicks to the target's click method. bind looks up each view by resource id, casts it to
 * the field's declared type and stores it on the target. The four item rows and the top row also
 * get a click listener. bind has to run before any of these fields are read. unbind clears every
 * field that bind stored.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class WelfareView$$ViewBinder<T extends WelfareView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not return null: if the id is absent from source, ButterKnife
        // throws and puts the quoted description in the message.
        view = (View) finder.findRequiredView(source, R.id.welfare_sv, "field 'welfareSv'");
        // castView converts the found view to the field's declared type. A layout whose view type
        // doesn't match the field fails here, and the error reports the id and the description.
        target.welfareSv = finder.castView(view, R.id.welfare_sv, "field 'welfareSv'");
        view = (View) finder.findRequiredView(source, R.id.personal_home_privated_open_iv, "field 'personalHomePrivatedOpenIv'");
        target.personalHomePrivatedOpenIv = finder.castView(view, R.id.personal_home_privated_open_iv, "field 'personalHomePrivatedOpenIv'");
        view = (View) finder.findRequiredView(source, R.id.welfare_item_sv1, "field 'welfareItemSv1'");
        target.welfareItemSv1 = finder.castView(view, R.id.welfare_item_sv1, "field 'welfareItemSv1'");
        view = (View) finder.findRequiredView(source, R.id.welfare_item_tv_title1, "field 'welfareItemTvTitle1'");
        target.welfareItemTvTitle1 = finder.castView(view, R.id.welfare_item_tv_title1, "field 'welfareItemTvTitle1'");

        // The description names both a field and a method because this view is stored on the
        // target and also receives the click handler.
        view = (View) finder.findRequiredView(source, R.id.welfare_item1, "field 'welfareItem1' and method 'click'");
        target.welfareItem1 = finder.castView(view, R.id.welfare_item1, "field 'welfareItem1'");
        // DebouncingOnClickListener ignores further taps, on any debounced view, until a re-enable
        // posted to the main thread has run. This keeps two quick taps from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four item rows and the top row call the same click method, which tells them
                // apart by view id.
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.welfare_item2, "field 'welfareItem2' and method 'click'");
        target.welfareItem2 = finder.castView(view, R.id.welfare_item2, "field 'welfareItem2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.welfare_item3, "field 'welfareItem3' and method 'click'");
        target.welfareItem3 = finder.castView(view, R.id.welfare_item3, "field 'welfareItem3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.welfare_item4, "field 'welfareItem4' and method 'click'");
        target.welfareItem4 = finder.castView(view, R.id.welfare_item4, "field 'welfareItem4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.welfare_item_sv2, "field 'welfareItemSv2'");
        target.welfareItemSv2 = finder.castView(view, R.id.welfare_item_sv2, "field 'welfareItemSv2'");
        view = (View) finder.findRequiredView(source, R.id.welfare_item_tv_title2, "field 'welfareItemTvTitle2'");
        target.welfareItemTvTitle2 = finder.castView(view, R.id.welfare_item_tv_title2, "field 'welfareItemTvTitle2'");
        view = (View) finder.findRequiredView(source, R.id.welfare_item_sv3, "field 'welfareItemSv3'");
        target.welfareItemSv3 = finder.castView(view, R.id.welfare_item_sv3, "field 'welfareItemSv3'");
        view = (View) finder.findRequiredView(source, R.id.welfare_item_tv_title3, "field 'welfareItemTvTitle3'");
        target.welfareItemTvTitle3 = finder.castView(view, R.id.welfare_item_tv_title3, "field 'welfareItemTvTitle3'");
        view = (View) finder.findRequiredView(source, R.id.welfare_item_sv4, "field 'welfareItemSv4'");
        target.welfareItemSv4 = finder.castView(view, R.id.welfare_item_sv4, "field 'welfareItemSv4'");
        view = (View) finder.findRequiredView(source, R.id.welfare_item_tv_title4, "field 'welfareItemTvTitle4'");
        target.welfareItemTvTitle4 = finder.castView(view, R.id.welfare_item_tv_title4, "field 'welfareItemTvTitle4'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        // No cast is needed here, since findRequiredView already returns a View.
        view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
        target.tv_content= finder.castView(view, R.id.content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.fun_money_view, "field 'fun_money_view'");
        // The field's type is plain View, so the found view is stored without a castView
        // conversion.
        target.fun_money_view = view;

        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");

        // The top row is only a click target and no field holds it. That is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.ll_top, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped. The click listeners set in bind stay on the
        // views.
        target.welfareSv = null;
        target.personalHomePrivatedOpenIv = null;
        target.welfareItemSv1 = null;
        target.welfareItemTvTitle1 = null;
        target.welfareItem1 = null;
        target.welfareItem2 = null;
        target.welfareItem3 = null;
        target.welfareItem4 = null;

        target.welfareItemSv2 = null;
        target.welfareItemTvTitle2 = null;

        target.welfareItemSv3 = null;
        target.welfareItemTvTitle3 = null;

        target.welfareItemSv4 = null;
        target.welfareItemTvTitle4 = null;

        target.tv_title = null;
        target.tv_content = null;

        target.fun_money_view = null;
        target.root= null;
    }
}
