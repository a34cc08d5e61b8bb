/*
 * Pops up a centered, dimmed product card that the user cannot cancel, built from a
 * GetQipaoGoodDTO. It shows the image, labels, coupon and rebate amounts, and a computed final
 * price, and records an impression once the card is filled. onCreate sets up the window and then
 * calls initView, which fills the bound views and the bottom banner. onClick dismisses the card
 * first, then either opens the product, through an androidUrl deep link or the shopping-details
 * helper, or shares it, recording a click stat with clickType 1 or 2.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GetQipaoGoodDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.DialogBottomBannerView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

import java.util.HashMap;
import java.util.Map;

public class PopGoodDialog extends BaseDialog {

  private Context context;
  SimpleDraweeView popup_good_image;
  TextView popup_good_huangtiao;
  TextView popup_good_title_tv;
  TextView popup_good_name;
  TextView pop_good_item_zkPrice;
  TextView pop_good_item_price;
  TextView pop_good_item_price_desc;
  TextView pop_good_item_quan;
  TextView pop_good_item_fan;
  DialogBottomBannerView bottomBannerView;

  /**
   * Source of every value shown and sent; it must be non-null because initView reads it without a
   * check.
   */
  private GetQipaoGoodDTO goodDTO;
  /**
   * Passed on to DeepLinkUtil only when the product has an androidUrl.
   */
  private String fromPage;
  private JSONObject fromPageParams;

  /**
   * context must be an Activity, since initView casts it for the banner, and a BaseActivity for
   * sharing.
   */
  public PopGoodDialog(Context context, GetQipaoGoodDTO goodDTO, String fromPage,
      JSONObject fromPageParams) {
    super(context, R.style.dialog);
    this.context = context;
    this.goodDTO = goodDTO;
    this.fromPage = fromPage;
    this.fromPageParams = fromPageParams;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_good_popup);
    ButterKnife.bind(this);
    try{
      Window window = this.getWindow();
      window.setDimAmount(0.7f);
      window.setWindowAnimations(R.style.popup_good_anim_style);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      // Full screen width, with height following the content.
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setGravity(Gravity.CENTER);
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      // Runs inside the try, so an exception while filling views is printed instead of thrown out
      // of onCreate.
      initView();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  private void initView(){
    // Identifies the product for the bottom banner by platform, numIid and goodsSign.
    JSONObject params = new JSONObject();
    params.put("platform", goodDTO.platform);
    params.put("numIid", goodDTO.numIid);
    params.put("goodsSign", goodDTO.goodsSign);
    bottomBannerView.setParams(params);
    bottomBannerView.setType(6,(Activity) context);
    String image;
    image = goodDTO.pic;
    popup_good_image.setBackgroundColor(ContextCompat.getColor(context, R.color.image_gray_background));
    popup_good_image.setImageURI(image);
    if (!TextUtils.isEmpty(goodDTO.popupHuangtiao)) {
      popup_good_huangtiao.setText(goodDTO.popupHuangtiao);
      popup_good_huangtiao.setVisibility(View.VISIBLE);
    } else {
      popup_good_huangtiao.setVisibility(View.GONE);
    }
    if (TextUtils.isEmpty(goodDTO.goodDesc)) {
      // INVISIBLE keeps the title's space in the layout, whereas the huangtiao label above uses
      // GONE and gives up its space.
      popup_good_title_tv.setVisibility(View.INVISIBLE);
    } else {
      popup_good_title_tv.setText(goodDTO.goodDesc);
      popup_good_title_tv.setVisibility(View.VISIBLE);
    }
    popup_good_name.setText(goodDTO.title);
    // With a coupon, the original price is shown struck through together with the coupon amount;
    // without one, all three views are hidden.
    if (goodDTO.denominations > 0) {
      pop_good_item_zkPrice.setVisibility(View.VISIBLE);
      pop_good_item_zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      pop_good_item_zkPrice.getPaint().setAntiAlias(true);
      pop_good_item_zkPrice.setText("¥ " + StringFormatUtil.moneyFormat2point(goodDTO.zk_final_price));
      pop_good_item_price_desc.setVisibility(View.VISIBLE);
      pop_good_item_quan.setText("券" + StringFormatUtil.moneyFormat2point(goodDTO.denominations));
      pop_good_item_quan.setVisibility(View.VISIBLE);
    } else {
      pop_good_item_zkPrice.setVisibility(View.GONE);
      pop_good_item_price_desc.setVisibility(View.GONE);
      pop_good_item_quan.setVisibility(View.GONE);
    }
    User user = ZalteriaApplication.getUser_2();
    // Final price is zk_final_price minus (coupon + rebate + hongbao), where the rebate is
    // tkPriceGaoyong if getGaoyong() is non-null and non-zero, and tkPrice otherwise. For example,
    // 100 - (20 + 5 + 2) = 73, which is then formatted by moneyFormat2point.
    if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0) {
      pop_good_item_price.setText(StringFormatUtil.moneyFormat2point(
          StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations + goodDTO.tkPriceGaoyong + goodDTO.hongbao)));
    }else{
      pop_good_item_price.setText(StringFormatUtil.moneyFormat2point(
          StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations + goodDTO.tkPrice + goodDTO.hongbao)));
    }
    pop_good_item_price.setVisibility(View.VISIBLE);
    // The rebate label appears only when tkPrice is positive, and it uses tkPriceGaoyong only when
    // getGaoyong() is exactly 1.
    if (goodDTO.tkPrice > 0) {
      if (user != null && user.getGaoyong() != null && user.getGaoyong() == 1) {
        pop_good_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goodDTO.tkPriceGaoyong, goodDTO.hongbao)));
      } else {
        pop_good_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goodDTO.tkPrice, goodDTO.hongbao)));
      }
      pop_good_item_fan.setVisibility(View.VISIBLE);
    }else {
      pop_good_item_fan.setVisibility(View.GONE);
    }
    // The same dialogParams map later receives clickType in onClick, so the click stat carries
    // numIid and goodsSign as well.
    dialogParams.put("numIid",goodDTO.numIid);
    dialogParams.put("goodsSign",goodDTO.goodsSign);
    uploadDialogImpressionStat(15);
  }

  public void onClick(View view) {
    // Dismisses before the switch, so every button closes the card; the close button matches no
    // case and does nothing more.
    dismiss();
    switch(view.getId()){
//      点击购买
      case R.id.popup_good_go_btn :
        // Without an androidUrl, the product opens through OpenShoppingDetailsUtil with 49 and a
        // params map; otherwise the deep link opens with the caller's fromPage and fromPageParams.
        if (TextUtils.isEmpty(goodDTO.androidUrl)) {
          Map<String,Object> params = new HashMap<>();
          params.put("platform", goodDTO.platform);
          params.put("numIid", goodDTO.numIid);
          params.put("fromPage", PopGoodDialog.class.getSimpleName());
          params.put("itemUrl", goodDTO.item_url);
          params.put("goodsSign", goodDTO.goodsSign);
          OpenShoppingDetailsUtil.openShoppingDetails(context,
              49, null , params);
        } else {
          DeepLinkUtil.openDeepLink(goodDTO.androidUrl, 0, fromPage, fromPageParams);
        }
        dialogParams.put("clickType",1);
        uploadDialogClickStat(15);
      break;
//      分享
      case R.id.popup_good_share_btn :
        dialogParams.put("clickType",2);
        uploadDialogClickStat(15);
        // Copies only the fields the share task needs into a plain GoodDTO.
        GoodDTO good = new GoodDTO();
        good.numIid = goodDTO.numIid;
        good.title = goodDTO.title;
        good.pic = goodDTO.pic;
        good.platform = goodDTO.platform;
        good.shareIncome = goodDTO.shareIncome;
        good.item_url = goodDTO.item_url;
        good.zk_final_price = goodDTO.zk_final_price;
        good.denominations = goodDTO.denominations;
        // When logged out, the share task is posted on the data bus inside a UserLoginTaskResponse
        // and the login activity is started; when logged in, it runs on the activity's UI thread.
        if (!ZalteriaApplication.checkLogin()) {
          BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(
              new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(good, 0).setContext(context)
                  .setMainThread(true)));
          ((BaseActivity) context).startLoginActivity(5, 3);
        } else {
          ((BaseActivity) context).runOnUiThread(
              new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(good, 0).setContext(context));
        }
      break;
    }
  }
}
