/*
 * Shows marks loaded by PersonalGoodListPresenter either as a paged list or as a two-column
 * category grid, swapping which recycler view is visible when the adapters' header callbacks fire.
 * The presenter is created in onCreate and answers through the CategoryMarkListView methods. Those
 * methods fill the adapters' lists, add synthetic header rows and switch the no-data,
 * network-error and loading-animation panels. lazyLoad may arrive before the views are bound, so a
 * flag defers it until onCreateView has run ButterKnife. Hiding the spinner and showing the error
 * panel go through a Handler after a 1.5 second delay.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.PersonalGoodListPresenter;
import com.zalteria.mommypocket.views.activities.CategoryMarkListActivity;
import com.zalteria.mommypocket.views.adapters.PersonalGoodCategoryListAdapter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.CategoryMarkListView;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏列表碎片
 */
public class PersonalGoodListFragment extends BaseFragment
        implements CategoryMarkListView, PersonalGoodCategoryListAdapter.OnClickCategoryListItem,PersonalMarkListAdapter.OnCollectHeadListener {
    /**
     * Cached in onCreate and passed on as the context for the presenter, both adapters, the item
     * click listener and the dip-to-pixel conversions.
     */
    public Activity activity;
    public PersonalGoodListPresenter personalGoodListPresenter;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;
    /**
     * Handler message codes: stop_refresh only hides the spinner, while net_error also shows the
     * retry panel.
     */
    private static final int stop_refresh = 2;
    private static final int net_error = 3;
    /**
     * Taken from mRecyclerViewList in initGoodListView and handed to both the list adapter and the
     * presenter, so the current_page and isLastPage read in refreshMarkList are shared state.
     */
    private PageManager pageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The presenter exists before any view does. start here pairs with stop in onDestroy, and
        // the bus registration below pairs with unregister there.
        personalGoodListPresenter = new PersonalGoodListPresenter(this, activity);
        personalGoodListPresenter.start();
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        personalGoodListPresenter.stop();
    }

    /**
     * 视图创建前请求的懒加载，待视图创建后执行
     */
    private boolean doLazyLoad;
    /**
     * Set once initView has run, so repeated lazyLoad calls do not rebuild the list.
     * refreshCategory also requires it before it touches the grid adapter.
     */
    private boolean initView;

    @Override
    public void lazyLoad() {
        // A null field means ButterKnife has not bound the layout yet. The request is remembered
        // and onCreateView replays it.
        if (mRecyclerViewList == null) {
            doLazyLoad = true;
            return;
        }
        if (!initView)
            initView();
        // Runs on every lazyLoad once views exist, while initView runs only on the first one.
        sendPageViewStat();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentMarkList = inflater.inflate(R.layout.fragment_mark_list_container, container, false);
        // Binding must come before the replay, because lazyLoad tests mRecyclerViewList to decide
        // whether the views are ready.
        ButterKnife.bind(PersonalGoodListFragment.this, fragmentMarkList);
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return fragmentMarkList;
    }

    public void initView() {
        initView = true;
        initGoodListView();
    }

    /**
     * Left package-visible so the generated ViewBinder can assign these fields and null them
     * again.
     */
    LoadMoreRecyclerView mRecyclerViewList;
    LoadMoreRecyclerView mRecyclerViewCategory;
    LinearLayout favorite_no_data_ll;
    TextView collect_fragment_no_date_tv;
    LinearLayout net_error_ll;
    LottieAnimationView animation_view;
    /**
     * 分类列表适配器
     */
    private PersonalGoodCategoryListAdapter personalGoodCategoryListAdapter;

    /**
     * 初始化收藏分类列表
     */
    private void initGoodCategoryListView() {
        favorite_no_data_ll.setVisibility(View.GONE);
        // Two columns, laid out vertically. A new manager and a new adapter are created each time
        // the grid is opened, replacing the previous ones.
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        personalGoodCategoryListAdapter = new PersonalGoodCategoryListAdapter(activity, false, ZalteriaApplication.getUserId_2());
        personalGoodCategoryListAdapter.pageName = this.getClass().getSimpleName();
        personalGoodCategoryListAdapter.setOnClickCategoryListItem(this);

        mRecyclerViewCategory.setLayoutManager(staggeredLayoutManager);
        mRecyclerViewCategory.setPadding(ScreenCalcUtil.dip2px(activity, 5), 0, ScreenCalcUtil.dip2px(activity, 5), 0);
        mRecyclerViewCategory.setItemViewCacheSize(50);
        mRecyclerViewCategory.setDrawingCacheEnabled(true);
        mRecyclerViewCategory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerViewCategory.setAdapter(personalGoodCategoryListAdapter);
        // refreshCategory(List, List) drops results while mRecyclerViewCategory is not VISIBLE.
        // The grid must therefore be shown before the presenter delivers its answer.
        personalGoodListPresenter.refreshCategory();
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
        mRecyclerViewList.setVisibility(View.GONE);
        // The spinner stays visible until a refresh callback, a delayed handler message or a retry
        // changes it.
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
    }

    private LinearLayoutManager linearLayoutManager;
    private PersonalMarkListAdapter<MarkDTO> personalMarkListAdapter;

    /**
     * 初始化收藏列表
     */
    private void initGoodListView() {
        favorite_no_data_ll.setVisibility(View.GONE);
        // The recycler view owns the page manager. It is re-initialised each time the list is
        // rebuilt, including when switching back from the grid.
        pageManager = mRecyclerViewList.getPageManager();
        pageManager.init();
        linearLayoutManager = new LinearLayoutManager(activity);
        personalMarkListAdapter = new PersonalMarkListAdapter(activity, PersonalMarkListAdapter.COLLECT_GOOD_LIST, ZalteriaApplication.getUser_2(), "-3");
        personalMarkListAdapter.pageName = this.getClass().getSimpleName();
        personalMarkListItemClickListener =
                new PersonalMarkListItemClickListener(false,personalMarkListAdapter, personalGoodListPresenter, activity,28);
        personalMarkListItemClickListener.pageName = this.getClass().getSimpleName();
        personalMarkListItemClickListener.pageParams = pageParams;
        personalMarkListAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
        personalMarkListAdapter.setOnCollectHeadListener(this);
        personalMarkListAdapter.setPageManager(pageManager);

        mRecyclerViewList.setLayoutManager(linearLayoutManager);
        mRecyclerViewList.setPadding(ScreenCalcUtil.dip2px(activity, 5), 0, ScreenCalcUtil.dip2px(activity, 5), 0);
        mRecyclerViewList.setItemViewCacheSize(50);
        mRecyclerViewList.setDrawingCacheEnabled(true);
        mRecyclerViewList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerViewList.setAdapter(personalMarkListAdapter);
        // Load-more reuses refreshGoodList. Which page is fetched depends on the page manager
        // passed to the presenter below.
        mRecyclerViewList.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                personalGoodListPresenter.refreshGoodList();
            }
        });
        // The presenter must hold the shared page manager before the first refreshGoodList call.
        personalGoodListPresenter.setPageManager(pageManager);
        personalGoodListPresenter.refreshGoodList();
        mRecyclerViewList.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.GONE);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
    }

    /**
     * With no user, nothing happens. Otherwise the grid adapter, if built, gets the user's id, and
     * categories are re-requested only when getIsSplitCategory is 1.
     */
    public void updateFragment() {
        User user_2 = ZalteriaApplication.getUser_2();
        if (user_2 != null) {
            if (personalGoodCategoryListAdapter != null)
                personalGoodCategoryListAdapter.setUserId(user_2.getUserid());
            if(user_2.getIsSplitCategory()!= null&&user_2.getIsSplitCategory().intValue()==1){//分类状态
                personalGoodListPresenter.refreshCategory();
            }
        }
    }

    @Override
    public void refreshCategory(List<CategoryDTO> categoryDTOList, List<Map<String, Object>> topMoodList) {
        // Category results that arrive while the list mode is showing are ignored entirely, panels
        // included.
        if (mRecyclerViewCategory.getVisibility() != View.VISIBLE)
            return;
        // If the grid was never built, the data is skipped, but the spinner and error panel are
        // still hidden below.
        if (initView && personalGoodCategoryListAdapter != null) {
            if (categoryDTOList != null && categoryDTOList.size() > 0) {
                // The adapter's own list is refilled in place. Two synthetic rows, with ids
                // "head_fen_lei" and "head", come first, then the real categories. For example, 3
                // categories give 5 rows.
                List<CategoryDTO> data = personalGoodCategoryListAdapter.categoryDTOList;
                data.clear();
                CategoryDTO categoryDTO = new CategoryDTO();
                categoryDTO.id = "head_fen_lei";
                data.add(0, categoryDTO);

                CategoryDTO categoryDTO2 = new CategoryDTO();
                categoryDTO2.id = "head";
                data.add(1, categoryDTO2);

                data.addAll(categoryDTOList);
                favorite_no_data_ll.setVisibility(View.GONE);
                personalGoodCategoryListAdapter.notifyDataSetChanged();
            } else {
                // A null or empty result hides the grid and shows the no-data panel in its place.
                mRecyclerViewCategory.setVisibility(View.GONE);
                favorite_no_data_ll.setVisibility(View.VISIBLE);
            }
        }
        animation_view.pauseAnimation();
        animation_view.setVisibility(View.GONE);
        net_error_ll.setVisibility(View.GONE);
    }

    @Override
    public void refreshMarkList(MarkListDTO markListDTO) {
        // List results that arrive while the grid is showing are ignored.
        if (mRecyclerViewList.getVisibility() != View.VISIBLE)
            return;
        if (markListDTO != null && markListDTO.list != null && markListDTO.list.size() > 0) {
            List<MarkDTO> data = personalMarkListAdapter.markList;
            // Page 1 replaces the data with a header row at index 0 and then the items, while
            // later pages append. For example, 10 marks on page 1 give 11 rows, and 10 more on
            // page 2 give 21.
            if (mRecyclerViewList.getPageManager().current_page == 1) {
                data.clear();
                //放入之前的需要的head
                MarkDTO markDTO = new MarkDTO();
                markDTO.id = "head_fen_lei";
                markDTO.template = (short) TemplateCode.TEMPLATE_MARK_LIST_HEAD;
                data.add(0, markDTO);
            }
            // The server sends 1 for the last page. Any other value leaves load-more enabled.
            pageManager.isLastPage = markListDTO.isLastPage == 1;
            personalMarkListAdapter.markCount = markListDTO.pageCount;
            data.addAll(markListDTO.list);
            favorite_no_data_ll.setVisibility(View.GONE);
            mRecyclerViewList.notifyFinish();
        } else {
            // An empty or null first page hides the list and shows the no-data panel. An empty
            // later page ends paging and keeps the items already loaded.
            if (mRecyclerViewList.getPageManager().current_page == 1) {
                favorite_no_data_ll.setVisibility(View.VISIBLE);
                mRecyclerViewList.setVisibility(View.GONE);
            } else {
                pageManager.isLastPage = true;
                mRecyclerViewList.notifyFinish();
            }
        }
        animation_view.pauseAnimation();
        animation_view.setVisibility(View.GONE);
        net_error_ll.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing() {
        // The spinner is hidden 1500 ms later through the handler, not immediately.
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        // The retry panel appears after the same 1500 ms delay.
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void deleteMark(int position, String id, boolean showToast) {
        try {
            // The row is changed only if the item at position still has the given id, so a stale
            // position does nothing. A position outside the list throws and is caught below, and
            // the list is left unchanged.
            if (personalMarkListAdapter.markList.get(position).id.equals(id)) {
                List<MarkDTO> markList = personalMarkListAdapter.markList;
                personalMarkListAdapter.notifyItemRemoved(position);
                markList.remove(position);
                if (showToast)
                    ToastFactory.showNormalToast("删除成功");
                //检查是否剩余最后一个内容
                for (int i = 0; i < personalMarkListAdapter.markList.size(); i++) {
                    MarkDTO markDTO = personalMarkListAdapter.markList.get(i);
                    if (markDTO.template == TemplateCode.TEMPLATE_MARK_LIST_HEAD) {
                        //列表中没数据了 需要显示提示页面
                        if(personalMarkListAdapter.markList.size()>1) {
                            favorite_no_data_ll.setVisibility(View.GONE);
                        } else {
                            favorite_no_data_ll.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCategory(CategoryDTO categoryDTO) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void updateUserInfo(OtherUserDTO otherUserDTO) {

    }

    @Override
    public void updateMark(int position, MarkDTO markDTO, boolean showToast) {
        try {
            // The row is replaced only when the id at position matches. The toast then depends on
            // the adapter's clickAction: 1 for privacy, 2 for categories, 3 for read status, 4 for
            // the custom title.
            if (personalMarkListAdapter.markList.get(position).id.equals(markDTO.id)) {
                //更新的是同一篇内容
                personalMarkListAdapter.markList.set(position, markDTO);
                personalMarkListAdapter.notifyItemChanged(position);
                if (showToast)//是否显示操作的结果
                    switch (personalMarkListAdapter.clickAction) {
                        case 1:
                            if (markDTO.privated == 1) {
                                ToastFactory.showNormalToast("已设置为私密");
                            } else {
                                ToastFactory.showNormalToast("已设置为公开");
                            }
                            break;
                        case 2:
                            // An empty categorys list shows no toast. One category names it, and
                            // more than one gives only the count.
                            if (markDTO.categorys.size() == 1) {
                                ToastFactory.showNormalToast("已放入标签：" + markDTO.categorys.get(0).name);
                            } else if (markDTO.categorys.size() > 1) {
                                ToastFactory.showNormalToast("已放入" + markDTO.categorys.size() + "个标签");
                            }
                            break;
                        case 3:
                            // Status values other than 0, 1 and 3 show no toast.
                            if (markDTO.status == 0)
                                ToastFactory.showNormalToast("已标记为未读");
                            else if (markDTO.status == 1)
                                ToastFactory.showNormalToast("已标记为已读");
                            else if (markDTO.status == 3)
                                ToastFactory.showNormalToast("已标记为续读");
                            break;
                        case 4:
                            String remark = markDTO.customTitle;
                            ToastFactory.showRemarkToast(remark);
                            break;
                    }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response) {
        try {
            // Only the first row whose id equals response.markId is updated. Rows with a null id
            // are skipped.
            for (int i = 0; i < personalMarkListAdapter.markList.size(); i++) {
                if (personalMarkListAdapter.markList.get(i).id != null && personalMarkListAdapter.markList.get(i).id.equals(response.markId)) {
                    personalMarkListAdapter.markList.get(i).talkContent = response.talkContent;
                    personalMarkListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMarkCategory(MarkRestResponse.UpdateResponse updateResponse) {
        try {
            for (int i = 0; i < personalMarkListAdapter.markList.size(); i++) {
                // The target id comes from the first dynamicIds entry on every pass. An empty list
                // throws and is caught below.
                String id = updateResponse.data.dynamicIds.get(0).markId;
                if (personalMarkListAdapter.markList.get(i).id != null && personalMarkListAdapter.markList.get(i).id.equals(id)) {
                    List<String> categoryIds = updateResponse.categoryIds;
                    List<CategoryDTO> categoryDTOList = new ArrayList<>();
                    // Category names come from the JSON list cached in SharedPreferences, not from
                    // the response.
                    String user_haowu_category_list = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list");
                    List<CategoryDTO> myCategoryList = getList(user_haowu_category_list);
                    // Each id is matched against the cached list, and a match adds the cached
                    // CategoryDTO. Ids missing from the cache add nothing. For example, ids [a, x]
                    // with a cache of [a, b] give [a].
                    for (int k = 0; k < categoryIds.size(); k++) {
                        CategoryDTO categoryDTO = new CategoryDTO();
                        categoryDTO.id = categoryIds.get(k);
                        for (int y = 0; y < myCategoryList.size(); y++) {
                            CategoryDTO myCategory = myCategoryList.get(y);
                            if (categoryDTO.id.equals(myCategory.id)) {
                                categoryDTO.name = myCategory.name;
                                categoryDTOList.add(myCategory);
                                break;
                            }
                        }
                    }
                    personalMarkListAdapter.markList.get(i).categorys = categoryDTOList;
                    personalMarkListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the cached JSON into CategoryDTO objects and removes every entry whose id contains
     * "-". If the parse yields null or an empty list, a new empty ArrayList is returned, so
     * callers can always iterate the result.
     */
    private List<CategoryDTO> getList(String user_haowu_category_list) {
        Type type = new TypeToken<Collection<CategoryDTO>>() {
        }.getType();
        List<CategoryDTO> myCategoryList = JsonUtil.getGSON().fromJson(user_haowu_category_list, type);
        if (myCategoryList != null && !myCategoryList.isEmpty()) {
            Iterator<CategoryDTO> it = myCategoryList.iterator();
            while (it.hasNext()) {
                CategoryDTO member = it.next();
                if (member.id.contains("-")) {
                    it.remove();
                }
            }
            return myCategoryList;
        }
        return new ArrayList<CategoryDTO>();
    }

    /**
     * Receives clicks on the retry view registered by the ViewBinder. Other ids fall through
     * without effect.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                // Retry re-requests the data of the visible mode, hides the error panel and
                // restarts the spinner.
                if (mRecyclerViewList.getVisibility() == View.VISIBLE)
                    personalGoodListPresenter.refreshGoodList();
                else
                    personalGoodListPresenter.refreshCategory();
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClickLieBiao() {
        // The list is rebuilt from scratch, with a new adapter and listener and a fresh first-page
        // request.
        initGoodListView();
    }

    @Override
    public void onFenLeiClick(View view, MarkDTO markDTO) {
        initGoodCategoryListView();
    }

    /**
     * Expects markDTO.categorys to hold at least one entry. Only the first category is opened.
     */
    @Override
    public void onClickCategory(View view, MarkDTO markDTO) {
        final CategoryDTO categoryDTO = markDTO.categorys.get(0);
        Intent intent = new Intent(getActivity(), CategoryMarkListActivity.class);
        if ("-3".equals(categoryDTO.id)) {
            intent.putExtra("onlyMark", true);
        }
        // Both entry points send the same extras, and the "-3" id alone adds onlyMark.
        intent.putExtra("onlyGood", 1);
        intent.putExtra("category", categoryDTO);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("bookmarkCount", categoryDTO.bookmarkCount);
        startActivity(intent);
    }

    @Override
    public void onItemClick(CategoryDTO categoryDTO) {
        Intent intent = new Intent(getActivity(), CategoryMarkListActivity.class);
        if ("-3".equals(categoryDTO.id)) {
            intent.putExtra("onlyMark", true);
        }
        intent.putExtra("onlyGood", 1);
        intent.putExtra("category", categoryDTO);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("bookmarkCount", categoryDTO.bookmarkCount);
        startActivity(intent);
    }
    private MyStaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * Receives the delayed messages from stopRefreshing and netWorkError. Both hide the spinner,
     * and net_error also reveals the retry panel.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    break;
                case net_error:
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };
}
