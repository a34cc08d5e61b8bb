/*
 * Shows an article as a header card followed by a paged two-column staggered list of related posts
 * for a tag, with pull-to-refresh, a loading animation and a retry panel for network errors.
 * onCreate reads the article's fields from the intent, builds the presenter, the views and the
 * PageManager, and then asks the presenter for the first page. The presenter reports back through
 * the PublicMarkListView callbacks. refreshMarkListFromServer adds each page and, on a top
 * refresh, prepends a spacer and the article card. Refresh and error state changes go through a
 * Handler. Load-more requests are gated by canLoadMore, which each delivered page reopens.
 */
package com.zalteria.mommypocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;
import java.util.List;

public class ArticleRecommendListActivity extends BaseActivity implements PublicMarkListView {

    /**
     * These four views are assigned by the view binder and set back to null by its unbind.
     */
    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    MyStaggeredGridLayoutManager mLayoutManager;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    /**
     * Created in initView and handed to both the adapter and the presenter, so paging state is
     * shared by all three.
     */
    private PageManager pageManager;
    private String title;
    private String tagId;
    private String tagName;
    private String articleId;
    private String pic;
    private String deepLink;
    private String picTag;
    /**
     * Boxed from getIntExtra, so a missing extra becomes 0, not null.
     */
    private Integer likeCount;
    private Integer width;
    private Integer height;
    private boolean openFirstArticleDetails;
    /**
     * Stays false until the first page arrives. loadMoreData closes it before asking for more, so
     * it issues at most one request per delivered page.
     */
    private boolean canLoadMore = false;
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * activity, which is the main thread. handleMessage and posted runnables therefore may touch
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                // Sent one second after netWorkError. It hides the list, shows the retry panel and
                // stops the loading animation.
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                // Scheduled 800 ms after each page is shown. It is skipped while the list is
                // empty.
                case upload_record:
                    if (mRecyclerViewAdapter.markList.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Message codes for the handler; they only need to be distinct from one another.
     */
    private final static int stop_refresh = 0X01, refresh = 0X02, net_error = 0x003,
            upload_record = 0x04;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception in this block, including one from super.onCreate, is only printed, and the
        // activity stays open with whatever setup had finished.
        try {
            // Missing string extras are null. title, pic, picTag, tagName, deepLink and the sizes
            // are used only to build the article card.
            tagId = getIntent().getStringExtra("tagId");
            title = getIntent().getStringExtra("title");
            articleId = getIntent().getStringExtra("articleId");
            pic = getIntent().getStringExtra("pic");
            picTag = getIntent().getStringExtra("picTag");
            tagName = getIntent().getStringExtra("tagName");
            deepLink = getIntent().getStringExtra("deepLink");
            likeCount = getIntent().getIntExtra("likeCount", 0);
            width = getIntent().getIntExtra("width", 0);
            height = getIntent().getIntExtra("height", 0);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_article_recommend_list);
            ButterKnife.bind(this);
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
            // The presenter comes first, because initView hands it to the item click listener.
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, this);
            initView();
            // Must follow initView, because pageManager is still null until initView creates it.
            discoveryTagMarkListPresenter.setManager(pageManager);
            discoveryTagMarkListPresenter.start();
            // false is passed here, on pull-to-refresh and on retry. Only loadMoreData passes
            // true.
            discoveryTagMarkListPresenter.listShequArticleWithTag(false, tagId, articleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // The animation stays visible until a page is delivered or the network-error message
            // hides it.
            animation_view.setVisibility(View.VISIBLE);
            pageManager = new PageManager();
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(this, null, 12, 8, ZalteriaApplication.getUserId_2());
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(this.getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(this.pageParams);
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // The same code, 40, is passed to the item click listener below.
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = this.getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = this.pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            PublicMarkListItemClickListener listener = new PublicMarkListItemClickListener(this, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            listener.pageName = this.getClass().getSimpleName();
            listener.pageParams = this.pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(listener);
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            discoveryTagMarkListPresenter.listShequArticleWithTag(false, tagId, articleId);
                        }
                    });
            fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    MyStaggeredGridLayoutManager layoutManager = (MyStaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    int[] lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPositions(null);
                    // Starts loading early when either column's last fully visible item reaches
                    // half the item count. For example, with 40 items and last positions [19, 20],
                    // 40 / 2 = 20 matches index 1. The test uses exact equality, so a scroll that
                    // jumps past the midpoint does not trigger it. Reading index 1 relies on the
                    // two spans set above.
                    if (lastVisibleItem[0] == totalItemCount / 2 || lastVisibleItem[1] == totalItemCount / 2) {
                        loadMoreData();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // The end-of-list trigger also goes through loadMoreData, so both triggers share the
            // canLoadMore gate.
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
            DeepLinkUtil.openDeepLink(deepLink, 0, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The gate closes before hasMore is checked. When no pages remain, it stays closed until
     * another page is delivered, for example after a pull-to-refresh.
     */
    private void loadMoreData() {
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                discoveryTagMarkListPresenter.listShequArticleWithTag(true, tagId, articleId);
            }
        }
    }

    @Override
    public void initMaidianParams() {
        // pageParams comes from BaseActivity and is the same map handed to the adapter, the list
        // view and the click listener.
        pageParams.put("tagId", tagId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending messages and runnables, including a delayed net_error or
        // upload_record, so none of them reaches the views after destroy.
        handler.removeCallbacksAndMessages(null);
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.net_error_retry_tv:
                // The swipe layout was hidden by net_error and stays hidden until
                // refreshMarkListFromServer makes it visible again.
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                discoveryTagMarkListPresenter.listShequArticleWithTag(false, tagId, articleId);
                break;
        }
    }

    @Override
    public void stopRefreshing() {
        // Routed through the handler so the swipe layout is changed on the handler's thread.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }


    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        try {
            // Reopened on every delivery, even for an empty page.
            canLoadMore = true;
            // On a top refresh, the caller's list gets a spacer at index 0 and the article card at
            // index 1. For example, a page of 10 items becomes 12.
            if (discoveryTagMarkListPresenter.isTopRefresh) {
                DayMarkDTO dayMarkDTO1 = new DayMarkDTO();
                dayMarkDTO1.template = (short) TemplateCode.TEMPLATE_TOP_KONG_BAI_VIEW;
                markDTOList.add(0, dayMarkDTO1);

                DayMarkDTO dayMarkDTO = new DayMarkDTO();
                dayMarkDTO.template = (short) TemplateCode.TEMPLATE_310;
                dayMarkDTO.pic = pic;
                dayMarkDTO.picTag = picTag;
                dayMarkDTO.title = title;
                dayMarkDTO.articleId = articleId;
                dayMarkDTO.tagName = tagName;
                dayMarkDTO.deepLink = deepLink;
                dayMarkDTO.likeCount = likeCount;
                dayMarkDTO.width = width;
                dayMarkDTO.height = height;
                // Marks the card built from the intent extras as the article's first item.
                dayMarkDTO.isArticleFirstItem = true;
                List<DayMarkDTO.Goods.SubTags> tagList = new ArrayList<>();
                DayMarkDTO.Goods.SubTags tag = new DayMarkDTO.Goods.SubTags();
                // A null or non-numeric tagId throws here. The catch below only prints it, so the
                // list keeps its old items and the UI update is never posted.
                tag.tagId = Integer.parseInt(tagId);
                tag.tagName = tagName;
                tagList.add(tag);
                dayMarkDTO.tagList = tagList;

                markDTOList.add(1, dayMarkDTO);
            }
            // The adapter list change and the view updates go through the handler so they run on
            // its thread, whichever thread delivered the page.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A top refresh replaces the shown items; any other delivery appends to them.
                    if (discoveryTagMarkListPresenter.isTopRefresh) {
                        mRecyclerViewAdapter.markList.clear();
                    }
                    mRecyclerViewAdapter.markList.addAll(markDTOList);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                    // On a top refresh, the size passed includes the spacer and the article card.
                    fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, markDTOList.size());
                    BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                    // Impression stats are uploaded 800 ms after the page is shown, once the list
                    // has items.
                    handler.sendEmptyMessageDelayed(upload_record, 800);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This screen acts only on page delivery, refresh stop and network error. This and the
     * following callbacks are left empty.
     */
    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void hideAd() {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int newReviewTimes) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> goodList) {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO data) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }
    /**
     * Both updateMark overloads do nothing here.
     */
    @Override
    public void updateMark(int position, String text, String tagName) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void updatePrivated(int position, int isPrivated) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    /**
     * The follow and delete callbacks through to the end of the class are empty as well.
     */
    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> kolDTOList) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> kolList, String noFollowcategory) {

    }

    @Override
    public void deleteDync(int position, String noFollowcategory) {

    }

    @Override
    public void deleteQingdan(int position, String noFollowcategory) {

    }
}
