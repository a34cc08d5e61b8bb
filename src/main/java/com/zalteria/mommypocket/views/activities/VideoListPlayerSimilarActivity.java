/*
 * A full-screen, swipeable player for videos similar to one baoliaoId, which is read from the
 * launching intent. onCreate binds the views, registers with the UI bus and asks the presenter for
 * the first page. The presenter answers through addList, which replaces or appends data depending
 * on mIsLoadMore, set by the refresh and load-more callbacks. The flags isClickCollect,
 * isClickBack and isCreateCategory carry state between click handlers, bus events and lifecycle
 * callbacks. They decide whether playback is sent to the background and which play-time code is
 * uploaded. Static listeners hold the activity weakly and forward network and refresh events to
 * private methods.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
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

public class VideoListPlayerSimilarActivity extends BaseActivity implements VideoListView, VideoListPlayerView.OnClickItemListener {

    @Bind(R.id.list_player_view)
    VideoListPlayerView mListPlayerView;
    @Bind(R.id.iv_back)
    ImageView mBackImageView;
    @Bind(R.id.dou_yin_xiang_si_ll)
    LinearLayout dou_yin_xiang_si_ll;
    @Bind(R.id.animation_view)
    LottieAnimationView animationView;

    /**
     * Built in onCreate with this activity as both arguments; getDatas sends every page request
     * through it.
     */
    VideoListPresenter aliyunListPresenter;

    private NetWatchdog mNetWatchDog;
    /**
     * Read by addList: false replaces the list and starts a new vid/uuid table, true appends and
     * extends the existing table.
     */
    private boolean mIsLoadMore = false;
    /**
     * While true, onPause and onStop leave the player in the foreground state. It is reset in
     * onResume, on dialog dismiss and by the mark-add bus event.
     */
    private boolean isClickCollect;
    /**
     * Set by either back path so that onStop skips its own -2 play-time upload after a -1 upload
     * has already been made.
     */
    private boolean isClickBack;
    /**
     * Set by the category-success event and consumed by the next onResume, which then keeps the
     * current collect state instead of resetting it.
     */
    private boolean isCreateCategory;
    private String baoliaoId;
    private VideoNextDialog videoNextDialog;
    /**
     * Runs the delayed next-video tip; onDestroy removes anything still pending.
     */
    private Handler handler = new Handler();
    /**
     * Once any next-video event arrives, the pending tip runnable returns without showing.
     */
    private boolean isNextVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so baoliaoId is already set for anything the base class does
        // during its own creation.
        baoliaoId = getIntent().getStringExtra("baoliaoId");
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while videos play; onDestroy clears the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_aliyun_list_player);
        // Fields must be bound before the listener setup and animation calls below use them.
        ButterKnife.bind(this);
        // Registration lets the @Subscribe methods receive events; onDestroy unregisters.
        BusProvider.getUiBusInstance().register(this);
        aliyunListPresenter = new VideoListPresenter(this,this);
        mListPlayerView.setClickItemListener(this);
        mListPlayerView.setPageName(VideoListPlayerSimilarActivity.this.getClass().getSimpleName());
        mListPlayerView.setPageParams(pageParams);
        initListener();
        // The loading animation stays visible until addList receives a first page that is not a
        // load-more page.
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        getDatas(false);
    }

    @Override
    protected void onResume() {
        // Picks the base class's translucent-status-bar resume variant when the status bar can be
        // made transparent.
        if (StatusBarUtil.canTransparent()){
            super.onResumeTanslucentStatusBar();
        } else {
            super.onResume();
        }
        // Unless a category was just created, clears the collect flag so that the next pause
        // backgrounds the player again.
        if(!isCreateCategory){
            isClickCollect = false;
            mListPlayerView.setCollectState(isClickCollect);
        }
        isCreateCategory = false;
        if(mListPlayerView!=null){
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("baoliaoId", baoliaoId);
        // Built from user id, baoliaoId and whole seconds. For example, user "42", id "7" and
        // 12345678 ms gives "42_7_12345".
        String sessionId = ZalteriaApplication.getUserId_2() + "_" + baoliaoId + "_" + System.currentTimeMillis() / 1000;
        pageParams.put("sessionId", sessionId);
    }

    /**
     * 获取数据成功刷新List
     *
     * @param list
     */
    @Override
    public void addList(List<VideoDTO> list) {
        // A null list skips the data update but still reaches hideRefresh below.
        if (null != mListPlayerView && list != null) {
            // 存储视频vid和uuid的对应关系
            SparseArray<String> uuidTable;
            // On the first load or a refresh, data is replaced, a fresh table starts and the
            // loading animation stops.
            if (!mIsLoadMore) {
                uuidTable = new SparseArray<>();
                mListPlayerView.setData(list);
                animationView.pauseAnimation();
                animationView.setVisibility(View.GONE);
            } else {
                // Load-more keeps the existing table so keys for earlier videos stay valid.
                uuidTable = mListPlayerView.getCorrelationTable();
                mListPlayerView.addMoreData(list);
            }
            // The current size is the key offset. If the table holds 10 entries and 5 videos
            // arrive, the new keys are 10 through 14.
            int size = uuidTable.size();
            for (int i = 0; i < list.size(); i++) {
                // A new random uuid is generated for each video and registered with the player
                // against the video's URL, then stored under its list position.
                String uuid = UUID.randomUUID().toString();
                mListPlayerView.addVidUrl(list.get(i).video, uuid);
                uuidTable.put(size + i, uuid);
            }
            mListPlayerView.setCorrelationTable(uuidTable);
        }
        // Stops the pull indicator after every response, including a null list.
        if (null != mListPlayerView){
            mListPlayerView.hideRefresh();
        }

    }

    private void getDatas(boolean isLoadMore) {
        // Both the first load and load-more go through here; results come back via addList.
        aliyunListPresenter.getData(isLoadMore,baoliaoId,1);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // 绑定NetWatchdog通知VideoList列表网络变化
        mNetWatchDog = new NetWatchdog(VideoListPlayerSimilarActivity.this);
        // The watchdog is started in onStart and stopped in onStop.
        mNetWatchDog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchDog.setNetConnectedListener(new MyNetConnectedListener(this));
        //下拉框监听
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
        // Sets isClickBack before finishing so onStop does not upload a second time with -2.
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickBack = true;
                mListPlayerView.uploadVideoPlayTime(-1);
                VideoListPlayerSimilarActivity.this.finish();
            }
        });
        dou_yin_xiang_si_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The flag is set after super.onBackPressed, but onStop runs later in the lifecycle, so it
        // still sees the flag.
        super.onBackPressed();
        isClickBack = true;
        mListPlayerView.uploadVideoPlayTime(-1);
    }

    // 重新订阅
    @Override
    protected void onStart() {
        // Exceptions from lifecycle work here are printed and not rethrown.
        try {
            super.onStart();
            // Returning to the foreground always clears the player's background state.
            if (null != mListPlayerView) {
                mListPlayerView.setOnBackground(false);
            }
            if (mNetWatchDog != null) {
                mNetWatchDog.startWatch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 退出前台时暂停
    @Override
    protected void onPause() {
        super.onPause();
        // While a collect, share or login flow has set the flag, leaving the screen does not
        // background the player.
        if (null != mListPlayerView && !isClickCollect) {
            mListPlayerView.setOnBackground(true);
        }
    }

    // 结束时反订阅
    @Override
    protected void onStop() {
        try {
            super.onStop();
            if (null != mListPlayerView && !isClickCollect) {
                mListPlayerView.setOnBackground(true);
            }
            if (mNetWatchDog != null) {
                mNetWatchDog.stopWatch();
            }
            // -2 is uploaded only when the screen stops without a back action, for example when
            // the app is left or another screen opens.
            if(!isClickBack){
                mListPlayerView.uploadVideoPlayTime(-2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tip runnable so it cannot create a dialog after destruction.
        handler.removeCallbacksAndMessages(null);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != mListPlayerView) {
            mListPlayerView.destroy();
            // Nulled so later bus events and lifecycle checks skip the player.
            mListPlayerView = null;
        }
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public void onClickCollect(com.zalteria.model.rest.bean.VideoDTO dto) {
        // Set before branching so that leaving for login, or opening the delete dialog, does not
        // background the player.
        isClickCollect = true;
        mListPlayerView.setCollectState(isClickCollect);
        // Mirrors the video's item fields into a GoodDTO for the save task.
        GoodDTO good = new GoodDTO();
        good.pic = dto.pic;
        good.item_url = dto.itemUrl;
        good.markId = dto.markId;
        good.title = dto.title;
        good.small_pic = dto.pic;
        good.markId = dto.markId;
        // Not logged in opens login. Already collected (isCollect 1) asks to confirm removal.
        // Otherwise the save task is posted on the UI thread.
        if(!ZalteriaApplication.checkLogin()){
            startLoginActivity(5,2);
        }else {
            if(dto.isCollect == 1){
                deleteCollectDialog(dto);
            }else {
                runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTask(good,53).setContext(this));
            }
        }
    }

    @Override
    public void onClickSimilar(com.zalteria.model.rest.bean.VideoDTO dto) {

    }

    @Override
    public void onClickShare(com.zalteria.model.rest.bean.VideoDTO dto) {
        // Share copies more fields than collect, including prices, platform and coupon amount.
        GoodDTO good = new GoodDTO();
        good.pic = dto.pic;
        good.item_url = dto.itemUrl;
        good.markId = dto.markId;
        good.title = dto.title;
        good.small_pic = dto.pic;
        good.markId = dto.markId;
        good.numIid = dto.numIid;
        good.goodsSign = dto.goodsSign;
        good.platform = dto.platform;
        good.tkPrice = dto.tkPrice;
        good.zk_final_price = dto.zkFinalPrice;
        good.denominations = dto.couponAmount;
        good.small_pic_arr = dto.small_pic_arr;
        // The collect flag is raised only on the login path, since only that path leaves the
        // screen here.
        if(!ZalteriaApplication.checkLogin()){
            isClickCollect = true;
            mListPlayerView.setCollectState(isClickCollect);
            startLoginActivity(5,3);
        }else {
            runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(good,53).setContext(this));
        }
    }

    @Override
    public void onClickGood(VideoDTO dto) {
        // When the user is already logged in, nothing happens here.
        if(!ZalteriaApplication.checkLogin()){
            isClickCollect = true;
            mListPlayerView.setCollectState(isClickCollect);
            startLoginActivity(5,3);
        }
    }

    @Override
    public void videoNextListener() {
        // Marks that the user has moved on, and closes the tip if it is already showing.
        isNextVideo = true;
        if(videoNextDialog != null && videoNextDialog.isShowing()){
            videoNextDialog.dismiss();
        }
    }

    @Override
    public void videoCurrentListener(VideoDTO dto) {

    }

    @Override
    public void firstVideoPlay() {
        // The preference is written before scheduling, so the tip is scheduled at most once even
        // if the run later skips it.
        if(!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "video_show_next_tip")) {
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "video_show_next_tip",true);
            // After 5000 ms the tip shows only if no next-video event came and the activity is not
            // finishing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isNextVideo||isFinishing()) {
                        return;
                    }
                    videoNextDialog = new VideoNextDialog(activity);
                    videoNextDialog.show();
                }
            }, 5000);
        }
    }

    /**
     * Confirms removing a collected video. On delete, it clears the remote mark and updates the
     * local copies. Any way the dialog is dismissed resets the collect flag.
     */
    private void deleteCollectDialog(VideoDTO videoDTO){
        final SimpleDialog dialogView = new SimpleDialog(VideoListPlayerSimilarActivity.this, R.layout.dialog_delete_cancle);
        View view = dialogView.view;
        TextView deleteBtn = (TextView) view.findViewById(R.id.delete_tv);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_tv);

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The remote delete needs a markId, but the local list is updated even when
                    // the markId is empty.
                    if(!TextUtils.isEmpty(videoDTO.markId)){
                        MarkUpdateUtil.delete(videoDTO.markId);
                    }
                    List<VideoDTO> mVideoListBeans = mListPlayerView.getmVideoListBean();
                    if(mVideoListBeans != null) {
                        // Every entry with the same itemUrl is updated, so duplicates change
                        // together.
                        for(int i=0; i<mVideoListBeans.size(); i++){
                            VideoDTO videoDTO1 = mVideoListBeans.get(i);
                            if (videoDTO1.itemUrl.equals(videoDTO.itemUrl)) {
                                videoDTO1.isCollect = 0;
                                try {
                                    // Decrements the count string, for example "12" to "11". A
                                    // non-numeric value is left unchanged.
                                    int collectCnt = Integer.parseInt(videoDTO1.collectCnt) - 1;
                                    videoDTO1.collectCnt = String.valueOf(collectCnt);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mListPlayerView.notifyDataSetChanged();
                    }
                    // Reached only if no exception occurred; otherwise the outer catch prints it
                    // and the dialog stays open.
                    dialogView.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });

        // Runs for delete, cancel and any other dismissal, so the flag is always reset after the
        // dialog.
        dialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isClickCollect = false;
                mListPlayerView.setCollectState(isClickCollect);
            }
        });

        dialogView.show();
    }

    @Subscribe
    public void markAddCategoryResponse(CategoryViewResponse.MarkAddCategoryCollectResponse markAddCategoryCollectResponse){
        try{
            // Clears the flag so the next pause backgrounds the player again.
            isClickCollect = false;
            List<VideoDTO> mVideoListBeans = mListPlayerView.getmVideoListBean();
            if(mVideoListBeans != null){
                for(int i=0; i<mVideoListBeans.size(); i++){
                    VideoDTO videoDTO = mVideoListBeans.get(i);
                    if(videoDTO.itemUrl.equals(markAddCategoryCollectResponse.item_url)){
                        videoDTO.isCollect = 1;
                        videoDTO.markId = markAddCategoryCollectResponse.markId;
                        try{
                            int collectCnt = Integer.parseInt(videoDTO.collectCnt) + 1;
                            videoDTO.collectCnt = String.valueOf(collectCnt);
                        }catch (NumberFormatException e){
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

    /**
     * es分类创建回调
     * @param createCategoryResponse
     */
    @Subscribe
    public void createCategoryFromVideoResponse(MainViewResponse.CreateCategoryFromVideoResponse createCategoryResponse){
        // Opening category creation from a video backgrounds the player.
        if(mListPlayerView!=null){
            mListPlayerView.setOnBackground(true);
        }
    }

    /**
     * es分类创建成功回调
     * @param createCategorySuccess
     */
    @Subscribe
    public void createCategorySuccessFromVideoResponse(MainViewResponse.CreateCategorySuccessFromVideoResponse createCategorySuccess){
        // Makes the next onResume keep the collect state.
        isCreateCategory = true;
    }

    /**
     * 登陆回调
     * @param isLogin
     */
    @Subscribe
    public void loginFromVideoResponse(MainViewResponse.LoginFromVideoResponse isLogin){
        // Returning from login clears the player's background state.
        if(mListPlayerView!=null){
            mListPlayerView.setOnBackground(false);
        }
    }

    /**
     * Holds the activity through a WeakReference so the watchdog does not keep a destroyed
     * activity alive; each event is dropped once it is gone.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<VideoListPlayerSimilarActivity> mWeakReference;

        public MyNetChangeListener(VideoListPlayerSimilarActivity simpleActivity) {
            mWeakReference = new WeakReference<VideoListPlayerSimilarActivity>(simpleActivity);
        }

        @Override
        public void onWifiTo4G() {
            VideoListPlayerSimilarActivity activity = mWeakReference.get();
            if (null != activity) {
                activity.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            VideoListPlayerSimilarActivity activity = mWeakReference.get();
            if (null != activity) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            VideoListPlayerSimilarActivity activity = mWeakReference.get();
            if (null != activity) {
                activity.onNetDisconnected();
            }
        }
    }

    /**
     * Same weak forwarding, for pull-to-refresh and load-more from the player view.
     */
    private static class MyOnRefreshListener implements VideoListPlayerView.OnRefreshDataListener {
        private WeakReference<VideoListPlayerSimilarActivity> mWeakReference;

        public MyOnRefreshListener(VideoListPlayerSimilarActivity simpleActivity) {
            mWeakReference = new WeakReference<VideoListPlayerSimilarActivity>(simpleActivity);
        }

        @Override
        public void onRefresh() {
            VideoListPlayerSimilarActivity activity = mWeakReference.get();
            if (null != activity) {
                activity.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            VideoListPlayerSimilarActivity activity = mWeakReference.get();
            if (null != activity) {
                activity.onLoadMore();
            }
        }
    }

    private void onRefresh() {
        // The mode flag is set before the request so addList handles the response in the right
        // mode.
        mIsLoadMore = false;
        getDatas(false);
    }

    private void onLoadMore() {
        mIsLoadMore = true;
        getDatas(true);
    }

    /**
     * wifi转4g
     */
    private void onWifiTo4G() {
        // Shows a toast when the network switches from Wi-Fi to mobile data.
        Resources resources = getResources();
        String tips = resources.getString(R.string.alivc_operator_play);
        ToastUtils.show(this, tips);
    }

    /**
     * 4G转wifi
     */
    private void on4GToWifi() {

    }

    /**
     * 网络断开
     */
    private void onNetDisconnected() {
    }

    /**
     * Forwards connect and disconnect events only while the activity is still reachable.
     */
    private static class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private final WeakReference<VideoListPlayerSimilarActivity> mReference;

        public MyNetConnectedListener(VideoListPlayerSimilarActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoListPlayerSimilarActivity activity = mReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            VideoListPlayerSimilarActivity activity = mReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    /**
     * 重新建立网络连接
     *
     * @param isReconnect 是否是重新连接
     */
    private void onReNetConnected(boolean isReconnect) {

    }

    /**
     * 无网络连接
     */
    private void onNetUnConnected() {
        // Shows a toast when there is no network connection.
        Resources resources = getResources();
        String tips = resources.getString(R.string.alivc_player_net_unconnect);
        ToastUtils.show(this, tips);
    }
}
