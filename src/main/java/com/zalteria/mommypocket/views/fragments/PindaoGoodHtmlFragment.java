/*
 * Shows a channel page in a Tencent X5 WebView with a Lottie loading animation until the page
 * reports full progress. Arguments read in onCreate pick the layout, the URL and the per-type
 * behavior. lazyLoad sets up the web view once and loads the URL, and defers through doLazyLoad
 * while the views are unbound. For pindaoType 2 the page is swapped for a blank asset page when
 * hidden and reloaded when shown, tracked by pageUpdateEmpty and videoPlay, with
 * ReadStoryMovieUtil driven alongside. Otto events, registered in onCreate and unregistered in
 * onDestroy, drive page-view statistics, video pause and resume, and back navigation.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.ReadStoryMovieUtil;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.BaseX5JavaScriptInterface;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PindaoGoodHtmlFragment extends BaseFragment {

    /**
     * pindaoType is compared elsewhere with the literals 1 and 2, which equal the first two of
     * these values.
     */
    public static final int PIN_DAO_ID_TYPE_XIAO_SHUO = 1;
    public static final int PIN_DAO_ID_TYPE_VIDEO = 2;
    public static final int PIN_DAO_ID_TYPE_CARTOON = 3;
    public static final int PIN_DAO_ID_TYPE_GAME = 4;

    private View mView = null;
    private boolean doLazyLoad = false;
    private boolean hasLoadInitData;

    private int topId;
    private int pindaoType;
    private String pindaoPageUrl;
    public boolean isMarginTop;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything, including super.onCreate and bus registration, is in one try; an exception
        // from missing arguments is printed, and registration is skipped.
        try {
            activity = getActivity();
            topId = getArguments().getInt("topId");
            pindaoType = getArguments().getInt("pindaoType");
            pindaoPageUrl = getArguments().getString("pindaoPageUrl");
            // Rewrites either scheme of the sample help host to Constants.HELP_SERVER_DOMAIN. The
            // path after the host is kept, so a URL ending in that host plus a/b becomes the
            // domain constant plus a/b. Both checks run, so either scheme is handled.
            if (pindaoPageUrl != null) {
                if (pindaoPageUrl.contains("https://help.sample-site.example/")) {
                    pindaoPageUrl = pindaoPageUrl.replace("https://help.sample-site.example/", Constants.HELP_SERVER_DOMAIN);
                }
                if (pindaoPageUrl.contains("http://help.sample-site.example/")) {
                    pindaoPageUrl = pindaoPageUrl.replace("http://help.sample-site.example/", Constants.HELP_SERVER_DOMAIN);
                }
            }
            isMarginTop = getArguments().getBoolean("isMarginTop");
            super.onCreate(savedInstanceState);
            BusProvider.getUiBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The web view is destroyed only if it was bound, since onCreateView may never have
            // run.
            if (pindao_good_html_wv != null) pindao_good_html_wv.destroy();
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("topId", topId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Video channels use a separate layout; both layouts must contain the four views the
        // ViewBinder requires.
        if (pindaoType == PIN_DAO_ID_TYPE_VIDEO) {
            mView = inflater.inflate(R.layout.fragment_pingdao_good_html_video, container, false);
        } else {
            mView = inflater.inflate(R.layout.fragment_pingdao_good_html, container, false);
        }

        ButterKnife.bind(this, mView);
        // isMarginTop can only show the spacer; otherwise its visibility is whatever the layout
        // sets.
        if (isMarginTop) {
            pindao_good_html_wv_top_view.setVisibility(View.VISIBLE);
        }
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }

        return mView;
    }

    LottieAnimationView animation_view;
    WebView pindao_good_html_wv;
    FrameLayout net_error_fl;
    View pindao_good_html_wv_top_view;


    WebSettings webSettings;

    private void initView() {
        // Loads the animation synchronously from assets on the calling thread, before the web view
        // is configured.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
        animation_view.setComposition(composition);
        animation_view.useHardwareAcceleration(true);
        // Type 1 hides the loader at once; other types play it until onProgressChanged reaches
        // 100.
        if (pindaoType == 1) {
            animation_view.setVisibility(View.GONE);
            animation_view.pauseAnimation();
        } else {
            animation_view.playAnimation();
        }

        webSettings = pindao_good_html_wv.getSettings();
        // Enable Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        // Images are blocked while loading and unblocked in onPageFinished, so text renders first.
        webSettings.setBlockNetworkImage(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Remote WebView debugging follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((ZalteriaApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // 0 is the always-allow mixed content mode.
        pindao_good_html_wv.getSettings().setMixedContentMode(0);
        pindao_good_html_wv.setInitialScale(39);
        pindao_good_html_wv.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Keep links to the page's own site in the WebView; other links open in a browser
        pindao_good_html_wv.setWebViewClient(new MyWebViewClient());
        pindao_good_html_wv.setWebChromeClient(new MyWebChromeClient());
        // The same bridge class is exposed under three JavaScript names, each a separate instance
        // tied to this activity and web view.
        pindao_good_html_wv.addJavascriptInterface(new BaseX5JavaScriptInterface(activity, pindao_good_html_wv), "help");
        pindao_good_html_wv.addJavascriptInterface(new BaseX5JavaScriptInterface(activity, pindao_good_html_wv), "base");
        pindao_good_html_wv.addJavascriptInterface(new BaseX5JavaScriptInterface(activity, pindao_good_html_wv), "open_wx");

        // Only video channels get readStoryMovieUtil; its other uses check pindaoType == 2 or null
        // first.
        if (pindaoType == 2) {
            readStoryMovieUtil = new ReadStoryMovieUtil(getActivity(), pindaoType);
        }

    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Custom-scheme links go to the system as a view intent; if no activity handles
                // one, the exception lands in the catch, which still reports the URL as handled.
                if (url.startsWith("sample-app.example:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri = Uri.parse(url);//这是打开其他页面
                    intent.setData(uri);
                    startActivity(intent);
                    return true;//表示已处理
                }
                // Only http(s) URLs that UrlUtil accepts against the channel URL stay in the
                // WebView; all other schemes go to an external activity.
                if (url.startsWith("http") && UrlUtil.isTrustedUrl(url, pindaoPageUrl)) {
                    return false;//表示没有处理
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // Returning true here means the WebView does not navigate when the hand-off fails.
                e.printStackTrace();
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Injects window.appVersion as each page starts; for non-video types onProgressChanged
            // injects it again at 100.
            setAppVersion();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Undoes the image block set in initView once the page has finished.
            webSettings.setBlockNetworkImage(false);
        }
    }

    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At full progress a video page fades in after 500 ms, unless it is the blank
            // placeholder (pageUpdateEmpty); other types just hide the loader and inject the
            // version again.
            if (newProgress == 100) {
                if (pindaoType == 2) {
                    if (!pageUpdateEmpty) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pindao_good_html_wv.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pindao_good_html_video_alpha));
                                pindao_good_html_wv.setVisibility(View.VISIBLE);
                                animation_view.setVisibility(View.GONE);
                                animation_view.pauseAnimation();
                            }
                        }, 500);
                    }
                } else {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    setAppVersion();
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment; used to delay the video reveal.
     */
    private Handler handler = new Handler();

    @Override
    public void lazyLoad() {
        // A null web view means onCreateView has not bound the views yet; doLazyLoad replays this
        // call from there.
        if (pindao_good_html_wv != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
                // videoPlay is static, so every instance shares it; it is set here when a URL is
                // about to load and cleared by videoViewSetEmpty.
                if (pindaoPageUrl != null && pindao_good_html_wv != null) {
                    videoPlay = true;
                }
                pindao_good_html_wv.loadUrl(pindaoPageUrl);
            }
            // Runs on every show: the statistics timer, a reload of a blanked video page, and the
            // movie helper's lazyLoad.
            sendPageViewStatDelay();
            videoViewSetData();
            if (pindaoType == 2) {
                readStoryMovieUtil.lazyLoad();
            }
        } else {
            doLazyLoad = true;
        }
        // isVisible is static, so it reflects whichever instance was most recently shown or
        // hidden.
        isVisible = true;
    }

    public static boolean isVisible;

    @Override
    public void onResume() {
        super.onResume();
        // When embedded in ShengQianFragment, resume only restarts timing if isOnShowing confirms
        // this tab is the one on screen.
        if ("ShengQianFragment".equals(fromPage)) {
            if (isOnShowing()) {
                resetStartTime();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if ("ShengQianFragment".equals(fromPage)) {
            if (isOnShowing()) {
                removePageViewStatDelay();
            }
        }
    }

    @Override
    public boolean isOnShowing() {
        // True only when the main pager is on the good page and this fragment's topId is the last
        // selected tag.
        return (MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.GOOD_PAGE) && (ShengQianFragment.lastCurrentTagId == topId);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Embedded instances stop their statistic through onPause and the bus events instead;
        // hiding always blanks a video page.
        if (!"ShengQianFragment".equals(fromPage)) {
            removePageViewStatDelay();
        }
        videoViewSetEmpty();
    }

    @Subscribe
    public void sendShengQianTimeResponse(MainViewResponse.SendShengQianTimeResponse respnse) {
        if ("ShengQianFragment".equals(fromPage)) {
            if (respnse.tagId == topId) {
                removePageViewStatDelay();
            }
        }
    }

    @Subscribe
    public void mainTabChangeResponse(MainViewResponse.MainTabChangeResponse mainTabChangeResponse) {
        // Compares main page index 1 with both the last and the current tab: leaving that page
        // stops the timer, and entering it restarts timing.
        if (ShengQianFragment.lastCurrentTagId == topId) {
            if (mainTabChangeResponse.mainLastCurrentPage == 1) {
                removePageViewStatDelay();
            }
            if (mainTabChangeResponse.mainCurrentPage == 1) {

                resetStartTime();
            }
        }
    }

    private void videoViewSetData() {
        // Reloads only a video page that was blanked after its first load; before the first load
        // hasLoadInitData is false and lazyLoad loads the URL itself.
        if (pindaoType == 2 && pageUpdateEmpty && hasLoadInitData) {
            if (pindaoPageUrl != null && pindao_good_html_wv != null) {
                pageUpdateEmpty = false;
                videoPlay = true;
                pindao_good_html_wv.loadUrl(pindaoPageUrl);
            }
        }
    }

    private void videoViewSetEmpty() {
        if (pindao_good_html_wv != null && pindaoType == 2) {
            pageUpdateEmpty = true;
            videoPlay = false;
            // Loading the local placeholder replaces the video page. The web view stays hidden and
            // the loader shows until videoViewSetData reloads and onProgressChanged reveals it.
            pindao_good_html_wv.loadUrl("file:///android_asset/web/nodata.html");
            pindao_good_html_wv.setVisibility(View.INVISIBLE);
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
        }
        if (pindaoType == 2 && readStoryMovieUtil != null) {
            readStoryMovieUtil.onInvisible();
        }
        isVisible = false;
    }

    /**
     * Retry hides the error frame, shows the loader and reloads the current page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                net_error_fl.setVisibility(View.INVISIBLE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                pindao_good_html_wv.reload();
                break;
        }
    }

    public void setAppVersion() {
        // The version is sent as versionCode/versionName through a javascript: URL; with no
        // activity nothing is injected.
        if (activity != null) {
            pindao_good_html_wv.loadUrl("javascript:(function(){window.appVersion = '" + DeviceInfoUtil.getVersionCode(activity) + "/" + DeviceInfoUtil.getVersionName(activity) + "';})()");
        }
    }


    /**
     * True while a video page shows the blank placeholder instead of pindaoPageUrl.
     */
    private boolean pageUpdateEmpty;

    //更新后为空
    @Subscribe
    public void pinDaoArticleUpdateEmptyResponse(MainViewResponse.PinDaoArticleUpdateEmptyResponse pinDaoArticleUpdateEmptyResponse) {
        videoViewSetEmpty();
    }

    //更新后为视频
    @Subscribe
    public void pinDaoArticleUpdateEmptyResponse(MainViewResponse.PinDaoArticleUpdateVideoResponse pinDaoArticleUpdateVideoResponse) {
        videoViewSetData();
    }

    public static boolean videoPlay;

    //视频回复播放
    @Subscribe
    public void readStoryMovieResumeResponse(MainViewResponse.ReadStoryMovieResumeResponse readStoryMovieResumeResponse) {
        if (readStoryMovieUtil != null) {
            readStoryMovieUtil.resume();
        }
    }

    //视频停止播放
    @Subscribe
    public void readStoryMoviePauseResponse(MainViewResponse.ReadStoryMoviePauseResponse readStoryMoviePauseResponse) {
        if (readStoryMovieUtil != null) {
            readStoryMovieUtil.pause();
        }
    }

    @Subscribe
    public void mainBackPressResponse(MainViewResponse.MainBackPressResponse mainBackPressResponse) {
        // Only the instance with topId 5 handles back: it steps back in the web history, or posts
        // FragmentHtmlBackResponse when there is nothing to go back to.
        if (topId == 5) {
            if (pindao_good_html_wv.canGoBack()) {
                pindao_good_html_wv.goBack();
            } else {
                BusProvider.getUiBusInstance().post(new MainViewResponse.FragmentHtmlBackResponse());
            }
        }
    }

    /**
     * Created in initView for type 2 only, and null for every other type.
     */
    private ReadStoryMovieUtil readStoryMovieUtil;
}
