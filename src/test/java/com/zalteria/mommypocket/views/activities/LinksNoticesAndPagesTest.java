/*
 * Tests web pages, deep links, socket notices, the chat tip, calendar links, Weibo and mark
 * feedback against BackendServer. Links reach their screens the way the manifest's intent filters
 * choose them. own() resolves a link's activity through the package manager, and the intent is
 * then opened explicitly on that class. next() drains the application's queue of started
 * activities until a wanted one appears, discarding the others. Several tests set the static
 * ProcessMonitor.isCompatForeground flag, and tearDown clears it after every test. The Calendar
 * provider records inserted events in a static list, which the calendar test reads back.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalteria.backend.BackendServer;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.receivers.MeiqiaMessageReceiver;
import com.zalteria.mommypocket.services.WebSocketService;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.custom_views.BaseX5JavaScriptInterface;
import com.zalteria.mommypocket.views.dialog.PopOrderStatusDialog;
import com.zalteria.mommypocket.views.dialog.PopOrderStatusMyDialog;
import com.zalteria.mommypocket.views.fragments.BonusFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Against the backend stand-in: web pages and their bridges, the timed
 * reward, notices over the web socket, push links in front and from the background, the chat tip,
 * a page's calendar links, Weibo and feedback on a mark. Links reach their screens as Android
 * delivers them, through the manifest's intent filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinksNoticesAndPagesTest extends ScreenTestBase {
    /**
     * The foreground flag is static. Leaving it true would make the next test start as if the app
     * were in front.
     */
    @After
    public void tearDown() {
        ProcessMonitor.isCompatForeground = false;
    }

    @Test
    public void theMemberPageAndTheCollectGuideAnswerTheirBridges() throws Exception {
        // The signed-in user's id is what the page's getuid callback must return.
        UserDTO user = signIn(login("13900000061"));
        // 我的 → 会员等级
        SimpleHtmlActivity member = open(SimpleHtmlActivity.class, new Intent(app, SimpleHtmlActivity.class).putExtra("url", Constants.PUB_APP_MEMBER_INDEX));
        WebView page = webIn(member);
        ((BaseX5JavaScriptInterface) shadowOf(page).getJavascriptInterface("help")).getuid();
        // The bridge posts its answer to the main thread, so the looper is idled before the page's
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getuid_callback('" + user.id + "')", shadowOf(page).getLastLoadedUrl());
        // a link to another site leaves the page that holds the bridges: the browser opens it
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/news"));
        // Links that leave the site are handed to a started activity whose data string is the link
        // itself.
        assertEquals("https://other.example/news", shadowOf(app).getNextStartedActivity().getDataString());

        // the collect guide from its link (channel is read as a short) shows its steps, then its details
        DeepLinkUtil.openDeepLink("meishuqian.com://app/openActivity/CollectGuideActivity?channel=2", 0, null, null);
        // openDeepLink starts the guide through the application, so the screen is built from the
        // next started intent.
        CollectGuideActivity guide = open(CollectGuideActivity.class, shadowOf(app).getNextStartedActivity());
        // The title shown is the one for channel 2, which checks that the channel was read from
        // the link.
        assertEquals("通过系统分享收藏", ((TextView) guide.findViewById(R.id.collect_guide_title_tv)).getText().toString());
        guide.findViewById(R.id.collect_guide_simulate_btn).performClick();
        CollectGuideDetailsActivity details = open(CollectGuideDetailsActivity.class, shadowOf(app).getNextStartedActivity());
        // The details page loads the first step's page from the app's assets.
        assertEquals("file:///android_asset/collect_guide/step1.html", shadowOf(webIn(details)).getLastLoadedUrl());
        // the details page's script starts the guide again (help.reStart) with the same channel
        ((CollectGuideDetailsActivity.MyJavaScriptInterface) shadowOf(webIn(details)).getJavascriptInterface("help")).reStart();
        // reStart is called from outside the main thread's order, so the looper is idled to run
        // the start it posts.
        shadowOf(Looper.getMainLooper()).idle();
        // The restarted guide gets channel 2 as a short extra, the same channel it began with.
        assertEquals(2, shadowOf(app).getNextStartedActivity().getShortExtra("channel", (short) 0));
    }

    @Test
    public void aTimedPageFromItsLinkCountsTheRewardThatTheStandInRecords() throws Exception {
        // PindaoHtmlContentActivity is reached through its deep link, as a push or a page would
        // reach it.
        signIn(login("13900000062"));
        DeepLinkUtil.openDeepLink("meishuqian.com://app/openActivity/PindaoHtmlContentActivity?contentType=1&pageType=1&url="
                + Uri.encode(Constants.PUB_APP_MEMBER_INDEX), 0, null, null);
        open(PindaoHtmlContentActivity.class, shadowOf(app).getNextStartedActivity());
        // the ring runs for the seconds that the stand-in gives, then claims the reward
        BusRecorder recorder = BusRecorder.start();
        // try/finally stops the recorder even when the assertion fails or the wait is interrupted.
        try {
            boolean rewarded = false;
            // The loop stops as soon as the reward appears, or after 60 one-second steps.
            for (int second = 0; second < 60 && !rewarded; second++) {
                // Each step moves the main looper's clock one second, which advances the page's
                // timed ring.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(50);
                // The integral list is asked as of the current time in seconds. The answer is
                // awaited on the recorder just below.
                DataCenter.getPocketRestSource(app).getIntegralList(System.currentTimeMillis() / 1000, 20, 1);
                List<Map<String, Object>> beans = recorder.await(UserRestResponse.IntegralListResponse.class).data.list;
                // Only the list's first entry is checked, and only its title. An empty list means
                // no reward yet.
                rewarded = !beans.isEmpty() && "阅读奖励".equals(beans.get(0).get("title"));
            }
            assertTrue(rewarded);
        } finally {
            recorder.stop();
        }
    }

    @Test
    public void twoNoticesOverTheWebSocketShowInTheirDialogs() throws Exception {
        signIn(login("13900000063"));
        // Notices show as dialogs only while the app counts as being in front, and PlainActivity
        // gives them a window.
        ProcessMonitor.isCompatForeground = true;
        open(BaseActivityTest.PlainActivity.class, new Intent());
        WebSocketService.getInstance().startWebSocketConnect();
        // A one-element array lets the anonymous Condition record that the message went out.
        final boolean[] sent = new boolean[1];
        waitFor(new Condition() {
            public boolean holds() {
                // BackendServer.message is tried again until it returns true. Once sent[0] is set,
                // the || short-circuits, so the notice is not sent twice.
                return sent[0] || (sent[0] = BackendServer.message("13900000063", 1, "订单已付款", "预估返 1.20 元"));
            }
        });
        waitFor(showing(PopOrderStatusDialog.class));
        // The second notice is sent while the first dialog still shows. It only shows once that
        // dialog is dismissed.
        BackendServer.message("13900000063", 6, "我的订单", "订单已结算");
        ShadowDialog.getLatestDialog().dismiss(); // the next waits until this one is closed
        waitFor(showing(PopOrderStatusMyDialog.class));
        WebSocketService.getInstance().stopWebSocketConnect();
    }

    @Test
    public void aLikeOverTheWebSocketCountsInTheMessagesScreen() throws Exception {
        // The liker gets only a login and is not signed in, so the app's current user stays the
        // mark's owner.
        UserDTO liker = login("13900000069");
        signIn(login("13900000070"));
        // The owner's mark gets the like. addInSync returns the markId in its data.
        String markId = DataCenter.getMarkRestSource(app).addInSync("点赞文章", (short) 1, "http://127.0.0.1/like-70",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        ProcessMonitor.isCompatForeground = true;
        open(BaseActivityTest.PlainActivity.class, new Intent());
        WebSocketService.getInstance().startWebSocketConnect();
        // A type-2 message with empty text is used as a probe. Once it is accepted the socket is
        // open, so the like's notice cannot be missed.
        waitFor(new Condition() {
            public boolean holds() {
                return BackendServer.message("13900000070", 2, "", ""); // the socket is open
            }
        });
        get("sns/like?userId=" + liker.id + "&markId=" + markId + "&opType=1"); // from the other user's phone
        // The socket notice raises the stored unread-like count. Waiting for it to reach 1 shows
        // that exactly this one like arrived.
        waitFor(new Condition() {
            public boolean holds() {
                return SharedPreferenesUtil.getUserInt(app, "unread_like_num") == 1;
            }
        });
        NoticeListActivity notices = open(NoticeListActivity.class, new Intent(app, NoticeListActivity.class));
        // The messages screen reads the count stored above when it opens.
        assertEquals("赞(1)", ((TextView) notices.findViewById(R.id.notice_list_like_tv)).getText().toString());
        WebSocketService.getInstance().stopWebSocketConnect();
    }

    @Test
    public void pushLinksOpenTheirMarksInFrontAndFromTheBackground() throws Exception {
        signIn(login("13900000064"));
        String markId = DataCenter.getMarkRestSource(app).addInSync("我的文章", (short) 1, "http://127.0.0.1/push-64",
                null, null, null, null, (short) 1, null, null, null, null, null, null, null).data.markId;
        // Resolution alone is checked here: the manifest must route the shopping-order link to its
        // push screen.
        assertEquals(PushOpenShoppingOrderActivity.class.getName(), own(new Intent(Intent.ACTION_VIEW, Uri.parse("meishuqian.com://gl/shoppingorder"))));

        ProcessMonitor.isCompatForeground = true;
        Intent mine = new Intent(Intent.ACTION_VIEW, Uri.parse("meishuqian.com://gl/personalmark/" + markId));
        // The explicit class is the one the manifest resolves, so the link is delivered as Android
        // would deliver it.
        open(PushOpenPersonalMarkContentActivity.class, mine.setClassName(app, own(mine)));
        // The push screen goes on to the content screen for the mark, which is polled for among
        // the started activities.
        Intent content = next(PersonalMarkOriginalContentActivity.class.getName());
        assertEquals(markId, content.getStringExtra("markId"));

        // in the background the link is kept; the screen in front opens it when the app comes back
        ProcessMonitor.isCompatForeground = false;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meishuqian.com://gl/publicmark/a64"));
        // In the background the push screen finishes at once instead of opening the mark.
        assertTrue(open(PushOpenPublicMarkContentActivity.class, link.setClassName(app, own(link))).isFinishing());
        ProcessMonitor.isCompatForeground = true;
        // Opening any screen with the app in front replays the kept link.
        open(BaseActivityTest.PlainActivity.class, new Intent());
        // next(null) takes the first started intent that has data, whatever its class.
        Intent reopened = next(null);
        assertEquals(link.getData(), reopened.getData());
        // The replayed link resolves to the same push screen, so it is handled as a fresh link.
        assertEquals(PushOpenPublicMarkContentActivity.class.getName(), own(reopened));
    }

    @Test
    public void theChatsMessagesReachTheWelfareTabsTipAndItsEntry() throws Exception {
        signIn(login("13900000065"));
        BaseActivityTest.PlainActivity host = open(BaseActivityTest.PlainActivity.class, new Intent());
        BonusFragment bonus = new BonusFragment();
        // commitNow attaches the fragment at once, so its view exists for the clicks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, bonus).commitNow();
        // With no chat messages yet, the entry opens SimpleHtmlActivity.
        bonus.getView().findViewById(R.id.common_title_return_call).performClick();
        assertEquals(SimpleHtmlActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MeiqiaMessageReceiver receiver = new MeiqiaMessageReceiver();
        // Two deliveries of the new-message action are sent, and the tip must show 2.
        receiver.onReceive(app, new Intent("new_msg_received_action"));
        receiver.onReceive(app, new Intent("new_msg_received_action"));
        // The receiver's updates are posted, so the looper is idled before the tip is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) bonus.getView().findViewById(R.id.tab_item_num_notice_tv)).getText().toString());
        // With unread messages, the same entry opens the chat's link instead.
        bonus.getView().findViewById(R.id.common_title_return_call).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("meishuqian.com://gl/meiqia"), chat.getData());
        // the chat opened, one more message is the one unread
        ProcessMonitor.isCompatForeground = true;
        // Opening the chat screen in front resets the count. The one message after it leaves the
        // tip at 1.
        open(PushOpenMeiQiaActivity.class, chat.setClassName(app, own(chat)));
        receiver.onReceive(app, new Intent("new_msg_received_action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) bonus.getView().findViewById(R.id.tab_item_num_notice_tv)).getText().toString());
    }

    @Test
    public void aPagesCalendarLinksAddTheirEventsAndCallThePageBack() throws Exception {
        // Registering Calendar under CalendarContract.AUTHORITY makes the app's calendar queries
        // and inserts reach the test's provider.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        // Without both calendar permissions the add-calendar screen would not write events.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        SimpleHtmlActivity help = open(SimpleHtmlActivity.class, new Intent(app, SimpleHtmlActivity.class).putExtra("url", Constants.HELP_PAGE));
        WebView page = webIn(help);
        String add = "meishuqian.com://app/openActivity/AddCalendarActivity?action=1&title=" + Uri.encode("双11");
        // A one-off event with begin and end times adds an event and calls the page back with '1'.
        assertEquals("javascript:once('1')", calendar(page, add + "&beginTime=" + Uri.encode("2026-11-11 00:00") + "&endTime=" + Uri.encode("2026-11-11 01:00") + "&callback=once"));
        // beginTime is given in milliseconds. repeatType=2 with count=4 must become the rule
        // FREQ=WEEKLY;COUNT=4, which is checked below.
        assertEquals("javascript:weekly('1')", calendar(page, add + "&beginTime=1797418800000&repeatType=2&count=4&callback=weekly"));
        // An empty beginTime adds nothing and calls back with '0', so only two events are
        // recorded.
        assertEquals("javascript:none('0')", calendar(page, add + "&beginTime=&callback=none"));
        assertEquals(2, Calendar.events.size());
        assertTrue(Calendar.events.get(1).getAsString(CalendarContract.Events.RRULE).equals("FREQ=WEEKLY;COUNT=4"));
    }

    @Test
    public void weiboBindAnswersAndItsContentLinkOpens() throws Exception {
        signIn(login("13900000066"));
        BindWeiboActivity bind = open(BindWeiboActivity.class, new Intent());
        // The import row only shows once Weibo is bound.
        assertFalse(bind.findViewById(R.id.import_wei_bo_tv).isShown()); // nothing to import while unbound
        bind.findViewById(R.id.bind_wei_bo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in fails in the test environment, and the app reports it with the 授权失败 toast.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast()); // the Weibo stand-in's sign-in is not installed

        DataCenter.getMarkRestSource(app).addInSync("微博长文", (short) 4, "https://weibo.com/66/long",
                "6606", null, null, null, (short) 0, null, null, null, null, null, null, null);
        // The link's 6606 matches the value given to addInSync for the Weibo mark above.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meishuqian.com://gl/weibo/6606"));
        link.setClassName(app, own(link));
        ProcessMonitor.isCompatForeground = true;
        open(OpenWeiboContentActivity.class, link);
        // In front, the link screen opens the Weibo content screen.
        next(WeiBoContentActivity.class.getName());
        // from the background the app is brought forward, not the link's screen again
        ProcessMonitor.attach(app);
        try {
            ProcessMonitor.isCompatForeground = false;
            open(OpenWeiboContentActivity.class, link);
            // From the background, something other than the link screen must start.
            assertNotEquals(OpenWeiboContentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ProcessMonitor.detach(app);
        }
    }

    @Test
    public void feedbackOnAnotherUsersMarkNamesItAndTheAppThanks() throws Exception {
        signIn(login("13900000068"));
        // User 68 adds the mark under the q67 identifier that the link below names.
        final String markId = DataCenter.getMarkRestSource(app).addInSync("反馈文章", (short) 1, "http://127.0.0.1/question-67",
                "q67", null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        // Signing in as 67 means the feedback comes from another user's account.
        signIn(login("13900000067"));
        ProcessMonitor.isCompatForeground = true;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meishuqian.com://gl/publicmark/q67"));
        open(PushOpenPublicMarkContentActivity.class, link.setClassName(app, own(link)));
        // The push screen starts the public mark's content screen, which is opened from the intent
        // it started.
        final PublicMarkOriginalContentActivity mark = open(PublicMarkOriginalContentActivity.class, next(PublicMarkOriginalContentActivity.class.getName()));
        // the feedback names the mark that the page is of
        waitFor(new Condition() {
            public boolean holds() {
                // The mark loads asynchronously, so feedback is only sent once the page holds the
                // mark added above.
                return markId.equals(mark.mark.getMarkid());
            }
        });
        for (String answer : new String[]{"内容无法打开", "图片无法显示"}) {
            // The toast is reset before each round, so the previous round's thanks cannot satisfy
            // this round's wait.
            ShadowToast.reset();
            mark.findViewById(R.id.problem_report_tv).performClick();
            // The report dialog is searched for the answer's exact text.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), answer).performClick();
            waitFor(new Condition() {
                public boolean holds() {
                    return "感谢反馈".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }
    }

    /** The phone's calendar, which the device holds: keeps the events inserted. */
    public static class Calendar extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance inserted. Cleared in onCreate,
         * so each registration starts empty.
         */
        static final List<ContentValues> events = new ArrayList<>();

        public boolean onCreate() {
            events.clear();
            return true;
        }

        /**
         * Returns a cursor with only the _ID column and no rows, whatever the query.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(new String[]{CalendarContract.Calendars._ID}, 0);
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * Only inserts under /events are recorded. Every insert returns the given uri with "1"
         * appended.
         */
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) {
                events.add(values);
            }
            return Uri.withAppendedPath(uri, "1");
        }

        /**
         * Deletes change nothing and report 0 rows.
         */
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        /**
         * Updates change nothing and report 0 rows.
         */
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A page's link, followed by the page's web view client; gives what the page is called back with. */
    private String calendar(WebView page, String link) throws InterruptedException {
        // The page's web view client turns the link into a started AddCalendarActivity, and that
        // screen is opened next.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        open(AddCalendarActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The add screen answers by loading a javascript: URL into the page, so the last loaded
        // URL is the callback.
        return shadowOf(page).getLastLoadedUrl();
    }

    private UserDTO signIn(UserDTO user) {
        // The test fails at once if the user cannot be stored as the login user.
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        return user;
    }

    /** The activity of the app whose intent filter takes the link. */
    private String own(Intent link) {
        // The component is cleared on a copy, so the lookup goes by the intent filters and not by
        // a class set earlier. The caller's intent is left as it was.
        return app.getPackageManager().resolveActivity(new Intent(link).setComponent(null), 0).activityInfo.name;
    }

    /** The next activity the app starts of that class (any with a link, for null). */
    private Intent next(final String type) throws InterruptedException {
        // One-element holder, so the anonymous Condition can hand back what it found.
        final Intent[] found = new Intent[1];
        waitFor(new Condition() {
            public boolean holds() {
                // Drains the started queue on each poll until a match is found. Intents that do
                // not match are consumed and lost.
                for (Intent started = shadowOf(app).getNextStartedActivity(); started != null && found[0] == null;
                     started = shadowOf(app).getNextStartedActivity()) {
                    // A null type matches any intent with data. Otherwise the intent needs a
                    // component whose class name is type.
                    if (type == null ? started.getData() != null
                            : started.getComponent() != null && type.equals(started.getComponent().getClassName())) {
                        found[0] = started;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Used with waitFor. isInstance is false for null, so the condition is false before any dialog
     * exists.
     */
    private static Condition showing(final Class<? extends Dialog> type) {
        return new Condition() {
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return type.isInstance(dialog) && dialog.isShowing();
            }
        };
    }

    /**
     * Takes the first WebView in the screen's view tree, searched depth-first.
     */
    private static WebView webIn(Activity screen) {
        return find(screen.getWindow().getDecorView(), WebView.class);
    }

    /**
     * Generic form of the text search: returns the view itself if it is of the type, else the
     * first match among its children.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
