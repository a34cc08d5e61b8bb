package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import com.squareup.otto.Subscribe;
import com.zalteria.model.rest.response.UserRestResponse;

/**
 * The invitation-code dialog as the invite-code link opens it: InvitationCodeDialog, with
 * isShowInputInviteCode set while it is up (MainPresenter holds the sign-in broadcast back
 * meanwhile). InvitationCodeDialog sets its own dismiss listener when created, so a listener the
 * caller sets is kept here and called on dismissal.
 */
public class InputInviteCodeDialog extends InvitationCodeDialog {

    public static boolean isShowInputInviteCode = false;

    private final DismissRelay relay;
    private boolean creating;

    public InputInviteCodeDialog(Activity context) {
        this(context, new DismissRelay());
    }

    private InputInviteCodeDialog(Activity context, DismissRelay relay) {
        super(context, relay);
        this.relay = relay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        creating = true;
        super.onCreate(savedInstanceState);
        creating = false;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (creating) {
            super.setOnDismissListener(listener);
        } else {
            relay.target = listener;
        }
    }

    @Override
    public void show() {
        isShowInputInviteCode = true;
        super.show();
    }

    // Otto registers only the @Subscribe methods that this class itself declares: the parent's are declared again here.
    @Subscribe
    @Override
    public void verifyInvitationCode(UserRestResponse.VerifyCodeResponse result) {
        super.verifyInvitationCode(result);
    }

    private static class DismissRelay implements DialogInterface.OnDismissListener {
        DialogInterface.OnDismissListener target;

        @Override
        public void onDismiss(DialogInterface dialog) {
            isShowInputInviteCode = false;
            if (target != null) {
                target.onDismiss(dialog);
            }
        }
    }
}
