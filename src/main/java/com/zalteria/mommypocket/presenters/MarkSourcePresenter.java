/*
 * Loads the list of mark sources and hands it to a MarkSourceView. loadMarkSourceList reads the
 * database on a ThreadManager thread and touches the view only inside runOnUiThread. It passes the
 * list with its size, or calls the no-data method when the list is empty. Two bus handlers react
 * to source events: one forwards a sort flag to the view, the other repeats the full reload.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MarkSourceView;
import com.zalteria.mommypocket.views.responses.SourceViewResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MarkSourcePresenter extends Presenter{

	private MarkSourceView markSourceView;
	private UserDbSource userDbSource;
	private MarkDbSource markDbSource;
	private Bus bus;

	public MarkSourcePresenter(Activity context, MarkSourceView markSourceView) {
		this.context = context;
		this.markSourceView = markSourceView;
		userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
		markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        bus = BusProvider.getDataBusInstance();
		start();
	}

	public void loadMarkSourceList() {
		ThreadManager.getThreadManagerInstance().execute(new Runnable() {
			@Override
			public void run() {
				final List<Mark> markSourceList = markDbSource.loadMarkSourceList_v1();
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (markSourceList != null && markSourceList.size() > 0) {
							for(Mark mark : markSourceList){
								// Source id 3712 has its display name replaced with a fixed string
								// before the list is shown; every other source keeps its stored
								// name.
								if("3712".equals(mark.getSourceId())){
									mark.setSourceName("新浪微博");
								}
							}
							markSourceView.refreshSourceList(markSourceList,markSourceList.size());
						} else {
							markSourceView.refreshNoDataSourceList();
						}
					}
				});
			}
		});
	}

	/**
	 * The count is read synchronously on the caller's thread.
	 */
	public long getMarkCount() {
		return markDbSource.loadMarkCount();
	}

	/**
	 * 排序事件响应
     */
	@Subscribe
	public void SourceSortResponse(SourceViewResponse.SourceSortResponse sourceSortResponse) {
		// Runs on whatever thread posts the event and passes the isSort flag straight to the view.
		markSourceView.refreshSourceSortView(sourceSortResponse.isSort);
	}

	/**
	 * 重新加载来源列表
     */
	@Subscribe
	public void SourcSortResponse(SourceViewResponse.SourceResponse sourceResponse) {
		// Each SourceResponse event triggers a complete reload from the database.
		loadMarkSourceList();
	}

}
