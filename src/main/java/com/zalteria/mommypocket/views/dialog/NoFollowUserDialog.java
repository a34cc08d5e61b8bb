/*
 * Shows a centered, dimmed dialog 310dp wide with two clickable views, the close button and
 * dialog_no_follow_bag, and both simply dismiss it. onCreate inflates the layout, binds the click
 * handlers, then sizes and dims the window.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class NoFollowUserDialog extends Dialog {

    private Activity context;

    public NoFollowUserDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_follow_user);
        ButterKnife.bind(this);
        // Only outside touches are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.taobao_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.8f);
        // Width is fixed in density-independent units, so 310dp becomes 930px if dip2px scales by
        // a density of 3. Height follows the content.
        wl.width = ScreenCalcUtil.dip2px(context, 310);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    @OnClick({R.id.dialog_no_follow_bag, R.id.dialog_no_follow_close_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_no_follow_bag:
            case R.id.dialog_no_follow_close_btn:
                dismiss();
                break;
        }
    }
}
