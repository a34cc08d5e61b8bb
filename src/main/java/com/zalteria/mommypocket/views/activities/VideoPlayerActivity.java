/*
 * Plays one video, given as url and title extras, in a player sized to the full screen width at a
 * 16:9 height. onCreate reads the extras and a stored first-run flag, then initView binds the
 * layout, shows a one-time hint overlay and starts playback. A new intent replaces the url and
 * title and replays. onPause and onResume pause and restart the shared media player, and the
 * player's close listener, its event callback and the back key can each end the activity. The
 * static instance field points at the live activity between the end of onCreate and onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayerActivity extends BaseActivity {
    JCVideoPlayerStandard mJcVideoPlayerStandard;
    FrameLayout video_player_container_fl;
    RelativeLayout up_to_close;

    String url;
    String title;


    public static VideoPlayerActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras =  this.getIntent().getExtras();
        if (extras != null){
            url= extras.getString("url");
            title= extras.getString("title");
        }

        // This must be read before initView, which decides from it whether to show the hint
        // overlay.
        isFirstShowVideoPlayView = SharedPreferenesUtil.getDefultInt(this, "isFirstShowVideoPlayView");
        initView();
        // The static instance field is set only after initView, so it never points at an activity
        // whose views are still unbound.
        instance = this;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Playback is released when the activity is destroyed, so audio does not continue after it
        // closes.
        mJcVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume playback that was paused in onPause
        if (mJcVideoPlayerStandard.currentState == 5) {
            mJcVideoPlayerStandard.onEvent(4);
            JCMediaManager.instance().mediaPlayer.start();
            mJcVideoPlayerStandard.setUiWitStateAndScreen(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pause playback while the activity is in the background
        if (mJcVideoPlayerStandard.currentState == 2) {
            mJcVideoPlayerStandard.onEvent(3);
            JCMediaManager.instance().mediaPlayer.pause();
            mJcVideoPlayerStandard.setUiWitStateAndScreen(5);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it consumed the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void initView() {
        setContentView(R.layout.dialog_video_player);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setFlags(32, 32);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = 48;
        params.type = 1000;

        //hide status bar
        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(4);


        int[] view_w_h = ScreenCalcUtil.getWidthAndHeight(this);
        // Height follows a 16:9 ratio from the screen width, e.g. 1080 / 1.7777777777 gives 607.5,
        // which the cast truncates to 607.
        int view_h = (int) (view_w_h[0] / 1.7777777777f);
        LinearLayout.LayoutParams video_player_container_fl_params = new LinearLayout.LayoutParams(
                view_w_h[0], view_h);
        video_player_container_fl.setLayoutParams(video_player_container_fl_params);

        mJcVideoPlayerStandard.setJcUserAction(new MyUserActionStandard());

        // The hint is shown until it has been displayed once; storing 1 afterwards skips it on
        // every later launch.
        if (isFirstShowVideoPlayView != 1) {
            up_to_close.setVisibility(View.VISIBLE);
            ObjectAnimator anim = new ObjectAnimator();
            anim = ObjectAnimator.ofFloat(up_to_close, "Alpha", 0f, 1f);
            anim.setDuration(250);
            anim.start();
            SharedPreferenesUtil.setDefultInt(this, "isFirstShowVideoPlayView", 1);
        }

        // If the intent had no extras, url and title are still null here and playVideo is called
        // with them anyway.
        playVideo(url,title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the new intent has no extras, the previous url and title remain and the same video
        // is played again.
        Bundle extras =  intent.getExtras();
        if (extras != null){
            url= extras.getString("url");
            title= extras.getString("title");
        }
        playVideo(url,title);
    }

    public void playVideo(String url, String title) {
        // Any exception from setting up or starting the player is printed and swallowed, so the
        // activity stays open with nothing playing.
        try {
            mJcVideoPlayerStandard.setShowclose(true);
            mJcVideoPlayerStandard.setUp(url, 0, title);
            mJcVideoPlayerStandard.startVideo();
            mJcVideoPlayerStandard.setCloseVideoListener(new JCVideoPlayer.CloseVideoListener() {
                @Override
                public void CloseVideo() {
                    // Closing from the player uses the same exit animation as the close event in
                    // MyUserActionStandard.
                    finish();
                    VideoPlayerActivity.this.overridePendingTransition(0, R.anim.note_comment_hidden);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.up_to_close) {
            ObjectAnimator anim = new ObjectAnimator();
            // Fades the overlay out over 250 ms; the listener sets it to GONE only when the fade
            // ends, and from then on it takes no touches.
            anim = ObjectAnimator.ofFloat(up_to_close, "Alpha", 1f,  0f);
            anim.setDuration(250);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    up_to_close.setVisibility(View.GONE);
                }
            });
            anim.start();

        }
    }
    /**
     * Starts at -1, so the hint condition holds unless onCreate reads 1 from preferences.
     */
    private int isFirstShowVideoPlayView = -1;
    class MyUserActionStandard implements JCUserActionStandard {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            // Only event type 6 ends the activity; every other player event is ignored.
            if (type == 6) {
                finish();
                VideoPlayerActivity.this.overridePendingTransition(0, R.anim.note_comment_hidden);
            }
        }
    }
}
