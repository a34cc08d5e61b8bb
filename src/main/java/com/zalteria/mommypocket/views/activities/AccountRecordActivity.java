/*
 * Lists withdrawal records page by page. onCreate registers on the data bus, binds the views,
 * gives the LoadMoreRecyclerView a linear layout and the adapter, reads an isFriend flag from the
 * intent and requests the first page; further pages are requested from the load-more callback
 * while the recycler's PageManager reports more. Each WithdrawCashRecordResponse from the bus is
 * applied on the UI thread, either adding rows or showing the empty-state text.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.WithdrawCashRecordItemDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.AccountRecordAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

public class AccountRecordActivity extends BaseActivity {

    private GoodsRestSource goodsRestSource;
    private PageManager pageManager;
    private AccountRecordAdapter recordAdapter;
    /**
     * Taken from the "isFriend" extra, false when absent, and sent with every page request.
     */
    private boolean isFriend ;

    ImageView ivBack;
    LoadMoreRecyclerView recyclerView;
    TextView account_record_empty_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request so its reply can reach getAccountRecord; paired with
        // unregister in onDestroy.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_account_record);
        ButterKnife.bind(this);
        goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
        recordAdapter = new AccountRecordAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recordAdapter);
        // Paging state belongs to the recycler view; this activity only reads current_page and
        // page_num from it.
        pageManager = recyclerView.getPageManager();
        if (getIntent() != null){
            isFriend = getIntent().getBooleanExtra("isFriend",false);
        }

        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Once hasMore is false no request is sent, so scrolling past the last page does
                // nothing.
                if (pageManager.hasMore()) {
                    goodsRestSource.withdrawCashRecord(pageManager.current_page, pageManager.page_num,isFriend);
                }
            }
        });
        goodsRestSource.withdrawCashRecord(pageManager.current_page, pageManager.page_num,isFriend);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void getAccountRecord(final GoodsRestResponse.WithdrawCashRecordResponse response){
        // Views are touched only on the UI thread, whichever thread the bus delivers on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.code == 200) {
                    if (response.data != null && response.data.list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        account_record_empty_tv.setVisibility(View.GONE);
                        // A header row flagged head and carrying yitixian and tixianzhong goes in
                        // at index 0 of the first page's list, before the adapter receives it.
                        if (recordAdapter.getItemCount() == 0) {
                            // Because the header is inserted into the response list itself, it
                            // reaches the adapter together with the first page: a first page of 10
                            // records gives the adapter 11 rows.
                            WithdrawCashRecordItemDTO itemDTO = new WithdrawCashRecordItemDTO();
                            itemDTO.head = true;
                            itemDTO.yitixian = response.data.yitixian;
                            itemDTO.tixianzhong = response.data.tixianzhong;
                            response.data.list.add(0,itemDTO);
                        }
                        recordAdapter.addData(response.data.list);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        // A 200 reply with a null data or an empty list shows the empty text;
                        // replies with any other code change nothing on screen.
                        recyclerView.setVisibility(View.GONE);
                        account_record_empty_tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
