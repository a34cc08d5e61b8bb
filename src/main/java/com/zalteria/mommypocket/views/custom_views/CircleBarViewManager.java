/*
 * Drives a circular reward progress bar for one screen, keyed by fragmentSimpleName. It fetches
 * that screen's reward settings from PocketRestSource on worker threads, builds or reuses a
 * CircleProgressbarView, and adds it to the host FrameLayout on the UI thread. Scrolling past a
 * cell count or a distance starts the bar. Its progress is kept in shared preferences as a JSON
 * list of records per class name, date and user, so a later createCircleBar resumes it. Bar
 * callbacks through WebViewLoadListener zero that record and upload the read time, and the answer
 * restarts or hides the bar. setShowBarFrameLayout must precede createCircleBar.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.CircleBarAlreadyDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.base.BaseRecyclerView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 判断是否登录，未登录不显示
 */
public class CircleBarViewManager implements CircleProgressbarView.WebViewLoadListener {

    /**
     * Screen key. It is sent as the page name to getPageRewardAndTime, used as the bar-cache key
     * and as the saved records' className, and matched against fixed names in the bus handlers.
     */
    private String fragmentSimpleName;
    private FrameLayout show_bar_fl;
    private CircleProgressbarView progressbarView;
    /**
     * Bar length taken from the server's time field. With 0, createCircleBar hides the bar instead
     * of attaching it, and uploadReadTime hides the ring.
     */
    private int totalTime;
    private Activity activity;
    /**
     * True from the moment the bar is added to show_bar_fl until removeCircleBar. It keeps
     * createCircleBar and the bus handlers from adding the view twice.
     */
    private boolean hasCircleBarView;
    /**
     * Caches one bar per screen key. Entries are only put under fragmentSimpleName, so the map
     * holds at most one bar; removeCircleBar empties it so the next create builds a new view.
     */
    private Map<String, CircleProgressbarView> progressbarViewMap;
    private int nextBeanCount;//下次阅读奖励
    /**
     * 0 makes a bar callback upload the read time at once; any other value uploads only while
     * nextBeanCount is above zero.
     */
    private int showAd;//是否出广告
    /**
     * Last reward settings received; onScrolled does nothing while this is null, and callers read
     * it through getStoryMovieRewardDTO.
     */
    private SignItemDTO storyMovieRewardDTO;
    private PocketRestSource pocketRestSource;
    /**
     * Set only by onScrolled when it starts the bar and cleared nowhere in this class, so
     * scrolling starts the bar at most once per manager, and touchView does nothing before that.
     */
    private boolean hasStartProgress;

    /**
     * Registers on the UI bus at once. The frame layout must still be supplied through
     * setShowBarFrameLayout before any bus event leads to createCircleBar.
     */
    public CircleBarViewManager(Activity activity, String fragmentSimpleName) {
        this.activity = activity;
        this.fragmentSimpleName = fragmentSimpleName;
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        progressbarViewMap = new HashMap<>();
        BusProvider.getUiBusInstance().register(this);
    }

    public void setShowBarFrameLayout(FrameLayout show_bar_fl) {
        this.show_bar_fl = show_bar_fl;
    }


    public SignItemDTO getStoryMovieRewardDTO() {
        return storyMovieRewardDTO;
    }


    /**
     * Forwards touches to the bar only after onScrolled has started it.
     */
    public void touchView() {
        if (progressbarView != null && hasStartProgress) {
            progressbarView.onTouchView();
        }
    }

    /**
     * Detaches the bar and empties the cache but leaves progressbarView and hasStartProgress as
     * they are, so a later createCircleBar builds a new view that onScrolled does not start.
     */
    public void removeCircleBar() {
        if (progressbarView != null) {
            hasCircleBarView = false;
            show_bar_fl.removeView(progressbarView);
            progressbarViewMap.clear();
        }
    }


    /**
     * Refreshes the reward fields on a worker thread with time and receive both 0, the same
     * request createCircleBar makes, without touching any bar. On a non-200 code or null data the
     * fields keep their old values.
     */
    public void getCircleBarConfig() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse rewardResponse = pocketRestSource.getPageRewardAndTime(fragmentSimpleName, 0, 0);
                if (rewardResponse.code == 200 && rewardResponse.data != null) {
                    SignItemDTO rewardDTO = rewardResponse.data;
                    totalTime = rewardDTO.time;
                    showAd = rewardDTO.showAd;
                    nextBeanCount = rewardDTO.nextBeanCount;
                    storyMovieRewardDTO = rewardDTO;
                }
            }
        });
    }


    /**
     * Returns early when the user is logged out or a bar is already attached. Otherwise it waits
     * 3000 ms on the frame layout's queue and prepares the bar there, then fetches settings on a
     * worker thread. Back on the UI thread it restores saved progress and attaches the bar.
     */
    public void createCircleBar() {
        if (!ZalteriaApplication.checkLogin() || hasCircleBarView) {
            return;
        }
        show_bar_fl.postDelayed(new Runnable() {
            @Override
            public void run() {
                initProgressBar();
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PocketRestResponse.StoryMovieRewardResponse rewardResponse = pocketRestSource.getPageRewardAndTime(fragmentSimpleName, 0, 0);
                        if (rewardResponse.code == 200 && rewardResponse.data != null) {
                            final SignItemDTO rewardDTO = rewardResponse.data;
                            totalTime = rewardDTO.time;
                            showAd = rewardDTO.showAd;
                            nextBeanCount = rewardDTO.nextBeanCount;
                            storyMovieRewardDTO = rewardDTO;
                            // progressbarView stays null if initProgressBar caught an exception
                            // while building it.
                            if (progressbarView != null) {
                                progressbarView.setRewardDTO(rewardDTO);
                            }

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //计算之前是否已经有时间的处理
                                    String resultResponse = SharedPreferenesUtil.getCircleAlreadyProgress(ZalteriaApplication.getContext());
                                    // No saved JSON means there are no records yet, so the else
                                    // branch starts the list with one zero-progress record and
                                    // stores it.
                                    if (!TextUtils.isEmpty(resultResponse)) {

                                        Type type = new TypeToken<Collection<CircleBarAlreadyDTO>>() {
                                        }.getType();
                                        List<CircleBarAlreadyDTO> alreadyDTOList = JsonUtil.getGSON().fromJson(resultResponse, type);
                                        Iterator<CircleBarAlreadyDTO> iterator = alreadyDTOList.iterator();
                                        while (iterator.hasNext()) {
                                            CircleBarAlreadyDTO alreadyDTO = iterator.next();
                                            // Keeps only records whose date equals DateUtil's
                                            // value for today, so saved progress does not carry
                                            // over to another day.
                                            if (!DateUtil.toDate(new Date()).equals(alreadyDTO.date)) {
                                                iterator.remove();
                                            }
                                        }
                                        // If every record was stale, a fresh zero record for this
                                        // screen is appended and the pruned list is saved.
                                        if (alreadyDTOList.size() == 0) {
                                            addNewOneAlreadyDTO(alreadyDTOList, fragmentSimpleName);
                                        }
                                        for (int i = 0; i < alreadyDTOList.size(); i++) {
                                            CircleBarAlreadyDTO alreadyDTO = alreadyDTOList.get(i);

                                            // A record resumes the bar only if it belongs to this
                                            // screen, is dated today, is nonzero and belongs to
                                            // the current user. For example, with totalTime 30 a
                                            // saved 12 resumes at 12, while a saved 40 restarts at
                                            // 0.
                                            if (alreadyDTO.className.equals(fragmentSimpleName) && DateUtil.toDate(new Date()).equals(alreadyDTO.date) && alreadyDTO.alreadyProgress != 0 && ZalteriaApplication.getUserId_2().equals(alreadyDTO.userId)) {
                                                if (progressbarView != null) {
                                                    progressbarView.setTotalProgress(totalTime);
                                                    if (alreadyDTO.alreadyProgress >= totalTime) {
                                                        progressbarView.setProgress(0);
                                                        break;
                                                    } else {
                                                        progressbarView.setProgress(alreadyDTO.alreadyProgress);
                                                        break;
                                                    }
                                                }
                                                // Stops at the first matching record, even when
                                                // there is no bar to update.
                                                break;
                                            }
                                            // Reaching the last record without a match starts the
                                            // bar at 0, then appends and saves a new record for
                                            // this screen.
                                            if (i == alreadyDTOList.size() - 1) {
                                                progressbarView.setProgress(0);
                                                addNewOneAlreadyDTO(alreadyDTOList, fragmentSimpleName);
                                                break;
                                            }
                                        }
                                    } else {
                                        ArrayList<CircleBarAlreadyDTO> alreadyDTOList = new ArrayList<>();
                                        addNewOneAlreadyDTO(alreadyDTOList, fragmentSimpleName);

                                    }
                                    // The 3000 ms delay plus the fetch can outlast the activity,
                                    // so nothing is attached once it is finishing.
                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }
                                    try {
                                        if (progressbarView != null && !hasCircleBarView) {
                                            // Only a positive totalTime attaches and shows the bar
                                            // and sends an impression that carries showBall; with
                                            // 0 the bar is hidden and never added.
                                            if (totalTime > 0) {
                                                hasCircleBarView = true;
                                                progressbarView.setVisibility(View.VISIBLE);
                                                show_bar_fl.addView(progressbarView);
                                                // showBall 1 shows the progress ring; any other
                                                // value hides it while the bar itself stays
                                                // attached.
                                                progressbarView.setProgressVisibility(rewardDTO.showBall == 1 ? View.VISIBLE : View.GONE);
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("showBall", rewardDTO.showBall);
                                                UploadMaidianStatsUtil.sendContentImpressionNo(15, jsonObject, fragmentSimpleName, null);
                                            } else {
                                                progressbarView.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });


            }
        }, 3000);

    }

    /**
     * Starts the bar once, and only while logged in, with settings loaded and the bar visible. A
     * fireCellCount above 0 takes priority: with 5, the bar starts when the last visible position
     * reaches 5. Otherwise a positive fireDistance is compared with the distance passed in, and
     * with neither set the first scroll starts it. recyclerView must be a BaseRecyclerView for the
     * cast.
     */
    public void onScrolled(final RecyclerView recyclerView, float distance) {
        if (!ZalteriaApplication.checkLogin() || storyMovieRewardDTO == null) {
            return;
        }

        if (progressbarView != null && progressbarView.getVisibility() == View.VISIBLE) {
            int lastVisiblePosition = ((BaseRecyclerView) recyclerView).getLastVisiblePosition();
            if (storyMovieRewardDTO.fireCellCount > 0) {
                if (lastVisiblePosition >= storyMovieRewardDTO.fireCellCount && !hasStartProgress) {
                    hasStartProgress = true;
                    progressbarView.startProgress(totalTime, false);
                    return;
                }
            } else if (storyMovieRewardDTO.fireDistance > 0) {
                if (distance >= storyMovieRewardDTO.fireDistance && !hasStartProgress) {
                    hasStartProgress = true;
                    progressbarView.startProgress(totalTime, false);
                    return;
                }
            } else {
                if (!hasStartProgress) {
                    hasStartProgress = true;
                    progressbarView.startProgress(totalTime, false);
                }
            }
        }
    }


    /**
     * Appends a zero-progress record for this screen, today and the current user, then writes the
     * whole list back as JSON, replacing what was stored.
     */
    private void addNewOneAlreadyDTO(List<CircleBarAlreadyDTO> alreadyDTOList, String fragmentSimpleName) {
        CircleBarAlreadyDTO alreadyDTO = new CircleBarAlreadyDTO();
        alreadyDTO.className = fragmentSimpleName;
        alreadyDTO.alreadyProgress = 0;
        alreadyDTO.date = DateUtil.toDate(new Date());
        alreadyDTO.userId = ZalteriaApplication.getUserId_2();
        alreadyDTOList.add(alreadyDTO);
        String json = JsonUtil.getGSON().toJson(alreadyDTOList);
        SharedPreferenesUtil.setCircleAlreadyProgress(ZalteriaApplication.getContext(), json);
    }


    /**
     * Reuses the cached bar for this screen or builds one with this manager as its load listener,
     * so the bar's callbacks reach meidaWebViewUploadRewardTime and toPauseTimeStop here. If
     * building throws, the exception is printed and progressbarView stays null.
     */
    private void initProgressBar() {
        try {
            progressbarView = progressbarViewMap.get(fragmentSimpleName);
            if (progressbarView == null) {
                progressbarView = new CircleProgressbarView(activity, fragmentSimpleName);
                progressbarView.setLoadListener(this);
                progressbarViewMap.put(fragmentSimpleName, progressbarView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pauses the bar before saving, so the stored value is where it stopped; exceptions are
     * printed, not thrown.
     */
    public void pause() {
        try {
            if (progressbarView != null) {
                progressbarView.pauseProgress();
                pauseSaveProgress();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the bar's current progress into the first saved record for this screen and user,
     * whatever its date. With nothing stored, or no such record, nothing is written, so
     * createCircleBar must have created the record first.
     */
    private void pauseSaveProgress() {
        //记录进度
        String resultResponse = SharedPreferenesUtil.getCircleAlreadyProgress(ZalteriaApplication.getContext());
        if (!TextUtils.isEmpty(resultResponse)) {

            Type type = new TypeToken<Collection<CircleBarAlreadyDTO>>() {
            }.getType();
            List<CircleBarAlreadyDTO> alreadyDTOList = JsonUtil.getGSON().fromJson(resultResponse, type);
            for (int i = 0; i < alreadyDTOList.size(); i++) {
                CircleBarAlreadyDTO alreadyDTO = alreadyDTOList.get(i);
                if (alreadyDTO.className.equals(fragmentSimpleName) && ZalteriaApplication.getUserId_2().equals(alreadyDTO.userId)) {
                    alreadyDTO.alreadyProgress = progressbarView.getProgress();
                    alreadyDTO.userId = ZalteriaApplication.getUserId_2();
                    SharedPreferenesUtil.setCircleAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(alreadyDTOList));
                    break;
                }
            }
        }
    }

    /**
     * Reports time and the receive flag to the server on a worker thread. On code 200 with data it
     * updates the fields on the UI thread. A totalTime of 0 hides the ring and posts
     * JiangLiAfterGoneResponse with the reward; any other value restarts the bar with the new
     * total. showAd is not refreshed here.
     */
    private void uploadReadTime(final int time, final int receive) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse rewardResponse = pocketRestSource.getPageRewardAndTime(fragmentSimpleName, time, receive);
                if (rewardResponse.code == 200 && rewardResponse.data != null) {
                    final SignItemDTO rewardDTO = rewardResponse.data;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rewardDTO != null) {
                                totalTime = rewardDTO.time;
                                nextBeanCount = rewardDTO.nextBeanCount;
                                storyMovieRewardDTO = rewardDTO;
                                if (totalTime == 0) {
                                    progressbarView.setProgressVisibility(View.GONE);
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.JiangLiAfterGoneResponse(rewardDTO));
                                } else {
                                    progressbarView.startProgress(totalTime, true);
                                    progressbarView.setProgressVisibility(rewardDTO.showBall == 1 ? View.VISIBLE : View.GONE);
                                }
                                // A non-null tishi sends the whole DTO as the "sign" extra in a
                                // broadcast with this action.
                                if (rewardDTO.tishi != null) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.putExtra("sign", rewardDTO);
                                        intent.setAction("com.zalteria.mommypocket.broadcast.receiver.sign");
                                        ZalteriaApplication.getContext().sendBroadcast(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

                }
            }
        });
    }


    //重置缓存中的时间
    @Override
    public void meidaWebViewUploadRewardTime() {
        // Listener callback from the bar. It zeroes this screen's saved progress for the current
        // user and the bar's progress, then claims the reward; the list is written back even when
        // no record matched.
        String resultResponse = SharedPreferenesUtil.getCircleAlreadyProgress(ZalteriaApplication.getContext());
        if (!TextUtils.isEmpty(resultResponse)) {
            Type type = new TypeToken<Collection<CircleBarAlreadyDTO>>() {
            }.getType();
            List<CircleBarAlreadyDTO> alreadyDTOList = JsonUtil.getGSON().fromJson(resultResponse, type);
            for (int i = 0; i < alreadyDTOList.size(); i++) {
                CircleBarAlreadyDTO alreadyDTO = alreadyDTOList.get(i);
                if (alreadyDTO.className.equals(fragmentSimpleName) && ZalteriaApplication.getUserId_2().equals(alreadyDTO.userId)) {
                    alreadyDTO.alreadyProgress = 0;
                    alreadyDTO.userId = ZalteriaApplication.getUserId_2();
                    progressbarView.setProgress(0);
                    break;
                }
            }
            SharedPreferenesUtil.setCircleAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(alreadyDTOList));
        }


        // With showAd 0 the read time is uploaded at once with receive 1. Otherwise only a
        // positive nextBeanCount uploads, after the bar is paused on the UI thread, so a nonzero
        // showAd with nextBeanCount 0 uploads nothing.
        if (showAd == 0) {
            uploadReadTime(totalTime, 1);
        } else {
            if (nextBeanCount > 0) {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressbarView.pauseProgress();
                                //开始重新计时
                                uploadReadTime(totalTime, 1);
                                BusProvider.getUiBusInstance().unregister(this);
                            }
                        });
                    }
                });

            }
        }

    }

    /**
     * Listener callback that saves the bar's progress without pausing it.
     */
    @Override
    public void toPauseTimeStop() {
        pauseSaveProgress();
    }

    /**
     * Acts only for RecommendPinDaoTabFragment while logged in. A show event creates the bar if
     * none is attached; a hide event pauses and saves it but leaves it attached.
     */
    @Subscribe
    public void circleBarDefaultResponse(MainViewResponse.CircleBarDefaultResponse response) {
        if (!fragmentSimpleName.equals("RecommendPinDaoTabFragment") || !ZalteriaApplication.checkLogin()) {
            return;
        }
        if (response.isShow) {
            if (!hasCircleBarView) {
                createCircleBar();
            }
        } else {
            if (hasCircleBarView) {
                pause();
            }
        }
    }

    /**
     * The same show and hide toggle, for SheQuPinDaoTabFragment, driven by CircleBarNewResponse.
     */
    @Subscribe
    public void circleBarNewResponse(MainViewResponse.CircleBarNewResponse response) {
        if (!fragmentSimpleName.equals("SheQuPinDaoTabFragment") || !ZalteriaApplication.checkLogin()) {
            return;
        }
        if (response.isShow) {
            if (!hasCircleBarView) {
                createCircleBar();
            }
        } else {
            if (hasCircleBarView) {
                pause();
            }
        }
    }

    /**
     * The same show and hide toggle, for FollowMomentsListNewFragment, driven by
     * CircleBarResponse.
     */
    @Subscribe
    public void circleBarResponse(MainViewResponse.CircleBarResponse response) {
        if (!fragmentSimpleName.equals("FollowMomentsListNewFragment") || !ZalteriaApplication.checkLogin()) {
            return;
        }
        if (response.isShow) {
            if (!hasCircleBarView) {
                createCircleBar();
            }
        } else {
            if (hasCircleBarView) {
                pause();
            }
        }
    }


}
