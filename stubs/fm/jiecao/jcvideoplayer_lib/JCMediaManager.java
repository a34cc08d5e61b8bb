// Stand-in for the jiecao video player's media manager (the app's player, with its close button
// and title, is not served): the one platform MediaPlayer that the players share.
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class JCMediaManager {

    private static JCMediaManager manager;

    public MediaPlayer mediaPlayer = new MediaPlayer();

    public static JCMediaManager instance() {
        if (manager == null) {
            manager = new JCMediaManager();
        }
        return manager;
    }

    /** Lets the player go; the next instance() makes a new one. */
    static void release() {
        if (manager != null) {
            manager.mediaPlayer.release();
            manager = null;
        }
    }
}
