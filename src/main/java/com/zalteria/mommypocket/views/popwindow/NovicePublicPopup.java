/*
 * Shows a one-time guidance bubble as a PopupWindow over an activity. The constructor inflates the
 * layout, binds its guidance view, and makes a tap on it notify the optional listener and then
 * close the popup. showPopupWindow displays the popup only on its first call. Once it is shown, a
 * Handler shakes the guidance view one second later and again two seconds after that, each time
 * only if the popup is still open.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class NovicePublicPopup extends PopupWindow {

    @Nullable
    @Bind(R.id.novice_guidance_ll)
    LinearLayout novice_guidance_ll;

    private View conentView;


    private OnItemClickListener onItemClickListener;

    private Activity activity;

    // 显示次数 防止重复显示
    private int showCount = 0;

    private Animation shake;

    public NovicePublicPopup(final Activity context) {
        this.activity = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.layout_public_pop, null);
        setContentView(conentView);

        ButterKnife.bind(this, conentView);

        shake = AnimationUtils.loadAnimation(context, R.anim.popup_shake);

        // This call needs the layout to contain novice_guidance_ll, since the binder leaves the
        // field null otherwise.
        novice_guidance_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is optional and runs before dismissal; with none set, the tap still
                // closes the popup.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v);
                }

                dismiss();

            }
        });


        /* 设置弹出窗口特征 */
        // 设置宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.update();

        // Color 0 is fully transparent, so the window draws no background of its own behind the
        // content.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.NoviceCollect);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v);
    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent, int gravity, int x, int y) {

        // After the first call the popup is never shown again: later calls only close it if it is
        // open, e.g. a second call while it is visible dismisses it.
        if (showCount > 0) {
            if (this.isShowing()) {
                dismiss();
            }
            return;
        }

        // If the popup is already showing on the first call, it is not shown twice and no shake is
        // scheduled, but showCount still becomes 1.
        if (!this.isShowing()) {
            this.showAtLocation(parent, gravity, x, y);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        showCount++;

    }

    /**
     * Created without a Looper argument, so it attaches to the looper of the thread that
     * constructs the popup. Message 1 schedules message 2, giving shakes about 1 s and 3 s after
     * showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:

                    // The isShowing checks skip the animation if the popup was dismissed before
                    // the delay ran out, because dismiss does not remove pending messages.
                    if (NovicePublicPopup.this.isShowing()) {
                        novice_guidance_ll.startAnimation(shake);
                        sendEmptyMessageDelayed(2, 2000);
                    }

                    break;

                case 2:

                    if (NovicePublicPopup.this.isShowing()) {
                        novice_guidance_ll.startAnimation(shake);
                    }

                    break;
            }


        }
    };


    @Override
    public void dismiss() {
        super.dismiss();
    }


}
