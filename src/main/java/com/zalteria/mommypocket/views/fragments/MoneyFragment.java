/*
 * Shows a paged list of bill entries in a load-more recycler view and reacts to server responses
 * delivered on the data event bus. onCreateView binds the views, applies any stored minimum amount
 * and registers the fragment on the bus. onActivityCreated then builds the adapter, shares the
 * recycler view's page manager with it, and requests the first page stamped with the current time
 * in seconds. Each later page reuses the `time` cursor taken from the previous response. Bus
 * handlers for lists and deletions switch to the UI thread before touching views, and row actions
 * come back from the adapter through the OnOrderItemClick callbacks.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.adapters.MoneyFragmentAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.dialog.GoOtherAppDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyFragment extends BaseFragment implements MoneyFragmentAdapter.OnOrderItemClick {

    LoadMoreRecyclerView moneyRecyclerView;
    RelativeLayout money_tip_rl;
    TextView money_tip_min_tv;

    /**
     * Created in onActivityCreated and shared by the load-more listener and the bus handlers,
     * which append and remove rows through it.
     */
    MoneyFragmentAdapter adapter;

    /**
     * Cursor copied from each bill-list response's lastUpDate and sent with every load-more
     * request. It stays null until the first response with a list arrives.
     */
    String time;
    /**
     * Taken from the recycler view, so the list, the adapter and the load-more listener all read
     * one paging state.
     */
    private PageManager pageManager;
    /**
     * Set once the notice header row has been inserted, so later pages never add a second one.
     */
    private boolean addHeader;
    /**
     * Holds the most recent dialog from showGoOtherAppDialog, so pddWebViewLoadSuccessResponse can
     * close it later.
     */
    private GoOtherAppDialog goOtherAppDialog;

    /**
     * Zero means no amount has been supplied yet.
     */
    private int minMoney;

    /**
     * Kept until onCreateView has bound the views, where the account's answer may come first.
     */
    public void setMinMoney(int money) {
        minMoney = money;
        if (money_tip_min_tv != null) {
            money_tip_min_tv.setText("没错，只要" + money + "元就提现！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money, null);
        ButterKnife.bind(this, view);
        // Zero counts as unset here, so a minimum of 0 leaves the tip text as the layout defines
        // it.
        if (minMoney > 0) {
            setMinMoney(minMoney);
        }
        // Registration comes after binding because bus handlers write to the bound views. The
        // matching unregister is in onDestroy.
        BusProvider.getDataBusInstance().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity is cast to BaseActivity, so hosting this fragment in any other
        // activity type throws ClassCastException here.
        adapter = new MoneyFragmentAdapter((BaseActivity) getActivity());
        adapter.pageName = getClass().getSimpleName();
        adapter.pageParams = pageParams;
        adapter.setOnOrderItemClick(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        moneyRecyclerView.setLayoutManager(layoutManager);
        moneyRecyclerView.setAdapter(adapter);

        pageManager = moneyRecyclerView.getPageManager();
        adapter.setPageManager(pageManager);
        moneyRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No request is made once the page manager reports there are no more pages.
                if (pageManager.hasMore()) {
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).billList(pageManager.page_num, pageManager.current_page, time);
                }
            }
        });
        // The first page uses the current time in whole seconds as its cursor, for example
        // 1,500,000 ms becomes "1500".
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).billList(pageManager.page_num, pageManager.current_page, (System.currentTimeMillis() / 1000) + "");
        money_tip_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.PUSH_2018_0930);
                startActivity(intent);
            }
        });

        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(7);
    }

    /**
     * Hops to the UI thread because the handler changes views and the adapter.
     */
    @Subscribe
    public void billList(final GoodsRestResponse.BillListResponse billListResponse) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The page is used only when the code is 200 and both data and list are
                    // non-null; any other response is dropped silently.
                    if (billListResponse.code == 200) {
                        if (billListResponse.data != null) {
                            if (billListResponse.data.list != null) {
                                List<GoodDTO> data = billListResponse.data.list;
                                // The cursor and the last-page flag are updated even when the list
                                // is empty, but an empty list adds no rows.
                                time = billListResponse.data.lastUpDate;
                                // Any nonzero value marks the last page, for example 1 becomes
                                // true.
                                pageManager.isLastPage = billListResponse.data.isLastPage != 0;
                                // The tip row shows when a page holds exactly one entry in state
                                // 10 or 11, or exactly two entries that are both in those states.
                                // For example, states [10, 12] or any page of three entries show
                                // no tip. Nothing here hides the tip again once it is shown.
                                if (data.size() > 0) {
                                    if (data.size() == 1) {
                                        if (data.get(0).state == 10 || data.get(0).state == 11) {
                                            money_tip_rl.setVisibility(View.VISIBLE);
                                            adapter.isTip = true;
                                        }
                                    } else if (data.size() == 2) {
                                        if (data.get(0).state == 10 || data.get(0).state == 11) {
                                            if (data.get(1).state == 10 || data.get(1).state == 11) {
                                                money_tip_rl.setVisibility(View.VISIBLE);
                                                adapter.isTip = true;
                                            }
                                        }
                                    }
                                    // The notices are wrapped in a made-up entry with state -2 and
                                    // put at index 0 of this page before it is appended, so they
                                    // appear above this page's rows.
                                    if (!addHeader) {
                                        if (billListResponse.data.notifyList != null && !billListResponse.data.notifyList.isEmpty()) {
                                            GoodDTO goodDTO = new GoodDTO();
                                            goodDTO.notifyList = billListResponse.data.notifyList;
                                            goodDTO.state = -2;
                                            data.add(0, goodDTO);
                                            addHeader = true;
                                        }
                                    }
                                    adapter.addData(data);
                                    // Signals the recycler view that this load has finished.
                                    moneyRecyclerView.notifyFinish();
                                }
                            }
                        }
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The position is the one passed to onItemDeleteClick and sent back in the response.
     */
    @Subscribe
    public void deleteBillAndIncome(final GoodsRestResponse.DeleteBillAndIncomeResponse response) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == 200) {
                        // The row is removed from the list before the adapter is notified, so its
                        // item count already matches when the removal is announced.
                        adapter.list.remove(response.position);
                        adapter.notifyItemRemoved(response.position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView.
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void tokefu() {
        Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
        // Appends the current time in milliseconds as a query parameter, so each visit uses a
        // different URL, for example HELP_PAGE?currentTimeMillis=1234.
        intent.putExtra("url", Constants.HELP_PAGE + "?currentTimeMillis=" + System.currentTimeMillis());
        startActivity(intent);
    }

    @Override
    public void onItemDeleteClick(String billId, int position, int state) {
        // Position and state travel with the request, so the delete response can name the row to
        // remove.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).deleteBillAndIncome(billId, position, state);
    }

    @Override
    public void onItemAnswerClick(String url) {
        // Any URL starting with "http", https included, opens in the in-app web page. Any other
        // URL is given to the system as a VIEW intent, and if no app handles it the error is
        // printed and nothing opens.
        if (url.startsWith("http")) {
            Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            // 指定动作
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            // 执行动作
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemToShoppingMarkContentActivity(GoodDTO goodDTO, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", goodDTO.platform);
        params.put("position", position);
        params.put("markId", goodDTO.markId);
        // Prefers num_iid unless it is 0, for example num_iid 0 and numIid 42 give 42. articleId
        // is used unless it is null, in which case article_id is used.
        params.put("numIid", goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
        params.put("articleId", goodDTO.articleId == null ? goodDTO.article_id :
                goodDTO.articleId);
        params.put("fromPage", getClass().getSimpleName());
        params.put("fromPageParams", pageParams);
        params.put("goodsSign", goodDTO.goodsSign);
        OpenShoppingDetailsUtil.openShoppingDetails(getActivity(), 31, goodDTO.item_url, params);
    }

    @Override
    public void onYellowClick(GoodDTO goodDTO) {
        // A null or empty click URL is ignored. fromPage and fromPageParams come from
        // BaseFragment.
        if (!TextUtils.isEmpty(goodDTO.yellowClickUrl)) {
            DeepLinkUtil.openDeepLink(goodDTO.yellowClickUrl, 31, fromPage,
                    fromPageParams);
        }
    }

    /**
     * 显示正在跳转其他应用的提示框
     *
     * @param showGoOtherAppDialog
     */
    @Subscribe
    public void showGoOtherAppDialog(final MainViewResponse.ShowGoOtherAppDialog showGoOtherAppDialog) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For any platform value other than these three, no dialog is shown and the
                // previous dialog reference is kept.
                if (showGoOtherAppDialog.platform == 7) {
                    goOtherAppDialog = new GoOtherAppDialog(activity, "正在打开「苏宁易购」...\n直接下单即可获得返现");
                    goOtherAppDialog.show();
                } else if (showGoOtherAppDialog.platform == 6) {
                    goOtherAppDialog = new GoOtherAppDialog(activity, "正在跳转「唯品会」...");
                    goOtherAppDialog.show();
                } else if (showGoOtherAppDialog.platform == 13) {
                    goOtherAppDialog = new GoOtherAppDialog(activity, "正在跳转「抖音」...");
                    goOtherAppDialog.show();
                }
            }
        });
    }

    /**
     * 关闭跳转提示框，非WebView时延迟关闭
     *
     * @param goOtherAppResponse
     */
    @Subscribe
    public void pddWebViewLoadSuccessResponse(MainViewResponse.GoOtherAppResponse goOtherAppResponse) {
        // Nothing happens when no dialog has been shown yet. A WebView response closes the dialog
        // on the next looper pass, while any other response closes it after 1500 ms.
        if (goOtherAppDialog != null) {
            if (!goOtherAppResponse.isWebview) {
                baseHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goOtherAppDialog.dismiss();
                    }
                }, 1500);
            } else {
                baseHander.post(new Runnable() {
                    @Override
                    public void run() {
                        goOtherAppDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, and used only to post dialog
     * dismissals.
     */
    public Handler baseHander = new Handler();
}
