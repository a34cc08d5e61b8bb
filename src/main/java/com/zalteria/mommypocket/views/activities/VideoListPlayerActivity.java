/*
 * Full-screen video feed for the baoliaoId passed in the launching intent. onCreate binds views,
 * registers on the UI bus and asks VideoListPresenter for the first page, which comes back through
 * addList; refresh and load-more callbacks request further pages. Lifecycle callbacks move the
 * player between foreground and background, start and stop a NetWatchdog, and upload play time
 * with -1 or -2; isClickBack and isIntoSimilarVideo stop onStop from repeating an upload already
 * made. Item clicks start login, collect, share or similar-video flows, and bus events update
 * collect state in the loaded list.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.VideoDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.presenters.VideoListPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.douyin.view.VideoListPlayerView;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;
import com.zalteria.mommypocket.views.dialog.VideoNextDialog;
import com.zalteria.mommypocket.views.iviews.VideoListView;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class VideoListPlayerActivity extends BaseActivity implements VideoListView, VideoListPlayerView.OnClickItemListener {

    VideoListPlayerView mListPlayerView;

    ImageView mBackImageView;

    LinearLayout dou_yin_xiang_si_ll;

    LottieAnimationView animationView;

    /**
     * Set by onRefresh and onLoadMore before each request; addList reads it to choose between
     * replacing and appending data.
     */
    private boolean mIsLoadMore = false;

    private NetWatchdog mNetWatchDog;

    VideoListPresenter aliyunListPresenter;

    /**
     * While true, onPause and onStop leave the player in the foreground so a collect, share or
     * login flow does not send it to the background.
     */
    private boolean isClickCollect;

    /**
     * Set by the category-created bus event so the next onResume keeps the collect state; onResume
     * then clears it.
     */
    private boolean isCreateCategory;

    /**
     * Set when the user leaves by back button or back image, after the -1 upload, so onStop skips
     * its -2 upload.
     */
    private boolean isClickBack;

    private VideoDTO currentVideoDTO;

    private Handler handler = new Handler();

    /**
     * Set once the user has moved to the next video; the delayed next-video tip checks it and is
     * not shown.
     */
    private boolean isNextVideo;

    private VideoNextDialog videoNextDialog;

    private String baoliaoId;

    /**
     * Set when the similar-video screen is opened; onStop skips its upload, and onStart restarts
     * playback and clears it.
     */
    private boolean isIntoSimilarVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // baoliaoId is set before super.onCreate, so any override the base class calls during it,
        // such as initMaidianParams, already sees the intent value.
        baoliaoId = getIntent().getStringExtra("baoliaoId");
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_aliyun_list_player);
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        aliyunListPresenter = new VideoListPresenter(this, this);
        mListPlayerView.setClickItemListener(this);
        mListPlayerView.setPageName(this.getClass().getSimpleName());
        mListPlayerView.setPageParams(pageParams);
        initListener();
        // The loading animation runs until the first non-load-more result reaches addList, which
        // hides it.
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        getDatas(false);
    }

    @Override
    protected void onResume() {
        if (StatusBarUtil.canTransparent()) {
            super.onResumeTanslucentStatusBar();
        } else {
            super.onResume();
        }

        // Unless the user is returning from creating a category, the collect state is reset so the
        // player can go to the background again.
        if(!isCreateCategory){
            isClickCollect = false;
            mListPlayerView.setCollectState(isClickCollect);
        }
        isCreateCategory = false;
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    public void initMaidianParams(){
        pageParams.put("baoliaoId",baoliaoId);
        // Session id is user id, baoliaoId and whole seconds joined by underscores; user u1,
        // baoliaoId 42 and 1234567 ms give u1_42_1234.
        String currentTime = ZalteriaApplication.getUserId_2() + "_" + (baoliaoId) + "_" + (System.currentTimeMillis() / 1000);
        pageParams.put("sessionId", currentTime);
    }

    @Override
    public void addList(List<VideoDTO> data) {
        if (mListPlayerView != null && data != null) {
            SparseArray<String> correlationTable;
            // A fresh load starts a new correlation table, replaces the player data and hides the
            // loading animation.
            if (!mIsLoadMore) {
                correlationTable = new SparseArray<>();
                mListPlayerView.setData(data);
                animationView.pauseAnimation();
                animationView.setVisibility(View.GONE);
            } else {
                // Load-more continues the existing table so new keys follow the entries already
                // there.
                correlationTable = mListPlayerView.getCorrelationTable();
                mListPlayerView.addMoreData(data);
            }

            // New entries are keyed from the current table size: with 10 entries and 5 new videos,
            // keys 10 to 14 are added.
            int array_size = correlationTable.size();
            for (int i = 0; i < data.size(); i++) {
                // Each video URL gets a random UUID as its vid, registered with the player and
                // recorded in the table at that position.
                String vid = UUID.randomUUID().toString();
                mListPlayerView.addVidUrl(data.get(i).video, vid);
                correlationTable.put(array_size + i, vid);
            }
            mListPlayerView.setCorrelationTable(correlationTable);
        }
        // Runs even when data is null, so the refresh indicator stops after an empty or failed
        // result.
        if (mListPlayerView != null) {
            mListPlayerView.hideRefresh();
        }
    }

    private void getDatas(boolean isLoadMore){
        // Both the first load and refreshes pass the same baoliaoId; only the load-more flag
        // differs between calls.
        aliyunListPresenter.getData(isLoadMore, baoliaoId, 0);
    }

    private void initListener() {
        mNetWatchDog = new NetWatchdog(this);
        // The listeners hold the activity through weak references, so the watchdog does not keep a
        // destroyed activity alive.
        mNetWatchDog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchDog.setNetConnectedListener(new MyNetConnectedListener(this));
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickBack = true;
                // Uploads with -1 after isClickBack is set, which stops onStop from uploading
                // again with -2.
                mListPlayerView.uploadVideoPlayTime(-1);
                finish();
            }
        });

        dou_yin_xiang_si_ll.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // onStop comes after finishing begins, so setting the flag here still stops the -2 upload
        // in onStop.
        super.onBackPressed();
        isClickBack = true;
        mListPlayerView.uploadVideoPlayTime(-1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.startWatch();
        }
        // Returning from the similar-video screen restarts playback, which onClickSimilar stopped
        // with a delayed stopPlay.
        if(isIntoSimilarVideo){
            mListPlayerView.startPlay();
            isIntoSimilarVideo = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListPlayerView != null && !isClickCollect) {
            mListPlayerView.setOnBackground(true);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListPlayerView != null && !isClickCollect) {
            mListPlayerView.setOnBackground(true);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.stopWatch();
        }
        // Uploads with -2 only if the exit was not already recorded through back or the
        // similar-video flow.
        if(!isClickBack && !isIntoSimilarVideo){
            mListPlayerView.uploadVideoPlayTime(-2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending next-tip and stopPlay runnables so they do not run after the views are
        // released.
        handler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mListPlayerView != null) {
            mListPlayerView.destroy();
            mListPlayerView = null;
        }
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public void onClickCollect(VideoDTO videoDTO) {
        // The collect state is set before the login check, so the player stays in the foreground
        // through either login or collecting.
        isClickCollect = true;
        mListPlayerView.setCollectState(isClickCollect);
        GoodDTO mRealGoodDTO = new GoodDTO();
        mRealGoodDTO.pic = videoDTO.pic;
        mRealGoodDTO.item_url = videoDTO.itemUrl;
        mRealGoodDTO.markId = videoDTO.markId;
        mRealGoodDTO.title = videoDTO.title;
        mRealGoodDTO.small_pic = videoDTO.pic;
        mRealGoodDTO.markId = videoDTO.markId;
        if (!ZalteriaApplication.checkLogin()) {//登录状态判断
            startLoginActivity(5, 2);
        } else {
            // An already collected video (isCollect 1) opens the remove confirmation; otherwise a
            // save task runs with the GoodDTO built above.
            if(videoDTO.isCollect == 1){
                deleteCollectDialog(videoDTO);
            }else {
                runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTask(mRealGoodDTO, 53).setContext(this));
            }
        }
    }

    @Override
    public void onClickShare(VideoDTO videoDTO) {
        GoodDTO mRealGoodDTO = new GoodDTO();
        mRealGoodDTO.pic = videoDTO.pic;
        mRealGoodDTO.item_url = videoDTO.itemUrl;
        mRealGoodDTO.markId = videoDTO.markId;
        mRealGoodDTO.title = videoDTO.title;
        mRealGoodDTO.small_pic = videoDTO.pic;
        mRealGoodDTO.markId = videoDTO.markId;

        mRealGoodDTO.numIid = videoDTO.numIid;
        mRealGoodDTO.goodsSign = videoDTO.goodsSign;
        mRealGoodDTO.platform = videoDTO.platform;
        mRealGoodDTO.tkPrice = videoDTO.tkPrice;
        mRealGoodDTO.zk_final_price = videoDTO.zkFinalPrice;
        mRealGoodDTO.denominations = videoDTO.couponAmount;
        mRealGoodDTO.small_pic_arr = videoDTO.small_pic_arr;

        if (!ZalteriaApplication.checkLogin()) {//登录状态判断
            // Only the not-logged-in path sets the collect state, to keep the player in the
            // foreground while login is shown.
            isClickCollect = true;
            mListPlayerView.setCollectState(isClickCollect);
            startLoginActivity(5, 3);
        } else {
            runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(mRealGoodDTO, 53).setContext(this));
        }
    }

    @Override
    public void onClickGood(VideoDTO videoDTO) {
        // Only users who are not logged in are handled here; for logged-in users this callback
        // does nothing.
        if (!ZalteriaApplication.checkLogin()) {//登录状态判断
            isClickCollect = true;
            mListPlayerView.setCollectState(isClickCollect);
            startLoginActivity(5, 3);
        }
    }

    @Override
    public void videoNextListener() {
        // Records that the user moved on, so the delayed tip is skipped, and closes the tip if it
        // is already showing.
        isNextVideo = true;
        if(videoNextDialog != null && videoNextDialog.isShowing()){
            videoNextDialog.dismiss();
        }
    }

    @Override
    public void firstVideoPlay() {
        //首次播放视频
        if(!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "video_show_next_tip")) {//未被阅读
            // The preference is written before the delay, so the tip is scheduled at most once for
            // the stored flag, even if the screen closes within five seconds.
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "video_show_next_tip", true);
            // After 5000 ms the tip is shown only if the user has not yet moved to the next video
            // and the activity is not finishing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //弹出下一条的提示
                    if(!isNextVideo){
                        if(!isFinishing()) {
                            videoNextDialog = new VideoNextDialog(activity);
                            videoNextDialog.show();
                        }
                    }
                }
            }, 5000);

        }
    }

    @Override
    public void videoCurrentListener(VideoDTO videoDTO) {
        this.currentVideoDTO = videoDTO;
    }

    @Override
    public void onClickSimilar(VideoDTO videoDTO) {
        // Uploads with -2 here and sets the flag so onStop does not upload again and onStart
        // resumes playback on return.
        mListPlayerView.uploadVideoPlayTime(-2);
        isIntoSimilarVideo = true;
        // The stopPlay call is delayed by 200 ms rather than made at once; onDestroy removes it if
        // it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListPlayerView.stopPlay();
            }
        }, 200);

        Intent intent = new Intent(activity, VideoListPlayerSimilarActivity.class);
        intent.putExtra("baoliaoId",videoDTO.baoliaoId);
        intent.putExtra("isSimilar",1);
        startActivity(intent);
    }

    private void deleteCollectDialog(VideoDTO videoDTO){
        SimpleDialog simpleDialog = new SimpleDialog(this, R.layout.dialog_delete_cancle);
        TextView deleteTv = simpleDialog.view.findViewById(R.id.delete_tv);
        TextView cancelTv = simpleDialog.view.findViewById(R.id.cancel_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty markId skips the server delete, but the local list is still marked
                    // as not collected.
                    if(!TextUtils.isEmpty(videoDTO.markId)){
                        MarkUpdateUtil.delete(videoDTO.markId);
                    }

                    List<VideoDTO> list = mListPlayerView.getmVideoListBean();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            VideoDTO temp = list.get(i);
                            // Matches by itemUrl, so every loaded entry with the same URL is
                            // updated.
                            if (temp.itemUrl.equals(videoDTO.itemUrl)) {
                                temp.isCollect = 0;
                                try {
                                    // The count is stored as text: 12 becomes 11; a non-numeric
                                    // count is left unchanged.
                                    temp.collectCnt = String.valueOf(Integer.parseInt(temp.collectCnt) - 1);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mListPlayerView.notifyDataSetChanged();
                    }
                    // Dismissing here fires the dismiss listener, which resets the collect state.
                    simpleDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();
            }
        });

        // Every way the dialog closes, whether delete, cancel or dismiss, resets the collect state
        // so the player can go to the background again.
        simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isClickCollect = false;
                mListPlayerView.setCollectState(isClickCollect);
            }
        });
        simpleDialog.show();
    }

    @Subscribe
    public void markAddCategoryResponse(CategoryViewResponse.MarkAddCategoryCollectResponse response){
        try {
            isClickCollect = false;
            List<VideoDTO> list = mListPlayerView.getmVideoListBean();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    VideoDTO temp = list.get(i);
                    if (temp.itemUrl.equals(response.item_url)) {
                        temp.isCollect = 1;
                        temp.markId = response.markId;
                        try {
                            // The count is stored as text: 12 becomes 13; a non-numeric count is
                            // left unchanged.
                            temp.collectCnt = String.valueOf(Integer.parseInt(temp.collectCnt) + 1);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mListPlayerView.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe
    public void createCategoryFromVideoResponse(MainViewResponse.CreateCategoryFromVideoResponse createCategoryFromVideoResponse) {
        // Sends the player to the background while category creation is shown.
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Subscribe
    public void createCategorySuccessFromVideoResponse(MainViewResponse.CreateCategorySuccessFromVideoResponse createCategorySuccessFromVideoResponse) {
        // Read and cleared by the next onResume, which then keeps the current collect state.
        isCreateCategory = true;
    }

    @Subscribe
    public void loginFromVideoResponse(MainViewResponse.LoginFromVideoResponse loginFromVideoResponse) {
        // Brings the player back to the foreground when the login started from a video finishes.
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
    }


    /**
     * Passes pull-to-refresh and load-more from the player view to the activity; calls are dropped
     * once the activity has been collected.
     */
    private static class MyOnRefreshListener implements VideoListPlayerView.OnRefreshDataListener {
        private WeakReference<VideoListPlayerActivity> weakReference;

        public MyOnRefreshListener(VideoListPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            final VideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            final VideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onLoadMore();
            }
        }
    }

    private void onRefresh() {
        // A refresh clears the load-more flag so addList replaces the list and starts a new
        // correlation table.
        mIsLoadMore = false;
        getDatas(mIsLoadMore);
    }

    private void onLoadMore() {
        // Load-more sets the flag so addList appends and continues numbering the correlation
        // table.
        mIsLoadMore = true;
        getDatas(mIsLoadMore);
    }

    /**
     * Passes network-type changes from the watchdog to the activity through a weak reference;
     * events are dropped once it is collected.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<VideoListPlayerActivity> weakReference;

        public MyNetChangeListener(VideoListPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);

        }

        @Override
        public void onWifiTo4G() {
            final VideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            final VideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            final VideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }
    }

    private void onWifiTo4G() {
        // Warns the user with a toast when playback moves from Wi-Fi to mobile data.
        ToastUtils.show(this, getString(R.string.alivc_operator_play));
    }

    private void on4GToWifi() {

    }

    private void onNetDisconnected() {

    }

    private void onNetUnConnected() {
        // Shows a toast when the watchdog reports no network connection.
        ToastUtils.show(this, getString(R.string.alivc_player_net_unconnect));
    }

    private void onReNetConnected(boolean isReConnect) {

    }

    /**
     * Passes connect and disconnect events to the activity through a weak reference; reconnects
     * reach an empty handler.
     */
    private static class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private final WeakReference<VideoListPlayerActivity> weakReference;

        public MyNetConnectedListener(VideoListPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            final VideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            final VideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

}
