/*
 * Shows the user's own marks that match a search inside MarkSearchActivity as a paged list that
 * the presenter fills. The fragment builds a SearchMarkMyListPresenter in onCreate and hands it to
 * the adapter's item click listener. It also asks the presenter for more results when the list
 * scrolls to its end, and the presenter answers through the MarkSearchMyListView callbacks below.
 * Paging state lives in static counters of PageUtil.SearchMarkListUtil, and the batch-selection
 * switch lives in the static PersonalMarkListAdapter.MODE, so both are shared beyond this
 * instance. Edits set modifyFlag, and on destroy the fragment posts a bus event so the main list
 * reloads.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageUtil;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.SearchMarkMyListPresenter;
import com.zalteria.mommypocket.views.activities.MarkSearchActivity;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.PersonalMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.category.CategoryAddPopWindow;
import com.zalteria.mommypocket.views.custom_views.category.CategoryShowDialog;
import com.zalteria.mommypocket.views.dialog.PrivatedDialog;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;
import com.zalteria.mommypocket.views.iviews.MarkSearchMyListView;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.zalteria.mommypocket.views.responses.SourceViewResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 搜索界面的《我的》
 */

public class SearchMarkMyListFragment extends BaseFragment implements MarkSearchMyListView {

    //region ==Fields==

    @Bind(R.id.mark_search_result_recyclerview)
    PersonalMarkLoadMoreRecyclerView mRecyclerView;
    /**
     * Shown in place of the list when the first page comes back empty.
     */
    @Bind(R.id.empty_mark_tv)
    TextView empty_mark_tv;

    /**
     * Background container whose colour is reset in refreshForNightModel.
     */
    @Bind(R.id.search_list_bg)
    FrameLayout search_list_bg;

    /**
     * Set in onCreate by casting getActivity(), so the host must be a MarkSearchActivity or the
     * cast throws ClassCastException.
     */
    public MarkSearchActivity activity;
    /**
     * Created in onCreate, before onCreateView needs it for the click listener and the load-more
     * callback; its batchOperationList holds the marks picked while in batch mode.
     */
    public SearchMarkMyListPresenter searchMarkMyListPresenter;
    /**
     * Its markList backs the rows, and its status list holds one selected flag per row in batch
     * mode; the code keeps the two lists the same length so status.set(i, …) works for every row
     * index.
     */
    public PersonalMarkListAdapter<Mark> mRecyclerViewAdapter;
    //列表有改动时，退出后通知主列表刷新
    private boolean modifyFlag = false;
    //列表
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created lazily by initDialog the first time an action needs it, and dismissed only from
     * handler.
     */
    private Dialog loadingDialog;
    //俩按钮的弹出窗
    public PrivatedDialog privatedDialog;

    private static final int delete = 1;
    /**
     * Passed to the recycler view's notifyFinish once a page of results has been applied.
     */
    private static final int stop_refresh = 2;

    private boolean isCreate = false;

    //endregion

    //region ==LifeCircle Methods==
    public static SearchMarkMyListFragment newInstance() {
        // The fragment gets an empty Bundle, so no values are passed in through arguments.
        SearchMarkMyListFragment fragment = new SearchMarkMyListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化一堆必要参数
        activity = (MarkSearchActivity) getActivity();
        // The presenter receives this fragment as its view plus the host activity, and starts
        // before any view exists.
        searchMarkMyListPresenter = new SearchMarkMyListPresenter(this, activity);
        searchMarkMyListPresenter.start();

        // Resets the shared search paging counters so that a new fragment starts again from the
        // first page.
        PageUtil.SearchMarkListUtil.init();

        isCreate = true;
    }

    /**
     * 初始化列表需要的组件，并为列表项点击设置Presenter
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mark_search, container, false);
        // Fills the @Bind fields; mRecyclerView and the other views are null until this line runs.
        ButterKnife.bind(this, view);

        //初始化列表
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewAdapter = new PersonalMarkListAdapter(activity, 2);
        //列表Item项的点击事件和响应
        PersonalMarkListItemClickListener personalMarkListItemClickListener =
                new PersonalMarkListItemClickListener(mRecyclerViewAdapter, searchMarkMyListPresenter, activity, 10,
                        true, false, null);
        // The listener holds both the adapter and the presenter, so row clicks can reach presenter
        // methods.
        mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setLoadMoreListener(new PersonalMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves the shared paging state on before loading, then reuses the keyword,
                // content type, status, time range and category filters held by the presenter;
                // keyWord is a static field of the presenter class.
                PageUtil.SearchMarkListUtil.nextPage();
                searchMarkMyListPresenter.loadMarksFromDb(SearchMarkMyListPresenter.keyWord, searchMarkMyListPresenter.contentType, searchMarkMyListPresenter.markStatus,
                        searchMarkMyListPresenter.startTime, searchMarkMyListPresenter.endTime, searchMarkMyListPresenter.categoryId);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resets the paging counters again once the activity is ready; the presenter itself was
        // already started in onCreate.
        PageUtil.SearchMarkListUtil.init();
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so it stays up until handler
     * dismisses it.
     */
    private void initDialog() {
        //创建加载的dialog
        loadingDialog = new Dialog(getActivity(), R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the start of this screen to Umeng analytics; it is paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("SearchMarkMyListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page span opened in onResume under the same name.
        MobclickAgent.onPageEnd("SearchMarkMyListFragment");
    }


    /**
     * Applies a page of results: when CURRENT_PAGE is 0 the list is replaced, otherwise the marks
     * are appended. Each mark's position is set to its index in the adapter list, so with 20 rows
     * shown and 10 more arriving the new ones get positions 20 to 29, which updateMarkList later
     * uses as the index. Any exception is logged, and notifyFinish is then skipped.
     */
    @Override
    public void refreshMarkList(final List<Mark> markList, long size) {
        try {
            //刷新列表
            if (PageUtil.SearchMarkListUtil.CURRENT_PAGE == 0) {
                if (markList != null && markList.size() > 0) {
                    // The posted flag says whether the search came back empty: false here, true in
                    // the else branch.
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.SearchMyListResponse(false));
                    mRecyclerViewAdapter.markList.clear();
                    mRecyclerViewAdapter.markList.addAll(markList);
                    // This loop runs after addAll but numbers the same Mark objects that the
                    // adapter now holds, so positions 0 to n−1 match the rows.
                    for (int i = 0; i < markList.size(); i++) {
                        markList.get(i).setPosition(i);
                    }
                    empty_mark_tv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // In batch mode the selection flags are rebuilt to match the new rows.
                    if (PersonalMarkListAdapter.MODE == 1) {
                        mRecyclerViewAdapter.initStatus();
                    }
                } else {
                    // An empty or null first page clears the rows and swaps the list for the
                    // empty-text view.
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.SearchMyListResponse(true));
                    mRecyclerViewAdapter.markList.clear();
                    empty_mark_tv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE); // its footer's 正在加载中.. under 暂无内容 too
                }
            } else {
                //加载更多
                int orgSize = mRecyclerViewAdapter.markList.size();
                for (int i = 0; i < markList.size(); i++) {
                    markList.get(i).setPosition(orgSize + i);
                }
                // In batch mode one unselected flag is appended per new mark, so status grows with
                // markList, and the select-response event is posted.
                if (PersonalMarkListAdapter.MODE == 1){
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.SearchBatchOperationSelectResponse());
                    for (int i = 0; i < markList.size(); i++) {
                        mRecyclerViewAdapter.status.add(false);
                    }
                }
                mRecyclerViewAdapter.markList.addAll(markList);
            }
            // Reached on both the replace and the append branches to tell the recycler view that
            // loading is done.
            mRecyclerView.notifyFinish(stop_refresh);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void loadLatestMarks() {
        // mLayoutManager is null until onCreateView has run, in which case nothing scrolls.
        if (mLayoutManager != null) {
            (mLayoutManager).scrollToPosition(0);
        }
    }

    /**
     * Removes the row at position, adjusts the paging counters and tells other screens to reload;
     * moveToRecycleBin only decides whether the toast appears.
     */
    @Override
    public void deleteMark(int position, boolean moveToRecycleBin) {
        modifyFlag = true;
        // Clears the pending row action, so a later updateMark with allowRefresh matches no toast
        // case for it.
        mRecyclerViewAdapter.clickAction = 0;
        if (moveToRecycleBin)
            ToastFactory.showNormalToast("已放入回收站");

        // TOTAL_COUNT goes down and DELETE_COUNT goes up by one per removed row, keeping the
        // shared paging state in step with the shrinking list.
        PageUtil.SearchMarkListUtil.TOTAL_COUNT--;
        PageUtil.SearchMarkListUtil.DELETE_COUNT++;
        final List<Mark> markList = mRecyclerViewAdapter.markList;
        // The removal is announced before the list shrinks. The message a second later triggers
        // notifyDataSetChanged, so every row is rebound with its new index.
        mRecyclerViewAdapter.notifyItemRemoved(position);
        markList.remove(position);
        handler.sendEmptyMessageDelayed(0, 1000L);
        //通知主列表刷新
        BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        //刷新导航栏来源列表
        BusProvider.getDataBusInstance().post(new SourceViewResponse.SourceResponse());
    }

    /**
     * Replaces the mark at position and redraws that row. Only when allowRefresh is true does it
     * toast according to the adapter's clickAction (2 categories, 1 collected, 3 read status) and
     * then reset clickAction to 0. An index out of range is caught and logged.
     */
    @Override
    public void updateMark(final int position, Mark mark, boolean allowRefresh) {
        try {
            modifyFlag = true;
            mRecyclerViewAdapter.markList.set(position, mark);
            mRecyclerViewAdapter.notifyItemChanged(position);
            if (allowRefresh) {
                //更新list
                switch (mRecyclerViewAdapter.clickAction) {
                    //标签
                    case 2:
                        // One category shows its name, several show only the count, and none gives
                        // no toast.
                        if (mark.getCategories().size() == 1)
                            ToastFactory.showNormalToast("已放入标签：" + mark.getCategories().get(0).getName());
                        else if (mark.getCategories().size() > 1)
                            ToastFactory.showNormalToast("已放入" + mark.getCategories().size() + "个标签");
                        break;
                    //珍藏
                    case 1:
                        if (mark.getCollected() == 1) {
                            ToastFactory.showNormalToast("已珍藏");
                        } else
                            ToastFactory.showNormalToast("已取消珍藏");
                        break;
                    //阅读状态
                    case 3:
                        // Status codes are 0 unread, 1 read and 3 continue reading; any other
                        // value gives no toast.
                        if (mark.getStatus() == 0) {
                            //未读
                            ToastFactory.showNormalToast("已标记为未读");
                        } else if (mark.getStatus() == 1) {
                            //已读
                            ToastFactory.showNormalToast("已标记为已读");
                        } else if (mark.getStatus() == 3) {
                            //继续读
                            ToastFactory.showNormalToast("已标记为续读");
                        }
                        break;
                }
                //刷完之后重置该点击动作
                mRecyclerViewAdapter.clickAction = 0;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void refreshForNightModel() {
        // Rebinds every row so items redraw with the current colours, then resets the background
        // colour.
        mRecyclerViewAdapter.notifyDataSetChanged();
        search_list_bg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
    }


    /**
     * Runs a batch-mode command on the UI thread, chosen by editMode: 0 enters selection mode, 1
     * leaves it, 3 selects all or none, 4 deletes the selection, 5 calls updateMarks(1), 6 assigns
     * categories, 7 sets read status and 8 sets private or public. Any other value, such as 2,
     * does nothing.
     */
    @Override
    public void startBatchOperationMode(final int editMode, final String selectType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (editMode == 0) {
                    // initStatus runs before MODE becomes 1, so the selection flags exist when
                    // rows rebind in batch mode.
                    mRecyclerViewAdapter.initStatus();
                    PersonalMarkListAdapter.MODE = 1;
                } else if (editMode == 1) {
                    // Leaving batch mode drops both the picked marks and the per-row flags, then
                    // redraws every row.
                    PersonalMarkListAdapter.MODE = 0;
                    searchMarkMyListPresenter.batchOperationList.clear();
                    mRecyclerViewAdapter.status.clear();
                    mRecyclerViewAdapter.notifyDataSetChanged();
                } else if (editMode == 3) {
                    searchMarkMyListPresenter.batchOperationList.clear();
                    // selectType is compared with the literal 全选 (select all). Any other value,
                    // including null, clears every flag instead.
                    if ("全选".equals(selectType)) {
                        searchMarkMyListPresenter.batchOperationList.addAll(mRecyclerViewAdapter.markList);
                        for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                            mRecyclerViewAdapter.status.set(i, true);
                        }
                    } else {
                        for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                            mRecyclerViewAdapter.status.set(i, false);
                        }
                    }
                    // The title count is the size of batchOperationList, for example 0 after
                    // select-none or markList.size() after select-all.
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateBatchOperationTitleNumberResponse(searchMarkMyListPresenter.batchOperationList.size()));
                    mRecyclerViewAdapter.notifyDataSetChanged();
                } else if (editMode == 4) {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateBatchOperationTitleNumberResponse(searchMarkMyListPresenter.batchOperationList.size()));
                    // Deletion only starts in batch mode; outside it, only the count event is
                    // posted.
                    if (PersonalMarkListAdapter.MODE == 1) {
                        if (loadingDialog == null)
                            initDialog();
                        loadingDialog.show();
                        searchMarkMyListPresenter.deleteMarks();
                    }
                } else if (editMode == 5) {
                    // Shows the blocking loading dialog before the presenter is asked to apply
                    // update code 1 to the selection.
                    if (loadingDialog == null)
                        initDialog();
                    loadingDialog.show();
                    searchMarkMyListPresenter.updateMarks(1);
                } else if (editMode == 6) {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateBatchOperationTitleNumberResponse(searchMarkMyListPresenter.batchOperationList.size()));
                    // With no categories yet, the user first creates one in a popup, and the
                    // picker opens only if that returns a category, with the new one already
                    // checked. Otherwise the picker opens directly on the selected marks.
                    if (searchMarkMyListPresenter.getCategoryCount() == 0) {
                        CategoryAddPopWindow categoryAddPopWindow = new CategoryAddPopWindow(getActivity());
                        categoryAddPopWindow.show(1L);
                        categoryAddPopWindow.setOnOkClickListener(new CategoryAddPopWindow.OnOkClickListener() {
                            @Override
                            public void onOkClick(Category category, PopupWindow popupWindow) {
                                if (category != null) {
                                    CategoryShowDialog dialog = new CategoryShowDialog(getActivity(), searchMarkMyListPresenter.batchOperationList);
                                    dialog.show();

                                    //将新建的标签设置为选中
                                    dialog.setChecked(category);

                                    // Clicking in the picker only shows the loading dialog here;
                                    // it is dismissed later through handler.
                                    dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (loadingDialog == null)
                                                initDialog();
                                            loadingDialog.show();
                                        }
                                    });
                                }
                                // The popup closes whether or not a category was created.
                                popupWindow.dismiss();
                            }
                        });
                    } else {
                        CategoryShowDialog dialog = new CategoryShowDialog(getActivity(), searchMarkMyListPresenter.batchOperationList);
                        dialog.show();
                        dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (loadingDialog == null)
                                    initDialog();
                                loadingDialog.show();
                            }
                        });
                    }

                } else if (editMode == 7) {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateBatchOperationTitleNumberResponse(searchMarkMyListPresenter.batchOperationList.size()));
                    SimpleDialog simpleDialog = new SimpleDialog(getActivity(), R.layout.dialog_marked_as);
                    RadioButton unread_rb = (RadioButton) simpleDialog.view.findViewById(R.id.mark_cleverbuttun_unread_rb);
                    RadioButton read_rb = (RadioButton) simpleDialog.view.findViewById(R.id.mark_cleverbuttun_read_rb);
                    RadioButton conread_rb = (RadioButton) simpleDialog.view.findViewById(R.id.mark_cleverbuttun_conread_rb);
                    // One listener serves all three choices; because it is built with the
                    // one-argument constructor, its position stays 0.
                    SimpleDialogListener listener = new SimpleDialogListener(simpleDialog);
                    unread_rb.setOnClickListener(listener);
                    read_rb.setOnClickListener(listener);
                    conread_rb.setOnClickListener(listener);
                    simpleDialog.show();
                } else if (editMode == 8) {
                    // A new dialog is built on every call and kept in privatedDialog.
                    privatedDialog = new PrivatedDialog(getActivity());
                    privatedDialog.setOnItemClickLicener(new PrivatedDialog.OnItemClickLicener() {
                        @Override
                        public void ItemClick(int menuId, Dialog dialog) {
                            switch (menuId) {
                                // Private maps to updateMarks(6) and public to 7, matching the
                                // feature codes for which updateMarkList shows the private and
                                // public toasts.
                                case R.id.mark_list_menu_private: // 设为私密
                                    searchMarkMyListPresenter.updateMarks(6);
                                    break;
                                case R.id.mark_list_menu_public: // 设为公开
                                    searchMarkMyListPresenter.updateMarks(7);
                                    break;
                                default:
                                    break;
                            }
                            // The dialog closes for any menu id, including unknown ones.
                            dialog.dismiss();
                        }
                    });
                    privatedDialog.show();
                }
            }
        });
    }

    //endregion

    @Override
    public void lazyLoad() {

    }

    /**
     * Removes batch-deleted marks on the UI thread. Each mark is found with indexOf, so matching
     * relies on Mark equality, and marks that are not found are skipped. Each lookup happens after
     * the earlier removals, so the index passed to notifyItemRemoved is current. If the list ends
     * up empty, the presenter reloads; batch mode is then left through scanMode.
     */
    @Override
    public void deleteMarkList(final List<Mark> deleteList) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                modifyFlag = true;
                for (int i = 0; i < deleteList.size(); i++) {
                    int index = mRecyclerViewAdapter.markList.indexOf(deleteList.get(i));
                    if (index >= 0) {
                        mRecyclerViewAdapter.markList.remove(index);
                        mRecyclerViewAdapter.notifyItemRemoved(index);
                    }
                }
                // Selection flags are reset after the removals because the row count has changed.
                mRecyclerViewAdapter.initStatus();
                //列表被删空了，就重新加载
                if (mRecyclerViewAdapter.markList.size() == 0) {
                    searchMarkMyListPresenter.refresh();
                }
                scanMode();
                ToastFactory.showNormalToast("已放人回收站");
            }
        });
    }

    /**
     * Puts updated marks back at the index stored in each mark's position, as set by
     * refreshMarkList, and redraws those rows; a bad index is only logged for that mark. feature
     * chooses the toast: 1 collected, 5 categories, 6 private, 7 public, and any other value none.
     */
    @Override
    public void updateMarkList(final List<Mark> updateList, final int feature) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                modifyFlag = true;
                for (int i = 0; i < updateList.size(); i++) {
                    try {
                        mRecyclerViewAdapter.markList.set(updateList.get(i).getPosition(), updateList.get(i));
                        mRecyclerViewAdapter.notifyItemChanged(updateList.get(i).getPosition());
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }
                if (feature == 1) {
                    ToastFactory.showNormalToast("已珍藏");
                } else if (feature == 5) {
                    // Only the first updated mark's categories decide the category toast.
                    if (updateList != null && updateList.size() > 0) {
                        List<Category> categoryList = updateList.get(0).getCategories();
                        if (categoryList.size() == 1)
                            ToastFactory.showNormalToast("已放入标签:" + categoryList.get(0).getName());
                        else if (categoryList.size() > 1)
                            ToastFactory.showNormalToast("已放入" + categoryList.size() + "个标签");
                    }
                } else if (feature == 6) {
                    ToastFactory.showNormalToast("已设置为私密");
                } else if (feature == 7) {
                    ToastFactory.showNormalToast("已设置为公开");
                }
                scanMode();
            }
        });
    }

    /**
     * Leaves batch mode: it clears the picked marks and the row flags and sets MODE to 0. It then
     * sends a message so handler rebinds all rows and dismisses the loading dialog, and posts a
     * cancel event so bus listeners can leave batch mode too.
     */
    private void scanMode() {
        searchMarkMyListPresenter.batchOperationList.clear();
        mRecyclerViewAdapter.status.clear();
        PersonalMarkListAdapter.MODE = 0;
        handler.sendEmptyMessage(1);
        BusProvider.getDataBusInstance().post(new MarkViewResponse.CancelBatchOperationResponse());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The main list is told to reload only if a delete or update set modifyFlag; the presenter
        // started in onCreate is then stopped.
        if (modifyFlag)
            //通知主列表刷新
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());

        searchMarkMyListPresenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //region ==Handlers==
    private Handler handler = new Handler() {
        // Every message, whatever its what value (0 from deleteMark, 1 from scanMode), rebinds the
        // whole list and dismisses the loading dialog if one exists. The no-argument Handler
        // constructor ties it to the looper of the thread that created the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mRecyclerViewAdapter.notifyDataSetChanged();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    //endregion

    //region ==Private Class==
    //添加保存已读状态动作
    private class SimpleDialogListener implements View.OnClickListener {
        private SimpleDialog simpleDialog;
        /**
         * Index of the mark changed outside batch mode; the one-argument constructor leaves it at
         * 0.
         */
        private int position;

        public SimpleDialogListener(SimpleDialog simpleDialog, int position) {
            this.simpleDialog = simpleDialog;
            this.position = position;
        }

        public SimpleDialogListener(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        /**
         * Dismisses the dialog first, then returns if the list is empty. In batch mode each choice
         * shows the loading dialog and calls updateMarks with 3 for unread, 2 for read or 4 for
         * continue reading. Otherwise it sets the mark's status to 0, 1 or 3 and updates just that
         * mark.
         */
        @Override
        public void onClick(View v) {
            simpleDialog.dismiss();
            if (mRecyclerViewAdapter.markList == null || mRecyclerViewAdapter.markList.size() < 1) {
                return;
            }

            Mark mark = mRecyclerViewAdapter.markList.get(position);
            // The update time is set before the mode check, so in batch mode the mark at position
            // also gets a new in-memory update time.
            mark.setUpdatetime(System.currentTimeMillis());
            switch (v.getId()) {
                case R.id.mark_cleverbuttun_unread_rb:
                    //未读，状态为0
                    if (PersonalMarkListAdapter.MODE == 1) {
                        if (loadingDialog == null)
                            initDialog();
                        loadingDialog.show();
                        searchMarkMyListPresenter.updateMarks(3);
                    } else {
                        mark.setStatus((short) 0);
                        searchMarkMyListPresenter.updateMark(mark, position);
                    }
                    break;
                case R.id.mark_cleverbuttun_read_rb:
                    //已读，状态为1
                    if (PersonalMarkListAdapter.MODE == 1) {
                        if (loadingDialog == null)
                            initDialog();
                        loadingDialog.show();
                        searchMarkMyListPresenter.updateMarks(2);
                    } else {
                        mark.setStatus((short) 1);
                        searchMarkMyListPresenter.updateMark(mark, position);
                    }
                    break;
                case R.id.mark_cleverbuttun_conread_rb:
                    //续读，状态为3
                    if (PersonalMarkListAdapter.MODE == 1) {
                        if (loadingDialog == null)
                            initDialog();
                        loadingDialog.show();
                        searchMarkMyListPresenter.updateMarks(4);
                    } else {
                        mark.setStatus((short) 3);
                        searchMarkMyListPresenter.updateMark(mark, position);
                    }
                    break;
            }
        }
    }

    //endregion
}
