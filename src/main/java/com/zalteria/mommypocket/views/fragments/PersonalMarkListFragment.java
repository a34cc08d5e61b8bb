/*
 * Shows a user's marks in one of two modes sharing one screen: a two-column staggered mark list
 * with paging, or a vertical list of categories. A presenter created in onCreate fetches data and
 * calls back into the view methods here, which edit the adapters' backing lists in place and
 * notify them. Loading is deferred: lazyLoad builds the list only once views are bound, and
 * onCreateView replays a lazyLoad that arrived earlier. The visibility of the two recyclers
 * decides the mode, so callbacks for the hidden mode are ignored and retry reloads whichever mode
 * is visible. A Lottie animation shows while loading, and a handler hides it after a delay or
 * swaps in the network-error layout.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zalteria.mommypocket.presenters.PersonalMarkListPresenter;
import com.zalteria.mommypocket.views.activities.CategoryMarkListActivity;
import com.zalteria.mommypocket.views.adapters.PersonalMarkCategoryListAdapter;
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

public class PersonalMarkListFragment extends BaseFragment implements CategoryMarkListView, PersonalMarkCategoryListAdapter.OnClickCategoryListItem, PersonalMarkListAdapter.OnCollectHeadListener {
    /**
     * Message codes for the handler: stop_refresh only hides the loading animation, net_error also
     * reveals the network-error layout.
     */
    private static final int stop_refresh = 2;
    private static final int net_error = 3;
    public Activity activity;
    @Bind({R.id.fragment_mark_list_recyclerview})
    LoadMoreRecyclerView mRecyclerViewList;
    @Bind({R.id.fragment_mark_category_recyclerview})
    LoadMoreRecyclerView mRecyclerViewCategory;
    @Bind({R.id.favorite_no_data_ll})
    LinearLayout favorite_no_data_ll;
    @Bind(R.id.collect_fragment_no_date_tv)
    TextView collect_fragment_no_date_tv;
    @Bind(R.id.net_error_ll)
    LinearLayout net_error_ll;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    public PersonalMarkListPresenter personalMarkListPresenter;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;
    private LinearLayoutManager linearLayoutManager;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    private PersonalMarkListAdapter<MarkDTO> personalMarkListAdapter;
    private PageManager pageManager;
    /**
     * Set when lazyLoad arrives before the views are bound; onCreateView consumes it once and
     * clears it.
     */
    private boolean doLazyLoad;
    /**
     * Keeps repeated lazyLoad calls from building the list view again; it is set only in initView
     * and never cleared in this class.
     */
    private boolean initView;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment, normally the main thread, where view changes are allowed. Its
     * messages come from stopRefreshing and netWorkError, each delayed by 1500 ms.
     */
    private Handler handler = new Handler() {
        @Override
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
    };
    private PersonalMarkCategoryListAdapter personalMarkCategoryListAdapter;

    /**
     * The presenter and the bus registration live for the whole fragment rather than its view; the
     * presenter receives this fragment as the view it calls back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        personalMarkListPresenter = new PersonalMarkListPresenter(PersonalMarkListFragment.this, activity);
        personalMarkListPresenter.start();
        BusProvider.getUiBusInstance().register(this);
    }

    /**
     * Undoes onCreate: unregisters from the UI bus so no further events reach this fragment, then
     * stops the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        personalMarkListPresenter.stop();
    }

    /**
     * A null list recycler means the views are not bound yet, so the request is remembered for
     * onCreateView. Otherwise the list is built on the first call only, while sendPageViewStat
     * runs on every call.
     */
    @Override
    public void lazyLoad() {
        if (null == mRecyclerViewList) {
            doLazyLoad = true;
        } else {
            if (!initView) {
                initView();
            }
            sendPageViewStat();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mark_list_container, container, false);
        // Binding must come before the replay, because lazyLoad tests mRecyclerViewList to decide
        // whether views exist; the flag is cleared first so the replayed call takes the build
        // branch instead of deferring again.
        ButterKnife.bind(this, view);
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return view;
    }

    /**
     * Marks the view as built and always starts in list mode; category mode is entered later
     * through onFenLeiClick.
     */
    public void initView() {

        initView = true;
        initGoodListView();

    }

    /**
     * Switches to category mode by installing a fresh category adapter in a vertical linear
     * layout, requesting categories and showing the loading animation. refreshCategory only
     * applies results while this recycler is visible, and hiding mRecyclerViewList makes
     * refreshMarkList ignore any late list page.
     */
    private void initGoodCategoryListView() {
        favorite_no_data_ll.setVisibility(View.GONE);
        linearLayoutManager = new LinearLayoutManager(activity);
        personalMarkCategoryListAdapter = new PersonalMarkCategoryListAdapter(activity, false);
        personalMarkCategoryListAdapter.pageName = PersonalMarkListFragment.this.getClass().getSimpleName();
        personalMarkCategoryListAdapter.setOnClickCategoryListItem(this);
        mRecyclerViewCategory.setLayoutManager(linearLayoutManager);
        // Five dp of horizontal padding on each side, converted to pixels for the current screen.
        mRecyclerViewCategory.setPadding(ScreenCalcUtil.dip2px(activity, 5f), 0, ScreenCalcUtil.dip2px(activity, 5f), 0);
        // Keeps up to 50 off-screen item views cached so scrolling back does not rebind them.
        mRecyclerViewCategory.setItemViewCacheSize(50);
        mRecyclerViewCategory.setDrawingCacheEnabled(true);
        mRecyclerViewCategory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerViewCategory.setAdapter(personalMarkCategoryListAdapter);

        personalMarkListPresenter.refreshCategory();
        mRecyclerViewCategory.setVisibility(View.VISIBLE);
        mRecyclerViewList.setVisibility(View.GONE);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to or rebuilds list mode. A new adapter and click listener are created on each call
     * and pageManager.init runs before the first request, so earlier list contents are dropped.
     * The one PageManager object taken from the recycler is also handed to the adapter and the
     * presenter, so current_page and isLastPage read in refreshMarkList match what they use.
     */
    private void initGoodListView() {
        favorite_no_data_ll.setVisibility(View.GONE);
        pageManager = mRecyclerViewList.getPageManager();
        pageManager.init();
        // Two columns, scrolling vertically.
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        personalMarkListAdapter = new PersonalMarkListAdapter(activity, PersonalMarkListAdapter.COLLECT_MARK_LIST, ZalteriaApplication.getUser_2(), "-2");
        personalMarkListAdapter.pageName = PersonalMarkListFragment.this.getClass().getSimpleName();
        personalMarkListItemClickListener = new PersonalMarkListItemClickListener(false, personalMarkListAdapter, personalMarkListPresenter, activity, 28);
        personalMarkListItemClickListener.pageName = PersonalMarkListFragment.this.getClass().getSimpleName();
        personalMarkListItemClickListener.pageParams = pageParams;
        personalMarkListAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
        // Registers this fragment for the adapter's head callbacks, which lead to onFenLeiClick,
        // onClickLieBiao and onClickCategory below.
        personalMarkListAdapter.setOnCollectHeadListener(this);
        personalMarkListAdapter.setPageManager(pageManager);

        mRecyclerViewList.setLayoutManager(staggeredLayoutManager);
        mRecyclerViewList.setPadding(ScreenCalcUtil.dip2px(activity, 5f), 0, ScreenCalcUtil.dip2px(activity, 5f), 0);
        mRecyclerViewList.setItemViewCacheSize(50);
        mRecyclerViewList.setDrawingCacheEnabled(true);
        mRecyclerViewList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerViewList.setAdapter(personalMarkListAdapter);

        // Each load-more asks the presenter again; refreshMarkList then appends the returned page
        // and calls notifyFinish.
        mRecyclerViewList.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                personalMarkListPresenter.refreshGoodList();
            }
        });
        personalMarkListPresenter.setPageManager(pageManager);
        personalMarkListPresenter.refreshGoodList();
        mRecyclerViewList.setVisibility(View.VISIBLE);
        mRecyclerViewCategory.setVisibility(View.GONE);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads categories only when a user exists and its isSplitCategory equals 1; a null user or
     * null flag does nothing. The reply is still ignored by refreshCategory unless category mode
     * is visible.
     */
    public void updateFragment() {
        User user = ZalteriaApplication.getUser_2();
        if (user != null) {
            if (user.getIsSplitCategory() != null && user.getIsSplitCategory() == 1) {
                personalMarkListPresenter.refreshCategory();
                return;
            }
        }
    }

    @Override
    public void updateUserInfo(OtherUserDTO otherUserDTO) {
    }

    /**
     * Applies categories only while category mode is visible and after its adapter exists. A
     * non-empty list replaces the adapter's rows with two marker entries, ids "head_fen_lei" then
     * "head", followed by the categories, so 3 categories give 5 rows. A null or empty list shows
     * the empty-state layout and hides the recycler. The loading animation and error layout are
     * hidden whenever the recycler was visible, even if the adapter was not ready.
     */
    @Override
    public void refreshCategory(List<CategoryDTO> categoryDTOList, List<Map<String, Object>> categoryTagList) {
        if (mRecyclerViewCategory.getVisibility() == View.VISIBLE) {
            if (initView && personalMarkCategoryListAdapter != null) {
                if (categoryDTOList != null && categoryDTOList.size() > 0) {
                    List<CategoryDTO> categoryDTOS = personalMarkCategoryListAdapter.categoryDTOList;
                    // The adapter's own list is edited in place, so one notifyDataSetChanged
                    // covers the whole replacement.
                    categoryDTOS.clear();
                    CategoryDTO head_fen_lei = new CategoryDTO();
                    head_fen_lei.id = "head_fen_lei";
                    categoryDTOS.add(0, head_fen_lei);

                    CategoryDTO head = new CategoryDTO();
                    head.id = "head";
                    categoryDTOS.add(1, head);
                    categoryDTOS.addAll(categoryDTOList);
                    personalMarkCategoryListAdapter.notifyDataSetChanged();
                    favorite_no_data_ll.setVisibility(View.GONE);
                } else {
                    collect_fragment_no_date_tv.setText("您还没收藏内容");
                    favorite_no_data_ll.setVisibility(View.VISIBLE);
                    mRecyclerViewCategory.setVisibility(View.GONE);
                }
            }

            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
            net_error_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Finds the row whose id equals the markId of the first dynamic id in the response and
     * rebuilds its categorys from the response's category ids, resolving each one against the
     * category list cached in shared preferences. Ids missing from the cache are skipped, so ids a
     * and b with only a cached give a single category. Only the first matching row changes, then
     * the method returns. Any exception, such as an empty dynamicIds list while rows exist, is
     * caught and printed, leaving the rows unchanged.
     */
    @Override
    public void updateMarkCategory(MarkRestResponse.UpdateResponse updateResponse) {
        try {
            for (int index = 0; index < personalMarkListAdapter.markList.size(); index++) {
                String markId = updateResponse.data.dynamicIds.get(0).markId;
                if (personalMarkListAdapter.markList.get(index).id != null && personalMarkListAdapter.markList.get(index).id.equals(markId)) {
                    List<String> category = updateResponse.categoryIds;
                    List<CategoryDTO> newCategory = new ArrayList<>();
                    String category_list = "user_haowen_category_list";
                    String defultString = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), category_list);
                    List<CategoryDTO> categoryDTOList = getList(defultString);
                    for (int i = 0; i < category.size(); i++) {
                        CategoryDTO categoryDTO = new CategoryDTO();
                        categoryDTO.id = (category.get(i));
                        String id = categoryDTO.id;
                        // Linear search of the cached categories; the first entry with the same id
                        // is taken.
                        for (int x = 0; x < categoryDTOList.size(); x++) {
                            CategoryDTO categoryDTO_x = categoryDTOList.get(x);
                            if (id.equals(categoryDTO_x.id)) {
                                categoryDTO.name = categoryDTO_x.name;
                                newCategory.add(categoryDTO_x);
                                break;
                            }
                        }
                    }
                    personalMarkListAdapter.markList.get(index).categorys = newCategory;
                    personalMarkListAdapter.notifyItemChanged(index);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses a JSON array of categories with Gson; a null or empty result becomes a new empty
     * list. Gson builds an ArrayList for a Collection type, so the List assignment holds and
     * iterator.remove is supported. Entries whose id contains "-" are removed, so only ids without
     * a hyphen can be matched in updateMarkCategory.
     */
    private List<CategoryDTO> getList(String json_category_list) {
        Type type_list = new TypeToken<Collection<CategoryDTO>>() {
        }.getType();
        List<CategoryDTO> list_category = JsonUtil.getGSON().fromJson(json_category_list, type_list);
        if (null == list_category || list_category.isEmpty()) {
            list_category = new ArrayList<>();
        } else {
            Iterator<CategoryDTO> iterator = list_category.iterator();
            while (iterator.hasNext()) {
                CategoryDTO next = iterator.next();
                if (next.id.contains("-")) {
                    iterator.remove();
                }
            }
        }
        return list_category;
    }

    /**
     * Handles one page of marks, only while list mode is visible. A non-empty page is appended,
     * and on page 1 the list is first cleared and a head row with template TEMPLATE_MARK_LIST_HEAD
     * is inserted; an empty first page shows the empty-state layout and hides the recycler; an
     * empty later page ends paging. For example, page 1 with 10 marks leaves 11 rows and page 2
     * with 10 more leaves 21.
     */
    @Override
    public void refreshMarkList(MarkListDTO markListDTO) {
        if (mRecyclerViewList.getVisibility() == View.VISIBLE) {
            if (null != markListDTO && null != markListDTO.list && markListDTO.list.size() > 0) {
                List<MarkDTO> markDTOS = personalMarkListAdapter.markList;
                // Read from the recycler's PageManager, which is the same object as pageManager.
                if (mRecyclerViewList.getPageManager().current_page == 1) {
                    markDTOS.clear();
                    MarkDTO head_fen_lei = new MarkDTO();
                    head_fen_lei.id = "head_fen_lei";
                    head_fen_lei.template = (short) TemplateCode.TEMPLATE_MARK_LIST_HEAD;
                    markDTOS.add(0, head_fen_lei);
                }
                // isLastPage follows the server flag, where 1 means last; pageCount is stored on
                // the adapter as markCount.
                pageManager.isLastPage = markListDTO.isLastPage == 1;
                personalMarkListAdapter.markCount = markListDTO.pageCount;
                markDTOS.addAll(markListDTO.list);
                favorite_no_data_ll.setVisibility(View.GONE);
                mRecyclerViewList.notifyFinish();
            } else if (mRecyclerViewList.getPageManager().current_page == 1) {
                collect_fragment_no_date_tv.setText("您还没收藏内容");
                favorite_no_data_ll.setVisibility(View.VISIBLE);
                mRecyclerViewList.setVisibility(View.GONE);
            } else {
                // An empty later page sets isLastPage in the shared PageManager without touching
                // existing rows.
                pageManager.isLastPage = true;
                mRecyclerViewList.notifyFinish();
            }
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
            net_error_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading animation 1500 ms later through the handler instead of hiding it at once.
     */
    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    /**
     * After 1500 ms the handler shows the retry layout and hides the animation.
     */
    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void updateCategory(CategoryDTO categoryDTO) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    /**
     * Removes the row only if its id at position still equals markId, which guards against a
     * position left stale by earlier list changes. The adapter is notified first, then the backing
     * list loses the row. A bad position or null id throws before any removal, and the exception
     * is printed.
     */
    @Override
    public void deleteMark(int position, String markId, boolean showToast) {
        try {
            if (personalMarkListAdapter.markList.get(position).id.equals(markId)) {
                List<MarkDTO> markDTOS = personalMarkListAdapter.markList;
                personalMarkListAdapter.notifyItemRemoved(position);
                markDTOS.remove(position);

                if (showToast) {
                    ToastFactory.showNormalToast("删除成功");
                }
                // Looks for the head row; with it present, a size of 1 means only the head remains
                // and the empty-state layout is shown, otherwise hidden. Without a head row the
                // layout is left as it was.
                for (int i = 0; i < personalMarkListAdapter.markList.size(); i++) {
                    if (personalMarkListAdapter.markList.get(i).template == TemplateCode.TEMPLATE_MARK_LIST_HEAD) {
                        if (personalMarkListAdapter.markList.size() > 1) {
                            favorite_no_data_ll.setVisibility(View.GONE);
                        } else {
                            favorite_no_data_ll.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the row only if the id at position matches, then refreshes that item. When
     * showToast is set, the adapter's clickAction picks the message: 1 uses privated, 2 uses the
     * size of categorys (one category is named, several give a count, none gives no toast), 3 uses
     * status 0, 1 or 3 and shows nothing for other values, 4 shows customTitle through
     * showRemarkToast. Failures are logged with LogUtil.
     */
    @Override
    public void updateMark(int position, MarkDTO markDTO, boolean showToast) {
        try {
            if (personalMarkListAdapter.markList.get(position).id.equals(markDTO.id)) {
                personalMarkListAdapter.markList.set(position, markDTO);
                personalMarkListAdapter.notifyItemChanged(position);
                if (showToast) {
                    switch (personalMarkListAdapter.clickAction) {
                        case 1:
                            //公开私密
                            if (markDTO.privated == 1) {
                                ToastFactory.showNormalToast("已设置为私密");
                            } else {
                                ToastFactory.showNormalToast("已设置为公开");
                            }
                            break;
                        case 2:
                            //放入标签
                            if (markDTO.categorys.size() == 1) {
                                ToastFactory.showNormalToast("已放入标签：" + markDTO.categorys.get(0).name);
                            } else if (markDTO.categorys.size() > 1) {
                                ToastFactory.showNormalToast("已放入" + markDTO.categorys.size() + "个标签");
                            }
                            break;
                        case 3:
                            //标记阅读状态
                            if (markDTO.status == 0) {
                                ToastFactory.showNormalToast("已标记为未读");
                            } else if (markDTO.status == 1) {
                                ToastFactory.showNormalToast("已标记为已读");
                            } else if (markDTO.status == 3) {
                                ToastFactory.showNormalToast("已标记为续读");
                            }
                            break;
                        case 4:
                            ToastFactory.showRemarkToast(markDTO.customTitle);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Copies the new talkContent onto the first row whose non-null id matches the response's
     * markId and refreshes that item; with no match nothing changes.
     */
    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        try {
            for (int i = 0; i < personalMarkListAdapter.markList.size(); i++) {
                if (personalMarkListAdapter.markList.get(i).id != null && personalMarkListAdapter.markList.get(i).id.equals(showModeAndTalkContentResponse.markId)) {
                    personalMarkListAdapter.markList.get(i).talkContent = showModeAndTalkContentResponse.talkContent;
                    personalMarkListAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.net_error_retry_tv})
    public void OnClick(View view) {
        // Retry hides the error layout and reloads the visible mode: the mark list when its
        // recycler is visible, otherwise the categories.
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                if (mRecyclerViewList.getVisibility() == View.VISIBLE) {
                    personalMarkListPresenter.refreshGoodList();
                } else {
                    personalMarkListPresenter.refreshCategory();
                }
                // The error layout is hidden and the animation restarted right away, without
                // waiting for the reply.
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens CategoryMarkListActivity for a tapped category row. onlyMark is set only for category
     * id "-3"; the category object is passed whole, so CategoryDTO must be Serializable or
     * Parcelable for this putExtra call to compile.
     */
    @Override
    public void onItemClick(CategoryDTO categoryDTO) {
        //跳转到栏目
        Intent intent = new Intent(getActivity(), CategoryMarkListActivity.class);
        if ("-3".equals(categoryDTO.id)) {
            intent.putExtra("onlyMark", true);
        }
        intent.putExtra("onlyGood", 0);
        intent.putExtra("category", categoryDTO);
        intent.putExtra("fromPage", PersonalMarkListFragment.this.getClass().getSimpleName());
        intent.putExtra("bookmarkCount", categoryDTO.bookmarkCount);
        startActivity(intent);
    }

    /**
     * Returns to list mode; initGoodListView rebuilds the adapter and restarts paging.
     */
    @Override
    public void onClickLieBiao() {
        initGoodListView();
    }

    /**
     * Empties the current marks before switching to category mode, so the old list adapter holds
     * no rows while hidden.
     */
    @Override
    public void onFenLeiClick(View view, MarkDTO markDTO) {
        personalMarkListAdapter.markList.clear();
        initGoodCategoryListView();
    }

    /**
     * Launches the same activity as onItemClick for a mark's first category, but onlyMark is set
     * for id "-2" instead of "-3". markDTO.categorys must be non-empty, since get(0) is read
     * without a check.
     */
    @Override
    public void onClickCategory(View view, MarkDTO markDTO) {

        CategoryDTO categoryDTO = markDTO.categorys.get(0);
        Intent intent = new Intent(getActivity(), CategoryMarkListActivity.class);
        if ("-2".equals(categoryDTO.id)) {
            intent.putExtra("onlyMark", true);
        }
        intent.putExtra("onlyGood", 0);
        intent.putExtra("category", categoryDTO);
        intent.putExtra("fromPage", PersonalMarkListFragment.this.getClass().getSimpleName());
        intent.putExtra("bookmarkCount", categoryDTO.bookmarkCount);
        startActivity(intent);
    }
}
