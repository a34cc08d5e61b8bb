/*
 * Shows a paged list of marks for one source and answers the view callbacks of
 * MarkSourceCollectListPresenter. onCreate reads the source id and starts the presenter.
 * onCreateView binds the views and wires the adapter, the click listener and the load-more
 * listener, and it gives the list's page manager to both presenter and adapter. onActivityCreated
 * then requests the first page as a top refresh. Later results are appended. Callbacks run their
 * UI work on the main thread, hiding the Lottie loading animation and showing the empty-list text
 * when there are no marks.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MarkSourceCollectListPresenter;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SourcePublicMarkListFragment extends BaseFragment implements PublicMarkListView {
    public Gson gson = JsonUtil.getGSON();
    @Bind(R.id.fragement_day_mark_list_recyclerview)
    LoadMoreRecyclerView mRecyclerView;
    @Bind(R.id.empty_source_mark_tv)
    TextView empty_source_mark_tv;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    private PublicMarkListItemClickListener itemClickListene;
    private RecyclerView.LayoutManager mLayoutManager;
    public PublicMarkListAdapter mRecyclerViewAdapter;
    public MarkSourceCollectListPresenter markSourceCollectListPresenter;
    private boolean isCreate = false, isDismiss = false;

    private String sourceId;

    /**
     * Stores sourceId in the arguments bundle, where onCreate reads it back; arguments survive the
     * system recreating the fragment, unlike constructor parameters.
     */
    public static SourcePublicMarkListFragment newInstance(String sourceId) {
        SourcePublicMarkListFragment fragment = new SourcePublicMarkListFragment();
        Bundle args = new Bundle();
        args.putString("sourceId", sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
        // getArguments() is null if the fragment was not built through newInstance, so creating it
        // any other way fails here.
        sourceId = getArguments().getString("sourceId");
        // The presenter must exist before onCreateView, which passes it to the click listener and
        // gives it the page manager.
        markSourceCollectListPresenter = new MarkSourceCollectListPresenter(this, getActivity());
        markSourceCollectListPresenter.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page name must match the onPageEnd call in onPause so the analytics page timing pairs
        // up.
        MobclickAgent.onPageStart("SourcePublicMarkListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SourcePublicMarkListFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the start() call in onCreate.
        markSourceCollectListPresenter.stop();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collect_mark_source_list, container, false);

        ButterKnife.bind(this, rootView);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewAdapter = new PublicMarkListAdapter(getActivity(), 2);
        itemClickListene = new PublicMarkListItemClickListener(getActivity(), markSourceCollectListPresenter, mRecyclerViewAdapter, 17);
        mRecyclerViewAdapter.setOnItemClickListener(itemClickListene);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Each load-more asks for the next batch of the same source; after the first result
        // isTopRefresh is false, so the batch is appended.
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                markSourceCollectListPresenter.loadCollectMarkSourceFromServer(sourceId);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果屏幕没有数据，则按钮不被隐藏
                if (mRecyclerViewAdapter.markList.size() > 0 && getActivity() instanceof SourceMarkListActivity) {
                    if (dy > 15)
                        ((SourceMarkListActivity) getActivity()).smartButtonHidden();
                    if (dy < -15)
                        ((SourceMarkListActivity) getActivity()).smartButtonShow();
                }
            }
        });
        // Presenter and adapter both take the page manager from the recycler view, so this must
        // follow setAdapter and the view binding.
        markSourceCollectListPresenter.setManager(mRecyclerView.getPageManager());
        mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Flags the first load so its result replaces the adapter's list instead of being appended
        // to it.
        markSourceCollectListPresenter.isTopRefresh = true;
        markSourceCollectListPresenter.loadCollectMarkSourceFromServer(sourceId);
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // runOnUiThread runs the block on the main thread, at once if already there, so this can
        // be called from any thread; getActivity() must still be non-null when it is called.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                animation_view.pauseAnimation();

                animation_view.setVisibility(View.GONE);
                // Hides the empty-list text that refreshMarkNoDataList may have shown earlier, now
                // that data has arrived.
                if (empty_source_mark_tv.isShown())
                    empty_source_mark_tv.setVisibility(View.GONE);
                mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());
                // Top refresh clears then fills: 10 old marks and 20 new give 20. Otherwise the
                // batch is appended, giving 30. Resetting the flag makes only the first result
                // replace the list.
                if (markSourceCollectListPresenter.isTopRefresh) {
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    markSourceCollectListPresenter.isTopRefresh = false;

                    mRecyclerViewAdapter.markList.clear();
                    mRecyclerViewAdapter.markList.addAll(markDTOList);
                } else {
                    mRecyclerViewAdapter.markList.addAll(markDTOList);
                }

                mRecyclerView.notifyFinish();
                if (getActivity() instanceof SourceMarkListActivity) ((SourceMarkListActivity) getActivity()).showFollowAnim();
            }
        });
    }

    @Override
    public void loadMore() {

    }


    @Override
    public void refreshMarkListFromCache(List<DayMarkDTO> list) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {
    }

    @Override
    public void stopRefreshing() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void netWorkError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void refreshForNightModel() {
        // Reapplies the primary background colour and rebinds every row; unlike the other
        // callbacks this runs on the caller's thread.
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMark(int pos, Mark mark) {

    }

    /**
     * Shows the empty-list text and stops the loading animation; the list itself is left
     * unchanged.
     */
    @Override
    public void refreshMarkNoDataList() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                empty_source_mark_tv.setVisibility(View.VISIBLE);
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void hideAd() {
        // Rebinds every row on the main thread; the list contents are not changed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }
}
