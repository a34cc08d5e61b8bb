/*
 * Shows the goods named in an article under its content, titled 文中商品. The view is inflated and
 * returned at once; one request for the article's goods runs on a worker thread from
 * ThreadManager, and its answer is converted to a GoodListDTO and put into the adapter on the UI
 * thread. The view is set visible only when that list has at least one item; a failed request, a
 * non-200 code, no data or a detached fragment leaves the view as inflated.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;

/**
 * 文中商品 under a goods article's content: the goods the article names.
 */
public class RecommendGoodFragment extends BaseFragment {

    /**
     * Builds the fragment with its arguments; "articleId" is the one read when the view is
     * created.
     */
    public static RecommendGoodFragment newInstance(String markId, String articleId) {
        RecommendGoodFragment fragment = new RecommendGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("markId", markId);
        bundle.putString("articleId", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_content_recommend, container, false);
        ((TextView) v.findViewById(R.id.content_recommend_title_tv)).setText("文中商品");
        // A fresh adapter per view, filled once by the request below.
        final PindaoGoodListAdapter adapter = new PindaoGoodListAdapter(getActivity());
        PageManager pageManager = new PageManager();
        pageManager.isLastPage = true; // the article's goods come in one answer: the footer says so
        adapter.setPageManager(pageManager);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.content_recommend_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Read on the UI thread and captured for the worker, so the worker does not touch the
        // arguments.
        final String articleId = getArguments().getString("articleId");
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A synchronous call, so it must stay on the worker thread and never on the UI
                // thread.
                MarkRestResponse.ListGoodsResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).listGoodsSync(articleId);
                // code is checked for null first, as comparing a null Integer with 200 would throw
                // on unboxing; a detached fragment has no activity to post to, so the answer is
                // dropped.
                if (response.code == null || response.code != 200 || response.data == null || getActivity() == null) {
                    return;
                }
                // The data is written back to JSON and read again as GoodListDTO, giving the typed
                // bean whatever object data holds.
                final GoodListDTO goods = JsonUtil.getGSON().fromJson(JsonUtil.getGSON().toJson(response.data), GoodListDTO.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list leaves the adapter empty and the view as inflated.
                        if (goods.list != null && !goods.list.isEmpty()) {
                            adapter.goodDTOS.addAll(goods.list);
                            // The adapter was empty before, so the whole set is redrawn.
                            adapter.notifyDataSetChanged();
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        return v;
    }
}
