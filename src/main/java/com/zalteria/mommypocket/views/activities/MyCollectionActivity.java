/*
 * Shows the user's collected marks in a swipeable list with a count and an empty-state tip, and
 * reflects deletes and updates made from that list. onCreate binds the views, shows a loading
 * dialog, builds the presenter, adapter and item-click listener, wires the list and
 * swipe-to-refresh, then asks the presenter to load marks from the database. The presenter reports
 * back through the MyCollectionView methods: refreshMarkList replaces the whole list, deleteMark
 * and updateMark change one row on the UI thread, and updateCollectionNum sets the count. A
 * Handler delays stopping the refresh spinner and a full adapter redraw. modifyFlag records
 * whether anything changed, so onDestroy can tell other screens through the data bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.NightModeHelper;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MyCollectPresenter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.category_edit.SwipeMenuRecyclerView;
import com.zalteria.mommypocket.views.dialog.BreathLampDialog;
import com.zalteria.mommypocket.views.dialog.PrivatedDialog;
import com.zalteria.mommypocket.views.iviews.MyCollectionView;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.util.List;

public class MyCollectionActivity extends BaseActivity implements MyCollectionView,
        DialogInterface.OnDismissListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.my_collection_toolbar)
    Toolbar my_collection_toolbar;
    @Bind(R.id.my_collection_appbar)
    AppBarLayout my_collection_appbar;
    @Bind(R.id.my_collection_rv)
    SwipeMenuRecyclerView my_collection_rv;
    @Bind(R.id.my_collection_bookmark_number_tv)
    TextView my_collection_bookmark_number_tv;
    @Bind(R.id.my_collection_swiperefresh)
    SwipeRefreshLayout my_collection_swiperefresh;
    @Bind(R.id.collect_list_nomark_tip_container_rl)
    RelativeLayout collect_list_nomark_tip_container_rl;
    @Bind(R.id.main_content_fl)
    FrameLayout main_content_fl;

    private BreathLampDialog breathLampDialog;

    /**
     * Set to true by deleteMark and updateMark and read only in onDestroy to decide whether to
     * post a mark-list refresh event.
     */
    private boolean modifyFlag = false;
    private MyCollectPresenter myCollectPresenter;

    //布局管理器
    private RecyclerView.LayoutManager mLayoutManager;
    //适配器
    private PersonalMarkListAdapter mRecyclerViewAdapter;
    //item点击监听
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;

    //Handler常量
    private static final int delete = 1;
    /**
     * Message codes for the handler: delete triggers a full adapter redraw, stop_refresh hides the
     * swipe spinner.
     */
    private static final int stop_refresh = 2;

    public PrivatedDialog privatedDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // Binding has to come first because initView uses the bound views, and initView also needs
        // the adapter and layout manager that initData creates.
        ButterKnife.bind(this);

        // The loading dialog stays up until refreshMarkList first delivers a result, or until
        // onDestroy dismisses it.
        breathLampDialog = new BreathLampDialog(this);
        breathLampDialog.show();

        initData();
        initView();
    }

    private void initData() {

        myCollectPresenter = new MyCollectPresenter(this, this);
        mLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerViewAdapter = new PersonalMarkListAdapter(this, 1);
        // The same adapter and presenter are handed to the listener, so clicks on a row act on
        // this screen's list, and this activity also serves as the dialogs' dismiss listener.
        personalMarkListItemClickListener = new PersonalMarkListItemClickListener(mRecyclerViewAdapter,
                myCollectPresenter, this, 8, true, true, this);
        //添加点击事件监听
        mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
    }

    private void initView() {

        setSupportActionBar(my_collection_toolbar);
        my_collection_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        my_collection_rv.setOpenInterpolator(new BounceInterpolator());
        my_collection_rv.setCloseInterpolator(new BounceInterpolator());
        my_collection_rv.setAdapter(mRecyclerViewAdapter);
        my_collection_rv.setLayoutManager(mLayoutManager);

        // In night mode the spinner also gets a dark background colour; in day mode only the arrow
        // colours are changed.
        if (NightModeHelper.isNightMode()) {
            my_collection_swiperefresh.setProgressBackgroundColorSchemeResource(R.color
                    .public_bg_color);
            my_collection_swiperefresh.setColorSchemeResources(R.color.mark_list_unread_status,
                    R.color.mark_list_unread_status);
        } else {
            my_collection_swiperefresh.setColorSchemeResources(R.color.mark_list_buttom_line, R
                    .color.mark_list_buttom_line);
        }

        this.my_collection_swiperefresh.setOnRefreshListener(this);

        // The first data load starts only after the list and swipe listener are ready, since its
        // result arrives through refreshMarkList.
        myCollectPresenter.loadCollectMarksFromDb();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (privatedDialog != null && privatedDialog.isShowing()) {

        } else if (personalMarkListItemClickListener.categoryShowDialog != null && personalMarkListItemClickListener.categoryShowDialog.isShowing()) {

        } else if (personalMarkListItemClickListener.markListMarkedAsPop != null && personalMarkListItemClickListener.markListMarkedAsPop.isShowing()) {

        } else if (personalMarkListItemClickListener.shareMenuDialog != null && personalMarkListItemClickListener.shareMenuDialog.isShowing()) {

        } else {

        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh gesture runs the same path as loadLatestMarks, including showing the
        // spinner.
        loadLatestMarks();
    }

    //消息处理
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case delete:
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    break;
                case stop_refresh:
                    // The check avoids an extra setRefreshing call when the spinner is already
                    // hidden.
                    if (my_collection_swiperefresh.isRefreshing()) {
                        my_collection_swiperefresh.setRefreshing(false);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void refreshMainView() {

    }

    @Override
    public void refreshMarkList(List<Mark> markList) {

        // The spinner is not stopped at once: a stop_refresh message is scheduled 600 ms later.
        stopRefreshing();
        // For a list of three marks the count shows "3", the adapter's list is replaced and
        // pull-to-refresh stays enabled; a null or empty list disables pull-to-refresh and shows
        // the empty tip instead.
        if (markList != null && markList.size() > 0) {
            my_collection_bookmark_number_tv.setText(String.valueOf(markList.size()));
            mRecyclerViewAdapter.markList.clear();
            mRecyclerViewAdapter.markList.addAll(markList);
            mRecyclerViewAdapter.notifyDataSetChanged();

            my_collection_swiperefresh.setEnabled(true);
            collect_list_nomark_tip_container_rl.setVisibility(View.GONE);
        } else {
            my_collection_swiperefresh.setEnabled(false);
            collect_list_nomark_tip_container_rl.setVisibility(View.VISIBLE);
        }
        // Whether the list is empty or not, the first result ends the loading dialog shown in
        // onCreate.
        if (breathLampDialog != null && breathLampDialog.isShowing()) {
            breathLampDialog.dismiss();
        }
    }

    @Override
    public void loadLatestMarks() {
        myCollectPresenter.refresh();
        // The spinner is shown here and is hidden again through stopRefreshing once
        // refreshMarkList runs.
        my_collection_swiperefresh.setRefreshing(true);
    }

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessageDelayed(stop_refresh, 600);
    }

    @Override
    public void deleteMark(final int position) {
        // Moved onto the UI thread because the presenter may call this from another thread, and
        // the adapter and views may only be changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                modifyFlag = true;
                myCollectPresenter.updateCollectNum();
                mRecyclerViewAdapter.notifyItemRemoved(position);
                mRecyclerViewAdapter.markList.remove(position);
                // The count comes from the list after the removal, so deleting one of five marks
                // shows "4".
                my_collection_bookmark_number_tv.setText(String.valueOf(mRecyclerViewAdapter.markList.size()));
                // When the last mark is removed, the presenter is asked to refresh, so the empty
                // state can be shown through refreshMarkList.
                if (mRecyclerViewAdapter.markList.size() == 0) {
                    myCollectPresenter.refresh();
                }
                // A full redraw one second later brings the remaining rows back into line with the
                // shortened list after the remove animation.
                handler.sendEmptyMessageDelayed(delete, 1000);
                ToastFactory.showNormalToast("已放入回收站");
            }
        });
    }

    @Override
    public void updateMark(final int position, final Mark mark) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure, for example a position outside the list, is only logged, and the
                // row is left unchanged.
                try {
                    modifyFlag = true;
                    mRecyclerViewAdapter.markList.set(position, mark);
                    mRecyclerViewAdapter.notifyItemChanged(position);

                    // clickAction is read from the adapter to choose the toast: 1 reports whether
                    // the mark is now collected and updates the count, 2 reports its categories,
                    // and any other value shows no toast.
                    switch (mRecyclerViewAdapter.clickAction) {
                        case 1:
                            myCollectPresenter.updateCollectNum();
                            if (mark.getCollected() == (short) 1) {
                                ToastFactory.showNormalToast("已珍藏");
                            } else {
                                ToastFactory.showNormalToast("已取消珍藏");
                            }
                            break;
                        case 2:
                            // With exactly one category, its name is shown; otherwise the toast
                            // shows the count, for example "3" for three categories, and 0 for
                            // none.
                            if (mark.getCategories().size() == 1) {
                                ToastFactory.showNormalToast("已放入收藏夹:" + mark.getCategories().get(0).getName());
                            } else {
                                ToastFactory.showNormalToast("已放入" + mark.getCategories().size() + "个收藏夹");
                            }
                            break;
                    }
                    // Reset after each update so that a later update without a new click shows no
                    // toast.
                    mRecyclerViewAdapter.clickAction = 0;
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }

    @Override
    public void updateCollectionNum(long num) {
        my_collection_bookmark_number_tv.setText(String.valueOf(num));
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog does not outlive the activity's
        // window.
        if (breathLampDialog != null && breathLampDialog.isShowing()) {
            breathLampDialog.dismiss();
        }
        super.onDestroy();

        // Other screens are told to reload their mark lists only if this screen deleted or changed
        // a mark.
        if (modifyFlag) {
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        }

        myCollectPresenter.stop();
    }
}
