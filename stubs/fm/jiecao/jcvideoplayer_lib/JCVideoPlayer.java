// Stand-in for the jiecao video player (the app's player, with its close button and title, is not
// served): plays one video through JCMediaManager's MediaPlayer on a TextureView; a tap pauses or
// resumes it, the close button calls CloseVideoListener. It has no full screen of its own.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public interface CloseVideoListener {
        void CloseVideo();
    }

    private static JCUserActionStandard userAction;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen;
    public String url;
    public Object[] objects;

    protected TextureView textureView;
    protected TextView closeView;
    private CloseVideoListener closeVideoListener;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(24, 24, 24, 24);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeVideoListener != null) {
                    closeVideoListener.CloseVideo();
                }
            }
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer player = JCMediaManager.instance().mediaPlayer;
                if (currentState == CURRENT_STATE_PLAYING) {
                    onEvent(JCUserActionStandard.ON_CLICK_PAUSE);
                    player.pause();
                    setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    onEvent(JCUserActionStandard.ON_CLICK_RESUME);
                    player.start();
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                }
            }
        });
    }

    public static void setJcUserAction(JCUserActionStandard action) {
        userAction = action;
    }

    /** There is no full screen to leave, so the page handles the back press. */
    public static boolean backPress() {
        // Always false in this stub, with no full screen or tiny window to leave; the library's
        // backPress closes such a window when one is shown and then returns true.
        return false;
    }

    public static void releaseAllVideos() {
        JCMediaManager.release();
    }

    /** objects[0], when given, is the title. */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void startVideo() {
        final MediaPlayer player = JCMediaManager.instance().mediaPlayer;
        try {
            player.reset();
            player.setDataSource(url);
            if (textureView.isAvailable()) {
                player.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
                    onEvent(JCUserActionStandard.ON_AUTO_COMPLETE);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    setUiWitStateAndScreen(CURRENT_STATE_ERROR);
                    return true;
                }
            });
            setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    /** Tells the user-action callback of an action of the given type on this video. */
    public void onEvent(int type) {
        if (userAction != null) {
            userAction.onEvent(type, url, currentScreen, objects);
        }
    }

    public void setUiWitStateAndScreen(int state) {
        // In this stub it only records the state; the library's version also updates the player's
        // controls and progress display for each state.
        currentState = state;
    }

    public void setShowclose(boolean show) {
        closeView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCloseVideoListener(CloseVideoListener listener) {
        closeVideoListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (currentState != CURRENT_STATE_NORMAL) {
            JCMediaManager.instance().mediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
