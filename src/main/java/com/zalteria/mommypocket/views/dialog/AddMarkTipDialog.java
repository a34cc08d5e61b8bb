/*
 * A tip dialog near the bottom of the screen that reads pending item data from public static
 * fields, shows the category image, shakes the category row, flips the talk text three times and
 * dismisses itself after five seconds. Tapping the talk text closes it and, half a second later,
 * opens CategorySelectActivity with those fields as extras, then resets them. Every dismissal
 * stops the shake and may post a collect tip on the UI bus. The statics must be filled in before
 * the dialog is shown or tapped, and the context must be an Activity.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.CategorySelectActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;
import java.util.List;

public class AddMarkTipDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    /**
     * These static fields are shared by all instances and outlive the dialog; onClick reads them
     * when it launches the next screen.
     */
    public static String categoryId;  //分类id
    public static String categoryName;

    public static String categoryPic;

    public static String images;

    public static int privated;  //是否公开

    public static String markId;  //mark id

    public static int isGood;  //是否商品

    public static String sayContent;

    public static String title;

    private Context context;

    @Bind(R.id.add_mark_tip_pic_sdv)
    SimpleDraweeView add_mark_tip_pic_sdv;

    @Bind(R.id.add_mark_tip_category_tv_ll)
    LinearLayout add_mark_tip_category_tv_ll;

    @Bind(R.id.add_mark_tip_talk_tv)
    TextView add_mark_tip_talk_tv;

    /**
     * Auto-dismiss task, kept so a tap on the talk text can cancel it before it fires.
     */
    Runnable dismissRunnable;

    private ObjectAnimator tipAnimator;

    public AddMarkTipDialog(Context context) {
        super(context, R.style.pop_mini_dialog);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_mark_tip);
        ButterKnife.bind(this);
        try {
            Window window = this.getWindow();
            window.setWindowAnimations(R.style.return_money_error_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With bottom gravity, y lifts the window 80 dp above the bottom edge.
            params.y = ScreenCalcUtil.dip2px(context, 80);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            this.setCanceledOnTouchOutside(true);
            // Not-touch-modal lets touches outside the dialog reach the window behind it instead
            // of being held by the dialog.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            initView();
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    // The cast requires the context to be an Activity; the check skips dismissing
                    // once that Activity is finishing or destroyed.
                    if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                        dismiss();
                    }
                }
            };
            handler.postDelayed(dismissRunnable, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // An empty or null categoryPic becomes an empty URI string rather than null.
        add_mark_tip_pic_sdv.setImageURI(Uri.parse(TextUtils.isEmpty(categoryPic) ? "" : categoryPic));

        // Shakes the category row from 0 to 6 dp and back once a second; repeat count -1 loops
        // forever, so the animator is kept in tipAnimator for onDismiss to cancel.
        ObjectAnimator animator = ObjectAnimator.ofFloat(add_mark_tip_category_tv_ll, "translationX", 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6), 0);
        animator.setDuration(1000);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(100);
        animator.start();
        tipAnimator = animator;
        handler.sendEmptyMessage(0);

        setOnDismissListener(this);
    }

    /**
     * Counts flip messages; it is never reset, so each dialog instance flips at most three times.
     */
    private int rotaionNum = 0;

    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the dialog,
     * so messages and posted runnables run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rotaionNum++;
            // Messages 1 to 3 each start a flip; the fourth, sent after the third flip ends, just
            // returns, which ends the loop.
            if (rotaionNum > 3) {
                return;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(add_mark_tip_talk_tv, "scaleY", 1, 0, 1);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each flip takes 1000 ms and is followed by a 1000 ms pause before the next
                    // message.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(1000);
            animator.start();
        }
    };

    @OnClick({R.id.add_mark_tip_talk_tv})
    public void onClick(View v) {

        try {
            if (v.getId() == R.id.add_mark_tip_talk_tv) {
                // Cancels the five-second auto-dismiss so it cannot fire on the closed dialog.
                handler.removeCallbacks(dismissRunnable);
                dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, CategorySelectActivity.class);

                        // A category is sent as a JSON array holding one CategoryDTO with only id
                        // and name set; with no categoryId the extra is left out.
                        if (!TextUtils.isEmpty(categoryId)) {
                            List<CategoryDTO> categoryDTOList = new ArrayList<>();
                            CategoryDTO categoryDTO = new CategoryDTO();
                            categoryDTO.id = categoryId;
                            categoryDTO.name = categoryName;
                            categoryDTOList.add(categoryDTO);

                            intent.putExtra("categoryId", JsonUtil.getGSON().toJson(categoryDTOList));
                        }
                        intent.putExtra("images", images);
                        // privated is sent as a short, so the receiver must read it as one.
                        intent.putExtra("privated", (short) privated);
                        intent.putExtra("isGood", isGood);
                        intent.putExtra("markId", markId);
                        intent.putExtra("good_title", title);
                        intent.putExtra("title", sayContent);
                        context.startActivity(intent);

                        // Clears the shared fields that were sent so a later dialog does not reuse
                        // them; categoryPic and privated are not reset here.
                        categoryId = null;
                        categoryName = null;
                        images = null;
                        isGood = 0;
                        markId = null;
                        title = null;
                        sayContent = null;

                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭后显示收藏提示，最多显示5次
     *
     * @param dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the timed one and the talk tap, and stops the endless
        // shake started in initView.
        tipAnimator.cancel();
        final int show_num = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "good_details_bottom_long_click_tip_show_num");
        // The count persists in shared preferences across launches: stored counts 0 to 4 post the
        // tip and store count + 1, so from 5 on nothing is posted.
        if (show_num < 5) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainCollectTipResponse());
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "good_details_bottom_long_click_tip_show_num", show_num + 1);
        }
    }
}
