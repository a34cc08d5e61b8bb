/*
 * Shows a full-screen guide that moves a sun icon away along one curve while a moon icon arrives
 * along another, and then closes itself. onCreate binds the views and fills the window. It builds
 * both paths from half the screen size and picks the colours and icons from the current night-mode
 * state. show posts message 0 after 300 ms, and the handler then runs startAnimatorPath. That
 * method's end listener posts message 1 after another 300 ms, and the handler dismisses the
 * dialog. The animators move the views by calling setSuniv and setMooniv by property name.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.NightModeHelper;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.animator.AnimatorPath;
import com.zalteria.mommypocket.views.custom_views.animator.PathEvaluator;
import com.zalteria.mommypocket.views.custom_views.animator.PathPoint;

public class ThemeNightDialog extends Dialog implements DialogInterface.OnKeyListener {
    @Bind(R.id.theme_sun_iv)
    ImageView suniv;
    @Bind(R.id.theme_moon_iv)
    ImageView mooniv;
    @Bind(R.id.theme_rl)
    RelativeLayout theme_rl;

    /**
     * Point lists for the sun and moon motion, built in setPath from width, height and posx, so
     * those must hold values before it runs.
     */
    private AnimatorPath path, moon_path;

    private Activity context;
    /**
     * setPath reads this while it still holds 150; the integer resource replaces it at the end of
     * onCreate.
     */
    private int posx = 150;
    /**
     * Half the screen width and height in pixels, set in onCreate just before setPath.
     */
    private int width, height;


    public ThemeNightDialog(Activity context) {
        super(context, R.style.dialog_have_title);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_night_guide);
        ButterKnife.bind(this);
        // Outside touches and, through onKey, a first back press cannot cancel the dialog, so it
        // normally closes through the handler's message 1.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        getWindow().setWindowAnimations(R.style.guidepopwindow_anim_style);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        width = ScreenCalcUtil.getWidthAndHeight(context)[0] / 2;
        height = ScreenCalcUtil.getWidthAndHeight(context)[1] / 2;
        setPath();
        if (NightModeHelper.isNightMode()) {
            theme_rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            suniv.setImageResource(R.drawable.day_theme_moon);
            mooniv.setImageResource(R.drawable.day_theme_sun);
        } else {
            theme_rl.setBackgroundColor(Color.parseColor("#1f2122"));
            suniv.setImageResource(R.drawable.theme_sun);
            mooniv.setImageResource(R.drawable.theme_moon);
        }
        // The moon stays hidden until the animation set starts and its listener makes it visible.
        mooniv.setVisibility(View.GONE);
        posx = context.getResources().getInteger(R.integer.themenight_posx);
    }

    @Override
    public void show() {
        super.show();
        // Message 0 reaches the handler after 300 ms and starts the path animation.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    //设置东西动画效果
    public void setPath() {
        // The sun starts at translation (0,0), its layout position. thirdBesselCurveTo gets (0,0),
        // (width,-posx) and (width+posx, height-height/3). For a 1080x1920 screen with posx 150
        // that is (540,-150) and (690,640).
        path = new AnimatorPath();
        path.moveTo(0, 0);
        path.thirdBesselCurveTo(0, 0, width, -posx, width + posx, height - height / 3);
        // The moon starts mirrored to the left at (-(width+posx), height-height/3) and ends at
        // (0,0), its layout position. With the same numbers it runs from (-690,640) through
        // (-840,50) to (0,0).
        moon_path = new AnimatorPath();
        moon_path.moveTo(-(width + posx), height - height / 3);
        moon_path.thirdBesselCurveTo(-(width + posx), height - height / 3, -(width + 300), 50, 0, 0);
    }

    private void startAnimatorPath() {
        AnimatorSet set = new AnimatorSet();
        // The property name "suniv" makes the animator call setSuniv(PathPoint) with each point
        // PathEvaluator computes between the path's points.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, "suniv", new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1200);
        ObjectAnimator moon_anim = ObjectAnimator.ofObject(this, "mooniv", new PathEvaluator(), moon_path.getPoints().toArray());
        moon_anim.setInterpolator(new AccelerateDecelerateInterpolator());
        moon_anim.setDuration(1200);
        set.playTogether(anim, moon_anim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs once both 1200 ms animations have finished, and dismisses the dialog 300 ms
                // later.
                handler.sendEmptyMessageDelayed(1, 300);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mooniv.setVisibility(View.VISIBLE);
            }
        });
        set.start();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes only the first back event, which has repeat count 0. Other keys and repeated
        // back events go to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void dis() {
        dismiss();
    }

    //动画效果结束消失界面
    private Handler handler = new Handler() {
        // The handler runs on the looper of the thread that built the dialog. Message 0 starts the
        // animation, message 1 dismisses, and other values do nothing.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    startAnimatorPath();
                    break;
                case 1:
                    dis();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Moves by translation, so (0,0) means the view's layout position and the layout itself never
     * changes.
     */
    public void setSuniv(PathPoint newLoc) {
        suniv.setTranslationX(newLoc.mX);
        suniv.setTranslationY(newLoc.mY);
    }

    public void setMooniv(PathPoint newLoc) {
        mooniv.setTranslationX(newLoc.mX);
        mooniv.setTranslationY(newLoc.mY);
    }
}
