/*
 * Robolectric tests that drive the goods screens: the rankings pager, the dialog for a copied
 * Taobao password, Taobao authorisation, category lists, a good's page with its comments and
 * reviews, bills, tips and the share card. Most tests first create what they need on the server
 * through get(...) and login(...), store a logged-in user when the screen needs one, then open a
 * screen and use waitFor to poll until the expected text or state appears. Several tests read
 * static state that outlives one screen, such as BaseActivity.checkClipboard,
 * ShoppingMarkContentPresenter.taobaoAdzone, ZalteriaApplication.showStatsList and
 * ShareSDK.getLastShare. A BusRecorder is started before each test and stopped after it.
 */
package com.zalteria.mommypocket.views;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.ShoppingMarkContentPresenter;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.views.adapters.DiscoveryPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.fragments.ShengQianTabFragment;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.zalteria.mommypocket.views.dialog.OpenTaoPasswordDialog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.zalteria.backend.BackendServer;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.mommypocket.views.activities.ArticleAboutGoodsActivity;
import com.zalteria.mommypocket.views.activities.BaoLiaoHistoryListActivity;
import com.zalteria.mommypocket.views.activities.BaoLiaoListActivity;
import com.zalteria.mommypocket.views.activities.BiJiaListActivity;
import com.zalteria.mommypocket.views.activities.GetMoneyDetailsActivity;
import com.zalteria.mommypocket.views.activities.FollowGoodImageShowActivity;
import com.zalteria.mommypocket.views.activities.GoodImageShareActivity;
import com.zalteria.mommypocket.views.activities.PindaoGoodSortDetailsListActivity;
import com.zalteria.mommypocket.views.activities.PingCeActivity;
import com.zalteria.mommypocket.views.activities.ShopReturnMoneyActivity;
import com.zalteria.mommypocket.views.activities.ShoppingMarkContentActivity;
import com.zalteria.mommypocket.views.fragments.ShoppingMarkCommentFragment;
import com.zalteria.mommypocket.views.fragments.ShoppingPingCeFragment;

import com.zalteria.model.rest.BusRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.net.URLEncoder;

import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods screens: the rankings' channel pager, a copied Taobao password, Taobao authorisation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoodsScreensTest extends ScreenTestBase {

    /** 省钱 → rankings builds its channel pager, then tells it the pages changed: the first channel stays the one shown. */
    @Test
    public void theFirstChannelOfARebuiltPagerIsShown() {
        // A bare FragmentActivity gives the adapter a real support FragmentManager without loading
        // any app screen.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A ViewPager made in code has no id; the fragment manager needs a container with an id to
        // place the pages in, so generateViewId gives it a unique one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // Two plain fragments pair by index with the two titles passed to the adapter on the next
        // line.
        ArrayList<Fragment> channels = new ArrayList<Fragment>(Arrays.asList(new Fragment(), new Fragment()));
        DiscoveryPagerAdapter adapter = new DiscoveryPagerAdapter(activity.getSupportFragmentManager(), channels, Arrays.asList("9.9包邮", "大额券"));
        pager.setAdapter(adapter);
        // Calling notifyDataSetChanged right after setAdapter repeats the order of calls the tab
        // uses, so the check covers a pager that is told its pages changed while it is still being
        // set up.
        adapter.notifyDataSetChanged(); // as ShengQianTabFragment.initFragments does
        // Lets the pager's posted layout and fragment transactions run before the visible hints
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the page the pager treats as its current item should report a visible hint, so page
        // 0 is true and page 1 is false.
        assertTrue(channels.get(0).getUserVisibleHint());
        assertFalse(channels.get(1).getUserVisibleHint());
    }

    /** 省钱 lists its channels as modules of goods: the list sees each by its module id and template. */
    @Test
    public void theSaveMoneyTabSeesItsChannelsAsModulesOfGoods() throws Exception {
        ShengQianTabFragment tab = new ShengQianTabFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // The tab reads topId from its arguments, so the arguments must be set before the fragment
        // is attached.
        arguments.putInt("topId", 2); // 分类, as ShengQianFragment makes it
        tab.setArguments(arguments);
        // commitNow attaches the fragment at once, so setUserVisibleHint below acts on a fragment
        // that is already added.
        open(BaseActivityTest.PlainActivity.class, new Intent()).getSupportFragmentManager().beginTransaction().add(android.R.id.custom, tab).commitNow();
        // Marks the tab visible, as a pager does when the tab is selected.
        tab.setUserVisibleHint(true);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Each poll moves the main looper's clock on by 100 ms, so the 2 s delay passes
                // after about twenty polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its impressions go out 2 s after the list came
                // showStatsList is static on the application and is searched as text; the test
                // only needs one module entry whose template is 313.
                return ZalteriaApplication.showStatsList.toString().contains("\"template\":313");
            }
        });
    }

    /** A copied password opens its good; closed, the next copied password opens its own. */
    @Test
    public void aCopiedPasswordShowsItsGoodAgainAfterTheDialogIsClosed() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // copy puts the text on the clipboard, runs the clipboard check and returns the
        // OpenTaoPasswordDialog it shows.
        final Dialog first = copy(activity, "【奶瓶清洗剂】￥Tb7wtnzsxj￥ 打开手淘");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // find returns null until the good's title is on screen, so this waits for the
                // password to be resolved and the dialog filled in.
                return find(first.getWindow().getDecorView(), "奶瓶清洗剂 500ml") != null;
            }
        });
        // Closing must dismiss this dialog, so that the next copied text produces a new dialog
        // rather than being ignored.
        first.findViewById(R.id.open_tao_password_dialog_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debouncer, static across tests
        assertFalse(first.isShowing());
        Dialog second = copy(activity, "【纸尿裤】￥Tb7wtnzqi0￥ 打开手淘");
        // A second copy must build a new dialog instead of reusing the closed one.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    /** 购买 in the copied password's dialog, logged in, opens the good's rebate page, with its steps, and hides the card. */
    @Test
    public void buyInTheCopiedPasswordsDialogOpensTheGood() throws Exception {
        // The user is stored before the activity is built, so the dialog's buy path sees a
        // logged-in user; each test logs in with a different phone number.
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900000066")));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final Dialog dialog = copy(activity, "【纸尿裤】￥Tb7wtnzqi0￥ 打开手淘");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return find(dialog.getWindow().getDecorView(), "婴儿纸尿裤 L码 52片 超薄透气") != null;
            }
        });
        // 购买 leads to the rebate page only once the good has loaded, which is why the wait above
        // comes first.
        dialog.findViewById(R.id.open_tao_password_dialog_buy_btn).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // peekNextStartedActivity leaves the intent in the queue, so the
                // getNextStartedActivity call below still receives it.
                Intent next = shadowOf(app).peekNextStartedActivity();
                return next != null && ShopReturnMoneyActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        // After 购买 the dialog's card is hidden, so its title is no longer shown.
        assertFalse(dialog.findViewById(R.id.open_tao_password_dialog_title).isShown());
        View rebate = open(ShopReturnMoneyActivity.class, shadowOf(app).getNextStartedActivity()).getWindow().getDecorView();
        // The rebate page shows its steps (第三步) but no amount text (金额).
        assertTrue(find(rebate, "第三步") != null && find(rebate, "金额") == null);
    }

    /** A copied link whose time to resolve ran out already at a slow start still shows its good. */
    @Test
    public void aCopiedLinkShowsItsGoodWhenItsTimeRanOutBeforeTheDialog() throws Exception {
        // Stores a timeout of 5 for resolving a password.
        SharedPreferenesUtil.setDefultInt(app, "tao_password_request_timeout", 5);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The start time is moved 10000 ms into the past, which exceeds the stored 5 whether it is
        // read as seconds (10 > 5) or as milliseconds, so the time has already run out when the
        // dialog opens.
        ZalteriaApplication.getTKLStartTime = System.currentTimeMillis() - 10000;
        // The dialog is built directly rather than through copy, with text that holds both a short
        // link and a password, so only the expired-timeout path is exercised.
        final Dialog dialog = new OpenTaoPasswordDialog(activity, "【纸尿裤】https://m.tb.cn/h.gQ1Yp2 ￥Tb7wtnzqi0￥ 打开手淘");
        dialog.show();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return find(dialog.getWindow().getDecorView(), "婴儿纸尿裤 L码 52片 超薄透气") != null;
            }
        });
    }

    /**
     * Puts the text on the clipboard as a plain clip, sets the static flag that lets
     * checkClipboard act, runs the check and returns the dialog it showed.
     */
    private Dialog copy(BaseActivity activity, String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        // checkClipboard is static and shared by all activities, so it has to be set again before
        // every check.
        BaseActivity.checkClipboard = true; // the app came back to the front
        activity.checkClipboard();
        // getLatestDialog returns the most recently shown dialog; if the check showed none, it
        // returns an older dialog or null, and the instanceof assertion fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenTaoPasswordDialog);
        return dialog;
    }

    /** 去授权 asks the server for the key, then the Taobao sign-in, which refuses: the app says so. */
    @Test
    public void taobaoAuthorisationIsRefusedAndTheAppSaysSo() throws Exception {
        ProcessMonitor.attach(app);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The dialog is shown directly, with the argument 1 passed as it stands.
        new BindTBAccountDialog(activity, 1).show();
        // Tapping this view starts the authorisation: the key request to the server, then the
        // Taobao sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bind_tb_bag).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The refusal is delivered through posted work, so each poll advances the looper
                // by 100 ms until the fail dialog is the latest one.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return ShadowDialog.getLatestDialog() instanceof BindTBAccountFailDialog;
            }
        });
        // The fail dialog must say 授权失败, not only appear.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "授权失败") != null);
    }

    /**
     * Started in renewSources before each test and stopped after it; the comment test waits on it
     * for the server's answer.
     */
    private BusRecorder recorder;

    @Before
    public void renewSources() throws Exception {
        recorder = BusRecorder.start(); // the rest sources made anew for this test's application
    }

    @After
    public void stopRecorder() {
        // Stopping here keeps one test's recorder from catching another test's responses.
        recorder.stop();
    }

    /**
     * Copies the titles into a new list in the same order, so two results compare by order and a
     * saved result does not change when the adapter's list does; an empty list gives an empty
     * list.
     */
    private static List<String> titles(List<GoodDTO> goods) {
        List<String> titles = new ArrayList<>();
        for (GoodDTO good : goods) {
            titles.add(good.title);
        }
        return titles;
    }

    /** A category row's sorted list: 按价格 twice sorts from the dearest, unlike the default order. */
    @Test
    public void aCategoryListChangesOrderWhenSortedByPrice() throws Exception {
        // The activity reads the first and second category ids and the name from its extras.
        final PindaoGoodSortDetailsListActivity list = open(PindaoGoodSortDetailsListActivity.class, new Intent(app, PindaoGoodSortDetailsListActivity.class)
                .putExtra("firstCatId", 1).putExtra("secondCatId", 101).putExtra("categoryName", "纸尿裤"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // the list is filled before the answer's view work is posted, which hides the loading animation
                return list.pindaoGoodListAdapter.goodDTOS.size() == 2 && list.findViewById(R.id.animation_view).getVisibility() == View.GONE;
            }
        });
        // Saves the default order as a separate list, since the adapter's goodDTOS is refilled
        // after each sort.
        final List<String> byDefault = titles(list.pindaoGoodListAdapter.goodDTOS);
        assertFalse(list.findViewById(R.id.dialog_bind_pdd_bag).isShown());   // no Pinduoduo authorization here: no 红包 button, no spinner
        assertFalse(list.findViewById(R.id.dialog_bind_pdd_progress_bar).isShown());
        // include_item2 is the price sort; the first tap sorts cheapest first and the second tap
        // dearest first.
        list.findViewById(R.id.include_item2).performClick(); // cheapest first
        waitFor(new Condition() { // its answer lands before the next tap's, as a user's eye waits for it
            @Override
            public boolean holds() {
                return !((SwipeRefreshLayout) list.findViewById(R.id.fragment_discovery_tag_mark_list_sf)).isRefreshing();
            }
        });
        list.findViewById(R.id.include_item2).performClick(); // dearest first
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // With two goods, an order that differs from the default can only be the reverse,
                // so dearest first puts the diapers on top.
                return list.pindaoGoodListAdapter.goodDTOS.size() == 2 && !titles(list.pindaoGoodListAdapter.goodDTOS).equals(byDefault);
            }
        });
        // The diapers are the dearer of the two goods, so they must come first.
        assertEquals("婴儿纸尿裤 L码 52片 超薄透气", list.pindaoGoodListAdapter.goodDTOS.get(0).title);
    }

    /** A category's sorted list shows its subcategories in its first row; one opens its own list. */
    @Test
    public void aCategoryListShowsItsSubcategories() throws Exception {
        // Only secondCatId is given, so the list shows the subcategories of category 1.
        final PindaoGoodSortDetailsListActivity list = open(PindaoGoodSortDetailsListActivity.class, new Intent(app, PindaoGoodSortDetailsListActivity.class)
                .putExtra("secondCatId", 1).putExtra("categoryName", "母婴"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return find(list.getWindow().getDecorView(), "奶粉辅食") != null;
            }
        });
        // Tapping the subcategory's text starts its own list.
        find(list.getWindow().getDecorView(), "奶粉辅食").performClick();
        Intent sub = shadowOf(app).getNextStartedActivity();
        // getIntExtra falls back to 0, so a missing thirdCatId fails the check against 102.
        assertEquals(102, sub.getIntExtra("thirdCatId", 0));
    }

    /** A good's page shows its buyers' comments and another user's review, and 美物评测团 lists the reviews. */
    @Test
    public void aGoodShowsItsCommentsAndReviews() throws Exception {
        get("user/sendRegistrationCode?phone=13800000061");
        get("user/register?password=secret1&phone=13800000061&verifycode=" + BackendServer.lastCode("13800000061"));
        // The registered user's id from login is the userId that mark/add attaches the review to.
        JsonObject user = get("user/loginMeiwu?password=secret1&account=13800000061").getAsJsonObject("data");
        get("mark/add?privated=0&userId=" + user.get("id").getAsString() + "&title=" + URLEncoder.encode("奶瓶清洗剂 评测", "UTF-8")
                + "&url=" + URLEncoder.encode("https://item.jd.com/620000004151.html", "UTF-8"));
        // The good is identified by numIid (a long), platform 2 and goodsSign, a string of the
        // same digits.
        final ShoppingMarkContentActivity page = open(ShoppingMarkContentActivity.class, new Intent(app, ShoppingMarkContentActivity.class)
                .putExtra("numIid", 620000004151L).putExtra("platform", 2).putExtra("goodsSign", "620000004151"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Both fragments must sit in their containers before their text is searched.
                return page.getSupportFragmentManager().findFragmentById(R.id.shopping_mark_content_ping_ce_rl) instanceof ShoppingPingCeFragment
                        && page.getSupportFragmentManager().findFragmentById(R.id.shopping_mark_content_comment_rl) instanceof ShoppingMarkCommentFragment;
            }
        });
        // 评论(2) is the count of buyers' comments the page got for this good.
        assertTrue(find(page.getWindow().getDecorView(), "评论(2)") != null);
        assertTrue(find(page.getWindow().getDecorView(), "奶瓶清洗剂 评测") != null); // the review's words
        // Tapping the review row starts 美物评测团, checked by class name before it is opened.
        page.findViewById(R.id.shopping_mark_ping_ce_ll).performClick();
        Intent reviews = shadowOf(app).getNextStartedActivity();
        assertEquals(PingCeActivity.class.getName(), reviews.getComponent().getClassName());
        final PingCeActivity pingCe = open(PingCeActivity.class, reviews);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return find(pingCe.getWindow().getDecorView(), "奶瓶清洗剂 评测") != null; // each review with its words
            }
        });
    }

    /** A comment sent on a review of 美物评测团 lands on that review, which then opens with it. */
    @Test
    public void aCommentOnAReviewLandsOnTheReview() throws Exception {
        get("user/sendRegistrationCode?phone=13800000064");
        get("user/register?password=secret1&phone=13800000064&verifycode=" + BackendServer.lastCode("13800000064"));
        // One user registers and posts the review; a different user, logged in below, writes the
        // comment.
        String reviewer = get("user/loginMeiwu?password=secret1&account=13800000064").getAsJsonObject("data").get("id").getAsString();
        // The markId returned by mark/add is the id the comment must later land on.
        String reviewId = get("mark/add?privated=0&userId=" + reviewer + "&title=" + URLEncoder.encode("东北大米 评测", "UTF-8")
                + "&url=" + URLEncoder.encode("https://item.jd.com/620000003192.html", "UTF-8")).getAsJsonObject("data").get("markId").getAsString();
        // Sending a comment needs a user on the device, so the commenter is stored before the
        // screen opens.
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900000071")));
        final PingCeActivity pingCe = open(PingCeActivity.class, new Intent(app, PingCeActivity.class)
                .putExtra("numIid", 620000003192L).putExtra("platform", 2).putExtra("goodsSign", "620000003192"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return find(pingCe.getWindow().getDecorView(), "评论") != null;
            }
        });
        // Tapping 评论 opens an input dialog whose focused view is the text field.
        find(pingCe.getWindow().getDecorView(), "评论").performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findFocus()).setText("新米煮粥香吗");
        find(input, "发送").performClick();
        // await blocks until the comment's response passes the bus, and its code must be 200.
        assertEquals(200, recorder.await(DynamicRestResponse.DyncCommentResponse.class).code.intValue());
        // After sending, the review opens with its own id as dyncId.
        assertEquals(reviewId, shadowOf(app).getNextStartedActivity().getStringExtra("dyncId"));
        // The server's first comment on the review must be the text that was sent.
        JsonObject comment = get("dynamic/dyncCommentList?pageNo=1&pageSize=20&dyncId=" + reviewId).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("新米煮粥香吗", comment.get("content").getAsString());
    }

    /** A Taobao good's page on a phone: its store and questions (read from its page), its price after the coupon, and 购买 on the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aGoodsPageShowsItsStoreQuestionsAndBuyButtonOnAPhone() throws Exception {
        // The phone-sized qualifiers on this test set the screen the buy button must fit in.
        final ShoppingMarkContentActivity page = open(ShoppingMarkContentActivity.class, new Intent(app, ShoppingMarkContentActivity.class)
                .putExtra("numIid", 620000001411L).putExtra("platform", 1).putExtra("goodsSign", "620000001411"));
        final View screen = page.getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The store, a question and 问大家 come from the good's page, so all three must
                // appear before the price is checked.
                return find(screen, "贝安母婴旗舰店") != null && find(screen, "新生儿可以喝吗？") != null && find(screen, "问大家") != null;
            }
        });
        // The price after the coupon and the rebate are shown together on one line, with two
        // spaces between them.
        assertTrue(find(screen, "券后¥209  返¥12") != null); // the price after the coupon, as the pictures show it
        View buy = page.findViewById(R.id.mark_content_bottom_price_tv);
        int[] at = new int[2];
        // getLocationInWindow writes the view's left and top into the array; at[1] is its top.
        buy.getLocationInWindow(at);
        // Top plus height at or above the window's height means the whole button lies on the
        // screen.
        assertTrue(buy.isShown() && at[1] + buy.getHeight() <= screen.getHeight());
    }

    /** Back on a good's page after another good's page, its buys take its own ad zone again. */
    @Test
    public void aGoodsPageReturnedToTakesItsOwnAdZoneAgain() {
        // The controller is kept so that the first page's lifecycle can be driven again after the
        // second page has run.
        ActivityController<ShoppingMarkContentActivity> first = Robolectric.buildActivity(ShoppingMarkContentActivity.class, new Intent(app, ShoppingMarkContentActivity.class)
                .putExtra("numIid", 620000001411L).putExtra("platform", 1).putExtra("customAdzoneType", 7)).setup();
        first.pause().stop();
        // The second page, with ad zone type 8, runs a full lifecycle in between and changes the
        // static zone.
        Robolectric.buildActivity(ShoppingMarkContentActivity.class, new Intent(app, ShoppingMarkContentActivity.class)
                .putExtra("numIid", 620000004151L).putExtra("platform", 2).putExtra("customAdzoneType", 8)).setup().pause().stop().destroy();
        // Bringing the first page back must restore its own zone type 7 in the static
        // taobaoAdzone.
        first.restart().start().resume();
        assertEquals(7, ShoppingMarkContentPresenter.taobaoAdzone);
        first.pause().stop().destroy();
    }

    /** A good the user went to buy is an unpaid good, which the price comparison lists under its head. */
    @Test
    public void thePriceComparisonListsTheGoodsIWentToBuy() throws Exception {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900000062")));
        // Records a buy of the JD good for the logged-in user, with the arguments as passed.
        DataCenter.getTbkRestSource(app).clickBuyGoods(URLEncoder.encode("https://item.jd.com/620000004151.html", "utf-8"), 2, "B1", "0", "620000004151", null);
        final BiJiaListActivity biJia = open(BiJiaListActivity.class, new Intent(app, BiJiaListActivity.class).putExtra("isAppOpen", 1));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return titles(biJia.biJiaListAdapter.goodDTOS).contains("奶瓶清洗剂 500ml");
            }
        });
        // Idling binds the rows to the RecyclerView before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) biJia.findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        // The first row, the unpaid good, shows the countdown text and has no delete button.
        assertTrue(find(list.getChildAt(0), "倒计时结束后返现提升，即可点击下单") != null && find(list.getChildAt(0), "删除") == null);
    }

    /** The order of a good I went to buy shows in 提现/明细 as a row, 查询中 until the shop reports it. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the bills' list gets its rows
    public void theGoodIWentToBuyShowsInMyBills() throws Exception {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900000064")));
        DataCenter.getTbkRestSource(app).clickBuyGoods(URLEncoder.encode("https://item.jd.com/620000004151.html", "utf-8"), 2, "B1", "0", "620000004151", null);
        final GetMoneyDetailsActivity details = open(GetMoneyDetailsActivity.class, new Intent(app, GetMoneyDetailsActivity.class));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Each poll moves the looper on by 100 ms, so delayed loading reaches the list.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // 查询中 is the row's state while the shop has not reported the order.
                return find(details.getWindow().getDecorView(), "查询中") != null;
            }
        });
    }

    /** 相关宝贝 of an article (a mark's) lists the goods like it. */
    @Test
    public void anArticlesGoodsAreListed() throws Exception {
        // Only the user's id is needed here, so nobody is stored as logged in on the device.
        String userId = login("13900000065").id;
        // mark/add returns the articleId that the screen receives as an extra.
        String articleId = get("mark/add?privated=0&userId=" + userId + "&title=" + URLEncoder.encode("奶瓶清洗剂 评测", "UTF-8")
                + "&url=" + URLEncoder.encode("https://item.jd.com/620000004151.html", "UTF-8")).getAsJsonObject("data").get("articleId").getAsString();
        final ArticleAboutGoodsActivity goods = open(ArticleAboutGoodsActivity.class, new Intent(app, ArticleAboutGoodsActivity.class).putExtra("articleId", articleId));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return find(goods.getWindow().getDecorView(), "奶瓶清洗剂 500ml") != null;
            }
        });
    }

    /** 今日爆料 lists the tips with their platforms, prices and coupons. */
    @Test
    public void theTipsListShowsTwoTips() throws Exception {
        final BaoLiaoListActivity tips = open(BaoLiaoListActivity.class, new Intent(app, BaoLiaoListActivity.class).putExtra("title", "今日爆料"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Both tips must show, together with a price and a coupon, before the test passes.
                return find(tips.getWindow().getDecorView(), "宝宝连体衣 新生儿 哈衣") != null && find(tips.getWindow().getDecorView(), "儿童纯棉内衣套装 秋季") != null
                        && find(tips.getWindow().getDecorView(), "¥ 49") != null && find(tips.getWindow().getDecorView(), "券10") != null;
            }
        });
    }

    /** A tip's row opens its good; the goods opened show under 浏览过. */
    @Test
    public void aTipOpensItsGoodWhichTheHistoryLists() throws Exception {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900000067")));
        final BaoLiaoListActivity tips = open(BaoLiaoListActivity.class, new Intent(app, BaoLiaoListActivity.class).putExtra("title", "今日爆料"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return find(tips.getWindow().getDecorView(), "宝宝连体衣 新生儿 哈衣") != null;
            }
        });
        View row = find(tips.getWindow().getDecorView(), "宝宝连体衣 新生儿 哈衣");
        // The title is a child of the row, so the loop climbs until it reaches the RecyclerView's
        // direct child, the row that holds the click listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The tip's row must start the good's page, and the intent is then used to open that page.
        Intent good = shadowOf(app).getNextStartedActivity();
        assertEquals(ShoppingMarkContentActivity.class.getName(), good.getComponent().getClassName());
        final ShoppingMarkContentActivity page = open(ShoppingMarkContentActivity.class, good);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The page shows the platform name before the good's title.
                return find(page.getWindow().getDecorView(), "京东 宝宝连体衣 新生儿 哈衣") != null;
            }
        });
        // The history opens after the good's page, which is what puts the good under 浏览过.
        final BaoLiaoHistoryListActivity history = open(BaoLiaoHistoryListActivity.class, new Intent(app, BaoLiaoHistoryListActivity.class));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return find(history.getWindow().getDecorView(), "宝宝连体衣 新生儿 哈衣") != null;
            }
        });
    }

    /** 分享海报 → 微信: the card, whose JD good's text has no Taobao password, is drawn and handed to the share SDK as a picture. */
    @Test
    public void aGoodsShareCardIsSharedAsAPicture() throws Exception {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900000063")));
        // The good is built by hand; pic points to a file on the server BackendServer.start(0)
        // gives, and small_pic_arr is empty, not null.
        GoodDTO good = new GoodDTO();
        good.title = "奶瓶清洗剂 500ml";
        good.numIid = 620000004151L;
        good.platform = 2;
        good.pic = BackendServer.start(0) + "files/goods-620000004151.png";
        good.small_pic_arr = new ArrayList<>();
        good.item_url = "https://item.jd.com/620000004151.html";
        GoodImageShareActivity card = open(GoodImageShareActivity.class, new Intent(app, GoodImageShareActivity.class).putExtra("goodItem", good));
        // Two seconds of looper time let the card's delayed setup run before the text is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final TextView text = (TextView) card.findViewById(R.id.good_image_share_edit_et);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The JD good's link must appear in the card's text, which has no Taobao password.
                return text.getText().toString().contains("https://item.jd.com/620000004151.html");
            }
        });
        assertFalse(text.getText().toString().contains("打开淘宝"));
        // The first picture's check box shows a tick and no word, so its text is empty.
        assertEquals("", ((TextView) card.findViewById(R.id.good_image_share_pic1_check)).getText().toString());   // a tick, no word
        View screen = card.getWindow().getDecorView();
        // Measuring and laying out at 1080 by 1920 gives the views a real size before the card is
        // drawn into a picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView menu = (RecyclerView) card.findViewById(R.id.good_image_share_recycleView);
        // The menu's second child is 微信.
        menu.getChildAt(1).performClick(); // 微信
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The share is done once ShareSDK's last share carries imageData, the picture.
                return ShareSDK.getLastShare() != null && ShareSDK.getLastShare().get("imageData") != null;
            }
        });
        // a moment's good pictures: its price after the coupon is no rebate
        good.zk_final_price = 35;
        // A price of 35 with a coupon of 5 gives 35 − 5 = 30, the ¥ 30 checked below.
        good.denominations = 5;
        DayMarkDTO moment = new DayMarkDTO();
        moment.goods = good;
        // The good is wrapped in a DayMarkDTO, since the pictures screen reads a moment.
        FollowGoodImageShowActivity pictures = open(FollowGoodImageShowActivity.class, new Intent(app, FollowGoodImageShowActivity.class).putExtra("dynamicDTO", moment));
        assertEquals("¥ 30", ((TextView) pictures.findViewById(R.id.mark_content_item_final_price_tv)).getText().toString());
        // A moment's price after the coupon stands alone, so the rebate view is hidden.
        assertFalse(pictures.findViewById(R.id.mark_content_item_fanli_tv).isShown());
    }
}
