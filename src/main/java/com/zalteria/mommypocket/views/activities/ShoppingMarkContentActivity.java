/*
 * Drives a goods detail screen: onCreate turns the launching extras into the params map, builds a
 * ShoppingMarkContentPresenter around that map and requests the first two loading steps. Results
 * come back through the ShoppingMarkContentView callbacks, which fill the carousel, title, prices,
 * rebate, comments, detail images, store, questions and recommendations. refreshItemDetailStep1 is
 * the hub: it requests steps 3 and 4, the ad fragment and the recommendation list, and for
 * platform 1 it starts the store-page lookup whose scraped data fills gaps in comments, video,
 * title, images and price. goodItem, goodItem2, goodItem4 and tkPrice are shared by the price
 * display, the gaofan coupon toggle and the purchase flow in clickBuyGood. Scrolling fades in the
 * top bar, picks its active tab and cross-fades two video views, while Otto subscriptions keep the
 * collection state current.
 */
package com.zalteria.mommypocket.views.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodCommentDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodVideoDTO;
import com.zalteria.model.rest.bean.GoodsDTkRankDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.views.adapters.ShoppingMarkGoodListAdapter;
import com.zalteria.mommypocket.views.adapters.ThemePagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.GoodImageShow;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoView;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ShareVerticalAnimView;
import com.zalteria.mommypocket.views.custom_views.ShareVerticalView;
import com.zalteria.mommypocket.views.custom_views.ShoppingDetailNestedScrollView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayout;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayout;
import com.zalteria.mommypocket.views.custom_views.good_details.ShoppingDetailsTopBarView;
import com.zalteria.mommypocket.views.custom_views.good_details.ShoppingDetailsVideoPlayer;
import com.zalteria.mommypocket.views.custom_views.good_details.ShoppingDetailsVideoView;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowProperty;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowViewDrawable;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.mommypocket.views.custom_views.text_view.RoundBackgroundColorSpan;
import com.zalteria.mommypocket.views.dialog.BindPddDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.zalteria.mommypocket.views.fragments.MarkContentAdFragment;
import com.zalteria.mommypocket.views.fragments.ShoppingAskFragment;
import com.zalteria.mommypocket.views.fragments.ShoppingMarkCommentFragment;
import com.zalteria.mommypocket.views.fragments.ShoppingDetailFragment;
import com.zalteria.mommypocket.views.fragments.ShoppingPingCeFragment;
import com.zalteria.mommypocket.views.fragments.ShoppingStoreFragment;
import com.zalteria.mommypocket.views.iviews.ShoppingMarkContentView;
import com.zalteria.mommypocket.views.custom_views.MoneyTipPopupWindow;
import com.zalteria.mommypocket.views.popwindow.ShopBottomSharePopupWindow;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.WebSettings;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingMarkContentActivity extends BaseActivity implements ShoppingMarkContentView, ShoppingDetailsTopBarView.ClickTopBarListener{

    /**
     * View fields below carry no binding annotation in this class; initView and the refresh
     * callbacks dereference most of them without null checks, so they must be populated once
     * ButterKnife.bind has run in onCreate.
     */
    TextView mark_content_bottom_price_tv;
    //共同部分(圖片+標題+摘要)
    LinearLayout mark_content_item_detail_ll;
    TextView mark_content_item_sale_count_tv;
    TagFlowLayout mark_content_price_tag_flow;
    TextView mark_content_item_original_price_tv;
    LinearLayout mark_content_item_original_price_tv_ll;
    TextView  mark_content_item_coupon_tv;
    LinearLayout  mark_content_item_coupon_tv_rl;
    TextView mark_content_item_coupon_date_tv;
    TextView mark_content_item_final_price_tv;
    TextView mark_content_item_fanli_tv;
    LinearLayout mark_content_item_fanli_tv_ll;
    LinearLayout mark_content_item_sub_tag_ll;

    /**
     * Receives the list passed to setHuangTiaoView and renders it as the bottom strip.
     */
    HuangTiaoView huangTiaoView;

    /**
     * Result of loading step 1: title, pictures, platform, item_url and click_url. clickBuyGood
     * and refreshShopInfo also write into it, so it works as a mutable working copy rather than a
     * snapshot of the response.
     */
    public GoodDTO goodItem;
    /**
     * Result of loading step 2, holding every price and rebate figure. updateUseGaofan mutates its
     * useGaofanQuan and gaofanQuanId, which later travel into the purchase task.
     */
    public GoodDTO goodItem2;
    public GoodDTO goodItem3;
    /**
     * Result of loading step 4: collection flag, markId, bookmark category ids and extType. Until
     * it arrives, handlers that dereference it throw, and their catch blocks turn the tap into a
     * no-op.
     */
    public GoodDTO goodItem4;
    LinearLayout recommend_good_container_bottom;
    /**
     * Filled from the scraped store data in refreshShopInfo; stays null when the store lookup
     * fails or the platform is not 1.
     */
    private String shopId;
    /**
     * Read from the extras with 0 as default. It is passed to the presenter and the save tasks,
     * and the value 34 switches the page into the mode that hides the rebate rows.
     */
    private int fromWhichCode;

    /**
     * Written on the ThreadManager worker in clickBuyGood and read in the runnable posted back to
     * the UI thread right after.
     */
    private String beianLink;
    /**
     * Set when a recommendation page comes back empty. refreshItemDetailStep3 reads it once when
     * building ShoppingDetailFragment, so it only affects that fragment if the empty result
     * arrived first.
     */
    private boolean daily_mark_list_is_empty;

    /**
     * Rebate amount currently shown, hongbao included. It is recomputed by refreshItemDetailStep2
     * and updateUseGaofan and consumed by showFinalPayPrice. It stays 0 when goodItem2.tkPrice is
     * not positive.
     */
    private double tkPrice;

    LinearLayout shop_dtk_bang_ll;
    TextView shop_dtk_bang_title;
    TextView shop_dtk_bang_top;

    /**
     * Carousel page views built by setItemPic. A view's index here equals its pager position and
     * the id of its indicator RadioButton.
     */
    public List<View> mList;

    /**
     * Kept from refreshItemDTK so a tap on shop_dtk_bang_ll can open ShopDTKActivity with its
     * subdivision title and id.
     */
    private GoodsDTkRankDTO rankDTO;
    /**
     * True while a gaofan coupon is selected. It decides whether the upgrade link opens the coupon
     * picker or cancels the coupon, and which figures clickBuyGood sends.
     */
    public boolean useGaofanQuan;
    /**
     * Holds 0 or 1 as passed to updateUseGaofan. It picks tkPriceGaoyong or tkPriceSuper and is
     * reused when the coupon is deselected from the link.
     */
    private int isSuper;

    /**
     * Boxed so it can stay null when the activity starts without extras; getLong yields 0 when the
     * extra is missing, and any non-zero value hides the rebate rows.
     */
    private Long hostUserId;

    SimpleDraweeView mark_content_item_fanli_iv;


    /**
     * Scroll-content offsets of the comment, detail and recommendation sections, recomputed on
     * every scroll event and used by topBarListener to jump to a section. A value of 0 means no
     * offset has been computed yet.
     */
    float commentLayoutY;
    float detailsLayoutY;
    float recommendLayoutY;
    public boolean haveComment;
    /**
     * Top of shopping_content_fl inside the scroll content, the base to which each section's own
     * top is added.
     */
    float bottomMengBanLayout;
    TextView mark_content_good_desc;
    WebView mark_content_good_desc_h5;
    LinearLayout mark_content_good_desc_ll;
    SimpleDraweeView hand_animation_sd;
    FrameLayout hand_animation_fl;
    ImageView hand_animation_sd_close_iv;
    public short followed = 0;

    private ShoppingDetailFragment shoppingDetailFragment;
    TextView mark_list_item_11_priceTitle;
    ShoppingMarkGoodListAdapter shoppingMarkGoodListAdapter;
    /**
     * Becomes true once at least 10 recommended items are loaded; only then may the recommendation
     * list take over scrolling.
     */
    public boolean recommendGoodNestedScroll;
    LoadMoreRecyclerView recommendRecyclerView;
    /**
     * Tracks whether the status bar should stay translucent (scroll position above the picture
     * threshold); onResume reads it to choose the base resume variant.
     */
    public boolean translucentBar = true;
    PageManager pageManager;
    /**
     * Screen height in pixels, shared with the nested scroll view and used as the fixed height of
     * a long recommendation list.
     */
    int screenHeight;
    /**
     * Two video views show the same clip: videoView sits in the picture area, and
     * shopping_videoView_bottom takes over once the pictures are scrolled past.
     */
    ShoppingDetailsVideoView videoView;
    ShoppingDetailsVideoView shopping_videoView_bottom;
    /**
     * True while the bottom video is the one shown, so changeVideoView starts each cross-fade only
     * once per threshold crossing instead of on every scroll event.
     */
    private boolean videoShowBottom;

    LinearLayout final_pay_content_ll;
    TextView final_pay_content;
    /**
     * Height, in dp, of the top bar area. Scroll thresholds subtract it so sections land just
     * under the bar; at density 3 it is 246 px.
     */
    private int barItemHeight = 82;

    private MoneyTipPopupWindow tipPopupWindow;

    TextView mark_content_item_title_tv;

    View mark_content_item_super_gaofan_space;
    TextView mark_content_item_super_gaofan_upgrade_fanli_tv;
    TextView mark_content_item_super_gaofan_upgrade_go_tv;
    LinearLayout mark_content_item_super_gaofan_upgrade_ll;
    SimpleDraweeView mark_content_item_super_gaofan_upgrade_fanli_iv;

    /**
     * Created in onCreate only when extras exist; lifecycle methods use it inside try blocks.
     */
    public ShoppingMarkContentPresenter markContentPresenter;
    /**
     * Share-income popup anchored above the share button; it is created in refreshItemDetailStep2
     * and shown again when the full-screen image viewer closes.
     */
    private ShopBottomSharePopupWindow popupWindow;
    RadioGroup mark_content_item_pic_rg;


    BaseViewPager mark_content_item_pic_vp;

    /**
     * Last scroll offset reported by the nested scroll view, handed to the image viewer when a
     * carousel picture is tapped.
     */
    private int scrollYPostion;

    /**
     * Set when opened from the user's own collection. The collect button then removes the goods
     * and finishes the screen.
     */
    public boolean isPersonal;
    /**
     * The numIid taken straight from the extras. It stays 0 when that id had to be parsed from
     * itemUrl, and refreshItemDetailStep1 uses it to repair a goods item whose numIid came back 0.
     */
    long tempNumIid;
    private int animNumTip;
    /**
     * Time of the last accepted collect-button tap, for the one-second debounce in click.
     */
    private long startClickTime;
    /**
     * Request parameters built from the extras. Its string entries default to "" so later
     * toString() calls on them work, and refreshItemDetailStep4 adds the markId to it.
     */
    Map<String, Object> params;

    RelativeLayout shopping_mark_content_detail_rl;
    RelativeLayout shopping_mark_content_comment_rl;
    RelativeLayout shopping_mark_content_ping_ce_rl;
    RelativeLayout shopping_mark_content_ask_rl;
    RelativeLayout shopping_mark_content_store_rl;
    LinearLayout shopping_mark_content_comment_ll;
    com.tencent.smtt.sdk.WebView shopping_mark_content_webView;
    RelativeLayout shopping_mark_content_webView_rl;
    FrameLayout shopping_content_fl;

    ImageView webView_return_iv;
    GoodImageShow mark_content_item_pic;
    ImageView mark_content_bottom_addmark_iv;
    ShoppingDetailsTopBarView topBarView;
    ShoppingDetailNestedScrollView mark_content_scroll_nsv;
    ImageView mark_content_bottom_share_iv;
    LinearLayout shopping_mark_ad_ll;
    ImageView mark_content_bottom_shop_iv;
    View mark_content_bottom_shop_line;
    LinearLayout mark_content_bottom_bar;
    ShareVerticalView shareVerticalView;
    ShareVerticalAnimView shareVerticalViewBottom;


    /**
     * Central click dispatcher keyed on the view id. The whole switch sits in a try, so a missing
     * goods object or a failed call only prints a stack trace.
     */
    void click(View view) {
        try{
            switch (view.getId()) {
                case R.id.mark_content_bottom_price_tv:
                case R.id.mark_content_item_detail_ll:
                    // Ignores a second tap that DoubleClickUtil reports as too quick, so the
                    // purchase flow is not started twice.
                    if(DoubleClickUtil.isDoubleClick()) return;
                    clickBuyGood();
                    break;
                case R.id.mark_content_bottom_share_iv:
                case R.id.mark_content_item_share_tip_iv:
                    // When logged out, the share task is wrapped in a UserLoginTaskResponse and
                    // posted to the data bus before the login screen opens, so the pending action
                    // goes along with the login flow.
                    if (!ZalteriaApplication.checkLogin()) {
                        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(goodItem, 30).setContext(this).setMainThread(true)));
                        new HashMap<String, String>().put("loginPage", "商品详情页分享赚点击");
                        startLoginActivity(5, 3);
                    } else {
                        // runOnUiThread executes at once when called on the UI thread, so here it
                        // simply runs the share task inline.
                        runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(goodItem, 30).setContext(this));
                    }
                    break;
                case R.id.mark_content_item_return_iv:
                case R.id.good_details_top_return:
                case R.id.webView_return_iv:{
                    finish();
                    break;
                }
                case R.id.mark_content_bottom_addmark_iv:
                    // One-second debounce: with startClickTime 5000, a tap at 5600 is dropped and
                    // one at 6100 is accepted and becomes the new reference.
                    if(System.currentTimeMillis() - startClickTime < 1000) return;

                    startClickTime = System.currentTimeMillis();
                    // On the personal collection page the button only removes the goods, and
                    // deleteCollectDialog then finishes the activity.
                    if(isPersonal) {
                        deleteCollectDialog();
                    } else{
                        if (!ZalteriaApplication.checkLogin()) {
                            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTask(goodItem, fromWhichCode).setContext(this).setMainThread(true)));
                            new HashMap<String, String>().put("loginPage", "商品详情页点赞点击");
                            startLoginActivity(5, 2);
                        } else {
                            // isCollection 0 means not yet collected, so the save task runs;
                            // otherwise the tap removes the goods. Before step 4 has loaded,
                            // goodItem4 is null and the catch turns the tap into a no-op.
                            if (goodItem4.isCollection == 0) {
                                // 添加点赞
                                runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTask(goodItem, fromWhichCode).setContext(this));
                            } else {
                                deleteCollectDialog();
                            }
                        }
                    }
                    break;
                case R.id.mark_content_bottom_shop_iv: {
                    TextUtils.isEmpty(shopId);
                    break;
                }
                case R.id.mark_content_item_fanli_tv_ll: {
                    Intent intent = new Intent(this, SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.PUB_FANXIAN_DETAIL);
                    startActivity(intent);
                    break;
                }
                // The upgrade link toggles the gaofan coupon. Without a selected coupon it opens
                // gaofanInfo.linkAndroid; with one it deselects it through updateUseGaofan,
                // keeping the current isSuper.
                case R.id.mark_content_item_super_gaofan_upgrade_go_tv: {
                    if (!useGaofanQuan) {
                        if (goodItem2 != null && goodItem2.gaofanInfo != null && !TextUtils.isEmpty(goodItem2.gaofanInfo.linkAndroid)) {
                            String link = goodItem2.gaofanInfo.linkAndroid;
                            // http(s) links open in SimpleHtmlActivity with request code 1000, and
                            // onActivityResult applies any coupon the page returns. Other links go
                            // through DeepLinkUtil with code 30.
                            if (link.startsWith("http")) {
                                Intent intent = new Intent(this, SimpleHtmlActivity.class);
                                intent.putExtra("url", link);
                                startActivityForResult(intent, 1000);
                            } else {
                                DeepLinkUtil.openDeepLink(link, 30, getClass().getSimpleName(), null);
                            }

                        }
                    } else {
                        updateUseGaofan(isSuper, false);
                    }
                    break;
                }
                case R.id.shop_dtk_bang_ll: {
                    // Without a rank loaded by refreshItemDTK there is nothing to open, so the tap
                    // is ignored.
                    if (rankDTO == null) {
                        return;
                    }
                    Intent intent = new Intent(this, ShopDTKActivity.class);
                    intent.putExtra("title", rankDTO.subdivisionTitle);
                    intent.putExtra("subdivisionId", rankDTO.subdivisionId);
                    startActivity(intent);
                    break;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Null-tolerant helpers for views that may be absent from the layout.
     */
    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setText(TextView textView, String content) {
        if (textView != null) {
            textView.setText(content);
        }
    }

    /**
     * Order matters: the layout is inflated and bound first, then the presenter is built from the
     * extras and steps 1 and 2 are requested, then initView wires the views (it also hands the
     * presenter its page manager), and only then are both buses registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();

            setContentView(R.layout.activity_shopping_mark_content);
            ButterKnife.bind(this);
            if (bundle != null) {
                params = new HashMap<String, Object>();
                // getInt and getLong default to 0 and the getString calls default to "", so every
                // key is present even when the caller omitted it.
                params.put("firstCatId", bundle.getInt("firstCatId"));
                params.put("secondCatId", bundle.getInt("secondCatId"));
                params.put("thirdCatId", bundle.getInt("thirdCatId"));
                params.put("qingdanId", bundle.getInt("qingdanId"));
                params.put("mokuaiId", bundle.getInt("mokuaiId"));
                params.put("bangdanId", bundle.getInt("bangdanId"));
                params.put("pindaoId", bundle.getInt("pindaoId"));
                hostUserId = bundle.getLong("hostUserId");
                params.put("hostUserId", hostUserId);
                params.put("articleId", bundle.getString("articleId", ""));
                params.put("markId", bundle.getString("markId", ""));
                params.put("position", bundle.getInt("position"));
                params.put("itemUrl", bundle.getString("itemUrl", ""));
                params.put("fromPage", bundle.getString("fromPage", ""));
                params.put("platform", bundle.getInt("platform"));
                params.put("customAdzoneType", bundle.getInt("customAdzoneType"));
                params.put("goodsSign", bundle.getString("goodsSign", ""));
                params.put("extType", bundle.getString("extType", ""));
                // If no numIid was passed but an itemUrl was, the id is parsed from the URL and
                // tempNumIid stays 0. Otherwise the passed value, possibly 0, is stored in both
                // places.
                long numIid = bundle.getLong("numIid");
                if(numIid == 0 && !TextUtils.isEmpty(params.get("itemUrl").toString())) {
                    numIid = ShoppingMarkContentPresenter.getNumIid(params.get("itemUrl").toString());
                    params.put("numIid", numIid);
                } else {
                    params.put("numIid", numIid);
                    tempNumIid = numIid;
                }
                isPersonal = bundle.getBoolean("isPersonal", false);
                fromWhichCode = bundle.getInt("fromWhichCode");

                // The fromPage value read from the extras above is replaced here by the inherited
                // fromPage field, and fromPageParams is added alongside it.
                params.put("fromPage", fromPage);
                params.put("fromPageParams", fromPageParams);
                markContentPresenter = new ShoppingMarkContentPresenter(this, this, fromWhichCode, params);
                // Only the first two loading steps start here; steps 3 and 4 are requested from
                // refreshItemDetailStep1 once the basic goods data is shown.
                markContentPresenter.getGoodsStep1();
                markContentPresenter.getGoodsStep2();
            }
            initView();
            // From here until onDestroy the @Subscribe methods at the end of the class receive
            // events from both Otto buses.
            BusProvider.getUiBusInstance().register(this);
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status bar is reset first; then the base resume path is picked from translucentBar,
     * which the scroll listener keeps current, and both video views restart.
     */
    @Override
    protected void onResume() {
        try {

            StatusBarUtil.initStatusBar(activity, false);
            if (translucentBar) {
                super.onResumeTanslucentStatusBar();
            } else {
                super.onResume();
            }
            if (videoView != null) {
                videoView.start();
            }
            if (shopping_videoView_bottom != null) {
                shopping_videoView_bottom.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies numIid, goodsSign and platform from params into the inherited pageParams; params must
     * already be built, as it is in onCreate when extras exist.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("numIid", params.get("numIid"));
        pageParams.put("goodsSign", params.get("goodsSign"));
        pageParams.put("platform", params.get("platform"));
    }

    /**
     * The presenter is started on each onStart and stopped from onPause; both calls sit in try
     * blocks, so a null presenter is only logged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            markContentPresenter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses both videos and marks the shared static player state as paused; setItemPic sets it
     * back to CREATE when a video is bound again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            markContentPresenter.stop();
            pausePlay();
            ShoppingDetailsVideoPlayer.activityState = ShoppingDetailsVideoPlayer.ACTIVITY_STATE_PAUSE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleanup is inside a try so a failure cannot skip super.onDestroy. Auto-scrolling share views
     * stop, videos stop, both popups are dismissed so neither outlives the window, and both buses
     * are unregistered.
     */
    @Override
    protected void onDestroy() {

        try {

            shareVerticalView.stopAutoScroll();
            shareVerticalViewBottom.stopAutoScroll();
            if (videoView != null) {
                videoView.stop();
            }
            if (shopping_videoView_bottom != null) {
                shopping_videoView_bottom.stop();
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (tipPopupWindow != null) {
                tipPopupWindow.dismiss();
            }
            BusProvider.getUiBusInstance().unregister(this);
            BusProvider.getDataBusInstance().unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Configures the com.tencent.smtt WebView used when the service has no data for the goods:
     * JavaScript, DOM storage and wide viewport are on, while file access and file-URL access are
     * off.
     */
    public void initView() {
        screenHeight = ScreenCalcUtil.getWidthAndHeight(this)[1];
        settings = shopping_mark_content_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        shopping_mark_content_webView.setWebViewClient(new MyWebViewClient());
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the return
        // button keeps its layout visibility. From 200 px of scroll it appears; below that it
        // hides.
        if (Build.VERSION.SDK_INT >= 23) {
            shopping_mark_content_webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= 200) {
                        if (webView_return_iv.getVisibility() == View.GONE) {
                            webView_return_iv.setVisibility(View.VISIBLE);
                        }
                    } else if (scrollY < 200) {
                        if (webView_return_iv.getVisibility() == View.VISIBLE) {
                            webView_return_iv.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(Color.parseColor("#33000000")).setShadowRadius(ScreenCalcUtil.dip2px(this, 3.f)).setShadowSide(16);
        ShadowViewDrawable shadowViewDrawable = new ShadowViewDrawable(shadowProperty, Color.WHITE, 0, 0);
        ViewCompat.setBackground(mark_content_bottom_bar, shadowViewDrawable);
        ViewCompat.setLayerType(mark_content_bottom_bar, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        // Makes the picture pager square: its height is set to the screen width, for example 1080
        // px tall on a 1080 px wide screen.
        mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(activity)[0]));
        shoppingMarkGoodListAdapter = new ShoppingMarkGoodListAdapter(this);
        shoppingMarkGoodListAdapter.pageName = getClass().getSimpleName();
        shoppingMarkGoodListAdapter.pageParams = pageParams;
        recommendRecyclerView.setParentPage(this.getClass());
        // Two-column staggered grid. Nested scrolling starts off, so the outer scroll view moves
        // the whole page; onScrollToRecommendGood hands scrolling to the list once it is long
        // enough.
        recommendRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommendRecyclerView.setNestedScrollingEnabled(false);
        recommendRecyclerView.setAdapter(shoppingMarkGoodListAdapter);
        // Each load-more request goes back to the presenter's maybeYouLike, which pages through
        // the shared pageManager.
        recommendRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                markContentPresenter.maybeYouLike();
            }
        });
        pageManager = recommendRecyclerView.getPageManager();
        // Page size 10, the same count at which refreshRecommendItemList lets the list scroll
        // itself.
        pageManager.page_num = 10;
        recommendRecyclerView.setPadding(ScreenCalcUtil.dip2px(this, 5.f), 0, ScreenCalcUtil.dip2px(this, 5.f), 0);
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the list owns scrolling, an upward scroll that brings its offset to 20 px
                // or less returns control to the outer scroll view, so the user can keep scrolling
                // the page upward.
                if (recommendGoodNestedScroll) {
                    if (dy < 0 && recommendRecyclerView.computeVerticalScrollOffset() <= 20) {
                        recommendRecyclerView.setNestedScrollingEnabled(false);
                    }
                }
            }
        });
        // The same pageManager instance is shared by the list, the presenter and the adapter, so
        // paging state stays consistent across them.
        recommendRecyclerView.uploadImpressionStats();
        markContentPresenter.setManager(pageManager);
        shoppingMarkGoodListAdapter.setPageManager(pageManager);
        mark_content_scroll_nsv.screenHeight = screenHeight;
        mark_content_scroll_nsv.setScrollListener(new ShoppingDetailNestedScrollView.OnScrollListener() {
            @Override
            public void onNotScrollToDetailImage() {
            }

            @Override
            public void onScrollToDetailImage() {
            }

            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollYPostion = scrollY;
                // Three zones around the picture pager: above (pager height − bar height) the bar
                // is hidden and the status bar translucent; between that threshold and the pager
                // height the bar fades in with alpha scrollY / pagerHeight (900 / 1080 ≈ 0.83);
                // past it the bar is opaque.
                if (scrollY < mark_content_item_pic_vp.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.setAlpha(0f);
                    topBarView.setVisibility(View.GONE);
                    translucentBar = true;
                    StatusBarUtil.initStatusBar(activity, true);
                } else if (scrollY > mark_content_item_pic_vp.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight) && scrollY < mark_content_item_pic_vp.getHeight()) {
                    topBarView.setVisibility(View.VISIBLE);
                    topBarView.setAlpha((float) scrollY / mark_content_item_pic_vp.getHeight());
                    translucentBar = false;
                    StatusBarUtil.initStatusBar(activity, false);
                } else {
                    topBarView.setAlpha(1f);
                }

                // The video swaps to the bottom view at the same threshold where the top bar
                // starts to appear.
                if (scrollY >= mark_content_item_pic_vp.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    changeVideoView(true);
                } else {
                    changeVideoView(false);
                }

                // Section offsets are rebuilt on every scroll event because fragments loaded later
                // change the layout; each one is the container's top plus the section's top inside
                // it.
                bottomMengBanLayout = shopping_content_fl.getTop();
                commentLayoutY = bottomMengBanLayout + shopping_mark_content_comment_ll.getTop();
                detailsLayoutY = bottomMengBanLayout + shopping_mark_content_detail_rl.getTop();
                recommendLayoutY = bottomMengBanLayout + recommend_good_container_bottom.getTop();

                // The deepest section reached wins: with recommendLayoutY 5000 and a 246 px bar,
                // any scrollY from 4754 selects tab 3 even though the detail and comment
                // thresholds are also passed. A zero offset skips that tab.
                if (recommendLayoutY != 0 && scrollY >= recommendLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.updateUI(3);
                } else if (detailsLayoutY != 0 && scrollY >= detailsLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.updateUI(2);
                } else if (commentLayoutY != 0 && scrollY >= commentLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.updateUI(1);
                } else {
                    topBarView.updateUI(0);
                }
            }

            // Fired when the recommendation block is reached; nested scrolling is only enabled
            // once the list holds at least 10 items.
            @Override
            public void onScrollToRecommendGood() {
                if (recommendGoodNestedScroll) {
                    recommendRecyclerView.setNestedScrollingEnabled(true);
                }
            }
        });
        topBarView.setTopBarListener(this);

        // Requests listAppHuangtiao with argument 6; setHuangTiaoView shows its list with
        // HUANG_TIAO_TYPE_6.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(6);
    }

    /**
     * Both video views are null-checked because the layout may lack either one.
     */
    private void pausePlay() {
        if (videoView != null) {
            videoView.pause();
        }
        if (shopping_videoView_bottom != null) {
            shopping_videoView_bottom.pause();
        }
    }

    /**
     * Cross-fades the two video views over 300 ms. The swap down happens only when the top video
     * was made visible (setItemPic does that for goods with a video) and is not already swapped,
     * and the swap back only after a swap down.
     */
    private void changeVideoView(boolean showCollection) {
        if (showCollection) {
            if (videoView.getVisibility() == View.VISIBLE && !videoShowBottom) {
                videoShowBottom = true;
                shopping_videoView_bottom.setVisibility(View.VISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(videoView, "alpha", 1, 0);
                objectAnimator.setDuration(300).start();
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(shopping_videoView_bottom, "alpha", 0, 1);
                objectAnimator2.setDuration(300).start();
            }
        } else {
            if (!videoShowBottom) {
                return;
            }
            videoShowBottom = false;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(videoView, "alpha", 0, 1);
            objectAnimator.setDuration(300).start();
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(shopping_videoView_bottom, "alpha", 1, 0);
            objectAnimator2.setDuration(300).start();
            // The listener is added after start, which still works because the animation ends 300
            // ms later on the UI thread; the bottom view becomes INVISIBLE only after it has faded
            // out.
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    shopping_videoView_bottom.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Settings of the fallback web view, kept after initView.
     */
    WebSettings settings;


    /**
     * Tab taps scroll so the section lands just under the top bar: with commentLayoutY 2400 and a
     * 246 px bar, the target is 2154. Tab 0 goes back to the top.
     */
    @Override
    public void topBarListener(int position) {
        if (position == 0) {
            mark_content_scroll_nsv.fling(0);
            mark_content_scroll_nsv.smoothScrollTo(0, 0);
        } else if (position == 1) {
            int scrollY = (int) commentLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight);
            mark_content_scroll_nsv.fling(scrollY);
            mark_content_scroll_nsv.smoothScrollTo(0, scrollY);
        } else if (position == 2) {
            int scrollY = (int) detailsLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight);
            mark_content_scroll_nsv.fling(scrollY);
            mark_content_scroll_nsv.smoothScrollTo(0, scrollY);
        } else if (position == 3) {
            int scrollY = (int) recommendLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight);
            mark_content_scroll_nsv.fling(scrollY);
            mark_content_scroll_nsv.smoothScrollTo(0, scrollY);
        }
    }

    @Override
    public void refreshItemDTK(GoodsDTkRankDTO rankDTO) {
        this.rankDTO = rankDTO;
        // The rank strip shows only when both the subdivision name and the rank are non-empty; the
        // DTO is stored either way so the strip's click can use it.
        if (!TextUtils.isEmpty(rankDTO.subdivisionName) && !TextUtils.isEmpty(rankDTO.subdivisionRank)) {
            shop_dtk_bang_title.setText(rankDTO.subdivisionName + " · ");
            shop_dtk_bang_top.setText(rankDTO.subdivisionRank);
            shop_dtk_bang_ll.setVisibility(View.VISIBLE);
        } else {
            shop_dtk_bang_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Loading step 1: shows the basic goods data, then requests steps 3 and 4, the ad, the
     * recommendations and, for platform 1, the store page. Everything sits in one try, so an
     * exception before the later requests means they are never made.
     */
    @Override
    public void refreshItemDetailStep1(GoodDTO goodItem) {
        try {

            mark_content_item_detail_ll.setVisibility(View.VISIBLE);
            this.goodItem = goodItem;
            // Goods with baoliaoType 1 get a one-entry video list built from the baoliao video and
            // picture, so setItemPic and haveVideo handle it like any other video.
            if (goodItem.baoliaoType == 1) {
                List<GoodVideoDTO> video = new ArrayList<>();
                GoodVideoDTO goodVideoDTO = new GoodVideoDTO();
                GoodVideoDTO.ModelBean modelBean = new GoodVideoDTO.ModelBean();
                modelBean.thumbnail = goodItem.baoliaoVideoPic;
                modelBean.videoUrl = goodItem.baoliaoVideo;
                goodVideoDTO.model = modelBean;
                video.add(goodVideoDTO);
                goodItem.video = video;
            }

            // Pictures are bound before the title; the shop icon and its divider are hidden on
            // this path.
            setItemPic(goodItem);
            mark_content_bottom_shop_iv.setVisibility(View.GONE);
            mark_content_bottom_shop_line.setVisibility(View.GONE);
            // With a non-empty pic and item_url the service data is shown directly; otherwise
            // noData loads itemUrl in the full-screen web view.
            if (haveDataFromService(goodItem)) {

                // 标签
                if (goodItem.isBaoKuan == 1) {
                    // Builds the title as [platform label][space][badge][space][title]. With
                    // platformName "ABC", the rounded label spans 0–3, the space sits at 3, start
                    // becomes 4, and the badge image covers the two placeholder characters at 4–6.
                    String platformS = goodItem.platformName;
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    int start = 0;
                    if (!TextUtils.isEmpty(platformS)) {
                        stringBuilder.append(platformS);
                        stringBuilder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff4c61"), Color.parseColor("#ffffff")), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(" ");
                        start = platformS.length() + 1;
                    }

                    stringBuilder.append("标签");
                    // start + 2 must match the length of the appended placeholder text, because
                    // CenterImageSpan draws the badge over exactly those characters.
                    stringBuilder.setSpan(new CenterImageSpan(activity, R.drawable.bao_kuan_tip, 1), start, start + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(" " + goodItem.title);
                    mark_content_item_title_tv.setText(stringBuilder);
                } else {
                    String platformS = goodItem.platformName;
                    if (!TextUtils.isEmpty(platformS)) {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        stringBuilder.append(platformS);
                        stringBuilder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff4c61"), Color.parseColor("#ffffff")), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(" " + goodItem.title);
                        mark_content_item_title_tv.setText(stringBuilder);
                    } else {
                        mark_content_item_title_tv.setText(goodItem.title);
                    }

                }

                // 淘宝
                if (goodItem.platform == 1) {
                    // Monthly sales show only for platform 1 with a positive volume; otherwise the
                    // view becomes INVISIBLE and keeps its space in the layout.
                    if (goodItem.volume > 0) {
                        mark_content_item_sale_count_tv.setText("月销" + goodItem.volume + "件");
                    } else {
                        mark_content_item_sale_count_tv.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mark_content_item_sale_count_tv.setVisibility(View.INVISIBLE);
                }
            } else {
                noData();
            }

            // An HTML description takes priority over plain goodDesc. While it loads,
            // shopping_content_fl is transparent: ShoppingMarkWebViewClient restores it 500 ms
            // after the page finishes, and a 3 s fallback restores it if that never happens.
            if (!TextUtils.isEmpty(goodItem.descHtml)) {

                shopping_content_fl.setAlpha(0f);
                mark_content_good_desc_ll.setVisibility(View.VISIBLE);
                android.webkit.WebSettings webSettings = mark_content_good_desc_h5.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Remote web-contents debugging is enabled only in debuggable builds.
                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so http resources inside the HTML
                // can load.
                this.mark_content_good_desc_h5.getSettings().setMixedContentMode(0);
                this.mark_content_good_desc_h5.setWebViewClient(new ShoppingMarkWebViewClient());
                this.mark_content_good_desc_h5.setWebChromeClient(new WebChromeClient());
                this.mark_content_good_desc_h5.setVerticalScrollBarEnabled(false);
                this.mark_content_good_desc_h5.setFocusable(false);
                // Relative links and images in descHtml resolve against HELP_SERVER_DOMAIN because
                // it is given as the base URL.
                this.mark_content_good_desc_h5.loadDataWithBaseURL(Constants.HELP_SERVER_DOMAIN, goodItem.descHtml, "text/html", "utf-8", null);
                mark_content_good_desc_h5.setVisibility(View.VISIBLE);
                mark_content_good_desc_h5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shopping_content_fl.getAlpha() == 0) {
                            shopping_content_fl.setAlpha(1);
                        }
                    }
                }, 3000);

            } else if(!TextUtils.isEmpty(goodItem.goodDesc)) {
                mark_content_good_desc_ll.setVisibility(View.VISIBLE);
                mark_content_good_desc.setVisibility(View.VISIBLE);
                // The plain description gets custom paragraph spacing through StringFormatUtil,
                // using the paragraph_space drawable and sizes of 12 dp and 6 dp.
                StringFormatUtil.setParagraphSpacing(activity, R.drawable.paragraph_space, mark_content_good_desc, goodItem.goodDesc, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 12), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6));
            } else {
                mark_content_good_desc_ll.setVisibility(View.GONE);
            }
            // 第三步
            markContentPresenter.getGoodsStep3();
            // Steps 3 and 4 are requested only now, so their callbacks can rely on this.goodItem
            // being set.
            markContentPresenter.getGoodsStep4();
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_ad_rl, MarkContentAdFragment.newInstance(2));
            // 猜你喜欢
            markContentPresenter.maybeYouLike();
            // 获取店铺信息
            if(goodItem.platform == 1) {
                // A numIid that came back 0 is repaired from the id passed in the extras, or else
                // parsed from itemUrl.
                if(goodItem.numIid == 0) {
                    if(tempNumIid != 0) {
                        goodItem.numIid = tempNumIid;
                    } else if(!TextUtils.isEmpty(params.get("itemUrl").toString())) {
                        goodItem.numIid = ShoppingMarkContentPresenter.getNumIid(params.get("itemUrl").toString());
                    }
                }
                // Falls back to the itemUrl extra when the goods have no item_url, then rewrites
                // the host part to its mobile detail form according to isTmall before fetching.
                String itemUrl = goodItem.item_url;
                if(TextUtils.isEmpty(goodItem.item_url)) {
                    itemUrl = params.get("itemUrl").toString();
                }
                if (goodItem.isTmall == 1) {
                    itemUrl = itemUrl.replace("detail.tmall", "detail.m.tmall");
                } else {
                    itemUrl = itemUrl.replace("item.taobao", "detail.m.tmall");
                }
                // getStoreInfo asks the presenter to fetch that page; refreshShopInfo takes the
                // page text, or the string ERROR.
                getStoreInfo(itemUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading step 2: fills the price rows, computes the rebate into tkPrice and then derives the
     * final price, share views, price tags, comments and topic tags from it.
     */
    @Override
    public void refreshItemDetailStep2(GoodDTO goodItem2) {
        try {

            this.goodItem2 = goodItem2;

            mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
            // The struck-through original price prefers zkFinalPrice2 and falls back to
            // zk_final_price when that is 0.
            if (goodItem2.zkFinalPrice2 != 0) {
                mark_content_item_original_price_tv.setText(StringFormatUtil.moneyFormat2point(goodItem2.zkFinalPrice2) + "元");
            } else {
                mark_content_item_original_price_tv.setText(StringFormatUtil.moneyFormat2point(goodItem2.zk_final_price) + "元");
            }

            if(goodItem2.needShowDayNormalPirce == 1) {
                mark_content_item_original_price_tv_ll.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_original_price_tv_ll.setVisibility(View.GONE);
            }

            if(goodItem2.needShowDenominations == 1) {
                mark_content_item_coupon_tv_rl.setVisibility(View.VISIBLE);
                mark_content_item_coupon_tv.setText("" + StringFormatUtil.moneyFormat2point(goodItem2.denominations));
                if(!TextUtils.isEmpty(goodItem2.couponDateText)){
                    mark_content_item_coupon_date_tv.setVisibility(View.VISIBLE);
                    mark_content_item_coupon_date_tv.setText(goodItem2.couponDateText);
                }

            } else {
                mark_content_item_coupon_tv_rl.setVisibility(View.GONE);
            }

            // Rebate = (tkPriceGaoyong when the user's gaoyong flag is non-zero, else tkPrice) +
            // hongbao. For example 3.20 + 0.50 shows 3.70.
            if (goodItem2.tkPrice > 0) {
                mark_content_item_fanli_tv_ll.setVisibility(View.VISIBLE);
                User user = ZalteriaApplication.getUser_2();
                if(user != null && user.getGaoyong() != null && user.getGaoyong() != 0) {
                    tkPrice = goodItem2.tkPriceGaoyong + goodItem2.hongbao;
                } else {
                    tkPrice = goodItem2.tkPrice + goodItem2.hongbao;
                }
                mark_content_item_fanli_tv.setText("" + StringFormatUtil.moneyFormat2point(tkPrice));
                setGaoFanView(goodItem2);
                if (goodItem2.divTkPrice != null && !TextUtils.isEmpty(goodItem2.divTkPrice.pic)) {
                    mark_content_item_fanli_iv.setImageURI(goodItem2.divTkPrice.pic);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_fanli_iv.setVisibility(View.GONE);
                }
                // A non-zero gaofanUseState means the server reports a coupon already in use:
                // state 2 selects the super variant, and the used id becomes gaofanQuanId after
                // updateUseGaofan has recomputed the prices.
                if (goodItem2.gaofanUseState != 0) {
                    updateUseGaofan(goodItem2.gaofanUseState == 2 ? 1 : 0, true);
                    goodItem2.gaofanQuanId = "" + goodItem2.usedGaofanId;
                }
            }
            // showFinalPayPrice runs here even when the rebate block above was skipped; tkPrice
            // then keeps its previous value, 0 on first load.
            showFinalPayPrice(goodItem2);

            // && binds tighter than ||, so this is the same condition as in showFinalPayPrice:
            // fromWhichCode 34 or a non-zero host user, unless the page was opened from
            // GoodDefaultListFragment.
            if ((fromWhichCode == 34 || hostUserId != null && hostUserId != 0) && !"GoodDefaultListFragment".equals(fromPage)) {
                mark_content_item_fanli_tv_ll.setVisibility(View.GONE);
                mark_content_item_super_gaofan_upgrade_ll.setVisibility(View.GONE);
            }
            if (goodItem2.shareIncome > 0) {
                // For platforms 6 and 7 the share views keep their space but stay hidden; the
                // popup is still created.
                if(goodItem2.platform == 7 || goodItem2.platform == 6) {
                    shareVerticalView.setVisibility(View.INVISIBLE);
                    shareVerticalViewBottom.setVisibility(View.INVISIBLE);
                } else {
                    shareVerticalView.setVisibility(View.VISIBLE);
                    shareVerticalViewBottom.setVisibility(View.VISIBLE);
                }
                shareVerticalView.setShareIncome(StringFormatUtil.moneyFormat2point(goodItem2.shareIncome));
                shareVerticalViewBottom.setShareIncome(StringFormatUtil.moneyFormat2point(goodItem2.shareIncome));
                popupWindow = new ShopBottomSharePopupWindow(activity, "赚¥" + StringFormatUtil.moneyFormat2point(goodItem2.shareIncome));
                // The popup is measured before it is shown so its size is known for the offsets.
                popupWindow.getContentView().measure(makeDropDownMeasureSpec(popupWindow.getWidth()),
                        makeDropDownMeasureSpec(popupWindow.getHeight()));
                View anchorView = mark_content_bottom_share_iv;
                // Centering math: a 300 px popup over a 120 px button gives offsetX 90. The popup
                // is shifted 90 px left and raised by its height, the button height and 8 dp (100
                // + 120 + 24 = 244 px), which leaves a 24 px gap above the button.
                int offsetX = Math.abs(popupWindow.getContentView().getMeasuredWidth() - anchorView.getWidth()) / 2;
                int offsetY = -(popupWindow.getContentView().getMeasuredHeight() + anchorView.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 8));
                // Showing a popup on a finishing activity would fail, so it is skipped then.
                if (!(activity == null || activity.isFinishing())) {
                    popupWindow.showAsDropDown(anchorView, -offsetX, offsetY, Gravity.START);
                }
            } else {
                shareVerticalView.setVisibility(View.GONE);
                shareVerticalViewBottom.setVisibility(View.GONE);
            }

            // Comments, tags and price tags are drawn from goodItem2, so a later scraped comment
            // in refreshShopInfo only applies when this call found none.
            setPriceTagFlow(goodItem2);
            setCommentData(goodItem2);
            setItemTag(goodItem2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loading step 3: when the response has no detail images, the step-1 carousel pictures stand
     * in, which needs this.goodItem from step 1. The detail fragment also receives the current
     * daily_mark_list_is_empty value.
     */
    @Override
    public void refreshItemDetailStep3(GoodDTO goodItem) {

        if (goodItem.goodsDetailArr == null || goodItem.goodsDetailArr.isEmpty()) {
            goodItem.goodsDetailArr = new ArrayList<>();
            if (this.goodItem.small_pic_arr != null && !this.goodItem.small_pic_arr.isEmpty()) {
                goodItem.goodsDetailArr.addAll(this.goodItem.small_pic_arr);
            }
        }

        if (goodItem != null) {
            shoppingDetailFragment = ShoppingDetailFragment.newInstance(goodItem.goodsDetailArr, this.goodItem.item_url, this.goodItem.platform, null, daily_mark_list_is_empty, goodItem.detailNeedOpen);
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_detail_rl, shoppingDetailFragment);
        }
    }

    @Override
    public void refreshItemDetailStep4(GoodDTO goodItem4) {
        try {
            this.goodItem4 = goodItem4;
            // The markId from step 4 is written back into params so later requests built from the
            // map use it.
            params.put("markId", goodItem4.markId);
            mark_content_item_pic.initPriceExtType(goodItem4);
            // The review (pingce) section appears only with a non-empty list.
            // UpdateShoppingCommentResponse is posted on the UI bus 800 ms after the fragment
            // replace is issued.
            if (goodItem4.pingceInfo != null && goodItem4.pingceInfo.list != null && !goodItem4.pingceInfo.list.isEmpty()) {
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_ping_ce_rl, ShoppingPingCeFragment.newInstance(goodItem4.pingceInfo, goodItem.numIid, goodItem.goodsSign));
                shopping_mark_content_ping_ce_rl.setVisibility(View.VISIBLE);
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.UpdateShoppingCommentResponse());
                    }
                };
                handler.postDelayed(runnable, 800);
            }
            // 收藏
            if (goodItem4.isCollection == 1) {
                // The collect button icon reflects isCollection: 1 shows the remove icon, anything
                // else the add icon.
                mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_delete_good);
            } else {
                mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_addgood);
            }

            // The floating hand graphic needs both a picture and a click URL. Fresco autoplays it
            // when the image is animated.
            if(goodItem4.activityHand != null && !TextUtils.isEmpty(goodItem4.activityHand.pic) && !TextUtils.isEmpty(goodItem4.activityHand.clickUrl)) {
                GoodDTO.ActivityHand activityHand = goodItem4.activityHand;
                hand_animation_fl.setVisibility(View.VISIBLE);
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(activityHand.pic).setAutoPlayAnimations(true).build();
                hand_animation_sd.setController(controller);

                hand_animation_sd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(DoubleClickUtil.isDoubleClick()) return;

                        // Logged-out users go to the login screen first, and the link is not
                        // opened afterwards by this handler.
                        if (!ZalteriaApplication.checkLogin()) {
                            // 跳转登录页面
                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        DeepLinkUtil.openDeepLink(activityHand.clickUrl,
                                fromWhichCode, fromPage, fromPageParams);
                    }
                });
                hand_animation_sd_close_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hand_animation_fl.setVisibility(View.GONE);
                    }
                });
            }

            // Long press opens the long-click save task. It copies the current collection state
            // from goodItem4 into goodItem first, and when logged in also copies the category ids
            // and markId. Returning true consumes the press, so the normal click does not also
            // fire.
            mark_content_bottom_addmark_iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!ZalteriaApplication.checkLogin()) {
                        goodItem.isCollection = ShoppingMarkContentActivity.this.goodItem4.isCollection;
                        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTaskLongClick(goodItem, fromWhichCode).setContext(activity).setMainThread(true)));
                        HashMap<String, String> extraParams = new HashMap<>();
                        extraParams.put("loginPage", "商品详情页点赞点击");
                        startLoginActivity(5, 2);
                    } else {
                        goodItem.isCollection = ShoppingMarkContentActivity.this.goodItem4.isCollection;
                        goodItem.bookmarkCategoryIds = ShoppingMarkContentActivity.this.goodItem4.bookmarkCategoryIds;
                        goodItem.markId = ShoppingMarkContentActivity.this.goodItem4.markId;
                        runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTaskLongClick(goodItem, fromWhichCode).setContext(activity));
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the gaofan upgrade row from gaofanInfo and leaves it untouched when there is none.
     * Each part (icon, text, link, spacer) shows only when its field is set. info.color and
     * info.linkColor must parse with Color.parseColor, or it throws into the caller's catch.
     */
    private void setGaoFanView(GoodDTO goodDTO2) {
        if (goodDTO2.gaofanInfo != null) {
            mark_content_item_super_gaofan_upgrade_ll.setVisibility(View.VISIBLE);
            GoodDTO.GaofanInfo info = goodDTO2.gaofanInfo;
            if (!TextUtils.isEmpty(info.pic)) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(info.pic).setAutoPlayAnimations(true).build();
                mark_content_item_super_gaofan_upgrade_fanli_iv.setController(controller);
                mark_content_item_super_gaofan_upgrade_fanli_iv.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_super_gaofan_upgrade_fanli_iv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.text)) {
                mark_content_item_super_gaofan_upgrade_fanli_tv.setText(info.text);
                mark_content_item_super_gaofan_upgrade_fanli_tv.setTextColor(Color.parseColor(info.color));
                mark_content_item_super_gaofan_upgrade_fanli_tv.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_super_gaofan_upgrade_fanli_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.linkText)) {
                // The link text is underlined by wrapping it in <u> and parsing it with
                // Html.fromHtml.
                mark_content_item_super_gaofan_upgrade_go_tv.setText(Html.fromHtml("<u>" + info.linkText + "</u>"));
                mark_content_item_super_gaofan_upgrade_go_tv.setTextColor(Color.parseColor(info.linkColor));
                mark_content_item_super_gaofan_upgrade_go_tv.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_super_gaofan_upgrade_go_tv.setVisibility(View.GONE);
            }
            if (info.linkSpace == 1) {
                mark_content_item_super_gaofan_space.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_super_gaofan_space.setVisibility(View.GONE);
            }
        }

    }

    private void setPriceTagFlow(GoodDTO result) {
        // Only a non-empty presale list shows the tag flow; otherwise its visibility is left as it
        // was.
        if (result.presaleDepositAndDiscountFee != null && !result.presaleDepositAndDiscountFee.isEmpty()) {
            TagAdapter<String> tagAdapter = new TagAdapter<String>(result.presaleDepositAndDiscountFee) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.shop_price_tag_item_tv, mark_content_price_tag_flow, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mark_content_price_tag_flow.setAdapter(tagAdapter);
            mark_content_price_tag_flow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A thin wrapper so a presenter failure while starting the store lookup is only logged.
     */
    private void getStoreInfo(String url) {
        try {
            markContentPresenter.getDataByUrl(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无服务端数据时直接用网页加载商品链接
     */
    private void noData() {
        // The buy button gets the plain buy background, and the web view fills the screen below
        // the status bar, using a top margin equal to the status bar height.
        mark_content_bottom_price_tv.setBackgroundResource(R.drawable.shopping_content_buy_bg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = ScreenCalcUtil.getStatusBarHeightPixel(activity);
        shopping_mark_content_webView.setLayoutParams(layoutParams);
        shopping_mark_content_webView_rl.setVisibility(View.VISIBLE);
        shopping_mark_content_webView.loadUrl(params.get("itemUrl").toString());
        // With a null price, setPlatformStr shows immediateDeposit unchanged, including any
        // [price] placeholder.
        setPlatformStr(mark_content_bottom_price_tv, goodItem.immediateDeposit, null);
    }

    /**
     * 解析店铺页面内容并补全店铺、评论、视频等信息
     */
    @Override
    public void refreshShopInfo(String response) {
        // The page text goes URL-encoded to tbHtmlExtract on whichever thread delivered this
        // callback; only the resulting view updates are moved to the UI thread. A response other
        // than code 200, or the string ERROR, changes nothing.
        try {
            if (!"ERROR".equals(response)) {
                TbkRestResponse.TbHtmlExtractResponse tbHtmlExtractResponse = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).tbHtmlExtract(URLEncoder.encode(response,"utf-8"));
                if(tbHtmlExtractResponse.code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShoppingStoreDTO__ storeDTO__ = tbHtmlExtractResponse.data;
                            if(storeDTO__ != null) {
                                // shopId comes from the store data, and the store fragment is
                                // added only when a shop URL exists.
                                shopId = storeDTO__.shopId;
                                if (!TextUtils.isEmpty(storeDTO__.shopUrl)) {
                                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_store_rl, ShoppingStoreFragment.newInstance(storeDTO__));
                                    shopping_mark_content_store_rl.setVisibility(View.VISIBLE);
                                }
                                // 无评论数据的情况下处理
                                if(!haveComment && storeDTO__.rate != null) {
                                    // Used only when step 2 found no comments: the total count is
                                    // parsed, and an unparsable value keeps the old count. A list
                                    // with just the first rating is then built.
                                    try {
                                        goodItem.commenttotal = TextUtils.isEmpty(storeDTO__.rate.totalCount) ? 0 : Integer.parseInt(storeDTO__.rate.totalCount);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    List<GoodCommentDTO> comment = new ArrayList<>();
                                    if(storeDTO__.rate.rateList != null && !storeDTO__.rate.rateList.isEmpty()) {
                                        GoodCommentDTO dto = new GoodCommentDTO();
                                        ShoppingStoreDTO__.RateBean.RateListBean rateListBean = storeDTO__.rate.rateList.get(0);
                                        String headUrl = rateListBean.headPic;
                                        if (!headUrl.startsWith("https:")) {
                                            headUrl = "https:" + headUrl;
                                        }
                                        dto.headPic = headUrl;
                                        dto.userName = rateListBean.userName;
                                        dto.content = rateListBean.content;
                                        List<String> images = rateListBean.images;
                                        if (images != null) {
                                            List<String> imagesWeb = new ArrayList<>();
                                            for (String s : images) {
                                                imagesWeb.add("https:" + s);
                                            }
                                            dto.images = imagesWeb;
                                        }
                                        comment.add(dto);
                                    }
                                    goodItem.comment = comment;
                                    goodItem.keywords = storeDTO__.rate.keywords;
                                    setCommentData(goodItem);

                                }
                                // 处理视频
                                String videoUrl = storeDTO__.videoUrl;
                                // A scraped video replaces goodItem.video, but it is only
                                // displayed if setItemPic runs again, which below happens only
                                // when the service had no data.
                                String videoThumbnailURL = storeDTO__.videoThumbnailURL;
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    GoodVideoDTO.ModelBean modelBean = new GoodVideoDTO.ModelBean();
                                    modelBean.videoUrl = videoUrl;
                                    modelBean.thumbnail = videoThumbnailURL;
                                    List<GoodVideoDTO> video = new ArrayList<>();
                                    GoodVideoDTO goodVideoDTO = new GoodVideoDTO();
                                    goodVideoDTO.model = modelBean;
                                    video.add(goodVideoDTO);
                                    goodItem.video = video;
                                }
                                // Sales, title, pictures and price from the page are used only
                                // when the service data is missing, so service values are never
                                // overwritten here.
                                if (!haveDataFromService(goodItem)) {
                                    if (goodItem.platform == 1) {
                                        // 淘宝销量
                                        if (TextUtils.isEmpty(storeDTO__.sellCount)) {
                                            mark_content_item_sale_count_tv.setVisibility(View.INVISIBLE);
                                        } else {
                                            mark_content_item_sale_count_tv.setText("月销" + storeDTO__.sellCount + "件");
                                        }
                                    }
                                }
                                // 处理商品名称
                                if (!haveDataFromService(goodItem)) {

                                    // 商品图片
                                    if (storeDTO__.images != null && !storeDTO__.images.isEmpty()) {
                                        // 处理轮播图片
                                        goodItem.small_pic_arr = new ArrayList<>();
                                        // The scraped images become a new carousel list, and
                                        // setItemPic further down rebuilds the pager from them.
                                        for (String shoppingImage : storeDTO__.images) {
                                            goodItem.small_pic_arr.add(shoppingImage);
                                        }
                                    }
                                    goodItem.title = storeDTO__.title;
                                    if (goodItem.isBaoKuan == 1) {
                                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                                        stringBuilder.append("标签");
                                        stringBuilder.setSpan(new CenterImageSpan(activity, R.drawable.bao_kuan_tip, 1), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        stringBuilder.append(" " + storeDTO__.title);
                                        mark_content_item_title_tv.setText(stringBuilder);
                                    } else {
                                        mark_content_item_title_tv.setText(storeDTO__.title);
                                    }
                                    mark_content_bottom_price_tv.setBackgroundResource(R.drawable.shopping_content_buy_bg);
                                    shareVerticalView.setVisibility(View.INVISIBLE);
                                    setItemPic(goodItem);
                                }
                                // The detail block is made visible again, covering the no-data
                                // path.
                                mark_content_item_detail_ll.setVisibility(View.VISIBLE);
                                if (!haveDataFromService(goodItem)) {
                                    // A price text that does not parse as a double keeps
                                    // zk_final_price unchanged but is still displayed as it is.
                                    if (!TextUtils.isEmpty(storeDTO__.priceText)) {
                                        try {
                                            goodItem.zk_final_price = Double.parseDouble(storeDTO__.priceText);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        mark_content_item_final_price_tv.setText(storeDTO__.priceText);
                                        mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Questions and answers are added last; setAskInfo does nothing
                                // without any.
                                setAskInfo(storeDTO__);

                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Service data counts as present only when both the main picture and item_url are non-empty;
     * purchase, title and scraping decisions across the class use this test.
     */
    private boolean haveDataFromService(GoodDTO goodItem) {
        if (!TextUtils.isEmpty(goodItem.pic) && !TextUtils.isEmpty(goodItem.item_url)) {
            return true;
        }
        return false;
    }

    /**
     * Adds the ask fragment only when askAll holds at least one entry.
     */
    private void setAskInfo(ShoppingStoreDTO__ storeDTO__) {

        if (storeDTO__.askAll == null) {
            return;
        }
        ArrayList<ShoppingStoreDTO__.AskAllBean> list = storeDTO__.askAll;
        if (list == null || list.isEmpty()) {
            return;
        }

        shopping_mark_content_ask_rl.setVisibility(View.VISIBLE);
        ShoppingAskFragment askFragment = ShoppingAskFragment.newInstance(list, goodItem);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_ask_rl, askFragment);


    }

    /**
     * Replaces the [price] placeholder when a price is given: "Buy [price]" with "12.30" becomes
     * "Buy 12.30". Without a price the template is shown as it is.
     */
    private void setPlatformStr(TextView view, String platformS, String priceStr) {
        if(platformS.contains("[price]") && !TextUtils.isEmpty(priceStr)) {
            view.setText(platformS.replace("[price]", priceStr));
        } else {
            view.setText(platformS);
        }
    }

    /**
     * Request 1000 is the coupon page opened from the upgrade link. Only result code 1000 with a
     * non-empty quanId selects that coupon; isSuper defaults to 0 when missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1000 && resultCode == 1000 && data != null) {
                String quanId = data.getStringExtra("quanId");
                int superValue = data.getIntExtra("isSuper", 0);
                if (!TextUtils.isEmpty(quanId)) {
                    goodItem2.gaofanQuanId = quanId;
                    updateUseGaofan(superValue, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies or clears the gaofan coupon and recomputes tkPrice for one of four cases: the plain
     * or super coupon, each selected or not. It then refreshes the rebate text and the final
     * price.
     */
    public void updateUseGaofan(int superStu, boolean selectQuan) {

        // 是否使用高返券
        useGaofanQuan = selectQuan;

        // isSuper=0 高返券 1 超级高返券
        isSuper = superStu;
        // The flag is also stored on goodItem2 because clickBuyGood passes goodItem2.useGaofanQuan
        // to the purchase task.
        goodItem2.useGaofanQuan = selectQuan;

        if (!selectQuan) {
            // Deselecting cancels on the server: the id the server reported as used takes
            // precedence over the id picked on this page.
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).cancelGaofan(goodItem2.gaofanUseState != 0 ? ("" + goodItem2.usedGaofanId) : goodItem2.gaofanQuanId);
        }

        if (superStu == 0) {
            if (selectQuan) {
                // Plain coupon selected: the rebate becomes tkPriceGaoyong + hongbao and the row
                // shows the one-coupon notice with a "不使用" link for undoing it.
                tkPrice = goodItem2.tkPriceGaoyong + goodItem2.hongbao;
                mark_content_item_super_gaofan_upgrade_fanli_tv.setText("本次将使用1张高返券");
                mark_content_item_super_gaofan_upgrade_fanli_tv.setTextColor(Color.parseColor("#BFA049"));
                mark_content_item_super_gaofan_upgrade_go_tv.setText(Html.fromHtml("<u>" + "不使用" + "</u>"));
                mark_content_item_super_gaofan_upgrade_go_tv.setTextColor(Color.parseColor("#BFA049"));

                if (goodItem2.divTkPrice != null && !TextUtils.isEmpty(goodItem2.divTkPrice.pic)) {
                    mark_content_item_fanli_iv.setImageURI(goodItem2.divTkPrice.pic);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_fanli_iv.setImageResource(R.drawable.gao_yong_tag_image_bai);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                }
                mark_content_item_super_gaofan_upgrade_fanli_iv.setImageResource(R.drawable.open_tao_password_dialog_price_gao_fan2);
                mark_content_item_super_gaofan_upgrade_fanli_iv.setVisibility(View.VISIBLE);
            } else {
                setGaoFanView(goodItem2);
                // Plain coupon cleared: the server's gaofan texts are restored and the base rebate
                // tkPrice + hongbao is used.
                tkPrice = goodItem2.tkPrice + goodItem2.hongbao;
                if (goodItem2.divTkPrice != null && !TextUtils.isEmpty(goodItem2.divTkPrice.pic)) {
                    mark_content_item_fanli_iv.setImageURI(goodItem2.divTkPrice.pic);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_fanli_iv.setVisibility(View.GONE);
                }

            }
        } else {
            if (selectQuan) {
                // Super coupon selected: the rebate becomes tkPriceSuper + hongbao, for example
                // 5.00 + 1.00 = 6.00.
                tkPrice = goodItem2.tkPriceSuper + goodItem2.hongbao;
                mark_content_item_super_gaofan_upgrade_fanli_tv.setText("本次将使用1张翻倍券");
                mark_content_item_super_gaofan_upgrade_fanli_tv.setTextColor(Color.parseColor("#A45CDC"));
                mark_content_item_super_gaofan_upgrade_go_tv.setText(Html.fromHtml("<u>" + "不使用" + "</u>"));
                mark_content_item_super_gaofan_upgrade_go_tv.setTextColor(Color.parseColor("#FF7272"));

                if (goodItem2.divTkPrice != null && !TextUtils.isEmpty(goodItem2.divTkPrice.pic)) {
                    mark_content_item_fanli_iv.setImageURI(goodItem2.divTkPrice.pic);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_fanli_iv.setImageResource(R.drawable.gao_yong_tag_image_bai);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                }

                mark_content_item_super_gaofan_upgrade_fanli_iv.setImageResource(R.drawable.super_gaofan);
                mark_content_item_super_gaofan_upgrade_fanli_iv.setVisibility(View.VISIBLE);
            } else {
                setGaoFanView(goodItem2);
                User user = ZalteriaApplication.getUser_2();
                // Super coupon cleared: falls back to the rate from the user's gaoyong flag, the
                // same rule as refreshItemDetailStep2.
                if(user != null && user.getGaoyong() != null && user.getGaoyong() != 0) {
                    tkPrice = goodItem2.tkPriceGaoyong + goodItem2.hongbao;
                    if (goodItem2.divTkPrice != null && !TextUtils.isEmpty(goodItem2.divTkPrice.pic)) {
                        mark_content_item_fanli_iv.setImageURI(goodItem2.divTkPrice.pic);
                        mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                    } else {
                        mark_content_item_fanli_iv.setImageResource(R.drawable.gao_yong_tag_image_bai);
                        mark_content_item_fanli_iv.setVisibility(View.GONE);
                    }
                } else {
                    tkPrice = goodItem2.tkPrice + goodItem2.hongbao;
                    if (goodItem2.divTkPrice != null && !TextUtils.isEmpty(goodItem2.divTkPrice.pic)) {
                        mark_content_item_fanli_iv.setImageURI(goodItem2.divTkPrice.pic);
                        mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                    } else {
                        mark_content_item_fanli_iv.setVisibility(View.GONE);
                    }
                }
            }
        }

        mark_content_item_fanli_tv.setText("" + StringFormatUtil.moneyFormat2point(tkPrice));

        showFinalPayPrice(goodItem2);
    }

    private void showFinalPayPrice(GoodDTO goodDTO2) {
        String priceFormatLastStr = "";
        // In the host mode the rebate is not subtracted and the breakdown line is hidden. The
        // first positive of couponPrice, arrivalPrice, handPrice and hdArrivalPrice is shown;
        // otherwise zk_final_price minus the coupon value.
        if((fromWhichCode == 34 || (hostUserId != null && hostUserId != 0)) && !"GoodDefaultListFragment".equals(fromPage)) {
            if (goodDTO2.couponPrice > 0) {
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(goodDTO2.couponPrice);
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else if (goodDTO2.arrivalPrice > 0) {
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(goodDTO2.arrivalPrice);
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else if (goodDTO2.handPrice > 0) {
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(goodDTO2.handPrice);
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else if (goodDTO2.hdArrivalPrice > 0) {
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(goodDTO2.hdArrivalPrice);
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else {
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO2.zk_final_price, goodDTO2.denominations));
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            }
            final_pay_content_ll.setVisibility(View.GONE);

        } else {
            // In the normal mode the same priority picks the base price and tkPrice is subtracted.
            // For example, couponPrice 50 with tkPrice 3.50 shows 46.50.
            double couponPrice;
            if (goodDTO2.couponPrice > 0) {
                couponPrice = goodDTO2.couponPrice;
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO2.couponPrice, tkPrice));
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else if (goodDTO2.arrivalPrice > 0) {
                couponPrice = goodDTO2.arrivalPrice;
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO2.arrivalPrice, tkPrice));
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else if (goodDTO2.handPrice > 0) {
                couponPrice = goodDTO2.handPrice;
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO2.handPrice, tkPrice));
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else if (goodDTO2.hdArrivalPrice > 0) {
                couponPrice = goodDTO2.hdArrivalPrice;
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO2.hdArrivalPrice, tkPrice));
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            } else {
                couponPrice = goodDTO2.zk_final_price;
                // The fallback subtracts both the coupon value and the rebate: 100 − (20 + 3.50) =
                // 76.50, while couponPrice keeps the undiscounted 100 for the breakdown text.
                priceFormatLastStr = StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodDTO2.zk_final_price, goodDTO2.denominations + (tkPrice)));
                mark_content_item_final_price_tv.setText(priceFormatLastStr);
            }
            final_pay_content_ll.setVisibility(View.VISIBLE);
            // The breakdown line names the pay price, the rebate and the final amount, and
            // mentions hongbao only when it is positive.
            if (goodDTO2.hongbao > 0) {
                final_pay_content.setText("付款价" + StringFormatUtil.moneyFormat2point(couponPrice) + "元，下单后返" + StringFormatUtil.moneyFormat2point(tkPrice) + "元(含" +  StringFormatUtil.moneyFormat2point(goodDTO2.hongbao) + "元补贴），预计到手" + priceFormatLastStr + "元");
            } else {
                final_pay_content.setText("付款价" + StringFormatUtil.moneyFormat2point(couponPrice) + "元，下单后返" + StringFormatUtil.moneyFormat2point(tkPrice) + "元，预计到手" + priceFormatLastStr + "元");
            }
        }
        // The computed final price fills the buy button template and is passed, with tkPrice, to
        // the picture header.
        setPlatformStr(mark_content_bottom_price_tv, goodDTO2.immediateDeposit, priceFormatLastStr);
        mark_content_item_pic.initPriceData(goodDTO2, tkPrice);
    }

    public void clickBuyGood() {
        // Buying needs both step 1 and step 2, since the purchase task takes identifiers from
        // goodItem and coupon data from goodItem2.
        if (goodItem == null || goodItem2 == null) {
            // 信息还没加载过来; 无法点击
            return;
        }

        if (!haveDataFromService(goodItem)) {
            // Without service data the click URL falls back to the itemUrl extra.
            goodItem.click_url = params.get("itemUrl").toString();
        }

        // Platform 3 first queries the platform authorization on a worker thread. When it reports
        // isBeian 0 with a link, BindPddDialog opens instead of the purchase.
        if (goodItem.platform == 3) {
            // 拼多多
            if (!ZalteriaApplication.checkLogin()) {
                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("loginPage", "商品详情页立即购买点击");
                startLoginActivity(5, 1);
            } else {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        JdRestResponse.PddShouquanResponse response2 = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(6);
                        if (response2 != null && response2.code == 200 && response2.data != null) {
                            final Integer isBeian = response2.data.getInteger("isBeian");
                            beianLink = response2.data.getString("beianLink");
                            // The result is posted back to the UI thread only while the activity
                            // is alive, because dialogs and deep links need a running activity.
                            if (activity != null && !activity.isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                                            new BindPddDialog(activity, beianLink, null).show();
                                        } else {
                                            if (haveDataFromService(goodItem)) {
                                                String useGaofanParam = useGaofanQuan ? "&quanId=" + goodItem2.gaofanQuanId : "";
                                                // The bijia route passes the base rebate as
                                                // yuanTkPrice: with a coupon selected,
                                                // tkPriceGaoyong (plain) or tkPriceSuper (super);
                                                // without one, tkPriceGaoyong for gaoyong users and
                                                // tkPrice otherwise.
                                                if(goodItem2.pddBijia == 1) {
                                                    User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                                                    int gaoyong = (user != null && user.getGaoyong() != null) ? user.getGaoyong() : 0;
                                                    String yuanPrice = "";
                                                    if(isSuper == 0) {
                                                        if(useGaofanQuan) {
                                                            yuanPrice =  "&yuanTkPrice=" + goodItem2.tkPriceGaoyong;
                                                        } else {
                                                            if(gaoyong == 1) {
                                                                yuanPrice =  "&yuanTkPrice=" + goodItem2.tkPriceGaoyong;
                                                            } else {
                                                                yuanPrice = "&yuanTkPrice=" + goodItem2.tkPrice;
                                                            }
                                                        }
                                                    } else {
                                                        if(useGaofanQuan) {
                                                            yuanPrice =  "&yuanTkPrice=" + goodItem2.tkPriceSuper;
                                                        } else {
                                                            if(gaoyong == 1) {
                                                                yuanPrice =  "&yuanTkPrice=" + goodItem2.tkPriceGaoyong;
                                                            } else {
                                                                yuanPrice = "&yuanTkPrice=" + goodItem2.tkPrice;
                                                            }
                                                        }
                                                    }
                                                    String goodsSign = "";
                                                    if (!TextUtils.isEmpty(goodItem.goodsSign)) {
                                                        goodsSign = "&goodsSign=" + goodItem.goodsSign;
                                                    }
                                                    // Builds the query as itemid, then yuanTkPrice,
                                                    // quanId and goodsSign when present, for example
                                                    // "?itemid=123&yuanTkPrice=2.5&quanId=88&goodsSign=abc",
                                                    // and opens it with code 46.
                                                    DeepLinkUtil.openDeepLink(Constants.PIN_DUO_DUO_BIJIA + "?itemid=" + goodItem.numIid + yuanPrice + useGaofanParam + goodsSign, 46, fromPage, fromPageParams);
                                                } else {
                                                    // extType from the extras wins when non-empty;
                                                    // otherwise goodItem4's extType is used, or null if
                                                    // step 4 has not loaded.
                                                    runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem2.useGaofanQuan, goodItem2.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId, Long.parseLong(params.get("hostUserId").toString()), TextUtils.isEmpty(params.get("extType").toString()) ? (goodItem4 == null ? null : goodItem4.extType) : params.get("extType").toString()).setContext(activity));
                                                }
                                            } else {
                                                // Without service data the raw click URL is passed
                                                // as both URLs, with the presenter's adzone and buy
                                                // id.
                                                OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodItem.platform, activity, goodItem.click_url, goodItem.click_url, ShoppingMarkContentPresenter.taobaoAdzone, markContentPresenter.buyId, params.get("hostUserId").toString(), params.get("goodsSign") == null ? null : params.get("goodsSign").toString(), TextUtils.isEmpty(params.get("extType").toString()) ? (goodItem4 == null ? null : goodItem4.extType) : params.get("extType").toString());
                                            }
                                            // Click stats are uploaded on every path except the
                                            // authorization dialog.
                                            markContentPresenter.uploadClickBuyStats();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }

        } else {
            // 淘宝,京东
            if (!ZalteriaApplication.checkLogin()) {
                // Logged out: stats are uploaded now, and the purchase task is wrapped in the
                // login response so it goes along with the login flow.
                markContentPresenter.uploadClickBuyStats();
                BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem2.useGaofanQuan, goodItem2.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId, Long.parseLong(params.get("hostUserId").toString()), TextUtils.isEmpty(params.get("extType").toString()) ? (goodItem4 == null ? null : goodItem4.extType) : params.get("extType").toString()).setContext(this).setMainThread(true)));
                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("loginPage", "商品详情页立即购买点击");
                startLoginActivity(5, 1);
            } else {
                if (haveDataFromService(goodItem)) {
                    User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                    // The account-binding dialog appears only for platform 1 with service data,
                    // when the preference flag is 1, the user has no specialId but has
                    // isToTaobaoShouquan 1, and the prompt has not been skipped yet.
                    if (user != null && goodItem.platform == 1 && SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "goods_content_show_bind_tb") == 1 && (TextUtils.isEmpty(user.getSpecialId()) && user.getIsToTaobaoShouquan() == 1) && !ZalteriaApplication.isJumpOver) {
                        BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(activity, BindTBAccountDialog.FROM_SHOPPING_MARK_CONTENT_ACTIVITY);
                        bindTBAccountDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                            @Override
                            public void closeListener() {
                                // Closing the dialog sets the static skip flag, so the prompt is
                                // not shown again while the process lives, and the purchase then
                                // continues.
                                ZalteriaApplication.isJumpOver = true;
                                runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem2.useGaofanQuan, goodItem2.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId, Long.parseLong(params.get("hostUserId").toString()), TextUtils.isEmpty(params.get("extType").toString()) ? (goodItem4 == null ? null : goodItem4.extType) : params.get("extType").toString()).setContext(activity));
                            }
                        });
                        bindTBAccountDialog.show();
                        // Stats are uploaded when the dialog opens; the return keeps the upload at
                        // the end of this branch from running a second time.
                        markContentPresenter.uploadClickBuyStats();
                        return;
                    }

                    runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem2.useGaofanQuan, goodItem2.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId, Long.parseLong(params.get("hostUserId").toString()), TextUtils.isEmpty(params.get("extType").toString()) ? (goodItem4 == null ? null : goodItem4.extType) : params.get("extType").toString()).setContext(activity));
                } else {
                    OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodItem.platform, ShoppingMarkContentActivity.this, goodItem.click_url, goodItem.click_url, ShoppingMarkContentPresenter.taobaoAdzone, markContentPresenter.buyId, params.get("hostUserId").toString(), params.get("goodsSign") == null ? null : params.get("goodsSign").toString(), TextUtils.isEmpty(params.get("extType").toString()) ? (goodItem4 == null ? null : goodItem4.extType) : params.get("extType").toString());
                }
                markContentPresenter.uploadClickBuyStats();
            }
        }
    }

    /**
     * Client for the fallback web view: http(s) links load in place, and any other scheme is
     * handed to the system.
     */
    public class MyWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            try {
                // http 链接在当前网页内打开
                if (url.startsWith("http")) {
                    // Returning false lets the web view load the link itself.
                    return false;
                } else {
                    // 其他协议交给系统处理
                    Intent intent = new Intent();
                    // Non-http schemes go to ACTION_VIEW. A failure such as no matching app is
                    // swallowed, and returning true stops the web view from trying to load the
                    // link.
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception ignored) {

            }
            return true;
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
            // 淘宝购物车页面不做处理
            if(!TextUtils.isEmpty(url)) {
                // Cart pages skip the base callback.
                if (url.contains("https://h5.m.taobao.com/awp/base/cart.htm") || url.contains("https://h5.m.taobao.com/mlapp/cart.html")) {
                    return;
                }
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {

            // 淘宝购物车页面不做处理
            if(!TextUtils.isEmpty(url)) {
                if (url.contains("https://h5.m.taobao.com/awp/base/cart.htm") || url.contains("https://h5.m.taobao.com/mlapp/cart.html")) {
                    return;
                }
            }

            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
            // Load errors are only logged; the page stays as the web view left it.
            LogUtil.e(description + "\n" + errorCode);
        }
    }

    /**
     * Client for the inline HTML description. Every link leaves it: http(s) opens in
     * SimpleHtmlActivity, and other schemes go to ACTION_VIEW.
     */
    public class ShoppingMarkWebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            try {
                Context context = ZalteriaApplication.getContext();
                Intent intent;
                if (url.startsWith("http")) {
                    intent = new Intent(context, SimpleHtmlActivity.class);
                    intent.putExtra("url", url);
                    // The application context is not an activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                }
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }


        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            // Reveals the content container 500 ms after the description finishes loading;
            // refreshItemDetailStep1 hid it while the HTML loaded.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopping_content_fl.setAlpha(1);
                }
            }, 500);
        }
    }

    private void deleteCollectDialog() {
        try {
            // The icon and the local flag switch to the not-collected state right away, without
            // waiting for the delete request to finish.
            mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_addgood);
            markContentPresenter.deleteGood(goodItem4.markId);
            goodItem4.isCollection = 0;
            // On the personal collection page, removing the goods also closes the screen.
            if (isPersonal) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCommentData(GoodDTO result) {

        // haveComment also tells refreshShopInfo whether to build a comment from the scraped page.
        if (result.comment == null || result.comment.size() <= 0) {
            haveComment = false;
            topBarView.setCommentGone();
        } else {
            haveComment = true;
            shopping_mark_content_comment_rl.setVisibility(View.VISIBLE);
            topBarView.setCommentVisible();
            ShoppingMarkCommentFragment commentFragment = ShoppingMarkCommentFragment.newInstance(result);
            // Once the comment fragment is visible its section offset is refreshed at once, and
            // the scroll listener recomputes it on the next scroll event.
            commentFragment.setListener(new ShoppingMarkCommentFragment.OnVisibleListener() {
                @Override
                public void visibleListener() {
                    commentLayoutY = shopping_mark_content_comment_ll.getY();
                }
            });
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_comment_rl, commentFragment);
        }

    }

    public boolean haveVideo(GoodDTO result) {
        // A video counts only when the first entry has a model with a non-empty videoUrl.
        if (result.video != null && result.video.size() > 0 && result.video.get(0) != null && result.video.get(0).model != null && !TextUtils.isEmpty(result.video.get(0).model.videoUrl)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置轮播图图片
     */
    public void setItemPic(GoodDTO result) {
        // Rebuilds the carousel on each call: the main picture first, then small_pic_arr. Each
        // view is tagged with its URL for the viewer and the current-bitmap update.
        mList = new ArrayList<>();
        if (!TextUtils.isEmpty(result.pic)) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);
            simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            simpleDraweeView.setImageURI(Uri.parse(result.pic));
            mList.add(simpleDraweeView);
            simpleDraweeView.setTag(result.pic);
        }
        if (result.small_pic_arr != null) {
            for (String itemPic2 : result.small_pic_arr) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);
                simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                simpleDraweeView.setImageURI(Uri.parse(itemPic2));
                mList.add(simpleDraweeView);
                simpleDraweeView.setTag(itemPic2);
            }
        }
        // hostUserId is stored in params as a Long, so its text always parses back.
        mark_content_item_pic.initData(result, Long.parseLong(params.get("hostUserId").toString()));

        mark_content_item_pic.setGoodImageShowPageChangeListener(new GoodImageShow.GoodImageShowPageChangeListener() {
            @Override
            public void dismiss() {
                // When the full-screen viewer closes, the share popup is shown again with the same
                // centering offsets used in refreshItemDetailStep2.
                View anchorView = mark_content_bottom_share_iv;
                if (popupWindow != null) {
                    int offsetX = Math.abs(popupWindow.getContentView().getMeasuredWidth() - anchorView.getWidth()) / 2;
                    int offsetY = -(popupWindow.getContentView().getMeasuredHeight() + anchorView.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 8));
                    if (!(activity == null || activity.isFinishing())) {
                        popupWindow.showAsDropDown(anchorView, -offsetX, offsetY, Gravity.START);
                    }
                }
            }

            @Override
            public void onPageChange(int position) {
                mark_content_item_pic_vp.setCurrentItem(position);
            }
        });

        for (int j = 0; j < mList.size(); j++) {
            mList.get(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a picture opens the viewer at its index with the current scroll
                    // offset and dismisses both popups so they do not cover it.
                    mark_content_item_pic.show(mList.indexOf(v), v.getTag().toString(), scrollYPostion);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    if (tipPopupWindow != null) {
                        tipPopupWindow.dismiss();
                    }

                }
            });
        }
        // Indicators show only for two or more pictures. Old buttons are removed first, since this
        // method can run again from refreshShopInfo.
        if (mList.size() >= 2) {
            if (mark_content_item_pic_rg.getChildCount() > 0) {
                mark_content_item_pic_rg.removeAllViews();
            }
            mark_content_item_pic_rg.setVisibility(View.VISIBLE);
            for (int i = 0; i < mList.size(); i++) {
                RadioButton radioButton = new RadioButton(activity);
                radioButton.setButtonDrawable(R.drawable.shopping_banner_bg_select);
                // RadioButton ids equal page indexes, so check(i) in onPageSelected highlights the
                // matching dot.
                radioButton.setId(i);
                radioButton.setPadding(ScreenCalcUtil.dip2px(activity, 9f), 0, 0, 0);
                mark_content_item_pic_rg.addView(radioButton);
            }
            mark_content_item_pic_rg.check(0);
        } else {
            mark_content_item_pic_rg.setVisibility(View.GONE);
        }

        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(mList);
        mark_content_item_pic_vp.setAdapter(pagerAdapter);
        mark_content_item_pic_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    mark_content_item_pic_rg.check(i);
                    View view = mList.get(i);
                    if (view instanceof SimpleDraweeView) {
                        mark_content_item_pic.setCurrentBitMap(view.getTag().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps every picture page alive, for example 4 pages with a limit of 3.
        mark_content_item_pic_vp.setOffscreenPageLimit(mList.size() - 1);
        if (haveVideo(result)) {
            GoodVideoDTO.ModelBean modelBean = result.video.get(0).model;
            // The video thumbnail falls back to the main picture, then to the first small picture,
            // and stays "" when neither exists.
            if (modelBean.thumbnail == null) modelBean.thumbnail = "";
            if (TextUtils.isEmpty(modelBean.thumbnail)) {
                if (!TextUtils.isEmpty(result.pic)) {
                    modelBean.thumbnail = result.pic;
                } else {
                    if (result.small_pic_arr != null && !result.small_pic_arr.isEmpty()) {
                        modelBean.thumbnail = result.small_pic_arr.get(0);
                    }
                }
            }
            // Both video views share one model, so the cross-fade in changeVideoView switches
            // between identical clips. Either one opens VideoListPlayerActivity for the baoliaoId.
            videoView.setModel(modelBean);
            videoView.setVisibility(View.VISIBLE);
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoListPlayerActivity.class);
                    intent.putExtra("baoliaoId", result.baoliaoId);
                    startActivity(intent);
                }
            });
            shopping_videoView_bottom.setModel(modelBean);
            shopping_videoView_bottom.setVisibility(View.VISIBLE);
            shopping_videoView_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoListPlayerActivity.class);
                    intent.putExtra("baoliaoId", result.baoliaoId);
                    startActivity(intent);
                }
            });
            // Marks the shared static player state as created, the counterpart of the PAUSE state
            // set in onPause.
            ShoppingDetailsVideoPlayer.activityState = ShoppingDetailsVideoPlayer.ACTIVITY_STATE_CREATE;
        }
    }

    public void setItemTag(GoodDTO result) {
        if (result.tagList != null && !result.tagList.isEmpty()) {
            mark_content_item_sub_tag_ll.setVisibility(View.VISIBLE);
            // Tags are rebuilt from scratch so repeated calls do not duplicate them; each view
            // carries its tag id as text for the click.
            mark_content_item_sub_tag_ll.removeAllViews();
            List<GoodDTO.GoodTag> tagList = result.tagList;
            for (int i = 0; i < tagList.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setTextColor(Color.parseColor("#FF7272"));
                textView.setTextSize(12);
                textView.setText("#" + tagList.get(i).tagName);
                textView.setBackgroundResource(R.drawable.card_sub_tag_bg);
                textView.setTag(tagList.get(i).id + "");

                textView.setPadding(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));
                textView.setLayoutParams(layoutParams);

                mark_content_item_sub_tag_ll.addView(textView);
                // A tag tap opens ThemeMarkListActivity with type 2 and that tag id as key.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ThemeMarkListActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("key", v.getTag().toString());
                        activity.startActivity(intent);
                    }
                });
            }
        } else {
            mark_content_item_sub_tag_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshRecommendItemList(DailyMarkListDTO dailyMarkListDTO) {
        // Each page is appended to the adapter's list; pageManager learns from isLastPage == 1
        // whether more pages exist.
        List<DayMarkDTO> markDTOList = dailyMarkListDTO.list;
        if (markDTOList != null && !markDTOList.isEmpty() && markDTOList.size() > 0) {
            topBarView.setRecommendVisible();
            recommend_good_container_bottom.setVisibility(View.VISIBLE);
            pageManager.isLastPage = dailyMarkListDTO.isLastPage == 1;
            shoppingMarkGoodListAdapter.getMarkList().addAll(markDTOList);
            recommendRecyclerView.notifyFinish();
            // At 10 or more items the list gets a fixed height of one screen with a 16 dp top
            // margin, so it scrolls by itself once nested scrolling hands over.
            if (shoppingMarkGoodListAdapter.getMarkList().size() >= 10) {
                recommendGoodNestedScroll = true;
                recommendRecyclerView.setVerticalScrollBarEnabled(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
                layoutParams.topMargin = ScreenCalcUtil.dip2px(activity, 16);
                recommendRecyclerView.setLayoutParams(layoutParams);
            } else {
                recommendRecyclerView.setVerticalScrollBarEnabled(false);
            }
        }
        // An empty page marks the list as empty and, after 500 ms, asks the existing detail
        // fragment to show its pictures.
        if (dailyMarkListDTO == null || dailyMarkListDTO.list == null || dailyMarkListDTO.list.size() == 0) {
            daily_mark_list_is_empty = true;
            recommend_good_container_bottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shoppingDetailFragment != null) {
                        shoppingDetailFragment.showDetailPic();
                    }
                }
            }, 500);
        }
    }

    /**
     * Shows the strip with the type matching the request made in initView.
     */
    @Override
    public void setHuangTiaoView(List<ListAppHuangTiaoItemDTO> listAppHuangTiaoItemDTOS) {
        huangTiaoView.showBottomHuangTiaoView(listAppHuangTiaoItemDTOS, MainActivity.HUANG_TIAO_TYPE_6);
    }

    /**
     * Hides the detail tab when the detail section reports no pictures.
     */
    @Subscribe
    public void goodDetailNoPicsResponse(MarkRestResponse.GoodDetailNoPicsResponse goodDetailNoPicsResponse) {
        topBarView.setDetailsGone();
    }

    /**
     * Reacts only to authorization results whose fromClass is 1. Success shows a toast and failure
     * a dialog, and in both cases the purchase task is reopened 300 ms later once both goods
     * objects are loaded.
     */
    @Subscribe
    public void tBShouQuanResponse(final MarkRestResponse.TBShouQuanResponse tbShouQuanResponse) {
        if ("200".equals(tbShouQuanResponse.code)) {
            // 绑定账户;
            if (tbShouQuanResponse.fromClass == 1) {
                ToastFactory.showBindTBToast();
            }
        } else {
            if (tbShouQuanResponse.fromClass == 1) {
                BindTBAccountFailDialog bindTBAccountFailDialog = new BindTBAccountFailDialog(this, tbShouQuanResponse);
                bindTBAccountFailDialog.show();
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tbShouQuanResponse.fromClass == 1 && goodItem != null && goodItem2 != null) {
                    runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem2.useGaofanQuan, goodItem2.gaofanQuanId, goodItem.num_iid, goodItem.title, goodItem.goodsSign, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId, Long.parseLong(params.get("hostUserId").toString()), TextUtils.isEmpty(params.get("extType").toString()) ? (goodItem4 == null ? null : goodItem4.extType) : params.get("extType").toString()).setContext(activity));
                }
            }
        }, 300);

    }


    /**
     * Compares item_url with the loaded goods, so an event for other goods is ignored; a match
     * marks the goods collected and stores the new markId.
     */
    @Subscribe
    public void markAddCategoryResponse(CategoryViewResponse.MarkAddCategoryCollectResponse markAddCategoryResponse) {
        try {
            if (goodItem != null && markAddCategoryResponse.item_url.equals(goodItem.item_url)) {
                mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_delete_good);
                goodItem4.isCollection = 1;
                goodItem4.markId = markAddCategoryResponse.markId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the category id without a duplicate check; goodItem4 must already be loaded.
     */
    @Subscribe
    public void cardLeftAndRightResponse(SourceRestResponse.CardLeftAndRightResponse cardLeftAndRightResponse) {
        String categoryId = cardLeftAndRightResponse.categoryId;
        if (goodItem4.bookmarkCategoryIds == null) {
            goodItem4.bookmarkCategoryIds = new ArrayList<>();
        }
        goodItem4.bookmarkCategoryIds.add(categoryId);
    }

    /**
     * A non-empty update replaces the stored category ids; an empty or null list leaves them
     * unchanged.
     */
    @Subscribe
    public void updateMarkCategory(MarkRestResponse.UpdateResponse updateResponse) {
        try {
            if (updateResponse.categoryIds != null && !updateResponse.categoryIds.isEmpty()) {
                if (goodItem4.bookmarkCategoryIds == null) {
                    goodItem4.bookmarkCategoryIds = new ArrayList<>();
                }
                goodItem4.bookmarkCategoryIds.clear();
                goodItem4.bookmarkCategoryIds.addAll(updateResponse.categoryIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the collect tip above the collect button. It is raised by its height plus the button
     * height minus 20 dp (100 + 120 − 60 = 160 px at density 3), so it overlaps the button by 20
     * dp, and it dismisses itself after 3 s.
     */
    @Subscribe
    public void showMainCollectTipResponse(MainViewResponse.ShowMainCollectTipResponse showMainCollectTipResponse) {
        tipPopupWindow = new MoneyTipPopupWindow(activity, R.drawable.shopping_details_collect_tip);
        tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
        View anchorView = mark_content_bottom_addmark_iv;
        int offsetX = Math.abs(tipPopupWindow.getContentView().getMeasuredWidth() - anchorView.getWidth()) / 2;
        int offsetY = -(tipPopupWindow.getContentView().getMeasuredHeight() + anchorView.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20));
        if (!(activity == null || activity.isFinishing())) {
            tipPopupWindow.showAsDropDown(anchorView, -offsetX, offsetY, Gravity.START);
            anchorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                        tipPopupWindow.dismiss();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Shows the ad container.
     */
    @Subscribe
    public void markAddCategoryResponse(MarkViewResponse.ShowGoodDetailsBannerResponse showGoodDetailsBannerResponse) {
        shopping_mark_ad_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the floating hand graphic when another screen asks for it.
     */
    @Subscribe
    public void goneHandAnimationResponse(MarkViewResponse.GoneHandAnimationResponse goneHandAnimationResponse) {
        hand_animation_fl.setVisibility(View.GONE);
    }
}
