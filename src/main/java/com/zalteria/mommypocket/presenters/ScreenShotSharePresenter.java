package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.encryption.Base64;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.ScreenShotShareView;
import com.squareup.otto.Subscribe;

/**
 * Presenter for sharing a screenshot: the link its QR code carries and the share statistics of
 * each kind of page it came from (a person, a mark, a source).
 */
public class ScreenShotSharePresenter extends Presenter {

    private ScreenShotShareView screenShotShareView;
    private StatRestSource statRestSource;
    private SourceRestSource sourceRestSource;

    public ScreenShotSharePresenter(Activity context, ScreenShotShareView screenShotShareView) {
        this.context = context;
        this.screenShotShareView = screenShotShareView;
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        start();
    }

    /**
     * The link of another user's public mark: "articleId&userId&shareId" in Base64, with the code of
     * the list it was opened from.
     */
    public String getScreenShotUrl(int fromWhichCode, String articleId, String shareId) {
        String data = articleId + "&" + ZalteriaApplication.getUserId_2() + "&" + shareId;
        return ShareUtils.getShareUrl() + "/dayshare?userChannelId=6&fromWhichCode=" + fromWhichCode
                + "&&data=" + Base64.encodeToString(data.getBytes(), true);
    }

    /**
     * A share of the user's page.
     *
     * @param channel more 1, WeChat 2, WeChat moments 3, Weibo 4
     */
    public void uploadPersonShareStat(int channel, String shareId) {
        String userId = ZalteriaApplication.getUserId_2();
        statRestSource.uploadPersonShareStat(userId, userId, (short) channel, shareId);
    }

    /**
     * @param type 0 the user's own mark, 1 another user's public mark
     */
    public void uploadShare(String markId, int channel, String shareId, String articleId, int type) {
        statRestSource.uploadShare(markId, (short) channel, shareId, articleId, type);
    }

    public void uploadSourceShare(String sourceId, int channel, String shareId) {
        sourceRestSource.uploadShare(sourceId, (short) channel, shareId);
    }

    @Subscribe
    public void uploadShareResponse(StatRestResponse.UploadShareResponse response) {
        screenShotShareView.uploadShareResponse(response.code);
    }
}
