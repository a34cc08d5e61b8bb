/*
 * Shows a full-screen guide that steps through tip images on taps and records that the guide has
 * been seen. onCreate fills the window and shows the first image with its continue button. click
 * advances through the pages using pageNum, and the final start button closes the dialog. Every
 * dismissal sets the show_new_function_dialog preference to true.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseDialog;

public class NewFunctionTipDialog extends BaseDialog{
    @Bind(R.id.page1_image1)
    ImageView page1_image1;
    @Bind(R.id.page_know_image)
    ImageView page_know_image;
    @Bind(R.id.page_know_image2)
    ImageView page_know_image2;
    @Bind(R.id.page2_image1)
    ImageView page2_image1;
    @Bind(R.id.page3_image1)
    ImageView page3_image1;
    @Bind(R.id.page4_image1)
    ImageView page4_image1;
    @Bind(R.id.page5_image1)
    ImageView page5_image1;
    @Bind(R.id.page5_start)
    ImageView page5_start;

    Context context;
    /**
     * Counts taps on page_know_image. It starts at 0 and only the first tap increments it, so from
     * the second tap on the branch for 1 runs.
     */
    int pageNum;

    public NewFunctionTipDialog(@NonNull Context context) {
        super(context,R.style.new_function_tip_dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_function_tip);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.guidepopwindow_anim_style);
        page1_image1.setVisibility(View.VISIBLE);
        page_know_image.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Writing the flag in dismiss rather than in click also covers closes that do not go
        // through click, such as cancel, which calls dismiss.
        super.dismiss();
        SharedPreferenesUtil.setDefultBoolean(context, "show_new_function_dialog", true);
    }

    @OnClick({R.id.page_know_image,R.id.page5_start})
    public void click(View view){
        switch (view.getId()){
            case R.id.page_know_image:
                // On the first tap, image 1 is replaced by image 2. On the second tap, image 2 and
                // the continue button are hidden and the last image with its start button is
                // shown.
                if(pageNum == 0){
                    page1_image1.setVisibility(View.GONE);
                    page2_image1.setVisibility(View.VISIBLE);
                    pageNum++;
                }else if(pageNum == 1){
                    page2_image1.setVisibility(View.GONE);
                    page_know_image.setVisibility(View.GONE);
                    page5_image1.setVisibility(View.VISIBLE);
                    page5_start.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.page5_start:
                page5_image1.setVisibility(View.GONE);
                page5_start.setVisibility(View.GONE);
                NewFunctionTipDialog.this.dismiss();
                break;
        }
    }
}
