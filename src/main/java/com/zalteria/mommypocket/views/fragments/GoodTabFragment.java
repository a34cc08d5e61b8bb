/*
 * Shows the goods channels as a row of tabs over a ViewPager, with a built-in first tab followed
 * by the user's own channels. When the view is created, it asks the local tag store for saved tags
 * and the REST source for the server's channel list. Both answer through the event-bus
 * subscribers, so bus registration in onCreate must come first. The server list is compared with
 * the copy cached in shared preferences under "tagList". If it changed, it is cached and stored,
 * and if it also differs from the tabs on screen, a reload rebuilds every page fragment. A failed
 * server reply is retried after two seconds.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.response.TagDbResponse;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.TagImageItem;
import com.zalteria.model.rest.bean.TagItem;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadGoodStatsUtil;
import com.zalteria.mommypocket.views.activities.ChannelActivity;
import com.zalteria.mommypocket.views.adapters.DiscoveryPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.SearchView;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodTabFragment extends BaseFragment {

    @Bind(R.id.discovery_tab)
    SlidingTabLayout discovery_tab;

    @Bind(R.id.discovery_viewPager)
    ViewPager discovery_viewPager;

    @Bind(R.id.fragement_mark_list_search_msg)
    ImageView fragement_mark_list_search_msg;

    @Bind(R.id.discovery_left_img)
    ImageView discovery_left_img;

    @Bind(R.id.discovery_left_anim_rl)
    RelativeLayout discovery_left_anim_rl;

    @Bind(R.id.discovery_tab_more_iv)
    ImageView discovery_tab_more_iv;

    @Bind(R.id.searchView)
    SearchView searchView;

    DiscoveryPagerAdapter discoveryPagerAdapter;
    private TagDbSource tagDbSource;
    MeiwuRestSource meiwuRestSource;
    /**
     * Tabs on screen, in order. Index 0 is always the built-in tab added by refreshTabLayout, so
     * server channel i sits at index i + 1.
     */
    private List<Tag> tagList = new ArrayList<>();
    /**
     * Holds one page per tagList entry, in the same order, and is rebuilt by initFragments.
     */
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    /**
     * Index into tagList of the selected page. It is set by onPageSelected and reapplied after
     * each rebuild.
     */
    public int currentPage = 0;//默认是推荐
    /**
     * The first tag load refreshes without tab animation; every later load turns animation on
     * first.
     */
    boolean isFirstLoadTag = true;
    Activity activity;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only to delay retries
     * of the channel request.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen before onCreateView, whose requests deliver their results to
        // the @Subscribe methods below. onDestroy undoes it.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discovery, null);
        // Fills the @Bind fields through the generated binder, so it must run before any field
        // below is touched.
        ButterKnife.bind(this, v);
        activity = getActivity();
        searchView.setFromWhich(0);

        discovery_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager pages and tagList are built from the same list, so the page position
                // is also the tagList index used for the analytics below.
                currentPage = position;
                Map<String, String> map = new HashMap<>();
                map.put("tagName", tagList.get(currentPage).getTagName());
                MobclickAgent.onEvent(getActivity(), "0002", map);

                // 打点统计
                Map<String, Object> imp = new LinkedHashMap<>();
                // The record is kept in insertion order by LinkedHashMap, serialised to JSON, and
                // handed to the stats store with false as the first argument.
                imp.put("statsType", 11);
                imp.put("type", 2);
                imp.put("pindaoId", tagList.get(currentPage).getTagId());
                UploadGoodStatsUtil.storeSingleGoodImpressionClickRecord(false, JsonUtil.getGSON().toJson(imp));

                // Leaving the first page hides the left-arrow hint. The tab listener below does
                // the same for tab taps.
                if (position != 0) {
                    discoveryLeftAnimDismiss();
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        discovery_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                if (position != 0) {
                    discoveryLeftAnimDismiss();
                }
            }

            @Override
            public void onTabReselect(final int position) {

            }
        });
        // Both requests answer asynchronously: the tag store through loadAllTagsFromDbResponse,
        // and the server through pindaoGuanli.
        tagDbSource.loadAllTags(true);

        meiwuRestSource.pindaoGuanli();
        MobclickAgent.onEvent(getActivity(), "0001");
        return v;
    }


    /**
     * Reached through the binder's debouncing listener. It opens the channel manager and tells it
     * which fragment launched it.
     */
    @OnClick({R.id.discovery_tab_more_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discovery_tab_more_iv:
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("fromFragment", "GoodTabFragment");
                getActivity().startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void loadAllTagsFromDbResponse(TagDbResponse.GoodTagListResponse response) {
        // Stored tags are ignored until a server list has been cached under "tagList". On a first
        // run, the tabs appear only after pindaoGuanli caches that list and asks for a reload.
        if (!TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList"))) {
            if (isFirstLoadTag) {
                isFirstLoadTag = false;
                refreshTabLayout(response.tagList);
            } else {
                //可以动画
                discovery_tab.setShowAnima(true);
                refreshTabLayout(response.tagList);
            }
        }
    }

    @Subscribe
    public void pindaoGuanli(MeiwuRestResponse.ListPindaoGuanliResponse response) {
        // Any reply other than code 200 with data schedules another request two seconds later, and
        // each later failure does the same.
        if (response.code == 200 && response.data != null) {
            List<TagItem> listMyPindao = ((MyOtherTagDTO) response.data).listMyPindao;
            for (int i = 0; i < listMyPindao.size(); i++) {
                TagItem tagItem = listMyPindao.get(i);
                tagItem.imageJson = new Gson().toJson(tagItem);
            }
            // 与本地缓存的频道列表比较
            boolean diffTagList = false;
            MyOtherTagDTO tagDTO = new Gson().fromJson(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList"), MyOtherTagDTO.class);
            // When parsing the cache yields null, the list counts as changed.
            if (tagDTO == null) {
                diffTagList = true;
            } else if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
                // 数量不同则肯定不相同
                if (listMyPindao.size() != tagDTO.listMyPindao.size()) {
                    diffTagList = true;
                } else {
                    // The cached items get their imageJson from beanToJson before the comparison
                    // below.
                    for (int i = 0; i < listMyPindao.size(); i++) {
                        TagItem tagItem = tagDTO.listMyPindao.get(i);
                        tagItem.imageJson = beanToJson(tagItem);
                    }
                    // 逐个判断每个频道是否相同
                    for (int i = 0; i < listMyPindao.size(); i++) {
                        // Items are matched by position, so a reorder also counts as a change.
                        // Each pair must agree on both name and imageJson.
                        if (!(listMyPindao.get(i).name.equals(tagDTO.listMyPindao.get(i).name) && listMyPindao.get(i).imageJson.equals(tagDTO.listMyPindao.get(i).imageJson))) {
                            diffTagList = true;
                            break;
                        }
                    }
                }
            }
            if (diffTagList) {
                // On a change, the raw response is cached and each item becomes a Tag with no
                // local id. The tags are stored, then compared with the tabs on screen.
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "tagList", new Gson().toJson(response.data));
                List<Tag> mytags = new ArrayList<>();
                for (TagItem tagItem : ((MyOtherTagDTO) response.data).listMyPindao) {
                    Tag tag = new Tag();
                    tag.setId(null);
                    tag.setTagId(tagItem.id);
                    tag.setSortid(tagItem.sort_id);
                    tag.setTagName(tagItem.name);
                    tag.setTagImageJson(beanToJson(tagItem));
                    mytags.add(tag);
                }

                tagDbSource.storeInitTags(mytags, true);

                // 与当前显示的频道不同时才重新加载
                boolean diffTags = false;
                // tagList also holds the built-in tab, so the two lists can only match when
                // tagList is one longer. For example, 5 server channels against 6 tabs compares
                // mytags[0..4] with tagList[1..5].
                if (mytags.size() + 1 == tagList.size()) {//加上推荐频道，所以要加1
                    for (int i = 0; i < mytags.size(); i++) {
                        String tagListName = tagList.get(i + 1).getTagName();
                        if (!(mytags.get(i).getTagName().equals(tagListName) && mytags.get(i).getTagImageJson().equals(tagList.get(i + 1).getTagImageJson()))) {
                            diffTags = true;
                            break;
                        }
                    }
                } else {
                    diffTags = true;
                }
                if (diffTags) {
                    // The reload answers through loadAllTagsFromDbResponse, which rebuilds the
                    // tabs.
                    tagDbSource.loadAllTags(true);
                }
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    meiwuRestSource.pindaoGuanli();
                }
            }, 2000);
        }

    }

    /**
     * Serialises only the picture fields and page URL. This is the form kept as a Tag's image
     * JSON, which initFragments reads back as a TagImageItem.
     */
    private String beanToJson(TagItem tagItem) {
        TagImageItem tagImageItem = new TagImageItem(tagItem.pindaoPicNormal, tagItem.pindaoPicSelected, tagItem.pindaoPicWidth, tagItem.pindaoPicHeight, tagItem.pindaoPicNeedShow, tagItem.pindaoPageUrl);
        return new Gson().toJson(tagImageItem);
    }

    // <editor-fold desc="UI方法">
    private void refreshTabLayout(List<Tag> tagList) {
        // Exceptions are printed and swallowed, so a failed refresh leaves the old tabs in place.
        // That includes getActivity() returning null once the fragment is detached.
        try {
            this.tagList.clear();
            // Tag id 100011 marks this built-in first tab. initFragments gives it
            // PingdaoGoodListFragment.
            this.tagList.add(new Tag(null, 100011, null, true, "推荐", null));
            // A null or empty list still leaves the built-in tab, so there is always at least one
            // page.
            if (tagList != null && tagList.size() > 0) {
                this.tagList.addAll(tagList);
            }

            // Views must be changed on the UI thread. A null pager here means the view was unbound
            // before the posted work ran.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (discovery_viewPager == null) {
                        return;
                    }
                    initFragments();
                    // Reapplies the index from before the rebuild; ViewPager clamps it when the
                    // new list is shorter.
                    discovery_viewPager.setCurrentItem(currentPage);
                    discovery_tab.setCurrentTab(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every page fragment from tagList, then installs a fresh adapter and relinks the tab
     * strip.
     */
    private void initFragments() {
        tagFragments.clear();

        for (int i = 0; i < this.tagList.size(); i++) {
            int tagId = this.tagList.get(i).getTagId();
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", this.tagList.get(i).getTagId());
            bundle.putString("tagName", this.tagList.get(i).getTagName());
            // The built-in tab has null image JSON, which parses to null, so no URL is put for it.
            TagImageItem tagImageItem = new Gson().fromJson(this.tagList.get(i).getTagImageJson(), TagImageItem.class);
            if (tagImageItem != null) {
                bundle.putString("pindaoPageUrl", tagImageItem.pindaoPageUrl);
            }

            // The checks run in this order. Id 100011 gets PingdaoGoodListFragment, and a
            // non-empty pindaoPageUrl gets the HTML page. Id 13 gets JingdongPindaoFragment with
            // no arguments, and every other tag gets PindaoGoodListFragment.
            if (100011 == tagId) {
                PingdaoGoodListFragment tagGoodListFragment = new PingdaoGoodListFragment();
                tagGoodListFragment.setArguments(bundle);
                tagFragments.add(tagGoodListFragment);
            } else if (tagImageItem != null && !TextUtils.isEmpty(tagImageItem.pindaoPageUrl)) {
                PindaoGoodHtmlFragment tagImageGoodListFragment = new PindaoGoodHtmlFragment();
                tagImageGoodListFragment.setArguments(bundle);
                tagFragments.add(tagImageGoodListFragment);
            } else if (tagId == 13) {
                JingdongPindaoFragment jingdongPindaoFragment = new JingdongPindaoFragment();
                tagFragments.add(jingdongPindaoFragment);
            } else {
                PindaoGoodListFragment pindaoGoodListFragment = new PindaoGoodListFragment();
                pindaoGoodListFragment.setArguments(bundle);
                tagFragments.add(pindaoGoodListFragment);
            }

        }
        discoveryPagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), tagFragments, this.tagList);
        discovery_viewPager.setAdapter(discoveryPagerAdapter);
        // The offscreen limit equals the tab count, so every page stays alive once it has been
        // created.
        discovery_viewPager.setOffscreenPageLimit(this.tagList.size());
        discovery_tab.setViewPager(discovery_viewPager);
        discoveryPagerAdapter.notifyDataSetChanged();

        changeTabTextBold();
    }
    // </editor-fold>

    // <editor-fold desc="动画">
    @Subscribe
    public void showLeftArrow(MainViewResponse.DiscoveryShowLeftArrow discoveryShowLeftArrow) {
        // The event can arrive after the view was unbound, and is then skipped.
        if (discovery_left_anim_rl == null) {
            return;
        }
        discovery_left_anim_rl.setVisibility(View.VISIBLE);
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.discovery_left_anim);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //当动画播放完之后直接隐藏动画
                discoveryLeftAnimDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        discovery_left_img.startAnimation(shakeAnimation);
        // Records today's date, in DateUtil's ymd format, as the last time the hint was shown.
        SharedPreferenesUtil.setDefultString(getActivity(), "show_left_arrow_tip", DateUtil.toCurrentDate(new Date(), DateUtil.ymdFormat));
    }
    // </editor-fold>

    // <editor-fold desc="生命周期">
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment stays registered on both buses until onDestroy, so late events find null
        // views. The null checks in showLeftArrow, refreshTabLayout and discoveryLeftAnimDismiss
        // cover that.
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
        discoveryLeftAnimDismiss();
    }

    /**
     * Re-reads the stored tags, and the rebuild arrives through loadAllTagsFromDbResponse. The tab
     * strip jumps to the first tab right away.
     */
    public void updateFragment() {
        tagDbSource.loadAllTags(true);
        discovery_tab.setCurrentTab(0);
    }

    /**
     * Does nothing when the view is unbound or the hint is already hidden.
     */
    private void discoveryLeftAnimDismiss() {
        if (discovery_left_anim_rl != null && discovery_left_anim_rl.getVisibility() == View.VISIBLE) {
            discovery_left_anim_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the first tab's title fake-bold by walking the tab strip's view tree: first child
     * LinearLayout, then its first RelativeLayout, then its first TextView. The casts assume
     * SlidingTabLayout builds tabs in that shape. The first tab exists because refreshTabLayout
     * always adds the built-in one.
     */
    private void changeTabTextBold() {
        LinearLayout linearLayout = (LinearLayout) discovery_tab.getChildAt(0);
        RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(0);
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            paint.setFakeBoldText(true);
        }
    }
    // </editor-fold>

}
