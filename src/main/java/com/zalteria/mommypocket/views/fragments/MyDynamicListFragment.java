/*
 * Shows the dynamics of the user named by the "_userId" argument as a paged list: one
 * LoadMoreRecyclerView fed by a MyDynamicListPresenter. onCreate builds and starts the presenter;
 * onCreateView gives it the list's page manager, wires adapter and click listener, then asks for
 * the first page, and reaching the end of the list asks for the next. The presenter answers
 * through the FollowMomentsView calls, which are posted to the UI thread before the adapter is
 * touched. The loadMore field, set by every request, tells the answer whether to replace the items
 * or append to them.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MyDynamicListPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.FollowMomentsView;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;

import java.util.List;

/**
 * 全部动态: the dynamics (marks, lists, comments) of the user "_userId", page by page.
 */
public class MyDynamicListFragment extends BaseFragment implements FollowMomentsView {

    private String _userId;
    private MyDynamicListPresenter presenter;
    private LoadMoreRecyclerView my_dynamic_list_rv;
    private PublicMarkListStaggeredAdapter adapter;
    /**
     * Kind of the latest request: false for the first page, true for a following one. A newer
     * request overwrites it, so each answer is judged by the last request made, not by the one
     * that produced it.
     */
    private boolean loadMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; if there are none, getArguments() returns
        // null and this line throws.
        _userId = getArguments().getString("_userId");
        // Built before any view exists and stopped only in onDestroy, so the same presenter serves
        // every view this fragment creates.
        presenter = new MyDynamicListPresenter(getActivity(), this, 2, _userId);
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_dynamic_list, container, false);
        my_dynamic_list_rv = (LoadMoreRecyclerView) v.findViewById(R.id.my_dynamic_list_rv);
        // Presenter and list use the list's own page manager, so the paging state is kept in one
        // object.
        presenter.setPageManager(my_dynamic_list_rv.getPageManager());
        // The same 2 goes to the presenter, this listener and the adapter; keep all three matching
        // if it changes.
        DynamicItemClickListener listener = new DynamicItemClickListener(_userId, getActivity(), getSimpleName(), presenter, 2);
        adapter = new PublicMarkListStaggeredAdapter(getActivity(), listener, 14, 2, _userId);
        // Listener and adapter refer to each other; the adapter needs the listener to be built, so
        // the listener gets the adapter afterwards.
        listener.setAdapter(adapter);
        my_dynamic_list_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        my_dynamic_list_rv.setAdapter(adapter);
        my_dynamic_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                load(true);
            }
        });
        // Runs on every view creation, so coming back to this fragment reloads from the first
        // page.
        load(false);
        return v;
    }

    /** Loads the first page again, as the home page asks after a change. */
    public void updateFragment() {
        // Before onCreateView there is no list and nothing is loaded; the first page is asked for
        // when the view is created.
        if (my_dynamic_list_rv != null) {
            load(false);
        }
    }

    private void load(boolean loadMore) {
        this.loadMore = loadMore;
        presenter.getLatestFollowMomentsMarkList(loadMore, 0);
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // A detached fragment has no activity, so the answer is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A first-page answer replaces the items and a later page is appended: with 10
                // shown, a next page of 10 gives 20, while a reload of 10 gives 10.
                if (!loadMore) {
                    adapter.markList.clear();
                }
                // The presenter must pass a list, never null; addAll throws on null.
                adapter.markList.addAll(markDTOList);
                if (my_dynamic_list_rv != null) {
                    // The list may be gone if the view was destroyed while the request ran.
                    my_dynamic_list_rv.notifyFinish();
                }
            }
        });
    }

    @Override
    public void stopRefreshing() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (my_dynamic_list_rv != null) {
                    my_dynamic_list_rv.notifyFinish();
                }
            }
        });
    }

    @Override
    public void netWorkError() {
        // A failed request only ends the loading state; the items already shown stay.
        stopRefreshing();
    }

    @Override
    public void delMark() {
        // After a mark is deleted the list is not edited in place; the first page is loaded again.
        updateFragment();
    }

    @Override
    public void hideAd() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with start() in onCreate.
        presenter.stop();
    }
}
