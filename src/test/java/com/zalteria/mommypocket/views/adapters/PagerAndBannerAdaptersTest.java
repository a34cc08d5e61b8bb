/*
 * Robolectric tests for the view pagers, the bonus tab's activity list and scrolling news line,
 * and the order message cards. Each test checks that two pages or items are shown and that a tap
 * reaches a click listener or starts an activity with the item's link. setUp sets
 * ZalteriaApplication's static context, initializes Fresco and builds a resumed FragmentActivity.
 * pages() lays a ViewPager out and drains the main looper before returning, and opened() reads the
 * next started Intent as one comparable string. The clicks field adds up listener calls within one
 * test method.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.rest.bean.FuliInfomListDTO;
import com.zalteria.model.rest.bean.FulihuodongDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.beans.BitmapBean;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pagers, the bonus tab's links and the order message cards: two pages or items shown, and a
 * tap reaches the listener or opens the item's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerAndBannerAdaptersTest {
    private FragmentActivity activity;
    private int clicks;

    @Before
    public void setUp() throws Exception {
        // The test application is plain Application, so ZalteriaApplication's static mContext is
        // set by reflection, with a null receiver because the field is static, for code that reads
        // it.
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Fresco.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ViewPager pages(PagerAdapter adapter) {
        ViewPager viewPager = new ViewPager(activity);
        // Fragment pager adapters place their fragments into the container by its id, and a
        // ViewPager without an id makes them fail.
        viewPager.setId(View.generateViewId());
        activity.setContentView(viewPager);
        viewPager.setAdapter(adapter);
        viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        viewPager.layout(0, 0, 1080, 1920);
        // Draining the main looper runs work posted during setAdapter and layout, such as fragment
        // transactions, before the test reads children or fragment state.
        shadowOf(Looper.getMainLooper()).idle();
        return viewPager;
    }

    private static String opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + " " + intent.getStringExtra("url") + " " + intent.getIntExtra("fromWhichCode", -1);
    }

    /**
     * Shared by both image pagers and by the order cards' close listener, and the totals are
     * checked against the sum.
     */
    private final View.OnClickListener counter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clicks++;
        }
    };

    @Test
    public void viewPagersShowTheirPagesAndHandOnTaps() {
        for (boolean theme : new boolean[]{false, true}) {
            List<View> views = new ArrayList<>();
            for (String text : new String[]{"第一页", "第二页"}) {
                TextView page = new TextView(activity);
                page.setText(text);
                views.add(page);
            }
            // With page 0 current, ViewPager's default offscreen limit of one also creates page 1,
            // so both supplied views become its children.
            ViewPager viewPager = pages(theme ? new ThemePagerAdapter(views) : new CategoryPagerAdapter(views));
            assertEquals(2, viewPager.getChildCount());
            assertEquals(viewPager, views.get(1).getParent());
        }

        List<BitmapBean> bitmaps = new ArrayList<>();
        for (String url : new String[]{"file:///sdcard/a.jpg", "file:///sdcard/b.jpg"}) {
            BitmapBean bitmap = new BitmapBean();
            bitmap.setUrl(url);
            bitmaps.add(bitmap);
        }
        ImagePagerAdapter goodImages = new ImagePagerAdapter(activity, bitmaps, true);
        goodImages.setOnClickListener(counter);
        ImageShowPagerAdapter commentImages = new ImageShowPagerAdapter(activity, Arrays.asList("file:///sdcard/a.jpg", "file:///sdcard/b.jpg"));
        commentImages.setOnClickListener(counter);
        for (PagerAdapter images : Arrays.asList(goodImages, commentImages)) {
            ViewPager viewPager = pages(images);
            assertEquals(2, viewPager.getChildCount());
            // One tap on the second page of each image pager gives a total of 2.
            viewPager.getChildAt(1).performClick();
        }
        assertEquals(2, clicks);
    }

    @Test
    public void fragmentPagersPairEachFragmentWithItsTitle() {
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment()));
        ViewPager viewPager = pages(new CustomPagerAdapter(activity.getSupportFragmentManager(), fragments, new String[]{"未使用", "已使用"}));
        assertEquals("已使用", viewPager.getAdapter().getPageTitle(1));
        // The second fragment is added because the offscreen limit creates the neighbour page, not
        // only the current one.
        assertTrue(fragments.get(1).isAdded());

        fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment()));
        viewPager = pages(new CustomFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments, new String[]{"文章", "商品"}));
        assertEquals("商品", viewPager.getAdapter().getPageTitle(1));
        assertTrue(fragments.get(1).isAdded());

        // the deal lists title their tabs by tag, the money lists by plain text
        fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment()));
        Tag tag = new Tag();
        tag.setTagName("母婴");
        // The titles list mixes types: a Tag gives its tag name and a String is used as it is.
        viewPager = pages(new DiscoveryPagerAdapter(activity.getSupportFragmentManager(), fragments, Arrays.asList(tag, "美食")));
        assertEquals("母婴", viewPager.getAdapter().getPageTitle(0));
        assertEquals("美食", viewPager.getAdapter().getPageTitle(1));
        assertTrue(fragments.get(1).isAdded());
    }

    @Test
    public void bonusTabActivitiesAndNewsOpenTheirLinks() {
        List<FulihuodongDTO> activities = new ArrayList<>();
        for (String title : new String[]{"签到", "抽奖"}) {
            FulihuodongDTO dto = new FulihuodongDTO();
            dto.title = title;
            dto.androidUrl = "https://m.example.com/" + title;
            activities.add(dto);
        }
        FuliHuodongAdapter huodong = new FuliHuodongAdapter(activity, activities);
        huodong.pageName = "BonusFragment";
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(huodong);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The helper's string joins the item texts, each followed by "|".
        assertEquals("签到|抽奖|", ListAdaptersTest.texts(list));
        list.getChildAt(1).performClick();
        // The second row opens SimpleHtmlActivity with that row's androidUrl and a fromWhichCode
        // of 8.
        assertEquals("SimpleHtmlActivity https://m.example.com/抽奖 8", opened());

        // the news lines turn one a few seconds: the second shows, and its tap opens its link
        List<FuliInfomListDTO.FuliInfomDTO> news = new ArrayList<>();
        for (String title : new String[]{"小美提现50元", "小丽提现20元"}) {
            FuliInfomListDTO.FuliInfomDTO dto = new FuliInfomListDTO.FuliInfomDTO();
            dto.title = title;
            // The link ends in the item's index (news.size() before the add), so the second item's
            // link is /1.
            dto.androidUrl = "https://m.example.com/" + news.size();
            news.add(dto);
        }
        VerticalBannerView banner = new VerticalBannerView(activity);
        activity.setContentView(banner);
        banner.setAdapter(new BonusScrollTextAdapter(news));
        // Before start() the banner shows only the first line.
        assertEquals("小美提现50元|", ListAdaptersTest.texts(banner));
        banner.start();
        // Advancing the main looper by 3600 ms lets the banner run at least one turn, and stop()
        // halts further turns before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        banner.stop();
        TextView shown = (TextView) banner.getChildAt(0);
        // Which child holds the newly shown line depends on how the banner reuses its two views,
        // so both are checked.
        if (!"小丽提现20元".contentEquals(shown.getText())) {
            shown = (TextView) banner.getChildAt(1);
        }
        assertEquals("小丽提现20元", shown.getText().toString());
        shown.performClick();
        assertEquals("SimpleHtmlActivity https://m.example.com/1 8", opened());
    }

    @Test
    public void orderMessageCardsOpenTheirLinkAndCloseAll() {
        // PopOrderStatusMyAdapter is typed as PopOrderStatusAdapter here, so it is a subclass and
        // shares add, the listener and getView.
        for (PopOrderStatusAdapter cards : Arrays.asList(new PopOrderStatusAdapter(activity), new PopOrderStatusMyAdapter(activity))) {
            List<MessageDTO> messages = new ArrayList<>();
            for (String title : new String[]{"订单已付款", "返现已到账"}) {
                MessageDTO messageDTO = new MessageDTO();
                messageDTO.title = title;
                // The <b> tags do not appear in the expected text, so disc is rendered as HTML.
                messageDTO.disc = "<b>" + title + "</b>详情";
                messageDTO.androidUrl = "https://m.example.com/order";
                messages.add(messageDTO);
            }
            // Only the card marked isTop shows the extra "全部关闭" line, as the two text checks below
            // show.
            messages.get(0).isTop = true;
            cards.add(messages);
            cards.setRemoveFirstDialogListener(new PopOrderStatusAdapter.RemoveFirstDialogListener() {
                @Override
                public void removeFirstDialog() {
                    clicks++;
                }
            });
            FrameLayout parent = new FrameLayout(activity);
            View top = cards.getView(0, null, parent);
            assertEquals("订单已付款|订单已付款详情|全部关闭|", ListAdaptersTest.texts(top));
            assertEquals("返现已到账|返现已到账详情|", ListAdaptersTest.texts(cards.getView(1, null, parent)));
            top.performClick();
            // A card tap opens the message's androidUrl with fromWhichCode 0.
            assertEquals("SimpleHtmlActivity https://m.example.com/order 0", opened());
            ((ViewGroup) top).getChildAt(2).performClick();
        }
        // A total of 2 after both adapters means the taps on each adapter's top card led to one
        // removeFirstDialog call.
        assertEquals(2, clicks);
    }
}
