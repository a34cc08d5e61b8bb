/*
 * Wrap-content tip popup that closes itself about three seconds after construction; showing it is
 * left to the caller. For a logged-in user it also shows the user's avatar and a hint that tapping
 * the avatar changes gender.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;

/**
 * 性别变更提示popupwindow
 */
public class SexChangeTipPopupWindow extends PopupWindow {
  SimpleDraweeView sex_change_tip_pic_sdv;
  RelativeLayout sex_change_tip_rl;
  TextView sex_change_tv;

  public SexChangeTipPopupWindow(Context context) {
    super(context);
    LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View contentView = mLayoutInflater.inflate(R.layout.popup_sex_change_tip, null);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);
    setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    if(ZalteriaApplication.checkLogin()){
      User user = ZalteriaApplication.getUser_2();
      // A user with no head picture gets a placeholder drawable picked by HeadLetterUtils from the
      // nickname. Otherwise the head picture URI is loaded, and a null user leaves the avatar as
      // inflated.
      if(user != null && TextUtils.isEmpty(user.getHeadPic())) {
        sex_change_tip_pic_sdv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
      }else if(user != null){
        sex_change_tip_pic_sdv.setImageURI(Uri.parse(user.getHeadPic()));
      }
      sex_change_tv.setText("点击头像可以更改性别哦");
      sex_change_tip_pic_sdv.setVisibility(View.VISIBLE);
    }
    setBackgroundDrawable(new BitmapDrawable());
    // This transparent ColorDrawable replaces the BitmapDrawable set just before, so the window
    // background ends transparent.
    this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.update();
    this.setAnimationStyle(R.style.collect_popupAnimation);
    // The dismissal is scheduled here in the constructor, not when the popup is shown, and it runs
    // whether or not the popup was ever shown.
    sex_change_tip_rl.postDelayed(new Runnable() {
      @Override
      public void run() {
        SexChangeTipPopupWindow.this.dismiss();
      }
    },3000);
  }
}
