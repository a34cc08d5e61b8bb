/*
 * Loads the followed-site list so its size can be shown on a SubView, and passes the id of a newly
 * followed site to the view for a refresh. The constructor registers the presenter on the data
 * bus. From then on, Otto delivers both response types to the two @Subscribe handlers until stop
 * unregisters it.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.SubView;
import com.squareup.otto.Subscribe;

public class SubMsgPresenter extends Presenter {

    private SubView subView;

    @Override
    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    public SubMsgPresenter(Activity context, SubView subView) {
        this.subView = subView;
        this.context = context;
        start();
    }

    /**
     * 加载列表数据
     */
    public void getFollowList() {
        DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).followSiteList(1, 0);
    }


    @Subscribe
    public void getSubList(FollowRestResponse.FollowSiteListResponse response) {
        // A response without data leaves the header count unchanged; otherwise the count is the
        // number of sites, so three followed sites give 3.
        if (response.data == null) return;
        int size = response.data.size();
        subView.subHeaderNum(size);
    }

    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response){
        if (response == null) return;
        // The id is turned into a string by concatenation; any exception while reading it or
        // notifying the view is printed and dropped.
        try {
            subView.notifySubRefresh(response.data.id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
