/*
 * Drives the category mark list screen. Pages are asked of MarkDbSource and come back as Otto
 * events to the @Subscribe methods, which give the rows to the view and start filling video
 * addresses. Single-mark actions write to the database and update the view at once. Batch actions
 * work on batchOperationList, which AddorRemoveMark toggles; they copy it on a worker thread,
 * store the change and report back on the UI thread. The paging position is kept statically in
 * PageUtil.CategoryMarkListUtil.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zalteria.common.utils.PageUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.response.MarkDbResponse;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkVideoUrlUtil;
import com.zalteria.mommypocket.common.RecyclerViewUtil;
import com.zalteria.mommypocket.presenters.base.IPersonalMarkListPresenter;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.CategoryMarkListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for the stored marks of one category (MarkSearchFilter's category, status and order),
 * page by page, with the batch actions on the marks selected in it.
 */
public class CategoryMarkListPresenter extends Presenter implements IPersonalMarkListPresenter {

    private CategoryMarkListView categoryMarkListView;
    private MarkDbSource markDbSource;
    private CategoryDbSource categoryDbSource;
    private MarkVideoUrlUtil videoUrlUtil;
    /**
     * The category holds goods (the screen's good list) rather than articles.
     */
    public boolean isGood;
    /**
     * Marks chosen in batch mode; membership goes by Mark's equals, and the batch methods copy it
     * on the worker before use.
     */
    public List<Mark> batchOperationList = new ArrayList<>();

    public CategoryMarkListPresenter(CategoryMarkListView categoryMarkListView, Activity context, boolean isGood) {
        this.categoryMarkListView = categoryMarkListView;
        this.context = context;
        this.isGood = isGood;
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        videoUrlUtil = new MarkVideoUrlUtil(context);
    }

    /**
     * Loads the first page again, or with isLoadMore the next one while there is one.
     */
    public void loadMarksFromDb(boolean isLoadMore) {
        // A fresh load resets paging to the first page; a load-more with no page left returns
        // without querying.
        if (!isLoadMore) {
            PageUtil.CategoryMarkListUtil.init();
        } else if (PageUtil.CategoryMarkListUtil.hasMore()) {
            PageUtil.CategoryMarkListUtil.nextPage();
        } else {
            return;
        }
        // The rows come back as a CategoryMarkListResponse to loadMarksFromDbResponse, not as a
        // return value.
        markDbSource.loadCategoryMarkList();
    }

    public void refresh() {
        loadMarksFromDb(false);
        // Runs right after the query is started, not after its rows arrive.
        categoryMarkListView.stopRefreshing();
    }

    @Subscribe
    public void loadMarksFromDbResponse(MarkDbResponse.CategoryMarkListResponse response) {
        categoryMarkListView.refreshMarkList(response.markList, response.totalCount);
        // Video marks with no address get their loading flag set here and their address filled
        // later on a worker thread, in these same Mark objects.
        videoUrlUtil.loadVideoUrl(response.markList);
    }

    public Mark loadMarkByMarkId(String markId) {
        return markDbSource.loadMarkByMarkIdUnCache(markId);
    }

    /**
     * Added marks were analysed: their rows are read again, or a count of new marks is told.
     */
    @Subscribe
    public void addMarkSuccessResponse(MarkViewResponse.AddMarkSuccessResponse response) {
        // With marks, each analysed mark is reported by id; without, a positive count only
        // announces how many are new, and zero does nothing.
        if (response.marks != null) {
            for (MarkDTO markDTO : response.marks) {
                categoryMarkListView.analysisSuccess(markDTO.id);
            }
        } else if (response.count > 0) {
            categoryMarkListView.findNewMark(response.count);
        }
    }

    /**
     * Keeps a show record of each mark visible in the list, for the server's statistics.
     */
    public void saveMarkrRecord(RecyclerView recyclerView, List<Mark> markList, final int channel) {
        // Nothing is recorded without a user id or with an empty list.
        if (TextUtils.isEmpty(ZalteriaApplication.getUserId_2()) || markList.isEmpty()) {
            return;
        }
        // Visible row range; a negative first row, a last row past the list or an inverted range
        // drops the call.
        int[] firstAndLast = RecyclerViewUtil.getFirstAndLastPostion(recyclerView);
        if (firstAndLast[0] < 0 || firstAndLast[1] >= markList.size() || firstAndLast[0] > firstAndLast[1]) {
            return;
        }
        final List<MarkDTO> records = new ArrayList<>();
        // subList's end is exclusive, hence the +1: first 2 and last 5 give rows 2 to 5, four
        // records.
        for (Mark mark : markList.subList(firstAndLast[0], firstAndLast[1] + 1)) {
            MarkDTO markDTO = new MarkDTO();
            markDTO.articleId = mark.getArticleId();
            markDTO.url = mark.getUrl();
            records.add(markDTO);
        }
        // The records are built before the worker starts, so the worker never reads markList.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeMarkRecords(records, channel);
            }
        });
    }

    @Override
    public void deleteMark(Mark mark, int position) {
        // The mark is deleted, removed from the view and then the category list is reloaded, in
        // that order.
        markDbSource.deleteMark(mark, true);
        categoryMarkListView.deleteMark(position, mark, true);
        categoryDbSource.loadAllCategoryList();
    }

    @Override
    public void updateMark(Mark mark, int position) {
        markDbSource.updateMark(mark, true);
        categoryMarkListView.updateMark(position, mark, true);
    }

    /**
     * The mark leaves the shown category and keeps its others; the change is stored and synced.
     */
    @Override
    public void deleteKeepMark(String markId, List<String> categoryIds, int position) {
        // Sets the mark's categories to categoryIds; the row then leaves this list, using the mark
        // read again after the change.
        markDbSource.updateMarkCategory(Collections.singletonList(markId), categoryIds);
        categoryMarkListView.deleteMark(position, markDbSource.loadMarkByMarkIdUnCache(markId), true);
    }

    /**
     * The selected marks were put into categories (CategoryShowDialog, action 5): the rows show it
     * and batch mode ends.
     */
    @Subscribe
    public void updateMarkListResponse(final MarkViewResponse.UpdateMarkListResponse response) {
        // Filters by equals; an empty response list passes, since containsAll of nothing is true.
        if (!batchOperationList.containsAll(response.markList)) {
            return; // another list's marks (the search's)
        }
        // Otto calls subscribers on the posting thread, so the view is touched only on the UI
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                categoryMarkListView.updateMarkList(response.markList, response.action);
            }
        });
    }

    @Override
    public long getCategoryCount() {
        return categoryDbSource.loadCategoryCount();
    }

    @Override
    public synchronized void AddorRemoveMark(Mark mark) {
        // A chosen mark is dropped and any other added, so a second tap undoes the first; the
        // title shows the new count.
        if (batchOperationList.contains(mark)) {
            batchOperationList.remove(mark);
        } else {
            batchOperationList.add(mark);
        }
        categoryMarkListView.updateBatchOperationTitleNumber(batchOperationList.size());
    }

    public void deleteMarks() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The view is told exactly the marks that were deleted, even if the selection
                // changes afterward.
                final List<Mark> marks = new ArrayList<>(batchOperationList);
                markDbSource.deleteMarkList(marks);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        categoryMarkListView.deleteMarkList(marks);
                    }
                });
            }
        });
    }

    /**
     * Applies a batch action to the selected marks: 1 collect, 2 read, 3 unread, 4 reading,
     * 6 private, 7 public.
     */
    public void updateMarks(final int type) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<Mark> marks = new ArrayList<>(batchOperationList);
                for (Mark mark : marks) {
                    // Type 5 and any unlisted number change no field, but the list is still stored
                    // and the view still gets the type.
                    switch (type) {
                        case 1:
                            mark.setCollected((short) 1);
                            break;
                        case 2:
                            // Status 1 is read, 0 unread and 3 reading.
                            mark.setStatus((short) 1);
                            break;
                        case 3:
                            mark.setStatus((short) 0);
                            break;
                        case 4:
                            mark.setStatus((short) 3);
                            break;
                        case 6:
                            mark.setPrivated((short) 1);
                            break;
                        case 7:
                            mark.setPrivated((short) 0);
                            break;
                        default:
                            break;
                    }
                }
                // The marks are changed in place and then stored in one call.
                markDbSource.updateMarkList(marks);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        categoryMarkListView.updateMarkList(marks, type);
                    }
                });
            }
        });
    }
}
