/*
 * Loads pages of video items for VideoListView. Each page is fetched on a ThreadManager thread and
 * handed to the view on the UI thread. A PageManager keeps the page position between calls, so a
 * load-more request continues from where the last successful load left off.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.VideoListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.VideoListView;

public class VideoListPresenter extends Presenter {

    private VideoListView aliyunListView;
    private PageManager pageManager;
    private Activity activity;
    private DynamicRestSource dynamicRestSource;

    public VideoListPresenter(Activity activity, VideoListView aliyunListView) {
        this.activity = activity;
        this.aliyunListView = aliyunListView;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        pageManager = new PageManager();
    }

    /**
     * A loadmore of false restarts at page 1. A similar of 1 fetches the like-variant list for id,
     * and any other value fetches the plain list. A non-200 reply or null data leaves the page
     * position unchanged and calls nothing on the view.
     */
    public void getData(final boolean loadmore, final String id, final int similar){
        if(!loadmore){
            pageManager.current_page = 1;
        }

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final DynamicRestResponse.ListVieoBaoliaoResponse response = similar == 1 ?
                        dynamicRestSource.listVieoBaoliaoLike(pageManager.current_page, pageManager.page_num,id) :
                        dynamicRestSource.listVieoBaoliao(pageManager.current_page, pageManager.page_num,id);

                // Results are applied on the UI thread because they change the view and the page
                // state.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(response.code == 200){
                            VideoListDTO data = response.data;
                            if(data!=null){
                                // An empty page marks the end of the list, but the page still
                                // advances and the empty list is still passed to addList.
                                pageManager.isLastPage = data.list.size() == 0;
                                pageManager.nextPage();
                                aliyunListView.addList(data.list);
                            }
                        }
                    }
                });
            }
        });
    }

}
