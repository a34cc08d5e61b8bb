/*
 * Shows a small centered dialog that the user cannot cancel, writes an HTML-styled notice with a
 * bold colored phrase into its text view, posts a MainShowSexChangeMaskResponse on the UI bus, and
 * dismisses itself four seconds later. All of this happens in onCreate, which must set the layout
 * and bind views before it touches sex_change_img_tv.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

public class PopAgeChangeDialog extends BaseDialog {

  private Context context;
  TextView sex_change_img_tv;

  public PopAgeChangeDialog(Context context) {
    super(context, R.style.pop_sex_change_dialog);
    this.context = context;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_pop_age_change);
    // Must come after setContentView, because the binder looks up the text view in the inflated
    // layout.
    ButterKnife.bind(this);
    try{
      Window window = this.getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setGravity(Gravity.CENTER);
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      // 重点属性
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
          WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
      sex_change_img_tv.setText(Html.fromHtml("正在<strong><font color=\"#FF4C61\">切换身份</font></strong>"));
      BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowSexChangeMaskResponse());
      // Posting through the text view's handler ties the 4000 ms timer to that view; the isShowing
      // check skips the dismiss if the dialog has already been closed.
      sex_change_img_tv.postDelayed(new Runnable() {
        @Override public void run() {
          try{
            if(isShowing()){
              dismiss();
            }
          }catch(Exception e){
            e.printStackTrace();
          }

        }
      }, 4000);
    }catch(Exception e){
      e.printStackTrace();
    }
  }
}
