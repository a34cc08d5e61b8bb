package com.zalteria.mommypocket.views.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.FragmentUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.mommypocket.common.VideoPlayUtil;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.fragments.MarkContentAdFragment;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URLDecoder;

public class PublicMarkReflowVideoContentActivity extends PublicMarkContentBaseActivity {

    /**
     * Bound as optional, so this is null when the layout has no R.id.video_player view; onResume
     * checks for that.
     */
    @Nullable
    @Bind(R.id.video_player)
    JCVideoPlayerStandard mark_content_video_player;
    @Bind(R.id.video_player_container_fl)
    FrameLayout video_player_container_fl;

    VideoPlayUtil videoPlayUtil;

    /**
     * Stays -1 until onCreate reads it from preferences before initView. Any value other than 1
     * makes initView show the up_to_close hint.
     */
    private int isFirstShowVideoPlayView = -1;

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_mark_reflow_video_content);
        try{

            isFirstShowVideoPlayView = SharedPreferenesUtil.getDefultInt(this, "isFirstShowVideoPlayView");
            original = false;
            isVideo = true;

            initView();

            // Uses mark, which must already be set by the base class; a null mark throws here and
            // lands in the catch that finishes the activity.
            markContentPresenter.getMarkContent(original, mark.getMarkid(), mark.getArticleId(), mark.getType());
            getSubSource();
            // The 5-second TimeCount, ticking once a second, starts only when the status is null
            // or not 1; close cancels it.
            if (mark.getStatus()==null||mark.getStatus()!=1){
                time =new TimeCount(5*1000, 1000);
                time.start();
            }
        }catch (Exception exception){
            exception.printStackTrace();
            LogUtil.e(exception.getMessage());
            finish();
        }
    }

    /**
     * Every result goes to UMShareAPI so the share flow started from this screen can finish.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 5: paused, 2: playing
        if(mark_content_video_player!=null&&mark_content_video_player.currentState== 5){
            // Reverses onPause: send event 4, restart the shared media player, then set UI state
            // 2.
            mark_content_video_player.onEvent(4);
            JCMediaManager.instance().mediaPlayer.start();
            mark_content_video_player.setUiWitStateAndScreen(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only from state 2, and stores state 5 so onResume knows to resume it; other
        // states are left alone.
        if(mark_content_video_player.currentState==2){
            mark_content_video_player.onEvent(3);
            JCMediaManager.instance().mediaPlayer.pause();
            mark_content_video_player.setUiWitStateAndScreen(5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mark_content_video_player.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the video library consumed the press; only otherwise does
        // the activity handle back.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public  void initView() {
        // Binding must come before super.initView and initVideoUtil, which use the bound views.
        ButterKnife.bind(this);

        super.initView();
        initVideoUtil();
        initWebViewClient();
        if(ZalteriaApplication.checkLogin()){

            // Only logged-in users get screenshot-share content. External links pass the WebView's
            // current URL, others a fromWhichActivity query string, and the caption is the
            // presenter user's nickname plus a share suffix.
            initScreenShotContent(ScreenShotShareActivity.OTERS_MARK_CONTENT, isExternalLink? mark_content_detail_wv.getUrl(): "fromWhichActivity="+fromWhichActivity,mark, markContentPresenter.getUser().getNickname()+"的分享");
        }

        if(isFirstShowVideoPlayView!=1){
            up_to_close.setVisibility(View.VISIBLE);

            ObjectAnimator general=new ObjectAnimator();
            // Fades the hint from transparent to opaque over 250 ms.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(up_to_close,"Alpha",0,1);
            alpha.setDuration(250);
            alpha.start();

            // Stores 1 so the hint appears only on the first visit.
            SharedPreferenesUtil.setDefultInt(this,"isFirstShowVideoPlayView",1);
        }

        mark_content_title.setText(mark.getTitle());

        // The logo is set only when the string is neither null nor empty.
        if(mark.getSourceLogo()!=null&&!"".equals(mark.getSourceLogo())){
            Uri uri= Uri.parse(mark.getSourceLogo());
            mark_content_top_sourceLogo_draweeView.setImageURI(uri);
        }
        // This source id gets a fixed display name instead of the mark's source name.
        if("3712".equals(mark.getSourceId())){
            mark_content_top_sourceName_tv.setText("新浪微博");
        }else{
            mark_content_top_sourceName_tv.setText(mark.getSourceName());
        }
        // Any non-null, non-zero value counts as collected.
        if(mark.getCollected()!=null&&mark.getCollected().shortValue()!=0){
            mark_content_nav_addmark_iv.setImageResource(R.drawable.mark_content_nav_addmark_success);
        }else{
            mark_content_nav_addmark_iv.setImageResource(R.drawable.mark_content_nav_addmark);
        }
    }


    public void initVideoUtil(){
        //设置视频播放组件的高度为屏幕宽度/规格比例
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(PublicMarkReflowVideoContentActivity.this);
        int videoWidth = widthAndHeight[0];
        // For a 1080 px wide screen: 1080 / (16/9) = 607.5, truncated to 607 px high.
        int videoHeight = (int) (videoWidth / (16f / 9f));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(videoWidth, videoHeight);
        video_player_container_fl.setLayoutParams(lp);

        //获取视频播放组件的标题
        String displayTitle = TextUtils.isEmpty(mark.getCustomTitle())?mark.getTitle():mark.getCustomTitle();
        mark_content_video_player.setTitle(displayTitle);
        videoPlayUtil = new VideoPlayUtil(PublicMarkReflowVideoContentActivity.this, new VideoPlayUtil.VideoUrlLoadListener() {
            @Override
            public void loadUrlComplete(final String url, final String displayTitle) {
                // runOnUiThread ensures the title and player are updated on the UI thread
                // whichever thread calls back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mark_content_title.setText(displayTitle);
                        mark_content_video_player.setUp(url, 0, displayTitle);
                        mark_content_video_player.startVideo();
                    }
                });
            }

            @Override
            public void loadUrlError() {
                // On failure only a toast is shown; the player keeps no source.
                ToastFactory.showNormalToast("视频地址加载失败");
            }
        });

        // With no known URL, VideoPlayUtil resolves it and reports through the listener above;
        // otherwise playback starts at once with the mark title.
        if(TextUtils.isEmpty(videoUrl)){
            videoPlayUtil.getVideoUrl(mark);
        }else{
            mark_content_video_player.setUp(videoUrl, 0,mark.getTitle());
            mark_content_video_player.startVideo();
        }
    }

    public void initWebViewClient(){
        mark_content_detail_wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                try{
                    if (url.startsWith("sq://video?action=loadvideourl")){
                        // These parameters are passed as read from the link, without the URL
                        // decoding the share and collect branches apply.
                        videoPlayUtil.getVideoUrl(mark,UrlUtil.getValueByName(url,"url"),UrlUtil.getValueByName(url,"title"));
                        return true;
                    }

                    if(url.startsWith("sq://videoshare?action=sharevideourl")){
                        String shareUrl = URLDecoder.decode(UrlUtil.getValueByName(url,"url"),"utf-8");
                        String shareTitle = URLDecoder.decode(UrlUtil.getValueByName(url,"title"),"utf-8");
                        new ShareMenuDailyDialog(PublicMarkReflowVideoContentActivity.this,shareUrl,shareTitle,fromWhichActivity).show();
                        return true;
                    }
                    if(url.startsWith("sq://collectionvideo?action=collectionvideo")){
                        String urls = URLDecoder.decode(UrlUtil.getValueByName(url,"url"),"utf-8");
                        // An empty decoded URL opens nothing, but the link is still consumed by
                        // returning true.
                        if(!TextUtils.isEmpty(urls)){
                            Intent intent = new Intent(PublicMarkReflowVideoContentActivity.this, MarkAddActivity.class);
                            intent.putExtra(Intent.EXTRA_TEXT, urls);
                            intent.putExtra("channel",  (short) 14);
                            PublicMarkReflowVideoContentActivity.this.startActivity(intent);
                        }
                        return true;
                    }

                    // http(s) links that contain "apk" or "APK" open outside the app; all other
                    // web pages return false and load in the WebView.
                    if(url.startsWith("http")){
                        if(url.contains("apk")||url.contains("APK")){
                            Intent intent=new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);
                            return true;
                        }else{
                            return false;
                        }
                    }else if(url.startsWith("meishuqian.com://")){
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are unblocked once the page has finished.
                mark_content_detail_wv.getSettings().setBlockNetworkImage(false);

                // Runs on every finished page, so each navigation inside the WebView replaces the
                // ad fragment again.
                FragmentUtil.replaceFragment(getSupportFragmentManager(),R.id.mark_content_ad_rl, MarkContentAdFragment.newInstance(1));
            }
        });
    }

    @Override
    public void loadHtmlComplete(String html) {
        // Null or empty HTML falls back to loading the mark's own URL; otherwise the HTML is shown
        // with no base URL.
        if(TextUtils.isEmpty(html)){
            mark_content_detail_wv.loadUrl(mark.getUrl());
        }else{
            mark_content_detail_wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void close(boolean isVideo) {
        // The isVideo argument is not used; both timers are stopped before finishing.
        cancelTimeCount();
        markContentPresenter.stopRewardTimer();
        finish();
    }
}
