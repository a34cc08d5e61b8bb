/*
 * Plays one video through a MediaPlayer that this view creates itself and draws onto its own
 * texture. Both the path setters and onSurfaceTextureAvailable call open, which builds a player
 * only once a surface and a source both exist, so either may come first. Preparation is
 * asynchronous: the prepared flag gates every player query, and a start that arrives too early is
 * remembered in startWhenPrepared and carried out by the prepared callback. When the surface is
 * destroyed, the player and surface are released; a new surface prepares the same source again.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video (a raw resource or a web address) with a MediaPlayer on a TextureView. The
 * video is prepared as soon as both the path and the surface are there; start plays it.
 */
public class MyVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Null until open builds a player, and null again after release; each open replaces any
     * earlier player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * If both a uri and a url are set, open uses the uri; setVideoPathNet clears the uri so that a
     * later web address wins.
     */
    private Uri uri;
    private String url;
    private Surface surface;
    /**
     * True only from the prepared callback until release; seeking, position and duration check it
     * because MediaPlayer allows those calls only in a prepared state.
     */
    private boolean prepared;
    /**
     * Set by an early start and cleared only by stop; the prepared callback does not clear it, so
     * a later re-prepare (new surface or new path) also starts playing by itself.
     */
    private boolean startWhenPrepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public MyVideoView(Context context) {
        super(context);
        // The view listens to its own texture, so the surface lifecycle is what drives open and
        // release.
        setSurfaceTextureListener(this);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(Uri uri) {
        this.uri = uri;
        // Prepares at once if the surface already exists; otherwise onSurfaceTextureAvailable does
        // it later.
        open();
    }

    public void setVideoPathNet(String url) {
        this.url = url;
        this.uri = null;
        open();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    private void open() {
        // With either input missing nothing happens yet; the other setter or the surface callback
        // calls open again.
        if (surface == null || (uri == null && url == null))
            return;
        // Drops any earlier player, so only one is live, and resets prepared to false.
        release();
        try {
            mediaPlayer = new MediaPlayer();
            if (uri != null)
                mediaPlayer.setDataSource(getContext(), uri);
            else
                mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Marked prepared before the outer listener runs, so that listener already
                    // gets real values from getMaxDuration and getCurrentPosition.
                    prepared = true;
                    if (onPreparedListener != null)
                        onPreparedListener.onPrepared(mp);
                    if (startWhenPrepared)
                        mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (onCompletionListener != null)
                        onCompletionListener.onCompletion(mp);
                }
            });
            // Returns at once; the prepared listener above runs later, once the source is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure here leaves the new player unprepared, so start only sets
            // startWhenPrepared and the queries return 0.
            e.printStackTrace();
        }
    }

    public void start() {
        if (mediaPlayer != null && prepared)
            mediaPlayer.start();
        else
            startWhenPrepared = true;
    }

    public void stop() {
        startWhenPrepared = false;
        // Pauses rather than stops the player, so a later start resumes from the same position
        // without preparing again.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public void setVolume(float left, float right) {
        if (mediaPlayer != null)
            mediaPlayer.setVolume(left, right);
    }

    public void setPosition(int position) {
        if (mediaPlayer != null && prepared)
            mediaPlayer.seekTo(position);
    }

    public int getCurrentPosition() {
        // Returns 0 both when there is no player and while it is still preparing.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getMaxDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released before the surface it draws to.
        release();
        if (surface != null)
            surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself; nothing more is
        // drawn to it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
