/*
 * Wires an AddMarkTipDialog to its layout. bind looks up the image, category row and talk text
 * views by id in the source, casts them into the dialog's fields and routes talk clicks to the
 * dialog's onClick. unbind clears those fields again.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class AddMarkTipDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.AddMarkTipDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is absent, so the layout
        // must contain all three views.
        view = finder.findRequiredView(source, R.id.add_mark_tip_pic_sdv, "field 'add_mark_tip_pic_sdv'");
        target.add_mark_tip_pic_sdv = finder.castView(view, R.id.add_mark_tip_pic_sdv, "field 'add_mark_tip_pic_sdv'");
        view = finder.findRequiredView(source, R.id.add_mark_tip_category_tv_ll, "field 'add_mark_tip_category_tv_ll'");
        target.add_mark_tip_category_tv_ll = finder.castView(view, R.id.add_mark_tip_category_tv_ll, "field 'add_mark_tip_category_tv_ll'");
        view = finder.findRequiredView(source, R.id.add_mark_tip_talk_tv, "field 'add_mark_tip_talk_tv' and method 'onClick'");
        target.add_mark_tip_talk_tv = finder.castView(view, R.id.add_mark_tip_talk_tv, "field 'add_mark_tip_talk_tv'");
        // The debouncing listener drops further clicks until it re-arms, so a quick double tap
        // calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays attached to the view.
        target.add_mark_tip_pic_sdv = null;
        target.add_mark_tip_category_tv_ll = null;
        target.add_mark_tip_talk_tv = null;
    }
}
