/*
 * Shows a full-screen, dimmed dialog that steps through four tip images, one per tap. onCreate
 * sets a preference key, sizes margins from the screen width and drops the first tip in after 200
 * ms. It then requests user info from the data centre. Each accepted tap on the container advances
 * pageNum and swaps the current tip for the next; the tap after the fourth tip closes the dialog.
 * The back key is ignored, so the user has to tap through every tip to close it.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.views.base.BaseDialog;

public class UpgradeSucessTipDialog extends BaseDialog {

    /**
     * Counts accepted taps: 0 means tip 1 is up, 3 means tip 4 is up, and the next tap dismisses.
     */
    int pageNum;//当前的页码

    SimpleDraweeView upgrade_success_tip_1;
    ImageView upgrade_success_tip_2;
    ImageView upgrade_success_tip_3;
    ImageView upgrade_success_tip_4;

    /**
     * Created on the constructing thread and used only to delay the first tip's entry animation.
     */
    Handler handler = new Handler();

    Context context;

    public UpgradeSucessTipDialog(Context context) {
        super(context, R.style.new_function_tip_dialog_new);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_success_tip);
        ButterKnife.bind(this);
        Window window = getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.guidepopwindow_anim_style);
        window.setDimAmount(0.6f);
        // Passes this key and true to the preference helper when the dialog is created, before any
        // tip has been tapped through.
        SharedPreferenesUtil.setDefultBoolean(context, "show_upgrade_tip_dialog_3", true);

        int[] sizes = ScreenCalcUtil.getWidthAndHeight(context);
        // Quarter of sizes[0] in integer pixels; with 1080 this is 270, giving tip 2 a right
        // margin of 33, tip 4 one of 16 and tip 3 a left margin of 135 minus 2 dp.
        int areaWidth = sizes[0] / 4 ;

        // The cast needs the tip's parent to be a FrameLayout. Margins are edited in place because
        // onCreate runs before the first layout, so no setLayoutParams call is needed.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) upgrade_success_tip_2.getLayoutParams();
        params1.rightMargin = areaWidth / 8;

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) upgrade_success_tip_3.getLayoutParams();
        params2.leftMargin =areaWidth/2 - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2f);
        params2.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2f);

        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) upgrade_success_tip_4.getLayoutParams();
        params3.rightMargin = areaWidth / 16;

        // After 200 ms tip 1 becomes visible and slides on translationY from -1000 px past 100 px
        // back to 0 over 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                upgrade_success_tip_1.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(upgrade_success_tip_1,"translationY",-1000f, 100f,0f);
                animator.setDuration(500).start();
                animator.start();
            }
        },200);

        // The fetched info is not used by this dialog.
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Left empty so the back key never closes the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Taps that DoubleClickUtil flags are dropped before pageNum changes. For example, from
     * pageNum 1 a tap sets it to 2 and swaps tip 2 for tip 3. Four accepted taps in all close the
     * dialog.
     */
    public void click(View view){
        if (DoubleClickUtil.isDoubleClick()) return;
        switch (view.getId()){
            case R.id.upgrade_success_tip_container_fl:
                if (pageNum == 0){
                    pageNum++;
                    setDismiss(upgrade_success_tip_1,upgrade_success_tip_2);
                }else if (pageNum == 1) {
                    pageNum++;
                    setDismiss(upgrade_success_tip_2,upgrade_success_tip_3);
                }else if (pageNum == 2){
                    pageNum++;
                    setDismiss(upgrade_success_tip_3,upgrade_success_tip_4);
                }else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Fades the given view from transparent to opaque over 500 ms; the listener reacts to no
     * event.
     */
    private void setShow(final View needShowView){

        ObjectAnimator animator = ObjectAnimator.ofFloat(needShowView,"alpha",0f,1f);
        animator.setDuration(500).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Swaps two tips: the listener's start hook hides needGone at once and shows needShow. The
     * visible change is therefore needShow fading in, not needGone fading out.
     */
    private void setDismiss(final View needGone,final View needShow){
        ObjectAnimator animator = ObjectAnimator.ofFloat(needGone,"alpha",1,0f);
        animator.setDuration(500).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // GONE also frees the outgoing tip's space in the FrameLayout.
                needGone.setVisibility(View.GONE);
                needShow.setVisibility(View.VISIBLE);
                UpgradeSucessTipDialog.this.setShow(needShow);

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
