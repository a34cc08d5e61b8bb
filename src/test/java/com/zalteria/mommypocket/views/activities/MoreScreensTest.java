/*
 * Robolectric tests that open the app's remaining screens with the extras their callers put, and
 * check what data from the recorder's server reaches adapters, web views, titles and stored user
 * info. A fresh BusRecorder is started before each test and stopped after it. Within a test, logIn
 * comes before addMark, so each added mark belongs to whichever phone logged in last. Results that
 * arrive asynchronously are awaited with waitFor and an anonymous Condition rather than asserted
 * straight away.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.BaseMarkAdapter;
import com.zalteria.mommypocket.views.adapters.IntegralListAdapter;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.fragments.OthersCategoryMarkListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The remaining screens, each opened with the extras its caller in the app puts, against the
 * backend stand-in: a theme, a channel, a topic's goods and goods like a copied one; another
 * user's mark and category; binding Alipay, a welfare entry's coupons, the beans shop and the
 * beans list; ordering the good channels and the WeChat helper's fall-back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoreScreensTest extends ScreenTestBase {
    /**
     * The numeric id at the end of this address is the same number the recommend-goods bundle
     * passes as num_iid.
     */
    private static final String GOOD_URL = "https://item.taobao.com/item.htm?id=620000001000";
    /**
     * Replaced in every setUp; logIn and await both go through it, so it must exist before any
     * test body runs.
     */
    private BusRecorder recorder;

    @Before
    public void setUp() throws Exception {
        recorder = BusRecorder.start(); // starts the stand-in and points the app at it
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next test's setUp starts its own recorder.
        recorder.stop();
    }

    @Test
    public void showsAThemeAChannelATopicAndLikeGoods() throws Exception {
        // Logged in first so the mark added next is owned by this user.
        logIn("13900000031");
        // The nanoTime suffix makes the title unique per run, so the contains checks below can
        // only match this mark.
        String title = "宝宝辅食碗 主题" + System.nanoTime();
        addMark(title, GOOD_URL, null);

        // a theme row of the discovery list gives its int id
        Intent theme = new Intent(app, DiscoveryThemeMarkListActivity.class);
        // The theme id is put as an int, as the discovery row gives it.
        theme.putExtra("themeID", 1);
        theme.putExtra("themeTitle", "母婴");
        theme.putExtra("tagId", 0);
        theme.putExtra("tagName", "发现");
        final DiscoveryThemeMarkListActivity themes = open(DiscoveryThemeMarkListActivity.class, theme);
        // The title bar shows the themeTitle extra, not the tag name.
        assertEquals("母婴", ((TextView) themes.findViewById(R.id.common_title_tv)).getText().toString());
        waitFor(new Condition() {
            public boolean holds() {
                // Waits until the theme's list has fetched and includes the mark just added.
                return titles(themes.adapter.markList).contains(title);
            }
        });

        // a good row's tag opens its channel after the article
        Intent channel = new Intent(app, PindaoContentListActivity.class);
        channel.putExtra("title", "辅食");
        channel.putExtra("tags", "辅食");
        channel.putExtra("template310Tag", 1);
        channel.putExtra("articleId", "0");
        PindaoContentListActivity pindao = open(PindaoContentListActivity.class, channel);
        // The adapter is read from the screen's RecyclerView so the condition can watch its
        // markList as pages arrive.
        final BaseMarkAdapter articles = (BaseMarkAdapter) ((RecyclerView) pindao.findViewById(R.id.pindao_content_list_rv)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                return titles(articles.markList).contains(title);
            }
        });

        // a good row's topic label
        Intent topic = new Intent(app, DynamicHuaTiActivity.class);
        topic.putExtra("dyncId", 1);
        final DynamicHuaTiActivity huati = open(DynamicHuaTiActivity.class, topic);
        waitFor(new Condition() {
            public boolean holds() {
                // Only asks for a non-empty list; no particular mark is expected for topic 1.
                return !huati.adapter.getMarkList().isEmpty();
            }
        });

        // the copied password's dialog, for a good without coupon
        Bundle bundle = new Bundle();
        bundle.putLong("num_iid", 620000001000L);
        // A null goodsSign, so this is the dialog case for a good without coupon.
        bundle.putString("goodsSign", null);
        bundle.putString("title", "婴儿纸尿裤 L码 52片 超薄透气");
        // The price is put as a double, matching the key the screen reads.
        bundle.putDouble("zkFinalPrice", 89.0);
        Intent like = new Intent(app, RecommendGoodActivity.class);
        like.putExtras(bundle);
        RecommendGoodActivity recommend = open(RecommendGoodActivity.class, like);
        final PindaoGoodListAdapter goods = (PindaoGoodListAdapter) ((RecyclerView) recommend.findViewById(R.id.recommend_good_rv)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                return !goods.goodDTOS.isEmpty();
            }
        });
        // The title is also the failure message, so a mismatch shows what came back.
        assertTrue(goods.goodDTOS.get(0).title, goods.goodDTOS.get(0).title.contains("裤"));
    }

    @Test
    public void readsAnothersReflowedMarkAndCategory() throws Exception {
        // The owner's user id is kept so the category can be opened from another account.
        String owner = logIn("13900000032");
        String title = "睡前绘本推荐" + System.nanoTime();
        // The mark is filed under cat-32, the category opened below.
        String markId = addMark(title, "http://127.0.0.1/book/" + System.nanoTime(), "cat-32");
        // Switching to a second phone makes the owner's category someone else's.
        logIn("13900000033");

        // a category on the owner's home page
        Intent category = new Intent(app, OthersHomePageCategoryActivity.class);
        category.putExtra("_userId", owner);
        category.putExtra("_categoryId", "cat-32");
        category.putExtra("_categoryName", "绘本");
        // The mark count extra matches the single mark just added.
        category.putExtra("_markNum", 1);
        OthersHomePageCategoryActivity home = open(OthersHomePageCategoryActivity.class, category);
        final OthersCategoryMarkListFragment marks = (OthersCategoryMarkListFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.others_home_page_fl);
        waitFor(new Condition() {
            public boolean holds() {
                // The adapter is created only after the first load, so it is checked for null
                // before its size.
                return marks.mRecyclerViewAdapter != null && marks.mRecyclerViewAdapter.markList.size() == 1;
            }
        });
        DayMarkDTO row = marks.mRecyclerViewAdapter.markList.get(0);
        assertEquals(title, row.title);

        // its row, as a public list opens a mark the server reflowed
        row.analysised = 1; // the stand-in's rows don't tell
        Bundle bundle = new Bundle();
        bundle.putString("markId", row.id);
        bundle.putString("userid", row.userId);
        // The serialized mark is built from the fetched row, including the analysised flag set
        // above.
        bundle.putSerializable("mark", MarkCreateUtil.createMark(row));
        bundle.putInt("position", 0);
        bundle.putInt("fromWhichCode", 0);
        Intent intent = new Intent(app, PublicMarkReflowContentActivity.class);
        intent.putExtras(bundle);
        PublicMarkReflowContentActivity activity = open(PublicMarkReflowContentActivity.class, intent);
        // The shadow records the last loadDataWithBaseURL call, which is how the reflowed page is
        // delivered.
        final ShadowWebView page = shadowOf(activity.mark_content_detail_wv);
        waitFor(new Condition() {
            public boolean holds() {
                // Stays null until the screen has fetched the content and loaded it as data.
                return page.getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains(title));
    }

    @Test
    public void bindsAlipayAndShowsCouponsBeansAndTheShop() throws Exception {
        logIn("13900000034");

        // the withdrawal screen, for a user without Alipay
        Intent bind = new Intent(app, ApplyGetMoneyChangeZFBActivity.class);
        bind.putExtra("money", 10);
        // The String cast picks the String overload of putExtra; a bare null would be ambiguous.
        bind.putExtra("couponId", (String) null);
        bind.putExtra("hongbaoId", (String) null);
        bind.putExtra("isFriend", false);
        final ApplyGetMoneyChangeZFBActivity alipay = open(ApplyGetMoneyChangeZFBActivity.class, bind);
        // The title is built from the money extra: 10 gives 提现10元到支付宝.
        assertEquals("提现10元到支付宝", ((TextView) alipay.findViewById(R.id.common_title_tv)).getText().toString());
        ((EditText) alipay.findViewById(R.id.apply_get_money_zfb_account_et)).setText("mama@example.com");
        ((EditText) alipay.findViewById(R.id.apply_get_money_zfb_name_et)).setText("王芳");
        // Submitting sends the entered account and name; the screen finishes only after the
        // request succeeds.
        alipay.findViewById(R.id.apply_get_money_zfb_submit_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return alipay.isFinishing();
            }
        });
        // The application's user now carries the entered account in its payment info.
        assertTrue(ZalteriaApplication.getUser_2().getAlipayInfo().contains("mama@example.com"));

        // a welfare entry whose address opens the coupons
        Intent welfare = new Intent("", Uri.parse(DeepLinkUtil.OPEN_ACTIVITY + "MyGetMoneyTicketActivity"), app, OpenActivity.class);
        open(OpenActivity.class, welfare);
        // OpenActivity starts the named screen; the shadow captures that intent instead of
        // launching it.
        Intent coupons = shadowOf(app).getNextStartedActivity();
        assertEquals(MyGetMoneyTicketActivity.class.getName(), coupons.getComponent().getClassName());
        final MyGetMoneyTicketActivity tickets = open(MyGetMoneyTicketActivity.class, coupons);
        waitFor(new Condition() {
            public boolean holds() {
                return "现金券(2)".contentEquals(tickets.ticket_tab.getTitleView(0).getText()); // the two a new account is handed (coupons.json)
            }
        });

        // the welfare page's shop
        ShoppingActivity shop = open(ShoppingActivity.class, new Intent(app, ShoppingActivity.class));
        // The shop page loads the fixed home address from Constants.
        assertEquals(Constants.MEIDOU_SHANG_CHENG_HOME, shop.simple_html_webview.getUrl());

        // a comment earns beans, which the "my" page's link lists
        String markId = addMark("宝宝洗护" + System.nanoTime(), "http://127.0.0.1/wash/" + System.nanoTime(), null);
        // Posts a comment on the new mark using its id for both id arguments; the answer is
        // delivered on the bus.
        DataCenter.getSnsRestSource(app).comment(0, markId, markId, "好用", null, null, null, 0, null, null);
        // The recorder waits for the CommentResponse, so the beans entry exists before the list is
        // opened.
        assertEquals(200, recorder.await(SnsRestResponse.CommentResponse.class).code.intValue());
        Intent beans = new Intent(app, IntegralListActivity.class);
        beans.putExtra("user", ZalteriaApplication.getUser_2());
        IntegralListActivity integral = open(IntegralListActivity.class, beans);
        final RecyclerView list = (RecyclerView) integral.findViewById(R.id.meiDouRecyclerView);
        waitFor(new Condition() {
            public boolean holds() {
                return !((IntegralListAdapter) list.getAdapter()).getIntegralList().isEmpty();
            }
        });
        // The newest entry, at position 0, is the comment's reward.
        assertEquals("留言奖励", ((IntegralListAdapter) list.getAdapter()).getIntegralList().get(0).get("title"));
    }

    @Test
    public void ordersTheGoodChannelsAndFallsBackWithoutTheWeChatHelper() throws Exception {
        TagDbSource tags = DataCenter.getTagDbSource(app);
        // Three good tags seeded in this order: 精选, 母婴, 美妆.
        tags.storeInitTags(Arrays.asList(tag(1, "精选"), tag(2, "母婴"), tag(3, "美妆")), true);
        // the good page's "more"
        Intent more = new Intent(app, ChannelActivity.class);
        more.putExtra("fromFragment", "GoodTabFragment");
        ChannelActivity channels = open(ChannelActivity.class, more);
        LinearLayout rows = (LinearLayout) channels.findViewById(R.id.setting_options_ll);
        // One row per stored tag.
        assertEquals(3, rows.getChildCount());
        // Tapping the third row moves it up one: 精选, 母婴, 美妆 becomes 精选, 美妆, 母婴, so row 1 now shows
        // 美妆 with its move-up label.
        rows.getChildAt(2).performClick();
        assertEquals("美妆    上移", ((TextView) rows.getChildAt(1)).getText().toString());
        // The new order is written back to the tag store, not just the view.
        List<Tag> stored = tags.loadAllGoodTags().tagList;
        assertEquals("美妆", stored.get(1).getTagName());
        assertEquals("母婴", stored.get(2).getTagName());

        // the WeChat helper guide; the stand-in knows no binding
        logIn("13900000035");
        final ZalteriaSECActivity helper = open(ZalteriaSECActivity.class, new Intent(app, ZalteriaSECActivity.class));
        waitFor(new Condition() {
            public boolean holds() {
                return "未绑定，分享文章给微信助手即可绑定".contentEquals(((TextView) helper.findViewById(R.id.zalteria_sec_state_tv)).getText());
            }
        });
    }

    private static Tag tag(int id, String name) {
        // Builds a tag with the given id and the name used in both name positions; the other
        // fields are fixed.
        return new Tag(null, 0, id, 0, true, name, null, name);
    }

    /**
     * Copies each mark's title into a list so a Condition can test membership with contains.
     */
    private static List<String> titles(List<DayMarkDTO> marks) {
        String[] titles = new String[marks.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = marks.get(i).title;
        }
        return Arrays.asList(titles);
    }

    /**
     * Logs in as the login screen does; the next request brings the new user's token once the
     * answers still on their way are taken in (see UserScreensTest's signIn).
     */
    private String logIn(String phone) throws Exception {
        // Idles the main looper about fifty times with short sleeps, delivering answers still on
        // their way before the user changes.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The recorder logs the phone in and returns the new user's id.
        String userId = recorder.logIn(phone);
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        return userId;
    }

    /** A public mark of the login user, as the save screen sends it; gives its id. */
    private String addMark(String title, String url, String categoryId) {
        // Sends the mark synchronously as public (1) and returns the server's mark id from the
        // response data.
        return DataCenter.getMarkRestSource(app).addInSync(title, (short) 1, url, null, null, categoryId, null,
                (short) 0, null, null, null, null, null, null, null).data.markId;
    }

}
