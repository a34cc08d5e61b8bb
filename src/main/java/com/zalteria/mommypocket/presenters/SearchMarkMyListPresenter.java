/*
 * Drives the search list of the user's own marks. A search-criteria event stores the filters and
 * asks MarkDbSource for matching marks, and the result event pushes the list to
 * MarkSearchMyListView on the UI thread before loading video URLs. Single-mark edits and deletes
 * write to the database first and then patch the matching view row. Batch edits collect marks in
 * batchOperationList and run on a ThreadManager worker under the presenter's monitor. They then
 * post an UpdateMarkListResponse, which this presenter's own handler turns into a view update.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageUtil;
import com.zalnonor.common.utils.ThreadManager;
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
import com.zalteria.mommypocket.views.iviews.MarkSearchMyListView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchMarkMyListPresenter extends Presenter implements IPersonalMarkListPresenter {
    private MarkSearchMyListView mainFragmentView;
    private MarkDbSource markDbSource;
    private NoteDbSource noteDbSource;
    private CategoryDbSource categoryDbSource;
    private UserDbSource userDbSource;
    /**
     * Marks chosen for batch operations. AddorRemoveMark toggles entries and the worker tasks in
     * deleteMarks and updateMarks read the list, all while holding the presenter's lock.
     */
    public List<Mark> batchOperationList;
    /**
     * Static, so the last search keyword is shared by every instance of this presenter, unlike
     * currentKeyWord, which belongs to one instance.
     */
    public static String keyWord = "";
    public String currentKeyWord = "";
    /**
     * Defaults that refresh uses until a search event replaces them; they are comma-separated
     * integer lists parsed in loadMarksFromDb.
     */
    public String contentType = "0";
    public String markStatus = "-1";
    public String startTime = "";
    public String endTime = "";
    public String categoryId = "all";
    MarkVideoUrlUtil videoUrlUtil;

    public SearchMarkMyListPresenter(MarkSearchMyListView mainFragmentView, Activity context) {
        this.mainFragmentView = mainFragmentView;
        this.context = context;
        // Each data source comes from DataCenter with the application context, not the Activity
        // passed in.
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        noteDbSource = DataCenter.getNoteDbSource(ZalteriaApplication.getContext());
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        batchOperationList = new ArrayList<>();
        videoUrlUtil = new MarkVideoUrlUtil(context);

    }

    /**
     * Returns true only when a user id is present, that user's row is found, and its menu display
     * value equals 2; any missing piece gives false.
     */
    public boolean isSwipeMenu() {
        boolean isSwipeMenu = false;
        String userId = ZalteriaApplication.getUserId_2();
        if (!TextUtils.isEmpty(userId)) {
            User user = userDbSource.loadUserInfoByUserid(userId);
            if (user != null && user.getMenuDisplay() != null && user.getMenuDisplay().shortValue() == 2) {
                isSwipeMenu = true;
            }
        }
        return isSwipeMenu;
    }


    @Subscribe
    public void loadSearchMyMarkResultResponse(MarkViewResponse.SearchMyMarkResultResponse response) {
        PageUtil.SearchMarkListUtil.init();
        keyWord = response.keyWord;
        currentKeyWord = response.keyWord;
        contentType = response.contentType;
        markStatus = response.markStatus;
        startTime = response.startTime;
        endTime = response.endTime;
        categoryId = response.categoryId;
        loadMarksFromDb(keyWord, contentType, markStatus, startTime, endTime, categoryId);

    }

    /**
     * Reruns the last query with the stored criteria; before any search event this means the field
     * defaults, including an empty keyword.
     */
    public void refresh() {
        loadMarksFromDb(keyWord, contentType, markStatus, startTime, endTime, categoryId);
    }

    /**
     * Turns each comma-separated filter into a count of entries and the sum of their values, and
     * passes both to loadMarkListByKeyWord_v1. For example, contentType "1,2" gives count 2 and
     * sum 3, markStatus "-1" gives count 1 and sum -1, and an empty string gives count 1 and sum
     * 0. A non-integer entry makes Integer.valueOf throw NumberFormatException. The view is
     * refreshed only from loadMarksFromDbResponse, not here.
     */
    public void loadMarksFromDb(String keyWord, String contentType, String markStatus, String startTime, String endTime, String categoryId) {

        int contentTypeCount;
        int contentTypeNum = 0;
        int markStatusCount;
        int markStatusNum = 0;
        // 如果长度大于0 则表示为选择了条件搜索为其他值  多选的情况下  需要遍历相加
        //如果 没有输入 则数量按1计  计算值为0
        if (contentType.length() > 0) {
            String[] contentTypeList = contentType.split(",");
            contentTypeCount = contentTypeList.length;
            for (int i = 0; i < contentTypeCount; i++) {
                contentTypeNum += Integer.valueOf(contentTypeList[i]);
            }
        } else {
            contentTypeCount = 1;
        }

        if (markStatus.length() > 0) {
            String[] markStatusList = markStatus.split(",");
            markStatusCount = markStatusList.length;
            for (int i = 0; i < markStatusCount; i++) {
                markStatusNum = markStatusNum + Integer.valueOf(markStatusList[i]);
            }
        } else {
            markStatusCount = 1;
        }
        markDbSource.loadMarkListByKeyWord_v1(keyWord, contentTypeCount, contentTypeNum, markStatusCount, markStatusNum, startTime, endTime, categoryId);
    }

    @Subscribe
    public void loadMarksFromDbResponse(final MarkDbResponse.SearchListResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainFragmentView.refreshMarkList(response.markList, 0l);

            }
        });

        videoUrlUtil.loadVideoUrl(response.markList);
    }

    @Override
    public void deleteMark(Mark mark, int dropPosition) {
        // The database delete runs before the view removes the row at dropPosition, and the
        // category list is reloaded only after both.
        markDbSource.deleteMark(mark, true);
        mainFragmentView.deleteMark(dropPosition, true);
        //1、更新分类的数量
        categoryDbSource.loadAllCategoryList();
    }

    /**
     * 修改Mark 并刷新列表中对应的位置
     */
    @Override
    public void updateMark(Mark mark, int dropPosition) {
        markDbSource.updateMark(mark, true);
        mainFragmentView.updateMark(dropPosition, mark, true);
    }

    @Override
    public long getCategoryCount() {
        return categoryDbSource.loadCategoryCount();
    }


    @Subscribe
    public void updateMarkResponse(final MarkViewResponse.UpdateMarkForSearchResponse response) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.type == 1) {
                    mainFragmentView.deleteMark(response.position, false);
                    //更新分类的数量
                    categoryDbSource.loadAllCategoryList();
                } else {
                    mainFragmentView.updateMark(response.position, response.mark, false);
                }

            }
        });
    }

    @Subscribe
    public void updateMarkListResponse(MarkViewResponse.UpdateMarkListResponse response) {
        if (response.type == 1) {
            mainFragmentView.deleteMarkList(response.markList);
        } else {
            mainFragmentView.updateMarkList(response.markList, response.action);
        }
    }

    @Override
    public void smartButtonShow() {

    }

    @Override
    public void smartButtonHidden() {

    }

    @Override
    public synchronized void AddorRemoveMark(Mark mark) {
        if (batchOperationList.contains(mark)) {
            batchOperationList.remove(mark);
        } else {
            batchOperationList.add(mark);
        }
        BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateBatchOperationTitleNumberResponse(batchOperationList.size()));

    }

    @Subscribe
    public void SearchBatchOperationMarkResponse(MarkViewResponse.SearchBatchOperationMarkResponse response) {
        mainFragmentView.startBatchOperationMode(response.editType, response.selectType);
    }

    public void deleteMarks() {
        // Runs the delete off the calling thread. The lock keeps AddorRemoveMark from changing the
        // list during the database call and the post.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SearchMarkMyListPresenter.this) {
                    markDbSource.deleteMarkList(batchOperationList);
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkListResponse(1, 0, batchOperationList));
                }
            }
        });
    }

    /**
     * 批量更新Mark
     *
     * @param type 批量操作类型
     */
    public void updateMarks(final int type) {

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SearchMarkMyListPresenter.this) {
                // Maps the batch type to a field change: 1 sets collected to 1; 2, 3 and 4 set
                // status to 1, 0 and 3; 6 and 7 set privated to 1 and 0. Any other type, 5 for
                // example, changes no field but still writes the list and posts the event.
                switch (type) {
                    case 1:
                        for (Mark mark : batchOperationList) {
                            mark.setCollected((short) 1);
                        }
                        break;
                    case 2:
                        for (Mark mark : batchOperationList) {
                            mark.setStatus((short) 1);
                        }
                        break;
                    case 3:
                        for (Mark mark : batchOperationList) {
                            mark.setStatus((short) 0);
                        }
                        break;
                    case 4:
                        for (Mark mark : batchOperationList) {
                            mark.setStatus((short) 3);
                        }
                        break;
                    case 6:
                        //加密属性
                        for (Mark mark : batchOperationList) {
                            mark.setPrivated((short) 1);
                        }
                        break;
                    case 7:
                        //取消加密
                        for (Mark mark : batchOperationList) {
                            mark.setPrivated((short) 0);
                        }
                        break;
                    default:
                        break;
                }
                // Writes the whole selection whatever the type, then posts type 2 with the batch
                // type as action, so updateMarkListResponse updates the rows.
                markDbSource.updateMarkList(batchOperationList);
                BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateMarkListResponse(2, type, batchOperationList));
                }
            }
        });

    }

    @Subscribe
    public void RefreshMarkListNoDataResponse(MarkViewResponse.RefreshThemeDayOrNightResponse response) {
        mainFragmentView.refreshForNightModel();
    }

}
