/*
 * Shows the user's marks from a single source, read one page at a time from the local database.
 * The presenter registers itself on the data bus when it is built, and stop() must be called to
 * unregister it. loadMore moves the shared paging state in PageUtil.MarkSourceListUtil forward and
 * asks the database source for the list. The list comes back as a SourceListResponse event, which
 * is forwarded to the view on the UI thread. Saving a mark's mode or talk content is tagged with
 * this class's name, and only replies carrying that tag produce a toast.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PageUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.response.MarkDbResponse;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.presenters.base.IPersonalMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.MyMarkListFromSourceView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyMarkListFromSourcePresenter extends Presenter implements IPersonalMarkListPresenter {

    PageManager manager;
    private MyMarkListFromSourceView sourceView;

    /**
     * Zero means no page has been requested yet. After the first loadMore it holds the time in
     * seconds, and nothing here resets it, so the paging state is set up only once per instance.
     */
    private long lastUpDate = 0;

    public MyMarkListFromSourcePresenter(Activity context, MyMarkListFromSourceView sourceView) {
        this.context = context;
        this.sourceView = sourceView;
        // Registration happens in the constructor, so the instance receives bus events from the
        // moment it is built.
        start();
    }

    @Override
    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void deleteMark(String markId, int deleteType) {

    }

    @Override
    public void deleteKeepMark(String articleId, List<String> markIds, int deleteType) {

    }

    @Override
    public void updateMark(MarkDTO markDTO, int updateType, int updateContent) {
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    /**
     * My marks of the source, a page at a time from the phone's store: the first call loads the
     * first page, each later one the next, and one past the last hands on an empty page.
     */
    public void loadMore(String collectId) {
        if (lastUpDate == 0) {
            // Milliseconds are divided by 1000 to get seconds; for example, 1,700,000,000,000 ms
            // becomes 1,700,000,000.
            lastUpDate = DateUtil.getCurrentTime() / 1000;
            PageUtil.MarkSourceListUtil.init();
        } else if (PageUtil.MarkSourceListUtil.hasMore()) {
            // Later calls move the shared paging state to the next page before the database read
            // below.
            PageUtil.MarkSourceListUtil.nextPage();
        } else {
            // When there are no more pages, the view gets an empty list and the current
            // TOTAL_COUNT, and no database read is made.
            sourceView.updateList(new ArrayList<Mark>(), PageUtil.MarkSourceListUtil.TOTAL_COUNT);
            return;
        }
        // Only the source id is passed here. The page position set above is kept in
        // MarkSourceListUtil, not in this call.
        DataCenter.getMarkDbSource(ZalteriaApplication.getContext()).loadMarkListBySourceId(collectId);
    }

    @Subscribe
    public void loadMarksFromDbResponse(final MarkDbResponse.SourceListResponse response) {
        // Whatever thread the bus delivers on, the list update is posted to the activity's UI
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sourceView.updateList(response.markList, response.totalCount);
            }
        });
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer mode, String talkContent,int position) {
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, mode, talkContent,"MyMarkListFromSourcePresenter",position);
    }

    @Subscribe
    public void getByUserIdAndCategoryIdResponse(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        if (showModeAndTalkContentResponse.code == 200 && showModeAndTalkContentResponse.fromActivity.equals("MyMarkListFromSourcePresenter")) {
            ToastFactory.showNormalToast("保存成功");
        }
    }


}
