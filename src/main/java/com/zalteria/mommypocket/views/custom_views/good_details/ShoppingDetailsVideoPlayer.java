/*
 * A SurfaceView that owns one MediaPlayer, created in the constructor and held until release.
 * setVideoPath only stores the address. When the surface is created, a task on ThreadManager
 * attaches the surface and either loads and prepares the video or seeks to the stored position.
 * Which one happens depends on the static activityState, which every instance shares, so callers
 * must set it before the surface appears. Playback itself starts only when a caller invokes start.
 * The listener setters pass straight through to the player.
 */
package com.zalteria.mommypocket.views.custom_views.good_details;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalnonor.common.utils.ThreadManager;

public class ShoppingDetailsVideoPlayer extends SurfaceView {

    /**
     * These are plain mutable statics. activityState starts at 0, which matches none of them, so
     * the video is never loaded until some caller sets it to ACTIVITY_STATE_CREATE.
     */
    public static int ACTIVITY_STATE_CREATE = 1;
    public static int ACTIVITY_STATE_PAUSE = 2;
    public static int ACTIVITY_STATE_DESTROY = 3;

    public static int activityState;

    private String uri;
    private MediaPlayer player;
    /**
     * Offset in milliseconds used by seekTo when the surface is created again. It changes only
     * through setPosition.
     */
    private int position=0;//视频播放时长
    Context context;

    public ShoppingDetailsVideoPlayer(Context context) {
        this(context, null);
    }

    public ShoppingDetailsVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingDetailsVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        player = new MediaPlayer();
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // prepare() is the blocking call, so it runs on a worker thread instead of the UI
                // thread.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            player.setDisplay(getHolder());
                            // Loads only when an address is set, nothing is playing and the shared
                            // state is CREATE. Any other case, such as a surface created again
                            // while the state is PAUSE, seeks back to the saved position.
                            if(uri != null && !player.isPlaying() && activityState == ACTIVITY_STATE_CREATE) {
                                player.setDataSource(uri);
                                player.prepare();
                            }else{
                                player.seekTo(position);
                            }

                        } catch (Exception e) {
                            // A bad address or I/O failure is only printed, and no error listener
                            // hears about it from here.
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }


        });

    }

    /**
     * Only stores the offset. The seek happens the next time the surface is created.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoPath(String uri) {
        this.uri = uri;
    }

    /**
     * Returns 0 once release has cleared the player.
     */
    public int getCurrentPosition(){
        if (player != null){
            return player.getCurrentPosition();

        }else{
            return 0;
        }
    }

    public void start(){
        if(player !=null){
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }
    public boolean isPlaying(){
        if(player !=null){
            return player.isPlaying();
        }
      return false;
    }

    public void seekTo(int position){
        if(player !=null){
            player.seekTo(position);
        }
    }

    public void pause(){
        if(player != null){
            if(player.isPlaying()) {
                player.pause();
            }
        }
    }

    public void stop(){
        if(player !=null){
            player.stop();
            player.release();
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener){
        if(player != null){
            player.setOnPreparedListener(listener);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener){
        if(player != null){
            player.setOnCompletionListener(listener);
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener){
        if(player != null){
            player.setOnErrorListener(listener);
        }
    }

    /**
     * Stops and frees the player and drops the reference. After this, every null-checked method is
     * a no-op.
     */
    public void release() {
        if (player !=null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public int getMaxDuration(){
        return player.getDuration();
    }

    /**
     * MediaPlayer takes each channel as 0.0 to 1.0, so (0, 0) mutes the video.
     */
    public void setVolume(float left,float right) {
        player.setVolume(left, right);
    }


}
