/*
 * Shows the user's personal categories as a vertical list with pull-to-refresh. onCreate builds
 * and starts the presenter and registers on the UI event bus, and onDestroy undoes both.
 * onCreateView binds the views, wires the adapter and refresh listener, then asks the presenter
 * for every category. The presenter reports back through refreshCatergoryList, stopRefreshing and
 * netWorkError, which reach the views through runOnUiThread or the fragment's Handler. A tapped
 * category is written into the static MarkSearchFilter before the mark-list screen opens, and an
 * add-category bus event opens a pop-up.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.PersonalCategoryListPresenter;
import com.zalteria.mommypocket.views.activities.CategoryMarkListActivity;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.PersonalCategoryListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.category.CategoryAddPopWindow;
import com.zalteria.mommypocket.views.iviews.PersonalCategoryListView;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

// 显示所有个人分类的Fragment
public class PersonalCategoryListFragment extends BaseFragment implements PersonalCategoryListView {
    @Nullable
    @Bind(R.id.fragement_personal_category_list_rv)
    RecyclerView mRecyclerView;
    @Nullable
    @Bind(R.id.fragement_personal_category_list_sl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter's public mList is read by the click listener and addCategoryResponse, and
     * refreshCatergoryList replaces it wholesale.
     */
    public PersonalCategoryListAdapter mRecyclerViewAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public MainActivity activity;
    PersonalCategoryListPresenter personalCategoryListPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a MainActivity host; any other activity throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        personalCategoryListPresenter = new PersonalCategoryListPresenter(this, activity);
        personalCategoryListPresenter.start();
        // Pairs with the unregister in onDestroy; without it addCategoryResponse would never
        // receive bus events.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        personalCategoryListPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_personal_category_list, container, false);
        ButterKnife.bind(this, mView);
        mRecyclerViewAdapter = new PersonalCategoryListAdapter(activity);
        mRecyclerViewAdapter.setClickListener(new PersonalCategoryListAdapter.ClickListener() {
            @Override
            public void click(int position) {
                MobclickAgent.onEvent(getActivity(),"0027");
                Category category = mRecyclerViewAdapter.mList.get(position);

                // The filter is static and shared, so it is reset first and only the category id
                // and name are set, dropping whatever criteria an earlier search left behind.
                MarkSearchFilter.resetAllStatus();
                MarkSearchFilter.categoryId = category.getCategoryid();
                MarkSearchFilter.categoryName = category.getName();
                startActivity(new Intent(activity, CategoryMarkListActivity.class));
            }
        });
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary,
                R.color.primary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only asks the presenter to reload; the spinner is stopped later, when the
                // presenter calls stopRefreshing or netWorkError.
                personalCategoryListPresenter.refresh();
            }
        });

        // Runs on every view creation, so a recreated view loads the list again.
        personalCategoryListPresenter.loadAllCategoryList();
        return mView;
    }

    /**
     * 刷新分类列表
     */
    @Override
    public void refreshCatergoryList(final List<Category> categoryList) {
        // RecyclerView must only be touched on the UI thread, so the swap and notify are posted
        // there; the adapter keeps the caller's list by reference.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 当显示类别小于等于两个时, 不进行滑动; 显示类别大于两个时, 才进行滑动
                if(categoryList.size() <= 2) {
                    mRecyclerView.setNestedScrollingEnabled(false);
                } else {
                    mRecyclerView.setNestedScrollingEnabled(true);
                }
                mRecyclerViewAdapter.mList = categoryList;
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Message codes for the handler below; both stop the spinner, and net_error also shows a
     * toast.
     */
    private static final int stop_refresh = 1;
    private static final int net_error = 2;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case stop_refresh:
                    // The isRefreshing check makes repeated or late messages harmless when the
                    // spinner has already stopped.
                    if(mSwipeRefreshLayout.isRefreshing()){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case net_error:
                    if(mSwipeRefreshLayout.isRefreshing()){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    ToastFactory.showUserGuideToast("网络异常，请稍后刷新！");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void stopRefreshing() {
        // The 1500 ms delay keeps the spinner visible that long after the presenter reports
        // completion; a second call just queues a second message.
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError(){
        // Same 1500 ms delay, after which the spinner stops and the network-error toast appears.
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    /**
     * 新增分类
     */
    @Subscribe
    public void  addCategoryResponse(CategoryViewResponse.AddCategoryResponse response){
        CategoryAddPopWindow categoryAddPopWindow = new CategoryAddPopWindow(activity);
        // The new category's order id is one past the last listed one, e.g. a last orderid of 7
        // gives 8; with an empty list, get(-1) throws IndexOutOfBoundsException.
        categoryAddPopWindow.show(mRecyclerViewAdapter.mList.get(mRecyclerViewAdapter.mList.size()-1).getOrderid() + 1);
    }
}
