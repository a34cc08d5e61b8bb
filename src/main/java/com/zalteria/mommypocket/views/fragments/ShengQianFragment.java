/*
 * Shows a row of image tabs over a pager whose pages come from a tag list fetched off the main
 * thread. Setup is lazy: lazyLoad builds the screen once the pager is bound, or sets doLazyLoad so
 * that onCreateView runs it later. initView fetches the tags on a ThreadManager thread and posts
 * the result back through handler. On that thread it adds one tab per tag, links tab and pager
 * selection both ways, and builds a child fragment per known tag id. The static currentPage and
 * lastCurrentTagId track the selection, and leaving a tag posts its id on the UI bus.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.ShengQianTopTagDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.CustomFragmentPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.SearchView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ShengQianFragment extends BaseFragment {

    /**
     * Static, so every instance shares it and it outlives a recreated fragment. It starts at 1 and
     * is set to the default tag's index, the selected page, or 0 when out of range.
     */
    public static int currentPage = 1;
    /**
     * Tag id of the page shown last; onPageSelected posts it on the UI bus when the pager moves to
     * a page with a different tag.
     */
    public static int lastCurrentTagId = 0;
    LinearLayout discovery_tab_ll;
    BaseViewPager discovery_viewPager;
    LinearLayout fragement_mark_list_search_ll;
    HandAnimationView handAnimationView;
    Activity activity;
    TabLayout sheng_qian_tab_tl;
    CustomFragmentPagerAdapter pagerAdapter;
    SearchView searchView;
    int screenWidth;
    MeiwuRestSource meiwuRestSource;
    /**
     * Kept across onCreateView calls so the inflated layout and its tabs are reused rather than
     * inflated again.
     */
    View view;
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    /**
     * Guards initView so that the tag fetch starts once. The posted callback resets it when the
     * view is gone by the time the data arrives.
     */
    boolean initView = false;

    //惰性加载
    boolean doLazyLoad = false;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * initView posts through it to move view work off the worker thread.
     */
    Handler handler = new Handler();
    /**
     * Resized to tagList.size() when tabs are built and handed to the pager adapter as page
     * titles.
     */
    private String[] titles = new String[0];
    private List<ShengQianTopTagDTO.TopTagDTO> tagList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on both buses so that the @Subscribe methods below receive events; onDestroy
        // undoes both.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());

        screenWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    }


    public void updateFragment() {
    }

    @Override
    public void lazyLoad() {
        // The pager being bound means onCreateView has run, so views can be touched; otherwise the
        // request is remembered for onCreateView.
        if (discovery_viewPager != null) {
            if (!initView) {
                initView = true;
                initView();
            }
        } else
            doLazyLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the previous container, and a View with a parent
        // cannot be added to another. It is detached before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } else {
            view = inflater.inflate(R.layout.fragment_sheng_qian, null);
        }
        // Binding runs on every call because onDestroyView unbinds and nulls the fields, even when
        // the cached view is reused.
        ButterKnife.bind(this, view);

        // Runs a lazyLoad that arrived before the view existed, now that discovery_viewPager is
        // bound.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }

        return view;
    }


    /**
     * Only a response with code 200 and a non-null, non-empty list leads to the posted UI work.
     * Any other result leaves the tabs empty while initView stays true.
     */
    public void initView() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This is a blocking network call, which is why it runs on the ThreadManager
                // thread.
                MeiwuRestResponse.ShengqianTopTagResponse response = meiwuRestSource.shengqianTopTag();
                if (response.code == 200) {
                    ShengQianTopTagDTO data = response.data;
                    // tagList is replaced on the worker thread and read afterwards on the
                    // handler's thread, inside the posted Runnable and the listeners.
                    tagList = data.list;
                    if (tagList != null && !tagList.isEmpty()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have lost its activity or its bound views while
                                // the fetch ran. In that case the flags are reset so that the next
                                // onCreateView triggers the load again.
                                if (getActivity() == null || sheng_qian_tab_tl == null) {
                                    // The view is gone; build again when it is recreated.
                                    initView = false;
                                    doLazyLoad = true;
                                    return;
                                }
                                titles = new String[tagList.size()];
                                activity = getActivity();
                                fragement_mark_list_search_ll.setBackgroundResource(R.drawable.template_search_bg_white);


                                // A tag with tagIsDefault == 1 sets the start page; if several are
                                // marked, the last one wins. For three tags with the default at
                                // index 2, currentPage becomes 2 and lastCurrentTagId becomes that
                                // tag's id.
                                for (int i = 0; i < tagList.size(); i++) {
                                    if (tagList.get(i).tagIsDefault == 1) {
                                        currentPage = i;
                                        lastCurrentTagId = tagList.get(i).tagId;
                                    }
                                    // Tabs are added in list order, so tab position i always
                                    // matches tagList index i, which changeTab relies on.
                                    sheng_qian_tab_tl.addTab(sheng_qian_tab_tl.newTab().setCustomView(getTabView(i)));
                                    titles[i] = tagList.get(i).tagName;//tab标签标题
                                }


                                discovery_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int currentPageParam) {
                                        // The event carries the id of the page being left. For
                                        // example, moving from the tag with id 2 to the tag with
                                        // id 3 posts 2, and then lastCurrentTagId becomes 3.
                                        if (tagList.get(currentPageParam).tagId != lastCurrentTagId) {
                                            BusProvider.getUiBusInstance().post(
                                                    new MainViewResponse.SendShengQianTimeResponse(lastCurrentTagId));
                                        }

                                        currentPage = currentPageParam;
                                        // Highlights only the selected tab and resets every other
                                        // tab to its normal image with the arrow hidden.
                                        for (int i = 0; i < tagList.size(); i++) {
                                            if (currentPageParam == i) {
                                                changeTab(sheng_qian_tab_tl.getTabAt(i), true);
                                                lastCurrentTagId = tagList.get(currentPageParam).tagId;
                                            } else {
                                                changeTab(sheng_qian_tab_tl.getTabAt(i), false);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                // A tab tap reaches changeTab(tab, true), which moves the pager;
                                // the pager listener above then updates the tabs. Selection
                                // therefore stays in step from either side.
                                sheng_qian_tab_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        changeTab(tab, true);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        changeTab(tab, false);
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {
                                    }
                                });

                                // Runs after the tabs exist because initFragments compares
                                // currentPage with the tab count.
                                initFragments();
                            }
                        });

                    }
                }
            }
        });

        // This runs at once on the calling thread, before the fetch finishes, so searchView must
        // already be bound.
        searchView.pageName = getClass().getSimpleName();
    }


    /**
     * 标签默认info
     */
    private View getTabView(int currentPosition) {
        // Relies on activity being set in the posted Runnable before the tab loop calls this
        // method.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_top_tab_item, null);
        SimpleDraweeView tab_item_logo = (SimpleDraweeView) view.findViewById(R.id.tab_item_logo);
        tab_item_logo.setImageURI(tagList.get(currentPosition).tagNormalImg);
        return view;
    }


    /**
     * 修改标签选中info
     */
    private void changeTab(TabLayout.Tab tab, boolean click) {
        // Tabs without a custom view are skipped. Otherwise tab.getPosition() indexes tagList, so
        // the tabs and tagList must stay the same length.
        View view = tab.getCustomView();
        if (view == null) {
            return;
        } else {
            SimpleDraweeView tab_item_logo = (SimpleDraweeView) view.findViewById(R.id.tab_item_logo);
            ImageView tab_item_arrow = (ImageView) view.findViewById(R.id.tab_item_arrow);
            int currentPosition = tab.getPosition();
            // Selecting swaps in the selected image, selects the tab, moves the pager to the same
            // index and shows the arrow. Deselecting restores the normal image and hides the
            // arrow.
            if (click) {
                tab_item_logo.setImageURI(tagList.get(currentPosition).tagSelectImg);
                tab.select();
                discovery_viewPager.setCurrentItem(currentPosition);
                tab_item_arrow.setVisibility(View.VISIBLE);
            } else {
                tab_item_logo.setImageURI(tagList.get(currentPosition).tagNormalImg);
                tab_item_arrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Maps tag ids 1 to 5 onto page fragments; any other id adds no page, so tagFragments can then
     * be shorter than titles and the tab list. Any exception during setup is printed and the pager
     * is left as it was.
     */
    private void initFragments() {
        try {
            // Clears the list first so that a repeated call does not append a second set of pages.
            tagFragments.clear();
            if (tagList != null) {
                for (int i = 0; i < tagList.size(); i++) {
                    ShengQianTopTagDTO.TopTagDTO topTagDTO = tagList.get(i);
                    if (topTagDTO.tagId == 1) {
                        PindaoGoodListFragment tagFragment = new PindaoGoodListFragment();
                        Bundle bundle = new Bundle();
                        // The page for tag id 1 gets a fixed inner tagId of 11 and a fixed name
                        // rather than values from the tag.
                        bundle.putInt("tagId", 11);
                        bundle.putInt("topId", topTagDTO.tagId);
                        bundle.putString("tagName", "猜你喜欢");
                        tagFragment.setArguments(bundle);
                        tagFragments.add(tagFragment);
                    } else if (topTagDTO.tagId == 2) {
                        ShengQianTabFragment shengQianTabFragment = new ShengQianTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("topId", topTagDTO.tagId);
                        shengQianTabFragment.setArguments(bundle);
                        tagFragments.add(shengQianTabFragment);
                    } else if (topTagDTO.tagId == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("topId", topTagDTO.tagId);
                        bundle.putString("fromPage", fromPage);
                        bundle.putSerializable("fromPageParams", fromPageParams);
                        ShengQian99ListFragment tagFragment = new ShengQian99ListFragment();
                        tagFragment.setArguments(bundle);
                        tagFragments.add(tagFragment);
                    } else if (topTagDTO.tagId == 4 || topTagDTO.tagId == 5) {
                        PindaoGoodHtmlFragment pindaoGoodHtmlFragment = new PindaoGoodHtmlFragment();
                        Bundle pindaobundle = new Bundle();
                        pindaobundle.putString("pindaoPageUrl", topTagDTO.tagPageUrl);
                        pindaobundle.putBoolean("isMarginTop", false);
                        pindaobundle.putInt("topId", topTagDTO.tagId);
                        pindaobundle.putString("fromPage", getSimpleName());
                        pindaoGoodHtmlFragment.setArguments(pindaobundle);
                        tagFragments.add(pindaoGoodHtmlFragment);
                    }

                }
                // The child fragment manager nests the pages inside this fragment's lifecycle.
                pagerAdapter = new CustomFragmentPagerAdapter(
                        getChildFragmentManager(),
                        tagFragments,
                        titles);
                discovery_viewPager.setAdapter(pagerAdapter);


                //设置当前默认栏目
                if (currentPage >= sheng_qian_tab_tl.getTabCount()) {
                    currentPage = 0;
                    lastCurrentTagId = tagList.get(0).tagId;
                }
                // Applies the start selection through the same path as a tap: tab image, arrow and
                // pager item.
                changeTab(sheng_qian_tab_tl.getTabAt(currentPage), true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared; the inflated view stays cached in view for the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    /**
     * When a user-info change event arrives, fresh user info is fetched synchronously on a worker
     * thread. It is stored in the local user database only for code 200 with non-null data, and
     * failures are only printed.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UserRestResponse.GetInfoResponse response =
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfoInSync();
                    if (response.code == 200 && response.data != null) {
                        DataCenter.getUserDbSource(ZalteriaApplication.getContext())
                                .storeLoginUserInfo(response.data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void changePageResponse(MainViewResponse.ChangePageResponse response) {
        if (response.pageType == 10000) {
            int pindaoId = response.pindaoId;
        }
    }


}
