/*
 * Drives the follow, footprint, comment, share and list-publishing screens against the backend
 * reached through get. Each test registers its own users by phone number. Setup starts a
 * BusRecorder that tests use to log in and to await responses posted on the bus, and teardown
 * stops it. A typical test seeds server data with direct requests, opens a screen with
 * Robolectric, lays its views out at the fixed size of layout, and waits on a Condition until rows
 * arrive before asserting. The helpers tap, comment, otherUser and rows share this flow.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalteria.backend.BackendServer;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Discover, social, comment and footprint screens against the stand-in: a followed source shows
 * among my follows, a user who follows me among my fans, a synced mark among my marks of its
 * source, my comment under another user's moment (which reads its text), who opened my share in
 * the share statistics, a web page's link share, another user's mark that I opened in 我的足迹 (and,
 * once I saved it too, among the marks we share), a good I looked up there, and a list (清单)
 * previewed and kept as a draft with its goods, and one published on my home page and in its followers' feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialScreensTest extends ScreenTestBase {
    /**
     * Created fresh for each test. Its logIn returns the user id that tests pass as userId in
     * later requests.
     */
    private BusRecorder recorder;

    @Before
    public void setUp() throws Exception {
        recorder = BusRecorder.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the recorder is always stopped.
        recorder.stop();
    }

    @Test
    public void aFollowedSourceShowsAmongMyFollows() throws Exception {
        recorder.logIn("13900000211");
        // The follow's response is awaited so the server holds the follow before the user info is
        // refetched and stored.
        DataCenter.getFollowRestSource(app).siteFollowed(false, "example.com", (short) 1, (short) 0);
        recorder.await(FollowRestResponse.GetSiteFollowedResponse.class);
        DataCenter.getUserDbSource(app).storeLoginUserInfo(DataCenter.getUserRestSource(app).getInfoInSync().data);
        FollowUserListActivity activity = Robolectric.buildActivity(FollowUserListActivity.class).setup().get();
        final FollowUserListActivity screen = activity;
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // Page 1 is the tab the assertion reads followed sources from; false skips the scroll
        // animation.
        pager.setCurrentItem(1, false);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Layout is redone on every poll so the list binds rows that arrived since the
                // last try.
                layout(screen.getWindow().getDecorView());
                return rows(pager, 1).getChildCount() > 0;
            }
        });
        // The row's second child holds the source name on its first line; splitting on the newline
        // keeps only that line.
        assertEquals("example.com", ((TextView) ((ViewGroup) rows(pager, 1).getChildAt(0)).getChildAt(1)).getText().toString().split("\n")[0]);
    }

    @Test
    public void aUserWhoFollowsMeShowsAmongMyFans() throws Exception {
        String me = recorder.logIn("13900000212");
        String phone = "13900000213";
        get("user/sendRegistrationCode?phone=" + phone);
        get("user/register?password=secret1&phone=" + phone + "&verifycode=" + BackendServer.lastCode(phone));
        // Registers and logs in a second user directly on the server, the same steps otherUser
        // takes, to act as the fan.
        String fan = get("user/loginMeiwu?password=secret1&account=" + phone).getAsJsonObject("data").get("id").getAsString();
        get("follow/userFollowed?followed=1&userId=" + fan + "&followedUserId=" + me);
        final MyFansListActivity activity = Robolectric.buildActivity(MyFansListActivity.class, new Intent()).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_fans_old_list_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 1; // the fan's row and the footer
            }
        });
        // Laid out after the wait so row 0 exists as a child view.
        layout(activity.getWindow().getDecorView());
        View row = list.getChildAt(0);
        assertTrue(find(row, "回粉").isShown()); // its one button: neither 关注 nor 已关注 besides
        assertTrue(find(row, "关注") == null || !find(row, "关注").isShown());
        assertTrue(find(row, "已关注") == null || !find(row, "已关注").isShown());
    }

    /**
     * My address book's friends show by their names: one with an account, one invited under the header; each
     * once, when the list loads again after a trip to the app's settings.
     */
    @Test
    public void myAddressBookFriendsShowByTheirNames() throws Exception {
        // Registers the account whose phone equals the first contact row in Book, so that contact
        // has an account.
        otherUser("13900000229");
        recorder.logIn("13900000230");
        // The contacts permission is granted up front so the screen reads the address book.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // Book answers queries to the contacts authority with two fixed rows.
        Robolectric.setupContentProvider(Book.class, "com.android.contacts");
        org.robolectric.android.controller.ActivityController<MyPhoneFriendsActivity> screen = Robolectric.buildActivity(MyPhoneFriendsActivity.class, new Intent()).setup();
        final MyPhoneFriendsActivity activity = screen.get();
        // The screen only starts PhoneFriendsService; the service is built here from the intent it
        // recorded and run by hand.
        Robolectric.buildService(com.zalteria.mommypocket.services.PhoneFriendsService.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.friends_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null;
            }
        });
        layout(activity.getWindow().getDecorView());
        // Row 0 shows the contact with an account under the header label; row 1 shows the contact
        // without one, by name.
        assertTrue(find(list.getChildAt(0), "通讯录好友：小王").isShown());
        assertTrue(find(list.getChildAt(1), "小李").isShown());
        // The current adapter is kept so the later wait can detect the reload as a new adapter
        // instance and compare row counts.
        final RecyclerView.Adapter<?> shown = list.getAdapter();
        int rows = shown.getItemCount();
        activity.findViewById(R.id.tv_setting).performClick(); // 设置: the app's page in the system settings
        screen.pause().stop();
        Thread.sleep(2100); // a while there
        screen.restart().start(); // back from the settings, whose result comes before the screen resumes
        // The next started activity is the settings intent from the 设置 click; RESULT_OK is
        // returned for it by hand.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        screen.resume().pause().stop().restart().start().resume(); // and the next time it comes back, it loads the list again
        // A second service run gives the reload its data. The same row count afterwards shows that
        // no friend was listed twice.
        Robolectric.buildService(com.zalteria.mommypocket.services.PhoneFriendsService.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != shown;
            }
        });
        assertEquals(rows, list.getAdapter().getItemCount());
        // Destroyed so the screen does not outlive the test.
        screen.pause().stop().destroy();
    }

    /**
     * Content provider returning the same two contacts for any query. The second number contains
     * spaces. Writes do nothing.
     */
    public static class Book extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            // MatrixCursor.addRow needs one value per projected column, so the caller's projection
            // must have two columns, read as name then number.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(p);
            cursor.addRow(new Object[]{"小王", "13900000229"});
            cursor.addRow(new Object[]{"小李", "137 0000 0001"});
            return cursor;
        }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aMarkIOpenedShowsInMyFootprintsAndOnceSavedAmongTheMarksWeShare() throws Exception {
        String phone = "13900000214";
        get("user/sendRegistrationCode?phone=" + phone);
        get("user/register?password=secret1&phone=" + phone + "&verifycode=" + BackendServer.lastCode(phone));
        String other = get("user/loginMeiwu?password=secret1&account=" + phone).getAsJsonObject("data").get("id").getAsString();
        String markId = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fa.html&userId=" + other)
                .getAsJsonObject("data").get("markId").getAsString();
        String me = recorder.logIn("13900000215");
        assertEquals(200, DataCenter.getMarkRestSource(app).getInSync(me, markId, null).code.intValue()); // as the mark's page opens it
        MyFootPrintActivity activity = Robolectric.buildActivity(MyFootPrintActivity.class).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.my_foot_viewPager);
        // Page 2 is the tab that must list the opened mark. Its fragment's view exists only once
        // the pager creates it, hence the null checks in the wait.
        pager.setCurrentItem(2, false);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
                RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.favorites_mark_list_recyclerview);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1; // the mark and the footer
            }
        });
        get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fa.html&userId=" + me); // I save it too
        final OthersHomePageActivity page = Robolectric.buildActivity(OthersHomePageActivity.class, new Intent().putExtra("_userId", other)).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                View line = find(page.getWindow().getDecorView(), "和您有1个共同的书签");
                // The condition clicks the row's parent as soon as the line appears, and ends the
                // wait only if that click was handled.
                return line != null && ((View) line.getParent()).performClick(); // its row opens the marks we share
            }
        });
        // The started intent carries the shared count as sameMarkCount; a default of 0 fails the
        // check if it is missing.
        assertEquals(1, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getIntExtra("sameMarkCount", 0));

        // the dynamics, chosen before the counts come, stay chosen
        org.robolectric.android.controller.ActivityController<OthersHomePageActivity> screen = Robolectric.buildActivity(OthersHomePageActivity.class, new Intent().putExtra("_userId", other)).create();
        // Only create has run, so the tab click below comes before start and resume load anything.
        final OthersHomePageActivity chosen = screen.get();
        chosen.findViewById(R.id.others_home_page_dynamic_tv).performClick();
        screen.start().resume().visible();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The tab's label gains a count in parentheses once the counts arrive; that is the
                // point after which the choice must still hold.
                return ((TextView) chosen.findViewById(R.id.others_home_page_dynamic_tv)).getText().toString().startsWith("动态(");
            }
        });
        // Running pending main-thread tasks lets any fragment swap caused by the counts happen
        // before the check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(chosen.getSupportFragmentManager().findFragmentById(R.id.others_home_page_fl)
                instanceof com.zalteria.mommypocket.views.fragments.MyDynamicListFragment);
    }

    /** A mark that the sync brings down stores its source: my marks of that source list it, a good with its price. */
    @Test
    public void aSyncedMarkListsAmongMyMarksOfItsSource() throws Exception {
        String me = recorder.logIn("13900000222");
        get("mark/add?privated=0&title=%E6%BA%90%E9%87%8C%E7%9A%84%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.org%2Fs.html&userId=" + me);
        get("mark/add?privated=0&url=https%3A%2F%2Fitem.jd.com%2F620000004151.html&userId=" + me); // a good: 35 元, coupon 5, rebate 2.8
        DataCenter.getMarkDbSource(app).storeLatestMarks(DataCenter.getMarkRestSource(app).listInSync(me, 0).data.markList, true); // as MarkSyncService does
        // The list is opened by source id and name. A single mark row plus the footer is expected.
        final RecyclerView list = (RecyclerView) open(MyMarkListFromSourceActivity.class, new Intent().putExtra("sourceId", "example.org")
                .putExtra("sourceName", "example.org")).findViewById(R.id.activity_same_mark_list_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 1; // the mark and the footer
            }
        });
        // Measured exactly at 320 wide and 4000 tall, tall enough that every row is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000); // both rows are bound: the footer of the only page hides its 正在加载中..
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, list.findViewById(R.id.fragement_mark_list_foot_item_tv).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.fragement_mark_list_item_item_more_good_look).getVisibility());   // my own mark: its more button, no 查看更多好货
        // The second source's list holds the good added above.
        final RecyclerView goods = (RecyclerView) open(MyMarkListFromSourceActivity.class, new Intent().putExtra("sourceId", "item.jd.com")
                .putExtra("sourceName", "item.jd.com")).findViewById(R.id.activity_same_mark_list_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return goods.getAdapter().getItemCount() > 1;
            }
        });
        goods.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 320, 4000);
        // 27.2 equals 35 less the coupon of 5 and the rebate of 2.8 given in the comment on the
        // good's request, shown after ¥ and a space.
        assertEquals("¥ 27.2", ((TextView) goods.findViewById(R.id.fragement_mark_list_item_item_price)).getText().toString());
    }

    /** A followed source's page reads 已关注, and its button then unfollows. */
    @Test
    public void aFollowedSourcesPageReadsFollowed() throws Exception {
        recorder.logIn("13900000236");
        DataCenter.getFollowRestSource(app).siteFollowed(false, "example.net", (short) 1, (short) 0);
        // As in the follows test, the response is awaited so the server holds the follow before
        // the page loads.
        recorder.await(FollowRestResponse.GetSiteFollowedResponse.class);
        SourceMarkListActivity page = open(SourceMarkListActivity.class, new Intent().putExtra("sourceId", "example.net").putExtra("sourceName", "example.net"));
        final TextView follow = (TextView) page.findViewById(R.id.source_mark_list_follow_tv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "已关注".contentEquals(follow.getText());
            }
        });
        follow.performClick();
        // The click starts an activity whose followed extra must be 0. The default of 1 makes a
        // missing extra fail.
        assertEquals((short) 0, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getShortExtra("followed", (short) 1));
    }

    /** 添加好友: "+ 关注" on a recommended source asks to follow it. */
    @Test
    public void addFriendsFollowsARecommendedSource() throws Exception {
        String other = otherUser("13900000237");
        get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Ffriends.example.org%2Ff.html&userId=" + other);
        recorder.logIn("13900000238");
        final View page = open(AddFriendsActivity.class, new Intent()).getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                page.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                page.layout(0, 0, 8000, 4000); // the recommended sources side by side, each bound
                return find(page, "friends.example.org") != null;
            }
        });
        // The button is searched only within the source name's parent, so another source's button
        // cannot be clicked.
        find((View) find(page, "friends.example.org").getParent(), "+ 关注").performClick();
        // The follow request is started through the application, hence the application's shadow;
        // followed must be 1.
        assertEquals((short) 1, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getShortExtra("followed", (short) 0));
    }

    /** A good whose details I opened shows under 我的足迹 › 查询, a row that opens the good again; deleted, the tab says 暂无内容. */
    @Test
    public void aGoodILookedUpShowsInMyFootprintsOpensAndIsDeleted() throws Exception {
        String me = recorder.logIn("13900000224");
        // Takes the first good of a ranking list, so the test needs no fixed item id.
        String numIid = get("goods/listDtkRankGoods?pageNo=1&pageSize=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("numIid").getAsString();
        get("goodsDetail/step1?numIid=" + numIid + "&userId=" + me); // as the good's page opens it
        final ViewPager pager = (ViewPager) open(MyFootPrintActivity.class, new Intent()).findViewById(R.id.my_foot_viewPager);
        // Page 0 is the 查询 tab of looked-up goods.
        pager.setCurrentItem(0, false);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
                RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.favorites_mark_list_recyclerview);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1; // the good and the footer
            }
        });
        final View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        layout(page);
        View row = ((RecyclerView) page.findViewById(R.id.favorites_mark_list_recyclerview)).getChildAt(0);
        // View.performClick returns true only when a click listener ran.
        assertTrue(row.performClick()); // its row opens the good
        // The delete icon opens an AlertDialog; its positive button is the confirm.
        row.findViewById(R.id.my_foot_good_item_delete).performClick(); // 删除
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // 确认删除
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The empty view turning visible shows that the tab was refreshed after the
                // deletion.
                return page.findViewById(R.id.favorite_no_data_ll).getVisibility() == View.VISIBLE;
            }
        });
        // Laid out again so isShown reflects the new visibility.
        layout(page);
        assertTrue(find(page, "暂无内容").isShown());
    }

    @Test
    public void aCommentOnAnotherUsersMomentShowsUnderIt() throws Exception {
        // The other user's mark carries a title and a remark; both must show in the moment's text.
        String other = otherUser("13900000216");
        JsonObject mark = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&remark=%E5%80%BC%E5%BE%97%E4%B8%80%E8%AF%BB&url=https%3A%2F%2Fwww.example.com%2Fb.html&userId=" + other).getAsJsonObject("data");
        recorder.logIn("13900000217");
        Intent intent = new Intent().putExtra("dyncId", mark.get("markId").getAsString()).putExtra("markId", mark.get("markId").getAsString())
                .putExtra("articleId", mark.get("articleId").getAsString()).putExtra("_userId", other).putExtra("dynamicListType", 2);
        final NewDynamicDetailsActivity activity = Robolectric.buildActivity(NewDynamicDetailsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.dynamic_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // The text view is found by its tag. Its text is 用户 plus the user id, then the title, then
        // the remark, one per line.
        assertEquals("用户" + other + "\n好文\n值得一读", ((TextView) list.findViewWithTag("text")).getText().toString()); // the moment reads its title and words
        comment(activity, list, "写得真好");
    }

    /** Another user's review with a comment, opened from 美物评测团 by its comments: its page's 关注 follows the reviewer. */
    @Test
    public void theFollowButtonOnAReviewsPageFollowsTheReviewer() throws Exception {
        String reviewer = otherUser("13900000241");
        String reviewId = get("mark/add?privated=0&title=%E8%BF%9E%E4%BD%93%E8%A1%A3+%E8%AF%84%E6%B5%8B&url=https%3A%2F%2Fitem.jd.com%2F620000001959.html&userId=" + reviewer)
                .getAsJsonObject("data").get("markId").getAsString(); // 连体衣 评测
        get("sns/comment?content=%E5%B0%BA%E7%A0%81%E5%81%8F%E5%A4%A7&markId=" + reviewId + "&userId=" + reviewer); // 尺码偏大
        recorder.logIn("13900000242");
        // numIid and goodsSign repeat the number in the reviewer's good URL.
        final PingCeActivity reviews = open(PingCeActivity.class, new Intent(app, PingCeActivity.class)
                .putExtra("numIid", 620000001959L).putExtra("platform", 2).putExtra("goodsSign", "620000001959"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return find(reviews.getWindow().getDecorView(), "1条评论") != null;
            }
        });
        tap(reviews.getWindow().getDecorView(), "1条评论");
        final NewDynamicDetailsActivity page = open(NewDynamicDetailsActivity.class, org.robolectric.Shadows.shadowOf(reviews).getNextStartedActivity());
        // This TextView is the reviewer follow button the test clicks. It must be shown and read
        // 关注 before the click.
        final TextView follow = (TextView) page.findViewById(R.id.mark_content_top_url_tv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return follow.isShown() && "关注".contentEquals(follow.getText());
            }
        });
        follow.performClick();
        // The started intent must name the reviewer as _userId.
        assertEquals(reviewer, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("_userId"));
    }

    @Test
    public void whoOpenedMyShareShowsInTheShareStatistics() throws Exception {
        String other = otherUser("13900000218");
        String articleId = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fc.html&userId=" + other)
                .getAsJsonObject("data").get("articleId").getAsString();
        String me = recorder.logIn("13900000219");
        // Records my share under id s1, which the link data below repeats.
        DataCenter.getStatRestSource(app).uploadShare(null, (short) 1, "s1", articleId, 3);
        recorder.await(com.zalteria.model.rest.response.StatRestResponse.UploadShareResponse.class);
        // The link data joins the article id, my id and s1 with & and encodes the result in Base64
        // with no line breaks.
        String data = android.util.Base64.encodeToString((articleId + "&" + me + "&s1").getBytes(), android.util.Base64.NO_WRAP);
        get("dayshare?temp=1&data=" + data + "&userId=" + other); // the other user opens the shared page
        final ShareStatisticActivity activity = Robolectric.buildActivity(ShareStatisticActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.share_list_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 0 && list.isShown(); // the shared article, shown
            }
        });
        // The article's first row lists exactly one user who opened the share.
        assertEquals(1, ((com.zalteria.mommypocket.views.adapters.ShareStatisticAdapter) list.getAdapter()).getShareListDTOs().get(0).wxShareUser.size());
    }

    /** A web page's link shared from its share screen (OpenShareDialogActivity) ends in the 已分享 notice. */
    @Test
    public void aWebPagesLinkShareEndsInTheSharedNotice() throws Exception {
        recorder.logIn("13900000223");
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(app, "share_menue_btn_order", "1,2,3,4,5"); // the menu that the app's config sets at start
        // The share data is JSON with a link and a title. It is encoded with the app's Base64
        // helper before going into the shareJson extra.
        String json = "{\"shareLink\":\"https://www.example.com/invite.html\",\"shareTitle\":\"一起来省钱\"}";
        open(OpenShareDialogActivity.class, new Intent().putExtra("shareJson", com.zalteria.common.encryption.Base64.encodeToString(json.getBytes(), false)));
        View menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(menu);
        // Taps the menu's QQ entry. Idling the main looper then lets posted steps finish, after
        // which the newest dialog must be PopTbkInquireDialog.
        tap(menu, "QQ");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(com.zalteria.mommypocket.views.dialog.PopTbkInquireDialog.class, org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass());
    }

    /** Two goods added from copied Taobao passwords, previewed; a list with no text goes to the draft box with its goods, and opens its page from there. */
    @Test
    public void aListOfTwoGoodsIsPreviewedAndKeptAsADraft() throws Exception {
        String me = recorder.logIn("13900000220");
        PublishQingdanActivity publish = Robolectric.buildActivity(PublishQingdanActivity.class).setup().get();
        // For each password, it is put on the clipboard and the check is run by hand, once per
        // good.
        for (String password : new String[]{"￥Tb7wtnzqi0￥", "￥Tb7wtnzqlt￥"}) {
            ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(android.content.ClipData.newPlainText("", password));
            BaseActivity.checkClipboard = true; // the app came back to the front
            publish.checkClipboard();
            final View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    // A non-empty dialog title shows the good's data has loaded.
                    return ((TextView) dialog.findViewById(R.id.open_tao_password_dialog_title)).length() > 0; // the good came
                }
            });
            // The dialog's private goods field is read by reflection to wait for the good's
            // articleId as well. The draft's goodsArticleIds later counts these.
            final java.lang.reflect.Field good = com.zalteria.mommypocket.views.dialog.OpenTaoPasswordDialog.class.getDeclaredField("goods");
            good.setAccessible(true);
            final Object dialogOf = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    try {
                        return ((com.zalteria.model.rest.bean.GoodDTO) good.get(dialogOf)).articleId != null; // and its article
                    } catch (IllegalAccessException e) {
                        // A reflection failure becomes a test failure instead of a false
                        // condition.
                        throw new AssertionError(e);
                    }
                }
            });
            Thread.sleep(500); // a second tap, not a double tap
            dialog.findViewById(R.id.add_good_yes).performClick();
            // The debouncing listener keeps a static enabled flag. It is set back to true by
            // reflection so the next loop's click is not ignored.
            java.lang.reflect.Field debounced = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounced.setAccessible(true);
            debounced.setBoolean(null, true); // its re-arming post went with the closed dialog's window
        }
        ((TextView) publish.findViewById(R.id.publish_qingdan_title_et)).setText("待补充的清单");
        // The preview is built from the intent the publish screen recorded.
        publish.findViewById(R.id.publish_qingdan_preview_tv).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(publish).getNextStartedActivity();
        QingdanPreviewActivity preview = Robolectric.buildActivity(QingdanPreviewActivity.class, intent).setup().get();
        RecyclerView goods = (RecyclerView) preview.findViewById(R.id.qingdan_preview_rv);
        // Measured at 1080 by 1920 so all three rows bind.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        assertEquals(3, goods.getAdapter().getItemCount()); // two goods and the footer
        assertEquals(View.GONE, goods.getChildAt(1).findViewById(R.id.fragment_mark_list_staggered_item_image_bottom_view).getVisibility()); // its row is bound to its end: no strip under the picture
        preview.findViewById(R.id.qingdan_preview_publish_tv).performClick();
        // Publishing must return status 0. The draft box then holds the list with both goods'
        // article ids.
        assertEquals(0, recorder.await(com.zalteria.model.rest.response.PocketRestResponse.PublishContentResponse.class).status);
        assertEquals(2, get("content/listDraftBox?userId=" + me).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonObject("publishContent").getAsJsonArray("goodsArticleIds").size());
        final QingdanDraftsActivity box = Robolectric.buildActivity(QingdanDraftsActivity.class).setup().get();
        final RecyclerView drafts = (RecyclerView) box.findViewById(R.id.qingdan_drafts_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                layout(box.getWindow().getDecorView());
                return drafts.getAdapter().getItemCount() > 1; // the draft and the footer
            }
        });
        tap(drafts, "待补充的清单"); // the draft opens its page, to its owner
        // Opened with the intent the draft's tap recorded.
        final RecyclerView page = (RecyclerView) open(NewDynamicDetailsActivity.class, org.robolectric.Shadows.shadowOf(box).getNextStartedActivity()).findViewById(R.id.dynamic_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return page.findViewWithTag("text") != null;
            }
        });
        // There is no third line because the list was saved with a title and no body text.
        assertEquals("用户" + me + "\n待补充的清单", ((TextView) page.findViewWithTag("text")).getText().toString());
    }

    /** Another user's public mark that I collect from its page keeps the article's title. */
    @Test
    public void aPublicMarkICollectKeepsItsTitle() throws Exception {
        String other = otherUser("13900000226");
        String articleId = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fd.html&userId=" + other)
                .getAsJsonObject("data").get("articleId").getAsString();
        final String me = recorder.logIn("13900000227");
        // Passes the other user's articleId and id but no title; the wait checks that the
        // collected copy still has the title the other user saved.
        new com.zalteria.mommypocket.services.MarkAddService().startService(new Intent().putExtra("url", "https://www.example.com/d.html") // as the mark's page collects it
                .putExtra("articleId", articleId).putExtra("_userId", other).putExtra("channel", (short) 29), app, "m-226");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                java.util.List<com.zalteria.model.rest.bean.MarkDTO> marks = DataCenter.getMarkRestSource(app).listInSync(me, 0).data.markList;
                // Polls the server list until it has exactly one mark with that title.
                return marks.size() == 1 && "好文".equals(marks.get(0).title);
            }
        });
    }

    /** A screenshot share screen, once closed, shares its picture no more when a later share is counted. */
    @Test
    public void aClosedScreenshotShareScreenSharesNoMore() throws Exception {
        recorder.logIn("13900000228");
        org.robolectric.android.controller.ActivityController<ScreenShotShareActivity> screen = Robolectric.buildActivity(ScreenShotShareActivity.class, new Intent()).setup();
        // The last share is captured before the click, so a change of reference signals a new
        // share.
        final cn.sharesdk.framework.Platform.ShareParams before = cn.sharesdk.framework.ShareSDK.getLastShare();
        screen.get().findViewById(R.id.screenshot_share_wechat_iv).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return cn.sharesdk.framework.ShareSDK.getLastShare() != before;
            }
        });
        // Destroyed before a share response is posted straight onto the data bus.
        screen.pause().stop().destroy();
        cn.sharesdk.framework.Platform.ShareParams shared = cn.sharesdk.framework.ShareSDK.getLastShare();
        com.zalteria.common.utils.BusProvider.getDataBusInstance().post(new com.zalteria.model.rest.response.StatRestResponse.UploadShareResponse(200));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Reference equality: the last share must be the very same object, so the closed screen
        // shared nothing new.
        assertTrue(shared == cn.sharesdk.framework.ShareSDK.getLastShare());
    }

    /** A screenshot share screen shows the picture taken, with its share buttons still on the screen. */
    @Test
    public void aScreenshotShowsAboveItsShareButtons() throws Exception {
        // Writes a blank 411 by 891 PNG to a temp file and passes its path as imagePath.
        java.io.File shot = java.io.File.createTempFile("Screenshot_", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(411, 891, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        final ScreenShotShareActivity screen = open(ScreenShotShareActivity.class, new Intent().putExtra("imagePath", shot.getAbsolutePath()));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The image is taken to have loaded once the view's drawable is no longer a
                // ColorDrawable.
                return !(((android.widget.ImageView) screen.findViewById(R.id.screenshot_pic_iv)).getDrawable() instanceof android.graphics.drawable.ColorDrawable);
            }
        });
        // getGlobalVisibleRect returns true only when some part of the button lies on the screen.
        assertTrue(screen.findViewById(R.id.screenshot_share_wechat_iv).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /**
     * A published list shows on my home page, under 热门 and, beside a public mark, among all my dynamics; its page
     * shows its words and keeps a comment; the home page's share counts the goods and articles saved.
     */
    @Test
    public void aPublishedListShowsOnMyHomePage() throws Exception {
        String me = recorder.logIn("13900000225");
        get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fq.html&userId=" + me);
        get("mark/add?privated=0&url=https%3A%2F%2Fitem.taobao.com%2Fitem.htm%3Fid%3D620000003466&userId=" + me); // a good
        // Publishes a list with a title and body text; its response is awaited before the home
        // page opens.
        DataCenter.getPocketRestSource(app).publishContent("出行清单", "出门必带", "", 1);
        recorder.await(com.zalteria.model.rest.response.PocketRestResponse.PublishContentResponse.class);
        final MyHomePageActivity home = open(MyHomePageActivity.class, new Intent());
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                View lists = home.findViewById(R.id.personal_dynamic_fl);
                // The list must be present in the dynamics frame and that frame must be shown.
                return lists.isShown() && find(lists, "出行清单") != null;
            }
        });
        // The 全部 tab must show the mark and the list together.
        tap(home.findViewById(R.id.personal_dynamic_tab), "全部");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                View lists = home.findViewById(R.id.personal_dynamic_fl);
                return find(lists, "好文") != null && find(lists, "出行清单") != null;
            }
        });
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(app, "share_menue_btn_order", "1,2,3,4,5"); // as the app's config sets it at start
        home.findViewById(R.id.favorite_share_pic_tv).performClick(); // 分享 › 微信 counts what I saved
        final View menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return find(menu, "微信") != null;
            }
        });
        // The same reference check as in the screenshot test detects the new share.
        final cn.sharesdk.framework.Platform.ShareParams before = cn.sharesdk.framework.ShareSDK.getLastShare();
        tap(menu, "微信");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return cn.sharesdk.framework.ShareSDK.getLastShare() != before;
            }
        });
        // The text counts one good and one article, matching the two marks added above.
        assertEquals("ta在美物清单收集了1个好物和1个好文", cn.sharesdk.framework.ShareSDK.getLastShare().get("text"));
        tap(home.findViewById(R.id.personal_dynamic_fl), "出行清单"); // the list opens its own page, with its words and the comments under it
        final Intent detail = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        final NewDynamicDetailsActivity page = open(NewDynamicDetailsActivity.class, detail);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.dynamic_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.findViewWithTag("text") != null;
            }
        });
        assertEquals("用户" + me + "\n出行清单\n出门必带", ((TextView) list.findViewWithTag("text")).getText().toString());
        // The row count before commenting; the reopened page must show exactly one more.
        final int rows = list.getAdapter().getItemCount();
        comment(page, list, "清单很实用");
        // A freshly opened page with the same intent must list one row more than before the
        // comment.
        final RecyclerView again = (RecyclerView) open(NewDynamicDetailsActivity.class, detail).findViewById(R.id.dynamic_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return again.getAdapter().getItemCount() == rows + 1; // the comment, kept, lists under the list
            }
        });
    }

    /** The follow feed's tab of the users I follow (我的) lists a followed user's published list beside their mark, not a stranger's, and opens its page. */
    @Test
    public void aFollowedUsersListShowsInTheFollowFeed() throws Exception {
        String other = otherUser("13900000231");
        String stranger = otherUser("13900000232");
        get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Ff.html&userId=" + other);
        get("content/publishContent?title=%E6%98%A5%E6%B8%B8%E6%B8%85%E5%8D%95&content=%E5%B8%A6%E4%B8%8A%E8%BF%99%E4%B8%A4%E6%A0%B7&userId=" + other); // 春游清单
        get("content/publishContent?title=%E9%99%8C%E7%94%9F%E4%BA%BA%E7%9A%84%E6%B8%85%E5%8D%95&content=%E4%B8%8D%E5%85%B3%E6%B3%A8&userId=" + stranger); // 陌生人的清单
        String me = recorder.logIn("13900000233");
        get("follow/userFollowed?followed=1&userId=" + me + "&followedUserId=" + other);
        // Stores the refreshed user info, which now includes the follow made just above.
        DataCenter.getUserDbSource(app).storeLoginUserInfo(DataCenter.getUserRestSource(app).getInfoInSync().data);
        android.os.Bundle arguments = new android.os.Bundle(); // as FollowMomentsFragment makes the feed
        arguments.putString("_userId", me);
        arguments.putInt("dynamicListType", 8);
        final com.zalteria.mommypocket.views.fragments.FollowMomentsListNewFragment feed = new com.zalteria.mommypocket.views.fragments.FollowMomentsListNewFragment();
        feed.setArguments(arguments);
        // The feed fragment is hosted in a plain activity and added at once with commitNow into
        // android.R.id.custom.
        BaseActivity host = Robolectric.buildActivity(com.zalteria.mommypocket.views.base.BaseActivityTest.PlainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, feed).commitNow();
        tap(feed.getView(), "我的");
        final RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.fragment_follow_moments_list_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                layout(feed.getView());
                return find(list, "春游清单") != null && find(list, "好文") != null;
            }
        });
        assertTrue(find(list, "陌生人的清单") == null);
        tap(list, "春游清单");
        Intent page = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(NewDynamicDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The started page must carry the list's qingdanId.
        assertTrue(page.getStringExtra("qingdanId") != null);
    }

    /** Taps the text as a user does: the view that shows it, or the row or button that holds it. */
    private static void tap(View root, String text) {
        // Walks up from the view showing the text to the first clickable ancestor and clicks it.
        // The text must be found, and some view on that path must be clickable.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Sends the words from the moment's comment box and waits for them to show under it. */
    private static void comment(NewDynamicDetailsActivity page, final RecyclerView list, String words) throws InterruptedException {
        // The count before sending lets the wait detect the new rows.
        final int before = list.getAdapter().getItemCount();
        page.commentClick();
        View input = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) input.findViewById(android.R.id.content).getRootView().findFocus()).setText(words);
        find(input, "发送").performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > before;
            }
        });
    }

    /**
     * Registers a user with a fixed password using the code the backend last sent to that phone.
     * It then logs in and returns the new user's id.
     */
    private static String otherUser(String phone) throws Exception {
        get("user/sendRegistrationCode?phone=" + phone);
        get("user/register?password=secret1&phone=" + phone + "&verifycode=" + BackendServer.lastCode(phone));
        return get("user/loginMeiwu?password=secret1&account=" + phone).getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Measures and lays out at exactly 320 by 470, so lists bind their visible rows before find or
     * isShown is used.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
    }

    /**
     * The page's fragment view is itself the RecyclerView and is cast directly. getView is null
     * until the pager has created that page.
     */
    private static RecyclerView rows(ViewPager pager, int page) {
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }
}
