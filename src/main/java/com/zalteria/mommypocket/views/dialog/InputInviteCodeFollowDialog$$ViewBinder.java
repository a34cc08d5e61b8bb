/*
 * Wires the invite-code follow dialog's views. bind looks up each required view in the source,
 * casts two of them and stores them in the dialog's fields, and gives two more views debounced
 * click listeners that both call click. unbind sets the two stored fields back to null. bind needs
 * the content view inflated first, because findRequiredView fails when an id is missing.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.DialogBottomBannerView;

public class InputInviteCodeFollowDialog$$ViewBinder<T extends InputInviteCodeFollowDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.input_invite_code_money_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.input_invite_code_money_tv, "field \'input_invite_code_money_tv\'"), R.id.input_invite_code_money_tv, "field \'input_invite_code_money_tv\'");
        target.bottomBannerView = (DialogBottomBannerView) finder.castView((View) finder.findRequiredView(source, R.id.bottomBannerView, "field \'bottomBannerView\'"), R.id.bottomBannerView, "field \'bottomBannerView\'");
        ((View) finder.findRequiredView(source, R.id.input_invite_code_success_view_tv, "method \'click\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.input_invite_code_follow_close_btn, "method \'click\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay on their views and still
        // reference target.
        target.input_invite_code_money_tv = null;
        target.bottomBannerView = null;
    }
}
