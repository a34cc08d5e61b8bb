/*
 * Shows the marks the user liked as a paged list driven by a PersonalLikedListPresenter, which
 * answers through CategoryMarkListView. onCreate builds and starts the presenter; onCreateView
 * shares the list's page manager with presenter and adapter, wires the item clicks, and asks for
 * the first page, with each scroll to the end asking for the next. Whether an answer replaces or
 * extends the items is read from the presenter's own isLoadMore flag.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.PersonalLikedListPresenter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.CategoryMarkListView;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;

/**
 * 我赞过的: the marks the user liked, page by page.
 */
public class PersonalLikedListFragment extends BaseFragment implements CategoryMarkListView {

    private LoadMoreRecyclerView personal_liked_list_rv;
    private PersonalMarkListAdapter adapter;
    private PersonalLikedListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment and stopped in onDestroy, so it outlives the views.
        presenter = new PersonalLikedListPresenter(this, getActivity());
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal_liked_list, container, false);
        personal_liked_list_rv = (LoadMoreRecyclerView) v.findViewById(R.id.personal_liked_list_rv);
        // Presenter and adapter are given the same page manager as the list, so all three see one
        // paging state.
        presenter.setPageManager(personal_liked_list_rv.getPageManager());
        adapter = new PersonalMarkListAdapter(getActivity(), 5, ZalteriaApplication.getUser_2(), null);
        adapter.setPageManager(personal_liked_list_rv.getPageManager());
        // The listener is built with the adapter and presenter it acts on, so it can change items
        // and make requests.
        adapter.setmOnItemClickListener(new PersonalMarkListItemClickListener(adapter, presenter, getActivity(), 28, true, false, null));
        personal_liked_list_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        personal_liked_list_rv.setAdapter(adapter);
        personal_liked_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getLikedMarkList(true);
            }
        });
        // The first page is asked for on every view creation.
        presenter.getLikedMarkList(false);
        return v;
    }

    @Override
    public void refreshMarkList(MarkListDTO markListDTO) {
        // The presenter's isLoadMore, set by getLikedMarkList, must still describe the request
        // this answer belongs to.
        if (!presenter.isLoadMore) {
            adapter.markList.clear();
        }
        // A null list adds nothing: on a first page the items were already cleared, so the list
        // ends up empty.
        if (markListDTO.list != null) {
            adapter.markList.addAll(markListDTO.list);
        }
        // Runs after the items change, so loading ends for success as well as failure.
        stopRefreshing();
    }

    @Override
    public void stopRefreshing() {
        // Null before onCreateView, when there is no list to finish.
        if (personal_liked_list_rv != null) {
            personal_liked_list_rv.notifyFinish();
        }
    }

    @Override
    public void netWorkError() {
        // The items already shown stay; only loading ends.
        stopRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with start() in onCreate.
        presenter.stop();
    }
}
