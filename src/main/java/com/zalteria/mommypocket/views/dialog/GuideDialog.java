package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

/**
 * A guide built from the layout the caller names; the caller finds its views through view before
 * showing it.
 */
public class GuideDialog extends Dialog {
    public View view;
    private Activity context;
    private int distance;
    private int gravity;

    /**
     * @param distance the offset in dp from the edge that gravity names
     * @param theme    a dialog style, or null for R.style.dialog
     */
    public GuideDialog(Activity context, int layout, int distance, int gravity, Integer theme) {
        super(context, theme == null ? R.style.dialog : theme);
        this.context = context;
        this.distance = distance;
        this.gravity = gravity;
        view = LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = ScreenCalcUtil.dip2px(context, distance);
        window.setAttributes(lp);
    }
}
