/*
 * Loads the header of one source: its follow status and its statistics, each requested from a REST
 * source with the reply arriving as an Otto event. The constructor resolves the follow and source
 * REST sources and the data bus, then calls start() from the base Presenter. The two counts are
 * each split into a number part and a unit part before reaching the view. A failed or empty stats
 * reply resets the header with empty strings and zeros. A follow change updates the view and is
 * relayed on the UI bus as UpdateFollowButtonResponse.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MarkSourceListView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * 卡片资源列表
 */
public class MarkSourceListPresenter extends Presenter {

    private SourceRestSource sourceRestSource;
    private FollowRestSource followRestSource;
    private MarkSourceListView markSourceListView;
    private Bus bus;

    public MarkSourceListPresenter(Activity activity, MarkSourceListView markSourceListView) {
        context = activity;
        this.markSourceListView = markSourceListView;
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        bus = BusProvider.getDataBusInstance();
        start();
    }

    public void getSourceFollowedStatus(String siteId) {
        followRestSource.userSiteInfo(siteId);
    }

    public void getSourceNum(String id) {
        sourceRestSource.getSourceStat(id);
    }


    @Subscribe
    public void getSourceNumResponse(final SourceRestResponse.SourceNumResponse response) {
        // The view is updated inside runOnUiThread, so this handler works whatever thread delivers
        // the event.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null event leaves the header unchanged.
                if (response == null) {
                    return;
                }

                if (response.code == 200 && response.data != null) {
                    SourceDTO sourceDTO = response.data;
                    // collectionNum and markCount each go through two calls, numberFormat for the
                    // figure and numberUnitFormat for its unit; the remaining fields are passed as
                    // received.
                    markSourceListView.refreshMarkSourceNum(StringFormatUtil.numberFormat(sourceDTO.collectionNum),
                            StringFormatUtil.numberUnitFormat(sourceDTO.collectionNum),
                            StringFormatUtil.numberFormat(sourceDTO.markCount),
                            StringFormatUtil.numberUnitFormat(sourceDTO.markCount),
                            sourceDTO.followedNum,
                            sourceDTO.sourceName,
                            sourceDTO.sourceLogo,
                            sourceDTO.mySourceNum );

                } else {
                    // Failure or missing data clears every field: four empty count strings, 0
                    // followers, empty name and logo, and 0 for mySourceNum.
                    markSourceListView.refreshMarkSourceNum("", "", "", "", 0L, "", "", 0);
                }
            }
        });
    }

    @Subscribe
    public void getSourceFollowedStatusResponse(FollowRestResponse.GetUserSiteInfoResponse response) {
        // Only code 200 updates the subscribe state; other codes are dropped without feedback.
        if (response.code.intValue() == 200) {
            markSourceListView.updateSubscribeStatus(response.data);
        }
    }

    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response) {
        // Only the presence of data decides here; the reply code is not checked.
        if (response.data != null) {
            markSourceListView.updateSubscribeStatus(response.data);
            // Relays the same data on the UI bus, wrapped in UpdateFollowButtonResponse, for any
            // listeners there.
            BusProvider.getUiBusInstance().post(new SourceRestResponse.UpdateFollowButtonResponse(response.data));
        }
    }

}
