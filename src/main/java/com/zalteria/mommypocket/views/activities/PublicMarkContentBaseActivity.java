/*
 * Shows one mark's article in a WebView that is created at runtime and placed inside a nested
 * scroll view, together with the source header, tags, share and collect counts, a follow button,
 * and collect, share and like actions. onCreate copies the intent extras into fields, installs a
 * Handler, creates and starts a PublicMarkContentPresenter, and registers a clipboard listener.
 * The presenter reports back through view callbacks such as refreshMarkSourceNum,
 * articleContentBottomCount and markAddCategory. The mark, the server countDTO and the scroll
 * fields inherited from MarkContentBaseActivity are shared by the scroll listeners, the click
 * handler and the JavaScript bridge, whose methods only set flags or post work to the UI thread.
 * onDestroy reports read progress to the presenter before stopping it and destroying the WebView.
 */
package com.zalteria.mommypocket.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.bean.TagDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.presenters.PublicMarkContentPresenter;
import com.zalteria.mommypocket.services.MarkAddService;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.BaseJavaScriptInterface;
import com.zalteria.mommypocket.views.custom_views.MyNestedScrollView;
import com.zalteria.mommypocket.views.custom_views.ScrollListenerWebView;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayout;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayout;
import com.zalteria.mommypocket.views.custom_views.guide_view.GuideImageTipView;
import com.zalteria.mommypocket.views.custom_views.guide_view.base.GuideView;
import com.zalteria.mommypocket.views.dialog.AddMarkTipDialog;
import com.zalteria.mommypocket.views.dialog.GuideDialog;
import com.zalteria.mommypocket.views.dialog.QuestionDialog;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.iviews.PublicMarkContentView;
import com.zalteria.mommypocket.views.popwindow.MarkBottomTipPopupWindow;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.zalteria.mommypocket.views.responses.DiscoveryViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the callbacks the presenter calls. Most of them write widgets bound by
 * PublicMarkContentBaseActivity$$ViewBinder, which are null when the layout lacks an optional id.
 */
public class PublicMarkContentBaseActivity extends MarkContentBaseActivity implements PublicMarkContentView {

    public static final int ShowSource = 5;
    public static final int DismissKB = 4;
    /**
     * Read from the toRecommendMark extra in onCreate; false when that extra is absent.
     */
    public boolean toRecommendMark = false;
    /**
     * Bound by the ViewBinder. Every lookup except mark_content_bottom_tag_flow is optional, so
     * any of the others may be null when the layout lacks its id.
     */
    RelativeLayout up_to_close;
    LinearLayout mark_content_top_ll2;
    View bottom_fl_shop_ll_view;
    SimpleDraweeView mark_content_top_sourceLogo_draweeView;
    TextView mark_content_top_sourceName_tv;
    public MyNestedScrollView mark_content_scroll_nsv;
    LinearLayout WebViewContainer;
    ImageView contact_help_button;
    ImageView mark_content_nav_addmark_iv;
    LinearLayout mark_content_bottom_ll;
    SimpleDraweeView source_head_iv;
    TextView souce_name_tv;
    TextView souce_content_tv;
    LinearLayout mark_content_bottom_prompt;
    TagFlowLayout mark_content_bottom_tag_flow;
    LinearLayout bottom_toolbar_rl;
    RelativeLayout recommend_mark_content_rl;
    TextView mark_content_top_readlength;
    TextView mark_content_top_url_tv;
    RelativeLayout source_content_ll;
    View mark_content_bottom_divide_line;
    LinearLayout mark_content_nav_addmark_ll;
    /**
     * markCount1 and totalPerson hold the formatted mark count and collector count that
     * refreshMarkSourceNum last displayed.
     */
    public String markCount1;
    /**
     * Collect channel from the collectChanel extra. A value of 0 means none was given, and
     * NewMarkEditActivity and MarkAddService then receive 29 instead.
     */
    public short collectChanel;
    /**
     * Follow state from the last SourceDTO. updateBtn shows the followed style for 1 and the
     * unfollowed style for any other value.
     */
    public short followed;
    /**
     * Copied from the extras in onCreate; null when the extra is missing.
     */
    public String externalLink;
    public String videoUrl;
    /**
     * 用户的id
     */
    public String _userId;
    /**
     * Sent with tagId and _userId to presenter.uploadClick in initView; null unless the tagName
     * extra is present.
     */
    public String tagName;
    public ArrayList<String> images;
    /**
     * When true, sharing and collecting use the URL the WebView currently shows instead of
     * mark.getUrl(). It starts false.
     */
    public boolean isExternalLink = false;
    public ShareMenuDailyDialog shareMenuDialog;
    public Message message;
    public int loadcount = 0;
    public PublicMarkContentPresenter markContentPresenter;
    public Gson gson = JsonUtil.getGSON();
    /**
     * Chooses the scroll mode in initView. When true, the WebView scrolls itself with nested
     * scrolling and supplies positions from its own scroll callback. When false, it is added with
     * default layout params and nested scrolling off, and positions come from
     * mark_content_scroll_nsv.
     */
    public boolean original = false;
    public boolean isWeixin = false;
    public int showSourceTime = 400;
    /**
     * Stays 0 when the tagId extra is absent, and is sent to presenter.uploadClick.
     */
    public int tagId = 0;
    public String originalurl;
    public WebSettings settings;
    public FrameLayout.LayoutParams lp;
    /**
     * Must equal the text updateBtn sets for the followed state, because click compares the
     * button's current text with this value to decide whether the user is following.
     */
    public String followText = "已关注";
    public String followTextUn = "关注";

    public String totalPerson;

    /**
     * Countdown whose onFinish sets the mark's status and uploads read status. cancelTimeCount
     * stops it and ignores a null value.
     */
    public TimeCount time;

    /**
     * One-shot flag: once it is set, the WebView scroll callback stops posting
     * BottomArrowAnimationResponse.
     */
    public boolean isBottomAnimation;

    /**
     * Static, so the 200 ms clipboard debounce is shared by every instance of this activity in the
     * process.
     */
    public static long previousCheckClipboardTime;
    /**
     * Server counts for this article. It stays null until articleContentBottomCount delivers them,
     * and the long-press handler does nothing while it is null.
     */
    private ArticleContentBottomCountDTO countDTO;
    /**
     * Extras are copied before super.onCreate, so these fields and type = 1 are already set while
     * the base class creates the screen. getInt and getBoolean give 0 and false for missing keys,
     * and the containsKey checks keep the field defaults for the optional extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dyncId = bundle.getInt("dyncId");
            position = bundle.getInt("position");
            mark = (Mark)bundle.getSerializable("mark");
            fromWhichCode = bundle.getInt("fromWhichCode");
            toRecommendMark = bundle.getBoolean("toRecommendMark", false);
            externalLink = bundle.getString("externalLink");
            videoUrl = bundle.getString("videoUrl");
            if (bundle.containsKey("userid")) {
                _userId = bundle.getString("userid");
            }
            if (bundle.containsKey("tagId")) {
                tagId = bundle.getInt("tagId");
            }
            if (bundle.containsKey("tagName")){
                tagName = bundle.getString("tagName");
            }
            if(bundle.containsKey("collectChanel")){
                collectChanel = bundle.getShort("collectChanel");
            }

        }
        type = 1;
        super.onCreate(savedInstanceState);
        // Replaces the inherited handler with one that also understands DismissKB and ShowSource,
        // and does so before the presenter is created and started.
        setHandler();
        // The activity is passed both as the context and as the view the presenter reports to,
        // along with the list position, the source code and the mark read above. The clipboard
        // listener registered next is removed again in onDestroy.
        markContentPresenter = new PublicMarkContentPresenter(this, this, position, fromWhichCode, mark);
        markContentPresenter.start();

        // 建立剪切板监听
        clipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * Each ShowSource message rechecks three per-source switches in ZalteriaApplication for the
     * mark's source id and then shows mark_content_bottom_ll, so mark must be non-null by then.
     * Other codes only reach super.handleMessage.
     */
    private void setHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case DismissKB:
                        markContentPresenter.popupInputMethodWindow();
                        break;
                    case ShowSource:
                        if(ZalteriaApplication.isCollectOpen(mark.getSourceId())){
                            setVisibility(collect_same_mark_user_rl, View.VISIBLE);
                        }else{
                            setVisibility(collect_same_mark_user_rl, View.GONE);
                        }
                        // When comments are open, the recommend panel and the like/comment divider
                        // are hidden and the scroll view is told through isCommentOpen. When
                        // comments are closed, only the panel is shown again; the divider and the
                        // flag keep their current state.
                        if(ZalteriaApplication.isCommentOpen(mark.getSourceId())){
                            setVisibility(recommend_mark_content_rl, View.GONE);
                            mark_content_scroll_nsv.isCommentOpen = true;
                            setVisibility(like_and_commend_bottom_line, View.GONE);
                        }else {
                            setVisibility(recommend_mark_content_rl, View.VISIBLE);
                        }
                        if(ZalteriaApplication.isCopyrightOpen(mark.getSourceId())){
                            setVisibility(mark_content_bottom_prompt, View.VISIBLE);
                        }else{
                            setVisibility(mark_content_bottom_prompt, View.GONE);
                        }
                        setVisibility(mark_content_bottom_ll, View.VISIBLE);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * All setup runs in one try block, so an exception stops the remaining steps and is only
     * printed. The order is: base initView with the mark, a new ScrollListenerWebView, placement
     * by scroll mode, the scroll listeners, the source header, the WebView settings and JavaScript
     * bridge, the presenter requests, the read-status update, the share tip and the long-press
     * handler.
     */
    public void initView(){
        try {

            super.initView(mark);

            // A new WebView is created on each call. It is not attached until one of the branches
            // below adds it to WebViewContainer.
            mark_content_detail_wv = new ScrollListenerWebView(this);
            mark_content_scroll_nsv.original = original;
            if (original){
                //延迟将webView加入容器
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // Runs 200 ms after initView and takes its height from
                            // getWebviewHeight. The null check covers onDestroy having cleared the
                            // WebView field in the meantime.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, getWebviewHeight());
                            if (mark_content_detail_wv != null){
                                WebViewContainer.addView(mark_content_detail_wv, linearParams);
                            }
                    }
                }, 200);
                // Nested scrolling lets the WebView share scroll distance with the enclosing
                // MyNestedScrollView. It is switched off at the article's bottom and back on when
                // the outer view returns to the top.
                mark_content_detail_wv.setNestedScrollingEnabled(true);
                mark_content_detail_wv.setOnScrollChangedCallback(new ScrollListenerWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScroll(int l,int t, int oldl, int oldt) {
                        // oldScrollCurrentY follows the WebView only while isClickCommentCurrentY
                        // is set. oldScrollY_ and scrollPosition follow it on every callback, and
                        // onDestroy turns scrollPosition into the read percent.
                        if (isClickCommentCurrentY)
                            oldScrollCurrentY = oldt;
                        oldScrollY_ = oldt;
                        scrollPosition = t;
                        // getContentHeight is scaled by getScale so it can be compared with the
                        // view height and t; for example, 2000 × 1.5 gives 3000.
                        webViewContentHeight = mark_content_detail_wv.getContentHeight() * mark_content_detail_wv.getScale();
                        markContentPresenter.scollChange(t, webViewContentHeight);
                        float webHeigt = mark_content_detail_wv.getHeight();
                        // After the page has called tuiPinIndex, the page decides the bottom
                        // through tuiPinIndexBottom instead of the 50 px test. isTuiPinBottom
                        // stays true until the outer view scrolls back to the top.
                        if (isTuiPin){
                            if (isTuiPinBottom){
                                mark_content_detail_wv.setNestedScrollingEnabled(false);
                                markContentPresenter.uploadReadReward(true);
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                            }
                        }else {
                            // The bottom is reached when less than 50 px of content lie below the
                            // visible area. With content 3000, view height 1200 and t = 1760, 3000
                            // − 2960 = 40 passes. Nested scrolling is turned off only while
                            // scrolling down (oldt <= t), and the reward upload and bottom event
                            // repeat on every callback inside that band.
                            if(webViewContentHeight - (webHeigt+t) < 50){
                                if (oldt <= t)
                                    mark_content_detail_wv.setNestedScrollingEnabled(false);
                                markContentPresenter.uploadReadReward(true);
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                            }
                        }

                        if (!isBottomAnimation){
                            // Scrolling the WebView past two screen heights triggers the arrow
                            // animation once; on a 1920 px tall screen that means t > 3840.
                            if (t > ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1] * 2){
                                isBottomAnimation = true;
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.BottomArrowAnimationResponse());
                            }
                        }

                    }
                });
            }else{
                // In non-original mode the WebView does not scroll on its own, so the outer view's
                // listener below supplies the read position.
                WebViewContainer.addView(mark_content_detail_wv);
                mark_content_detail_wv.setNestedScrollingEnabled(false);
            }

            mark_content_scroll_nsv.setScrollListener(new MyNestedScrollView.OnScrollListener() {
                @Override
                public void onScrollChange(int l, int t, int oldl, int oldt) {
                    // expendScrollY keeps the outer offset so that articleExpend can move the same
                    // distance into the WebView.
                    expendScrollY = t;
                    if (original){
                        // In original mode, when the outer view is at the top and moving up,
                        // control goes back to the WebView. Nested scrolling is re-enabled,
                        // isTuiPinBottom is reset, and oldScrollCurrentY takes the last WebView
                        // offset unless a comment click is holding it.
                        if (expendScrollY == 0 && oldt >= t){
                            if (!isClickCommentCurrentY)
                                oldScrollCurrentY = oldScrollY_;
                            mark_content_detail_wv.setNestedScrollingEnabled(true);
                            isTuiPinBottom = false;
                        }
                    }else {
                        // In non-original mode the outer offset is the read position.
                        // webViewContentHeight is passed on unchanged, because in this class only
                        // the original-mode WebView callback updates it.
                        scrollPosition = t;
                        markContentPresenter.scollChange(t, webViewContentHeight);
                    }
                    //加载更多美物清单
                    if((t+mark_content_scroll_nsv.getHeight()) >= mark_content_scroll_nsv.computeVerticalScrollRange()){
                        // The outer view counts as at its end when t plus its height reaches
                        // computeVerticalScrollRange. The load-more event is posted on every
                        // scroll callback that meets this test.
                        BusProvider.getDataBusInstance().post(new MarkViewResponse.ListMoreRecommendResponse());
                    }
                }

                @Override
                public void onScrollToWebViewBottom() {
                    // The outer view's own bottom detection triggers the same reward upload and
                    // bottom event as the WebView callback.
                    markContentPresenter.uploadReadReward(true);
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                }

                @Override
                public void onScrollToRecommend() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToRecommendResponse());
                }

                @Override
                public void onNotScrollToRecommend() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.NotScrollToRecommendResponse());
                }

                @Override
                public void onNotScrollToComment() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.NotScrollToCommentResponse());
                }

                @Override
                public void onScrollToComment() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToCommentResponse());
                }
            });
            if (mark != null){
                // A null analysised flag becomes 0 before the mark is used further.
                if (mark.getAnalysised() == null){
                    mark.setAnalysised((short) 0);
                }
                if (souce_name_tv != null) {
                    souce_name_tv.setText(mark.getSourceName());
                }
                if (source_head_iv != null){
                    // A null logo is turned into an empty string instead of being passed to
                    // Uri.parse.
                    Uri uri = Uri.parse(mark.getSourceLogo()==null?"":mark.getSourceLogo());
                    source_head_iv.setImageURI(uri);
                }
            }
            // JavaScript, DOM storage and the database are enabled. File URLs may not read other
            // files or origins, while general file access stays allowed. Network images are
            // blocked, and mixed http/https content is always loaded.
            settings = mark_content_detail_wv.getSettings();
            settings.setJavaScriptEnabled(true); //启用js
            settings.setLoadWithOverviewMode(true);  //弹入填充系统分辨率
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
            settings.setUseWideViewPort(true);   //图片自适应
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);
            settings.setGeolocationEnabled(true);
            settings.setBlockNetworkImage(true); // 禁止加载网络图片
            settings.setDatabaseEnabled(true);
            // 开启 DOM storage API 功能
            settings.setDomStorageEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            //webviewy阴影
            mark_content_detail_wv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The bridge added next is exposed to the page as the global object base, so page
            // scripts can call base.getMarkContent, base.tuiPinIndex and the other
            // @JavascriptInterface methods.
            mark_content_detail_wv.setWebChromeClient(new BaseActivity.MyWebChromeClient());
            //建立javaScript脚本主要是与js交互
            mark_content_detail_wv.addJavascriptInterface(new MyJavaScriptInterface(this, mark_content_detail_wv),"base");
            mark_content_detail_wv.setBackgroundResource(R.color.primary);
            //更新当前来源美物清单数量总量接口
            markContentPresenter.getSourceNum(mark.getSourceId());
            // From here mark is used without the null check above, so these steps require a mark.
            // The answer to the count request arrives in articleContentBottomCount and sets
            // countDTO.
            markContentPresenter.uploadClick(tagId,tagName,_userId);
            markContentPresenter.articleContentBottomCount(mark.getArticleId() + "");

            //美物筑巢中状态值发生变更

            mark.setStatus((short) 1);
            // The mark's status was set to 1 just before this. UpdateDailyMarkResponse with code 2
            // carries the mark and its list position to other subscribers.
            BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateDailyMarkResponse(2,position,mark));

            mark_content_top_url_tv.setVisibility(View.VISIBLE);
            // The share tip shows while its shown count is below the limit, and a stored limit of
            // 0 becomes 5. With a count of 3 the tip shows; with a count of 5 it does not.
            // showMarkTipShare can still skip it through its own flags.
            int showTipCountShare = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"mark_content_show_tip_count_share");
            int totalShowTip = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "bottom_share_tip_cnt");
            if (totalShowTip == 0) {
                totalShowTip = 5;
            }
            if (showTipCountShare < totalShowTip){
                //显示分享引导
                showMarkTipShare(true);
            }

            //长点击选择分类
            mark_content_nav_addmark_ll.setOnLongClickListener(new View.OnLongClickListener() {
                // If the user is not logged in, login opens. If the mark is already collected
                // (isCollect 1), CategorySelectV2Activity opens with a MarkDTO carrying the
                // category ids from countDTO. Otherwise NewMarkEditActivity opens with the URL,
                // ids and channel. Every path returns true, which consumes the long press so the
                // normal click does not also run.
                @Override
                public boolean onLongClick(View view) {
                    if (!ZalteriaApplication.checkLogin()) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("loginPage", "商品详情页点赞点击");
                        startLoginActivity(1, 2);
                    } else {
                        if (countDTO == null) {
                            return true;
                        }
                        if (countDTO.isCollect == 1) {
                            MarkDTO markDTO = new MarkDTO();
                            // The server's markId is used when present. A null privated becomes 0,
                            // and with no category ids the DTO gets no category list.
                            markDTO.id = TextUtils.isEmpty(countDTO.markId) ? mark.getMarkid() : countDTO.markId;
                            markDTO.privated = mark.getPrivated() == null ? (short) 0 : mark.getPrivated().shortValue();
                            markDTO.title = mark.getTitle();
                            markDTO.type = 1;

                            List<String> categoryIds = countDTO.bookmarkCategoryIds;
                            if (categoryIds != null && !categoryIds.isEmpty()) {
                                List<CategoryDTO> categorys = new ArrayList<>();
                                for (int i = 0; i < categoryIds.size(); i++) {
                                    CategoryDTO category = new CategoryDTO();
                                    category.id = categoryIds.get(i);
                                    categorys.add(category);
                                }
                                markDTO.categorys = categorys;
                            }
                            Intent toCategorySelectActivity = new Intent(activity, CategorySelectV2Activity.class);
                            toCategorySelectActivity.putExtra("mark", markDTO);
                            toCategorySelectActivity.putExtra("isSelectActivity", false);
                            startActivity(toCategorySelectActivity);
                        } else {
                            Intent intent = new Intent(activity, NewMarkEditActivity.class);
                            // External links use the page the WebView currently shows, which may
                            // differ from the mark's URL after navigation.
                            intent.putExtra("url", isExternalLink ? mark_content_detail_wv.getUrl() : mark.getUrl());
                            intent.putExtra("type_step", 0);
                            intent.putExtra("mark_type", 0);
                            if (!TextUtils.isEmpty(mark.getArticleId())) {
                                intent.putExtra("articleId", mark.getArticleId());
                            }
                            if (!TextUtils.isEmpty(_userId)) {
                                intent.putExtra("_userId", _userId);
                            }
                            if (!TextUtils.isEmpty(mark.getMarkid())) {
                                intent.putExtra("_markId", mark.getMarkid());
                            }
                            intent.putExtra("channel", collectChanel == 0 ?
                                    (short) 29 : collectChanel);
                            intent.putExtra("_title", mark.getTitle());
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resumes the WebView and clears presenter.isPause. onPause does the reverse, and both skip
     * whatever is still null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mark_content_detail_wv!=null){
            mark_content_detail_wv.onResume();
        }
        if(markContentPresenter != null){
            markContentPresenter.isPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mark_content_detail_wv!=null){
            mark_content_detail_wv.onPause();
        }
        if(markContentPresenter != null){
            markContentPresenter.isPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The clipboard listener is removed first. The remaining teardown runs inside a try block,
        // so a failure is printed and the rest is skipped.
        super.onDestroy();
        clipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        try {
            if(mark_content_detail_wv!=null){
                // The read percent is scrollPosition divided by the WebView's content height in
                // original mode, or its measured height otherwise,
                // clamped to 0–100. For example, 900 / 1800 gives 50. It is computed before
                // destroy() while the height is still available.
                float readPercent = ((float) scrollPosition * 1.0f/(original ? webViewContentHeight : mark_content_detail_wv.getMeasuredHeight())) * 100.0f;
                if (readPercent<0) readPercent = 0.0f;
                if (readPercent>100) readPercent = 100.0f;
                // Sends the read percent truncated to an int, with startReadTime and the current
                // time as the read interval.
                markContentPresenter.storeMarkReadStatus(mark, (int)readPercent, markContentPresenter.startReadTime, System.currentTimeMillis());
                // The presenter is stopped and the WebView is detached from its container before
                // destroy(). Clearing the field makes the delayed add in initView and any later
                // lifecycle calls skip it.
                markContentPresenter.stop();
                WebViewContainer.removeAllViews();
                mark_content_detail_wv.removeAllViews();
                mark_content_detail_wv.destroy();
                mark_content_detail_wv = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        close(false);
    }

    /**
     * If the user is not logged in, login opens with codes 1 and 4. Otherwise a
     * ShareMenuDailyDialog is shown; for external links it receives a new Mark that carries only
     * the WebView's current URL.
     */
    public void shareClick(){
        if(!ZalteriaApplication.checkLogin()){
            HashMap hashMap = new HashMap();
            hashMap.put("loginPage", "书签详情页分享点击");
            startLoginActivity(1, 4);
        }else{
            if (isExternalLink) {
                Mark mark1 = new Mark();
                mark1.setUrl(mark_content_detail_wv.getUrl());
                shareMenuDialog = new ShareMenuDailyDialog(PublicMarkContentBaseActivity.this, mark1, isExternalLink, fromWhichCode);
                shareMenuDialog.show();
            } else {
                shareMenuDialog = new ShareMenuDailyDialog(PublicMarkContentBaseActivity.this, mark, isExternalLink,  fromWhichCode);
                shareMenuDialog.show();
            }
        }
    }

    /**
     * Receives every click bound by the ViewBinder and picks the action by view id. The outer try
     * prints any exception instead of letting it propagate.
     */
    void click(View view) {
        try {
            switch (view.getId()) {
                case R.id.problem_report_tv:
                    new QuestionDialog(this,mark.getMarkid()).show();
                    break;
                case R.id.return_image_btn:
                    // The return button steps back through the WebView history first and only
                    // closes when there is no history left.
                    if (mark_content_detail_wv.canGoBack()){
                        mark_content_detail_wv.goBack();
                    }else {
                        close(false);
                    }
                    break;
                case R.id.mark_content_bottom_toolbar_like:
                    clickLike();
                    break;
                case R.id.up_to_close:
                    ObjectAnimator animator = new ObjectAnimator();
                    // Fades the overlay from opaque to transparent over 250 ms and sets it to GONE
                    // at the end, so it no longer takes touches or layout space.
                    animator = ObjectAnimator.ofFloat(up_to_close, "Alpha", 1,0);//设置属性改变动画
                    animator.setDuration(250);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            up_to_close.setVisibility(View.GONE);
                        }
                    });
                    animator.start();
                    break;
                case R.id.mark_content_bottom_toolbar_share_ll:
                    shareClick();
                    break;
                case R.id.source_content_ll:
                    // Opens the source list with the ids, names and logos of both the source and
                    // its parent source (psource).
                    Intent toSourceMarkListActivity = new Intent(this, SourceMarkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceId", mark.getSourceId());
                    bundle.putString("sourceName", mark.getSourceName());
                    bundle.putString("sourceUrl", mark.getSourceLogo());
                    bundle.putString("psourceId", mark.getPSourceId());
                    bundle.putString("psourceName", mark.getPSourceName());
                    bundle.putString("psourceUrl", mark.getPSourceLogo());
                    bundle.putBoolean("isShouSourceCollect", true);
                    toSourceMarkListActivity.putExtras(bundle);
                    startActivity(toSourceMarkListActivity);
                    break;
                case R.id.mark_content_top_ll3:
                    // The header opens the source list only when the server allows it;
                    // canClickSourceAndShowAttention comes from refreshMarkSourceNum.
                    if(canClickSourceAndShowAttention == 1) {
                        Intent intent = new Intent(this, SourceMarkListActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("sourceId", mark.getSourceId());
                        bundle2.putString("sourceName", mark.getSourceName());
                        bundle2.putString("sourceUrl", mark.getSourceLogo());
                        bundle2.putSerializable("mark", mark);
                        bundle2.putBoolean("isShouSourceCollect", true);
                        intent.putExtras(bundle2);
                        startActivity(intent);
                    }
                    break;
                case R.id.mark_content_top_url_tv:
                    if (ZalteriaApplication.checkLogin()) {
                        // xx is true when the button shows followText, meaning the user currently
                        // follows; the new state is then 0, otherwise 1. updateBtn runs first so
                        // the button flips at once. While show_guide_subscription is false the
                        // presenter is told directly; once it is true, UserFollowedPopActivity
                        // opens with the new state instead.
                        boolean xx = TextUtils.equals(this.followText,mark_content_top_url_tv.getText().toString());
                        updateBtn((short)(xx?0:1));
                        if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription")) {
                            this.markContentPresenter.siteFollowed(true, mark.getSourceId(), xx?(short)0:(short)1,xx?(short)0:(short)1);
                        }else{
                            Intent intent = new Intent(this, UserFollowedPopActivity.class);
                            intent.putExtra("followCode", 2);
                            intent.putExtra("siteId", mark.getSourceId());
                            intent.putExtra("followedName", mark.getSourceName());
                            intent.putExtra("followed",xx?(short)0:(short)1);
                            startActivity(intent);
                        }

                        // A position of -1 means there is no list item to update, so the
                        // ItemFollow event below is skipped after the steps above have already
                        // run.
                        if(position == -1){
                            return;
                        }
                        DiscoveryViewResponse.ItemFollow itemFollow = new DiscoveryViewResponse.ItemFollow();
                        itemFollow.position = position;
                        itemFollow.childenPosition = -1;
                        itemFollow.followed = (short)(xx?0:1);
                        itemFollow.id = mark.getSourceId();
                        itemFollow.type = 8;
                        BusProvider.getDataBusInstance().post(itemFollow);
                    }else{
                        HashMap hashMap = new HashMap();
                        hashMap.put("loginPage", "书签详情页关注点击");
                        // If the user is not logged in, UserLoginActivity is started directly
                        // rather than through startLoginActivity.
                        startActivity(new Intent(this, UserLoginActivity.class));
                    }
                    break;
                case R.id.mark_content_nav_addmark_ll:
                    try {
                        if (!ZalteriaApplication.checkLogin()) {

                            HashMap hashMap = new HashMap();
                            hashMap.put("loginPage", "书签详情页收藏点击");
                            startLoginActivity(1, 5);

                        } else {
                            //如果收藏过,就是取消收藏
                            if (countDTO.isCollect == 0) {
                                // Collect path (isCollect 0): an empty URL stops here. Otherwise a
                                // new mark id is made from the user id and stored on the mark, and
                                // list and category subscribers are notified. MarkAddService is
                                // started with the URL, channel, ids and privated 0, and the
                                // mark's first image is kept for the collect tip.
                                String url = isExternalLink ? mark_content_detail_wv.getUrl() : mark.getUrl();
                                if(TextUtils.isEmpty(url)) return;
                                // 生成收藏id
                                String markId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
                                mark.setMarkid(markId);
                                // 刷新列表
                                BusProvider.getDataBusInstance().post(new SourceRestResponse.MarkAddCategoryResponse(mark.getArticleId()));
                                // 分类已收藏
                                BusProvider.getUiBusInstance().post(new CategoryViewResponse.MarkAddCategoryCollectResponse(url, markId));
                                int privated = 0;

                                // 开启intentServer上传美物
                                Intent markAddIntent = new Intent(this, MarkAddService.class);
                                markAddIntent.putExtra("url", url);
                                markAddIntent.putExtra("channel", collectChanel == 0 ?
                                        (short) 29 : collectChanel);
                                markAddIntent.putExtra("startUp", true);
                                markAddIntent.putExtra("privated", privated);
                                if (!TextUtils.isEmpty(mark.getArticleId())) {
                                    markAddIntent.putExtra("articleId", mark.getArticleId());
                                }
                                markAddIntent.putExtra("mark_type", 0);

                                if (!TextUtils.isEmpty(_userId)) {
                                    markAddIntent.putExtra("_userId", _userId);
                                }
                                if (!TextUtils.isEmpty(markId)) {
                                    markAddIntent.putExtra("_markId", markId);
                                }
                                MarkAddService server = new MarkAddService();
                                server.startService(markAddIntent, this, markId);
                                // 记录图片路径
                                Type collectionType = new TypeToken<Collection<MarkDTO.Image>>() {}.getType();
                                List<MarkDTO.Image> images = JsonUtil.getGSON().fromJson(mark.getImageList(), collectionType);

                                if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0).url)) {
                                    MainActivity.collectTipPic = images.get(0).url;
                                    NewMarkEditActivity.collectTipPic = images.get(0).url;
                                } else {
                                    MainActivity.collectTipPic = "null";
                                    NewMarkEditActivity.collectTipPic = "null";
                                }
                                // These static fields of AddMarkTipDialog are overwritten with
                                // this collect's picture, id, title and images on every collect.
                                AddMarkTipDialog.categoryPic = NewMarkEditActivity.collectTipPic;
                                AddMarkTipDialog.privated = privated;
                                AddMarkTipDialog.isGood = 0;
                                AddMarkTipDialog.markId = markId;
                                AddMarkTipDialog.title = mark.getTitle();
                                AddMarkTipDialog.images = mark.getImages();
                            } else {
                                // Uncollect path: the icon and countDTO.isCollect change right
                                // away, before the result of the presenter's deleteGood is known.
                                mark_content_nav_addmark_iv.setImageResource(R.drawable.mark_content_nav_addmark);
                                markContentPresenter.deleteGood();
                                countDTO.isCollect = 0;
                            }

                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Tells list subscribers that the article at position is now collected, sending the articleId
     * as a string.
     */
    private void refreshList(){
        DiscoveryViewResponse.ItemCollect itemCollect = new DiscoveryViewResponse.ItemCollect();
        itemCollect.articleId = "" + mark.getArticleId();
        itemCollect.position = position;
        itemCollect.collect = 1;
        BusProvider.getDataBusInstance().post(itemCollect);
    }

    @Override
    public double getWebViewHeight() {
        // Returns the content height in screen pixels that the WebView scroll callback last
        // computed.
        return webViewContentHeight;
    }

    @Override
    public void loadHtmlComplete(String url) {

    }

    @Override
    public void close(boolean isAD) {
    }

    /**
     * When the show animation ends, the WebView is made fully opaque and visible, and the outer
     * view is scrolled to 0 (dip2px of 0).
     */
    public class ShowContentAnimator implements Animator.AnimatorListener{
        @Override
        public void onAnimationStart(Animator animation) {}
        @Override
        public void onAnimationEnd(Animator animation) {
            mark_content_detail_wv.setAlpha(1f);
            mark_content_detail_wv.setVisibility(View.VISIBLE);
            mark_content_scroll_nsv.scrollTo(0, ScreenCalcUtil.dip2px(PublicMarkContentBaseActivity.this, 0));
        }
        @Override
        public void onAnimationCancel(Animator animation) {}
        @Override
        public void onAnimationRepeat(Animator animation) {}
    }

    /**
     * 网页js对象
     * 注入的javascript的方法不在主线程中执行，因而需要转换线程。
     */
    final class MyJavaScriptInterface extends BaseJavaScriptInterface {
        /**
         * tuiPinIndex and tuiPinIndexBottom write their flags directly from the bridge thread; the
         * other methods hand their work to the main thread.
         */
        public MyJavaScriptInterface(Context context, WebView webView) {
            super(context, webView);
        }

        /**
         * 获取文章的字数
         * @param phraseNum
         */
            @JavascriptInterface
            public void getMarkContent(long phraseNum){
            // A word count of 0 or less is ignored; a positive count is passed to
            // presenter.getReadLength on the main thread.
            if (phraseNum > 0) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        markContentPresenter.getReadLength(phraseNum);
                    }

                });
            }

        }

        @JavascriptInterface
        public void tuiPinIndex(){
            // Switches the WebView scroll callback to bottom detection driven by the page.
            isTuiPin = true;
        }
        @JavascriptInterface
        public void tuiPinIndexBottom(){
            // The next WebView scroll callback reads this flag, and the outer scroll listener
            // clears it when the outer view returns to the top.
            isTuiPinBottom = true;
        }
        @JavascriptInterface
        public void articleExpend(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Moves the outer scroll offset into the WebView and resets the outer view, so
                    // the distance already scrolled outside continues inside the WebView.
                    mark_content_detail_wv.scrollBy(0, expendScrollY);
                    mark_content_scroll_nsv.scrollTo(0,0);
                }
            });
        }
        @JavascriptInterface
        public void checkIsDelete(int status) {
            // Status 1 posts RemoveDeleteArticleBusResponse with the article id as a string, or
            // null when the mark has none; other statuses do nothing.
            if (status == 1) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        BusProvider.getDataBusInstance().post(new MarkRestResponse.RemoveDeleteArticleBusResponse(mark.getArticleId() == null ? null : mark.getArticleId() + ""));
                    }
                });
            }
        }
    }
    /**
     * Only onFinish acts: it sets the mark to status 1 and uploads read status when an article id
     * exists. Ticks do nothing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(mark != null){
                mark.setStatus((short) 1);
                if(mark.getArticleId() != null){
                    markContentPresenter.uploadReadStatus(mark.getArticleId());
                }
            }
        }

        @Override
        public void onTick(long arg0) {
        }
    }

    /**
     * Handles the close icon of a guide dialog, dismissing it only if it is showing; other ids are
     * ignored.
     */
    private class GuideDialogListener implements View.OnClickListener {
        private GuideDialog guideDialog;

        public GuideDialogListener(GuideDialog d) {
            this.guideDialog = d;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.guide_close_page_close_iv:
                    if (guideDialog!=null&&guideDialog.isShowing()){
                        guideDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Downloads the image at url with a blocking GET (5 s connect timeout) and returns its decoded
     * height in pixels. A non-200 response, a bad URL, a stream that does not decode (decodeStream
     * returns null) or an I/O error all give 0. The connection is closed in finally on every path,
     * including the early return. Android forbids network calls on the main thread, so this must
     * run elsewhere.
     */
    public int getHeight(String url) {

        HttpURLConnection conn = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection)url1.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            int stateCode = conn.getResponseCode();
            if (stateCode == 200){
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in).getHeight();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return 0;

    }

    //查看图片引导
    private void showLookImageGuide(final View targetView) {
        // After 1 s on the target view's queue, shows a circular highlight of 23 dp radius around
        // the view. It is offset 5 dp left and down by the view's height at that moment, and it
        // closes on click; errors are only printed.
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    GuideImageTipView tipView = new GuideImageTipView(PublicMarkContentBaseActivity.this);
                    tipView.setImageView(R.drawable.guide_image_look_image);
                    GuideView.Builder.newInstance(PublicMarkContentBaseActivity.this)
                            .setTargetView(targetView)
                            .setCustomGuideView(tipView)
                            .setDirction(GuideView.Direction.LEFT_TOP)
                            .setShape(GuideView.MyShape.CIRCULAR)
                            .setOnclickExit(true)
                            .setRadius(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 23))
                            .setOffset(-ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), targetView.getHeight())
                            .build()
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void updateImages(ArrayList<String> images){
        this.images = images;
    }

    @Override
    public void showReadReward(ReadRewardDTO readRewardDTO) {
        showReadRewardBase(readRewardDTO);
    }
    @Override
    public void updateSubscribeStatus(boolean isOldUserNeed, Short isSubscribe) {
        // The subscription guide appears once: only when subscribed, when isOldUserNeed is true
        // and while show_guide_subscription is still false. The flag is then stored so later calls
        // skip the guide, and the button is updated in every case.
        if(isSubscribe == 1 && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription") && isOldUserNeed){
            showSubscriptionGuide();
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription", true);
        }
        updateBtn(isSubscribe);
    }
    public void updateBtn(Short isUpdate){
        // A value of 1 shows the followed text, which must equal followText so that click can read
        // the state back. Any other value shows the unfollow style.
        if (isUpdate == 1) {
            mark_content_top_url_tv.setText("已关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(PublicMarkContentBaseActivity.this, R.color.mark_content_top_url_tv_color_cancel));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg_cancel);
        } else {
            mark_content_top_url_tv.setText("关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(PublicMarkContentBaseActivity.this, R.color.mark_content_top_url_tv_color));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg);
        }
    }
    private void showSubscriptionGuide(){
        // The dialog shows the source name in corner brackets, and its done button only dismisses
        // it.
        final GuideDialog guideDialog = new GuideDialog(this, R.layout.dialog_subscription_guide, 0, Gravity.CENTER, null);
        final TextView nameView = (TextView) guideDialog.view.findViewById(R.id.dialog_subscription_name);
        final ImageView firstImage = (ImageView) guideDialog.view.findViewById(R.id.subscription_first_guide_image);
        nameView.setText("「" + mark.getSourceName() + "」");

        TextView doneButton = (TextView) guideDialog.view.findViewById(R.id.dialog_subscription_btn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
            }
        });
        guideDialog.show();

    }
    protected void getSubSource(){
        // Hides the follow button for logged-out users and leaves it unchanged when logged in.
        if(!ZalteriaApplication.checkLogin()){
            mark_content_top_url_tv.setVisibility(View.GONE);
        }
    }
    /**
     * 更新当前来源自划清单数量总量接口刷新界面
     * @param response
     */
    @Override
    public void refreshMarkSourceNum(SourceDTO response) {
        // The logo is replaced only when the response has one. A missing name shows a default
        // label, and the mark's source name is filled only if the mark had none.
        if(!TextUtils.isEmpty(response.sourceLogo)){
            setImageURI(mark_content_top_sourceLogo_draweeView,response.sourceLogo);
        }
        if (TextUtils.isEmpty(response.sourceName)){
            setText(mark_content_top_sourceName_tv, "美物清单");
            if (mark != null && TextUtils.isEmpty(mark.getSourceName())){
                this.mark.setSourceName("美物清单");
            }
        }else {
            setText(mark_content_top_sourceName_tv, response.sourceName);
            if (mark != null && TextUtils.isEmpty(mark.getSourceName())){
                this.mark.setSourceName(response.sourceName);
            }
        }
        setVisibility(souce_content_tv, View.VISIBLE);
        String markCount = StringFormatUtil.getMarkCount(response.markCount);
        // personRead is the collector count with its unit suffix, and markCount is the formatted
        // mark count. Both go into the two summary lines and are kept in totalPerson and
        // markCount1.
        String personRead = StringFormatUtil.numberFormat(response.collectionNum) + StringFormatUtil.numberUnitFormat(response.collectionNum);
        setText(souce_content_tv,personRead + "人从这里共收藏了" + markCount + "个书签");
        setText(mark_content_top_readlength, personRead + "人收" + markCount + "个书签");
        this.totalPerson = personRead;
        this.markCount1 = markCount;
        this.followed = response.followed;
        updateBtn(this.followed);
        // This server permission controls both the follow button here and whether tapping the
        // header opens the source list in click.
        this.canClickSourceAndShowAttention = response.canClickSourceAndShowAttention;
        if (response.canClickSourceAndShowAttention == 0){
            mark_content_top_url_tv.setVisibility(View.GONE);
        }else {
            mark_content_top_url_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCollected(Boolean flag) {
    }

    @Override
    public void cancelTimeCount() {
        // Stops the countdown if one was created; a null time is ignored.
        if (time!=null){
            time.cancel();
        }
    }

    @Override
    public void showTags(List<TagDTO> tagList) {

        // Nothing happens when no tag flow is bound, and a null or empty list hides it.
        if (mark_content_bottom_tag_flow == null)
            return;

        if (tagList == null || tagList.isEmpty()) {
            mark_content_bottom_tag_flow.setVisibility(View.GONE);
            return;
        }

        // Each tag becomes an inflated TextView showing "#" plus the tag name, with the tag id
        // stored as a string in the view's tag and a fixed text color.
        TagAdapter tagAdapter = new TagAdapter<TagDTO>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, TagDTO s) {

                TextView tv = (TextView) LayoutInflater.from(PublicMarkContentBaseActivity.this).inflate(R.layout.seach_hot_item_tv,
                        mark_content_bottom_tag_flow, false);
                tv.setText("#" + s.tagName);
                tv.setTag(s.tagId + "");
                tv.setTextColor(Color.parseColor("#FF7272"));
                tv.setBackgroundResource(R.drawable.content_tag_bg);
                return tv;

            }
        };

        mark_content_bottom_tag_flow.setAdapter(tagAdapter);
        // Tag clicks are consumed and do nothing.
        mark_content_bottom_tag_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

    }

    @Override
    public void updateMarkContentHowManyCollect(int number) {

    }
    @Override
    public void markAddCategory(String markId){
        // Acts only when the given id equals the mark's article id as a string. The icon, mark,
        // countDTO and list are then set to collected, and the tip picture comes from the first
        // image of the mark's DTO, or "null". The count shown is readCount + 1, so readCount 9
        // displays 10.
        if (mark.getArticleId() != null && (mark.getArticleId() + "").equals(markId)) {
            mark_content_nav_addmark_iv.setImageResource(R.drawable.mark_content_nav_addmark_success);
            mark.setCollected((short)1);
            countDTO.isCollect = 1;
            markContentPresenter.updateDailyMarkResponse(position, mark);
            refreshList();
            MarkDTO markDTO = MarkCreateUtil.createMarkDTO(mark);
            if (markDTO == null || markDTO.imageList == null || markDTO.imageList.size() <= 0 || TextUtils.isEmpty(markDTO.imageList.get(0).url)) { //预留pic为空或者url为空
                MainActivity.collectTipPic = "null";
            } else {
                MainActivity.collectTipPic = markDTO.imageList.get(0).url;
            }
            if (countDTO != null){
                mark_content_nav_addmark_iv_num.setText(StringFormatUtil.numberFormat(countDTO.readCount + 1)
                        + StringFormatUtil.numberUnitFormat(countDTO.readCount +1));
                mark_content_nav_addmark_iv_num.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void articleContentBottomCount(final ArticleContentBottomCountDTO countDTO) {
        // The work is posted to the UI thread. A null DTO is ignored and leaves the earlier
        // countDTO in place.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (countDTO == null)
                        return;

                    PublicMarkContentBaseActivity.this.countDTO = countDTO;
                    // Share and collect counts are shown only when above 0; otherwise the labels
                    // keep their previous text and visibility.
                    if (countDTO.shareCount > 0) {
                        if (mark_content_bottom_toolbar_share_num != null) {
                            mark_content_bottom_toolbar_share_num.setText(StringFormatUtil.numberFormat(countDTO.shareCount)
                                    + StringFormatUtil.numberUnitFormat(countDTO.shareCount));
                            mark_content_bottom_toolbar_share_num.setVisibility(View.VISIBLE);
                        }
                    }

                    if (countDTO.readCount > 0) {
                        if (mark_content_nav_addmark_iv_num != null) {
                            mark_content_nav_addmark_iv_num.setText(StringFormatUtil.numberFormat(countDTO.readCount)
                                    + StringFormatUtil.numberUnitFormat(countDTO.readCount));
                            mark_content_nav_addmark_iv_num.setVisibility(View.VISIBLE);
                        }
                    }

                    // The collect icon follows isCollect: 0 shows the plain icon and any other
                    // value shows the success icon.
                    if (countDTO.isCollect == 0) {
                        setImageResource(mark_content_nav_addmark_iv, R.drawable.mark_content_nav_addmark);
                    } else {
                        setImageResource(mark_content_nav_addmark_iv, R.drawable.mark_content_nav_addmark_success);
                    }
                    // The mark's id is replaced with the server's markId when that is not empty.
                    if (!TextUtils.isEmpty(countDTO.markId)) {
                        mark.setMarkid(countDTO.markId);
                    }

                    // Server category ids become Category objects that hold only their id. The
                    // mark's categories are replaced only when the list is non-empty, so a null or
                    // empty list keeps them.
                    List<String> categoryIds = countDTO.bookmarkCategoryIds;
                    if (categoryIds != null && !categoryIds.isEmpty()) {
                        List<Category> categorys = new ArrayList<>();
                        for (int i = 0; i < categoryIds.size(); i++) {
                            Category category = new Category();
                            category.setCategoryid(categoryIds.get(i));
                            categorys.add(category);
                        }
                        mark.setCategories(categorys);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void showMarkTipShare(boolean isShowTipShare) {
        // The share tip is skipped while isShowShareComment is set or once it has already been
        // shown. The flag is set before showing, so a second call does not show it again.
        if (isShowShareComment || uploadReadRewardShare){
            return;
        }
        uploadReadRewardShare = true;
        showShareTip(isShowTipShare);
    }

    @Override
    public void showMarkTipComment() {
        // The comment tip follows the same once-only rule, using its own flag,
        // uploadReadRewardComment.
        if (isShowShareComment || uploadReadRewardComment){
            return;
        }
        uploadReadRewardComment = true;
        showCommentTip();
    }

    private void showSexChangeTip(){
        // Posted to bottom_fl_shop_ll so its size is read on a later main-thread turn. The tip is
        // shown only while the stored count is below 3.
        bottom_fl_shop_ll.post(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"mark_bottom_tip_window") < 3){
                    MarkBottomTipPopupWindow markBottomTipPopupWindow = new MarkBottomTipPopupWindow(PublicMarkContentBaseActivity.this);
                    View contentView = markBottomTipPopupWindow.getContentView();
                    contentView.measure(makeDropDownMeasureSpec(markBottomTipPopupWindow.getWidth()),makeDropDownMeasureSpec(markBottomTipPopupWindow.getHeight()));
                    //获取TIP的宽
                    int tooltipWidth = markBottomTipPopupWindow.getContentView().getMeasuredWidth();
                    //获取比较需要点击的view的宽
                    int centerViewWidth = bottom_fl_shop_ll.getWidth();
                    // The tip is shifted left by the width difference: a 300 px tip over a 200 px
                    // view gives xOff −100.
                    int xOff = -Math.abs(tooltipWidth - centerViewWidth);
                    //获取TIP height
                    int height = markBottomTipPopupWindow.getContentView().getMeasuredHeight();
                    //获取比较需要点击的view 的高
                    int centerViewHeight = bottom_fl_shop_ll.getHeight();
                    // yOff lifts the tip above the view by its own height, the view's height and
                    // 10 dp: 120 + 90 + 30 (10 dp at density 3) gives −240.
                    int yOffInt = -(height + centerViewHeight + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),10));
                    markBottomTipPopupWindow.showAsDropDown(bottom_fl_shop_ll,xOff,yOffInt,Gravity.START);
                    // Each display increments the count. Tapping the tip sets the count to 3,
                    // which stops further displays.
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(),"mark_bottom_tip_window",SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"mark_bottom_tip_window") + 1);
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(),"mark_bottom_tip_window",3);
                        }
                    });
                }

            }
        });
    }

    /**
     * A handled clipboard change whose first item has non-empty text is passed to
     * markContentShowTBKDialog; errors are only logged.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            try {
                long now = System.currentTimeMillis();
                // Changes less than 200 ms after the previous one are dropped, and the timestamp
                // also moves on when a change is dropped. With changes at 0, 150 and 300 ms only
                // the first is handled, because 300 − 150 < 200.
                if (now - previousCheckClipboardTime < 200) {
                    previousCheckClipboardTime = now;
                    return;
                }
                previousCheckClipboardTime = now;

                if (clipboardManager.hasPrimaryClip()) {
                    ClipData data = clipboardManager.getPrimaryClip();
                    if (data != null && data.getItemCount() > 0 && data.getItemAt(0) != null) {
                        if (!TextUtils.isEmpty(data.getItemAt(0).getText())) {
                            String contents = data.getItemAt(0).getText().toString();
                            if(!TextUtils.isEmpty(contents)){
                                markContentShowTBKDialog(contents);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    };

}
