/*
 * Shows a web page in a MediaWebView and ties the time spent on it to rewards from
 * pocketRestSource. onCreate reads url, contentType, pageType and resumeRefresh from the intent
 * and binds the views. initView then loads the url and plays a Lottie loading animation until the
 * page-finished callback reveals the web view. While logged in, each resume fetches the reward
 * time and next bean count on a worker thread and restarts the web view's progress bar, and each
 * pause saves that progress. Progress is kept per contentType in a shared-preferences JSON list of
 * MediaAlreadyDTO. The web view's callbacks advance that list, call readStoryChouJiang when a
 * per-day threshold is reached, and report finished time through uploadReadTime.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.PopupRestSource;
import com.zalteria.model.rest.bean.MediaAlreadyDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.StoryGameAdKeyDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.MediaWebView;
import com.zalteria.mommypocket.views.dialog.PopMeidouDialog;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Implements MediaWebView.WebViewLoadListener; initView registers the activity as the listener, so
 * the web view's callbacks below are called on this instance.
 */
public class PindaoHtmlContentActivity extends BaseActivity implements MediaWebView.WebViewLoadListener {

    /**
     * The same numbers are compared with both contentType and pageType. contentType is tested
     * against CHU_BAN_WU and XIAO_SHUO_1, and also against the literal 2, which selects the
     * full-screen video layout. pageType is tested against 1 and YOU_XI_ZHONG_JIAN_YE.
     */
    public static final int XIAO_SHUO_1 = 1;
    public static final int XIAO_SHUO_2 = 2;
    public static final int MAN_HUA = 3;
    public static final int CHU_BAN_WU = 4;
    public static final int YOU_XI = 5;
    public static final int XIAO_SHUO_ZHONG_JIAN_YE = 6; //精华配置的小说中间页
    public static final int YOU_XI_ZHONG_JIAN_YE = 7; //精华配置的游戏中间页

    /**
     * These view fields are filled by the generated ViewBinder during ButterKnife.bind and set to
     * null by its unbind.
     */
    TextView title_tv;
    RelativeLayout title_rl;
    FrameLayout simple_html_fl;
    View common_title_line;
    ImageView return_imgBtn_video;//视频页面的返回按钮
    MediaWebView media_webview;
    LottieAnimationView animation_view;

    FrameLayout mExpressContainer;  //视频页面广告位


    private Context context;

    private String title;
    private String webUrl;

    /**
     * 用户查看的页面类型，1：小说，2：视频，3：漫画，4：出版物
     */
    private int contentType;
    /**
     * 页面显示状态
     */
    private int pageType;
    private User user;
    private UserDbSource userDbSource;
    private PopupRestSource popupRestSource;
    private PocketRestSource pocketRestSource;
    /**
     * totalTime and nextBeanCount are the last values returned by
     * getStoryMovieCartoonRewardAndTime. uploadReadTime sends totalTime back as the time argument.
     */
    private int totalTime;
    private int nextBeanCount;
    /**
     * The activity is constructed on the main thread, so this Handler posts to the UI thread;
     * uploadReadTime relies on that to touch views.
     */
    private Handler handler = new Handler();
    /**
     * isResume allows one resume request per visible period. isFirstResume becomes true 300 ms
     * after the first resume result has been applied, and until then mediaWebViewPause saves
     * nothing.
     */
    private boolean isResume, isFirstResume;
    private boolean fullScreenAdBack;
    /**
     * When the intent sets resumeRefresh, every resume except the first reloads the page.
     */
    private boolean resumeRefresh = false;
    /**
     * Counts onResume calls; the first call comes straight after onCreate, so only later ones are
     * returns to the page.
     */
    private int resumeCount = 0;

    /**
     * Puts contentType into BaseActivity's pageParams under "showPage", so it needs contentType to
     * be set already.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("showPage", contentType);
    }

    /**
     * The extras are read before super.onCreate, so contentType (default 2), pageType (default 1)
     * and resumeRefresh (default false) are already set when BaseActivity's onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        webUrl = getIntent().getStringExtra("url");
        contentType = getIntent().getIntExtra("contentType", 2);

        pageType = getIntent().getIntExtra("pageType", 1);
        resumeRefresh = getIntent().getBooleanExtra("resumeRefresh", false);

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because window features
        // cannot be changed once content is set.
        if (contentType == 2) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_pindao_html_content);
        // Binding has to come before initView, which uses every bound view field.
        ButterKnife.bind(this);

        popupRestSource = DataCenter.getPopupRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());

        initView();
        // Registers on both buses; onDestroy unregisters from both.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed after super.onDestroy; the view fields keep their references
        // because no unbind runs here.
        super.onDestroy();
        if (media_webview != null) {
            media_webview.destroy();
        }
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
        // clipboardManager comes from BaseActivity; leaving the page sets its text to an empty
        // string.
        clipboardManager.setText("");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the web view's progress and clears isResume, so the next onResume sends a new
        // request.
        mediaWebViewPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResume lets only one reward/time request run per visible period. mediaWebViewPause
        // clears it on every pause, so the next resume sends a new request.
        if (ZalteriaApplication.checkLogin() && !isResume) {
            isResume = true;
            // This branch runs when a details page was opened from a CHU_BAN_WU page whose
            // pageType is YOU_XI_ZHONG_JIAN_YE. If the stored bean count is positive, it is reset
            // to 0 and the time is claimed with receive 1. Otherwise the normal resume request
            // runs. Example: with a stored count of 3, the count becomes 0, progress pauses, and
            // uploadReadTime(totalTime, 1) is sent.
            if (isIntoGameDetails && contentType == CHU_BAN_WU && pageType == YOU_XI_ZHONG_JIAN_YE) {
                isIntoGameDetails = false;
                int youXiHavePlus = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou");
                if (youXiHavePlus > 0) {
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou", 0);
                    media_webview.pauseProgress();
                    if (pageType != 1)
                        uploadReadTime(totalTime, 1);
                } else {
                    mediaWebViewResume(contentType, 0, 0);
                }
            } else {
                // pageType 1 always fetches again. Other page types skip the fetch when
                // fullScreenAdBack is set, and the flag is cleared after each check.
                if (pageType == 1) {
                    mediaWebViewResume(contentType, 0, 0);
                } else {
                    if (!fullScreenAdBack) {
                        mediaWebViewResume(contentType, 0, 0);
                    }
                }
                fullScreenAdBack = false;
            }
        }
        // resumeCount grows even when not logged in, so the reload below does not depend on login.
        resumeCount++;
        if (resumeCount > 1) {
            if (resumeRefresh) {
                media_webview.reloadUrl();
            }
        }
    }


    /**
     * initView replaces the http and https help-host prefix with Constants.HELP_SERVER_DOMAIN
     * before loading. A null url loads nothing. The loading animation then plays until
     * meidaWebViewPageFinished hides it.
     */
    private void initView() {
        context = this;
        title = getIntent().getStringExtra("title");
        media_webview.setLoadListener(this);
        if (webUrl != null) {
            if (webUrl.contains("https://help.sample-host.example/")) {
                webUrl = webUrl.replace("https://help.sample-host.example/", Constants.HELP_SERVER_DOMAIN);
            }
            if (webUrl.contains("http://help.sample-host.example/")) {
                webUrl = webUrl.replace("http://help.sample-host.example/", Constants.HELP_SERVER_DOMAIN);
            }
            media_webview.loadUrl(webUrl);
        }

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }

        // contentType 2 hides the title bar and its line, and loads a video-specific animation
        // from assets synchronously. Other types use a white background, hide the video return
        // button, and reuse the app-wide ZalteriaApplication.composition.
        if (contentType == 2) {
            title_rl.setVisibility(View.GONE);
            common_title_line.setVisibility(View.GONE);
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(composition);
        } else {
            simple_html_fl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            return_imgBtn_video.setVisibility(View.GONE);
            animation_view.setComposition(ZalteriaApplication.composition);
        }

        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        user = ZalteriaApplication.getUser_2();

        // This local shadows the field but comes from the same DataCenter call;
        // openStoryMovieCartoon is called once per page creation.
        PocketRestSource pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        pocketRestSource.openStoryMovieCartoon(contentType); //用户点击观看次数
    }


    /**
     * 显示小说视频
     *
     * @param url
     */
    @Override
    public void meidaWebViewShowXiaoshuo1AdVideo(String url) {
        // Keeps one "bookId_pageNum" string in preferences. An empty value or a different bookId
        // starts over at "bookId_1"; the same bookId moves to the next number. Example: stored
        // "42_3" and a url with bookId 42 gives 4, which is more than 3, so the value resets to
        // "42_1" and, unless pageType is 1, time is uploaded with receive 1. Stored "42_1" becomes
        // "42_2".
        String bookIdAndPageNum = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num");
        String bookId = UrlUtil.getValueByName(url, "bookId");
        if (TextUtils.isEmpty(bookIdAndPageNum)) {
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_1");
        } else {
            // split[1] is parsed as an int, so the stored value must keep the "id_number" form
            // written above.
            String[] split = bookIdAndPageNum.split("_");
            String localBookId = split[0];
            if (bookId.equals(localBookId)) {
                int localPageNum = Integer.parseInt(split[1]);
                int pageNum = localPageNum + 1;
                if (pageNum > 3) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_1");
                    if (pageType != 1)
                        uploadReadTime(totalTime, 1);
                } else {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_" + pageNum);
                }
            } else {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_1");
            }
        }
    }

    /**
     * meidaWebViewIntoDetails sets these flags. isIntoXiaoShuoDetails decides whether the exit
     * popup is shown. isIntoGameDetails is read and cleared in onResume.
     */
    private boolean isIntoXiaoShuoDetails;
    private boolean isIntoGameDetails;

    @Override
    public void meidaWebViewIntoDetails() {
        if (contentType == XIAO_SHUO_1) {//小说
            isIntoXiaoShuoDetails = true;
        } else if (contentType == CHU_BAN_WU) {//游戏
            isIntoGameDetails = true;
        }
    }

    @Override
    public void meidaWebViewPageStarted(WebView webView) { //加载网页之前调用的网页
    }


    /**
     * Every exception here is printed and swallowed, so a failed reveal leaves the page as it was.
     */
    @Override
    public void meidaWebViewPageFinished(WebView webView) {
        try {
            // For contentType 2 the page is revealed with a fade after 1000 ms. Other types are
            // revealed at once. A worker thread then fetches a script string for pageType, and a
            // non-empty string is passed to loadUrl back on the UI thread.
            if (contentType == 2) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animation_view.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                        Animation animation = AnimationUtils.loadAnimation(PindaoHtmlContentActivity.this, R.anim.pindao_good_html_video_alpha);
                        media_webview.setAnimation(animation);
                        media_webview.setWebVisibility(View.VISIBLE);
                    }
                }, 1000);
            } else {
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                media_webview.setWebVisibility(View.VISIBLE);

                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PocketRestResponse.StoryGameAdKeyResponse adJS = pocketRestSource.storyGameRemoveAdJs(pageType);
                        if (adJS.code == 200) {
                            StoryGameAdKeyDTO data = adJS.data;
                            if (data != null) {
                                String jsStr = data.jsStr;
                                if (!TextUtils.isEmpty(jsStr)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            media_webview.loadUrl(jsStr);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }

            // An explicit title from the intent takes priority; otherwise the title bar shows the
            // document title of the loaded page.
            if (TextUtils.isEmpty(title) && webView != null) {
                title_tv.setText(webView.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void meidaWebViewProgressing(int alreadyProgress) { //进度条刷新
        // Runs on each progress tick. It finds the stored entry for contentType, records the
        // current progress, and adds 1 to alreadyTotalProgress. mTime is the threshold saved under
        // today's date key. Example: mTime 5 with a total of 4 gives 5, so readStoryChouJiang is
        // called, the total returns to 0, and today's key is set to 0. Later ticks then do nothing
        // until mediaWebViewResume stores a new non-zero choujiangTime. If nothing is stored,
        // nothing happens.
        String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
        int mTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_media_chou_jiang_time");
        if (!TextUtils.isEmpty(mediaAlreadyProgress)) {
            Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
            }.getType();
            List<MediaAlreadyDTO> mediaAlreadyList = JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
            for (int i = 0; i < mediaAlreadyList.size(); i++) {
                MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyList.get(i);
                if (mediaAlreadyDTO.contentType == contentType) {
                    mediaAlreadyDTO.alreadyProgress = alreadyProgress;
                    mediaAlreadyDTO.alreadyTotalProgress = mediaAlreadyDTO.alreadyTotalProgress + 1;
                    if (mTime > 0 && mediaAlreadyDTO.alreadyTotalProgress >= mTime) {
                        pocketRestSource.readStoryChouJiang(contentType);
                        mediaAlreadyDTO.alreadyTotalProgress = 0;
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_media_chou_jiang_time", 0);
                    }
                    break;
                }
            }
            // The list is written back even when no entry matched contentType, in which case it is
            // unchanged.
            SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyList));
        }
    }

    /**
     * Uses the same threshold counting as meidaWebViewProgressing, but also sets the stored
     * progress and the web view's progress back to 0. It then reports the finished time in one of
     * the ways below.
     */
    @Override
    public void meidaWebViewUploadRewardTime() {
        int mTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_media_chou_jiang_time");
        String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
        if (!TextUtils.isEmpty(mediaAlreadyProgress)) {
            Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
            }.getType();
            List<MediaAlreadyDTO> mediaAlreadyList = JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
            for (int i = 0; i < mediaAlreadyList.size(); i++) {
                MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyList.get(i);
                if (mediaAlreadyDTO.contentType == contentType) {
                    mediaAlreadyDTO.alreadyTotalProgress = mediaAlreadyDTO.alreadyTotalProgress + 1;
                    if (mTime > 0 && mediaAlreadyDTO.alreadyTotalProgress >= mTime) {
                        pocketRestSource.readStoryChouJiang(contentType);
                        mediaAlreadyDTO.alreadyTotalProgress = 0;
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_media_chou_jiang_time", 0);
                    }
                    mediaAlreadyDTO.alreadyProgress = 0;
                    media_webview.setProgress(0);
                    break;
                }
            }
            SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyList));
        }

        // pageType 1 always claims with receive 1. Other page types report only while
        // nextBeanCount is positive. A CHU_BAN_WU page other than YOU_XI_ZHONG_JIAN_YE sends
        // receive 0, and uploadReadTime then adds its bean count to the stored game count.
        if (pageType == 1) {
            uploadReadTime(totalTime, 1);
        } else {
            if (nextBeanCount > 0) {
                if (contentType == CHU_BAN_WU && pageType != YOU_XI_ZHONG_JIAN_YE) {
                    uploadReadTime(totalTime, 0);
                } else {
                    // On this path pageType is never 1, so the upload inside always runs. For
                    // CHU_BAN_WU (pageType YOU_XI_ZHONG_JIAN_YE here), a receive-0 request is sent
                    // first on the worker thread, and only then are progress paused and receive 1
                    // sent.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (contentType == CHU_BAN_WU) {
                                pocketRestSource.getStoryMovieCartoonRewardAndTime(contentType, totalTime, 0);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    media_webview.pauseProgress();
                                    if (pageType != 1)
                                        uploadReadTime(totalTime, 1);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends the time on a worker thread and ignores any response whose code is not 200. On success
     * it posts the rest to the UI-thread handler, which updates totalTime and nextBeanCount from
     * the result.
     */
    private void uploadReadTime(int time, int receive) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.getStoryMovieCartoonRewardAndTime(contentType, time, receive);
                if (response.code == 200) {
                    final SignItemDTO rewardDTO = response.data;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rewardDTO != null) {
                                totalTime = rewardDTO.time;
                                nextBeanCount = rewardDTO.nextBeanCount;

                                // A returned time of 0 hides the progress bar. Otherwise progress
                                // restarts with the new total, and initProgressVisibility decides
                                // whether the bar is shown.
                                if (totalTime == 0) {
                                    media_webview.setProgressVisibility(View.GONE);
                                } else {
                                    media_webview.startProgress(totalTime, true);
                                    initProgressVisibility();
                                }

                                if (rewardDTO.tishi != null) {
                                    // A failure to show the dialog is printed and ignored, so the
                                    // counters above are already updated.
                                    try {
                                        new PopMeidouDialog(context, rewardDTO.tishi).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Adds beanCount to the shared "media_you_xi_lei_ji_mei_dou"
                                // count. An instance whose pageType is YOU_XI_ZHONG_JIAN_YE reads
                                // and clears that count in onResume.
                                if (contentType == CHU_BAN_WU && pageType != YOU_XI_ZHONG_JIAN_YE) {
                                    int youXiHavePlus = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou");
                                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou", youXiHavePlus + rewardDTO.beanCount);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The contentType parameter shadows the field; onResume always passes the field itself.
     * totalTime and nextBeanCount are assigned on the worker thread before the UI work is posted.
     */
    private void mediaWebViewResume(int contentType, int time, int receive) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.getStoryMovieCartoonRewardAndTime(contentType, time, receive);
                if (response.code == 200) {
                    final SignItemDTO rewardDTO = response.data;
                    if (rewardDTO != null) {
                        totalTime = rewardDTO.time;
                        nextBeanCount = rewardDTO.nextBeanCount;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Restores saved progress for contentType. A saved value of 0
                                // leaves the bar as it is. A value at or above the new total
                                // restarts at 0. Example: saved 40 with totalTime 30 gives 0;
                                // saved 20 gives 20.
                                String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
                                if (!TextUtils.isEmpty(mediaAlreadyProgress)) {
                                    Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
                                    }.getType();
                                    List<MediaAlreadyDTO> mediaAlreadyList = JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
                                    for (int i = 0; i < mediaAlreadyList.size(); i++) {
                                        MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyList.get(i);
                                        if (mediaAlreadyDTO.contentType == contentType) {
                                            if (mediaAlreadyDTO.alreadyProgress != 0) {
                                                media_webview.setTotalProgress(totalTime);
                                                if (mediaAlreadyDTO.alreadyProgress >= totalTime) {
                                                    media_webview.setProgress(0);
                                                } else {
                                                    media_webview.setProgress(mediaAlreadyDTO.alreadyProgress);
                                                }
                                            }
                                            break;
                                        } else if (i == (mediaAlreadyList.size() - 1)) {//代表没有存过contentType类型的用户和进度对应关系
                                            MediaAlreadyDTO newDTO = new MediaAlreadyDTO();
                                            newDTO.contentType = contentType;
                                            newDTO.alreadyProgress = 0;
                                            mediaAlreadyList.add(newDTO);
                                            SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyList));
                                            break;
                                        }
                                    }
                                } else {//第一次进来
                                    List<MediaAlreadyDTO> mediaAlreadyList = new ArrayList<MediaAlreadyDTO>();
                                    MediaAlreadyDTO mediaAlreadyDTO = new MediaAlreadyDTO();
                                    mediaAlreadyDTO.contentType = contentType;
                                    mediaAlreadyDTO.alreadyProgress = 0;
                                    mediaAlreadyList.add(mediaAlreadyDTO);
                                    SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyList));
                                }
                                // Stores choujiangTime under today's date key, where the progress
                                // callbacks read it as their threshold; a value of 0 leaves the
                                // key unchanged.
                                if (rewardDTO.choujiangTime != 0) {
                                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_media_chou_jiang_time", rewardDTO.choujiangTime);
                                }
                                // startProgress is passed false here, while uploadReadTime passes
                                // true.
                                if (totalTime > 0) {
                                    media_webview.startProgress(totalTime, false);
                                    initProgressVisibility();
                                } else {
                                    media_webview.setProgressVisibility(View.GONE);
                                }
                                // The 300 ms delay lets the restored progress settle before
                                // mediaWebViewPause begins saving it.
                                if (!isFirstResume) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isFirstResume = true;
                                        }
                                    }, 300);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The progress bar is shown only to a logged-in user, and never on a CHU_BAN_WU page unless
     * its pageType is YOU_XI_ZHONG_JIAN_YE.
     */
    public void initProgressVisibility() {
        if (ZalteriaApplication.checkLogin()) {
            if (contentType == CHU_BAN_WU && pageType != YOU_XI_ZHONG_JIAN_YE) {
                media_webview.setProgressVisibility(View.GONE);
            } else {
                media_webview.setProgressVisibility(View.VISIBLE);
            }
        } else {
            media_webview.setProgressVisibility(View.GONE);
        }
    }


    /**
     * Progress is saved only when logged in, the first resume has completed, and the page is
     * currently resumed. Clearing isResume, on every pause, lets the next onResume send a new
     * request.
     */
    private void mediaWebViewPause() {
        if (ZalteriaApplication.checkLogin() && isFirstResume && isResume) {
            media_webview.pauseProgress();
            String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
            if (!TextUtils.isEmpty(mediaAlreadyProgress)) {
                Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
                }.getType();
                List<MediaAlreadyDTO> mediaAlreadyList = JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
                for (int i = 0; i < mediaAlreadyList.size(); i++) {
                    MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyList.get(i);
                    if (mediaAlreadyDTO.contentType == contentType) {
                        // Progress is read after pauseProgress, so the paused position is saved.
                        // Entries are created only by mediaWebViewResume, so with no entry for
                        // contentType nothing is written.
                        mediaAlreadyDTO.alreadyProgress = media_webview.getProgress();
                        SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyList));
                        break;
                    }
                }
            }
        }
        isResume = false;
    }

    /**
     * Passes the result to the superclass and does nothing more.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * The exit popup is scheduled before finish(). onDestroy does not remove the handler's
     * callbacks, so the 500 ms task still runs after the activity closes.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_imgBtn:
            case R.id.return_imgBtn_video:
                showXiaoshuoVideoExitPop();
                finish();
                break;
        }
    }

    /**
     * 小说视频观看之后出现弹窗
     */
    private void showXiaoshuoVideoExitPop() {
        // Only XIAO_SHUO_1 pages whose details were opened qualify. The "after_video_dialog" flag
        // is set once afterVideo has been called, so later exits skip it.
        if (contentType == XIAO_SHUO_1 && isIntoXiaoShuoDetails) {
            boolean cache = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "after_video_dialog");
            if (!cache) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupRestSource.afterVideo();
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "after_video_dialog", true);
                    }
                }, 500);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history and consumes the key. Any other key, or
        // a back press with no history left, reaches showXiaoshuoVideoExitPop and then the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && media_webview.canGoBack()) {
            media_webview.goBack();
            return true;
        } else {
            showXiaoshuoVideoExitPop();
        }
        return super.onKeyDown(keyCode, event);
    }
}
