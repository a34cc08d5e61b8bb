/*
 * Shows a saved mark's original web page in a WebView, on top of a base activity that holds the
 * shared state: the mark, presenter, timers, handler and view fields. onCreate registers with the
 * UI event bus and calls initView. initView fills the header, requests the mark content, installs
 * the WebViewClient, loads the page, prepares screenshot sharing and may start the auto-read
 * timer. The WebViewClient sends custom URL schemes to activities or intents. After each page load
 * it attaches fragments and runs injected scripts. close() returns result code 3 carrying the
 * mark.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.fragments.CollectSameMarkUserListFragment;
import com.zalteria.mommypocket.views.fragments.MarkContentAdFragment;
import com.zalteria.mommypocket.views.fragments.RecommendGoodFragment;
import com.zalteria.mommypocket.views.fragments.RecommendMarkFragment;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

public class PersonalMarkOriginalContentActivity extends PersonalMarkContentBaseActivity {

    /**
     * URL actually handed to the WebView. It is the mark's URL unless a non-empty externalLink
     * overrides it.
     */
    private String loadUrl ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view work. onPause only unregisters when isPagePause is
        // true, so bus events can still arrive here while the page is paused.
        BusProvider.getUiBusInstance().register(this);
        setContentView(R.layout.activity_personal_mark_original_content);
        try {
            // Must be set before initView, which passes it to getMarkContent.
            original = true;
            initView();
        } catch (Exception ex) {
            // Any failure in initView is printed and swallowed, leaving the activity open with
            // whatever was set up.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // close(false) sets this to true, and the calendar deep link sets it to false, which
            // keeps the calendar subscribers below live.
            if (isPagePause) {
                BusProvider.getUiBusInstance().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Views are bound first so that initTopView and super.initView find their fields set.
        ButterKnife.bind(this);
        initTopView();
        super.initView();

        // Unlike loadUrl(), this line reads mark without a null check.
        markContentPresenter.getMarkContent(original, mark.getMarkid(), mark.getArticleId(), mark.getType());
        initWebViewClient();
        loadUrl();

        String url2 = "";
        // WebView.loadUrl is asynchronous, so this only reads the WebView's current URL when the
        // external-link flag is already true; otherwise an empty string is passed.
        if (isExternalLink) {
            url2 = mark_content_detail_wv.getUrl();
        }
        initScreenShotContent(ScreenShotShareActivity.MY_MARK_CONTENT,url2 ,mark, "来自："+ ZalteriaApplication.getUser_2().getNickname()+"的收藏夹");
        // Type 1 shows the recommendation container; a null type or any other value hides it.
        if (mark.getType() != null && mark.getType().shortValue() == 1) {
            recommend_mark_content_rl.setVisibility(View.VISIBLE);
        } else {
            recommend_mark_content_rl.setVisibility(View.GONE);
        }
        // 闲时赚收益5秒后自动标记为已读  走统一时间计时器
        if (autoSetReadedStatus == 1 && (null == mark.getStatus() || mark.getStatus().shortValue() != 1)) {
            time = new PersonalMarkContentBaseActivity.TimeCount(5000L, 1000L);
            time.start();
        }

    }

    /**
     * externalLink wins when non-empty, but originalurl still keeps the mark's URL. For example,
     * with mark URL A and externalLink B, B is loaded, and onPageFinished then sees B differ from
     * A and sets isExternalLink. If mark is null and externalLink is empty, an empty string is
     * loaded.
     */
    public void loadUrl() {
        if (mark != null) {
            originalurl = mark.getUrl();
            loadUrl = mark.getUrl();
        }
        if (externalLink != null&& !externalLink.equals("")) {
            loadUrl = externalLink;
        }
        mark_content_detail_wv.loadUrl(loadUrl);
    }

    /**
     * The logo is set only when present; an empty source name falls back to a fixed label.
     */
    private void initTopView() {
        mark_content_top_ll2.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mark.getSourceLogo())) {
            setImageURI(mark_content_top_sourceLogo_draweeView,mark.getSourceLogo());;
        }

        if (TextUtils.isEmpty(mark.getSourceName())) {
            setText(mark_content_top_sourceName_tv,  "美物清单");
        } else {
            setText(mark_content_top_sourceName_tv, mark.getSourceName());
        }

    }

    public void initWebViewClient() {
        //设置WebViewClient
        mark_content_detail_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Web URLs matching the fixed prefix list open in SimpleHtmlActivity. Any
                    // other web URL whose text contains "apk" in either case, even in a path, goes
                    // to the system VIEW intent. Everything else returns false, so the WebView
                    // loads it itself.
                    if (url.startsWith("http")) {
                        if (url.startsWith("http://free-test.easoukk.cn/books")
                                || url.startsWith("http://free.easoukk.cn")
                                || url.startsWith("http://activity.tuiafuwu.com/activity/index")
                                || url.startsWith("http://c2.gdt.qq.com/gdt_mclick.fcg")
                                ) {
                            Intent intent = new Intent(PersonalMarkOriginalContentActivity.this, SimpleHtmlActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            return true;
                        } else if (url.contains("apk") || url.contains("APK")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                            return true;
                        }
                        return false;
                    } else if (url.startsWith("openapp.jdmobile")
                            || url.startsWith("tmall://page.tm/appLink")
                            || url.startsWith("tbopen")
                            ) {

                    } else if(url.startsWith("taobao://")){
                        url = url.replace("taobao://","https://");

                        view.loadUrl(url);
                    }else if (url.equals("sq://help?action=load_copylink")) {  //打开应用权限设置
                        PackageInfoUtil.getAppDetailSettingIntent(PersonalMarkOriginalContentActivity.this);
                    } else if (url.equals("sq://help?action=howToGetQuDou")) {  //如何获得趣豆
                        Intent intent = new Intent(PersonalMarkOriginalContentActivity.this, IntegralListActivity.class);
                        intent.putExtra("user", ZalteriaApplication.getUser_2());
                        startActivity(intent);
                    } else if (url.startsWith("sq://help?action=getUserInfo")) {
                        // The callback name is the text after the first "callback=". If that is
                        // absent, index 1 throws, the catch logs it, and true is returned.
                        User user = ZalteriaApplication.getUser_2();
                        String callback = url.split("callback=")[1];
                        String pageHost = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                        // User data is sent only when the current page's host equals the help
                        // server's host and the callback is a dotted identifier. For example
                        // "app.onUser" passes, while "f();x" or "1cb" is dropped with true.
                        if (pageHost == null || !pageHost.equals(Uri.parse(Constants.HELP_SERVER_DOMAIN).getHost()) || !callback.matches("[A-Za-z_$][\\w$.]*")) {
                            return true;
                        }
                        // Gson turns the raw map into a JSON object with keys userId, userName and
                        // avatar, which becomes the callback's argument.
                        HashMap map = new HashMap();
                        map.put("userId", user.getUserid());
                        map.put("userName", user.getNickname());
                        map.put("avatar", user.getHeadPic());
                        view.loadUrl("javascript:" + callback + "(" + JsonUtil.getGSON().toJson(map) + ");");
                    } else if (url.startsWith("meishuqian.com://")) {
                        if (url.startsWith("meishuqian.com://app/openActivity/AddCalendarActivity")) {
                            // Keeps the bus registration through onPause while the calendar screen
                            // is open, so addCalendarSuccessResponse can reply to the page.
                            isPagePause = false;
                        }
                        DeepLinkUtil.openDeepLink(url, 3, PersonalMarkOriginalContentActivity.class.getSimpleName(), pageParams);
                    } else if (url.startsWith("bilibili:")) {

                    } else {
                        // Any other scheme goes to the system. If no app handles it, startActivity
                        // throws ActivityNotFoundException, which the catch logs.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.e(description + "\n" + errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so pages with certificate problems do not
                // display.
                handler.cancel();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    mark_content_detail_wv.getSettings().setBlockNetworkImage(false);
                    // Only for a null type or type 1: e.g. originalurl A and current entry
                    // originally B gives isExternalLink true; equal URLs give false.
                    if (mark.getType() == null || mark.getType().shortValue() == 1) {
                        WebBackForwardList webBackForwardList = view.copyBackForwardList();
                        // 判断是否跳转到了外部链接
                        isExternalLink = !webBackForwardList.getCurrentItem().getOriginalUrl().equals(originalurl);
                    }
                    // Posts message 5 to the base class's handler after 400 ms.
                    handler.sendEmptyMessageDelayed(5, 400);


                    // Runs on every page finish, so navigation inside the WebView replaces these
                    // fragments again. The isFinishing check skips fragment transactions on a
                    // closing activity.
                    if (mark.getType() != null && mark.getType().shortValue() == 1 && !isFinishing()) {
                        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_good_content_rl, RecommendGoodFragment.newInstance("", mark.getArticleId() != null ? "" + mark.getArticleId() : ""));
                        if (ZalteriaApplication.isCollectOpen(mark.getSourceId())) {
                            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.collect_same_mark_user_rl, CollectSameMarkUserListFragment.newInstance(mark.getMarkid(), mark.getArticleId() == null ? "0" : mark.getArticleId().toString(), CollectSameMarkUserListFragment.PERSIONAL_MARK_CONTENT));
                        }
                        // The recommended-marks fragment is attached only when comments are not
                        // open for this source.
                        if (!ZalteriaApplication.isCommentOpen(mark.getSourceId())) {
                            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_mark_content_rl, RecommendMarkFragment.newInstance(mark.getMarkid(), 1, "" + mark.getArticleId()));
                        }
                    }
                    // The ad fragment is attached for every mark type.
                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.mark_content_ad_rl, MarkContentAdFragment.newInstance(1));

                    sendScrollMessage();
                    // The height is taken after the page has finished, for use by the base class.
                    measuredHeight = mark_content_detail_wv.getMeasuredHeight();
                    if (ZalteriaApplication.sourceScriptList != null && !ZalteriaApplication.sourceScriptList.isEmpty()) {
                        List<SourceDTO> sourceDTOList = ZalteriaApplication.sourceScriptList;
                        // Every entry whose sourceId matches the mark's source or parent source
                        // runs, in list order, so two matches inject two scripts.
                        for (SourceDTO dto : sourceDTOList) {
                            if (TextUtils.equals(dto.sourceId, mark.getSourceId()) || TextUtils.equals(dto.sourceId, mark.getPSourceId())) {
                                view.loadUrl("javascript:" + dto.js);
                            }
                        }
                    }
                    // 检查文章是否已被删除的通用js
                    String judgeJs  =SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(),"judge_article_deleted_js");
                    // A missing or empty stored script falls back to the built-in one.
                    judgeJs = TextUtils.isEmpty(judgeJs)?JsCode.articleDeleteJS:judgeJs;
                    mark_content_detail_wv.loadUrl(judgeJs);

                } catch (Exception e) {
                    // Any failure above resets the flag and skips the remaining steps, including
                    // fragment and script injection.
                    isExternalLink = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar timer restarts on every page start, including in-page navigations.
                barTimeCount.start();
            }
        });
    }

    @Override
    public void close(boolean isDeletedMark) {
        if (!isDeletedMark) {
            isPagePause = true;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (isDeletedMark) {
            bundle.putBoolean("isDeleted", true);
        }
        bundle.putSerializable("mark", mark);
        intent.putExtras(bundle);
        // The extras always carry the mark, plus isDeleted=true when the mark was deleted. Both
        // timers stop before finish().
        setResult(3, intent); //结果码使用3 区分
        cancelTimeCount();
        markContentPresenter.stopRewardTimer();
        finish();
    }

    /**
     * 闲时赚内容页推广广告位关闭事件
     */
    @Subscribe
    public void goneGoodDetailsBannerResponse(MarkViewResponse.GoneGoodDetailsBannerResponse response) {
        setVisibility(mark_content_ad_rl_top_line,View.GONE);
        setVisibility(mark_content_ad_rl_bottom_line,View.GONE);
    }

    /**
     * 加日历事件结果通知
     */
    @Subscribe
    public void addCalendarSuccessResponse(MainViewResponse.AddCalendarSuccessResponse response) {
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if (addCalendarDTO != null) {
            // Denial takes priority: 2 means permission denied, 1 means added and 0 means failed.
            // The value is passed as a quoted string, e.g. callback cb becomes javascript:cb('1').
            int result = response.permissionDenied ? 2 : (response.addResult ? 1 : 0);
            String callback = addCalendarDTO.callback;
            mark_content_detail_wv.loadUrl("javascript:" + callback + "('" + result + "')");
        }
    }

    /**
     * 日历权限被拒绝通知
     */
    @Subscribe
    public void calendarPermissionUserMainDeniedResponse(MainViewResponse.CalendarPermissionUserMainDeniedResponse response) {
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if (addCalendarDTO != null) {
            // Sends '1' when the user denied the calendar permission, otherwise '0', to the page's
            // callback.
            int userMainDenied = response.userMainDenied ? 1 : 0;
            String callback = addCalendarDTO.callback;
            mark_content_detail_wv.loadUrl("javascript:" + callback + "('" + userMainDenied + "')");
        }
    }

}
