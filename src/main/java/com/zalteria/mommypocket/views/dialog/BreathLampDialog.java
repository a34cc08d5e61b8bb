/*
 * Shows a spinning progress bar on a transparent window and fades it in and out until the caller
 * dismisses the dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.zalteria.mommypocket.R;

/**
 * Loading indicator that pulses ("breathes") while a list loads; the screen dismisses it when the
 * data arrives.
 */
public class BreathLampDialog extends android.app.Dialog {

    public BreathLampDialog(Context context) {
        super(context, R.style.dialog_no_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar lamp = new ProgressBar(getContext());
        setContentView(lamp);
        // Without this the dialog frame would show around the spinner.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fades from full to 30% opacity over 800ms and then back again, with no end, so one full
        // breath takes 1.6s.
        AlphaAnimation breath = new AlphaAnimation(1f, 0.3f);
        breath.setDuration(800);
        breath.setRepeatMode(Animation.REVERSE);
        breath.setRepeatCount(Animation.INFINITE);
        lamp.startAnimation(breath);
    }
}
