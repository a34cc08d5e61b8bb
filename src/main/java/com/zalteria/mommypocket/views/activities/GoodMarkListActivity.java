package com.zalteria.mommypocket.views.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.CategoryMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PersonalMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.category.CategoryAddPopWindow;
import com.zalteria.mommypocket.views.custom_views.category.CategoryShowDialog;
import com.zalteria.mommypocket.views.custom_views.voice.VoicePlayer;
import com.zalteria.mommypocket.views.dialog.PrivatedDialog;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;
import com.zalteria.mommypocket.views.iviews.CategoryMarkListView;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;

import java.util.List;

/**
 * Screen listing marks in a two-column grid, with pull-to-refresh, paging and a batch mode for
 * acting on several marks at once. Shared state lives in statics (PersonalMarkListAdapter.MODE,
 * MarkSearchFilter, PageUtil counters), so this screen resets them on exit.
 */
public class GoodMarkListActivity extends BaseActivity implements CategoryMarkListView {

    /**
     * Message codes for the handler below. Each is posted with a delay so the UI settles before it
     * acts.
     */
    private static final int batch_refresh = 1;
    private static final int net_error = 3;
    private static final int stop_refresh = 4;
    public CategoryMarkListPresenter personalMarkListPresenter;
    public Dialog loadingDialog;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;
    public PersonalMarkListAdapter<Mark> mRecyclerViewAdapter;
    @Bind(R.id.main_content_coordinatorlayout)
    FrameLayout main_content_coordinatorlayout;
    @Bind(R.id.batch_operation_container_fl)
    FrameLayout batch_operation_container_fl;
    @Bind(R.id.batch_operation_title_ll)
    RelativeLayout batch_operation_title_ll;
    @Bind(R.id.batch_operation_buttom_rl)
    RelativeLayout batch_operation_buttom_rl;

    @Bind(R.id.batch_operation_title_num_tv)
    TextView batch_operation_title_num_tv;
    @Bind(R.id.batch_operation_title_name_tv)
    TextView batch_operation_title_name_tv;
    @Bind(R.id.batch_operation_title_all_tv)
    TextView batch_operation_title_all_tv;

    @Bind(R.id.batch_operation_delete_img)
    TextView batch_operation_delete_img;
    @Bind(R.id.batch_operation_favorite_img)
    TextView batch_operation_favorite_img;
    @Bind(R.id.batch_operation_folder_img)
    TextView batch_operation_folder_img;
    @Bind(R.id.batch_operation_marked_privated)
    TextView batch_operation_marked_privated;
    @Bind(R.id.batch_operation_marked_as_tv)
    TextView batch_operation_marked_as_tv;

    @Bind(R.id.batch_operation_title_ll_line)
    View batch_operation_title_ll_line;
    @Bind(R.id.batch_operation_buttom_rl_line)
    View batch_operation_buttom_rl_line;

    @Bind(R.id.favorites_mark_list_title_num_tv)
    TextView favorites_mark_list_title_num_tv;
    @Bind(R.id.favorites_mark_list_header_ready_read_tv)
    TextView favorites_mark_list_header_ready_read_tv;
    @Bind(R.id.mark_list_nomark_tip_container_rl)
    RelativeLayout mark_list_nomark_tip_container_rl;
    @Bind(R.id.favorites_mark_list_header_edit_rl)
    RelativeLayout favorites_mark_list_header_edit_rl;
    @Bind(R.id.favorites_mark_list_return_rl)
    RelativeLayout favorites_mark_list_return_rl;
    @Bind(R.id.favorites_mark_list_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.favorites_mark_list_recyclerview)
    PersonalMarkLoadMoreRecyclerView mRecyclerView;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    private boolean isUnread;
    private int updatePosition = 0; //下载解析完成，更新markList的指定位置

    /**
     * Every message runs on the main thread, so presenter callbacks can use it to touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case batch_refresh:
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    break;
                case net_error:
                    // The network error toast shows only while the spinner is still running. A
                    // late error after the refresh has ended stays silent.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastFactory.showUserGuideToast("网络异常，请稍后刷新！");
                    }
                    break;
                case stop_refresh:
                    if (mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                    // Drops any other pending stop_refresh, such as the 10 s fallback posted in
                    // onRefresh. Otherwise it could cut short a later refresh.
                    handler.removeMessages(stop_refresh);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_mark_list);

        ButterKnife.bind(this);
        //初始化controller和UI
        personalMarkListPresenter = new CategoryMarkListPresenter(this, this, true);
        personalMarkListPresenter.start();
        // Two columns, vertical scroll; the recycler gets 9 dp of side padding just below.
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // opened from 内容 (onlyGood 0) the rows are articles; 移出分类 takes a mark out of the shown category
        mRecyclerViewAdapter = new PersonalMarkListAdapter(this, getIntent().getIntExtra("onlyGood", 1) == 0 ? PersonalMarkListAdapter.COLLECT_MARK_LIST : PersonalMarkListAdapter.COLLECT_GOOD_LIST,
                ZalteriaApplication.getUser_2(), MarkSearchFilter.categoryId);
        personalMarkListItemClickListener = new PersonalMarkListItemClickListener(mRecyclerViewAdapter,
                personalMarkListPresenter, this, 28, true, false, null);

        //绑定
        mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
        mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());
        mRecyclerView.setLayoutManager(staggeredLayoutManager);
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(this, 9.0F),
                0, ScreenCalcUtil.dip2px(this, 9.0F), 0);
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary);

        //监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (PersonalMarkListAdapter.MODE == 0) {
                    personalMarkListPresenter.refresh();
                    handler.sendEmptyMessageDelayed(stop_refresh, 10000L);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Viewing records are saved only once scrolling comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    personalMarkListPresenter.saveMarkrRecord(mRecyclerView, mRecyclerViewAdapter.markList,
                            10004);
                }
            }
        });
        mRecyclerView.setLoadMoreListener(new PersonalMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // true asks for the next page to be appended. The call at the end of onCreate
                // passes false to load from the start.
                personalMarkListPresenter.loadMarksFromDb(true);
            }
        });

        personalMarkListPresenter.loadMarksFromDb(false);
    }

    /**
     * 初始化loadingDialog
     */
    protected void initLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }


    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void refreshMarkList(final List<Mark> markList, final long count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (PageUtil.CategoryMarkListUtil.CURRENT_PAGE == 0) {
                        mRecyclerViewAdapter.markList.clear();
                        // Page 0 with no marks shows the empty-list tip in place of the grid.
                        if (markList == null || markList.size() <= 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            mark_list_nomark_tip_container_rl.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mark_list_nomark_tip_container_rl.setVisibility(View.GONE);
                            for (int i = 0; i < markList.size(); i++) {
                                markList.get(i).setPosition(i);
                            }
                        }
                    } else {
                        // A page arriving during batch mode must extend the selection state too.
                        // Each new mark gets a position equal to its index in the full list, and
                        // in batch mode an unselected entry in status. With 20 marks already shown,
                        // new marks get positions 20, 21, and so on. updateMarkList later writes
                        // marks back by that position. The label returns to select-all because the
                        // new items are unselected.
                        int markListSize = mRecyclerViewAdapter.markList.size();
                        for (int i = 0; i < markList.size(); i++) {
                            markList.get(i).setPosition(markListSize + i);
                        }
                        if (PersonalMarkListAdapter.MODE == 1) {
                            batch_operation_title_all_tv.setText("全选");
                            for (int i = 0; i < markList.size(); i++) {
                                mRecyclerViewAdapter.status.add(false);
                            }
                        }
                    }
                    mRecyclerViewAdapter.markList.addAll(markList);
                    // the footer shows while the store has another page
                    mRecyclerView.getPageManager().isLastPage = !PageUtil.CategoryMarkListUtil.hasMore();
                    mRecyclerView.notifyFinish(3);
                    // The header shows the total from the presenter, not the number of marks
                    // loaded so far.
                    favorites_mark_list_title_num_tv.setText(count + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteMark(final int position, final Mark mark, boolean needToast) {
        try {
            // The mark id at the given position must match before anything is removed. A stale
            // position then leaves the list as it is. An out-of-range position is caught below.
            if (mRecyclerViewAdapter.markList.get(position).getMarkid().equals(mark.getMarkid())) {
                // Shows the decremented total before the counter itself drops. With TOTAL_COUNT 12
                // the header shows 11 and the counter becomes 11. DELETE_COUNT tracks removals
                // from loaded pages.
                updateMarkNum(String.valueOf(PageUtil.CategoryMarkListUtil.TOTAL_COUNT - 1));
                PageUtil.CategoryMarkListUtil.TOTAL_COUNT--;
                PageUtil.CategoryMarkListUtil.DELETE_COUNT++;

                List<Mark> marks = mRecyclerViewAdapter.markList;
                mRecyclerViewAdapter.notifyItemRemoved(position);
                marks.remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMark(final int position, final Mark mark, boolean needToast) {
        try {
            // Replaces the item only if the id at that position still matches.
            if (mRecyclerViewAdapter.markList.get(position).getMarkid().equals(mark.getMarkid())) {
                mRecyclerViewAdapter.markList.set(position, mark);
                mRecyclerViewAdapter.notifyItemChanged(position);
                if (needToast) {
                    // clickAction records which single-item action produced this update. It picks
                    // the toast text and is reset to 0 afterwards, so a later silent update does
                    // not repeat the toast.
                    switch (mRecyclerViewAdapter.clickAction) {
                        case 1:
                            if (mark.getCollected() == 1) {
                                ToastFactory.showNormalToast("已珍藏");
                            } else {
                                ToastFactory.showNormalToast("已取消珍藏");
                            }
                            break;
                        case 2:    //显示分类信息
                            // No toast when the mark ended up with no category.
                            if (mark.getCategories().size() == 1) {
                                ToastFactory.showNormalToast("已放入收藏夹：" + mark.getCategories().get(0).getName());
                            } else if (mark.getCategories().size() > 1) {
                                ToastFactory.showNormalToast("已放入" + mark.getCategories().size() + "个收藏夹");
                            }
                            break;
                        case 3:
                            if (mark.getStatus() == 0) {
                                ToastFactory.showNormalToast("已标记为未读");
                            } else if (mark.getStatus() == 1) {
                                ToastFactory.showNormalToast("已标记为已读");
                            } else if (mark.getStatus() == 3) {
                                ToastFactory.showNormalToast("已标记为续读");
                            }
                            break;
                        default:
                            break;
                    }
                    mRecyclerViewAdapter.clickAction = 0;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void deleteMarkList(List<Mark> marks) {
        for (int i = 0; i < marks.size(); i++) {
            mRecyclerViewAdapter.markList.remove(marks.get(i));
        }
        updateMarkNum(String.valueOf(PageUtil.CategoryMarkListUtil.TOTAL_COUNT - marks.size()));
        PageUtil.CategoryMarkListUtil.TOTAL_COUNT -= marks.size();
        PageUtil.CategoryMarkListUtil.DELETE_COUNT += marks.size();
        if (mRecyclerViewAdapter.markList.isEmpty()) {
            personalMarkListPresenter.loadMarksFromDb(false); // none left: the empty list's tip, no footer
        }
        // true clears the selection and schedules a full redraw, because removals were not
        // notified per item.
        cancelBatchOperation(true);
    }

    private void updateMarkNum(String marknum) {
        favorites_mark_list_title_num_tv.setText(marknum);
    }

    @Override
    public void updateMarkList(List<Mark> marks, int action) {
        for (int i = 0; i < marks.size(); i++) {
            try {
                // Relies on each mark's position matching its index in the adapter list. A bad
                // position is logged and the loop moves on to the next mark.
                mRecyclerViewAdapter.markList.set(marks.get(i).getPosition(), marks.get(i));
                mRecyclerViewAdapter.notifyItemChanged(marks.get(i).getPosition());
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }

        // Action codes match those passed to presenter.updateMarks: 1 collect, 5 put in folders, 6
        // private, 7 public. Status codes 2 to 4 update silently.
        if (action == 1) {
            ToastFactory.showNormalToast("已珍藏");
        } else if (action == 5) {
            if (marks != null && marks.size() > 0) {
                List<Category> categories = marks.get(0).getCategories();
                // The folder toast describes only the first mark's categories.
                if (categories.size() == 1) {
                    ToastFactory.showNormalToast("已放入收藏夹：" + categories.get(0).getName());
                } else if (categories.size() > 1) {
                    ToastFactory.showNormalToast("已放入" + categories.size() + "个收藏夹");
                }
            }
        } else if (action == 6) {//更新隐私
            ToastFactory.showNormalToast("已设置为私密");
        } else if (action == 7) {
            ToastFactory.showNormalToast("已设置为公开");
        }
        // false means no delayed full redraw, since each changed item was already notified.
        cancelBatchOperation(false);
    }

    @Override
    public void findNewMark(int size) {
    }

    @Override
    public void changeCategoryName() {
    }

    @OnClick({R.id.favorites_mark_list_header_edit_ll, R.id.favorites_mark_list_header_ready_read,
            R.id.favorites_mark_list_return_btn, R.id.batch_operation_delete_img,
            R.id.batch_operation_title_cancel_tv, R.id.batch_operation_marked_as_tv,
            R.id.batch_operation_favorite_img, R.id.batch_operation_folder_img,
            R.id.batch_operation_title_all_tv, R.id.batch_operation_marked_privated})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorites_mark_list_header_edit_ll:
                startBatchOperationResponse();
                break;
            case R.id.favorites_mark_list_header_ready_read:
                // isUnread flips after the reload is requested. The filter is set first so the
                // load sees the new status.
                if (isUnread) {
                    favorites_mark_list_header_ready_read_tv.setBackground(null);
                    favorites_mark_list_header_ready_read_tv.setTextColor(Color.parseColor("#FF7272"));
                    MarkSearchFilter.resetMarkStatusToAll();
                } else {
                    favorites_mark_list_header_ready_read_tv.setBackgroundResource(R.drawable.favorites_mark_list_ready_read_bg);
                    favorites_mark_list_header_ready_read_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    MarkSearchFilter.resetMarkStatusToUnRead();
                }
                personalMarkListPresenter.loadMarksFromDb(false);
                isUnread = !isUnread;
                break;
            case R.id.favorites_mark_list_return_btn:
                finish();
                break;
            case R.id.batch_operation_delete_img:
                // The loading dialog is built on first use. cancelBatchOperation hides it once the
                // presenter reports back.
                if (loadingDialog == null)
                    initLoadingDialog();
                loadingDialog.show();
                personalMarkListPresenter.deleteMarks();
                break;
            case R.id.batch_operation_marked_as_tv: {//设置状态
                SimpleDialog markListMarkedAsPop = new SimpleDialog(this, R.layout.dialog_marked_as);

                RadioButton mark_cleverbuttun_unread_rb = (RadioButton) markListMarkedAsPop.view.findViewById(R.id.mark_cleverbuttun_unread_rb);
                RadioButton mark_cleverbuttun_read_rb = (RadioButton) markListMarkedAsPop.view.findViewById(R.id.mark_cleverbuttun_read_rb);
                RadioButton mark_cleverbuttun_conread_rb = (RadioButton) markListMarkedAsPop.view.findViewById(R.id.mark_cleverbuttun_conread_rb);

                SimpleDialogListener markedAsPopwindowListener = new SimpleDialogListener(markListMarkedAsPop);
                mark_cleverbuttun_unread_rb.setOnClickListener(markedAsPopwindowListener);
                mark_cleverbuttun_read_rb.setOnClickListener(markedAsPopwindowListener);
                mark_cleverbuttun_conread_rb.setOnClickListener(markedAsPopwindowListener);

                markListMarkedAsPop.show();
            }
            break;
            case R.id.batch_operation_marked_privated: {
                PrivatedDialog privatedDialog = new PrivatedDialog(this);
                privatedDialog.setOnItemClickLicener(new PrivatedDialog.OnItemClickLicener() {
                    @Override
                    public void ItemClick(int checkedId, Dialog dialog) {
                        switch (checkedId) {
                            case R.id.mark_list_menu_private:
                                personalMarkListPresenter.updateMarks(6);
                                break;
                            case R.id.mark_list_menu_public:
                                personalMarkListPresenter.updateMarks(7);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                privatedDialog.show();
            }
            break;
            case R.id.batch_operation_favorite_img:
                if (loadingDialog == null)
                    initLoadingDialog();
                loadingDialog.show();
                personalMarkListPresenter.updateMarks(1);
                break;
            case R.id.batch_operation_folder_img:
                // With no folders yet, the user first creates one. The folder picker then opens
                // with the new folder already checked. The create window closes even if no folder
                // came back.
                if (personalMarkListPresenter.getCategoryCount() == 0) {
                    final CategoryAddPopWindow categoryAddPopWindow = new CategoryAddPopWindow(this);
                    categoryAddPopWindow.show(1L);
                    categoryAddPopWindow.setOnOkClickListener(new CategoryAddPopWindow.OnOkClickListener() {
                        @Override
                        public void onOkClick(Category category, PopupWindow thisPopWindow) {
                            if (category != null) {
                                personalMarkListItemClickListener.categoryShowDialog = new CategoryShowDialog(GoodMarkListActivity.this,
                                        personalMarkListPresenter.batchOperationList);
                                personalMarkListItemClickListener.categoryShowDialog.show();
                                personalMarkListItemClickListener.categoryShowDialog.setChecked(category);
                                personalMarkListItemClickListener.categoryShowDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (loadingDialog == null)
                                            initLoadingDialog();
                                        loadingDialog.show();
                                    }
                                });
                            }
                            thisPopWindow.dismiss();
                        }
                    });
                } else {
                    personalMarkListItemClickListener.categoryShowDialog = new CategoryShowDialog(this,
                            personalMarkListPresenter.batchOperationList);
                    personalMarkListItemClickListener.categoryShowDialog.show();
                    personalMarkListItemClickListener.categoryShowDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loadingDialog == null)
                                initLoadingDialog();
                            loadingDialog.show();
                        }
                    });
                }
                break;
            case R.id.batch_operation_title_cancel_tv:
                cancelBatchOperation(true);
                break;
            case R.id.batch_operation_title_all_tv:
                // The selection list is emptied first, so select-all never adds a mark twice. The
                // button's own label tells which way to toggle.
                personalMarkListPresenter.batchOperationList.clear();
                if ("全选".equals(batch_operation_title_all_tv.getText().toString())) {
                    batch_operation_title_all_tv.setText("取消选择");
                    personalMarkListPresenter.batchOperationList.addAll(mRecyclerViewAdapter.markList);
                    // status is indexed like markList. initStatus at batch start and the padding
                    // in refreshMarkList keep it at least as long as the list.
                    for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                        mRecyclerViewAdapter.status.set(i, true);
                    }
                } else {
                    batch_operation_title_all_tv.setText("全选");
                    for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                        mRecyclerViewAdapter.status.set(i, false);
                    }
                }
                updateBatchOperationTitleNumber(personalMarkListPresenter.batchOperationList.size());
                mRecyclerViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Enters batch mode. MODE is static and the adapter reads it. Swipe refresh is disabled so a
     * reload cannot change the list under a selection. Playing voice items are dismissed.
     */
    public void startBatchOperationResponse() {
        PersonalMarkListAdapter.MODE = 1;
        batch_operation_title_all_tv.setText("全选");
        updateBatchOperationTitleNumber(0);
        batch_operation_title_ll.setAnimation(AnimationUtils.loadAnimation(this, R.anim.batch_operation_top_in));
        batch_operation_buttom_rl.setAnimation(AnimationUtils.loadAnimation(this, R.anim.batch_operation_bottom_in));
        batch_operation_container_fl.setVisibility(View.VISIBLE);
        VoicePlayer.getInstance().dismissAllPlayer(true);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
        mRecyclerViewAdapter.initStatus();
        favorites_mark_list_header_edit_rl.setVisibility(View.GONE);
    }

    /**
     * Leaves batch mode. Selection state, the delayed redraw and the loading dialog are handled
     * only when something was selected. With an empty selection, only the bars and the header
     * change.
     */
    public void cancelBatchOperation(boolean refresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
        PersonalMarkListAdapter.MODE = 0;
        if (!personalMarkListPresenter.batchOperationList.isEmpty()) {
            mRecyclerViewAdapter.initStatus();
            personalMarkListPresenter.batchOperationList.clear();
            if (refresh) {
                // The 1 s delay lets the presenter's changes settle before the whole grid redraws.
                handler.sendEmptyMessageDelayed(batch_refresh, 1000);
            }
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        batch_operation_title_ll.setAnimation(AnimationUtils.loadAnimation(this, R.anim.batch_operation_top_out));
        batch_operation_buttom_rl.setAnimation(AnimationUtils.loadAnimation(this, R.anim.batch_operation_bottom_out));
        batch_operation_container_fl.setVisibility(View.GONE);
        // Restores the voice player dismissed when batch mode began.
        VoicePlayer.getInstance().reShowLastPlayer(this);
        favorites_mark_list_header_edit_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeViewMode() {
    }

    @Override
    public void updateBatchOperationTitleNumber(int confirmNum) {
        batch_operation_title_num_tv.setText(String.valueOf(confirmNum));
        // With nothing selected, every batch action button is disabled, so no action runs on an
        // empty selection.
        if (confirmNum == 0) {
            batch_operation_delete_img.setEnabled(false);
            batch_operation_favorite_img.setEnabled(false);
            batch_operation_marked_privated.setEnabled(false);
            batch_operation_folder_img.setEnabled(false);
            batch_operation_marked_as_tv.setEnabled(false);
        } else {
            batch_operation_delete_img.setEnabled(true);
            batch_operation_favorite_img.setEnabled(true);
            batch_operation_marked_privated.setEnabled(true);
            batch_operation_folder_img.setEnabled(true);
            batch_operation_marked_as_tv.setEnabled(true);
        }
    }

    @Override
    public void analysisSuccess(final String markId) {
        for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
            Mark mark = mRecyclerViewAdapter.markList.get(i);
            if (mark.getMarkid().equals(markId)) {
                updatePosition = i;
                mRecyclerViewAdapter.markList.set(updatePosition, personalMarkListPresenter.loadMarkByMarkId(markId));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerViewAdapter.notifyItemChanged(updatePosition);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // The filter and MODE are static and would outlive this screen. Resetting them keeps the
        // next list screen from starting filtered or in batch mode.
        MarkSearchFilter.resetAllStatus();
        PersonalMarkListAdapter.MODE = 0;
        BusProvider.getUiBusInstance().unregister(this);
        personalMarkListPresenter.stop();
    }

    /**
     * 阅读状态对话框中选项的点击监听
     */
    private class SimpleDialogListener implements View.OnClickListener {
        private SimpleDialog simpleDialog;

        public SimpleDialogListener(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        @Override
        public void onClick(View v) {
            if (simpleDialog != null) {
                simpleDialog.dismiss();
            }
            if (loadingDialog == null)
                initLoadingDialog();
            loadingDialog.show();
            switch (v.getId()) {
                case R.id.mark_cleverbuttun_unread_rb:
                    personalMarkListPresenter.updateMarks(3);
                    break;
                case R.id.mark_cleverbuttun_read_rb:
                    personalMarkListPresenter.updateMarks(2);
                    break;
                case R.id.mark_cleverbuttun_conread_rb:
                    personalMarkListPresenter.updateMarks(4);
                    break;
            }
        }
    }
}
