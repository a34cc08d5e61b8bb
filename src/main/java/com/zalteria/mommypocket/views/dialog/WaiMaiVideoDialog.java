/*
 * Plays a video from a URL in a centred, dimmed dialog. Playback starts once the player is
 * prepared. The dialog closes when playback completes or the close button is tapped; a tap outside
 * does not cancel it.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;

public class WaiMaiVideoDialog extends Dialog {

    MyVideoView myVideoView;

    private String videoUrl;

    /**
     * The URL is kept until onCreate hands it to the video view.
     */
    public WaiMaiVideoDialog(Activity activity, String videoUrl) {
        super(activity, R.style.dialog);
        this.videoUrl = videoUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wai_mai_video);
        ButterKnife.bind(this);
        // Outside taps are ignored, so only the close button or the end of playback closes the
        // dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setDimAmount(0.45f);
        window.setWindowAnimations(R.style.tao_password_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // If setup throws, the error is printed and the dialog stays open without playback.
        try {
            myVideoView.setVideoPathNet(videoUrl);
            // start is called from the prepared callback, so playback begins only after the player
            // is ready.
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                   myVideoView.start();
                }
            });
            myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private so the generated binder in this package can call it.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.wai_mai_dialog_close_btn:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
