/*
 * Shows a saved mark's original web page in a WebView and routes the navigations that happen
 * inside it. onCreate swaps help-server hosts in the mark URL for a configured domain and asks the
 * presenter for the mark content. It then builds the views and loads either the external link or
 * the mark URL. The custom WebViewClient keeps ordinary http(s) pages in the WebView and hands
 * deep links, apk downloads and other schemes elsewhere. After each finished page it fills the
 * recommendation and ad containers and injects per-source scripts plus an article-deletion check.
 * The activity registers on the UI bus in onCreate and unregisters in onPause only when
 * isPagePause is set; bus events push calendar results back to the page's JavaScript callbacks.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.fragments.CollectSameMarkUserListFragment;
import com.zalteria.mommypocket.views.fragments.MarkContentAdFragment;
import com.zalteria.mommypocket.views.fragments.RecommendGoodFragment;
import com.zalteria.mommypocket.views.fragments.RecommendMarkFragment;
import com.zalteria.mommypocket.views.custom_views.MoneyTipPopupWindow;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

/**
 * mark原文
 *
 */
public class PublicMarkOriginalContentActivity extends PublicMarkContentBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getUiBusInstance().register(this);
        setContentView(R.layout.activity_public_mark_original_content);
        try {
            // original is set before the presenter call below, which receives it as its first
            // argument.
            original = true;
            String url = "";
            if(null != mark){
                String newUrl = mark.getUrl();
                // Both the https and the http form of the help host are rewritten, so a mark URL
                // with either scheme ends up on Constants.HELP_SERVER_DOMAIN with the rest of the
                // path kept.
                if(newUrl.contains("https://help.app-help.example/")){
                    mark.setUrl(newUrl.replace("https://help.app-help.example/",Constants.HELP_SERVER_DOMAIN));
                }
                if(mark.getUrl().contains("http://help.app-help.example/")){
                    mark.setUrl(mark.getUrl().replace("http://help.app-help.example/",Constants.HELP_SERVER_DOMAIN));
                }
                // originalurl keeps the rewritten URL; onPageFinished compares the current history
                // item against it to decide whether the user has left the mark's own page.
                originalurl = mark.getUrl();
                url = mark.getUrl();
            }
            String loadUrl = url;
            // A non-empty externalLink takes precedence over the mark URL for the first load only;
            // originalurl still holds the mark URL.
            if (null != externalLink && !externalLink.equals("")) {
                loadUrl = externalLink;
            }
            // A null mark type is sent as 0.
            markContentPresenter.getMarkContent(original,mark.getMarkid(), mark.getArticleId(), mark.getType() == null ? (short) 0 : mark.getType().shortValue());
            initView();
            loadUrl(mark_content_detail_wv, loadUrl);
            // The TimeCount is started only when the mark's status is null or any value other than
            // 1.
            if (mark.getStatus() == null || mark.getStatus().shortValue() != 1) {
                time = new TimeCount(5000, 1000);
                time.start();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // close(false) sets isPagePause to true. Opening the add-calendar deep link sets it to
            // false, so the activity stays registered while the calendar screen covers it and
            // still receives the calendar result events below.
            if (isPagePause) {
                BusProvider.getUiBusInstance().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // Views must be bound before initTopView and the base initView use them.
        ButterKnife.bind(this);
        initTopView();
        super.initView();
        // Screenshot sharing is set up only for logged-in users. It uses the WebView's current URL
        // when the user has navigated away from the mark page, and otherwise a fromWhichCode
        // parameter, titled with the user's nickname.
        if(ZalteriaApplication.checkLogin()){
            initScreenShotContent(ScreenShotShareActivity.OTERS_MARK_CONTENT, isExternalLink ? mark_content_detail_wv.getUrl() : "fromWhichCode=" + fromWhichCode, mark, markContentPresenter.getUser().getNickname() + "的分享");
        }
        loadcount = 0;
        initWebViewClient();
    }

    /**
     * 初始化WebViewClient
     */
    private void initWebViewClient(){
        // No client is installed when the WebView was not bound, so navigation then falls back to
        // WebView defaults.
        if (mark_content_detail_wv != null) {
            mark_content_detail_wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Returning false for plain http(s) lets the WebView load the page itself.
                        // The listed prefixes open in SimpleHtmlActivity instead.
                        if (url.startsWith("http")) {
                            if (url.startsWith("http://free-test.easoukk.cn/books") || url.startsWith("http://free.easoukk.cn") || url.startsWith("http://activity.tuiafuwu.com/activity/index") || url.startsWith("http://c2.gdt.qq.com/gdt_mclick.fcg")) {
                                Intent intent = new Intent(PublicMarkOriginalContentActivity.this, SimpleHtmlActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                return true;
                            }
                            // Only the exact "apk" or "APK" substrings are checked; matching links
                            // are handed to the system as an ACTION_VIEW intent.
                            if (url.contains("apk") || url.contains("APK")) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                                return true;
                            } else {
                                return false;
                            }
                        }else if (url.startsWith("openapp.jdmobile") || url.startsWith("tmall://page.tm/appLink") || url.startsWith("tbopen")) {
                                return true;
                        } else if (url.startsWith("meishuqian.com://")) {
                            // Keeping isPagePause false here prevents onPause from unregistering,
                            // so the calendar result can still reach this page.
                            if(url.startsWith("meishuqian.com://app/openActivity/AddCalendarActivity")){
                                isPagePause = false;
                            }
                            DeepLinkUtil.openDeepLink(url, 3, PublicMarkOriginalContentActivity.class.getSimpleName(),pageParams);
                            return true;
                        } else if(url.startsWith("bilibili:")) {
                            return true;
                        }else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.e(description + "\n" + errorCode);
                }


                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling the handler stops loading any page whose certificate check fails.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // Network images are unblocked once the page has finished.
                        mark_content_detail_wv.getSettings().setBlockNetworkImage(false);
                        // isExternalLink becomes true when the current history item's original URL
                        // differs from originalurl. A missing history item or URL lands in the
                        // catch and counts as not external.
                        WebBackForwardList copyBackForwardList = view.copyBackForwardList();
                        WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();
                        String title = currentItem.getOriginalUrl();
                        isExternalLink = !title.equals(originalurl);
                    } catch (Exception e) {
                        isExternalLink = false;
                    }
                    // Message 5 is queued to the base class handler after showSourceTime.
                    handler.sendEmptyMessageDelayed(5, showSourceTime);
                    // Fragment transactions are skipped while the activity is finishing.
                    // Recommended marks appear only when comments are closed for the mark's
                    // source.
                    if (!isFinishing()) {

                        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_good_content_rl, RecommendGoodFragment.newInstance("", mark.getArticleId() != null ? mark.getArticleId() + "" : ""));
                        if (ZalteriaApplication.isCollectOpen(mark.getSourceId())) {
                            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.collect_same_mark_user_rl, CollectSameMarkUserListFragment.newInstance(mark.getMarkid(), mark.getArticleId() == null ? "0" : mark.getArticleId().toString(), CollectSameMarkUserListFragment.PERSIONAL_MARK_CONTENT));
                        }

                        if (!ZalteriaApplication.isCommentOpen(mark.getSourceId())) {
                            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_mark_content_rl, RecommendMarkFragment.newInstance(mark.getMarkid(), 1, mark.getArticleId() + ""));
                        }
                    }
                    // The ad fragment is placed on every finished page, even when the activity is
                    // finishing.
                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.mark_content_ad_rl, MarkContentAdFragment.newInstance(1));

                    // Every script whose sourceId matches the mark's source or parent source is
                    // run, in list order, so several matches all execute.
                    if (ZalteriaApplication.sourceScriptList != null && !ZalteriaApplication.sourceScriptList.isEmpty()) {
                        for (SourceDTO sourceDTO : ZalteriaApplication.sourceScriptList) {
                            if (TextUtils.equals(sourceDTO.sourceId, mark.getSourceId()) || TextUtils.equals(sourceDTO.sourceId, mark.getPSourceId()))
                                view.loadUrl("javascript:" + sourceDTO.js);
                        }
                    }
                    // A stored deletion-check script takes precedence over the built-in JsCode
                    // one. It is loaded as-is, so it must carry its own javascript: prefix.
                    String JS = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "judge_article_deleted_js");     //判断文章删除的js
                    if(TextUtils.isEmpty(JS))
                        JS = JsCode.articleDeleteJS;
                    mark_content_detail_wv.loadUrl(JS);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The bar countdown restarts on every page start, including redirects.
                    barTimeCount.start();
                }
            });
        }
    }

    /**
     * 初始化logo和来源名称
     */
    private void initTopView(){
        // When the source name is empty, a fixed default name is shown instead.
        mark_content_top_ll2.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mark.getSourceLogo())) {
            setImageURI(mark_content_top_sourceLogo_draweeView, mark.getSourceLogo());
        }
        if(TextUtils.isEmpty(mark.getSourceName())){
            setText(mark_content_top_sourceName_tv,"美物清单");
        }else{
            setText(mark_content_top_sourceName_tv, mark.getSourceName());
        }
    }

    @Override
    public void close(boolean isDel) {
        // A result code of 3 always carries the mark, and the isDeleted flag is added only on
        // deletion. Both timers are stopped before finishing so they cannot fire on a closed
        // screen.
        if (!isDel) {
            isPagePause = true;
        }
        Intent intent = new Intent();
        Bundle b = new Bundle();
        if (isDel) {
            b.putBoolean("isDeleted", true);
        }
        b.putSerializable("mark", mark);
        intent.putExtras(b);
        setResult(3, intent);
        cancelTimeCount();
        markContentPresenter.stopRewardTimer();
        finish();
    }


    /**
     * event bus
     * 隐藏广告分隔线
     * @param response
     */
    @Subscribe
    public void goneGoodDetailsBannerResponse(MarkViewResponse.GoneGoodDetailsBannerResponse response){
        // Both separator lines around the ad container are hidden together.
        setVisibility(mark_content_ad_rl_top_line,View.GONE);
        setVisibility(mark_content_ad_rl_bottom_line,View.GONE);
    }

    /**
     * event bus
     * 加入系统日历结果回调给网页
     * @param response
     */
    @Subscribe
    public void addCalendarSuccessResponse(MainViewResponse.AddCalendarSuccessResponse response){
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if(null != addCalendarDTO){
            // A permission denial (2) overrides the add result; otherwise success gives 1 and
            // failure gives 0. For example, callback "onCal" with a successful add runs
            // javascript:onCal('1').
            int result = response.permissionDenied ? 2 : (response.addResult ? 1 : 0);
            String callback = addCalendarDTO.callback;
            mark_content_detail_wv.loadUrl("javascript:"+callback+"('"+result+"')");
        }
    }

    /**
     * event bus
     * 系统日历权限用户主动关闭
     * @param response
     */
    @Subscribe
    public void calendarPermissionUserMainDeniedResponse(MainViewResponse.CalendarPermissionUserMainDeniedResponse response){
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if(null != addCalendarDTO){
            // Reports 1 to the page when the user turned the permission off, otherwise 0.
            int result = response.userMainDenied ? 1 : 0;
            String callback = addCalendarDTO.callback;
            mark_content_detail_wv.loadUrl("javascript:"+callback+"('"+result+"')");
        }
    }

    /**
     * event bus
     * 显示收藏提示
     * @param response
     */
    @Subscribe
    public void showMainCollectTipResponse(MainViewResponse.ShowMainCollectTipResponse response){
        final MoneyTipPopupWindow tipPopupWindow = new MoneyTipPopupWindow(activity, R.drawable.shopping_details_collect_tip);
        // The content view is measured first so its size is known before the offsets are computed.
        tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()), makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
        View anchorView = mark_content_nav_addmark_iv;
        // With a measured width of 200 and an anchor width of 60, x_offset is 70. Shifting the
        // popup left by 70 centres it over the anchor.
        int x_offset = Math.abs(tipPopupWindow.getContentView().getMeasuredWidth() - anchorView.getWidth()) / 2;
        // With a popup height of 80, an anchor height of 60 and 10dp equal to 30px, the offset is
        // -(80+60-30) = -110. This lifts the popup above the anchor so it overlaps the anchor by
        // 10dp.
        int y_offset = -(  tipPopupWindow.getContentView().getMeasuredHeight() + anchorView.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
        if(null != activity && !activity.isFinishing()) {
            tipPopupWindow.showAsDropDown(anchorView, -x_offset, y_offset, Gravity.START);
            // The tip is dismissed after 3000 ms if it is still showing.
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








}
