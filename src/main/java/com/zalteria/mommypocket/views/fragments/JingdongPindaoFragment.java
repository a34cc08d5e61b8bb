/*
 * The fragment runs the 京东 channel's goods list through a JingdongPindaoGoodListPresenter, which
 * is created, given a PageManager and started in onCreate, before any view exists. onCreateView
 * builds the list and asks for the first load; scrolling to the end asks for more. Results come
 * back through refreshGoodListFromServer on a presenter thread and are moved to the UI thread. Two
 * PageManagers are kept: the field one belongs to the presenter, and its isLastPage is copied
 * after each load into the recycler's own one, which the adapter uses. onDestroy stops the
 * presenter that onCreate started.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.JingdongPindaoGoodListPresenter;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.PindaoGoodListView;

/**
 * 省钱 tab's 京东 channel (tag 13): the Jingdong goods, page by page.
 */
public class JingdongPindaoFragment extends BaseFragment implements PindaoGoodListView {

    private LoadMoreRecyclerView jingdong_pindao_rv;
    private PindaoGoodListAdapter adapter;
    private JingdongPindaoGoodListPresenter presenter;
    /**
     * Handed to the presenter in onCreate; the fragment only reads its isLastPage.
     */
    private PageManager pageManager = new PageManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new JingdongPindaoGoodListPresenter(this, getActivity());
        presenter.setManager(pageManager);
        // Started before the view exists, so results can arrive while jingdong_pindao_rv is still
        // null; the callbacks below check for that.
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_jingdong_pindao, container, false);
        jingdong_pindao_rv = (LoadMoreRecyclerView) v.findViewById(R.id.jingdong_pindao_rv);
        adapter = new PindaoGoodListAdapter(getActivity());
        adapter.setPageManager(jingdong_pindao_rv.getPageManager());
        jingdong_pindao_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        jingdong_pindao_rv.setAdapter(adapter);
        jingdong_pindao_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The second flag is true here and false in the first load below; the other
                // arguments are the same.
                presenter.loadGoodsFromServer(true, true, 0, 0);
            }
        });
        // Asked for each time the view is created, so a recreated view starts a fresh load.
        presenter.loadGoodsFromServer(true, false, 0, 0);
        return v;
    }

    @Override
    public void refreshGoodListFromServer(final GoodListDTO goodListDTO) {
        // A detached fragment drops the result.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isTopRefresh is read when the runnable runs, so it decides between replacing the
                // list and appending to it.
                if (presenter.isTopRefresh) {
                    adapter.goodDTOS.clear();
                }
                // A null list adds nothing, but the page flag is still copied and loading still
                // ends.
                if (goodListDTO.list != null) {
                    adapter.goodDTOS.addAll(goodListDTO.list);
                }
                if (jingdong_pindao_rv != null) {
                    // Copies the presenter's last-page flag to the recycler, which decides whether
                    // load more fires again.
                    jingdong_pindao_rv.getPageManager().isLastPage = pageManager.isLastPage;
                    jingdong_pindao_rv.notifyFinish();
                }
            }
        });
    }

    @Override
    public void netWorkError() {
        // On a network error the list is kept and only the loading state ends.
        stopRefreshing();
    }

    @Override
    public void stopRefreshing() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view may not exist yet, or may already be gone, when this runs.
                if (jingdong_pindao_rv != null) {
                    jingdong_pindao_rv.notifyFinish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with presenter.start() in onCreate.
        presenter.stop();
    }
}
