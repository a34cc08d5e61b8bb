package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.squareup.otto.Subscribe;

/**
 * Keeps the rows of a public list up to date while it is open: a comment written on a moment
 * elsewhere (its detail screen) changes the comment count of that moment's row here.
 */
public class RefreshListItemPresenter extends Presenter {

    private PublicMarkListAdapter adapter;

    public RefreshListItemPresenter(PublicMarkListAdapter adapter, Activity context) {
        this.adapter = adapter;
        this.context = context;
        start();
    }

    @Subscribe
    public void dyncCommentResponse(final DynamicRestResponse.DyncCommentResponse response) {
        if (response.code != 200 || response.dyncId == null) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DayMarkDTO item : adapter.markList) {
                    if (response.dyncId.equals(item.dyncId)) {
                        item.commentCnt = response.commentCnt;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }
}
