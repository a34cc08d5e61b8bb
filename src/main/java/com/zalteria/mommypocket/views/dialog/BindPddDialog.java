/*
 * Full-screen dialog that hands url to another installed app. A tap on the bag view checks the
 * package is installed, clears the clipboard, shows a progress bar and posts an OpenPinduoduo
 * event with url on the data bus. When a GoOtherAppResponse arrives on that bus, the dialog sets
 * ZalteriaApplication.gotoPddAppAuth and closes. Bus registration follows the window's attach and
 * detach, so it holds only while the dialog is shown.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

public class BindPddDialog extends Dialog {

    ProgressBar dialog_bind_pdd_progress_bar;

    private String url;
    private String tkl;

    private Activity context;

    public BindPddDialog(Activity context, String url, String tkl) {
        super(context, R.style.open_tao_password_dialog);
        this.url = url;
        this.tkl = tkl;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_pdd_account);
        ButterKnife.bind(this);

        // Outside touches no longer close the dialog; the close button, the back key or a
        // GoOtherAppResponse still do.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar shown even over a full-screen activity,
        // while the MATCH_PARENT size set below fills the rest.
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setWindowAnimations(R.style.NoAnimationDialog);

        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setDimAmount(0.8f);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // setAttributes is what pushes the changed size to the window.
        window.setAttributes(attributes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attach and detach pair up on each show and dismiss, so the subscriber below can fire
        // only while the window is on screen.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        BusProvider.getDataBusInstance().unregister(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_bind_pdd_bag:
                // Without the package, a toast is shown and nothing else happens: the clipboard is
                // left untouched and no event is posted.
                if (!PackageInfoUtil.isInstalled(context, "com.xunmeng.pinduoduo")) {
                    ToastFactory.showNormalToast("未安装「拼多多」");
                    return;
                }

                // A null or empty url makes the tap do nothing after the install check.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        ClipboardManager clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Replaces the clipboard with an empty plain-text clip. A failure is only
                        // printed and does not stop the event from being posted.
                        ClipData clipData = ClipData.newPlainText(null, "");
                        clipboardManager.setPrimaryClip(clipData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Nothing in this class hides the bar again; it stays shown until the dialog
                    // closes.
                    dialog_bind_pdd_progress_bar.setVisibility(View.VISIBLE);
                    BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(url));
                }
                break;
            case R.id.dialog_bind_pdd_close_btn:
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, "");
                    clipboardManager.setPrimaryClip(clipData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismiss();
                break;
        }
    }

    @Subscribe
    public void webViewLoadSuccessResponse(MainViewResponse.GoOtherAppResponse goToTaoResponse) {

        // Otto calls subscribers on the posting thread, so the flag and dismiss are moved onto the
        // activity's main thread. The flag is set before dismiss, which detaches the window and so
        // unregisters this dialog.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZalteriaApplication.gotoPddAppAuth = true;
                dismiss();
            }
        });
    }

}
