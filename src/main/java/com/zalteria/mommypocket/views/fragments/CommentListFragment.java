package com.zalteria.mommypocket.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.LikeAndCommentListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseFragment{

    @Bind(R.id.comment_list_rv)
    LoadMoreRecyclerView comment_list_rv;
    @Bind(R.id.no_comment_ll)
    LinearLayout no_comment_ll;

    private List<CommentAndLikeListDTO.CommentAndLike> commentAndLikes;

    private long lastUpDate;
    private Handler handler = new Handler();

    //SNS
    private SnsRestSource snsRestSource;
    private LikeAndCommentListAdapter likeAndCommentListAdapter;
    private PageManager pageManager;
    private boolean isLoadMore = false;


    public static CommentListFragment getInstance(){
        return new CommentListFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        commentAndLikes = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    private void initData(){
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        likeAndCommentListAdapter = new LikeAndCommentListAdapter(getActivity());
        likeAndCommentListAdapter.setListType(LikeAndCommentListAdapter.TYPE_COMMENT_LIST);
        comment_list_rv.setAdapter(likeAndCommentListAdapter);
        comment_list_rv.setLayoutManager(layoutManager);
        comment_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                getLatestCommentAndLikeListByUser();
            }
        });
        pageManager = comment_list_rv.getPageManager();
        likeAndCommentListAdapter.setPageManager(pageManager);
        getLatestCommentAndLikeListByUser();
    }

    /**
     * 请求当前用户最新的评论列表
     */
    public void getLatestCommentAndLikeListByUser(){
        if(!isLoadMore) {
            pageManager.current_page = 1;
            lastUpDate = DateUtil.getCurrentTime() / 1000;
        }
        snsRestSource.commentListByUser(pageManager.page_num, pageManager.current_page,
                lastUpDate);
    }


    /**
     * 处理返回的评论列表
     * @param response
     */
    @Subscribe
    public void loadCommentListResponse(final SnsRestResponse.CommentListByUserResponse response){
        if(response.code == 200){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(response.data != null){
                        lastUpDate = response.data.lastUpDate;
                        pageManager.isLastPage = response.data.isLastPage != 0;
                        if(response.data.list.size() == 0){
                            no_comment_ll.setVisibility(View.VISIBLE);
                            return;
                        }
                        no_comment_ll.setVisibility(View.GONE);
                        comment_list_rv.setVisibility(View.VISIBLE);
                        commentAndLikes = response.data.list;
                        likeAndCommentListAdapter.setCommentAndLikeList(response.data.list);
                        likeAndCommentListAdapter.notifyDataSetChanged();
                        //重置未读评论计数
                        SharedPreferenesUtil.setUserInt(getActivity(),
                                0,
                                "unread_comment_num");
                    }
                }
            });
        }
    }


}
