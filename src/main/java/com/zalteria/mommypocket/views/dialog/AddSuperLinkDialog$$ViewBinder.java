/*
 * Wires an AddSuperLinkDialog to its layout. bind stores the link-address and link-text fields in
 * the dialog and attaches click listeners to the cancel, confirm and close buttons, all forwarding
 * to the dialog's onClick, which tells them apart by view id. unbind clears only the two stored
 * fields, since the buttons are never kept.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class AddSuperLinkDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.AddSuperLinkDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when an id is missing, so the layout
        // must contain all five views.
        view = finder.findRequiredView(source, R.id.add_super_link_html, "field 'add_super_link_html'");
        target.add_super_link_html = finder.castView(view, R.id.add_super_link_html, "field 'add_super_link_html'");
        view = finder.findRequiredView(source, R.id.add_super_link_title, "field 'add_super_link_title'");
        target.add_super_link_title = finder.castView(view, R.id.add_super_link_title, "field 'add_super_link_title'");
        view = finder.findRequiredView(source, R.id.add_super_link_cancel, "method 'onClick'");
        // Each debouncing listener ignores repeat clicks until it re-arms, so a double tap on
        // confirm submits only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        // onClick is package-private in the dialog; the binder can call it because
                        // both classes share a package.
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.add_super_link_confirm, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.add_super_link_close_btn, "method 'onClick'");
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
        target.add_super_link_html = null;
        target.add_super_link_title = null;
    }
}
