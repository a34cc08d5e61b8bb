/*
 * Shows the marks saved from one source as a paged list, with a header giving how many marks that
 * source has and its share of all marks. The host passes sourceId and sourceName as arguments.
 * onCreate starts a MarkSourceMyListPresenter and reads the counts, onCreateView wires the list
 * and fills the header, and onActivityCreated resets the shared MarkSourceListUtil paging state
 * and asks for the first page. The presenter answers through the MarkSourceMyListView callbacks
 * refreshMarkList, deleteMark and updateMark, which edit the adapter's markList in place.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MarkSourceMyListPresenter;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.custom_views.PersonalMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.MarkSourceMyListView;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.zalteria.mommypocket.views.responses.SourceViewResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SourcePersonalMarkListFragment extends Fragment implements MarkSourceMyListView{
    @Bind(R.id.fragement_mark_list_recyclerview)
    PersonalMarkLoadMoreRecyclerView mRecyclerView;
    public PersonalMarkListAdapter mRecyclerViewAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    public SourceMarkListActivity activity;
    private String sourceId;
    @Bind(R.id.header)
    RecyclerViewHeader header;
    @Bind(R.id.mark_source_mylist_header_pro)
    ProgressBar mark_source_mylist_header_pro;
    @Bind(R.id.mark_source_mylist_header_pro_tv)
    TextView mark_source_mylist_header_pro_tv;
    @Bind(R.id.mark_source_mylist_header_pro_tv2)
    TextView mark_source_mylist_header_pro_tv2;
    @Bind(R.id.mark_source_mylist_header_count_tv)
    TextView mark_source_mylist_header_count_tv;
    @Bind(R.id.mark_source_mylist_header_percent_tv)
    TextView mark_source_mylist_header_percent_tv;
    @Bind(R.id.mark_source_mylist_header_name_tv)
    TextView mark_source_mylist_header_name_tv;
    public MarkSourceMyListPresenter markListPresenter;
    private String sourceName;
    /**
     * These hold all marks and this source's marks. They are read in onCreate and reread after
     * each delete, and the header percentage is their ratio.
     */
    private long totalMarkCount;
    private long sourceMarkCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a SourceMarkListActivity and the arguments bundle must exist, or this
        // cast and the reads below throw.
        activity = (SourceMarkListActivity) getActivity();
        sourceId = getArguments().getString("sourceId");
        sourceName = getArguments().getString("sourceName");
        markListPresenter = new MarkSourceMyListPresenter(this, activity);
        // The presenter is started before any count or load call and is stopped again in
        // onDestroy.
        markListPresenter.start();
        totalMarkCount = markListPresenter.getTotalMarkCount();
        sourceMarkCount = markListPresenter.loadMarkCountBySourceId(sourceId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mark_source_mylist, container, false);

        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
        mRecyclerViewAdapter = new PersonalMarkListAdapter(activity, 3);
        mRecyclerViewAdapter.setmOnItemClickListener(new PersonalMarkListItemClickListener(mRecyclerViewAdapter,markListPresenter,
                activity,11,false, false,null));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Each scroll-triggered load moves the shared page counter on before the request, so the
        // presenter is asked for the following page.
        mRecyclerView.setLoadMoreListener(new PersonalMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                PageUtil.MarkSourceListUtil.nextPage();
                markListPresenter.loadMarksBySourceId(sourceId);
            }
        });

        header.attachTo(mRecyclerView);
        // progress is the bar value in whole percent and stays 0 when the share is below 1%. For
        // example, 25 of 200 marks gives 12.5, which Math.round turns into 13.
        int progress = 0;

        // Shares below 1% are shown with one decimal, never less than 0.1
        float percent = (float) sourceMarkCount / totalMarkCount * 100;
        if(percent >= 1) {
            progress  = Math.round((float)sourceMarkCount / (float)totalMarkCount * 100);
        }else if(percent < 0.1) {
            progress = 0;
            percent = 0.1f;
        }


        // For shares under 1% the bar is still set to 1 so it is not empty. The text keeps only
        // the first three characters of the float, truncating rather than rounding: 0.1 shows as
        // 0.1, and a value printed as 0.45 shows as 0.4.
        if(percent < 1) {
            mark_source_mylist_header_pro.setProgress(1);
            String percentStr = String.valueOf(percent).substring(0,3);
            mark_source_mylist_header_pro_tv.setText(percentStr);
            mark_source_mylist_header_percent_tv.setText(percentStr);
        }else {
            mark_source_mylist_header_pro.setProgress(progress);
            mark_source_mylist_header_pro_tv.setText(String.valueOf(progress));
            mark_source_mylist_header_percent_tv.setText(String.valueOf(progress));
        }
        mark_source_mylist_header_pro_tv2.setText("%");
        mark_source_mylist_header_count_tv.setText(String.valueOf(sourceMarkCount));
        mark_source_mylist_header_name_tv.setText(sourceName);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paging state is reset before the first request, so that refreshMarkList sees page 0 and
        // replaces the rows instead of appending to an earlier list.
        PageUtil.MarkSourceListUtil.init();
        markListPresenter.loadMarksBySourceId(sourceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's isPause flag follows the resume and pause state. The analytics page
        // start and end calls must pair up to time the page view.
        markListPresenter.isPause = false;
        MobclickAgent.onPageStart("SourcePersonalMarkListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        markListPresenter.isPause = true;
        MobclickAgent.onPageEnd("SourcePersonalMarkListFragment");
    }

    @Override
    public void refreshMarkList(List<Mark> markList, long totalCount) {
        // Page 0 replaces the adapter's rows and any later page appends to them; notifyFinish(1)
        // is then called in both cases. Any exception is logged and not rethrown.
        try{
            if(PageUtil.MarkSourceListUtil.CURRENT_PAGE == 0) {
                mRecyclerViewAdapter.markList.clear();
                mRecyclerViewAdapter.markList.addAll(markList);
            }else {
                mRecyclerViewAdapter.markList.addAll(markList);
            }
            mRecyclerView.notifyFinish(1);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Used by deleteMark to rebind every row a second after a removal, once the remove animation
     * has run, so all rows are redrawn against the shortened list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void deleteMark(int position, boolean showToast) {
        if(showToast) {
            ToastFactory.showNormalToast("已放入回收站");
        }
        // These keep the shared paging counters in step with the row removed here.
        PageUtil.MarkSourceListUtil.TOTAL_COUNT --;
        PageUtil.MarkSourceListUtil.DELETE_COUNT += 1;
        List<Mark> markList = mRecyclerViewAdapter.markList;
        mRecyclerViewAdapter.notifyItemRemoved(position);
        markList.remove(position);
        handler.sendEmptyMessageDelayed(0, 1000);
        // updateProgress rereads both counts but has no sub-1% case. So 3 of 1000 marks rounds to
        // 0 and the bar empties.
        updateProgress();

        // The two bus events let other subscribers refresh their mark and source data after the
        // delete.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        BusProvider.getDataBusInstance().post(new SourceViewResponse.SourceResponse());
    }

    private void updateProgress() {
        totalMarkCount = markListPresenter.getTotalMarkCount();
        sourceMarkCount = markListPresenter.loadMarkCountBySourceId(sourceId);
        int progress  = Math.round((float)sourceMarkCount / (float)totalMarkCount * 100);

        mark_source_mylist_header_pro.setProgress(progress);
        mark_source_mylist_header_pro_tv.setText(String.valueOf(progress));
        mark_source_mylist_header_pro_tv2.setText("%");
        mark_source_mylist_header_count_tv.setText(String.valueOf(sourceMarkCount));
        mark_source_mylist_header_name_tv.setText(sourceName);
        mark_source_mylist_header_percent_tv.setText(String.valueOf(progress));
    }

    @Override
    public void updateMark(int index, Mark mark, boolean showToast) {
        try{
            // Replaces the row at index in place. An index outside the list throws, and the
            // exception is only logged.
            mRecyclerViewAdapter.markList.set(index, mark);
            mRecyclerViewAdapter.notifyItemChanged(index);
            if(showToast) {
                // clickAction selects the message. Action 1 reports the collected flag, action 2
                // the tag name or the count of tags, and action 3 the statuses 0, 1 and 3. Other
                // values, and other statuses, show nothing.
                switch (mRecyclerViewAdapter.clickAction){
                    case 1:
                        if(mark.getCollected() == 1) {
                            ToastFactory.showNormalToast("已珍藏");
                        }else {
                            ToastFactory.showNormalToast("已取消珍藏");
                        }
                        break;
                    case 2:
                        if(mark.getCategories().size() == 1) {
                            ToastFactory.showNormalToast("已放入标签：" + mark.getCategories().get(0).getName());
                        }else if(mark.getCategories().size() > 1) {
                            ToastFactory.showNormalToast("已放入" + mark.getCategories().size() + "个标签");
                        }
                        break;
                    case 3:
                        if(mark.getStatus() == 0) {
                            ToastFactory.showNormalToast("已标记为未读");
                        }else if (mark.getStatus() == 1) {
                            ToastFactory.showNormalToast("已标记为已读");
                        }else if (mark.getStatus() == 3){
                            ToastFactory.showNormalToast("已标记为续读");
                        }
                        break;
                    default:
                        break;
                }
                // The action is reset to 0 only when a toast was requested.
                mRecyclerViewAdapter.clickAction = 0;
            }
        }catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        markListPresenter.stop();
    }
}
