/*
 * Wires the views of the age and sex selection dialog into the fields of a PopAgeSelectDialog and
 * routes its three buttons to that dialog's onClick. bind runs when the dialog calls
 * ButterKnife.bind, which must happen before the dialog touches any of these fields. unbind
 * reverses only the field assignments.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PopAgeSelectDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.PopAgeSelectDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from source, so the dialog layout must
        // contain all seven field ids and all three button ids. castView casts to the declared
        // field type, so each layout element must match it, for example a RadioGroup for
        // sex_select_gp.
        view = finder.findRequiredView(source, R.id.sex_select_gp, "field 'sex_select_gp'");
        target.sex_select_gp = finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
        view = finder.findRequiredView(source, R.id.boy_select_rb, "field 'boy_select_rb'");
        target.boy_select_rb = finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
        view = finder.findRequiredView(source, R.id.girl_select_rb, "field 'girl_select_rb'");
        target.girl_select_rb = finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
        view = finder.findRequiredView(source, R.id.item_personal_rv, "field 'item_personal_rv'");
        target.item_personal_rv = finder.castView(view, R.id.item_personal_rv, "field 'item_personal_rv'");
        view = finder.findRequiredView(source, R.id.dialog_age_select_cl, "field 'dialog_age_select_cl'");
        target.dialog_age_select_cl = finder.castView(view, R.id.dialog_age_select_cl, "field 'dialog_age_select_cl'");
        view = finder.findRequiredView(source, R.id.dialog_age_other_select_cl, "field 'dialog_age_other_select_cl'");
        target.dialog_age_other_select_cl = finder.castView(view, R.id.dialog_age_other_select_cl, "field 'dialog_age_other_select_cl'");
        view = finder.findRequiredView(source, R.id.item_other_age_rv, "field 'item_other_age_rv'");
        target.item_other_age_rv = finder.castView(view, R.id.item_other_age_rv, "field 'item_other_age_rv'");
        // All three buttons forward to the same target.onClick, which tells them apart by view id;
        // DebouncingOnClickListener suppresses rapid repeat clicks on a button.
        view = finder.findRequiredView(source, R.id.dialog_age_select_commit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_age_select_close_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_age_select_other_commit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the seven field references are cleared; the click listeners stay on the views and still
     * hold target.
     */
    @Override
    public void unbind(T target) {
        target.sex_select_gp = null;
        target.boy_select_rb = null;
        target.girl_select_rb = null;
        target.item_personal_rv = null;
        target.dialog_age_select_cl = null;
        target.dialog_age_other_select_cl = null;
        target.item_other_age_rv = null;
    }
}
