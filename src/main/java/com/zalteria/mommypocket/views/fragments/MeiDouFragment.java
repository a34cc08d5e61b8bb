/*
 * Lists the user's 美豆 records page by page. onCreateView binds the views and registers on the data
 * bus. onActivityCreated sets up the adapter and a load-more listener, and onResume requests page
 * 1 when a user is stored locally. Responses arrive asynchronously in getIntegralResponse, which
 * updates the shared PageManager and the time cursor that the next load-more request sends.
 * onDestroy unregisters from the bus.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.IntegralListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

//美豆
public class MeiDouFragment extends BaseFragment {

    LoadMoreRecyclerView integral_rv;
    LinearLayout integral_no;

    /**
     * Taken from the recycler view and also given to the adapter, so the view, the adapter and
     * this fragment share one paging state.
     */
    private PageManager pageManager;

    private PocketRestSource pocketRestSource;

    private IntegralListAdapter integralListAdapter;

    private User user;

    long time;//分页数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mei_dou, null);
        ButterKnife.bind(this, view);
        BusProvider.getDataBusInstance().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    private void initView() {
        //初始化控件
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        integral_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        integralListAdapter = new IntegralListAdapter(getActivity());
        integral_rv.setAdapter(integralListAdapter);
        pageManager = integral_rv.getPageManager();
        // A page size of 10, matching the fixed size sent by getIntegralList.
        pageManager.page_num = 10;
        integralListAdapter.setPageManager(integral_rv.getPageManager());
        integral_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sends the cursor time from the last response with the current paging values; the
                // result comes back through getIntegralResponse, not here.
                if (pageManager.hasMore()){
                    pocketRestSource.getIntegralList(time, pageManager.page_num, pageManager.current_page);
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        //获取数据
        getIntegralList();
    }

    @Subscribe
    public void getIntegralResponse(UserRestResponse.IntegralListResponse integralListResponse){
        if(integralListResponse.code.intValue() == 200){
            if(integralListResponse.data != null){
                //处理分页
                pageManager.isLastPage = integralListResponse.data.isLastPage == 1;
                pageManager.current_page = integralListResponse.data.pageNo;
                // lastUpDate becomes the cursor for the next load-more request.
                time = integralListResponse.data.lastUpDate;
                if(integralListResponse.data.list != null && integralListResponse.data.list.size() > 0){
                    // Page 1 replaces the adapter's list and shows the list view; any later page
                    // is appended to it.
                    if (integralListResponse.data.pageNo == 1){
                        integral_rv.setVisibility(View.VISIBLE);
                        integral_no.setVisibility(View.GONE);
                        integralListAdapter.setIntegralList(integralListResponse.data.list);
                        integral_rv.notifyFinish();
                    }else{
                        integralListAdapter.addIntegralList(integralListResponse.data.list);
                        integral_rv.notifyFinish();
                    }
                }else if(integralListAdapter.getIntegralList().size() == 0){
                    integral_rv.setVisibility(View.GONE);
                    integral_no.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Skips the request when no user is stored locally. Otherwise it asks for page 1 with size 10
     * and the current time in seconds as the cursor. It is called on every onResume, so returning
     * to the screen reloads from the first page.
     */
    public void getIntegralList(){
        user = getUserInfo();
        if (user != null){
            pocketRestSource.getIntegralList(System.currentTimeMillis()/1000, 10, 1);
        }
    }

    public User getUserInfo() {
        return DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
