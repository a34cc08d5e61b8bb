/*
 * Shows a full-screen dialog for a piece of copied text, `tkl`, and turns it into a good by asking
 * the `goodsByTkl` REST endpoint. Some routes first load a URL found in the text in an off-screen
 * WebView, so that `MyWebViewClient` can pull an item id out of a redirect. `getTKLData` chooses
 * the route from a stored flag and from regex matches. Network calls run on `ThreadManager`
 * workers and come back through `runOnUiThread`. Runnables on `handler`, tagged with
 * `timeoutToken`, fall back to a plain text lookup when the WebView is too slow. Each response is
 * stored in `goodsByTklDTO` and `goods`, which every later render, animation and click reads;
 * buttons then start a purchase flow, save the good as a mark, or switch a coupon on and off.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.RegexUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodsByTklDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.LoginTask;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.services.MarkAddService;
import com.zalteria.mommypocket.views.activities.CommentSelectGoodActivity;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.activities.MarkSearchActivity;
import com.zalteria.mommypocket.views.activities.NewMarkEditActivity;
import com.zalteria.mommypocket.views.activities.PersonalMarkContentBaseActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkContentBaseActivity;
import com.zalteria.mommypocket.views.activities.PublishQingdanActivity;
import com.zalteria.mommypocket.views.activities.RecommendGoodActivity;
import com.zalteria.mommypocket.views.activities.ShopReturnMoneyActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.DialogBottomBannerView;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoView;
import com.zalteria.mommypocket.views.custom_views.ShareVerticalView;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog subclass. `onCreate` must run before any lookup, because it binds the views and creates
 * the WebView that the lookups load into. `onStop` unregisters from the bus and destroys that
 * WebView, so work still pending after the dialog closes cannot reach the page.
 */
public class OpenTaoPasswordDialog extends BaseDialog {

    /**
     * ButterKnife binds each of these fields from the layout in `onCreate`. No field may be read
     * before `ButterKnife.bind(this)` has run; until then every one of them is null.
     */
    @BindView(R.id.open_tao_password_dialog_close_btn)
    ImageView open_tao_password_dialog_close_btn;
    @BindView(R.id.open_tao_password_dialog_buy_btn)
    LinearLayout open_tao_password_dialog_buy_btn;
    @BindView(R.id.open_tao_bao_info_ll)
    LinearLayout open_tao_bao_info_ll;
    @BindView(R.id.jingdong_dialog_tv)
    TextView jingdong_dialog_tv;
    @BindView(R.id.jingdong_dialog_save_tv)
    TextView jingdong_dialog_save_tv;
    @BindView(R.id.jingdong_dialog_url)
    TextView jingdong_dialog_url;
    @BindView(R.id.open_tao_password_dialog_save_btn)
    TextView open_tao_password_dialog_save_btn;
    @BindView(R.id.open_tao_password_dialog_title)
    TextView open_tao_password_dialog_title;
    @BindView(R.id.open_tao_password_dialog_image)
    SimpleDraweeView open_tao_password_dialog_image;
    @BindView(R.id.open_tao_password_dialog_price_quan)
    TextView open_tao_password_dialog_price_quan;
    @BindView(R.id.open_tao_password_dialog_price_fan)
    TextView open_tao_password_dialog_price_fan;
    @BindView(R.id.open_tao_password_dialog_tick_after_price)
    TextView open_tao_password_dialog_tick_after_price;
    @BindView(R.id.open_tao_password_dialog_tick_after_tv)
    TextView open_tao_password_dialog_tick_after_tv;
    /**
     * Its background is cast to `GradientDrawable` when `divTkPrice.colorBg` is present. A click
     * on it opens the member rules page.
     */
    @BindView(R.id.open_tao_password_dialog_price_ll)
    LinearLayout open_tao_password_dialog_price_ll;
    @BindView(R.id.open_tao_password_dialog_return_price)
    TextView open_tao_password_dialog_return_price;
    @BindView(R.id.open_tao_password_dialog_yellow)
    SimpleDraweeView open_tao_password_dialog_yellow;
    @BindView(R.id.open_tao_password_dialog_empty_ll)
    LinearLayout open_tao_password_dialog_empty_ll;
    @BindView(R.id.open_tao_password_dialog_normal_ll)
    LinearLayout open_tao_password_dialog_normal_ll;
    /**
     * Loading card. Every collapse animation scales and moves it, with the pivot set to its
     * top-left corner, then hides it when the animation ends so the chosen result layout can take
     * its place.
     */
    @BindView(R.id.open_tao_password_dialog_normal_ll_total)
    FrameLayout open_tao_password_dialog_normal_ll_total;
    /**
     * Outer frame that `getOpen_tao_password_dialog_total_ff` exposes. The purchase flows set it
     * to INVISIBLE instead of dismissing the dialog.
     */
    @BindView(R.id.open_tao_password_dialog_total_ff)
    FrameLayout open_tao_password_dialog_total_ff;
    /**
     * Its `RelativeLayout` `topMargin` sets the vertical position of the dialog. `onCreate`
     * centres it, and the ends of the animations and the bottom banner listener move it again.
     */
    @BindView(R.id.open_tao_password_dialog_normal_ll_total_ff)
    FrameLayout open_tao_password_dialog_normal_ll_total_ff;
    @BindView(R.id.open_tao_password_dialog_normal_ll_alpha)
    LinearLayout open_tao_password_dialog_normal_ll_alpha;
    @BindView(R.id.open_tao_password_dialog_empty_ll_alpha)
    LinearLayout open_tao_password_dialog_empty_ll_alpha;
    @BindView(R.id.open_tao_password_dialog_price_iv)
    SimpleDraweeView open_tao_password_dialog_price_iv;

    @BindView(R.id.open_tao_bao_info_image)
    SimpleDraweeView open_tao_bao_info_image;
    @BindView(R.id.open_tao_bao_info_title)
    TextView open_tao_bao_info_title;
    @BindView(R.id.open_tao_bao_info_price)
    TextView open_tao_bao_info_price;
    @BindView(R.id.open_tao_bao_info_fan)
    TextView open_tao_bao_info_fan;
    @BindView(R.id.open_tao_bao_info_content)
    TextView open_tao_bao_info_content;
    @BindView(R.id.open_tao_bao_info_quan)
    TextView open_tao_bao_info_quan;
    @BindView(R.id.open_tao_bao_info_original_price)
    TextView open_tao_bao_info_original_price;
    @BindView(R.id.open_tao_bao_info_ll_alpha)
    LinearLayout open_tao_bao_info_ll_alpha;

    @BindView(R.id.chao_gao_fan_ll)
    LinearLayout chao_gao_fan_ll;
    @BindView(R.id.chao_gao_fan_iv)
    SimpleDraweeView chao_gao_fan_iv;
    @BindView(R.id.chao_gao_fan_tv)
    TextView chao_gao_fan_tv;
    @BindView(R.id.chao_gao_fan_tip_tv)
    TextView chao_gao_fan_tip_tv;
    @BindView(R.id.chao_gao_fan_space)
    View chao_gao_fan_space;


    /**
     * Error panel. `netErrorUIShow` and the error branches of `loadGoodInfoJD_PDD` show it; every
     * successful response and the retry button hide it.
     */
    @BindView(R.id.net_error_ll)
    LinearLayout net_error_ll;

    /**
     * Views of the layout for a good without rebate, filled by the `tkPrice == 0` branch of
     * `initNormalView` and by `getTuiJianGoods`.
     */
    @BindView(R.id.no_quan_and_fan_save)
    TextView no_quan_and_fan_save;
    @BindView(R.id.no_quan_and_fan_save_tv)
    TextView no_quan_and_fan_save_tv;
    @BindView(R.id.no_quan_and_fan_pic)
    SimpleDraweeView no_quan_and_fan_pic;
    @BindView(R.id.no_quan_and_fan_title)
    TextView no_quan_and_fan_title;
    /**
     * Views of the add-good layout that `setPublishQingDanGood` fills. It is shown only when the
     * host activity's simple class name is `PublishQingdanActivity` or
     * `CommentSelectGoodActivity`.
     */
    @BindView(R.id.add_good_dynamic_select)
    ImageView add_good_dynamic_select;
    @BindView(R.id.add_good_price_fan)
    TextView add_good_price_fan;
    @BindView(R.id.add_good_price_quan)
    TextView add_good_price_quan;
    @BindView(R.id.add_good_tick_after_price)
    TextView add_good_tick_after_price;
    @BindView(R.id.add_good_tick_after_tv)
    TextView add_good_tick_after_tv;
    @BindView(R.id.add_good_title)
    TextView add_good_title;
    @BindView(R.id.add_good_pic)
    SimpleDraweeView add_good_pic;
    @BindView(R.id.add_good_ll)
    LinearLayout add_good_ll;
    @BindView(R.id.add_good_ll_alpha)
    LinearLayout add_good_ll_alpha;

    @BindView(R.id.no_quan_total_ll)
    LinearLayout no_quan_total_ll;
    @BindView(R.id.no_quan_total_ll_alpha)
    FrameLayout no_quan_total_ll_alpha;
    @BindView(R.id.no_quan_and_fan_have_num_top_line)
    View no_quan_and_fan_have_num_top_line;
    @BindView(R.id.no_quan_group_line_iv)
    ImageView no_quan_group_line_iv;
    @BindView(R.id.no_quan_group_line_iv2)
    ImageView no_quan_group_line_iv2;
    @BindView(R.id.no_quan_and_fan_have_num_ll)
    LinearLayout no_quan_and_fan_have_num_ll;
    @BindView(R.id.no_quan_and_fan_have_num_good_2)
    View no_quan_and_fan_have_num_good_2;
    @BindView(R.id.no_quan_and_fan_have_num_good_3)
    View no_quan_and_fan_have_num_good_3;
    /**
     * Container into which `getTuiJianGoods` inflates at most two recommended item rows.
     */
    @BindView(R.id.no_quan_and_fan_have_num_good_ll)
    LinearLayout no_quan_and_fan_have_num_good_ll;

    @BindView(R.id.huangTiao_view)
    HuangTiaoView huangTiaoView;
    /**
     * Lottie loading animation. `animaTionViewGone` stops and hides it, and the retry button
     * starts it again.
     */
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;
    /**
     * Shows the share income when `tkPrice` and `shareIncome` are both positive. `onStop` stops
     * its auto scroll.
     */
    @BindView(R.id.share_view)
    ShareVerticalView shareVerticalView;
    @BindView(R.id.open_tao_password_dialog_yellow_1)
    SimpleDraweeView open_tao_password_dialog_yellow_1;
    @BindView(R.id.bottom_banner_view)
    DialogBottomBannerView bottomBannerView;


    @BindView(R.id.open_tao_password_dialog_banner_tv)
    TextView open_tao_password_dialog_banner_tv;
    @BindView(R.id.open_tao_password_dialog_banner_sd)
    SimpleDraweeView open_tao_password_dialog_banner_sd;
    @BindView(R.id.open_tao_password_dialog_banner_fl)
    FrameLayout open_tao_password_dialog_banner_fl;


    /**
     * Lets callers hide or inspect the outer frame in the same way the purchase branches do.
     */
    public FrameLayout getOpen_tao_password_dialog_total_ff() {
        return open_tao_password_dialog_total_ff;
    }

    private Window dialogWindow;
    /**
     * The copied text this dialog resolves. Every request sends either this text or `tkl_url`.
     */
    private String tkl = "";
    /**
     * Item page URL that `MyWebViewClient` builds from an extracted item id. `loadGoodInfo(false)`
     * sends it instead of `tkl`.
     */
    private String tkl_url = "";
    private Activity context;
    private WebView webView;
    private GoodsByTklDTO goodsByTklDTO;
    private GoodDTO goods;
    private List<ListAppHuangTiaoItemDTO> huangTiaoItemDTOList;

    /**
     * True when the stored preference equals 1. It makes `getTKLData` ask the server first
     * (`loadGoodInfoServer`), and it also changes what `loadGoodInfo` and `onReceivedError` do
     * when no item id is found.
     */
    private boolean isServerJieXi;
    /**
     * Set by `initNormalView` when the query banner is shown. `noQueryBannerAnim` reads it to grow
     * the card by animation instead of switching at once.
     */
    private boolean isShowQueryBanner;
    /**
     * Set when the timeout posted by `getTKLData` fires first. From then on `MyWebViewClient`
     * ignores redirects, so no second lookup races the text lookup already started.
     */
    private boolean loadURLTimeOut;
    private boolean loadURLForItemIdTimeOut;
    /**
     * Set once the WebView has produced an id or an error. The `getTKLData` timeout then does
     * nothing.
     */
    private boolean loadURLHaveData;
    /**
     * Paired with `loadURLForItemIdTimeOut` for the timeouts posted by `loadGoodInfoServer` and
     * `noMatchTKL`. The client sets it on every extracted id, whether or not that timeout has
     * already fired.
     */
    private boolean loadURLForItemIdHaveData;
    /**
     * Toggled by the `add_good_dynamic` button. When true, the confirm button saves a mark instead
     * of posting the good back to the host activity.
     */
    private boolean addGoodDynamicSelect;
    /**
     * Size of the last non-empty recommendation list that `getTuiJianGoods` received.
     */
    private int itemRecommendCount;
    /**
     * 0 unless the logged-in user's stored `gaoyong` value is not null. It chooses whether prices
     * use `tkPriceGaoyong` or `tkPrice`; some checks test `== 0` and others test `== 1`.
     */
    private int gaoyong;
    /**
     * Mark id created from the current user id when the dialog is constructed.
     */
    private String buyId;
    /**
     * Centred top margin in pixels computed in `onCreate`. Animation ends and the bottom banner
     * listener add to it or subtract from it.
     */
    private int initTopMargin;
    private int screenHeight;
    /**
     * Static, so other classes can read it after the dialog is gone. The constructor resets it to
     * false, and the save buttons for goods without rebate and for plain URLs set it to true.
     */
    public static boolean noTkPriceAddMark;
    /**
     * True while a high-rebate coupon is applied. The buy flows add `quanId` and choose the coupon
     * price when it is set.
     */
    private boolean useGaofanQuan;
    /**
     * 0 selects the normal coupon prices and any other value selects the `tkPriceSuper` prices. It
     * is set only through `updateUseGaofan`.
     */
    private int isSuper;
    /**
     * `Handler` bound to the looper of the thread that builds the dialog. Timeouts, `noMatchTKL`
     * and `SaveMarkTask` use it to get back onto that thread.
     */
    private Handler handler = new Handler();
    /**
     * Tags the delayed timeout runnables on handler so they can be removed together.
     */
    private final Object timeoutToken = new Object();

    /**
     * Stores the host activity and the text, and records the text under "watchword" in the
     * inherited `dialogParams`. It also creates a mark id and reads the screen height that
     * `onCreate` uses to centre the card.
     */
    public OpenTaoPasswordDialog(Activity context, String tkl) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.tkl = tkl;
        dialogParams.put("watchword", tkl);
        buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        screenHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1];
        // Reset here so a value set by an earlier dialog does not carry over into this one.
        noTkPriceAddMark = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_tao_password_dialog);
        ButterKnife.bind(this);

        // Any exception during setup is only printed. The dialog then stays in whatever state it
        // reached, which can leave the loader on screen.
        try {
            // Read once per dialog, so a change to the preference takes effect from the next
            // dialog, and retry keeps the same route.
            isServerJieXi = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_first_server_jie_xi") == 1;
            //----------设置弹框样式
            dialogWindow = getWindow();
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            dialogWindow.setDimAmount(0.7f);
            dialogWindow.setWindowAnimations(R.style.taobao_anim_style);
            WindowManager.LayoutParams windowManagerParams = dialogWindow.getAttributes();
            windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowManagerParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            // The loader starts fully opaque and stays until one of the result paths hides it.
            animation_view.setAlpha(1f);

            setCanceledOnTouchOutside(false);
            // Must come before `getTKLData`, which can call `webView.loadUrl` at once.
            initWebView();

            RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
            // Centres a 525 dp card. Example: a 2000 px screen at density 3 gives (2000 − 1575) /
            // 2 = 212 px.
            initTopMargin = (screenHeight - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 525)) / 2;
            fl.topMargin = initTopMargin;

            getTKLData();
            // Asks for type 2 strips. The reply comes back on the data bus to
            // `listAppHuangtiaoResponse`, which is registered in `onStart`.
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the lookup route. With the server flag set it asks the server first. Otherwise it
     * tests the text against a regex that is either stored under "regular_tao" or built in. Text
     * that does not match goes to `loadGoodInfoJD_PDD`. Text that matches and contains a URL loads
     * that URL in the WebView with a timeout. Text that matches without a URL goes straight to the
     * REST lookup.
     */
    private void getTKLData() {
        if (isServerJieXi) {
            loadGoodInfoServer();
        } else {
            String server_tao_password = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "regular_tao");
            Pattern regex = Pattern.compile(TextUtils.isEmpty(server_tao_password)
                    ? "(?!.*MMSJ1Qqg6l0)(?!\uff04(m|c|p|s)[0-9a-zA-Z]{6,16}(a|g|s|t|w)\uffe5)(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}.*\\/:\\/|^\\d\\.?\\d?[\\u4e00-\\u9fa5]{8,18}.*:\\/|^\\d.*:\\/.*[\\u4e00-\\u9fa5]{8,18}|^(?!.*\\n)(?=.*[\\u4e00-\\u9fa5]{8,18})(?=.*((\u4ed6\u4e0b)|(\u4ed6\u800c)|(\u4ed6\u8fc7)|(\u4ed6\u5929)|(\u4ed6\u53bb)|(\u4ed6\u80fd)|(\u4ed6\u591a)|(\u4ed6\u7136)|(\u4ed6\u4e8e)|(\u4ed6\u5c0f)|(\u4ed6\u5fc3)|(\u4ed6\u4e48)|(\u4ed6\u5bf9)|(\u6dd8\u5b9d)|(tao\u5b9d)|(\u6843\u5b9d))).{8,150}$|http(s)?:\\/\\/.*((item\\.taobao\\.com)|(detail\\.tmall\\.com))\\/item\\.htm(l)?.*id=[0-9]{8,16}|http(s)?:\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/uland\\.taobao\\.com\\/item\\/edetail|http(s)?:\\/\\/m\\.tb\\.cn\\/|http(s)?:\\/\\/s\\.click\\.taobao\\.com|http(s)?:\\/\\/market\\.m\\.taobao\\.com|^\\d.*##[0-9a-zA-Z]{6,16}##.*:\\/|^\\d.*:\\/.*##[0-9a-zA-Z]{6,16}##"
                    : server_tao_password);
            // `find` looks for a match anywhere in the text, not across the whole string, so extra
            // words around a match still count.
            Matcher matcher = regex.matcher(tkl);
            boolean haveMatch = matcher.find();
            if (haveMatch) {
                String regex_num = "(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
                Pattern regex_1 = Pattern.compile(regex_num);
                matcher = regex_1.matcher(tkl);
                haveMatch = matcher.find();
                if (haveMatch) {
                    // `MyWebViewClient` intercepts the redirects of this page to find the item id
                    // and then calls `loadGoodInfo`.
                    webView.loadUrl(matcher.group());
                    // The timeout budget is counted from ZalteriaApplication.getTKLStartTime, not
                    // from now. Example: a setting of 5 with 1200 ms already spent schedules the
                    // fallback after 5000 − 1200 = 3800 ms. When the budget is already spent, the
                    // fallback is posted with no delay.
                    long elapsed = System.currentTimeMillis() - ZalteriaApplication.getTKLStartTime;
                    int ms = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_request_timeout") * 1000;
                    long diff = Math.max(ms - elapsed, 0);
                    if(diff >= 0) {
                        // Tagging the runnable with `timeoutToken` lets `onStop` remove it, so the
                        // fallback cannot start a request after the dialog has closed.
                        handler.postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the fallback when the client has already produced an id or
                                // reported an error.
                                if (!loadURLHaveData) {
                                    loadURLTimeOut = true;
                                    loadGoodInfoRestService();
                                }
                            }
                        }, timeoutToken, SystemClock.uptimeMillis() + diff);
                    }
                } else {
                    // The text matched but holds no URL, so the raw text goes to the REST lookup
                    // with no WebView step.
                    loadGoodInfoRestService();
                }
            } else {
                // Text that does not match the regex at all is sent unchanged to `goodsByTkl`
                // through `loadGoodInfoJD_PDD`.
                loadGoodInfoJD_PDD();
            }
        }
    }


    /**
     * The WebView is never attached to the layout; it only follows redirects. JavaScript is on so
     * that pages which redirect through scripts still reach the URL the client intercepts.
     */
    private void initWebView() {
        webView = new WebView(context);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is what lets the `@Subscribe` methods receive events, so they only run
        // between `onStart` and `onStop`.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        shareVerticalView.stopAutoScroll();
        BusProvider.getDataBusInstance().unregister(this);
        // closed: the next copied password may show its good again
        ZalteriaApplication.openPasswordDialogShow = false;
        // Removes every runnable tagged with `timeoutToken` in one call, so no fallback lookup
        // fires after the dialog is gone.
        handler.removeCallbacksAndMessages(timeoutToken);
        if (webView != null) {
            webView.stopLoading();
            // The WebView cannot be used after `destroy`, so a lookup that still needs it must
            // happen before `onStop`.
            webView.destroy();
        }
    }

    /**
     * Server-first route. On a worker thread it tests the text against the "regular_tkl" regex,
     * either stored or built in. A match is sent to `goodsByTkl` directly, and the reply is
     * handled on the UI thread. Text that does not match goes to `noMatchTKL`.
     */
    private void loadGoodInfoServer() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                String server_tao_key = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "regular_tkl");
                Pattern regex = Pattern.compile(TextUtils.isEmpty(server_tao_key)
                        ? "(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}.*\\/:\\/|^\\d\\.?\\d?[\\u4e00-\\u9fa5]{8,18}.*:\\/|^\\d.*:\\/.*[\\u4e00-\\u9fa5]{8,18}|^(?!.*\\n)(?=.*[\\u4e00-\\u9fa5]{8,18})(?=.*((\u4ed6\u4e0b)|(\u4ed6\u800c)|(\u4ed6\u8fc7)|(\u4ed6\u5929)|(\u4ed6\u53bb)|(\u4ed6\u80fd)|(\u4ed6\u591a)|(\u4ed6\u7136)|(\u4ed6\u4e8e)|(\u4ed6\u5c0f)|(\u4ed6\u5fc3)|(\u4ed6\u4e48)|(\u4ed6\u5bf9)|(\u6dd8\u5b9d)|(tao\u5b9d)|(\u6843\u5b9d))).{8,150}$|http(s)?:\\/\\/m\\.tb\\.cn\\/.*tk=[0-9a-zA-Z\\[]{6,16}|^\\d.*##[0-9a-zA-Z]{6,16}##.*:\\/|^\\d.*:\\/.*##[0-9a-zA-Z]{6,16}##"
                        : server_tao_key);
                Matcher matcher = regex.matcher(tkl);
                boolean haveMatch = matcher.find();
                if (haveMatch) {
                    // A blocking network call, which is why it runs inside the worker runnable and
                    // never on the UI thread.
                    TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).goodsByTkl(tkl);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Success needs code 200 and non-null data. Every other case shows
                                // the error panel through `netErrorUIShow`.
                                if (response.code == 200) {
                                    if (response.data != null) {
                                        net_error_ll.setVisibility(View.GONE);
                                        goodsByTklDTO = response.data;
                                        goods = goodsByTklDTO.goods;
                                        if (response.data.goods != null) {
                                            // An id of 0 means the server could not resolve the
                                            // good. Only platform 1 then tries the WebView route
                                            // with the URL taken from the text; other platforms
                                            // get the empty layout.
                                            if (response.data.goods.numIid == 0) {
                                                if (response.data.goods.platform == 1) {
                                                    String url_regex = "(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
                                                    Pattern mregex = Pattern.compile(url_regex);
                                                    Matcher matcher = mregex.matcher(tkl);
                                                    boolean haveMatch = matcher.find();
                                                    if (haveMatch) {
                                                        String url = matcher.group();
                                                        webView.loadUrl(url);
                                                        // Unlike `getTKLData`, this timeout is counted from
                                                        // now. Example: a setting of 3 gives 3000 ms. When
                                                        // it fires it looks up the raw text through
                                                        // `loadGoodInfo(true)`.
                                                        long ms = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_request_timeout") * 1000;
                                                        handler.postAtTime(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!loadURLForItemIdHaveData) {
                                                                    loadURLForItemIdTimeOut = true;
                                                                    loadGoodInfo(true);
                                                                }
                                                            }
                                                        }, timeoutToken, SystemClock.uptimeMillis() + ms);
                                                    } else {
                                                        initEmptyView(false);
                                                    }
                                                } else {
                                                    initEmptyView(false);
                                                }
                                            } else {
                                                // A resolved good: `initNormalShow` hides the loader
                                                // only when there is a rebate or coupon, then builds
                                                // the result layout.
                                                initNormalShow(response, tkl);
                                            }
                                        } else {
                                            initEmptyView(false);
                                        }
                                    } else {
                                        netErrorUIShow(response, tkl);
                                    }
                                } else {
                                    netErrorUIShow(response, tkl);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // Called from the worker thread; `noMatchTKL` posts its work to `handler`
                    // itself.
                    noMatchTKL();
                }
            }
        });
    }

    /**
     * Handles text the server regex rejected. It runs on `handler`'s thread because it may call
     * `webView.loadUrl`. If the "regular_tao" regex (stored or built in) also fails, the raw text
     * is looked up. Otherwise the first URL in the text is loaded in the WebView with an item-id
     * timeout.
     */
    private void noMatchTKL() {
        handler.post(new Runnable() {
            @Override
            public void run() {

                String server_tao_password = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "regular_tao");
                Pattern regex = Pattern.compile(TextUtils.isEmpty(server_tao_password)
                        ? "(?!.*MMSJ1Qqg6l0)(?!\uff04(m|c|p|s)[0-9a-zA-Z]{6,16}(a|g|s|t|w)\uffe5)(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}.*\\/:\\/|^\\d\\.?\\d?[\\u4e00-\\u9fa5]{8,18}.*:\\/|^\\d.*:\\/.*[\\u4e00-\\u9fa5]{8,18}|^(?!.*\\n)(?=.*[\\u4e00-\\u9fa5]{8,18})(?=.*((\u4ed6\u4e0b)|(\u4ed6\u800c)|(\u4ed6\u8fc7)|(\u4ed6\u5929)|(\u4ed6\u53bb)|(\u4ed6\u80fd)|(\u4ed6\u591a)|(\u4ed6\u7136)|(\u4ed6\u4e8e)|(\u4ed6\u5c0f)|(\u4ed6\u5fc3)|(\u4ed6\u4e48)|(\u4ed6\u5bf9)|(\u6dd8\u5b9d)|(tao\u5b9d)|(\u6843\u5b9d))).{8,150}$|http(s)?:\\/\\/.*((item\\.taobao\\.com)|(detail\\.tmall\\.com))\\/item\\.htm(l)?.*id=[0-9]{8,16}|http(s)?:\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/uland\\.taobao\\.com\\/item\\/edetail|http(s)?:\\/\\/m\\.tb\\.cn\\/|http(s)?:\\/\\/s\\.click\\.taobao\\.com|http(s)?:\\/\\/market\\.m\\.taobao\\.com|^\\d.*##[0-9a-zA-Z]{6,16}##.*:\\/|^\\d.*:\\/.*##[0-9a-zA-Z]{6,16}##"
                        : server_tao_password);
                Matcher matcher = regex.matcher(tkl);
                boolean haveMatch = matcher.find();
                if (!haveMatch) {
                    loadGoodInfo(true);
                } else {
                    String regex_num = "(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
                    Pattern regex_1 = Pattern.compile(regex_num);
                    matcher = regex_1.matcher(tkl);
                    haveMatch = matcher.find();
                    if (haveMatch) {
                        webView.loadUrl(matcher.group());

                        // The timeout is counted from now, in whole seconds from the preference;
                        // the same pair of item-id flags decides whether the fallback runs.
                        long ms = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_request_timeout") * 1000;
                        handler.postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                if (!loadURLForItemIdHaveData) {
                                    loadURLForItemIdTimeOut = true;
                                    loadGoodInfo(true);
                                }
                            }
                        }, timeoutToken, SystemClock.uptimeMillis() + ms);
                    }
                }
            }
        });
    }

    /**
     * Plain REST lookup of the raw text on a worker thread. An id of 0 or a missing good gives the
     * empty layout, any other id gives the normal layout, and a failure shows the error panel.
     */
    private void loadGoodInfoRestService() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).goodsByTkl(tkl);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.code == 200) {
                                if (response.data != null) {
                                    net_error_ll.setVisibility(View.GONE);
                                    goodsByTklDTO = response.data;
                                    goods = goodsByTklDTO.goods;
                                    if (response.data.goods != null) {
                                        if (response.data.goods.numIid == 0) {
                                            initEmptyView(false);
                                        } else {
                                            initNormalShow(response, tkl);
                                        }
                                    } else {
                                        initEmptyView(false);
                                    }
                                } else {
                                    netErrorUIShow(response, tkl);
                                }
                            } else {
                                netErrorUIShow(response, tkl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * When `tkPrice` and `denominations` are both 0 the loader stays visible here. In that case
     * `initNormalView` reaches the no-rebate branch, where the recommendation request hides it
     * once its reply arrives.
     */
    private void initNormalShow(TbkRestResponse.GoodsByTklResponse response, String tkl) {
        if (goods.tkPrice != 0 || goods.denominations != 0) {
            animaTionViewGone();
        }
        initNormalView();
    }

    /**
     * Both arguments are ignored. Hiding the loader and showing the error panel is all that
     * happens, and the retry button reverses it.
     */
    private void netErrorUIShow(TbkRestResponse.GoodsByTklResponse response, String tkl) {
        animaTionViewGone();
        net_error_ll.setVisibility(View.VISIBLE);
    }


    /**
     * `isShown` is false once the view or any of its ancestors is hidden, so the many calls to
     * this method after the first do nothing.
     */
    private void animaTionViewGone() {
        if (animation_view.isShown()) {
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
        }
    }

    /**
     * Layout for text that did not resolve to an item id. For platforms 1, 2, 3 and 13 the button
     * label depends on whether the whole text is a URL. `onClick` compares the label with the
     * "save" literal to choose between saving a mark and opening search. Other platforms, or no
     * good, hide the button but keep its space.
     */
    private void initEmptyView(boolean isPddOrJingdong) {
        animaTionViewGone();
        if (goods != null && (goods.platform == 1 || goods.platform == 2 || goods.platform == 3 || goods.platform == 13)) {
            String url_regex = "(http|https)+://[^\\s]*";
            Pattern regex = Pattern.compile(url_regex);
            Matcher matcher = regex.matcher(tkl);
            if (!matcher.matches()) {
                jingdong_dialog_save_tv.setText("搜索优惠");
            } else {
                jingdong_dialog_save_tv.setText("先收藏到清单");
            }
        } else {
            jingdong_dialog_save_tv.setVisibility(View.INVISIBLE);
        }
        jingdong_dialog_url.setText(tkl);

        AnimatorSet as = new AnimatorSet();
        // Shrinks the card to 210/460, about 0.457 of its height, toward its top edge because of
        // the pivot set below.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY",
                1f, 210 / (float) 460);
        // Move distance in dp. It is 250, or 115 when a query tip image will be shown. The
        // animation moves the card by half of it, for example dip2px(250) at density 3 is 750 px,
        // so 375 px.
        int height = 250;
        if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
            height -= 135;
        }
        //设置锚点坐标
        open_tao_password_dialog_normal_ll_total.setPivotX(0);
        open_tao_password_dialog_normal_ll_total.setPivotY(0);

        ObjectAnimator o2 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY",
                0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height) / 2);

        // The anonymous listener needs an effectively final copy of the height.
        int finalHeight = height;
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The tip image is loaded only after the collapse ends, so it appears in the final
                // layout and not on the shrinking card.
                if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
                    open_tao_password_dialog_yellow_1.setImageURI(goodsByTklDTO.showQueryTip);
                    open_tao_password_dialog_yellow_1.setVisibility(View.VISIBLE);
                }

                open_tao_password_dialog_empty_ll.setVisibility(View.VISIBLE);
                ObjectAnimator o = ObjectAnimator.ofFloat(open_tao_password_dialog_empty_ll_alpha, "alpha", 0.3f, 1f);
                o.setDuration(250);
                o.start();
                open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);

                RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
                // Integer division of the dp value: with a tip 115 / 2 = 57 dp is added, without
                // one 125 dp. The banner offset below starts from this new margin.
                fl.topMargin = initTopMargin + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), finalHeight / 2);
                getBottomBannerView(fl.topMargin);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        as.setDuration(300);
        as.playTogether(o1, o2);
        as.start();
    }


    /**
     * Builds the result layout from `goods` and `goodsByTklDTO`. `popType` 2 builds the info card.
     * Any other value picks one of three price layouts: no rebate, rebate without coupon, or
     * rebate with coupon. It also sets the share view, query banner, rebate colours, coupon state
     * and save buttons. Both fields must be set before it is called.
     */
    private void initNormalView() {

        // `gaoyong` is reloaded only for logged-in users; otherwise it keeps its earlier value, 0
        // on a new dialog.
        if (ZalteriaApplication.checkLogin()) {
            User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
            gaoyong = (user != null && user.getGaoyong() != null) ? user.getGaoyong() : 0;
        }


        // Info card. The price shown is the list price minus coupon, rebate and hongbao.
        if (goodsByTklDTO.popType == 2) {
            //口令调取的是商品信息
            ObjectAnimator o = ObjectAnimator.ofFloat(open_tao_bao_info_ll_alpha, "alpha", 0f, 1f);
            o.setDuration(250);
            o.start();

            if (!TextUtils.isEmpty(goods.pic)) {
                open_tao_bao_info_image.setImageURI(goods.pic);
            }
            open_tao_bao_info_title.setText(goods.title);
            // The struck-through original price appears only when there is a coupon. Example:
            // zkFinalPrice 100, denominations 20, tkPrice 5, hongbao 1 shows 100 struck through
            // and 74 as the price.
            if (goods.denominations > 0) {
                open_tao_bao_info_original_price.setText("¥" + StringFormatUtil.moneyFormat2point(goods.zkFinalPrice));
                open_tao_bao_info_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                open_tao_bao_info_original_price.getPaint().setAntiAlias(true);
                if (gaoyong == 0) {
                    open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.denominations + goods.tkPrice + goods.hongbao)));
                } else {
                    open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.denominations + goods.tkPriceGaoyong + goods.hongbao)));
                }
                open_tao_bao_info_quan.setText("券" + StringFormatUtil.moneyFormat2point(goods.denominations));
                open_tao_bao_info_quan.setVisibility(View.VISIBLE);
            } else {
                open_tao_bao_info_original_price.setVisibility(View.GONE);
                if (gaoyong == 0) {
                    open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.tkPrice + goods.hongbao)));
                } else {
                    open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.tkPriceGaoyong + goods.hongbao)));
                }
            }
            if (gaoyong == 0) {
                // The rebate label adds hongbao to the rebate, for example 5 + 1 shows 6.
                open_tao_bao_info_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goods.tkPrice, goods.hongbao)));
            } else {
                open_tao_bao_info_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(goods.tkPriceGaoyong, goods.hongbao)));
            }
            open_tao_bao_info_content.setText(goodsByTklDTO.text);

            animaTionViewGone();

            AnimatorSet as = new AnimatorSet();
            // Shrinks to 285/460 and moves down by half of dip2px(175). At the end the container
            // gets `initTopMargin` plus 175 / 2 = 87 dp.
            ObjectAnimator o1 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY",
                    1f, 285 / (float) 460);
            //设置锚点坐标
            open_tao_password_dialog_normal_ll_total.setPivotX(0);
            open_tao_password_dialog_normal_ll_total.setPivotY(0);

            ObjectAnimator o2 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY",
                    0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 175) / 2);

            as.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    open_tao_bao_info_ll.setVisibility(View.VISIBLE);
                    ObjectAnimator o = ObjectAnimator.ofFloat(open_tao_password_dialog_empty_ll_alpha, "alpha", 0.3f, 1f);
                    o.setDuration(250);
                    o.start();
                    open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
                    fl.topMargin = initTopMargin + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 175 / 2);
                    getBottomBannerView(fl.topMargin);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            as.setDuration(300);
            as.playTogether(o1, o2);
            as.start();
        } else {

            // Normal layout. Everything below reads `goods` directly, so a null good throws here
            // and the callers' try blocks catch it.
            open_tao_password_dialog_title.setText(goods.title);

            //判断有没有分享赚钱
            if (goods.tkPrice > 0 && goods.shareIncome > 0) {
                if (goods.platform != 7 && goods.platform != 6) {
                    shareVerticalView.setVisibility(View.VISIBLE);
                } else {
                    shareVerticalView.setVisibility(View.INVISIBLE);
                }

                shareVerticalView.setShareIncome(StringFormatUtil.moneyFormat2point(goods.shareIncome));
            } else {
                // With no share view the title gets new `FrameLayout` params with a 25 dp right
                // margin, replacing any margins set in the layout.
                shareVerticalView.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = ScreenCalcUtil.dip2px(context, 25);
                open_tao_password_dialog_title.setLayoutParams(params);
            }

            GoodsByTklDTO.QueryBanner queryBanner = goodsByTklDTO.queryBanner;
            // The banner appears when it has a picture or text. Fresco plays animated pictures
            // automatically, and a click opens `androidUrl` as a deep link with source code 46.
            if (queryBanner != null && (!TextUtils.isEmpty(queryBanner.pic) ||
                    !TextUtils.isEmpty(queryBanner.text))) {
                open_tao_password_dialog_banner_fl.setVisibility(View.VISIBLE);
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(queryBanner.pic).setAutoPlayAnimations(true).build();
                open_tao_password_dialog_banner_sd.setController(controller);

                if (!TextUtils.isEmpty(queryBanner.text)) {
                    open_tao_password_dialog_banner_tv.setVisibility(View.VISIBLE);
                    open_tao_password_dialog_banner_tv.setText(queryBanner.text);
                    if (!TextUtils.isEmpty(queryBanner.textColor)) {
                        // `Color.parseColor` throws `IllegalArgumentException` on a string it
                        // cannot parse. That ends this method, and the callers' try blocks catch
                        // it and print the trace.
                        open_tao_password_dialog_banner_tv.setTextColor(Color.parseColor(queryBanner.textColor));
                    }
                } else {
                    open_tao_password_dialog_banner_tv.setVisibility(View.GONE);
                }

                open_tao_password_dialog_banner_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeepLinkUtil.openDeepLink(queryBanner.androidUrl, 46, null, null);
                    }
                });

                isShowQueryBanner = true;
            } else {
                open_tao_password_dialog_banner_fl.setVisibility(View.GONE);
            }

            // Three layouts: `tkPrice == 0` shows the no-rebate card with recommendations;
            // `denominations == 0` with a rebate hides the coupon label; the last branch shows the
            // coupon label only when `denominations` is positive.
            if (goods.tkPrice == 0) { // 无返利
                no_quan_and_fan_pic.setImageURI(goods.pic);
                no_quan_and_fan_title.setText(goods.title);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("标签");
                builder.setSpan(new CenterImageSpan(context, R.drawable.no_quan_and_fan_save_tv_img, 1), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("  没找到优惠，换个宝贝试试吧");
                no_quan_and_fan_save_tv.setText(builder);

                // This request hides the loader and collapses the card once its reply arrives; it
                // does nothing when the good id is 0.
                getTuiJianGoods(no_quan_and_fan_have_num_good_ll);
            } else if (goods.denominations == 0 && goods.tkPrice != 0) { // 无券 有优惠
                animaTionViewGone();
                // The host activity is recognised by its simple class name, so renaming either
                // activity silently changes which layout appears.
                if (context.getClass().getSimpleName().equals("PublishQingdanActivity")
                        || context.getClass().getSimpleName().equals("CommentSelectGoodActivity")) {
                    setPublishQingDanGood();
                } else {
                    noQueryBannerAnim();
                    open_tao_password_dialog_return_price.setText("点击购买");
                    if (gaoyong == 0) {
                        // The rebate icon is hidden for normal users and shown for users with
                        // `gaoyong`, unless `divTkPrice` supplies its own picture.
                        setNoUserQuan(View.GONE, goods.denominations, goods.tkPrice + goods.hongbao);
                    } else {
                        setNoUserQuan(View.VISIBLE, goods.denominations, goods.tkPriceGaoyong + goods.hongbao);
                    }
                    setChaoGaoFanView();
                    open_tao_password_dialog_price_quan.setVisibility(View.GONE);
                }
                // The banner starts from the centred margin, because this path switches layouts
                // without moving the container.
                getBottomBannerView(initTopMargin);
            } else { //有券 有优惠
                animaTionViewGone();
                if (context.getClass().getSimpleName().equals("PublishQingdanActivity")
                        || context.getClass().getSimpleName().equals("CommentSelectGoodActivity")) {
                    setPublishQingDanGood();
                } else {
                    noQueryBannerAnim();
                    open_tao_password_dialog_return_price.setText("点击购买");
                    if (gaoyong == 0) {
                        setNoUserQuan(View.GONE, goods.denominations, goods.tkPrice + goods.hongbao);
                    } else {
                        setNoUserQuan(View.VISIBLE, goods.denominations, goods.tkPriceGaoyong + goods.hongbao);
                    }
                    setChaoGaoFanView();
                    // `denominations` is non-zero here but may be negative, so the label needs a
                    // positive value.
                    if (goods.denominations > 0) {
                        open_tao_password_dialog_price_quan.setText("券" + StringFormatUtil.moneyFormat2point(goods.denominations));
                    } else {
                        open_tao_password_dialog_price_quan.setVisibility(View.GONE);
                    }
                }
                getBottomBannerView(initTopMargin);
            }

            if (goods.divTkPrice != null) {
                if (!TextUtils.isEmpty(goods.divTkPrice.colorText)) {
                    open_tao_password_dialog_price_fan.setTextColor(Color.parseColor(goods.divTkPrice.colorText));
                }
                if (!TextUtils.isEmpty(goods.divTkPrice.colorBg)) {
                    ((GradientDrawable) open_tao_password_dialog_price_ll.getBackground()).setColor(Color.parseColor(goods.divTkPrice.colorBg));
                }
            }

            // A coupon the server already applied: `gaofanUseState` 2 selects the super prices
            // (isSuper 1) and any other non-zero value the normal ones. `gaofanQuanId` is set from
            // `usedGaofanId` afterwards. `updateUseGaofan(…, true)` never reads it, but the buy
            // links do.
            if (goods.gaofanUseState != 0) {
                updateUseGaofan(goods.gaofanUseState == 2 ? 1 : 0, true);
                goods.gaofanQuanId = goods.usedGaofanId + "";
            }

            open_tao_password_dialog_image.setImageURI(goods.pic);

            // Platforms 7 and 6 hide both save buttons but keep their space.
            if (goods.platform == 7 || goods.platform == 6) {
                open_tao_password_dialog_save_btn.setVisibility(View.INVISIBLE);
                no_quan_and_fan_save.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Add-good layout for the publish and comment hosts. With a coupon it shows the price after
     * the coupon only, list price minus denominations, without subtracting the rebate; without one
     * it shows the list price. It then shrinks the card to 275/460 and moves it by half of
     * dip2px(185); `ScaleAnimListener(185)` finishes the switch.
     */
    private void setPublishQingDanGood() {
        add_good_pic.setImageURI(goods.pic);
        add_good_title.setText(goods.title);
        if (goods.denominations > 0) {
            add_good_tick_after_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.denominations)));
            add_good_price_quan.setText("券" + StringFormatUtil.moneyFormat2point(goods.denominations));
        } else {
            add_good_tick_after_tv.setVisibility(View.GONE);
            add_good_price_quan.setVisibility(View.GONE);
            add_good_tick_after_price.setText("¥" + StringFormatUtil.moneyFormat2point(goods.zkFinalPrice));
        }
        if (gaoyong == 0) {
            add_good_price_fan.setText("返" + StringFormatUtil.moneyFormat2point(goods.tkPrice));
        } else {
            add_good_price_fan.setText("返" + StringFormatUtil.moneyFormat2point(goods.tkPriceGaoyong));
        }
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator o1 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY",
                1f, 275 / (float) 460);
        //设置锚点坐标
        open_tao_password_dialog_normal_ll_total.setPivotX(0);
        open_tao_password_dialog_normal_ll_total.setPivotY(0);

        ObjectAnimator o2 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY",
                0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 185) / 2);

        as.addListener(new ScaleAnimListener(185));

        as.setDuration(300);
        as.playTogether(o1, o2);
        as.start();
    }

    /**
     * 底部banner
     */
    private void getBottomBannerView(int nowTopMarginHeight) {

        if(goods != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", goods.platform);
            jsonObject.put("numIid", goods.numIid);
            jsonObject.put("goodsSign", goods.goodsSign);
            bottomBannerView.setParams(jsonObject);
        }
        bottomBannerView.setGetInfoListener(new DialogBottomBannerView.GetInfoListener() {
            @Override
            public void infoListener(boolean show) {
                if(show){
                    RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
                    fl.topMargin = nowTopMarginHeight - (ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 44));
                }
            }
        });
        bottomBannerView.setType(12, context);
    }

    /**
     * Fills the high-rebate row from `gaofanInfo`. Each part, picture, text and link, is shown
     * only when present, and `linkSpace == 1` shows the spacer. When `gaofanInfo` is null the row
     * keeps its current state.
     */
    private void setChaoGaoFanView() {
        GoodDTO.GaofanInfo gaofanInfo = goods.gaofanInfo;
        if (gaofanInfo != null) {
            chao_gao_fan_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gaofanInfo.pic)) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(gaofanInfo.pic).setAutoPlayAnimations(true).build();
                chao_gao_fan_iv.setController(controller);
                chao_gao_fan_iv.setVisibility(View.VISIBLE);
            } else {
                chao_gao_fan_iv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gaofanInfo.text)) {
                chao_gao_fan_tv.setText(gaofanInfo.text);
                chao_gao_fan_tv.setTextColor(Color.parseColor(gaofanInfo.color));
                chao_gao_fan_tv.setVisibility(View.VISIBLE);
            } else {
                chao_gao_fan_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gaofanInfo.linkText)) {
                // The link text is wrapped in `<u>` and parsed as HTML, so it appears underlined;
                // markup inside `linkText` is parsed too.
                chao_gao_fan_tip_tv.setText(Html.fromHtml("<u>" + gaofanInfo.linkText + "</u>"));
                chao_gao_fan_tip_tv.setTextColor(Color.parseColor(gaofanInfo.linkColor));
                chao_gao_fan_tip_tv.setVisibility(View.VISIBLE);
            } else {
                chao_gao_fan_tip_tv.setVisibility(View.GONE);
            }

            if (gaofanInfo.linkSpace == 1) {
                chao_gao_fan_space.setVisibility(View.VISIBLE);
            } else {
                chao_gao_fan_space.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reveals the normal layout. With a query banner, the loading card's height is animated from
     * 460 dp to the taller target, 500 dp or 480 without `gaofanInfo`. New params are set on each
     * frame, and the normal layout fades in at the end. Without a banner the target is 460 or 450
     * and the switch happens at once.
     */
    private void noQueryBannerAnim() {
        if (isShowQueryBanner) {
            FrameLayout.LayoutParams fl_1 = (FrameLayout.LayoutParams) open_tao_password_dialog_normal_ll.getLayoutParams();
            int height_1 = 500;
            if (goods.gaofanInfo == null) {
                height_1 = 480;
            }
            fl_1.height = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height_1);

            ValueAnimator animator = ValueAnimator.ofInt(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 460), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height_1));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // New params are built on every frame because only the height changes; width
                    // stays `MATCH_PARENT`.
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) animation.getAnimatedValue());
                    open_tao_password_dialog_normal_ll_total.setLayoutParams(fl);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    open_tao_password_dialog_normal_ll.setVisibility(View.VISIBLE);
                    ObjectAnimator o = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_alpha, "alpha", 0f, 1f);
                    o.setDuration(250);
                    o.start();
                    open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(300);
            animator.start();
        } else {
            FrameLayout.LayoutParams fl_1 = (FrameLayout.LayoutParams) open_tao_password_dialog_normal_ll.getLayoutParams();
            int height_1 = 460;
            if (goods.gaofanInfo == null) {
                height_1 = 450;
            }
            fl_1.height = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height_1);
            open_tao_password_dialog_normal_ll.setVisibility(View.VISIBLE);
            ObjectAnimator o = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_alpha, "alpha", 0f, 1f);
            o.setDuration(250);
            o.start();
            open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);
        }
    }


    /**
     * Loads recommendations for a good without rebate. It asks for 20 items on page 1 by title,
     * id, sign and price, on a worker thread. Each item view shows its final price: the list
     * price, or the list price minus its coupon. If the list is empty or the request fails,
     * `tuiJianGoodsIs0` collapses the card instead.
     */
    private void getTuiJianGoods(LinearLayout ll) {
        if (goods.numIid != 0) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.TuiJianGoodsByTklResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).tuiJianGoodsByTklSync(20, 1, goods.title, goods.numIid + "", goods.goodsSign, goods.zkFinalPrice);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.code == 200) {
                                if (response.data != null) {

                                    List<GoodDTO> goodList = response.data.list;
                                    if (goodList != null && !goodList.isEmpty()) {
                                        itemRecommendCount = goodList.size();
                                        // Shows at most two items: a list of 5 gives count 2, a
                                        // list of 1 gives count 1.
                                        int count;
                                        if (goodList.size() > 1) {
                                            count = 2;
                                        } else {
                                            count = 1;
                                        }
                                        for (int i = 0; i < count; i++) {
                                            View view = LayoutInflater.from(context).inflate(R.layout.no_quan_and_fan_have_num_item, null, false);
                                            SimpleDraweeView pic = view.findViewById(R.id.no_quan_and_fan_have_num_item_pic);
                                            pic.setImageURI(goodList.get(i).pic);
                                            TextView quan = view.findViewById(R.id.no_quan_and_fan_have_num_item_quan);
                                            if (goodList.get(i).denominations == 0) {
                                                quan.setVisibility(View.GONE);
                                                TextView price_desc = view.findViewById(R.id.no_quan_and_fan_have_num_item_price_desc);
                                                price_desc.setText("¥");
                                                TextView price = view.findViewById(R.id.no_quan_and_fan_have_num_item_price);
                                                price.setText(StringFormatUtil.moneyFormat2point(goodList.get(i).zkFinalPrice));
                                            } else {
                                                quan.setVisibility(View.VISIBLE);
                                                quan.setText("券" + StringFormatUtil.moneyFormat2point(goodList.get(i).denominations));
                                                TextView price = view.findViewById(R.id.no_quan_and_fan_have_num_item_price);
                                                price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goodList.get(i).zkFinalPrice, goodList.get(i).denominations)));
                                            }
                                            TextView fan = view.findViewById(R.id.no_quan_and_fan_have_num_item_fan);
                                            fan.setText("返" + StringFormatUtil.moneyFormat2point(goodList.get(i).tkPrice));
                                            TextView title = view.findViewById(R.id.no_quan_and_fan_have_num_item_name);
                                            title.setText(goodList.get(i).title);
                                            ll.addView(view);
                                        }

                                        // With a single item the two placeholder views are shown,
                                        // so the row keeps its layout.
                                        if(count == 1){
                                            no_quan_and_fan_have_num_good_3.setVisibility(View.VISIBLE);
                                            no_quan_and_fan_have_num_good_2.setVisibility(View.VISIBLE);
                                        }

                                        no_quan_and_fan_have_num_top_line.setVisibility(View.VISIBLE);
                                        no_quan_and_fan_have_num_ll.setVisibility(View.VISIBLE);
                                        no_quan_group_line_iv.setVisibility(View.VISIBLE);
                                        no_quan_group_line_iv2.setVisibility(View.VISIBLE);
                                        animaTionViewGone();

                                        AnimatorSet as = new AnimatorSet();
                                        // Collapse numbers in dp. Count 1 gives height 130 and
                                        // scale 330/460 ≈ 0.72; count 2 gives height 10 and scale
                                        // 450/460 ≈ 0.98. A query tip shifts them by 135: count 2
                                        // then gives height −125, which moves the card up, and
                                        // scale 585/460 ≈ 1.27.
                                        int height = 290;
                                        int ori_height = 460 - 290;
                                        if(count == 1){
                                            height = 290 - 160;
                                            ori_height = 460 + 160 - 290;
                                        }else if(count == 2){
                                            height = 10;
                                            ori_height = 460 - 10;
                                        }
                                        if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
                                            height -= 135;
                                            ori_height += 135;
                                        }
                                        ObjectAnimator o1 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY",
                                                1f, (ori_height / (float) 460));
                                        //设置锚点坐标
                                        open_tao_password_dialog_normal_ll_total.setPivotX(0);
                                        open_tao_password_dialog_normal_ll_total.setPivotY(0);

                                        ObjectAnimator o2 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY",
                                                0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height) / 2);

                                        as.addListener(new ScaleAnimListener(height));

                                        as.setDuration(300);
                                        as.playTogether(o1, o2);
                                        as.start();
                                    }else{
                                        tuiJianGoodsIs0();
                                    }
                                }else{
                                    tuiJianGoodsIs0();
                                }
                            } else {
                                tuiJianGoodsIs0();
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * No recommendations: it hides every recommendation row and line, shrinks the card to 170/460,
     * and moves it by half of 290 dp, or of 155 dp when a query tip image will be shown.
     */
    private void tuiJianGoodsIs0() {
        no_quan_and_fan_have_num_top_line.setVisibility(View.GONE);
        no_quan_and_fan_have_num_ll.setVisibility(View.GONE);
        no_quan_group_line_iv.setVisibility(View.GONE);
        no_quan_group_line_iv2.setVisibility(View.GONE);
        animaTionViewGone();

        AnimatorSet as = new AnimatorSet();
        ObjectAnimator o1 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY",
                1f, (170 / (float) 460));
        int height = 290;
        if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
            height -= 135;
        }
        //设置锚点坐标
        open_tao_password_dialog_normal_ll_total.setPivotX(0);
        open_tao_password_dialog_normal_ll_total.setPivotY(0);

        ObjectAnimator o2 = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY",
                0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height) / 2);

        as.addListener(new ScaleAnimListener(height));

        as.setDuration(300);
        as.playTogether(o1, o2);
        as.start();
    }

    /**
     * Bus event from the coupon picker. An empty `quanId` is ignored; otherwise the id is stored
     * before `updateUseGaofan` turns the coupon on, since the buy links read `gaofanQuanId`.
     */
    @Subscribe
    public void useGaofanQuanMessage(MainViewResponse.UseGaofanQuanMessage message) {
        if (!TextUtils.isEmpty(message.quanId)) {
            goods.gaofanQuanId = message.quanId;
            updateUseGaofan(message.isSuper, true);
        }
    }

    /**
     * Records whether a coupon is applied and which kind, then redraws the high-rebate row and the
     * prices. Switching off first cancels on the server: it sends `usedGaofanId` when the server
     * had applied the coupon itself (`gaofanUseState != 0`), otherwise the chosen `gaofanQuanId`.
     */
    public void updateUseGaofan(int isSuper_, boolean useGaofan) {
        useGaofanQuan = useGaofan;
        isSuper = isSuper_;

        if (!useGaofan) {
            String cancelId = "";
            if (goods.gaofanUseState != 0) {
                cancelId = goods.usedGaofanId + "";
            } else {
                cancelId = goods.gaofanQuanId;
            }
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).cancelGaofan(cancelId);
        }

        // Normal coupon: the rebate becomes `tkPriceGaoyong + hongbao`. Example: zkFinalPrice 100,
        // denominations 20, tkPriceGaoyong 6, hongbao 1 shows rebate 7 and final price 73.
        if (isSuper_ == 0) { //使用返利券的
            if (useGaofan) {
                setUserQuan(R.drawable.open_tao_password_dialog_price_gao_fan2,
                        "本次将使用1张高返券", "#BFA049", "#BFA049", goods.denominations, goods.tkPriceGaoyong + goods.hongbao);
            } else {
                // Turning a coupon off restores the server's row and the user's usual rebate; here
                // only `gaoyong == 1` selects `tkPriceGaoyong`.
                setChaoGaoFanView();
                if (gaoyong == 1) {
                    setNoUserQuan(View.GONE, goods.denominations, goods.tkPriceGaoyong + goods.hongbao);
                } else {
                    setNoUserQuan(View.GONE, goods.denominations, goods.tkPrice + goods.hongbao);
                }
            }
        } else { //使用超级返利券的
            // Super coupon: the rebate is `tkPriceSuper + hongbao`, and the text and link get
            // their own colours.
            if (useGaofan) {
                setUserQuan(R.drawable.super_gaofan, "本次将使用1张翻倍券",
                        "#A45CDC", "#FF7272", goods.denominations, goods.tkPriceSuper + goods.hongbao);
            } else {
                setChaoGaoFanView();
                if (gaoyong == 1) {
                    setNoUserQuan(View.GONE, goods.denominations, goods.tkPriceGaoyong + goods.hongbao);
                } else {
                    setNoUserQuan(View.GONE, goods.denominations, goods.tkPrice + goods.hongbao);
                }
            }
        }
    }

    /**
     * Writes the rebate label and the final price, which is list price minus coupon minus rebate,
     * to both the info card and the normal card. A `divTkPrice` picture always shows the rebate
     * icon; otherwise `visible` decides. Example: 100, 0, 5 gives 95; 100, 20, 5 gives 75.
     */
    private void setNoUserQuan(int visible, double denominations, double fanPrice) {
        if (goods.divTkPrice != null && !TextUtils.isEmpty(goods.divTkPrice.pic)) {
            open_tao_password_dialog_price_iv.setImageURI(goods.divTkPrice.pic);
            open_tao_password_dialog_price_iv.setVisibility(View.VISIBLE);
        } else {
            open_tao_password_dialog_price_iv.setVisibility(visible);
        }

        open_tao_password_dialog_price_fan.setText("返" + StringFormatUtil.moneyFormat2point(fanPrice));

        if (denominations == 0) {
            open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, fanPrice)));
            open_tao_password_dialog_tick_after_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, fanPrice)));
        } else {
            open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, denominations + fanPrice)));
            open_tao_password_dialog_tick_after_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(goods.zkFinalPrice, denominations + fanPrice)));
        }
    }


    /**
     * Puts the row into coupon-applied mode. The underlined link below becomes the switch-off
     * control: `onClick` on `chao_gao_fan_tip_tv` calls `updateUseGaofan(isSuper, false)` while
     * `useGaofanQuan` is true.
     */
    private void setUserQuan(int drawableId, String text, String textColor, String tipColor, double denominations, double real_price) {
        chao_gao_fan_iv.setImageResource(drawableId);
        chao_gao_fan_tv.setText(text);
        chao_gao_fan_tv.setTextColor(Color.parseColor(textColor));
        chao_gao_fan_tip_tv.setText(Html.fromHtml("<u>不使用</u>"));
        chao_gao_fan_tip_tv.setTextColor(Color.parseColor(tipColor));
        setNoUserQuan(View.VISIBLE, denominations, real_price);
    }


    @OnClick({R.id.open_tao_password_dialog_close_btn, R.id.open_tao_password_dialog_share_iv,
            R.id.open_tao_password_dialog_buy_btn, R.id.add_good_buy, R.id.open_tao_password_dialog_save_btn,
            R.id.add_good_yes, R.id.open_tao_bao_info_confirm_ll, R.id.no_quan_and_fan_have_num_good_rl,
            R.id.no_quan_and_fan_save, R.id.chao_gao_fan_tip_tv, R.id.jingdong_dialog_save_tv,
            R.id.net_error_retry_tv, R.id.add_good_dynamic, R.id.open_tao_password_dialog_price_ll})
    void onClick(View v) {
        // Every click first goes through the shared double-click guard, so a second tap inside its
        // window does nothing.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.open_tao_password_dialog_close_btn:
                dismiss();
                // Platform 3 asks the popup source for new popups after the dialog closes.
                if (goods != null && goods.platform == 3) {
                    DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
                }
                break;
            // Share needs a login; without one the user is sent to the login screen and nothing is
            // shared.
            case R.id.open_tao_password_dialog_share_iv:
                //分享淘宝的商品
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "淘宝京东口令弹框分享赚点击");
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    intent.putExtra("from_which", "CardActivity");
                    context.startActivity(intent);
                    return;
                }
                ShareGoodMenuDialog shareGoodMenuDialog = new ShareGoodMenuDialog(context, goodsByTklDTO.goods, 46);
                shareGoodMenuDialog.show();
                break;
            case R.id.open_tao_password_dialog_buy_btn:
            case R.id.add_good_buy:
                //根据平台 调用不同的方法
                //如果是淘宝的跳转淘宝  如果是京东或者拼多多的根据现有的逻辑跳转
                try {
                    // Platform 3 checks registration in `OpenPddTask`; every other platform opens
                    // the comparison page or `OpenReturnMoneyTask` directly.
                    if (goodsByTklDTO.goods.platform == 3) {
                        //拼多多
                        if (!ZalteriaApplication.checkLogin()) {
                            dismiss();
                            // Before login, the text is put back on the clipboard and the
                            // clipboard check is reset, so this text is found again after login.
                            PublicMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                            PersonalMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                            BaseActivity.checkClipboard = true;
                            ClipboardManager cmb = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData cd;
                            cd = ClipData.newPlainText(null, tkl);
                            cmb.setPrimaryClip(cd);
                            Map<String, String> map = new HashMap<>();
                            map.put("loginPage", "淘宝口令弹框购买点击");
                            context.startActivity(new Intent(context, UserLoginActivity.class));
                            return;
                        }

                        //验证拼多多是否备案 未备案引导至绑定
                        ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new OpenPddTask(goodsByTklDTO, tkl).setContext(context));
                    } else {
                        //其他平台
                        if (!ZalteriaApplication.checkLogin()) {
                            dismiss();
                            PublicMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                            PersonalMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                            BaseActivity.checkClipboard = true;
                            ClipboardManager cmb = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData cd;
                            cd = ClipData.newPlainText(null, tkl);
                            cmb.setPrimaryClip(cd);
                            Map<String, String> map = new HashMap<>();
                            map.put("loginPage", "淘宝口令弹框购买点击");
                            context.startActivity(new Intent(context, UserLoginActivity.class));
                            return;
                        }

                        String uul_param = "";
                        if(useGaofanQuan){
                            // A coupon only adds its id; the comparison page also gets the
                            // matching prices below.
                            uul_param = "&quanId=" + goodsByTklDTO.goods.gaofanQuanId;
                        }
                        // Platform 1 with `taobaoBijia == 1` opens the comparison page. Its URL is
                        // itemid followed by bijiaTkPrice, yuanTkPrice, quanId and goodsSign, each
                        // added only when set. With `isSuper == 0` and no coupon, bijiaTkPrice
                        // uses the `tkPrice` of the comparison good whatever `gaoyong` is, while
                        // yuanTkPrice honours `gaoyong`.
                        if (goods.platform == 1 && goodsByTklDTO.taobaoBijia == 1) {

                            String yuan_param = "";
                            if (isSuper == 0) {
                                if(useGaofanQuan){
                                    yuan_param = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceGaoyong;
                                }else {
                                    if (gaoyong == 1) {
                                        yuan_param = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceGaoyong;
                                    } else {
                                        yuan_param = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPrice;
                                    }
                                }
                            }else{
                                if(useGaofanQuan){
                                    yuan_param = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceSuper;
                                }else {
                                    if (gaoyong == 1) {
                                        yuan_param = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceGaoyong;
                                    } else {
                                        yuan_param = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPrice;
                                    }
                                }
                            }
                            String bijia_param = "";
                            if (isSuper == 0) {
                                if(useGaofanQuan){
                                    bijia_param = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPriceGaoyong;
                                }else {
                                    bijia_param = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPrice;
                                }
                            }else{
                                if(useGaofanQuan){
                                    bijia_param = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPriceSuper;
                                }else {
                                    if (gaoyong == 1) {
                                        bijia_param = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPriceGaoyong;
                                    } else {
                                        bijia_param = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPrice;
                                    }
                                }
                            }

                            String mGoodsSign = "";
                            if (!TextUtils.isEmpty(goodsByTklDTO.goods.goodsSign)) {
                                mGoodsSign = "&goodsSign=" + goodsByTklDTO.goods.goodsSign;
                            }
                            DeepLinkUtil.openDeepLink(Constants.TB_BIJIA + "?itemid=" + goodsByTklDTO.goods.numIid + bijia_param + yuan_param + uul_param + mGoodsSign, 46, null, null);
                        } else {
                            // Any other case sends the good to `OpenReturnMoneyTask`, which
                            // records it and opens the return-money screen.
                            ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new OpenReturnMoneyTask(goodsByTklDTO).setContext(context));
                        }

                        // After a purchase starts, the dialog is not dismissed but hidden and
                        // undimmed, and the shown flag is cleared so the next copied text can open
                        // a new dialog.
                        open_tao_password_dialog_total_ff.setVisibility(View.INVISIBLE);
                        ZalteriaApplication.openPasswordDialogShow = false;
                        if (dialogWindow != null) {
                            dialogWindow.setDimAmount(0f);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.open_tao_password_dialog_save_btn://收藏该商品
                // The dialog is dismissed first. Without a login the save task is posted on the
                // data bus inside `UserLoginTaskResponse` and the login screen opens; with a login
                // it runs at once.
                dismiss();
                if (!ZalteriaApplication.checkLogin()) {
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl)));
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "淘宝口令弹框保存到清单点击");
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }
                ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                break;
            case R.id.add_good_yes:
                // By default the confirm button posts the good, as a `MarkDTO` marked `tklCollect
                // = 1`, back to the host through the UI bus. With the dynamic toggle on, it saves
                // a mark instead.
                if (!addGoodDynamicSelect) {
                    ArrayList<MarkDTO> list = new ArrayList<>();
                    MarkDTO markDTO = MarkCreateUtil.createMark(goods);
                    markDTO.platform = goods.platform;
                    markDTO.tklCollect = 1;
                    list.add(markDTO);
                    BusProvider.getUiBusInstance().post(new MarkRestResponse.CommentSelectResponse(list, "OpenTaoPasswordDialog"));
                } else {
                    if (!ZalteriaApplication.checkLogin()) {
                        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl)));
                        Map<String, String> map = new HashMap<>();
                        map.put("loginPage", "淘宝口令弹框保存到清单点击");
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                        return;
                    }
                    ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                }
                // This flag is set on both paths before the dialog closes.
                NewMarkEditActivity.isSelectToQingDan = true;
                dismiss();
                break;
            case R.id.open_tao_bao_info_confirm_ll:
                dismiss();
                OpenTaoBaoJingDongAppUtils.openOtherApp(context, 1);
                break;
            // Opens the full recommendation list for the same good id, sign, title and price that
            // the recommendation request used.
            case R.id.no_quan_and_fan_have_num_good_rl:
                dismiss();
                Intent intent = new Intent(context, RecommendGoodActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("num_iid", goodsByTklDTO.goods.numIid);
                bundle.putString("goodsSign", goodsByTklDTO.goods.goodsSign);
                bundle.putString("title", goodsByTklDTO.goods.title);
                bundle.putDouble("zkFinalPrice", goodsByTklDTO.goods.zkFinalPrice);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.no_quan_and_fan_save:
                dismiss();
                // A save from the no-rebate layout passes a null picture, and `SaveMarkTask` then
                // sends no image to the tip dialog.
                noTkPriceAddMark = true;
                if (!ZalteriaApplication.checkLogin()) {
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl)));
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "京东口令弹框保存到清单点击");
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }
                ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                break;
            case R.id.chao_gao_fan_tip_tv:
                if (!ZalteriaApplication.checkLogin()) {
                    dismiss();
                    PublicMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                    PersonalMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                    BaseActivity.checkClipboard = true;
                    ClipboardManager cmb = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cd;
                    cd = ClipData.newPlainText(null, tkl);
                    cmb.setPrimaryClip(cd);
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "淘宝口令弹框购买点击");
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }
                // The link does two things: with no coupon applied it opens
                // `gaofanInfo.linkAndroid`, and after `setUserQuan` it switches the coupon off.
                if (!useGaofanQuan) {
                    GoodDTO.GaofanInfo gaofanInfo = goods.gaofanInfo;
                    if (gaofanInfo != null) {
                        DeepLinkUtil.openDeepLink(gaofanInfo.linkAndroid, 46, getClass().getSimpleName(), null);
                    }
                } else {
                    updateUseGaofan(isSuper, false);
                }
                break;
            //这里保存到清单和跳转到搜索优惠
            case R.id.jingdong_dialog_save_tv:
                dismiss();
                // The button's label is the state: only the exact "save" literal written by
                // `initEmptyView` saves; any other label opens search with the text.
                if ("先收藏到清单".equals(jingdong_dialog_save_tv.getText())) {
                    noTkPriceAddMark = true;
                    if (!ZalteriaApplication.checkLogin()) {
                        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl)));
                        Map<String, String> map = new HashMap<>();
                        map.put("loginPage", "京东口令弹框保存到清单点击");
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                        return;
                    }
                    ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                } else {
                    Intent searchIntent = new Intent(context, MarkSearchActivity.class);
                    searchIntent.putExtra("content", tkl);
                    searchIntent.putExtra("openTbDialog", true);
                    searchIntent.putExtra("fromPage", getClass().getSimpleName());
                    context.startActivity(searchIntent);
                }
                break;
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                //重新 执行一次
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // Retry runs the same route again, because `isServerJieXi` is read only in
                // `onCreate`.
                getTKLData();
                break;
            case R.id.add_good_dynamic:
                if (!addGoodDynamicSelect) {
                    add_good_dynamic_select.setImageResource(R.drawable.qing_dan_type_select);
                } else {
                    add_good_dynamic_select.setImageResource(R.drawable.add_good_select);
                }
                // The icon is updated from the old value before the flag is flipped.
                addGoodDynamicSelect = !addGoodDynamicSelect;
                break;
            case R.id.open_tao_password_dialog_price_ll:
                Intent intent_2 = new Intent(context, SimpleHtmlActivity.class);
                intent_2.putExtra("right_title", "详细规则");
                intent_2.putExtra("right_url", Constants.PUB_APP_MEMBER_RULES);
                intent_2.putExtra("url", Constants.PUB_APP_MEMBER_INDEX);
                context.startActivity(intent_2);
                break;
        }
    }

    /**
     * 实际调接口的方法
     *
     * @param numIidIs0 为true时直接用口令请求，否则用解析出的商品链接请求
     */
    private void loadGoodInfo(boolean numIidIs0) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {

                String reallyTKL;
                if (numIidIs0) {
                    reallyTKL = tkl;
                } else {
                    reallyTKL = tkl_url;
                }
                TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).goodsByTkl(reallyTKL);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.code == 200) {
                                if (response.data != null) {
                                    net_error_ll.setVisibility(View.GONE);
                                    goodsByTklDTO = response.data;
                                    goods = goodsByTklDTO.goods;
                                    if (response.data.goods != null) {
                                        if (response.data.goods.numIid == 0) {
                                            if (!isServerJieXi) {
                                                if (!numIidIs0) {
                                                    loadGoodInfoRestService();
                                                }
                                            } else {
                                                initEmptyView(false);
                                            }
                                        } else {
                                            initNormalShow(response, reallyTKL);
                                        }
                                    } else {
                                        // A reply with no good only hides the loader; no layout is
                                        // shown.
                                        animaTionViewGone();
                                    }
                                } else {
                                    netErrorUIShow(response, reallyTKL);
                                }
                            } else {
                                netErrorUIShow(response, reallyTKL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Lookup for text the route regex rejected. The raw text goes to `goodsByTkl`, an id of 0
     * gives the empty layout, and any other id goes straight to `initNormalView`, with the loader
     * always hidden first.
     */
    private void loadGoodInfoJD_PDD() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                String reallyTKL = tkl;
                TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).goodsByTkl(reallyTKL);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.code == 200) {
                                if (response.data != null) {
                                    net_error_ll.setVisibility(View.GONE);
                                    goodsByTklDTO = response.data;
                                    goods = goodsByTklDTO.goods;
                                    if (response.data.goods != null) {
                                        if (response.data.goods.numIid == 0) {
                                            initEmptyView(true);
                                        } else {
                                            animaTionViewGone();
                                            initNormalView();
                                        }
                                    } else {
                                        animaTionViewGone();
                                    }
                                } else {
                                    animaTionViewGone();
                                    net_error_ll.setVisibility(View.VISIBLE);
                                }
                            } else {
                                animaTionViewGone();
                                net_error_ll.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse response) {
        if (response.code == 200) {
            if (response.data != null && response.data.type == 2) {
                huangTiaoItemDTOList = response.data.huangtiaoList;
                huangTiaoView.showBottomHuangTiaoView(huangTiaoItemDTOList, 2);
            }
        }
    }

    /**
     * Watches the redirects of the loaded URL for an item id. Once one is found, it builds
     * `tkl_url`, cancels the navigation and starts `loadGoodInfo`. After the `getTKLData` timeout
     * has fired it lets every navigation through.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!loadURLTimeOut) {
                //套一层处理  获取item_id
                if (url.contains("a.m.taobao.com/i") || url.contains("a.m.tmall.com/i")) {
                    // Takes the text between "com/i" and ".htm". The loop keeps the last match, so
                    // a redirect ending in com/i12345.htm gives 12345. Without a match `url` stays
                    // the whole address, which is not numeric and so takes the second URL form.
                    Pattern pattern = Pattern.compile("(?<=com/i)(.+?)(?=\\.htm)");
                    Matcher matcher = pattern.matcher(url);
                    while (matcher.find()) {
                        url = matcher.group();
                    }
                    //判断是否为纯数字
                    if (RegexUtil.isNumeric(url)) {
                        tkl_url = "https://detail.tmall.com/item.htm?id=" + url;
                    } else {
                        tkl_url = "https://uland.taobao.com/item/edetail?id=" + url;
                    }
                    loadURLForItemIdHaveData = true;
                    // If the item-id timeout already started the raw lookup, the id is recorded
                    // but no second request is made.
                    if (!loadURLForItemIdTimeOut) {
                        loadURLHaveData = true;
                        // An id of "0" sends the raw text instead of `tkl_url`.
                        loadGoodInfo(url.equals("0") ? true : false);
                    }
                    // Returning true stops the WebView from loading the redirect, since the id is
                    // all that is needed.
                    return true;
                }else if(url.contains("?id=") || url.contains("&id=") || url.contains("?itemId=") || url.contains("&itemId=")){
                    // Reads the "id" parameter and then "itemId"; a missing value becomes "0",
                    // which makes `loadGoodInfo` send the raw text.
                    String itemId = UrlUtil.getValueByName(url,"id");
                    if(TextUtils.isEmpty(itemId)){
                        itemId = UrlUtil.getValueByName(url,"itemId");
                    }
                    if(TextUtils.isEmpty(itemId)){
                        itemId = "0";
                    }
                    if(RegexUtil.isNumeric(itemId)){
                        tkl_url = "https://detail.tmall.com/item.htm?id=" + itemId;
                    }else {
                        tkl_url = "https://uland.taobao.com/item/edetail?id=" + itemId;
                    }
                    loadURLForItemIdHaveData = true;
                    if (!loadURLForItemIdTimeOut) {
                        loadURLHaveData = true;
                        loadGoodInfo(itemId.equals("0") ? true : false);
                    }
                    return true;
                }
            }
            // Returning false lets the WebView follow every other redirect until one carries an
            // id.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadURLHaveData = true;
            if (!loadURLTimeOut) {
                if (!isServerJieXi) {
                    loadGoodInfoRestService();
                } else {
                    initEmptyView(false);
                }
            }
        }
    }

    /**
     * Saves the good as a mark through `MarkAddService` and prepares the saved tip. It extends
     * `LoginTask`, so it can also be wrapped in `UserLoginTaskResponse` and posted on the data
     * bus, as the save clicks do when no user is logged in.
     */
    class SaveMarkTask extends LoginTask {
        public String goodTkl;
        public String goodUrl;
        public String pic;

        public SaveMarkTask(String pic, String goodUrl, String goodTkl) {
            this.goodTkl = goodTkl;
            this.goodUrl = goodUrl;
            this.pic = pic;
        }

        @Override
        public void run() {
            // The work is posted to `handler`, so it runs on the dialog's thread whichever thread
            // calls `run`.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String markId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
                    Intent it = new Intent(context, MarkAddService.class);
                    String url = goodTkl;
                    // Platform 1 saves `goodUrl` when there is one, otherwise the text. Other
                    // platforms save the first http or https URL in the text, or the whole text
                    // when there is none.
                    if (goods.platform == 1) {
                        if (goodUrl == null) {
                            url = goodTkl;
                        } else {
                            url = goodUrl;
                        }
                    } else {
                        url = goodTkl;
                        String WECHAT_URL_REGEX = "(http|https)+://[^\\s]*";
                        Pattern regex = Pattern.compile(WECHAT_URL_REGEX, Pattern.CASE_INSENSITIVE);
                        Matcher matcher = regex.matcher(goodTkl);
                        if (matcher.find()) {
                            url = matcher.group();
                        }
                        it.putExtra("url", url);
                    }

                    //保存到分类中去
                    BusProvider.getDataBusInstance().post(new SourceRestResponse.MarkAddCategoryResponse(goods.articleId));

                    // The collect event carries the same URL and new mark id that the service
                    // intent gets below.
                    BusProvider.getUiBusInstance().post(new CategoryViewResponse.MarkAddCategoryCollectResponse(url, markId));

                    it.putExtra("url", url);
                    // The channel is put as a short, so the service must read it with
                    // `getShortExtra`.
                    it.putExtra("channel", (short) 44);
                    it.putExtra("startUp", true);
                    it.putExtra("mark_type", 1);
                    if (!TextUtils.isEmpty(goods.title)) {
                        it.putExtra("_title", goods.title);
                    }
                    if (!TextUtils.isEmpty(goods.articleId)) {
                        it.putExtra("articleId", goods.articleId);
                    }
                    // The host class is passed on so the service can tell the publish and comment
                    // screens apart.
                    if (context instanceof CommentSelectGoodActivity) {
                        it.putExtra("from_class", "CommentSelectGoodActivity");
                    } else if (context instanceof PublishQingdanActivity) {
                        it.putExtra("from_class", "PublishQingdanActivity");
                    }
                    MarkAddService service = new MarkAddService();
                    service.startService(it, context, markId);
                    //提示收藏成功

                    AddMarkTipDialog.categoryPic = NewMarkEditActivity.collectTipPic;
                    AddMarkTipDialog.privated = 0;
                    AddMarkTipDialog.isGood = 1;
                    AddMarkTipDialog.markId = markId;
                    AddMarkTipDialog.title = goods.title;
                    AddMarkTipDialog.images = pic;

                    if (context instanceof MainActivity) {
                        // In `MainActivity`, a preference value below 10 shows the saved tip now
                        // through the UI bus, using "null" as text for a missing picture;
                        // otherwise the picture is left in `MainActivity.collectTipPic`.
                        if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window") < 10) {
                            ((MainActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.isEmpty(pic)) {
                                        pic = "null";
                                    }
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowCollectProductTipResponse(pic));
                                }
                            });
                        } else {
                            MainActivity.collectTipPic = pic;
                        }
                    } else {
                        MainActivity.collectTipPic = pic;
                    }
                }
            });
        }
    }

    //查询拼多多备案状态 未备案时引导绑定 否则打开购买
    class OpenPddTask extends LoginTask {
        GoodsByTklDTO goodsByTkl;
        public String goodTkl;

        public OpenPddTask(GoodsByTklDTO goodsByTkl, String goodTkl) {
            this.goodsByTkl = goodsByTkl;
            this.goodTkl = goodTkl;
        }

        @Override
        public void run() {
            try {
                JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(5);
                if (response != null && response.code == 200) {
                    if (response.data != null) {
                        final Integer isBeian = response.data.getInteger("isBeian");
                        final String beianLink = response.data.getString("beianLink");
                        if (context != null && !((Activity) context).isFinishing()) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only an explicit 0 together with a non-empty link opens
                                    // `BindPddDialog`; a missing value counts as registered.
                                    if (isBeian != null && isBeian.intValue() == 0 && !TextUtils.isEmpty(beianLink)) {
                                        //如果没有备案
                                        BindPddDialog bindPddDialog = new BindPddDialog((Activity) context, beianLink, goodTkl);
                                        bindPddDialog.show();
                                    } else {

                                        String uul_param = "";
                                        if(useGaofanQuan){
                                            uul_param = "&quanId=" + goodsByTkl.goods.gaofanQuanId;
                                        }
                                        // Reads `pddBijia` from the dialog's `goodsByTklDTO` but
                                        // takes prices from the task's copy. Because `gaoyong` is
                                        // reloaded from the database here, the price follows the
                                        // current user even if the field is stale.
                                        if (goodsByTklDTO.pddBijia == 1) {
                                            User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                                            int gaoyong = (user != null && user.getGaoyong() != null) ? user.getGaoyong() : 0;

                                            String yuan_param = "";
                                            if (isSuper == 0) {
                                                if(useGaofanQuan){
                                                    yuan_param = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceGaoyong;
                                                }else {
                                                    if (gaoyong == 1) {
                                                        yuan_param = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceGaoyong;
                                                    } else {
                                                        yuan_param = "&yuanTkPrice=" + goodsByTkl.goods.tkPrice;
                                                    }
                                                }
                                            }else{
                                                if(useGaofanQuan){
                                                    yuan_param = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceSuper;
                                                }else {
                                                    if (gaoyong == 1) {
                                                        yuan_param = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceGaoyong;
                                                    } else {
                                                        yuan_param = "&yuanTkPrice=" + goodsByTkl.goods.tkPrice;
                                                    }
                                                }
                                            }

                                            String mGoodsSign = "";
                                            if (!TextUtils.isEmpty(goodsByTkl.goods.goodsSign)) {
                                                mGoodsSign = "&goodsSign=" + goodsByTkl.goods.goodsSign;
                                            }
                                            // The URL is itemid followed by yuanTkPrice, quanId
                                            // and goodsSign; unlike the platform-1 branch there is
                                            // no bijiaTkPrice.
                                            DeepLinkUtil.openDeepLink(Constants.PIN_DUO_DUO_BIJIA + "?itemid=" + goodsByTkl.goods.numIid + yuan_param + uul_param + mGoodsSign, 46, null, null);
                                        } else {
                                            ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new OpenReturnMoneyTask(goodsByTkl).setContext(context));
                                        }
                                        // Same hiding as the non-platform-3 buy path: the frame
                                        // becomes invisible, the dim is removed and the shown flag
                                        // is cleared, without dismissing.
                                        open_tao_password_dialog_total_ff.setVisibility(View.INVISIBLE);
                                        ZalteriaApplication.openPasswordDialogShow = false;
                                        if (dialogWindow != null) {
                                            dialogWindow.setDimAmount(0f);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the good's URL-encoded article URL with `addGoods`, then opens
     * `ShopReturnMoneyActivity` with the good's details and the coupon state. Any exception is
     * only printed, and the screen then does not open.
     */
    class OpenReturnMoneyTask extends LoginTask {
        GoodsByTklDTO goodsByTkl;

        public OpenReturnMoneyTask(GoodsByTklDTO goodsByTkl) {
            this.goodsByTkl = goodsByTkl;
        }

        @Override
        public void run() {
            try {
                DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).addGoods(URLEncoder.encode(goodsByTkl.goods.articleUrl, "utf-8"));
                Intent intent = new Intent(context, ShopReturnMoneyActivity.class);
                intent.putExtra("platform", goodsByTkl.goods.platform);
                intent.putExtra("pic", goodsByTkl.goods.pic);
                intent.putExtra("title", goodsByTkl.goods.title);
                User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                // Only a stored `gaoyong` of exactly 1 sends `tkPriceGaoyong`; null users and
                // other values send `tkPrice`.
                if (user == null || user.getGaoyong() == null || user.getGaoyong().intValue() != 1) {
                    intent.putExtra("tkPrice", goodsByTkl.goods.tkPrice);
                } else {
                    intent.putExtra("tkPrice", goodsByTkl.goods.tkPriceGaoyong);
                }
                intent.putExtra("zkFinalPrice", goodsByTkl.goods.zkFinalPrice);
                intent.putExtra("clickUrl", goodsByTkl.goods.clickUrl);
                intent.putExtra("extType", goodsByTkl.goods.extType);
                intent.putExtra("articleUrl", goodsByTkl.goods.articleUrl);
                intent.putExtra("denominations", goodsByTkl.goods.denominations);
                intent.putExtra("useGaofanQuan", useGaofanQuan);
                intent.putExtra("isSuper", isSuper);
                // The whole `goods` object of the dialog goes with the flat fields taken from the
                // task's copy.
                intent.putExtra("good", goods);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Common end of the collapse animations. It shows the query tip image, reveals the add-good
     * layout or the no-rebate layout, hides the loading card, and moves the container down by half
     * of `height` dp before placing the bottom banner.
     */
    class ScaleAnimListener implements Animator.AnimatorListener {
        int height;

        public ScaleAnimListener(int height) {

            this.height = height;
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

            if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
                open_tao_password_dialog_yellow.setImageURI(goodsByTklDTO.showQueryTip);
                open_tao_password_dialog_yellow.setVisibility(View.VISIBLE);
            }

            if (context.getClass().getSimpleName().equals("PublishQingdanActivity")
                    || context.getClass().getSimpleName().equals("CommentSelectGoodActivity")) {
                // In the publish and comment hosts, a good with a rebate shows the add-good layout
                // and fetches its article id in the background; a good without one falls through
                // to the no-rebate layout.
                if (goods.tkPrice != 0) {
                    add_good_ll.setVisibility(View.VISIBLE);
                    ObjectAnimator o = ObjectAnimator.ofFloat(add_good_ll_alpha, "alpha", 0.3f, 1f);
                    o.setDuration(250);
                    o.start();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The snake_case copies are filled before the request so later code
                            // that reads those names sees the same values.
                            goods.zk_final_price = goods.zkFinalPrice;
                            goods.small_pic = goods.smallPic;
                            GoodsRestResponse.GetGoodsByItemurlResponse response = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getGoodsByItemurl(goods.articleUrl);
                            if (response.code == 200 && response.data != null) {
                                GoodDTO itemUrlGoods = response.data.goods;
                                if (itemUrlGoods != null && goods != null) {
                                    // `articleId` is written from a worker thread; `SaveMarkTask`
                                    // and other readers only see it once this request has
                                    // finished.
                                    goods.articleId = itemUrlGoods.article_id;
                                }
                            }
                        }
                    });
                } else {
                    no_quan_total_ll.setVisibility(View.VISIBLE);
                    ObjectAnimator o = ObjectAnimator.ofFloat(no_quan_total_ll_alpha, "alpha", 0.9f, 1f);
                    o.setDuration(250);
                    o.start();
                }
            } else {
                no_quan_total_ll.setVisibility(View.VISIBLE);
                ObjectAnimator o = ObjectAnimator.ofFloat(no_quan_total_ll_alpha, "alpha", 0.9f, 1f);
                o.setDuration(250);
                o.start();
            }

            open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);

            RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
            // Integer division in dp: a height of 185 adds 92 dp, and −125 subtracts 62 dp.
            fl.topMargin = initTopMargin + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height / 2);
            getBottomBannerView(fl.topMargin);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
