// Stand-in for the jiecao video player's user-action callback (the app's player, with its close
// button and title, is not served): told of each action on the player, by number.
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserActionStandard {
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_AUTO_COMPLETE = 6;

    void onEvent(int type, String url, int screen, Object... objects);
}
