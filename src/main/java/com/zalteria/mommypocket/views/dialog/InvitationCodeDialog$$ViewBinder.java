/*
 * Connects an InvitationCodeDialog to its views. bind looks up five views by resource id in the
 * given source, casts each one to the type of its field and stores it on the target. It then wires
 * the submit button to the target's onClick. unbind clears the same five fields so the dialog no
 * longer holds those views. Every lookup is required, so bind must run after the dialog layout is
 * set, or it fails on the first missing id.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class InvitationCodeDialog$$ViewBinder<T extends InvitationCodeDialog>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.invitation_code_et = finder.castView((View) finder.findRequiredView(source, R.id.invitation_code_et, "field 'invitation_code_et'"), R.id.invitation_code_et, "field 'invitation_code_et'");
        target.invitation_input_ll = finder.castView((View) finder.findRequiredView(source, R.id.invitation_input_ll, "field 'invitation_input_ll'"), R.id.invitation_input_ll, "field 'invitation_input_ll'");
        target.invitation_code_msg_ll = finder.castView((View) finder.findRequiredView(source, R.id.invitation_code_msg_ll, "field 'invitation_code_msg_ll'"), R.id.invitation_code_msg_ll, "field 'invitation_code_msg_ll'");
        target.invitation_code_msg_tip_tv = finder.castView((View) finder.findRequiredView(source, R.id.invitation_code_msg_tip_tv, "field 'invitation_code_msg_tip_tv'"), R.id.invitation_code_msg_tip_tv, "field 'invitation_code_msg_tip_tv'");
        target.invitation_code_msg_tip_iv = finder.castView((View) finder.findRequiredView(source, R.id.invitation_code_msg_tip_iv, "field 'invitation_code_msg_tip_iv'"), R.id.invitation_code_msg_tip_iv, "field 'invitation_code_msg_tip_iv'");
        ((View) finder.findRequiredView(source, R.id.invitation_submit_btn, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * The click listener stays on the submit button; only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.invitation_code_et = null;
        target.invitation_input_ll = null;
        target.invitation_code_msg_ll = null;
        target.invitation_code_msg_tip_tv = null;
        target.invitation_code_msg_tip_iv = null;
    }
}
