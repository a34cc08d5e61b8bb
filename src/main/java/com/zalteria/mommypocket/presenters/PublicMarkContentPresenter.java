package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PublicMarkContentView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

/**
 * Presenter for reading a public mark: its content and counts, following its source, collecting
 * it, the read record kept when the screen closes and the reading reward, which is asked for once
 * the reader reached the end after the article's reading time.
 */
public class PublicMarkContentPresenter extends Presenter {

    private PublicMarkContentView markContentView;
    private MarkRestSource markRestSource;
    private FollowRestSource followRestSource;
    private int position;
    private int fromWhichCode;
    private Mark mark;

    /**
     * While paused (the screen is not shown) the reading time does not count towards the reward.
     */
    public boolean isPause;
    public long startReadTime = System.currentTimeMillis();
    /**
     * Seconds of reading the article asks before its reward; the content may change it.
     */
    private int rewardTime = 15;
    private boolean rewardTimeUp;
    private boolean rewardAsked;
    private CountDownTimer rewardTimer;
    private int maxScrollY;
    private double contentHeight;
    private boolean original;
    private boolean showGuide;

    public PublicMarkContentPresenter(Activity context, PublicMarkContentView markContentView, int position, int fromWhichCode, Mark mark) {
        this.context = context;
        this.markContentView = markContentView;
        this.position = position;
        this.fromWhichCode = fromWhichCode;
        this.mark = mark;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
    }

    public User getUser() {
        return DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid(ZalteriaApplication.getUserId_2());
    }

    /**
     * Asks for the mark's content: its pictures and tags, and the page itself unless the original
     * page is shown.
     */
    public void getMarkContent(final boolean original, String markId, String articleId, Short type) {
        this.original = original;
        markRestSource.getInAsyn(markId, false, type);
    }


    @Subscribe
    public void getMarkContentResponse(final MarkRestResponse.GetResponse response) {
        if (response.code != 200 || response.data == null) {
            return;
        }
        rewardTime = response.data.rewardtime;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.data.images != null) {
                    markContentView.updateImages(response.data.images);
                }
                if (response.data.subTags != null) {
                    markContentView.showTags(response.data.subTags);
                }
                if (!original && !TextUtils.isEmpty(response.data.h5)) {
                    markContentView.loadHtmlComplete(response.data.h5);
                }
            }
        });
    }

    /**
     * The page told how long it is; the reading time starts now.
     */
    public void getReadLength(long phraseNum) {
        if (rewardTimer != null) {
            return;
        }
        rewardTimer = new CountDownTimer(rewardTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPause) {
                    // time away from the screen does not count
                    cancel();
                    rewardTimer = null;
                }
            }

            @Override
            public void onFinish() {
                rewardTimeUp = true;
            }
        }.start();
    }

    public void stopRewardTimer() {
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
    }

    public void scollChange(int scrollY, double contentHeight) {
        this.contentHeight = contentHeight;
        if (scrollY > maxScrollY) {
            maxScrollY = scrollY;
        }
    }

    /**
     * The reader reached the end: a logged-in reader who read long enough is rewarded, once.
     */
    public void uploadReadReward(boolean atEnd) {
        if (!atEnd || rewardAsked || !rewardTimeUp || !ZalteriaApplication.checkLogin() || mark == null) {
            return;
        }
        rewardAsked = true;
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).readReward(mark.getArticleId());
    }

    @Subscribe
    public void readRewardResponse(final PocketRestResponse.ReadRewardResponse response) {
        if (response.code == 200 && response.data != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    markContentView.showReadReward(response.data);
                }
            });
        }
    }

    public void popupInputMethodWindow() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && context.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void getSourceNum(String sourceId) {
        if (!TextUtils.isEmpty(sourceId)) {
            DataCenter.getSourceRestSource(ZalteriaApplication.getContext()).getSourceStat(sourceId);
        }
    }

    @Subscribe
    public void sourceNumResponse(final SourceRestResponse.SourceNumResponse response) {
        if (response.code == 200 && response.data != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    markContentView.refreshMarkSourceNum(response.data);
                }
            });
        }
    }

    /**
     * Counts the opening of the mark, with the tag or user page it was opened from.
     */
    public void uploadClick(int tagId, String tagName, String _userId) {
        if (mark == null || TextUtils.isEmpty(mark.getArticleId())) {
            return;
        }
        JSONObject clickData = new JSONObject();
        clickData.put("articleId", mark.getArticleId());
        clickData.put("tagId", tagId);
        clickData.put("tagName", tagName);
        clickData.put("_userId", _userId);
        clickData.put("fromWhichCode", fromWhichCode);
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).click(clickData);
    }

    public void articleContentBottomCount(String articleId) {
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).articleContentBottomCount(articleId);
    }

    @Subscribe
    public void articleContentBottomCountResponse(final MeiwuRestResponse.ArticleContentBottomCountResponse response) {
        if (response.code == 200 && response.data != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    markContentView.articleContentBottomCount(response.data);
                }
            });
        }
    }

    /**
     * @param showGuide a follow from the screen's button, after which the subscription guide may show
     */
    public void siteFollowed(boolean showGuide, String siteId, short followed, short page) {
        this.showGuide = showGuide;
        followRestSource.siteFollowed(showGuide, siteId, followed, page);
    }


    @Subscribe
    public void siteFollowedResponse(final FollowRestResponse.GetSiteFollowedResponse response) {
        if (response.code == 200 && response.data != null && response.data.followed != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    markContentView.updateSubscribeStatus(showGuide, response.data.followed);
                }
            });
        }
    }

    /**
     * Takes the mark out of the user's collection.
     */
    public void deleteGood() {
        if (mark != null && mark.getArticleId() != null) {
            markRestSource.deleteByArticleId(mark.getArticleId());
        }
    }

    /**
     * The mark was read through: the server keeps it as read.
     */
    public void uploadReadStatus(String articleId) {
        markRestSource.dailyMarkUploadStatus(articleId);
    }

    /**
     * Tells the list the mark came from that its state changed.
     */
    public void updateDailyMarkResponse(int position, Mark mark) {
        BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateDailyMarkResponse(2, position, mark));
    }

    /**
     * Keeps a read record (how far, from when to when) that MarkSyncService uploads.
     */
    public void storeMarkReadStatus(Mark mark, int readPercent, long startTime, long endTime) {
        if (mark == null || TextUtils.isEmpty(mark.getArticleId())) {
            return;
        }
        JSONObject content = new JSONObject();
        content.put("articleId", mark.getArticleId());
        content.put("markId", mark.getMarkid());
        content.put("readPercent", readPercent);
        content.put("startTime", startTime);
        content.put("endTime", endTime);
        content.put("fromWhichCode", fromWhichCode);
        MarkReadRecordSync record = new MarkReadRecordSync();
        record.setContent(content.toJSONString());
        DataCenter.getMarkReadRecordSyncDbSource(ZalteriaApplication.getContext()).insertMarkReadRecordSync(record);
    }

    @Override
    public void stop() {
        super.stop();
        stopRewardTimer();
    }
}
