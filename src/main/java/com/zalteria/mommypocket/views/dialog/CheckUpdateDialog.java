/*
 * Update prompt that shows release notes and either waits for the user to start the download or,
 * when noClickUpdateBtn is true, switches straight to a progress view and starts it. Button taps
 * and the auto-start go to an OnButtonClickListener, and download progress arrives as bus events
 * while the dialog is attached to its window. A progress event hides the start button, shows the
 * bar and percentage, and dismisses the dialog at 100.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

/**
 * 检查更新弹窗
 */

public class CheckUpdateDialog extends Dialog {
    public View view;
    TextView updateContentTv;
    Button startUpdateBtn;
    ImageView later_update_btn;
    ProgressBar update_progress_pb;
    TextView update_progress_tv;
    private Activity context;
    private String info;
    private long isUpdate;
    private boolean noClickUpdateBtn;


    public CheckUpdateDialog(Activity context, long isUpdate, String info, boolean noClickUpdateBtn) {
        super(context, R.style.dialog);
        this.context = context;
        this.isUpdate = isUpdate;
        this.info = info;
        this.noClickUpdateBtn = noClickUpdateBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_update_app);
        ButterKnife.bind(this);
        // Outside taps never close the dialog; only the forced case below also blocks the back
        // key.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.guidepopwindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        window.setDimAmount(0.8f);
        window.setAttributes(wl);

        //检查更新界面提示内容
        updateContentTv.setText(info);
        // For a forced update the later button turns INVISIBLE rather than GONE, so the layout
        // keeps its space.
        if (isUpdate == 1) {
            //强制更新
            setCancelable(false);
            later_update_btn.setVisibility(View.INVISIBLE);
        }
        if (noClickUpdateBtn) {
            later_update_btn.setVisibility(View.GONE);
            startUpdateBtn.setVisibility(View.GONE);
            update_progress_pb.setVisibility(View.VISIBLE);
            update_progress_tv.setVisibility(View.VISIBLE);
            // onCreate runs on first show, so the listener must be set before show() for the
            // auto-start to fire; without it the progress view appears but no download is
            // requested.
            if (onButtonClickListener != null)
                onButtonClickListener.onStartClick(isUpdate);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.later_update_btn:
                if (onButtonClickListener != null)
                    onButtonClickListener.onLaterClick();

                break;
            case R.id.start_update_btn:
                if (onButtonClickListener != null)
                    onButtonClickListener.onStartClick(isUpdate);

                break;
        }
    }


    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onLaterClick();

        void onStartClick(long isUpdate);
    }

    /**
     * Views are touched only inside runOnUiThread, whatever thread posts the event; progress 42
     * shows "42%" and sets the bar to 42, the first event while the start button is visible swaps
     * it for the progress views, and 100 dismisses.
     */
    @Subscribe
    public void updateDownloadProgress(final MainViewResponse.UpdateApkDownloadProgressResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                update_progress_tv.setText(response.progress + "%");
                update_progress_pb.setProgress(response.progress);
                if (startUpdateBtn.getVisibility() == View.VISIBLE) {
                    startUpdateBtn.setVisibility(View.GONE);
                    update_progress_tv.setVisibility(View.VISIBLE);
                    update_progress_pb.setVisibility(View.VISIBLE);
                    later_update_btn.setVisibility(View.INVISIBLE);
                }
                if (response.progress == 100) {
                    dismiss();
                }

            }
        });
    }

    /**
     * Writes to views bound in onCreate, so it must be called after the dialog has been created.
     */
    public void setContent(String content, String ok) {
        updateContentTv.setText(content);
        startUpdateBtn.setText(ok);
    }

    public void setOnClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

}
