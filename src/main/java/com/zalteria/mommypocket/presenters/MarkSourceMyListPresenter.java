/*
 * Drives a list of the user's marks filtered by source. It asks MarkDbSource for the marks of one
 * source id and pushes those results, and per-mark updates from the bus, into MarkSourceMyListView
 * on the UI thread. Edits and deletes made here write to the database first and then update the
 * view row at the given position; deletes also reload the category list. While the public isPause
 * flag is set, bus-driven view changes are suppressed.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.NoteDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.database.response.MarkDbResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkVideoUrlUtil;
import com.zalteria.mommypocket.presenters.base.IPersonalMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.MarkSourceMyListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MarkSourceMyListPresenter extends Presenter implements IPersonalMarkListPresenter {
    private MarkDbSource markDbSource;
    private NoteDbSource noteDbSource;
    private CategoryDbSource categoryDbSource;
    private UserDbSource userDbSource;
    private MarkSourceMyListView mainFragmentView;

    public List<Mark> batchOperationList;
    private MarkVideoUrlUtil videoUrlUtil;
    public boolean isPause = false;

    public MarkSourceMyListPresenter(MarkSourceMyListView mainFragmentView, Activity activity) {
        this.mainFragmentView = mainFragmentView;
        this.context = activity;
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        noteDbSource = DataCenter.getNoteDbSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        batchOperationList = new ArrayList<>();
        videoUrlUtil = new MarkVideoUrlUtil(activity);
    }

    public boolean isSwipeMenu() {
        String userId = ZalteriaApplication.getUserId_2();
        // Any missing piece, whether user id, user row or menuDisplay value, yields false rather
        // than an error.
        if (!TextUtils.isEmpty(userId)) {
            User user = userDbSource.loadUserInfoByUserid(userId);
            if (null != user && null != user.getMenuDisplay() && user.getMenuDisplay() == 2) {
                return true;
            }
        }
        return false;
    }

    public void loadMarksBySourceId(String sourceId) {
        // Returns nothing; the marks reach the view when a SourceListResponse is handled in
        // loadMarksFromDbResponse.
        markDbSource.loadMarkListBySourceId(sourceId);
    }


    @Override
    public void updateMark(Mark mark, int position) {
        markDbSource.updateMark(mark, true);
        mainFragmentView.updateMark(position, mark, true);

    }

    @Override
    public void deleteMark(Mark mark, int position) {
        markDbSource.deleteMark(mark, true);
        mainFragmentView.deleteMark(position, true);
        // A deleted mark changes category contents, so the category list is reloaded after the row
        // is removed.
        categoryDbSource.loadAllCategoryList();

    }

    @Override
    public void AddorRemoveMark(Mark mark) {

    }

    @Override
    public void smartButtonShow() {

    }

    @Override
    public void smartButtonHidden() {

    }

    @Override
    public long getCategoryCount() {
        return categoryDbSource.loadCategoryCount();
    }

    @Subscribe
    public void loadMarksFromDbResponse(final MarkDbResponse.SourceListResponse response) {
        // Results are ignored while paused or when the user id is empty. The view refresh is
        // queued on the UI thread, while video URLs are loaded on the thread that delivered the
        // event.
        if (!isPause && !TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
            context.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mainFragmentView.refreshMarkList(response.markList, response.totalCount);
                }
            });
            videoUrlUtil.loadVideoUrl(response.markList);
        }

    }

    @Subscribe
    public void updateMarkResponse(final MarkViewResponse.UpdateMarkSourceResponse response) {
        if (!isPause) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 1 removes the row without a toast and reloads categories. Any other
                    // type, such as the 2 posted by NoteListPresenter.sendMessage, updates the row
                    // with the event's mark.
                    if (response.type == 1) {
                        mainFragmentView.deleteMark(response.position, false);
                        categoryDbSource.loadAllCategoryList();
                    } else {
                        mainFragmentView.updateMark(response.position, response.mark, response.needToast);
                    }

                }
            });
        }

    }

    public long loadMarkCountBySourceId(String sourceId) {
        return markDbSource.loadMarkCountBySourceId(sourceId);
    }

    public long getTotalMarkCount() {
        return markDbSource.loadMarkCount();
    }

}
