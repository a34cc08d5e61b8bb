/*
 * Shows a centered dialog where the user types an invitation code, sends it for verification and
 * shows the outcome for three seconds. A submit click reads the text and calls
 * userRestSource.verifyCode. The answer arrives on the data bus at verifyInvitationCode, which is
 * subscribed only between the show and dismiss listeners set in onCreate. That method swaps the
 * input row for a message row and posts a delayed handler message. A correct code is stored
 * through userDbSource and the dialog then closes; a wrong or failed code switches back to the
 * input row. Dismissal also calls the caller's listener and restores the voice player.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.voice.VoicePlayer;
import com.squareup.otto.Subscribe;

import java.util.Map;

public class InvitationCodeDialog extends Dialog{
    private Context context;
    @Bind(R.id.invitation_code_et)
    EditText invitation_code_et;//邀请码输入框

    @Bind(R.id.invitation_input_ll)
    LinearLayout invitation_input_ll;

    @Bind(R.id.invitation_code_msg_ll)
    LinearLayout invitation_code_msg_ll;
    @Bind(R.id.invitation_code_msg_tip_tv)
    TextView invitation_code_msg_tip_tv;
    @Bind(R.id.invitation_code_msg_tip_iv)
    ImageView invitation_code_msg_tip_iv;


    InputMethodManager imm;
    /**
     * Set from the text field on each submit and read again when a correct reply arrives, so the
     * value stored is the last code sent.
     */
    String invitationCode = null;// 邀请码


    UserRestSource userRestSource;
    UserDbSource userDbSource;

    /**
     * Must be non-null, because the dismiss listener installed in onCreate calls it
     * unconditionally.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Message codes for the handler: wrongCodeDismiss brings back the input row, and
     * rightCodeDismiss closes the dialog.
     */
    private static final int wrongCodeDismiss = 1;
    private static final int rightCodeDismiss = 2;


    public InvitationCodeDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        super(context, R.style.dialog);
        this.context = context;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.dismissListener = dismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitation_code);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        window.setGravity(Gravity.CENTER);

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BusProvider.getDataBusInstance().unregister(InvitationCodeDialog.this);
                dismissListener.onDismiss(dialog);
                // context is cast to Activity here, so the dialog must be constructed with an
                // Activity.
                VoicePlayer.getInstance().reShowLastPlayer((Activity) context);
            }
        });
        imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Registering on show rather than in the constructor keeps the subscriber active
                // only while the dialog is visible. The dismiss listener unregisters it again.
                BusProvider.getDataBusInstance().register(InvitationCodeDialog.this);
                invitation_code_et.requestFocus();
                // Toggles the soft keyboard so it appears for the field that has just taken focus.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                VoicePlayer.getInstance().dismissAllPlayer(true);
            }
        });
    }


    @OnClick(R.id.invitation_submit_btn)
    void onClick(View v){
        switch (v.getId()){
            case R.id.invitation_submit_btn:
                // An empty field shows a prompt toast and sends nothing. Whitespace-only text is
                // not empty and is sent as it is.
                if (invitation_code_et.getText().toString().equals("")) {
                    ToastFactory.showNormalToast("请输入邀请码");
                    return;
                }
                invitationCode = invitation_code_et.getText().toString();
                // The reply is handled by verifyInvitationCode, the bus subscriber registered while
                // the dialog is showing.
                userRestSource.verifyCode(invitationCode);
                break;
        }
    }


    @Subscribe
    public void verifyInvitationCode(UserRestResponse.VerifyCodeResponse result){
        int code = result.code;
        Map data = result.data;
        // One message is obtained up front. Every branch below sets its what and posts it after
        // 3000 ms, so each reply schedules exactly one follow-up.
        Message message = handler.obtainMessage();
        // Only code 200 with a data result of "1" counts as a correct code. Code 200 with any
        // other result shows a fixed error text, and any other code shows the server's message.
        if(code == 200){
            String verifyResult = (String) data.get("result");
            if(verifyResult.equals("1")){
                // The keyboard is hidden only on this path, which ends with the dialog closing.
                imm.hideSoftInputFromWindow(invitation_code_et.getWindowToken(), 0);
                invitation_input_ll.setVisibility(View.GONE);
                invitation_code_msg_ll.setVisibility(View.VISIBLE);
                invitation_code_msg_tip_tv.setText((String) data.get("message"));
                invitation_code_msg_tip_iv.setBackgroundResource(R.drawable.right_invitation_code);
                userDbSource.updateInvitationCodeChecked(invitationCode);
                message.what = rightCodeDismiss;
                handler.sendMessageDelayed(message,3000);
            }
            else{
                invitation_input_ll.setVisibility(View.GONE);
                invitation_code_msg_ll.setVisibility(View.VISIBLE);
                invitation_code_msg_tip_iv.setBackgroundResource(R.drawable.wrong_invitation_code);
                invitation_code_msg_tip_tv.setText("邀请码错误");
                message.what = wrongCodeDismiss;
                handler.sendMessageDelayed(message,3000);
            }
        }
        else{
            invitation_input_ll.setVisibility(View.GONE);
            invitation_code_msg_ll.setVisibility(View.VISIBLE);
            invitation_code_msg_tip_iv.setBackgroundResource(R.drawable.wrong_invitation_code);
            // If data or its message entry cannot be read as a String, the catch shows a fixed
            // failure text instead. Both paths schedule the same return to the input row.
            try
            {
                invitation_code_msg_tip_tv.setText((String) data.get("message"));
                message.what = wrongCodeDismiss;
                handler.sendMessageDelayed(message, 3000);
            }
            catch (Exception e)
            {
                invitation_code_msg_tip_tv.setText("邀请码验证失败");
                message.what = wrongCodeDismiss;
                handler.sendMessageDelayed(message, 3000);
            }

        }
    }


    /**
     * Created along with the dialog, so it runs on the constructing thread and can touch the
     * views. For example, a wrong code shows its message row for 3000 ms; wrongCodeDismiss then
     * hides that row and shows the input row again so the user can retry.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case wrongCodeDismiss:
                    invitation_code_msg_ll.setVisibility(View.GONE);
                    invitation_input_ll.setVisibility(View.VISIBLE);
                    break;

                case rightCodeDismiss:
                    InvitationCodeDialog.this.dismiss();
                    break;
            }

            super.handleMessage(msg);
        }
    };
}
