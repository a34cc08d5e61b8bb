/*
 * Shows a paged list of marks shared with another user. onCreate reads that user's id and a count
 * from the intent extras, sets the title from the count, then creates the presenter and builds the
 * list. initAdapter links the recycler view, adapter, item click listener and presenter through
 * the one page manager owned by the recycler view, and asks for the first page at once. Later
 * pages are requested through the load-more listener with the same user id. The presenter hands
 * each page back through updateList, which hides the loading animation and appends the items.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.SameMarkPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.SameMarkView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;

import java.util.List;

public class SameMarkActivity extends BaseActivity implements SameMarkView {

    /**
     * These four views are set by the generated view binder inside ButterKnife.bind, so they are
     * null before that call and again after unbind.
     */
    TextView commonTitleTv;
    LoadMoreRecyclerView activitySameMarkListRv;
    LottieAnimationView animation_view;
    FrameLayout animation_view_fl;


    private PublicMarkListAdapter mRecyclerViewAdapter;
    /**
     * Id of the user whose shared marks are listed, sent unchanged with every loadMore request.
     */
    private String _userId;
    SameMarkPresenter sameMarkPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_mark);
        // bind has to run before the title text is set below, since commonTitleTv is null until
        // then.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            _userId = extras.getString("_userId");
            // the callers hand the count as an int; absent, the title reads "0个共同书签".
            commonTitleTv.setText(extras.getInt("sameMarkCount") + "个共同书签");
            sameMarkPresenter = new SameMarkPresenter(this, this);
            initAdapter();
        }
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewAdapter = new PublicMarkListAdapter(SameMarkActivity.this, 10);
        activitySameMarkListRv.setLayoutManager(manager);
        PublicMarkListItemClickListener listener = new PublicMarkListItemClickListener(this,
                sameMarkPresenter, mRecyclerViewAdapter, 15);
        // The click listener gets the simple class name, "SameMarkActivity", and the pageParams
        // inherited from BaseActivity.
        listener.pageName = getClass().getSimpleName();
        listener.pageParams = pageParams;
        mRecyclerViewAdapter.setOnItemClickListener(listener);
        activitySameMarkListRv.setAdapter(mRecyclerViewAdapter);
        // Presenter and adapter get the same page manager from the recycler view, so both read one
        // paging state.
        sameMarkPresenter.setManager(activitySameMarkListRv.getPageManager());
        mRecyclerViewAdapter.setPageManager(activitySameMarkListRv.getPageManager());
        activitySameMarkListRv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                sameMarkPresenter.loadMore(_userId);
            }
        });
        // The first page is requested directly; the load-more listener only covers the pages after
        // it.
        sameMarkPresenter.loadMore(_userId);
    }

    /**
     * Bound by the view binder to the title's return button only; any other id is ignored.
     */
    public void click(View view) {
        if (view.getId() == R.id.common_title_return_imgBtn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sameMarkPresenter.stop();
    }

    @Override
    public void updateList(List<DayMarkDTO> list) {
        // Any delivered page, even an empty one, stops and hides the loading animation and its
        // frame.
        animation_view.pauseAnimation();
        animation_view.setVisibility(View.GONE);
        animation_view_fl.setVisibility(View.GONE);

        // An empty page leaves the adapter's list unchanged and skips notifyFinish.
        if(list.size() > 0) {
            for (DayMarkDTO item:list) {
                // Every item is marked isCollect = 1 before it reaches the adapter.
                item.isCollect = 1;
            }
            // Items are appended to the adapter's markList in place, so pages pile up in arrival
            // order instead of replacing each other.
            mRecyclerViewAdapter.markList.addAll(list);
            activitySameMarkListRv.notifyFinish();
        }
    }
}
