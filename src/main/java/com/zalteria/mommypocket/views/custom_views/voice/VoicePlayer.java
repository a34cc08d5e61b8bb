/*
 * Plays marked articles aloud through a floating player drawn as windows above the current screen.
 * One lazily created instance inflates a full player, a small bubble and a seek tip, and
 * playerStatus records which one is shown. showPlayer splits the text into SpeechSynthesizeBag
 * lines and hands pages of them to the shared SpeechSynthesizer. speechComplete and seekPlay move
 * currentLines and percent. At 100 percent the presenter loads the next mark, and that mark's text
 * returns through a hidden WebView and the readOriginalMark bridge into startPlay. UI updates are
 * posted through activity, so activity must be set before callbacks arrive.
 */
package com.zalteria.mommypocket.views.custom_views.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.VoicePageUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.VoicePlayerPresenter;
import com.zalteria.mommypocket.views.activities.PersonalMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.activities.PersonalMarkReflowContentActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.VoicePlayerView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's playback callbacks, back-key events from the normal container, and
 * touches on that container. onTouch always returns true, so the container consumes every touch it
 * gets.
 */
public class VoicePlayer implements VoicePlayerView, VoiceNormalPlayerContainer.KeyEventHandler, View.OnTouchListener {

    /**
     * Screen density from ScreenCalcUtil. It turns the dp sizes used below into pixel sizes for
     * the window layout params.
     */
    private double density;
    //--------------------------------播放类型
    public MarkType markType;
    /**
     * 1 when the mark has analysed content, 0 or null otherwise. It chooses between loading the
     * next mark by URL or from HTML, decides whether the title is spoken as the first line, and
     * picks which detail activity opens.
     */
    private Short markAnalysised;

    //----------------------------------播放器模式窗口参数
    public int normalPlayerHeight;
    public int normalPlayerWidth;
    /**
     * Both heights are in dp. setNormalPlayerWidthAndHeight replaces them with 160/135 or 170/145,
     * depending on screen DPI, before every show, so these starting values size only the first
     * layout params.
     */
    private int normalPlayerHeightWithTip = 155;//两种高度的模式，根据是否显示离线语音包下载提示区分
    private int normalPlayerHeightNoTip = 130;
    /**
     * Distance in dp between the screen bottom and the normal player. The seek tip's vertical
     * offset is also computed from it.
     */
    public int normalPlayerY = 50;

    private VoiceNormalPlayerContainer normalPlayer;
    private WindowManager.LayoutParams normalPlayerlayoutParams;
    /**
     * Hidden WebView whose only job is to yield the next mark's text. After any page finishes
     * loading it runs JsCode.getOriginalMarkText, and readOriginalMark is exposed to that page
     * under the name "base".
     */
    WebView webView;


    private int smallPlayerHeight;
    private int smallPlayerWidth;

    //--------------------------------播放器迷你模式窗口参数
    private WindowManager.LayoutParams smallPlayerlayoutParams;
    private VoiceSmallPlayerContainer smallPlayer;
    /**
     * A separate window that shows the seek percentage above the normal player while dragging. It
     * is removed by a handler message 500 ms after seekPlay.
     */
    private View progressSeekTip;
    private WindowManager.LayoutParams progressViewlayoutParams;

    //-----------------------------------界面参数
    private Animation coverPlayAnimation;
    /**
     * Null means the mark has no cover. startPlay then clears both cover images and does not start
     * the cover animation.
     */
    private String imageUrl = null;
    private String title;
    private String markId ;
    private Long articleId;

    @Bind(R.id.download_title_tv)
    TextView download_title_tv;
    @Bind(R.id.download_content_tv)
    TextView download_content_tv;

    @Bind(R.id.voice_player_normal_container_control_cover_iv)
    SimpleDraweeView voice_player_normal_container_control_cover_iv;
    @Bind(R.id.voice_player_normal_container_control_play_iv)
    ImageButton voice_player_normal_container_control_play_iv;
    @Bind(R.id.voice_player_normal_container_title_tv)
    TextView voice_player_normal_container_title_tv;
    @Bind(R.id.voice_player_normal_container_progress_sb)
    SeekBar voice_player_normal_container_progress_sb;
    @Bind(R.id.voice_player_normal_container_progress_tip_tv)
    TextView voice_player_normal_container_progress_tip_tv;
    @Bind(R.id.voice_player_normal_container_remain_progress_tip_tv)
    TextView voice_player_normal_container_remain_progress_tip_tv;
    @Bind(R.id.voice_player_normal_stop_ll)
    LinearLayout voice_player_normal_stop_ll;
    @Bind(R.id.voice_player_normal_stop_iv)
    ImageView voice_player_normal_stop_iv;
    @Bind(R.id.voice_player_normal_container_rl)
    RelativeLayout voice_player_normal_container_rl;
    @Bind(R.id.voice_player_normal_download_tip_ll)
    LinearLayout voice_player_normal_download_tip_ll;
    @Bind(R.id.voice_player_normal_download_tip_tv)
    TextView voice_player_normal_download_tip_tv;
    @Bind(R.id.voice_player_normal_download_progress_ll)
    LinearLayout voice_player_normal_download_progress_ll;
    @Bind(R.id.voice_player_normal_download_progress_package_tv)
    TextView voice_player_normal_download_progress_package_tv;

    @Bind(R.id.voice_player_normal_toolbar_speed_tv)
    TextView voice_player_normal_toolbar_speed_tv;
    @Bind(R.id.voice_player_normal_toolbar_playcontrol_iv)
    ImageView voice_player_normal_toolbar_playcontrol_iv;
    @Bind(R.id.voice_player_normal_toolbar_more_iv)
    ImageView voice_player_normal_toolbar_more_iv;
    @Bind(R.id.voice_player_normal_container_progress_next_ibtn)
    ImageView voice_player_normal_container_progress_next_ibtn;

    /**
     * The small player's views are looked up by hand in initView, because they belong to a
     * different layout from the one that is bound.
     */
    TextView voice_player_small_title_tv;
    TextView voice_player_small_progress_tv;
    SimpleDraweeView voice_player_small_cover_iv;

    TextView voice_player_normal_container_progress_seek_tip_tv;

    //-------------------------------------播放器参数
    private List<SpeechSynthesizeBag> bags;
    /**
     * totalLines counts the bags, and currentLines counts lines already finished or skipped by
     * seeking. percent is currentLines*100/totalLines, truncated; for example 2 of 7 lines gives
     * 28.
     */
    private int totalLines = 0;
    private int currentLines = 0;
    private int percent = 0;//播放进度
    /**
     * Starts true, so nothing is considered playing until startPlay clears it.
     */
    private boolean pause = true;
    public int playerStatus = 0;//0 播放器关闭 1正常模式 2迷你模式
    /**
     * The toolbar click handling in onClick leaves at most one of these three flags true.
     * toolbarSelect reads them to decide which controller panel to show.
     */
    public boolean toolbarSpeedSelect = false;
    public boolean toolbarPlayControlSelect = false;
    public boolean toolbarMoreSelect = false;
    /**
     * The mark's position in the caller's list; it is passed on to the detail activity that the
     * title opens.
     */
    private int position = -1;
    /**
     * Passed to the presenter for discovery-mark lists and for choosing the next mark.
     */
    public int tagId = 0;

    //---------------------------------mvp模型
    private VoicePlayerPresenter voicePlayerPresenter;
    private Context mContext;

    public SpeechSynthesizer mSpeechSynthesizer;

    /**
     * activity is the current host. It is replaced by reShowLastPlayer, cleared by stopPlay, and
     * used for every runOnUiThread. startActivity keeps the activity given to showPlayer and is
     * the one that launches detail screens.
     */
    private Activity activity;
    private Activity startActivity;
    private static VoicePlayer voicePlayer = null;
    /**
     * Message code the handler uses to remove the seek tip window.
     */
    private static final int DismissProgressTip = 0;

    /**
     * The first call creates the instance, which inflates every player view and creates the
     * WebView. Later calls return that same object.
     */
    public static VoicePlayer getInstance(){
        if(voicePlayer == null){
            voicePlayer = new VoicePlayer();
        }
        return voicePlayer;
    }
    /**
     * Lets callers check whether the player exists without triggering view inflation.
     */
    public static boolean isInit(){
        return voicePlayer !=null;
    }
    /**
     * The steps run in this order on purpose: the synthesizer must be set before the presenter is
     * built with it, and initView runs last because it attaches a listener created from the
     * presenter.
     */
    private VoicePlayer() {
        mContext = ZalteriaApplication.getContext();
        mSpeechSynthesizer = ZalteriaApplication.mSpeechSynthesizer;
        voicePlayerPresenter = new VoicePlayerPresenter(this, mContext,mSpeechSynthesizer);
        initView();
    }

    private void initView() {

        //-----------初始化正常模式播放器
        normalPlayer = (VoiceNormalPlayerContainer) View.inflate(mContext, R.layout.voice_player_normal, null);
        // Binding must happen before any bound field is used further down, such as the download
        // tip text.
        ButterKnife.bind(this, normalPlayer);
        normalPlayer.setOnTouchListener(this);
        normalPlayer.setKeyEventHandler(this);

        int type = 0;
        // Picks the overlay window type: TYPE_TOAST on API 19 through 24, TYPE_PHONE on any other
        // level. The same type is used for all three windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        density = ScreenCalcUtil.getDensity(mContext);
        // The only assignment of the window manager. The add and remove helpers check it for null.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        normalPlayerWidth = ScreenCalcUtil.convertToScreenPixels(330, density);
        normalPlayerHeight = ScreenCalcUtil.convertToScreenPixels(normalPlayerHeightWithTip, density);
        // The normal window omits FLAG_NOT_FOCUSABLE, so it can take focus and receive the back
        // key. FLAG_DIM_BEHIND, with dimAmount 0.8, darkens whatever lies behind it.
        normalPlayerlayoutParams = new WindowManager.LayoutParams(normalPlayerWidth, normalPlayerHeight, type, WindowManager.LayoutParams.FLAG_DIM_BEHIND, PixelFormat.TRANSLUCENT);
        normalPlayerlayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        normalPlayerlayoutParams.dimAmount = 0.8f;
        normalPlayerlayoutParams.y = ScreenCalcUtil.dip2px(mContext, normalPlayerY);
        normalPlayerlayoutParams.windowAnimations = R.style.voice_player_window_anim_style;

        coverPlayAnimation = AnimationUtils.loadAnimation(mContext, R.anim.voice_cover_playing);
        voice_player_normal_download_tip_tv.setText(Html.fromHtml("<u>下载离线语言包</u>"));
        // The seek listener is an inner class of the presenter, so it is created through that
        // presenter instance.
        voice_player_normal_container_progress_sb.setOnSeekBarChangeListener(voicePlayerPresenter.new SeekBarListener());


        //-----------播放器迷你模式初始化
        smallPlayer = (VoiceSmallPlayerContainer) View.inflate(mContext, R.layout.voice_player_small, null);
        voice_player_small_title_tv = (TextView) smallPlayer.findViewById(R.id.voice_player_small_title_tv);
        voice_player_small_progress_tv = (TextView) smallPlayer.findViewById(R.id.voice_player_small_progress_tv);
        voice_player_small_cover_iv = (SimpleDraweeView) smallPlayer.findViewById(R.id.voice_player_small_cover_iv);
        smallPlayerWidth = ScreenCalcUtil.convertToScreenPixels(55, density);
        smallPlayerHeight = ScreenCalcUtil.convertToScreenPixels(55, density);
        // The bubble is not focusable, so the app underneath keeps key input. Tapping the bubble
        // restores the normal player.
        smallPlayerlayoutParams = new WindowManager.LayoutParams(smallPlayerWidth, smallPlayerHeight, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        smallPlayerlayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        smallPlayerlayoutParams.y = ScreenCalcUtil.dip2px(mContext, 46);
        smallPlayerlayoutParams.x = ScreenCalcUtil.dip2px(mContext, 15);
        smallPlayerlayoutParams.windowAnimations = R.style.voice_player_window_anim_style;
        smallPlayerlayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        smallPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reShowNoramlPlayer();
            }
        });

        progressSeekTip = View.inflate(mContext, R.layout.voice_player_progress_tip, null);
        voice_player_normal_container_progress_seek_tip_tv = (TextView) progressSeekTip.findViewById(R.id.voice_player_normal_container_progress_seek_tip_tv);
        // The tip window has the same width as the normal player and a height of 100 dp converted
        // to pixels.
        progressViewlayoutParams = new WindowManager.LayoutParams(normalPlayerWidth, ScreenCalcUtil.convertToScreenPixels(100, density), type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        progressViewlayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        progressViewlayoutParams.windowAnimations = R.style.voice_player_progress_tip_anim_style;
        // Both windows use bottom gravity, so an offset of player height plus 50 dp plus 30 dp
        // puts the tip's bottom edge 30 dp above the player's top edge.
        progressViewlayoutParams.y = normalPlayerHeight + ScreenCalcUtil.dip2px(mContext, normalPlayerY) + ScreenCalcUtil.dip2px(mContext, 30);

        initWebView();
    }

    /**
     * Enables JavaScript so the text-extraction script can run. Network images are blocked, since
     * only the page text is read.
     */
    public void initWebView() {
        webView = new WebView(mContext);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        webView.addJavascriptInterface(new BaseJavaScriptInterface(), "base");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, whether the page came from a URL or from loaded HTML
                // data.
                webView.loadUrl(JsCode.getOriginalMarkText);
            }
        });
    }

    /**
     * Re-applies the background, the cover overlay colour and the text colours each time the
     * player is shown.
     */
    private void setViewBg() {
        voice_player_normal_container_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.voice_player_normal_bg));
        // The rounding params are read from the cover's hierarchy, given the overlay colour, and
        // set back; the overlay takes effect only once they are set back.
        RoundingParams roundingParams = voice_player_normal_container_control_cover_iv.getHierarchy().getRoundingParams();
        roundingParams.setOverlayColor(ContextCompat.getColor(mContext, R.color.roundWithOverlayColor));
        voice_player_normal_container_control_cover_iv.getHierarchy().setRoundingParams(roundingParams);
        voice_player_normal_container_title_tv.setTextColor(ContextCompat.getColor(mContext, R.color.voice_player_normal_container_title_tv));
        download_title_tv.setTextColor(ContextCompat.getColor(mContext,R.color.voice_player_text_color));
        download_content_tv.setTextColor(ContextCompat.getColor(mContext,R.color.voice_player_text_color));
    }

    /**
     * Stores tagId and articleId, then delegates. The shorter overload leaves both fields as they
     * were from the previous call.
     */
    public void showPlayer(String title, String[] contentList, String imageUrl, Activity activity, String markId, int listPosition, MarkType markType, boolean analysised, int currentLines, int tagId,Long articleId) {
        this.tagId = tagId;
        this.articleId = articleId;
        showPlayer(title,contentList, imageUrl,  activity,  markId,  listPosition,  markType,  analysised,  currentLines);
    }

    public void showPlayer(String title, String[] contentList, String imageUrl, Activity activity, String markId, int listPosition, MarkType markType, boolean analysised, int currentLines) {
        // Removes any player window currently shown before the state is replaced, so two windows
        // are never added at once.
        dismissAllPlayerViewOnly();
        toolbarSpeedSelect = false;
        toolbarPlayControlSelect = false;
        toolbarMoreSelect = false;
        this.markType = markType;
        this.imageUrl = imageUrl;
        this.markId = markId;
        this.position = listPosition;
        this.activity = activity;
        this.startActivity = activity;
        this.title = title;
        this.markAnalysised = analysised ? (short) 1 : (short) 0;

        setViewBg();

        try {
            // A registration failure is only logged, and setup continues.
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        voice_player_normal_download_progress_ll.setVisibility(View.GONE);
        // Only these two types save the current list for next and auto-next, and only they show
        // the play-control and next buttons. The wider right padding, 40 instead of 10, is applied
        // only when the next button is visible.
        if (markType == MarkType.MY_MARK || markType == MarkType.DISCORVERY_MARK) {
            if(markType == MarkType.MY_MARK) {
                voicePlayerPresenter.saveCurrentMyMarkListQuery();
            }else{
                voicePlayerPresenter.saveCurrentTagMarkList(tagId);
            }
            voice_player_normal_container_remain_progress_tip_tv.setPadding(0, 0, ScreenCalcUtil.convertToScreenPixels(40, density), 0);
            voice_player_normal_toolbar_playcontrol_iv.setVisibility(View.VISIBLE);
            voice_player_normal_container_progress_next_ibtn.setVisibility(View.VISIBLE);
        } else {
            voice_player_normal_container_remain_progress_tip_tv.setPadding(0, 0, ScreenCalcUtil.convertToScreenPixels(10, density), 0);
            voice_player_normal_toolbar_playcontrol_iv.setVisibility(View.GONE);
            voice_player_normal_container_progress_next_ibtn.setVisibility(View.GONE);
        }
        // Must run after markType is set and before the window is added, because it sets the
        // window height and the visibility of the download tip.
        setNormalPlayerWidthAndHeight();

        // When NetworkUtil reports 0 and no local voice model is available, only a toast is shown:
        // no window appears and nothing plays.
        if (NetworkUtil.getNetworkState(mContext) == 0 && !ZalteriaApplication.localModelAvaliable) {
            ToastFactory.showNormalToast("网络异常,无法播放");
        } else {
            addViewToWindow(normalPlayer, normalPlayerlayoutParams);
            if (ZalteriaApplication.localModelAvaliable) {
                // With a local model available, the presenter applies the user's voice model
                // before speech starts.
                voicePlayerPresenter.userModel();
            }
            setVoicePitch();
            startPlay(contentList, true, currentLines);
            VoicePlayerController.getInstance(this).initVoiceController();
        }
    }

    /**
     * Re-attaches whichever view playerStatus names, but only if it is currently detached. Status
     * 0 does nothing. Reopening the normal player also restores the selected toolbar panel.
     */
    public void reShowLastPlayer(Activity activity) {
        this.activity = activity;
        if (playerStatus == 1) {
            if (normalPlayer.getParent() == null) {
                reShowNoramlPlayer();
                toolbarSelect(true);
            }
        } else if (playerStatus == 2) {
            if (smallPlayer.getParent() == null) {
                showSmallPlayer();
            }
        }
    }

    public void reShowNoramlPlayer() {
        playerStatus = 1;
        dismissAllPlayerViewOnly();
        // Passing the current pause state re-applies it, both to the synthesizer and to the play
        // icon, cover animation and title focus.
        pausePlay(pause);
        setViewBg();
        voice_player_normal_container_progress_sb.setProgress(percent);
        voice_player_normal_container_progress_tip_tv.setText(Integer.toString(percent) + "%");
        voice_player_normal_container_remain_progress_tip_tv.setText(Integer.toString(100 - percent) + "%");
        setNormalPlayerWidthAndHeight();
        addViewToWindow(normalPlayer, normalPlayerlayoutParams);
        VoicePlayerController.getInstance(this).showCountDownTip(activity);
    }

    public void showSmallPlayer() {
        try {
            // The countdown tip belongs to the normal view, so it is dismissed before the window
            // is swapped.
            VoicePlayerController.getInstance(this).dismissCountDownTip();
            dismissAllPlayerViewOnly();
            playerStatus = 2;
            voice_player_small_progress_tv.setText(Integer.toString(percent));
            addViewToWindow(smallPlayer, smallPlayerlayoutParams);
            // The title is focusable and focused only while speech is playing.
            if (pause) {
                voice_player_small_title_tv.setFocusable(false);
                voice_player_small_title_tv.setFocusableInTouchMode(false);
            } else {
                voice_player_small_title_tv.setFocusable(true);
                voice_player_small_title_tv.setFocusableInTouchMode(true);
                voice_player_small_title_tv.requestFocus();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Screens above 500 DPI get a 350-dp-wide player with heights 170/145 and a 135-dp container.
     * Others get 330 dp, 160/135 and 125 dp. In both cases the 25-dp gap between the two heights
     * is the download-tip row.
     */
    public void setNormalPlayerWidthAndHeight() {

        if (ScreenCalcUtil.getDPI(activity) > 500) {
            normalPlayerWidth = ScreenCalcUtil.convertToScreenPixels(350, density);
            normalPlayerHeightWithTip = 170;
            normalPlayerHeightNoTip = 145;
            voice_player_normal_container_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.convertToScreenPixels(135, density)));
        } else {
            normalPlayerWidth = ScreenCalcUtil.convertToScreenPixels(330, density);
            normalPlayerHeightWithTip = 160;
            normalPlayerHeightNoTip = 135;
            voice_player_normal_container_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.convertToScreenPixels(125, density)));
        }

        normalPlayerlayoutParams.width = normalPlayerWidth;
        normalPlayerlayoutParams.y = ScreenCalcUtil.dip2px(mContext, normalPlayerY);
        // Without a local model, the taller height and the download tip are used. For example, on
        // a 480-DPI screen that gives 160 dp converted to pixels.
        if (!ZalteriaApplication.localModelAvaliable) {
            normalPlayerHeight = ScreenCalcUtil.convertToScreenPixels(normalPlayerHeightWithTip, density);
            normalPlayerlayoutParams.height = normalPlayerHeight;
            voice_player_normal_download_tip_ll.setVisibility(View.VISIBLE);
        } else {
            normalPlayerHeight = ScreenCalcUtil.convertToScreenPixels(normalPlayerHeightNoTip, density);
            normalPlayerlayoutParams.height = normalPlayerHeight;
            voice_player_normal_download_tip_ll.setVisibility(View.GONE);
        }
    }

    /**
     * With true, the controller and countdown tip are dismissed directly. With false,
     * cancelController(false) does the same and also resets the toolbar flags and icons.
     */
    public void dismissAllPlayer(boolean isAllClose) {
        if (isAllClose) {
            VoicePlayerController.getInstance(this).dismiss();
            VoicePlayerController.getInstance(this).dismissCountDownTip();
        } else {
            cancelController(false);
        }
        dismissNormalPlayer();
        dismissSmallPlayer();
    }

    public void dismissAllPlayerViewOnly() {
        dismissNormalPlayer();
        dismissSmallPlayer();
    }

    /**
     * Removes the bubble only if it is attached. Any exception from the window manager is printed
     * and ignored.
     */
    private void dismissSmallPlayer() {
        try {
            if (mWindowManager != null) {
                if (smallPlayer != null) {
                    if (smallPlayer.getParent() != null) {
                        mWindowManager.removeView(smallPlayer);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissNormalPlayer() {
        try {
            if (mWindowManager != null) {
                if (normalPlayer != null) {
                    if (normalPlayer.getParent() != null) {
                        mWindowManager.removeView(normalPlayer);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------播放方法

    private void startPlay(String[] contentList, boolean normalModel, int currentLines) {
        // Resets both views for new text and restarts speech from currentLines. normalModel picks
        // whether the normal player or the bubble shows progress. Every failure is logged and
        // swallowed, so a bad content array leaves the player silent rather than crashing.
        try {
            voice_player_normal_container_title_tv.setText(title);
            voice_player_normal_container_control_play_iv.setBackgroundResource(R.drawable.voice_pause);

            voice_player_small_title_tv.setText(title);

            if (imageUrl != null) {
                voice_player_normal_container_control_cover_iv.setImageURI(Uri.parse(imageUrl));
                voice_player_small_cover_iv.setImageURI(Uri.parse(imageUrl));
            } else {
                voice_player_normal_container_control_cover_iv.setImageURI("");
                voice_player_small_cover_iv.setImageURI("");
            }

            // Stops the queued speech before the bag list is replaced, so old lines do not keep
            // playing over the new text.
            mSpeechSynthesizer.stop();
            bags = new ArrayList<SpeechSynthesizeBag>();
            totalLines = 0;
            for (int i = 0; i < contentList.length; i++) {
                // Each element must be non-null; it is trimmed, and blank lines are skipped. For
                // example, ["a", " ", "b"] gives two bags with ids "0" and "2".
                if (!TextUtils.isEmpty(contentList[i].trim())) {
                    totalLines++;
                    bags.add(getSpeechSynthesizeBag(contentList[i].trim(), String.valueOf(i)));
                }
            }

            this.currentLines = currentLines;
            percent = (int) (((float) this.currentLines / (float) totalLines) * 100);
            pause = false;

            if (normalModel) {
                playerStatus = 1;
                voice_player_normal_container_progress_tip_tv.setText(Integer.toString(percent) + "%");
                voice_player_normal_container_remain_progress_tip_tv.setText(Integer.toString(100 - percent) + "%");
                voice_player_normal_container_progress_sb.setProgress(percent);
                voice_player_normal_container_progress_sb.setMax(100);
                voice_player_normal_container_title_tv.setFocusable(true);
                voice_player_normal_container_title_tv.setFocusableInTouchMode(true);
                voice_player_normal_container_title_tv.requestFocus();
                if (imageUrl != null) {
                    voice_player_normal_container_control_cover_iv.startAnimation(coverPlayAnimation);
                }
            } else {
                playerStatus = 2;
                voice_player_small_progress_tv.setText(Integer.toString(percent));
                voice_player_small_title_tv.setFocusable(true);
                voice_player_small_title_tv.setFocusableInTouchMode(true);
                voice_player_small_title_tv.requestFocus();
            }
            // true re-initialises paging from the new totalLines and currentLines before speaking.
            batchSpeak(true);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Pausing also swaps the icon, stops the cover animation and drops title focus. Resuming
     * restarts all three.
     */
    public void pausePlay(boolean isPause) {
        if (isPause) {
            mSpeechSynthesizer.pause();
            pause = true;
            voice_player_normal_container_control_play_iv.setBackgroundResource(R.drawable.voice_play);
            voice_player_normal_container_control_cover_iv.clearAnimation();
            voice_player_normal_container_title_tv.setFocusable(false);
            voice_player_normal_container_title_tv.setFocusableInTouchMode(false);
        } else {
            pause = false;
            mSpeechSynthesizer.resume();
            voice_player_normal_container_control_play_iv.setBackgroundResource(R.drawable.voice_pause);
            voice_player_normal_container_control_cover_iv.startAnimation(coverPlayAnimation);
            voice_player_normal_container_title_tv.setFocusable(true);
            voice_player_normal_container_title_tv.setFocusableInTouchMode(true);
            voice_player_normal_container_title_tv.requestFocus();
        }

    }

    @Override
    public void stopPlay() {
        try{
            // A null activity means the player was already stopped, so a second stop does nothing.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because it removes windows. It also clears the
                    // presenter's current list, leaves the event bus and cancels any auto-close
                    // task, then sets activity to null.
                    dismissAllPlayer(false);
                    mSpeechSynthesizer.stop();
                    playerStatus = 0;
                    activity = null;
                    VoicePlayerPresenter.currentMarkList.clear();
                    BusProvider.getDataBusInstance().unregister(VoicePlayer.this);
                    VoicePlayerController.getInstance(VoicePlayer.this).cancleAutoCloseTask();
                }
            });
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public void speechComplete() {
        // Each completed line adds one. For example, with 7 lines the third completion gives 42
        // and the seventh gives 100.
        currentLines++;
        percent = (int) (((float) currentLines / (float) totalLines) * 100);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                voice_player_normal_container_progress_sb.setProgress(percent);
                voice_player_normal_container_progress_tip_tv.setText(Integer.toString(percent) + "%");
                voice_player_normal_container_remain_progress_tip_tv.setText(Integer.toString(100 - percent) + "%");
                voice_player_small_progress_tv.setText(Integer.toString(percent));
            }
        });
        // At exactly 100 the presenter picks the next mark. Otherwise batchSpeak(false) queues
        // another page only when the paging helper says one is due.
        if (percent == 100) {
            voicePlayerPresenter.autoPlayNext(markId, articleId,markType,tagId);
        } else {
            batchSpeak(false);
        }
    }

    @Override
    public void seekPlay(int progress) {
        percent = progress;
        currentLines = (int) ((percent / 100.0f) * totalLines);
        // The tip is removed half a second later through the handler.
        handler.sendEmptyMessageDelayed(DismissProgressTip, 500);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                voice_player_normal_container_progress_tip_tv.setText(Integer.toString(percent) + "%");
                voice_player_normal_container_remain_progress_tip_tv.setText(Integer.toString(100 - percent) + "%");
                voice_player_small_progress_tv.setText(Integer.toString(percent));
            }
        });
        if (percent == 100) {
            voicePlayerPresenter.autoPlayNext(markId, articleId,markType,tagId);
        } else {
            // Seeking while paused resumes playback: it restores the pause icon, the cover
            // animation and title focus before speech restarts.
            if (pause) {
                pause = false;
                voice_player_normal_container_control_play_iv.setBackgroundResource(R.drawable.voice_pause);
                voice_player_normal_container_control_cover_iv.startAnimation(coverPlayAnimation);
                voice_player_normal_container_title_tv.setFocusable(true);
                voice_player_normal_container_title_tv.setFocusableInTouchMode(true);
                voice_player_normal_container_title_tv.requestFocus();
            }
            // Stops the current queue, then re-initialises paging from the new currentLines.
            mSpeechSynthesizer.stop();
            batchSpeak(true);
        }
    }

    @Override
    public void updateSeekProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dragging closes any open controller panel, with the countdown tip kept.
                if (toolbarSpeedSelect || toolbarPlayControlSelect || toolbarMoreSelect) {
                    cancelController(true);
                }
                // The tip's offset is recomputed before it is added, because normalPlayerHeight
                // can change between shows.
                if (progressSeekTip.getParent() == null) {
                    progressViewlayoutParams.y = normalPlayerHeight + ScreenCalcUtil.dip2px(mContext, normalPlayerY) + ScreenCalcUtil.dip2px(mContext, 30);
                    voice_player_normal_container_progress_seek_tip_tv.setText(Integer.toString(progress));
                    addViewToWindow(progressSeekTip, progressViewlayoutParams);
                } else {
                    voice_player_normal_container_progress_seek_tip_tv.setText(Integer.toString(progress));
                }
                voice_player_normal_container_progress_tip_tv.setText(Integer.toString(progress) + "%");
                voice_player_normal_container_remain_progress_tip_tv.setText(Integer.toString(100 - progress) + "%");
                voice_player_small_progress_tv.setText(Integer.toString(progress));
            }
        });
    }

    //-----------------播放逻辑
    private void batchSpeak(boolean init) {

        // init resets the paging helper to the current totals. A page is sent to the synthesizer
        // only when currentLines equals VoicePageUtil.START and hasMore is true, and the helper
        // then moves to its next page.
        if (init) {
            VoicePageUtil.init(totalLines, currentLines);
        }

        if (currentLines == VoicePageUtil.START) {
            if (VoicePageUtil.hasMore()) {
                mSpeechSynthesizer.batchSpeak(VoicePageUtil.getPageList(bags));
                VoicePageUtil.nextPage();
            }
        }
    }

    /**
     * Wraps one line of text with its utterance id.
     */
    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }

    /**
     * Closes the controller panel and either shows the countdown tip (true) or hides it (false).
     * It then clears all toolbar flags and sets every toolbar control back to its unselected look.
     */
    public void cancelController(boolean delayClose) {
        VoicePlayerController.getInstance(this).dismiss();
        if (delayClose) {
            VoicePlayerController.getInstance(this).showCountDownTip(activity);
        } else {
            VoicePlayerController.getInstance(this).dismissCountDownTip();
        }
        toolbarSpeedSelect = false;
        toolbarPlayControlSelect = false;
        toolbarMoreSelect = false;
        voice_player_normal_toolbar_speed_tv.setTextColor(Color.parseColor("#666666"));
        setPlayControl();
        voice_player_normal_toolbar_more_iv.setImageResource(R.drawable.voice_more_unselect);
    }

    /**
     * Re-applies pitch, then restarts from currentLines on the UI thread with paging
     * re-initialised. This is how changed settings take effect on the remaining lines.
     */
    public void changeConfigAndResumePlay() {
        setVoicePitch();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pause) {
                    pause = false;
                    voice_player_normal_container_control_play_iv.setBackgroundResource(R.drawable.voice_pause);
                    voice_player_normal_container_control_cover_iv.startAnimation(coverPlayAnimation);
                    voice_player_normal_container_title_tv.setFocusable(true);
                    voice_player_normal_container_title_tv.setFocusableInTouchMode(true);
                    voice_player_normal_container_title_tv.requestFocus();
                }
                mSpeechSynthesizer.stop();
                batchSpeak(true);
            }
        });
    }

    /**
     * VoicePlayerController.speed must be non-null, since a switch on a null string throws. The
     * values "2" and any unknown value both get the default label.
     */
    public void setVoiceSpeed() {
//        根据用户播放偏好显示语速
        int userSpeed;
        switch (VoicePlayerController.speed) {
            case "0":
                userSpeed = 0;
                break;
            case "1":
                userSpeed = 1;
                break;
            case "2":
                userSpeed = 2;
                break;
            case "3":
                userSpeed = 3;
                break;
            case "4":
                userSpeed = 4;
                break;
            default:
                userSpeed = -1;
        }
        switch (userSpeed) {
            case 0:
                voice_player_normal_toolbar_speed_tv.setText("语速:慢");
                break;
            case 1:
                voice_player_normal_toolbar_speed_tv.setText("语速:略慢");
                break;
            case 3:
                voice_player_normal_toolbar_speed_tv.setText("语速:略快");
                break;
            case 4:
                voice_player_normal_toolbar_speed_tv.setText("语速:快");
                break;
            default://不开启默认为中速
                voice_player_normal_toolbar_speed_tv.setText("语速:正常");
                break;
        }

    }

    public void setVoiceGender() {
        // The presenter applies the voice model first; playback then restarts so the remaining
        // lines use it.
        voicePlayerPresenter.userModel();
        changeConfigAndResumePlay();
    }

    public void setVoicePitch() {
        // Pitch is always set to "5", both before each new playback and before each restart.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
    }

    /**
     * NEXT and RANDOM have their own icons; any other type uses the close icons. Each icon has a
     * selected form chosen by toolbarPlayControlSelect.
     */
    public void setPlayControl() {
        switch (VoicePlayerController.playControlType) {
            default:
                if (toolbarPlayControlSelect) {
                    voice_player_normal_toolbar_playcontrol_iv.setImageResource(R.drawable.voice_control_close_select);
                } else {
                    voice_player_normal_toolbar_playcontrol_iv.setImageResource(R.drawable.voice_control_close_unselect);
                }
                break;
            case NEXT:
                if (toolbarPlayControlSelect) {
                    voice_player_normal_toolbar_playcontrol_iv.setImageResource(R.drawable.voice_control_next_select);
                } else {
                    voice_player_normal_toolbar_playcontrol_iv.setImageResource(R.drawable.voice_control_next_unselect);
                }
                break;
            case RANDOM:
                if (toolbarPlayControlSelect) {
                    voice_player_normal_toolbar_playcontrol_iv.setImageResource(R.drawable.voice_control_random_select);
                } else {
                    voice_player_normal_toolbar_playcontrol_iv.setImageResource(R.drawable.voice_control_random_unselect);
                }
                break;
        }
    }

    /**
     * Shows the panel for whichever single flag is true. If no flag is true, the panel is
     * dismissed and the countdown tip shown. If more than one is true, nothing changes.
     */
    public void toolbarSelect(boolean isContinuePlay) {
        if (toolbarSpeedSelect || toolbarPlayControlSelect || toolbarMoreSelect) {
            if (toolbarSpeedSelect && !toolbarPlayControlSelect && !toolbarMoreSelect) {
                voice_player_normal_toolbar_speed_tv.setTextColor(Color.parseColor("#F6A623"));
                setPlayControl();
                voice_player_normal_toolbar_more_iv.setImageResource(R.drawable.voice_more_unselect);
                VoicePlayerController.getInstance(this).show(VoicePlayerController.ControllerType.SPEED_CONTROL, activity);
            } else if (!toolbarSpeedSelect && toolbarPlayControlSelect && !toolbarMoreSelect) {
                voice_player_normal_toolbar_speed_tv.setTextColor(Color.parseColor("#666666"));
                setPlayControl();
                voice_player_normal_toolbar_more_iv.setImageResource(R.drawable.voice_more_unselect);
                VoicePlayerController.getInstance(this).show(VoicePlayerController.ControllerType.PLAY_CONTROL, activity);
            } else if (!toolbarSpeedSelect && !toolbarPlayControlSelect && toolbarMoreSelect) {
                voice_player_normal_toolbar_speed_tv.setTextColor(Color.parseColor("#666666"));
                setPlayControl();
                voice_player_normal_toolbar_more_iv.setImageResource(R.drawable.voice_more_select);
                // Selecting "more" opens the auto-close panel instead only when reopening
                // (isContinuePlay) while the controller's type is already AUTO_CLOSE.
                if (!isContinuePlay || VoicePlayerController.controllerType != VoicePlayerController.ControllerType.AUTO_CLOSE) {
                    VoicePlayerController.getInstance(this).show(VoicePlayerController.ControllerType.MORE_SETTING, activity);
                } else {
                    VoicePlayerController.getInstance(this).show(VoicePlayerController.ControllerType.AUTO_CLOSE, activity);
                }
            }
        } else {
            VoicePlayerController.getInstance(this).dismiss();
            VoicePlayerController.getInstance(this).showCountDownTip(activity);
            voice_player_normal_toolbar_speed_tv.setTextColor(Color.parseColor("#666666"));
            setPlayControl();
            voice_player_normal_toolbar_more_iv.setImageResource(R.drawable.voice_more_unselect);
        }
    }

    @Override
    public void loadComplete(final MarkDTO nextMark, final String htmlStr) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Switches all current-mark state to the next mark before its text loads. Speech
                // then resumes when readOriginalMark receives that text.
                markId = nextMark.id;
                // An empty articleId becomes null; otherwise it is parsed as a Long.
                articleId = TextUtils.isEmpty(nextMark.articleId) ? null : Long.valueOf(nextMark.articleId);
                if(nextMark.imageList != null && !nextMark.imageList.isEmpty()) {
                    imageUrl = nextMark.imageList.get(0).url;
                } else {
                    imageUrl = null;
                }
                markAnalysised = nextMark.analysised;
                title = nextMark.title;
                if (markAnalysised == null || markAnalysised == (short) 0) {
                    // Unanalysed marks load their original URL. Analysed ones load the
                    // presenter-rewritten HTML, with a null base URL.
                    webView.loadUrl(nextMark.url);
                } else {
                    String content = voicePlayerPresenter.replaceMarkContent(htmlStr);
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }
        });

    }

    @Override
    public void loadTagMarkComplete(final DayMarkDTO nextMark) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                markId = nextMark.id;
                articleId = TextUtils.isEmpty(nextMark.articleId) ? null : Long.valueOf(nextMark.articleId);
                List<DayMarkDTO.Image> imageList = nextMark.imageList;
                if(imageList!=null && imageList.size()>0){
                    imageUrl = imageList.get(0).url;
                }else{
                    imageUrl = null;
                }
                markAnalysised = nextMark.analysised;
                title = nextMark.title;
                if (markAnalysised == null || markAnalysised == (short) 0) {
                    webView.loadUrl(nextMark.url);
                } else {
                    // Same path as loadComplete, except the HTML comes from the tag mark's own
                    // content field.
                    String content = voicePlayerPresenter.replaceMarkContent(nextMark.content);
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Subscribe
    public void userLogout(UserViewResponse.UserLogoutResponse response) {
        stopPlay();
    }

    @Override
    public void receiveNewPhoneCall(boolean isRinging) {
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Acts only on the release of the back key: it first closes an open panel, otherwise it
        // shrinks the player to the bubble.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (toolbarSpeedSelect || toolbarPlayControlSelect || toolbarMoreSelect) {
                cancelController(true);
            } else {
                showSmallPlayer();
            }
        }
    }

    /**
     * Exposed to the hidden WebView as "base". WebView calls these methods on its own background
     * thread, so the work is posted to the UI thread.
     */
    final class BaseJavaScriptInterface {
        @JavascriptInterface
        public void readOriginalMark(final String content) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // If the normal player was showing, playback stays there. Otherwise startPlay
                    // switches to bubble mode and sets status 2.
                    boolean haschanged = playerStatus == 1;
                    String contends = content;
                    if (markAnalysised != null && markAnalysised == (short) 1) {
                        contends = title + "#" + content;
                    }
                    startPlay(contends.replace("\n", "").split("#"), haschanged, 0);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A release whose point lies outside the container's global visible rectangle closes an
        // open panel, or otherwise shrinks the player to the bubble.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect rect = new Rect();
            normalPlayer.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                if (toolbarSpeedSelect || toolbarPlayControlSelect || toolbarMoreSelect) {
                    cancelController(true);
                } else {
                    showSmallPlayer();
                }
            }
        }
        return true;
    }

    private WindowManager mWindowManager;

    /**
     * Removes the view first if it is attached, because WindowManager.addView rejects a view that
     * has already been added. This lets the same view be re-added with updated params.
     */
    public void addViewToWindow(View view, ViewGroup.LayoutParams layoutParams) {
        try {
            if (mWindowManager != null) {
                if (view != null) {
                    if (view.getParent() != null) {
                        mWindowManager.removeView(view);
                    }
                    mWindowManager.addView(view, layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.voice_player_normal_container_control_play_iv, R.id.voice_player_normal_container_progress_next_ibtn, R.id.voice_player_normal_container_progress_sb, R.id.voice_player_normal_container_title_tv, R.id.voice_player_normal_download_tip_tv, R.id.voice_player_normal_stop_ll, R.id.voice_player_normal_toolbar_more_iv, R.id.voice_player_normal_toolbar_playcontrol_iv, R.id.voice_player_normal_toolbar_speed_tv})
    @Nullable
    public void onClick(View view) {
        try {
            // Dispatches on the view id set by the binder. Any exception is printed and swallowed.
            switch (view.getId()) {
                case R.id.voice_player_normal_container_control_play_iv:
                    if (pause) {
                        pausePlay(false);
                    } else {
                        pausePlay(true);
                    }
                    break;
                case R.id.voice_player_normal_container_progress_next_ibtn:
                    // Pauses first so the current speech stops while the presenter loads the next
                    // mark.
                    pausePlay(true);
                    voicePlayerPresenter.playNext(markId, articleId,markType,tagId);
                    break;
                case R.id.voice_player_normal_container_title_tv:
                    // Closes the panel or shrinks the player. For MY_MARK it then opens the detail
                    // screen from startActivity with markId, the list position and
                    // fromWhichActivity 1.
                    if (activity != null) {
                        if (toolbarSpeedSelect || toolbarPlayControlSelect || toolbarMoreSelect) {
                            cancelController(false);
                        } else {
                            showSmallPlayer();
                        }
                        if (markType == MarkType.MY_MARK) {
                            Intent intent;
                            if (markAnalysised == null || markAnalysised == (short) 0) {
                                intent = new Intent(activity, PersonalMarkOriginalContentActivity.class);
                            } else {
                                intent = new Intent(activity, PersonalMarkReflowContentActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("markId", markId);
                            bundle.putInt("position", position);
                            bundle.putInt("fromWhichActivity", 1);
                            intent.putExtras(bundle);
                            startActivity.startActivity(intent);
                        }
                    }
                    break;
                case R.id.voice_player_normal_download_tip_tv:
                    // Swaps the tip row for the progress row and runs the presenter's model
                    // download on the ThreadManager pool.
                    voice_player_normal_download_tip_ll.setVisibility(View.GONE);
                    voice_player_normal_download_progress_ll.setVisibility(View.VISIBLE);
                    ThreadManager.getThreadManagerInstance().execute(voicePlayerPresenter.new ModelDownloadRunnable());
                    break;
                case R.id.voice_player_normal_stop_ll:
                    stopPlay();
                    break;
                case R.id.voice_player_normal_toolbar_more_iv:
                    // Tapping the selected button clears all three flags; tapping another sets
                    // only that one. The same pattern applies to all three toolbar buttons.
                    if (toolbarMoreSelect) {
                        toolbarMoreSelect = false;
                        toolbarPlayControlSelect = false;
                        toolbarSpeedSelect = false;
                    } else {
                        toolbarMoreSelect = true;
                        toolbarPlayControlSelect = false;
                        toolbarSpeedSelect = false;
                    }
                    toolbarSelect(false);
                    break;
                case R.id.voice_player_normal_toolbar_playcontrol_iv:
                    if (toolbarPlayControlSelect) {
                        toolbarMoreSelect = false;
                        toolbarPlayControlSelect = false;
                        toolbarSpeedSelect = false;
                    } else {
                        toolbarMoreSelect = false;
                        toolbarPlayControlSelect = true;
                        toolbarSpeedSelect = false;
                    }
                    toolbarSelect(false);
                    break;
                case R.id.voice_player_normal_toolbar_speed_tv:
                    if (toolbarSpeedSelect) {
                        toolbarMoreSelect = false;
                        toolbarPlayControlSelect = false;
                        toolbarSpeedSelect = false;
                    } else {
                        toolbarMoreSelect = false;
                        toolbarPlayControlSelect = false;
                        toolbarSpeedSelect = true;
                    }
                    toolbarSelect(false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void updateDownloadProgress(final int downloadProcess) {
        // Progress is posted to the UI thread. At exactly 100 the progress row is hidden and a
        // completion toast is shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    voice_player_normal_download_progress_package_tv.setText("语音包正在下载：" + downloadProcess + "%");
                    if (downloadProcess == 100) {
                        voice_player_normal_download_progress_ll.setVisibility(View.GONE);
                        ToastFactory.showNormalToast("语音包下载完毕");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * OTHER hides the next and play-control buttons and saves no list for auto-next.
     */
    public enum MarkType {
        MY_MARK,
        DISCORVERY_MARK,
        OTHER
    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread that built the
     * VoicePlayer. It only removes the seek tip if the tip is still attached.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DismissProgressTip) {
                try {
                    if (mWindowManager != null && progressSeekTip != null) {
                        if (progressSeekTip.getParent() != null) {
                            mWindowManager.removeView(progressSeekTip);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
}
