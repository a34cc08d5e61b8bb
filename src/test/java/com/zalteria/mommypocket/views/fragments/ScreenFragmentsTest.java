package com.zalteria.mommypocket.views.fragments;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.backend.BackendServer;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.ArticleBottomAdDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.activities.FollowManageActivity;
import com.zalteria.mommypocket.views.activities.MarkSourceActivity;
import com.zalteria.mommypocket.views.activities.PersonalMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's fragments against the backend stand-in, each in a plain screen (the main
 * screen animates without end): the articles recommended on the "推荐" tab; and those that other
 * screens host, in them: following a source in the subscription manager and finding it among the
 * followed, the goods, the others who saved it and the like articles under a mark's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenFragmentsTest extends ScreenTestBase {

    @Test
    public void recommendPageShowsTheRecommendedArticles() throws Exception {
        // somebody saves an article in public
        signIn(login("13800000031"));
        addPublicMark("宝宝辅食怎么做", "http://127.0.0.1/fushi-31");

        // the recommend tab's page as the tab makes it; the tab itself stays in the main screen,
        // whose channel pages take their host for the main screen
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", 0);
        bundle.putString("tagName", "推荐");
        bundle.putBoolean("isFirstTag", true);
        final DiscoveryTagMarkListFragment recommend = new DiscoveryTagMarkListFragment();
        recommend.setArguments(bundle);
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, recommend).commitNow();

        waitFor(new Condition() {
            public boolean holds() {
                return titleIn(recommend) != null;
            }
        });
        assertNotNull("the article is not on the recommend page", titleIn(recommend));
    }

    @Test
    public void myTabShowsTheUserRowsOnceLoggedIn() throws Exception {
        signIn(login("13800000037"));

        // the 我的 tab's page, laid out in a plain screen: the logged-in layer over the tab
        MyFragment my = new MyFragment();
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, my).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);

        View page = my.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_favorite_login_fl).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fragment_favorite_no_login_rl).getVisibility());
        for (int row : new int[]{R.id.my_fragment_fa_bu_ll, R.id.my_fragment_shou_cang_ll, R.id.my_info_ll}) {
            assertTrue(page.findViewById(row).isShown() && page.findViewById(row).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        assertTrue(((TextView) page.findViewById(R.id.my_pocket_name)).getText().toString().startsWith("用户"));
    }

    @Test
    public void followsAHotSourceAndFindsItAmongTheFollowed() throws Exception {
        signIn(login("13800000034"));
        addPublicMark("胎教音乐合集", "http://taijiao.test/music");

        // as the subscription tab opens it with no source followed yet: the hot sources
        Intent manage = new Intent(app, MarkSourceActivity.class);
        manage.putExtra("sub", 1);
        manage.putExtra("empty", 1);
        MarkSourceActivity activity = Robolectric.buildActivity(MarkSourceActivity.class, manage).setup().get();
        Fragment subscribe = fragment(activity.getSupportFragmentManager().getFragments(), SubscribeManageFragment.class);
        TextView follow = (TextView) row((RecyclerView) subscribe.getView().findViewById(R.id.subscribe_manage_source_rv), "taijiao.test").getChildAt(2);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return DataCenter.getFollowRestSource(app).followSiteListSync(1, 0).data.size() == 1;
            }
        });

        // as the followed sources' link of the follow page opens it
        Intent followed = new Intent(app, FollowManageActivity.class);
        followed.putExtra("tabIndex", 1);
        FollowManageActivity followActivity = Robolectric.buildActivity(FollowManageActivity.class, followed).setup().get();
        RecyclerView sources = (RecyclerView) fragment(followActivity.getSupportFragmentManager().getFragments(), FollowSourceListFragment.class).getView();
        assertEquals("已关注", ((TextView) row(sources, "taijiao.test").getChildAt(2)).getText().toString());
    }

    @Test
    public void markPageShowsItsGoodsTheOthersWhoSavedItAndLikeArticles() throws Exception {
        UserDTO other = login("13800000035");
        signIn(other);
        addPublicMark("婴儿纸尿裤", "http://pingce.test/item?id=620000001000");
        addPublicMark("宝宝睡眠指南", "http://pingce.test/shuimian");
        signIn(login("13800000036"));
        DayMarkDTO saved = addPublicMark("婴儿纸尿裤", "http://pingce.test/item?id=620000001000");
        // as the app's config stores it: the site shows who else saved an article, and no comments
        SharedPreferenesUtil.setDefultString(app, "site_comment_open", "[{\"siteId\":\"pingce.test\",\"collectOpen\":1,\"commentOpen\":0}]");

        // as a row of my marks opens it, once the page has loaded
        Mark mark = new Mark();
        mark.setMarkid(saved.markId);
        mark.setArticleId(saved.articleId);
        mark.setTitle(saved.title);
        mark.setUrl("http://pingce.test/item?id=620000001000");
        mark.setSourceId("pingce.test");
        mark.setType((short) 1);
        Intent intent = new Intent(app, PersonalMarkOriginalContentActivity.class);
        intent.putExtra("markId", saved.markId);
        intent.putExtra("mark", mark);
        intent.putExtra("position", 0);
        intent.putExtra("fromWhichCode", 1);
        intent.putExtra("fromPage", "PersonalMarkListFragment");
        final PersonalMarkOriginalContentActivity page = Robolectric.buildActivity(PersonalMarkOriginalContentActivity.class, intent).setup().get();
        // the page loads; the web view stand-in loads nothing by itself
        ShadowWebView web = shadowOf(page.mark_content_detail_wv);
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(page.mark_content_detail_wv, web.getLastLoadedUrl());

        final View goods = shown(page, R.id.recommend_good_content_rl);
        RecyclerView goodList = (RecyclerView) goods.findViewById(R.id.content_recommend_rv);
        assertEquals("婴儿纸尿裤 L码 52片 超薄透气", ((PindaoGoodListAdapter) goodList.getAdapter()).goodDTOS.get(0).title);
        assertEquals("~ 人家也是有底线的 ~", ((TextView) goodList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.fragement_mark_list_foot_item_tv)).getText().toString());
        ViewGroup collectors = (ViewGroup) shown(page, R.id.collect_same_mark_user_rl);
        assertEquals(1, collectors.getChildCount());
        assertEquals(other.nickname, ((TextView) collectors.getChildAt(0)).getText().toString());
        View like = shown(page, R.id.recommend_mark_content_rl);
        List<DayMarkDTO> likeMarks = ((PublicMarkListAdapter) ((RecyclerView) like.findViewById(R.id.content_recommend_rv)).getAdapter()).markList;
        assertEquals(1, likeMarks.size());
        assertEquals("宝宝睡眠指南", likeMarks.get(0).title);
    }

    @Test
    public void the99PageShowsItsCategoriesWhenPagedBackToAfterTheyCameWhileAway() throws Exception {
        // 省钱 → 9.9包邮, as ShengQianFragment makes it; the user pages away before its categories come
        final ShengQian99ListFragment page = new ShengQian99ListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("topId", 3);
        page.setArguments(arguments);
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, page).commitNow();
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        waitFor(new Condition() {
            public boolean holds() {
                return page.doLazyLoad; // the categories came while the page was away
            }
        });

        // and pages back to it
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        final String first = DataCenter.getDynamicRestSourceInstance(app).sqBaoliaoCategory().data.list.get(0);
        waitFor(new Condition() {
            public boolean holds() {
                return find(page.getView(), first) != null;
            }
        });
    }

    @Test
    public void anAdUnderAMarkThatOpensAnAppNotInstalledLeavesThePageOpen() throws Exception {
        shadowOf(app).checkActivities(true); // as a device: a link no app takes is refused
        BaseActivityTest.PlainActivity host = open(BaseActivityTest.PlainActivity.class, new Intent());
        MarkContentAdFragment ad = MarkContentAdFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, ad).commitNow();
        // the server's banner under the article, leading into a shop's app
        MeiwuRestResponse.MeiWuArticleBottomAdResponse banner = new MeiwuRestResponse.MeiWuArticleBottomAdResponse(200);
        banner.data = new ArticleBottomAdDTO();
        banner.data.pic = BackendServer.start(0) + "files/banner-1.png";
        banner.data.clickUrl = "openapp.jdmobile://virtual?params=620000001000";
        ad.bottomAd(banner);
        ad.getView().findViewById(R.id.ad_image_iv).performClick(); // the tap is refused, and the page stays
    }

    private static DayMarkDTO titleIn(DiscoveryTagMarkListFragment page) {
        if (page == null || page.mRecyclerViewAdapter == null) {
            return null;
        }
        for (DayMarkDTO mark : page.mRecyclerViewAdapter.markList) {
            if ("宝宝辅食怎么做".equals(mark.title)) {
                return mark;
            }
        }
        return null;
    }

    /** A public mark of the login user, as the save screen sends it. */
    private DayMarkDTO addPublicMark(String title, String url) {
        MarkRestResponse.AddResponse response = DataCenter.getMarkRestSource(app).addInSync(title, (short) 1, url,
                null, null, null, null, (short) 0, null, null, null, null, null, null, null);
        assertEquals(200, response.code.intValue());
        return response.data;
    }

    /** The view of the fragment that the screen put in the container, once it shows what it loaded. */
    private static View shown(final PersonalMarkOriginalContentActivity page, final int container) throws InterruptedException {
        waitFor(new Condition() {
            public boolean holds() {
                Fragment fragment = page.getSupportFragmentManager().findFragmentById(container);
                return fragment != null && fragment.getView() != null && fragment.getView().getVisibility() == View.VISIBLE;
            }
        });
        return page.getSupportFragmentManager().findFragmentById(container).getView();
    }

    private static Fragment fragment(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the source list whose name begins with the source's, scrolled into view. */
    private static ViewGroup row(final RecyclerView list, final String source) throws InterruptedException {
        final ViewGroup[] found = new ViewGroup[1];
        waitFor(new Condition() {
            public boolean holds() {
                for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                    // laid out here: the pages of a pager are not, until shown
                    list.scrollToPosition(i);
                    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 480, 800);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder != null && ((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).getText().toString().startsWith(source + "\n")) {
                        found[0] = (ViewGroup) holder.itemView;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The user is the app's login user; the next request names them and brings their token. */
    private void signIn(UserDTO user) {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
    }

}
