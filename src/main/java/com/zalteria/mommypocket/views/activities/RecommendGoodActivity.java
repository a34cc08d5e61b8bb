/*
 * Loads goods similar to the one described by the intent extras and shows them page by page with
 * PindaoGoodListAdapter in a LoadMoreRecyclerView. Each load reads the page number and size from
 * the list's page manager. It then calls tuiJianGoodsByTklSync on a worker thread and returns to
 * the UI thread to append the goods or mark the last page. The first load runs in onCreate and
 * later ones when the list reaches its end.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

/**
 * 相似推荐: goods like the one a copied password named ("num_iid", "goodsSign", "title",
 * "zkFinalPrice"), page by page.
 */
public class RecommendGoodActivity extends BaseActivity {

    private LoadMoreRecyclerView recommend_good_rv;
    private PindaoGoodListAdapter adapter;
    private long numIid;
    private String goodsSign;
    private String title;
    private double zkFinalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_good);
        // An empty bundle is used when there are no extras. The getters below then return their
        // defaults: 0 for num_iid and zkFinalPrice, and null for the strings.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        numIid = extras.getLong("num_iid");
        goodsSign = extras.getString("goodsSign");
        title = extras.getString("title");
        zkFinalPrice = extras.getDouble("zkFinalPrice");
        ((TextView) findViewById(R.id.common_title_tv)).setText("相似推荐");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recommend_good_rv = (LoadMoreRecyclerView) findViewById(R.id.recommend_good_rv);
        adapter = new PindaoGoodListAdapter(this);
        adapter.setPageManager(recommend_good_rv.getPageManager());
        recommend_good_rv.setLayoutManager(new LinearLayoutManager(this));
        recommend_good_rv.setAdapter(adapter);
        recommend_good_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                load();
            }
        });
        load();
    }

    private void load() {
        // The page values are read on the UI thread before the task is posted, so the request uses
        // the page as it was when the load was asked for.
        final int pageNo = recommend_good_rv.getPageManager().current_page;
        final int pageSize = recommend_good_rv.getPageManager().page_num;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A blocking call, which is why it runs on a ThreadManager thread. numIid is sent
                // as a string, so a missing id goes as "0".
                final MarkRestResponse.TuiJianGoodsByTklResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                        .tuiJianGoodsByTklSync(pageSize, pageNo, title, numIid + "", goodsSign, zkFinalPrice);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed reply, or one without data, adds nothing and leaves isLastPage
                        // as it was.
                        if (response.code != null && response.code == 200 && response.data != null) {
                            GoodListDTO goods = response.data;
                            // An empty page sets isLastPage in the page manager that the adapter
                            // shares.
                            if (goods.list == null || goods.list.isEmpty()) {
                                recommend_good_rv.getPageManager().isLastPage = true;
                            } else {
                                // Goods are appended and never cleared, so pages build up in the
                                // order they arrive.
                                adapter.goodDTOS.addAll(goods.list);
                            }
                        }
                        // Called for every reply, success or not, so the loading state is ended
                        // each time.
                        recommend_good_rv.notifyFinish();
                    }
                });
            }
        });
    }
}
