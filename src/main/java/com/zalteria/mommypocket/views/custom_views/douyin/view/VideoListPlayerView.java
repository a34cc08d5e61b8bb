/*
 * Holds a single MyVideoView and moves it into the container of whichever page settles fully in
 * view, so only one video plays at a time. Scroll-idle events drive playback: a newly fully
 * visible position calls playAt, which needs a laid-out view holder and a url found through
 * correlationTable and then vidUrls. The same idle check on the last item asks for more videos,
 * guarded by isLoadingMore until hideRefresh runs. Clicks from the adapter are forwarded to
 * OnClickItemListener. Background handling, collect state and play-time reporting share
 * currentPosition, onBackground and playStart.
 */
package com.zalteria.mommypocket.views.custom_views.douyin.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.bean.VideoDTO;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;
import com.zalteria.mommypocket.views.custom_views.douyin.adapter.VideoRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The full-screen video list: one video a page, swiped up and down, the page in view playing in a
 * loop. Pulling down at the top asks the refresh listener for a new list, reaching the last video
 * asks it for more. Each video's address is found through its position's vid (the correlation
 * table) and addVidUrl.
 */
public class VideoListPlayerView extends FrameLayout {

    /**
     * Callbacks to the host. The first four carry the video whose button was tapped; the others
     * mark a move to a new page, the first video of a fresh list, and the video now playing.
     */
    public interface OnClickItemListener {
        void onClickCollect(VideoDTO videoDTO);

        void onClickShare(VideoDTO videoDTO);

        void onClickGood(VideoDTO videoDTO);

        void onClickSimilar(VideoDTO videoDTO);

        void videoNextListener();

        void firstVideoPlay();

        void videoCurrentListener(VideoDTO videoDTO);
    }

    /**
     * onLoadMore is not called again until hideRefresh clears isLoadingMore, so the host must call
     * hideRefresh after each load, including failed ones.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final VideoRecyclerViewAdapter adapter;
    /**
     * The one player shared by every page; playAt moves it between item containers.
     */
    private final MyVideoView videoView;
    private List<VideoDTO> videoList;
    /**
     * Maps adapter position to vid, and vidUrls then maps vid to url; a page plays only when both
     * have an entry.
     */
    private SparseArray<String> correlationTable = new SparseArray<>();
    private final Map<String, String> vidUrls = new HashMap<>();
    private OnClickItemListener clickItemListener;
    private OnRefreshDataListener onRefreshDataListener;
    private String pageName;
    private JSONObject pageParams;
    /**
     * -1 until a page is playing; setData resets it so that position 0 counts as a new page.
     */
    private int currentPosition = -1;
    private boolean isLoadingMore;
    private boolean onBackground;
    private boolean collectState;
    /**
     * Time in ms when the current video started, 0 until playAt first succeeds;
     * uploadVideoPlayTime measures from it.
     */
    private long playStart;

    public VideoListPlayerView(Context context) {
        this(context, null);
    }

    public VideoListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper settles each fling on one item, which the idle-state check below depends
        // on.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new VideoRecyclerViewAdapter(context);
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView = new MyVideoView(context);
        // Seeking back to 0 and starting again makes each video loop until the page changes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setPosition(0);
                videoView.start();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null)
                    onRefreshDataListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Acts only after scrolling stops, so positions passed during a fling never start
                // playback.
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    return;
                // Returns -1 while no item is fully visible, and both checks below skip that
                // value.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && position != currentPosition) {
                    // videoNextListener fires before playAt. If playAt returns early,
                    // currentPosition is unchanged, so the next idle state on this page calls both
                    // again.
                    if (clickItemListener != null)
                        clickItemListener.videoNextListener();
                    playAt(position);
                }
                // The last item being fully visible triggers loading; isLoadingMore blocks repeats
                // until hideRefresh.
                if (position >= 0 && position == adapter.getItemCount() - 1 && !isLoadingMore
                        && onRefreshDataListener != null) {
                    isLoadingMore = true;
                    onRefreshDataListener.onLoadMore();
                }
            }
        });
        adapter.setClickItemListener(new VideoRecyclerViewAdapter.ClickItemListener() {
            @Override
            public void clickCollect(VideoDTO videoListBean) {
                if (clickItemListener != null)
                    clickItemListener.onClickCollect(videoListBean);
            }

            @Override
            public void clickShare(VideoDTO videoListBean) {
                if (clickItemListener != null)
                    clickItemListener.onClickShare(videoListBean);
            }

            // The layout and position passed by the adapter are dropped.
            @Override
            public void clickGood(VideoDTO videoListBean, LinearLayout dou_yin_good_ll, int position) {
                if (clickItemListener != null)
                    clickItemListener.onClickGood(videoListBean);
            }

            @Override
            public void clickSimilar(VideoDTO videoListBean) {
                if (clickItemListener != null)
                    clickItemListener.onClickSimilar(videoListBean);
            }

            // Content taps are ignored.
            @Override
            public void clickContent(VideoDTO videoListBean) {
            }
        });
    }

    public void setClickItemListener(OnClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageParams(JSONObject pageParams) {
        this.pageParams = pageParams;
    }

    /**
     * A new list: shown from its first video, which starts playing once laid out.
     */
    public void setData(List<VideoDTO> data) {
        // The list is kept here for currentVideo and the playAt lookup, and is also handed to the
        // adapter.
        videoList = data;
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        currentPosition = -1;
        recyclerView.scrollToPosition(0);
        // Posted so it runs after the RecyclerView lays out the new list; before that,
        // findViewHolderForAdapterPosition returns null and playAt would return without playing.
        // firstVideoPlay is called even if playAt does nothing.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                playAt(0);
                if (clickItemListener != null)
                    clickItemListener.firstVideoPlay();
            }
        });
    }

    /**
     * Only the adapter receives the new items; videoList and isLoadingMore are not changed here.
     */
    public void addMoreData(List<VideoDTO> data) {
        adapter.addMoreData(data);
    }

    public void addVidUrl(String url, String vid) {
        // Keyed by vid; adding the same vid again replaces its url.
        vidUrls.put(vid, url);
    }

    /**
     * Returns the live table, so the caller's changes are seen by the next playAt.
     */
    public SparseArray<String> getCorrelationTable() {
        return correlationTable;
    }

    public void setCorrelationTable(SparseArray<String> correlationTable) {
        this.correlationTable = correlationTable;
    }

    /**
     * Ends the refresh spinner and the wait for more videos.
     */
    public void hideRefresh() {
        refreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    /**
     * The videos of the list, in order.
     */
    public List<VideoDTO> getmVideoListBean() {
        return videoList;
    }

    private VideoDTO currentVideo() {
        // Null when nothing has played yet or when the list is shorter than currentPosition.
        if (videoList == null || currentPosition < 0 || currentPosition >= videoList.size())
            return null;
        return videoList.get(currentPosition);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Set while a collect, share or login step is under way: going to the background then keeps
     * the video playing.
     */
    public void setCollectState(boolean collectState) {
        this.collectState = collectState;
    }

    public void setOnBackground(boolean onBackground) {
        // Going to the background while collectState is set returns before any change, so
        // onBackground stays false and the video keeps playing. Returning to the foreground
        // restarts playback only if some page has already been played.
        if (onBackground && collectState)
            return;
        this.onBackground = onBackground;
        if (onBackground)
            videoView.stop();
        else if (currentPosition >= 0)
            videoView.start();
    }

    public void startPlay() {
        // Ignored while onBackground is set.
        if (!onBackground)
            videoView.start();
    }

    public void stopPlay() {
        videoView.stop();
    }

    public void destroy() {
        // Stops playback first, then removes the player from its page container.
        videoView.stop();
        detachVideo();
    }

    /**
     * Reports how long the current video has played (type -1: leaving by back, -2: leaving
     * otherwise) and starts counting again.
     */
    public void uploadVideoPlayTime(int type) {
        VideoDTO current = currentVideo();
        // Nothing is sent when there is no current video or when no video has started yet
        // (playStart 0).
        if (current == null || playStart == 0)
            return;
        JSONObject itemParams = new JSONObject();
        itemParams.put("baoliaoId", current.baoliaoId);
        // Elapsed ms since playStart; e.g. a video started at 10000 and reported at 25000 gives
        // 15000.
        itemParams.put("playTime", System.currentTimeMillis() - playStart);
        itemParams.put("type", type);
        UploadMaidianStatsUtil.sendContentClick(UploadMaidianStatsUtil.VIDEO_SHOW_CONTENT, itemParams, pageName, pageParams);
        // Restarting the count means the next report covers only the time after this one.
        playStart = System.currentTimeMillis();
    }

    private void detachVideo() {
        // A view can have only one parent, so it is removed here before addView puts it into
        // another container, which would otherwise throw.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null)
            parent.removeView(videoView);
    }

    private void playAt(int position) {
        // Null when the item is not laid out, e.g. off screen; in that case nothing changes, not
        // even currentPosition.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        String vid = correlationTable.get(position);
        String url = vid == null ? null : vidUrls.get(vid);
        if (!(holder instanceof VideoRecyclerViewAdapter.MyViewHolder) || url == null)
            return;
        // State changes only after both the holder and the url have been found.
        currentPosition = position;
        playStart = System.currentTimeMillis();
        // The player is detached from its old page, then added at index 0 so it sits beneath the
        // container's other children.
        detachVideo();
        ((VideoRecyclerViewAdapter.MyViewHolder) holder).getContainerView().addView(videoView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoPath(Uri.parse(url));
        // A page change while in the background loads the new video without starting it.
        if (!onBackground)
            videoView.start();
        if (clickItemListener != null && videoList != null)
            clickItemListener.videoCurrentListener(videoList.get(position));
    }
}
