/*
 * Shows a small tip near the bottom of the screen, with an arrow that bounces while the dialog is
 * open. onCreate binds the arrow, positions a non-modal window and starts a rise animator. The
 * rise's end starts a fade-out, and the fade-out's end restarts the rise for as long as
 * isShowing() holds. A delayed post on the arrow view dismisses the dialog unless the activity is
 * finishing, and that dismissal is what ends the loop.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseDialog;

/**
 * 带上下跳动箭头的提示弹框，3.2秒后自动关闭
 */
public class ListTopArrowTipDialog extends BaseDialog {

    /**
     * Used to convert the offset from dp and to check the host activity before the timed dismiss.
     */
    private Activity activity;
    public ListTopArrowTipDialog(Activity activity) {
        super(activity, R.style.pop_mini_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_top_arrow_tip);
        // Binding sits outside the try, so a missing view throws out of onCreate, while errors in
        // the window and animation setup below are only printed.
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // With bottom gravity, y is measured up from the bottom edge, so the tip sits 72dp
            // above it, centered horizontally.
            window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.y = ScreenCalcUtil.dip2px(activity, 72);
            setCanceledOnTouchOutside(true);
            // FLAG_NOT_TOUCH_MODAL passes touches outside the tip to the windows behind it, so the
            // screen stays usable while the tip shows.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            // The arrow rises 25dp over 1500ms, fading in from 0.1 to 1 during the first 300ms.
            // When it ends, it fades back to 0.1 over 300ms and, while the dialog shows, restarts
            // from 0, so one bounce lasts about 1800ms.
            final ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(top_arrow_iv, "translationY",new float[]{0, -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),25)});
            objectAnimatorA.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(top_arrow_iv, "alpha", new float[]{0.1f,1f});
                    alpha.setDuration(300);
                    alpha.start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(top_arrow_iv, "alpha", new float[]{1f,0.1f});
                    alpha.setDuration(300);
                    alpha.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // isShowing() is the loop's only stop condition; after dismissal the
                            // chain ends once the current fade finishes.
                            if (isShowing()) {
                                objectAnimatorA.start();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    alpha.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            objectAnimatorA.setDuration(1500);
            objectAnimatorA.start();

            // Posted on the arrow view so it runs on the UI thread; 3200ms is roughly 1.8 bounces
            // of 1800ms each.
            top_arrow_iv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the dismiss when the activity is null or already finishing.
                    if(activity != null && !activity.isFinishing()){
                        dismiss();
                    }
                }
            },3200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned by the generated binder before onCreate builds the animators on it.
     */
    ImageView top_arrow_iv;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_tbk_inquire_ll:
                break;
        }
    }
}
