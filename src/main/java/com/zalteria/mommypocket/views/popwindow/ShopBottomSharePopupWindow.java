/*
 * Wrap-content tip popup whose one TextView shows the text passed to the constructor. The
 * constructor inflates and binds the layout; showing and dismissing are left to the caller.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * 商品分享提示popupwindow
 */
public class ShopBottomSharePopupWindow extends PopupWindow {
  TextView good_details_share_tip_tv;

  public ShopBottomSharePopupWindow(Context context,String str) {
    super(context);
    LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View contentView = mLayoutInflater.inflate(R.layout.popup_shop_bottom_share_tip, null);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);
    setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    setBackgroundDrawable(new BitmapDrawable());
    // Replaces the BitmapDrawable set on the line before, so the window background ends
    // transparent.
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.update();

    // Must follow ButterKnife.bind, which is what assigns good_details_share_tip_tv.
    good_details_share_tip_tv.setText(str);

  }
}
