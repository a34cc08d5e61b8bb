/*
 * Shows a feed of moments from followed users and sources in a load-more list under a
 * pull-to-refresh layout. Around it sit an unread-message tip header, a loading animation, a
 * network-error panel and a switch for opening the user's own moments. onCreate builds
 * FollowMomentsPresenter and registers on the UI bus before onCreateView binds views and initView
 * sends the first request. The presenter answers through the FollowMomentsView callbacks, and view
 * changes triggered by timers, bus events or background threads go through the handler. The
 * presenter's isTopRefresh flag is shared state: set true before a fresh fetch, it tells
 * refreshMarkListFromServer to clear the list before appending, and it is reset there.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.presenters.FollowMomentsPresenter;
import com.zalteria.mommypocket.views.activities.LikeAndCommentListActivity;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.activities.NewMarkEditActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkReflowContentActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkReflowVideoContentActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.adapters.FollowMomentsAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.iviews.FollowMomentsView;
import com.zalteria.mommypocket.views.popwindow.FollowMomentsMenuPopup;
import com.zalteria.mommypocket.views.popwindow.LeaveMsgPop;
import com.zalteria.mommypocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FollowMomentsListFragment extends BaseFragment implements FollowMomentsView {

    @Bind(R.id.fragment_follow_moments_list_tip_rvh)
    RecyclerViewHeader fragment_follow_moments_list_tip_rvh;
    @Bind(R.id.fragment_follow_moments_list_sf)
    SwipeRefreshLayout fragment_follow_moments_list_sf;
    @Bind(R.id.fragment_follow_moments_list_rv)
    LoadMoreRecyclerView fragment_follow_moments_list_rv;
    @Bind(R.id.fragment_follow_moments_open_setting_container_ll)
    LinearLayout fragment_follow_moments_open_setting_container_ll;
    @Bind(R.id.fragment_follow_moments_open_setting_switch_btn)
    SwitchButton fragment_follow_moments_open_setting_switch_btn;
    @Bind(R.id.rl_follow_root)
    RelativeLayout rl_follow_root;
    @Bind(R.id.fragment_follow_moments_list_tip_rl)
    RelativeLayout fragment_follow_moments_list_tip_rl;
    @Bind(R.id.fragment_follow_moments_list_tip_head_sdv)
    SimpleDraweeView fragment_follow_moments_list_tip_head_sdv;
    @Bind(R.id.fragment_follow_moments_list_tip_num_tv)
    TextView fragment_follow_moments_list_tip_num_tv;
    @Bind(R.id.net_error_ll)
    LinearLayout net_error_ll;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;

    /**
     * Cast from getActivity in onCreate; the fragment calls MainActivity's tab progress bar and
     * tip methods on it.
     */
    private MainActivity activity;
    /**
     * Its getMarkDTOs list is the backing list that the handlers here read and mutate in place, so
     * positions from callbacks index into it.
     */
    public FollowMomentsAdapter mRecyclerViewAdapter;
    public Gson gson = JsonUtil.getGSON();
    private FollowMomentsPresenter followMomentsPresenter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Message codes for handler; they are used only in its switch and need only differ from one
     * another.
     */
    private static final int stop_refresh = 1;
    private static final int net_error = 3;
    private static final int dismissOpenSetting = 4;

    private static final int lazy_load = 5;
    private static final int refresh_item = 6;

    /**
     * Row chosen by cancleCollectClick and read later by delMark, so the row at this index must
     * not move in between.
     */
    private int delPosition;
    /**
     * Set on the first list delivery. Until then, lazy_load messages do not start a refresh, which
     * leaves the first fetch's loading state alone.
     */
    private boolean hasLoadInitData = false;// 标记是否已经下来刷新过

    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment. Background
     * runnables and presenter callbacks post here so their view changes run on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case stop_refresh: // 停止刷新

                    // The check makes repeated stop messages harmless, such as the 100 ms one from
                    // a delivery followed by the 1500 ms one from stopRefreshing.
                    if (fragment_follow_moments_list_sf.isRefreshing()) {
                        fragment_follow_moments_list_sf.setRefreshing(false);
                    }

                    activity.hideTabProgressBar(1);

                    // The pending new-update flag is cleared here, so the main tip is turned off
                    // by the first completed refresh and not on every later stop.
                    if (SharedPreferenesUtil.getUserBoolean(activity, "new_follow_update", false)) {
                        activity.updateFollowMomentsNormalTip(false);
                        SharedPreferenesUtil.setUserBoolean(activity, "new_follow_update", false);
                    }

                    break;

                case net_error:

                    if (fragment_follow_moments_list_sf.isRefreshing()) {
                        fragment_follow_moments_list_sf.setRefreshing(false);
                    }
                    // Hides the list and the loading animation so the error panel is the only
                    // content; the retry click reverses these steps.
                    fragment_follow_moments_list_rv.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);

                    break;

                case dismissOpenSetting:
                    fragment_follow_moments_open_setting_container_ll.setVisibility(View.GONE);
                    break;

                case lazy_load:
                    // Records which rows are on screen before a possible refresh, with the same
                    // call the idle-scroll listener makes.
                    followMomentsPresenter.saveMarkRecord(fragment_follow_moments_list_rv, mRecyclerViewAdapter.getMarkDTOs(), 10002);

                    //首次进入APP时，fragment已经创建但还没请求数据，刷新效果还是转圈
                    if (hasLoadInitData && animation_view.getVisibility() != View.VISIBLE && net_error_ll.getVisibility() != View.VISIBLE) {
                        // Reached only once the first data has arrived and neither the loading
                        // animation nor the error panel is showing; otherwise the bus-triggered
                        // refresh is skipped and those states stay in control.
                        fragment_follow_moments_list_sf.setRefreshing(true);
                        followMomentsPresenter.isTopRefresh = true;
                        followMomentsPresenter.getLatestFollowMomentsMarkList(false);
                    }

                    break;

                case refresh_item:
                    // The item itself is carried, so a list changed meanwhile refreshes its row.
                    int index = mRecyclerViewAdapter.getMarkDTOs().indexOf(msg.obj);
                    // A negative index means the item is gone from the list, for example after a
                    // top refresh cleared it while a like or comment request ran; then no row is
                    // redrawn.
                    if (index >= 0) {
                        mRecyclerViewAdapter.notifyItemChanged(index);
                    }
                    break;

            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If another activity hosts this fragment, this cast throws.
        activity = (MainActivity) getActivity();

        // Created and started here, before onCreateView, because initView hands the presenter to
        // the adapter and sends the first request through it.
        followMomentsPresenter = new FollowMomentsPresenter(activity, this);
        followMomentsPresenter.start();

        // Lets the @Subscribe methods receive bus events until onDestroy unregisters.
        BusProvider.getUiBusInstance().register(this);

    }

    @Subscribe
    public void lazyLoad(FollowMomentsViewResponse.LazyLoadFollowMonments lazyLoadFollowMonments) {
        // Either field may still be null when the event arrives before onCreateView and initView
        // have run. The lazy_load step is then deferred by 300 ms on the handler.
        if (fragment_follow_moments_list_rv != null && mRecyclerViewAdapter != null) {
            handler.sendEmptyMessageDelayed(lazy_load, 300);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the start and the bus registration done in onCreate.
        followMomentsPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_follow_moments_list, container, false);

        // Must run before initView, which reads the bound fields that bind fills through the
        // fragment's ViewBinder.
        ButterKnife.bind(this, view); // 加载View

        initView();

        return view;

    }

    public void initView() {

        // Any exception aborts the rest of the setup and is only printed, so a failure here can
        // leave later listeners unset and the first request unsent.
        try {
            animation_view.setAlpha(1.0f);
            // Keeps up to 15 off-screen rows bound for reuse without rebinding.
            fragment_follow_moments_list_rv.setItemViewCacheSize(15);

            mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            // Row clicks from the adapter come back through OnMomentsItemClickListener.
            mRecyclerViewAdapter = new FollowMomentsAdapter(activity, new OnMomentsItemClickListener());
            mRecyclerViewAdapter.setFollowMomentsPresenter(followMomentsPresenter);
            fragment_follow_moments_list_rv.setLayoutManager(mLayoutManager);
            fragment_follow_moments_list_rv.setAdapter(mRecyclerViewAdapter);

            fragment_follow_moments_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_follow_moments_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            // Pull-to-refresh asks for the latest page with load-more false and isTopRefresh true,
            // so the delivery replaces the list.
            fragment_follow_moments_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    followMomentsPresenter.isTopRefresh = true;
                    followMomentsPresenter.getLatestFollowMomentsMarkList(false);
                }
            });

            // Reaching the end asks for the next page with load-more true and leaves isTopRefresh
            // unchanged, so the delivery appends.
            fragment_follow_moments_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    followMomentsPresenter.getLatestFollowMomentsMarkList(true);
                }
            });

            followMomentsPresenter.setPageManager(fragment_follow_moments_list_rv.getPageManager());
            mRecyclerViewAdapter.setPageManager(fragment_follow_moments_list_rv.getPageManager());

            fragment_follow_moments_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    //滚动停止时保存浏览记录
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        followMomentsPresenter.saveMarkRecord(recyclerView, mRecyclerViewAdapter.getMarkDTOs(), 10002);
                    }
                }

            });

            // Returning true consumes every touch on the settings bar, so taps do not fall through
            // to the list beneath it.
            fragment_follow_moments_open_setting_container_ll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            fragment_follow_moments_open_setting_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only isOpen is set on a fresh UserDTO: 1 when switched on, 0 when off.
                    UserDTO userDTO = new UserDTO();
                    userDTO.isOpen = isChecked ? (short) 1 : 0;
                    followMomentsPresenter.updateUserInfo(userDTO);

                    // 1秒后移除 开启设置开关
                    handler.sendEmptyMessageDelayed(dismissOpenSetting, 1000);
                }
            });

            // Attaches the tip header to the list so it sits above the rows and scrolls with them.
            fragment_follow_moments_list_tip_rvh.attachTo(fragment_follow_moments_list_rv);

            // The tip count is the sum of stored unread comments and likes. With 2 comments and 3
            // likes the text starts with 5; a total of 0 hides the row.
            int num = SharedPreferenesUtil.getUserInt(activity, "unread_followed_comment_num");
            num += SharedPreferenesUtil.getUserInt(activity, "unread_followed_like_num");
            if (num > 0) {
                fragment_follow_moments_list_tip_rl.setVisibility(View.VISIBLE);
                fragment_follow_moments_list_tip_head_sdv.setImageURI(Uri.parse(SharedPreferenesUtil.getUserString(activity, "unread_followed_message_head")));
                fragment_follow_moments_list_tip_num_tv.setText(num + "条新消息");
            } else {
                fragment_follow_moments_list_tip_rl.setVisibility(View.GONE);
            }

            // 刚进入主页面或切换回主页面，需要刷新
            followMomentsPresenter.isTopRefresh = true;
            followMomentsPresenter.getLatestFollowMomentsMarkList(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.net_error_retry_tv, R.id.fragment_follow_moments_list_tip_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the tip opens the likes-and-comments list screen.
            case R.id.fragment_follow_moments_list_tip_rl:
                startActivity(new Intent(activity, LikeAndCommentListActivity.class));
                break;
            case R.id.net_error_retry_tv:
                // Retry puts the loading animation back in place of the error panel.
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // isTopRefresh is cleared only when a delivery arrives. After a failed
                // pull-to-refresh it is still true, so the retry passes false and repeats a fresh
                // fetch; when it is false, the retry passes true and asks for the next page.
                followMomentsPresenter.getLatestFollowMomentsMarkList(!followMomentsPresenter.isTopRefresh);
                break;
        }
    }

    @Subscribe
    public void topRefresh(MainViewResponse.RefreshArticleResponse response){
        // The event can arrive before onCreateView binds the views, and is then ignored.
        if (fragment_follow_moments_list_sf == null) {
            return;
        }
        if (mLayoutManager != null) {
            // Scrolls to the first row before the spinner shows and the list is replaced.
            mLayoutManager.scrollToPosition(0);
        }
        fragment_follow_moments_list_sf.setRefreshing(true);
        followMomentsPresenter.isTopRefresh = true;
        followMomentsPresenter.getLatestFollowMomentsMarkList(false);
    }

    /**
     * 刷新个人动态async返回
     */
    @Subscribe
    public void RefreshFollowMomentsResponse(FollowMomentsViewResponse.RefreshFollowMonmentPage refreshFollowMonmentPage) {
        // Same guard and 300 ms deferral as lazyLoad; whether to refresh is decided in the
        // lazy_load case.
        if (fragment_follow_moments_list_rv != null && mRecyclerViewAdapter != null) {
            handler.sendEmptyMessageDelayed(lazy_load, 300);
        }
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {

        // Set before posting to the UI thread, so the lazy_load check sees it as soon as any list
        // has been delivered.
        if (!hasLoadInitData) {
            hasLoadInitData = true;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Any delivery ends the error and loading states.
                net_error_ll.setVisibility(View.GONE);
                if (animation_view.isShown()) {
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                }

                // A top refresh drops the old rows once and resets the flag, so later load-more
                // deliveries append. A refresh returning 20 items while 45 are shown leaves
                // exactly those 20.
                if (followMomentsPresenter.isTopRefresh) {
                    followMomentsPresenter.isTopRefresh = false;
                    mRecyclerViewAdapter.getMarkDTOs().clear();
                }

                fragment_follow_moments_list_rv.setVisibility(View.VISIBLE);

                mRecyclerViewAdapter.getMarkDTOs().addAll(markDTOList);
                fragment_follow_moments_list_rv.notifyFinish();

                // Stops the spinner 100 ms later through the handler, which also hides the tab
                // progress bar.
                handler.sendEmptyMessageDelayed(stop_refresh, 100);
            }
        });
    }

    @Override
    public void showOpenSetting(boolean isShow) {

        // Showing is skipped while the list is empty; a request to hide always goes ahead.
        if (isShow && mRecyclerViewAdapter.getMarkDTOs().isEmpty())
            return;

        // Resets the switch to off without firing its listener, so no profile update or delayed
        // hide is sent.
        fragment_follow_moments_open_setting_switch_btn.setCheckedNoEvent(false);
        int visibility = isShow ? View.VISIBLE : View.GONE;
        User userInfo = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        if (userInfo != null) {
            // A null member status keeps the requested visibility.
            if (userInfo.getMemberStatus() != null) {
                // 会员状态为1时不显示
                if (userInfo.getMemberStatus() == 1) {
                    visibility = View.GONE;
                }
            }
        }
        fragment_follow_moments_open_setting_container_ll.setVisibility(visibility);
    }

    @Override
    public void updateMark(final int position, Mark mark) {

        try {

            // A null mark or a position outside the current list is skipped rather than indexing
            // out of range.
            if (mark != null && position >= 0 && position < mRecyclerViewAdapter.getMarkDTOs().size()) {

                DayMarkDTO tempDayMarkDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);
                // Null-safe article id match in which two nulls count as equal, so the row is
                // updated only if the same article still sits at that position.
                if (tempDayMarkDTO.articleId == null ? mark.getArticleId() == null : tempDayMarkDTO.articleId.equals(mark.getArticleId())) {
                    // Only a status of 1 is copied, so this method never turns a read row back to
                    // unread.
                    if (mark.getStatus() != null && mark.getStatus() == 1) {
                        tempDayMarkDTO.isRead = mark.getStatus();
                    }
                    if (mark.getCollected() != null) {
                        tempDayMarkDTO.isCollect = mark.getCollected();
                    }

                    mRecyclerViewAdapter.notifyItemChanged(position);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stopRefreshing() {
        // Waits 1500 ms before stopping the spinner through the handler.
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        // Sent through the handler so the error views change on its thread, whichever thread
        // reports the error.
        handler.sendEmptyMessage(net_error);
    }

    @Override
    public void refreshForNightModel() {

        fragment_follow_moments_list_tip_rvh.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        fragment_follow_moments_list_sf.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        fragment_follow_moments_list_rv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        // Rebinds all rows so items are drawn again with the new colors.
        mRecyclerViewAdapter.notifyDataSetChanged();

        rl_follow_root.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        fragment_follow_moments_open_setting_container_ll.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.follow_moment_open_setting_bg));
        fragment_follow_moments_list_sf.setProgressBackgroundColorSchemeResource(R.color.public_bg_color);
        fragment_follow_moments_list_sf.setColorSchemeResources(R.color.mark_list_unread_status, R.color.mark_list_unread_status);

    }

    @Override
    public void hideAd() {
        // The rebind of every row runs on the UI thread, whichever thread calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Routes the adapter's row callbacks to this fragment's actions; each uses the row position as
     * an index into the adapter list.
     */
    private class OnMomentsItemClickListener implements FollowMomentsAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            startMarkContentActivity(position);
        }

        @Override
        public void onItemLongClick(View view, int position) {
            storageMark(position);
        }

        @Override
        public void onItemMoreClick(View view, int position) {
            openMenu(view, position);
        }

        @Override
        public void onHeadClick(View view, int position) {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);
            // isFollowSite 0 opens the user's home page with userId. Any other value opens the
            // source's mark list with the source and parent source details.
            if (dayMarkDTO.isFollowSite == 0) {
                Intent intent = new Intent(activity, OthersHomePageActivity.class);
                intent.putExtra("_userId", dayMarkDTO.userId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, SourceMarkListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sourceId", dayMarkDTO.sourceId);
                bundle.putString("sourceName", dayMarkDTO.sourceName);
                bundle.putString("sourceUrl", dayMarkDTO.sourceLogo);
                bundle.putString("psourceId", dayMarkDTO.pSourceId);
                bundle.putString("psourceName", dayMarkDTO.pSourceName);
                bundle.putString("psourceUrl", dayMarkDTO.pSourceLogo);
                bundle.putBoolean("isShouSourceCollect", true);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }

        @Override
        public void cancleCollectClick(int position) {
            // Saved so that delMark, which takes no position, can find the row afterward.
            delPosition = position;
            followMomentsPresenter.cancleCollect(mRecyclerViewAdapter.getMarkDTOs().get(position).articleId+"");
        }

        @Override
        public void onItemAdCloseClick(View view, int position) {

        }

    }

    private void openMenu(final View view, final int position) {

        // Swaps the row's menu icon to its close image while the popup is open; the dismiss
        // listener restores the normal icon on the same row view.
        ImageView menu_close_iv = (ImageView) view.findViewById(R.id.fragment_follow_moments_list_item_menu_iv);
        menu_close_iv.setImageResource(R.drawable.daily_selection_menu_more_close);

        FollowMomentsMenuPopup popupWindow = new FollowMomentsMenuPopup(activity, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ImageView menu_more_iv = (ImageView) view.findViewById(R.id.fragment_follow_moments_list_item_menu_iv);
                menu_more_iv.setImageResource(R.drawable.follow_more);
            }
        });

        popupWindow.setOnItemClickListener(new FollowMomentsMenuPopup.OnItemClickListener() {

            @Override
            public void onItemShareClick(View view, int position) {

                Mark mark = MarkCreateUtil.createMark(mRecyclerViewAdapter.getMarkDTOs().get(position));
                new ShareMenuDailyDialog(activity, mark, false, 20).show();
            }

            @Override
            public void onItemAddClick(View view, int position) {
                storageMark(position);
            }

            @Override
            public void onItemLikeClick(final View view, final int position) {

                final DayMarkDTO tempDayMarkDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);
                // The like request runs on a background thread. Only a 200 result reloads the like
                // list onto the item, and the redraw is posted to the handler with the item itself
                // rather than the position.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (followMomentsPresenter.clickLike(0, tempDayMarkDTO.articleId + "", tempDayMarkDTO.id, "") == 200) {
                            tempDayMarkDTO.likeList = followMomentsPresenter.likeList(tempDayMarkDTO.articleId + "", tempDayMarkDTO.id);
                            handler.obtainMessage(refresh_item, tempDayMarkDTO).sendToTarget();
                        }
                    }
                });

            }

            @Override
            public void onItemCommentClick(final View view, final int position) {

                // The item is captured when the dialog opens. After OK, the updated comments are
                // stored on that same item.
                final DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);

                LeaveMsgPop leaveMsgPop = new LeaveMsgPop(activity);
                leaveMsgPop.show("评论", "", "");
                leaveMsgPop.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
                    @Override
                    public void onOkClick(final String content, final String commentId, final String authorId) {

                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // A null article id is sent as an empty string; a 200 result
                                // reloads the comment list onto the captured item.
                                if (followMomentsPresenter.comment(0
                                        , markDTO.articleId != null ? markDTO.articleId + "" : "", markDTO.id, commentId, authorId, content) == 200) {
                                    markDTO.commentList = followMomentsPresenter.commentList(markDTO.articleId + "", markDTO.id);
                                    handler.obtainMessage(refresh_item, markDTO).sendToTarget();
                                }
                            }
                        });
                    }
                });

            }
        });
        popupWindow.showPopupWindow(view, position);

    }

    /**
     * 保存到口袋
     */
    private void storageMark(int position) {

        MobclickAgent.onEvent(activity, "0012");

        DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);
        // Only items not yet collected (isCollect null or 0) that have a non-empty url open the
        // editor; otherwise nothing happens.
        if ((markDTO.isCollect == null || markDTO.isCollect == 0) && !TextUtils.isEmpty(markDTO.url)) {

            Intent intent = new Intent(activity, NewMarkEditActivity.class);
            intent.putExtra("url", markDTO.url);
            intent.putExtra("type_step", 1);
            intent.putExtra("channel", (short) 23);
            // 0表示非站点
            if (markDTO.isFollowSite == 0) {
                intent.putExtra("_userId", markDTO.userId);
            }
            intent.putExtra("_markId", markDTO.id);
            intent.putExtra("mark_type", 0);
            activity.startActivity(intent);
            // The item is marked collected right after the editor is launched, without waiting for
            // its result.
            markDTO.isCollect = 1;
            if (markDTO.isFollowSite == 0) {
                LikeListDTO.Like like = new LikeListDTO.Like();
                User user = followMomentsPresenter.getUserInfo();
                like.nickname = user.getNickname();
                like.headPic = user.getHeadPic();
                like.createtime = System.currentTimeMillis();
                like.userId = user.getUserid();
                // For user items, adds the current user to the collectors list; isContains keeps a
                // repeat save from adding a duplicate.
                if (!followMomentsPresenter.isContains(markDTO.transferCollectionList, like)) {
                    markDTO.transferCollectionList.add(like);
                }
            }
            mRecyclerViewAdapter.notifyItemChanged(position); // 刷一个item

        }

    }

    /**
     * 启动Content
     */
    private void startMarkContentActivity(int position) {
        // Builds a Mark from the row and passes it, the row's position and its collected state to
        // the content screen.
        DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);

        Mark markFollow = MarkCreateUtil.createMark(markDTO);
        markFollow.setCollected(markDTO.isCollect);

        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("markId", markDTO.id);
        // 0表示非站点
        if (markDTO.isFollowSite == 0) {
            bundle.putString("userid", markDTO.userId);
        }
        bundle.putSerializable("mark", markFollow);
        bundle.putInt("position", position);
        bundle.putInt("fromWhichActivity", 20);
        bundle.putShort("collectChanel", (short) 23);
        Intent intent;

        // Not analysed (null or 0) opens the original page. Analysed with template 106 or 109 and
        // topVideo 1 opens the video page with videoUrl. Any other analysed item opens the reflow
        // page, with showNote when it has notes. For example, analysised 1, template 109 and
        // topVideo null go to the reflow page.
        if (markDTO.analysised == null || markDTO.analysised == 0) {
            intent = new Intent(activity, PublicMarkOriginalContentActivity.class);
        } else {
            if ((TemplateCode.TEMPLATE_106 == markDTO.template || TemplateCode.TEMPLATE_109 == markDTO.template) && markDTO.topVideo != null && markDTO.topVideo == 1) {
                intent = new Intent(activity, PublicMarkReflowVideoContentActivity.class);
                bundle.putString("videoUrl", markDTO.videoUrl);
            } else {
                intent = new Intent(activity, PublicMarkReflowContentActivity.class);
                if (markDTO.noteList != null && markDTO.noteList.size() > 0)
                    bundle.putBoolean("showNote", true);
            }
        }

        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    @Override
    public void showUnReadLikeAndCommentTip(final String pic, final int num) {

        // On the UI thread, a positive count shows the tip and posts an event to show the tab red
        // dot; zero or less hides the tip and posts an event to hide the dot.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (num > 0) {
                    fragment_follow_moments_list_tip_rl.setVisibility(View.VISIBLE);
                    fragment_follow_moments_list_tip_head_sdv.setImageURI(Uri.parse(pic));
                    fragment_follow_moments_list_tip_num_tv.setText(num+"条新消息");
                    BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.ShowOrDismissTabRedot(true));
                } else {
                    fragment_follow_moments_list_tip_rl.setVisibility(View.GONE);
                    BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.ShowOrDismissTabRedot(false));
                }

            }
        });

    }

    @Override
    public void delMark() {
        // Uses the row stored by cancleCollectClick.
        DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkDTOs().get(delPosition);
        if (markDTO.isFollowSite == 0) {
            // 非站点数据
            List<LikeListDTO.Like> transferCollectionList = mRecyclerViewAdapter.getMarkDTOs().get(delPosition).transferCollectionList;
            String userId = ZalteriaApplication.getUserId_2();
            // Removes only the first entry whose userId matches the current user. The break right
            // after remove matters, because continuing a for-each over a just-modified list such
            // as ArrayList throws ConcurrentModificationException.
            for (LikeListDTO.Like like : transferCollectionList) {
                if (TextUtils.equals(like.userId, userId)) {
                    transferCollectionList.remove(like);
                    break;
                }
            }
        } else {
            // 站点数据
            markDTO.isCollect = 0;
        }
        mRecyclerViewAdapter.notifyItemChanged(delPosition);
    }

}
