/*
 * Shows the goods related to one article in a two-column staggered grid, fetched page by page from
 * a REST call. onCreate reads the article and qingdan ids from the intent, builds the grid and
 * adapter on the list view's own PageManager, and requests the first page. Load-more requests
 * reuse the same call. Results come back through the data bus to
 * listQingdanGoodsAndSearchResponse, which wraps each good as a grid item and then either replaces
 * or extends the adapter's list. The bus registration made in onCreate is undone in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.ListQingdanGoodsAndSearchDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ArticleAboutGoodsActivity extends BaseActivity {

    TextView common_title_tv;
    LoadMoreRecyclerView loadMoreRecyclerView;

    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    private PageManager pageManager;
    private String articleId;
    private int qingdanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_about_goods);
        ButterKnife.bind(this);
        common_title_tv.setText("相关宝贝");
        // Registered before any request is issued, so a response posted on the data bus can reach
        // listQingdanGoodsAndSearchResponse.
        BusProvider.getDataBusInstance().register(this);
        articleId = getIntent().getStringExtra("articleId");
        // A missing extra gives 0.
        qingdanId = getIntent().getIntExtra("qingdanId", 0);
        // The paging state is taken from the list view itself, so the adapter, the load-more
        // listener and the response handler all share one PageManager.
        pageManager = loadMoreRecyclerView.getPageManager();
        loadMoreRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(this, null, 12, 8, ZalteriaApplication.getUserId_2());
        mRecyclerViewAdapter.setPageManager(pageManager);
        loadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
        loadMoreRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // current_page and page_num are only read in this class; moving to the next page
                // is not done here.
                if (pageManager.hasMore()) {
                    DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listQingdanGoodsAndSearch(articleId, 1, qingdanId, pageManager.current_page, pageManager.page_num);
                }
            }
        });
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listQingdanGoodsAndSearch(articleId, 1, qingdanId, pageManager.current_page, pageManager.page_num);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Subscribe
    public void listQingdanGoodsAndSearchResponse(MeiwuRestResponse.ListQingdanGoodsAndSearchResponse response) {
        // Any other code, or a null goods list, leaves the adapter list and the list view's load
        // state unchanged.
        if (response.code == 200 && response.data != null) {
            ListQingdanGoodsAndSearchDTO listQingdanGoodsAndSearchDTO = response.data;
            if (listQingdanGoodsAndSearchDTO.goods != null && listQingdanGoodsAndSearchDTO.goods.list != null) {
                GoodListDTO goods = listQingdanGoodsAndSearchDTO.goods;
                List<DayMarkDTO> dayMarkDTOList = new ArrayList<>();
                for (GoodDTO goodDTO : goods.list) {
                    DayMarkDTO dayMarkDTO = new DayMarkDTO();
                    dayMarkDTO.goodsDTO = goodDTO;
                    dayMarkDTO.template = TemplateCode.TEMPLATE_STAGGERED_GOOD;
                    dayMarkDTOList.add(dayMarkDTO);
                }
                // Only the value 1 marks the last page; for example, 0 leaves hasMore free to
                // allow another request.
                pageManager.isLastPage = (goods.isLastPage == 1);
                // Page 1 replaces the adapter's list with the new items, so a first load starts
                // clean; any other page number appends to what is shown.
                if (goods.pageNo == 1) {
                    mRecyclerViewAdapter.getMarkList().clear();
                    mRecyclerViewAdapter.markList = dayMarkDTOList;
                } else {
                    mRecyclerViewAdapter.getMarkList().addAll(dayMarkDTOList);
                }
                // Called only after the adapter list has been updated for this page.
                loadMoreRecyclerView.notifyFinish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
