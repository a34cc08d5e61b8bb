/*
 * A product video card: a rounded thumbnail with a play icon, backed by a
 * ShoppingDetailsVideoPlayer. The play icon's visibility is the state flag. GONE means the user
 * asked for playback, and the prepared, completion and root-tap handlers all check it. setModel
 * must run before any tap, because click reads the model. It passes the address to the player,
 * registers the callbacks and shows the spinner. Once prepared, the player is resized so its
 * shorter side is 160dp, centered, and started muted if the user has already tapped play.
 * Completion restarts the video for as long as the icon stays hidden.
 */
package com.zalteria.mommypocket.views.custom_views.good_details;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.GoodVideoDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.TextureVideoViewOutlineProvider;

public class ShoppingDetailsVideoView extends FrameLayout{

    @Bind(R.id.good_video_player_container_all_rl)RelativeLayout good_video_player_container_all_rl;
    @Bind(R.id.good_video_player_container_fl)FrameLayout good_video_player_container_fl;
    @Bind(R.id.good_video_sv)SimpleDraweeView good_video_sv;
    @Bind(R.id.good_video_play)ImageView good_video_play;
    @Bind(R.id.good_video_voice)ImageView good_video_voice;
    @Bind(R.id.good_video_play_bar)ProgressBar good_video_play_bar;
    @Bind(R.id.shopping_details_video_player)ShoppingDetailsVideoPlayer videoPlayer;

    private int screenWidth;

    private float currentVoice;
    private boolean isVoiceClose;
    /**
     * Set to true only in onPrepared and never reset here. It decides whether a tap can pause or
     * resume and whether the play icon waits for preparation.
     */
    private boolean isPrepared;
    private GoodVideoDTO.ModelBean model;
    private AudioManager am;

    public ShoppingDetailsVideoView(Context context) {
        this(context, null);
    }

    public ShoppingDetailsVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingDetailsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenCalcUtil.getWidthAndHeight(context)[0];
        am =(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        View view = LayoutInflater.from(context).inflate(R.layout.good_details_video_layout, this);
        // The inflate call used this as the root and returned this view, so the bind fills this
        // object's fields.
        ButterKnife.bind(view);

        // Before preparation a tap on the card does nothing. After it, the tap pauses and shows
        // the icon while playing, or resumes and hides the icon otherwise.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPrepared) {
                    if (good_video_play.getVisibility() == GONE) {
                        pause();
                        good_video_play.setVisibility(VISIBLE);
                    } else {
                        start();
                    }
                }
            }
        });

    }

    public void setModel(GoodVideoDTO.ModelBean md){
        // If md is null, reading videoUrl throws and the exception is only printed, so no listener
        // or thumbnail is set.
        try {
            this.model = md;
            videoPlayer.setVideoPath(model.videoUrl);
            RoundingParams params = new RoundingParams();
            params.setCornersRadius(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 15));
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
            hierarchy.setRoundingParams(params);
            good_video_sv.setImageURI(model.thumbnail);
            good_video_sv.setHierarchy(hierarchy);

            // Each call replaces any listener from an earlier setModel, because the player holds
            // one listener of each kind.
            videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    good_video_play_bar.setVisibility(GONE);
                    int width = mp.getVideoWidth();
                    int height = mp.getVideoHeight();
                    int layoutWidth;
                    int layoutHeight;

                    // With 160dp at 480px, a 720x1280 video gets a width of 480 and a height of
                    // (1280/720)*480 = 853. A 1920x1080 video gets a height of 480 and a width of
                    // 853. A reported size of 0x0 takes this branch, 0.0/0 is NaN, and the cast
                    // gives a height of 0.
                    if(width <= height){
                        layoutWidth = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 160);
                        layoutHeight = (int) ((height*1.0/width) * ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 160));
                    }else{
                        layoutWidth = (int) ((width*1.0/height) * ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 160));
                        layoutHeight = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 160);
                    }
                    FrameLayout.LayoutParams videoParams =new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
                    videoParams.gravity = Gravity.CENTER;
                    videoPlayer.setLayoutParams(videoParams);

                    // The video starts only if the play icon was already tapped while preparing.
                    // It is muted right after it starts, and only then is the outer container
                    // shown.
                    if(videoPlayer != null){
                        if(good_video_play.getVisibility() == GONE) {
                            videoPlayer.start();
                            setVolume(0, 0);
                            good_video_player_container_all_rl.setVisibility(VISIBLE);
                        }
                    }
                }
            });
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(videoPlayer != null){
                        // After completion, MediaPlayer's start plays again from the beginning, so
                        // the video loops until the icon is shown again.
                        if(good_video_play.getVisibility() == GONE) {
                            videoPlayer.start();
                        }
                    }
                }
            });

            // The outline provider gets a 13dp radius, and setClipToOutline makes the container
            // clip the player to that outline.
            good_video_player_container_fl.setOutlineProvider(new TextureVideoViewOutlineProvider(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 13)));
            good_video_player_container_fl.setClipToOutline(true);

            // The spinner stays visible until onPrepared hides it.
            good_video_play_bar.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.good_video_play})
    void click(View view){
        try {
            switch (view.getId()) {
                case R.id.good_video_play: {
                    // An empty or null address makes the tap do nothing. A null model throws, and
                    // the exception is caught below.
                    if (!TextUtils.isEmpty(model.videoUrl)) {
                        good_video_player_container_fl.setVisibility(View.VISIBLE);
                        good_video_play.setVisibility(GONE);
                        // If the video is not ready yet, hiding the icon is enough, because
                        // onPrepared will start playback when it sees the icon GONE.
                        if(!isPrepared){
                            good_video_play_bar.setVisibility(VISIBLE);
                        }else{
                            if(videoPlayer != null)
                                videoPlayer.start();
                        }
                    }
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void stop(){
        videoPlayer.stop();
    }

    public void pause(){
        videoPlayer.pause();
        // Stores the paused offset in the player so that a newly created surface seeks back to it.
        int position = videoPlayer.getCurrentPosition();
        videoPlayer.setPosition(position);
    }

    public void start(){
        videoPlayer.start();
        // Hiding the icon marks the playing state that the tap, prepared and completion handlers
        // check.
        good_video_play.setVisibility(GONE);
    }

    public void setVolume(float left, float right){
        videoPlayer.setVolume(left, right);
    }
}
