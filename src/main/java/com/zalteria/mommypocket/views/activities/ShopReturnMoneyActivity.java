/*
 * Shows the 购物返现 page for one product passed in the intent extras and sends the user on to that
 * product's shop app. onCreate binds the views, creates buyId and calls initView. initView reads
 * the extras, works out the expected return and the final price, fills in the platform-specific
 * steps, requests the reminder list and may show a cached jia_bao banner. The order button reaches
 * goOtherApp, for good.platform 1 possibly via a BindTBAccountDialog first. Otto subscribers fill
 * the reminder banner and show or dismiss a loading dialog, and they receive events only between
 * onResume and onPause.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.adapters.SampleAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.GoOtherAppDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

/**
 * 购物返现页面
 *
 */

public class ShopReturnMoneyActivity extends BaseActivity{


	String clickUrl;
	String articleUrl;
	/**
	 * buyId is made once per page in onCreate from the user id, and the same value goes both to
	 * the shop launch and to the click stats.
	 */
	public String buyId;

	TextView common_title_tv;

	TextView shop_return_money_title;
	TextView shop_return_money_return;
	TextView shop_return_money_return_content;

	TextView shop_return_money_price;
	TextView shop_return_money_content;
	TextView shop_return_money_original_tip;

	TextView shop_return_money_coupon;
	TextView shop_return_money_fan;
	SimpleDraweeView shop_return_money_fan_iv;

	TextView shop_return_money_text1;
	TextView shop_return_money_text1_2;
	TextView shop_return_money_text2;
	TextView shop_return_money_text2_2;
	TextView shop_return_money_text3;
	TextView shop_return_money_text3_2;

	SimpleDraweeView shop_return_money_image;

	TextView shop_return_money_toTaoBao;


	LinearLayout shop_return_money_tao_bao_ll;
	LinearLayout shop_return_money_jing_dong_ll;
	TextView shop_return_money_jing_dong_tv3;
	LinearLayout shop_return_money_jing_dong_ll_4;
	TextView shop_return_money_jing_dong_tv4;
	private Activity activity;
	VerticalBannerView bannerView;

	SimpleDraweeView jia_bao_sdv;
	LinearLayout jia_bao_ll;

	private GoodsRestSource goodsRestSource;
	public GoOtherAppDialog goOtherAppDialog;
	private GoodDTO good;
	/**
	 * gaoyong stays 0 unless a user is logged in when initView runs. A value of 1 selects
	 * tkPriceGaoyong and keeps the tag icon.
	 */
	private int gaoyong;
	private boolean useGaofanQuan;
	private int isSuper;
	/**
	 * platform comes from the extras and picks the button text and the shop to open. The separate
	 * good.platform decides the jia_bao banner and whether the order button goes through
	 * checkTaobaoShouquan.
	 */
	private int platform;
	private String extType;//京东链接类型，"2"为京喜
	private double tkPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_return_money);
		ButterKnife.bind(this);
		goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
		this.activity = this;
		buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		BusProvider.getUiBusInstance().register(this);
		BusProvider.getDataBusInstance().register(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getUiBusInstance().unregister(this);
		BusProvider.getDataBusInstance().unregister(this);
	}

	private void initView(){
		if(ZalteriaApplication.checkLogin()){
			gaoyong = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid().getGaoyong();
		}

		common_title_tv.setText("购物返现");

		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			extType = bundle.getString("extType");
			clickUrl = bundle.getString("clickUrl");
			platform = bundle.getInt("platform");
			articleUrl = bundle.getString("articleUrl");
			tkPrice = bundle.getDouble("tkPrice");
			useGaofanQuan = bundle.getBoolean("useGaofanQuan", false);
			isSuper = bundle.getInt("isSuper", 0);
			good = (GoodDTO) bundle.getSerializable("good");
			// A missing "good" extra becomes an empty GoodDTO, so the reads of good's fields below
			// see its default values.
			if(good == null){
				good = new GoodDTO();
			}

			//商品图片
			shop_return_money_image.setImageURI(bundle.getString("pic"));
			//商品标题
			shop_return_money_title.setText(bundle.getString("title"));


			double denominations = bundle.getDouble("denominations");//优惠券面额
			double zkFinalPrice = bundle.getDouble("zkFinalPrice");//商品折扣价

			// The icon follows the logged-in user's isSuper, not the isSuper extra. A super user
			// gets super_gaofan_s_1. Otherwise the default tag stays only if useGaofanQuan is true
			// or gaoyong is 1, and 0 means hide. For example, useGaofanQuan false, gaoyong 0 and a
			// non-super user give 0, so the icon is GONE.
			int gaofanTypeRes = R.drawable.gao_yong_tag_image;
			User info = ZalteriaApplication.getUser_2();
			if(info != null && info.getIsSuper() != null && info.getIsSuper() == 1){
				gaofanTypeRes = R.drawable.super_gaofan_s_1;
			}else if(!useGaofanQuan && gaoyong != 1){
				gaofanTypeRes = 0;
			}
			//高返券的小图标
			if(gaofanTypeRes != 0){
				shop_return_money_fan_iv.setImageResource(gaofanTypeRes);
				shop_return_money_fan_iv.setVisibility(View.VISIBLE);
			}else{
				shop_return_money_fan_iv.setVisibility(View.GONE);
			}

			// With useGaofanQuan, the base return is tkPriceSuper when the isSuper extra is 1,
			// else tkPriceGaoyong. Without it, the base is tkPriceGaoyong when gaoyong is 1, else
			// tkPrice. hongbao is then added. For example, gaoyong 0, tkPrice 5.00 and hongbao
			// 1.50 give tkReturnPrice 5.00 and returnMoneyPrice 6.50.
			double returnMoneyPrice = 0.00;//预计可返现的价格
			if(useGaofanQuan){//是高返券
				if(isSuper == 1){//超级会员的
					returnMoneyPrice = good.tkPriceSuper;
				}else{
					returnMoneyPrice = good.tkPriceGaoyong;
				}
			}else{
				if(gaoyong == 1){
					returnMoneyPrice = good.tkPriceGaoyong;
				}else{
					returnMoneyPrice = good.tkPrice;
				}
			}
			//不含补贴的返现
			double tkReturnPrice = returnMoneyPrice;
			returnMoneyPrice += good.hongbao;

			shop_return_money_fan.setText("返" + StringFormatUtil.moneyFormat2point(returnMoneyPrice));

			// A denominations value of 0 or less counts as no coupon. For zkFinalPrice 50, coupon
			// 10 and return 6.50, the coupon branch calls subtractNum(50, 16.50).
			if(denominations <= 0){//没有优惠券
				shop_return_money_coupon.setVisibility(View.GONE);
				shop_return_money_return.setText("预计返现 \u00A5 " + StringFormatUtil.moneyFormat2point(returnMoneyPrice));
				shop_return_money_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(zkFinalPrice, returnMoneyPrice)));
				shop_return_money_content.setText("减去返现后");
			}else{//有优惠券
				shop_return_money_return.setText("优惠券 \u00A5 " + StringFormatUtil.moneyFormat2point(denominations) + "，预计返现 \u00A5 " + StringFormatUtil.moneyFormat2point(returnMoneyPrice));
				shop_return_money_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(zkFinalPrice, returnMoneyPrice + denominations)));
				shop_return_money_coupon.setText("券" + StringFormatUtil.moneyFormat2point(denominations));
				shop_return_money_content.setText("减去券和返现后");
			}

			// This line is only ever made visible here. With hongbao 0 or less it keeps its layout
			// visibility; otherwise it shows tkReturnPrice and hongbao as separate amounts.
			if(good.hongbao > 0){//有补贴
				shop_return_money_return_content.setText("含￥" + StringFormatUtil.moneyFormat2point(tkReturnPrice) +"返现+￥"+ StringFormatUtil.moneyFormat2point(good.hongbao) + "补贴");
				shop_return_money_return_content.setVisibility(View.VISIBLE);
			}

			// Only platforms 1, 2, 3, 6, 7 and 13 set their own texts, and any other value keeps
			// the layout's texts. Platform 2 also shows both jing_dong rows and says 京喜 instead of
			// 京东 when extType is "2".
			if( platform== 1){//淘宝
				shop_return_money_toTaoBao.setText("点这里，打开淘宝下单");
				shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">以上按钮</font></strong>，打开淘宝下单。"));
				shop_return_money_text3.setVisibility(View.VISIBLE);
				shop_return_money_text3_2.setVisibility(View.VISIBLE);
			}else if(platform == 2){//京东
				shop_return_money_toTaoBao.setText("点这里，打开" + ("2".equals(extType) ? "京喜" : "京东") + "下单");
				shop_return_money_jing_dong_ll.setVisibility(View.VISIBLE);
				shop_return_money_jing_dong_ll_4.setVisibility(View.VISIBLE);
				shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">以上按钮</font></strong>，打开" + ("2".equals(extType) ? "京喜" : "京东") + "下单"));
				shop_return_money_text2.setText("系统自动同步订单，完成返现。");
				shop_return_money_jing_dong_tv3.setText(Html.fromHtml("<font color=\"#FF7272\">京东Plus会员</font>购买部分类目订单不能享受返现，部分商品返现低于查询到的返现金额，以下单后确认的返现金额为准。"));
				shop_return_money_jing_dong_tv4.setText(Html.fromHtml("京东加购<font color=\"#FF7272\">24小时内</font>下单，才有返现，否则需要重新查询。"));
			}else if(platform == 3){//拼多多
				shop_return_money_toTaoBao.setText("点这里，打开拼多多下单");
				shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">以上按钮</font></strong>，打开拼多多下单"));
			}else if(platform == 7){//苏宁易购
				shop_return_money_toTaoBao.setText("点这里，打开苏宁易购下单");
				shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">以上按钮</font></strong>，打开苏宁易购下单"));
			} else if(platform == 6){//唯品会
				shop_return_money_toTaoBao.setText("点这里，打开唯品会下单");
				shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">以上按钮</font></strong>，打开唯品会下单"));
			}else if(platform == 13){//抖音
				shop_return_money_toTaoBao.setText("点这里，打开抖音下单");
				shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">以上按钮</font></strong>，打开抖音下单"));
			}

			//获取购物返现提醒列表
			goodsRestSource.listShoppingReturnCue();

			// The banner needs one of these good.platform values and a non-empty image URL cached
			// under middle_page_jia_bao_banner_pic.
			if(good.platform == 1
					|| good.platform == 2
					|| good.platform == 3
					|| good.platform == 6){//价保banner的展示
				//读取缓存的中间页价保banner图
				String jia_baopic = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "middle_page_jia_bao_banner_pic");
				if(!TextUtils.isEmpty(jia_baopic)){
					jia_bao_ll.setVisibility(View.VISIBLE);
					// The image width is the screen width less 40dp as converted by dip2px. For
					// example, a 1080px screen where dip2px gives 120 yields 960.
					int viewWidth = ScreenCalcUtil.getWidthAndHeight(this)[0] - ScreenCalcUtil.dip2px(this, 40.0F);
					ScreenCalcUtil.setControllerListenerWidthScreen(this, jia_bao_sdv, jia_baopic, viewWidth);
				}
			}
		}
	}

	/**
	 * onClick receives all four listeners attached in ShopReturnMoneyActivity$$ViewBinder and
	 * dispatches on view id.
	 */
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_title_return_imgBtn:
				//关闭页面并调用listNew接口
				getListNew();
				break;
			case R.id.comment_right_tv:
				Intent intent = new Intent(this, SimpleHtmlActivity.class);
				intent.putExtra("url", Constants.HELP_PAGE);
				startActivity(intent);
				break;
			case R.id.shop_return_money_toTaoBao:
				if(good.platform == 1){
					checkTaobaoShouquan();
				}else{
					goOtherApp();
				}
				break;
			case R.id.jia_bao_ll:
				DeepLinkUtil.openDeepLink(Constants.JIAN_KONG_PRICE+"#position1",0,null,null);
				break;
			default:
				break;
		}
	}

	/**
	 * The dialog appears only when all of these hold: a user record loads, show_taobao_shou_quan
	 * is 1, specialId is empty, isToTaobaoShouquan is 1 and isJumpOver is false. Every other path
	 * calls goOtherApp at once.
	 */
	public void checkTaobaoShouquan(){
		User info = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
		if(info != null && SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "show_taobao_shou_quan") == 1){
			//特殊id处理
			boolean showTaobaoShouquanDialog = TextUtils.isEmpty(info.getSpecialId()) && info.getIsToTaobaoShouquan() == 1;
			if(showTaobaoShouquanDialog && !ZalteriaApplication.isJumpOver){
				BindTBAccountDialog tbDialog = new BindTBAccountDialog(activity, 1);
				tbDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
					@Override
					public void closeListener() {
						//关闭
						ZalteriaApplication.isJumpOver = true;
						goOtherApp();
					}
				});
				tbDialog.show();
			}else{
				goOtherApp();
			}
		}else{
			goOtherApp();
		}
	}


	/**
	 * Coupon use is reported only when useGaofanQuan is set and gaofanQuanId is non-empty. The
	 * launch uses the platform extra but takes goodsSign and extType from good, not from the
	 * extType field.
	 */
	public void goOtherApp(){
		//跳转到各自平台
		if (useGaofanQuan && good != null && !TextUtils.isEmpty(good.gaofanQuanId)) { //上报高返券使用
			DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).useGaofan(good.gaofanQuanId, good.platform, good.numIid, good.title, good.articleUrl, good.goodsSign);
		}
		OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform, this, clickUrl, articleUrl, 2, buyId, null, good.goodsSign, good.extType);

		//中间页跳出
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				String popActivity = ProcessMonitor.popActivity();
				if (!TextUtils.isEmpty(popActivity)) {
					UploadMaidianStatsUtil.sendClickBuy(good.numIid, good.platform, 2, ShopReturnMoneyActivity.class.getSimpleName(), pageParams, popActivity.contains("AlibcWebViewActivity")?1:0, buyId);
					if(popActivity.contains("AlibcWebViewActivity")){
						Intent intentTemp = new Intent(ShopReturnMoneyActivity.this, OpenTaobaoErrorActivity.class);
						startActivity(intentTemp);
					}
				}

			}
		},500);
	}

	/**
	 * 关闭页面，延时调用listNew接口
	 */
	private void getListNew(){
		// finish runs first, and listNew is posted 300 ms later, after this page has begun
		// closing.
		finish();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
			}
		}, 300);
	}

	//获取购物返现提醒列表
	@Subscribe
	public void listShoppingReturnCue(GoodsRestResponse.ListShoppingReturnCueResponse response){
		// The banner appears only for code 200 with a non-empty list; any other reply leaves it
		// untouched. start waits 200 ms after setAdapter.
		if(response.code == 200 && response.data != null){
			if(response.data.list != null && response.data.list.size() > 0){
				SampleAdapter sampleAdapter = new SampleAdapter(this, response.data.list);
				bannerView.setVisibility(View.VISIBLE);
				bannerView.setAdapter(sampleAdapter);
				bannerView.postDelayed(new Runnable() {
					@Override
					public void run() {
						bannerView.start();
					}
				}, 200);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		//关闭页面并调用listNew接口
		getListNew();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Subscribe
	public void showGoOtherAppDialog(final MainViewResponse.ShowGoOtherAppDialog showGoOtherAppDialog){
		// runOnUiThread lets the dialog be built whichever thread posts the event. Only platforms
		// 7, 6 and 13 create a dialog; other platforms leave goOtherAppDialog as it was.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 加载进度
				if (showGoOtherAppDialog.platform == 7) {
					goOtherAppDialog = new GoOtherAppDialog(ShopReturnMoneyActivity.this, "正在打开「苏宁易购」...\n直接下单即可获得返现");
					goOtherAppDialog.show();
				} else if (showGoOtherAppDialog.platform == 6) {
					goOtherAppDialog = new GoOtherAppDialog(ShopReturnMoneyActivity.this,"正在跳转「唯品会」...");
					goOtherAppDialog.show();
				} else if (showGoOtherAppDialog.platform == 13) {
					goOtherAppDialog = new GoOtherAppDialog(ShopReturnMoneyActivity.this,
							"正在跳转「抖音」...");
					goOtherAppDialog.show();
				}
			}
		});

	}
	@Subscribe
	public void pddWebViewLoadSuccessResponse(final MainViewResponse.GoOtherAppResponse response){
		// If no dialog was created, nothing happens. For a non-webview open the dismissal waits
		// 1500 ms on baseHander; for a webview it is posted with no delay.
		if (goOtherAppDialog != null) {
			if (!response.isWebview) {
				baseHander.postDelayed(new Runnable() {
					@Override
					public void run() {
						goOtherAppDialog.dismiss();
					}
				},1500);
			} else {
				baseHander.post(new Runnable() {
					@Override
					public void run() {
						goOtherAppDialog.dismiss();
					}
				});
			}
		}
	}

}
