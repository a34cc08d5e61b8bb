/*
 * Wires the views of JiaBaoDayDialog's layout to its fields and routes clicks to its onClick
 * method. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on target. Five ids get a debouncing listener that hands the clicked view to
 * target.onClick, which then switches on the id. bind must run after the layout is set, because
 * every lookup requires the view to exist.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Fields are assigned directly, so the dialog's view fields must stay visible to this package.
 */
public class JiaBaoDayDialog$$ViewBinder<T extends JiaBaoDayDialog> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description in its message when the id is absent,
        // and castView fails the same way when the view has another type, so a layout mismatch
        // surfaces at bind time.
        target.jia_bao_day_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source,R.id.jia_bao_day_ll,"field 'jia_bao_day_ll'"),R.id.jia_bao_day_ll,"field 'jia_bao_day_ll'");
        // Kept in a local because the same view is both stored in a field and given a click
        // listener.
        View otherView = (View) finder.findRequiredView(source,R.id.jia_bao_select_other_tv,"field 'jia_bao_select_other_tv' and method 'onClick'");
        target.jia_bao_select_other_tv = (EditText) finder.castView(otherView,R.id.jia_bao_select_other_tv,"field 'jia_bao_select_other_tv'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable it
        // posts to the main thread has run, so a quick double tap reaches onClick once.
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five fixed-day chips get no listener here; the dialog attaches its own selection
        // listeners to them in onCreate.
        target.jia_bao_select_7_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.jia_bao_select_7_tv,"field 'jia_bao_select_7_tv'"),R.id.jia_bao_select_7_tv,"field 'jia_bao_select_7_tv'");
        target.jia_bao_select_15_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.jia_bao_select_15_tv,"field 'jia_bao_select_15_tv'"),R.id.jia_bao_select_15_tv,"field 'jia_bao_select_15_tv'");
        target.jia_bao_select_30_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.jia_bao_select_30_tv,"field 'jia_bao_select_30_tv'"),R.id.jia_bao_select_30_tv,"field 'jia_bao_select_30_tv'");
        target.jia_bao_select_60_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.jia_bao_select_60_tv,"field 'jia_bao_select_60_tv'"),R.id.jia_bao_select_60_tv,"field 'jia_bao_select_60_tv'");
        target.jia_bao_select_90_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.jia_bao_select_90_tv,"field 'jia_bao_select_90_tv'"),R.id.jia_bao_select_90_tv,"field 'jia_bao_select_90_tv'");
        View jianKongView = (View) finder.findRequiredView(source,R.id.jia_bao_jian_kong,"field 'jia_bao_jian_kong' and method 'onClick'");
        target.jia_bao_jian_kong = (TextView) finder.castView(jianKongView,R.id.jia_bao_jian_kong,"field 'jia_bao_jian_kong'");
        jianKongView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source,R.id.jia_bao_tip_close,"method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source,R.id.jia_bao_tip_see,"method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source,R.id.see_jia_bao,"method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the eight field references; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.jia_bao_day_ll = null;
        target.jia_bao_select_other_tv = null;
        target.jia_bao_select_7_tv = null;
        target.jia_bao_select_15_tv = null;
        target.jia_bao_select_30_tv = null;
        target.jia_bao_select_60_tv = null;
        target.jia_bao_select_90_tv = null;
        target.jia_bao_jian_kong = null;
    }
}
