/*
 * Inflates real app layouts that contain each custom view, drives the view through its public
 * methods or synthetic clicks and touches, and checks the result on child views, listeners and
 * layout positions. Helpers share the setup: inflate sets a layout as the activity content and
 * returns the view by id, layout measures to a fixed width with free height, and showRows wires a
 * LoadMoreRecyclerView to a counting listener. Timed behaviour is advanced with ShadowLooper by a
 * fixed amount of main-looper time rather than by real waiting. Many assertions reach into child
 * views by index, so they depend on the order in which each view adds its children.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.MarkSourceAdapter;
import com.zalteria.mommypocket.views.beans.TabEntity;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayout;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayout;
import com.zalteria.mommypocket.views.custom_views.lockview.BlurLockView;
import com.zalteria.mommypocket.views.custom_views.lockview.IndicatorDots;
import com.zalteria.mommypocket.views.custom_views.lockview.KeyboardView;
import com.zalteria.mommypocket.views.custom_views.system_notification.SwipeFlingAdapterView;
import com.zalteria.mommypocket.views.custom_views.tablayout.CommonTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.SegmentTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.CustomTabEntity;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.custom_views.text_view.BaseBannerAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

/**
 * Each custom view inflated from a layout that holds it and driven through its one job, the way
 * the screens use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {

    /**
     * A new created, started and resumed plain activity on each call, so tests share no content
     * views.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Shows the layout as the activity's content and returns the view with the given id.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T inflate(Activity activity, int layout, int id) {
        // Fresco must be initialized before a drawee is inflated; the check keeps a later call
        // from initializing it again.
        if (!Fresco.hasBeenInitialized())
            Fresco.initialize(activity); // as the app does at start: some layouts hold drawees
        activity.setContentView(LayoutInflater.from(activity).inflate(layout, null));
        // The cast is unchecked, so a mismatched type fails with a ClassCastException at the
        // caller's assignment.
        return (T) activity.findViewById(id);
    }

    private static void layout(View view, int width) {
        // Exact width with unspecified height, so a wrapping view such as the tag flow reports the
        // height its content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void slidingTabsFollowThePagerAndReportATappedTab() {
        Activity activity = activity();
        final String[] titles = {"推荐", "母婴", "美食"};
        ViewPager pager = new ViewPager(activity);
        // Three plain pages whose titles the tab strip reads through getPageTitle.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        SlidingTabLayout tabs = inflate(activity, R.layout.fragment_discovery, R.id.discovery_tab);
        ((ViewGroup) tabs.getParent()).addView(pager);
        // Builds one tab per page title and ties the tab selection to the pager.
        tabs.setViewPager(pager);
        final List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selected.add(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        assertEquals("母婴", tabs.getTitleView(1).getText().toString());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Tapping the third tab moves the pager to page 2 and reports 2 once to the listener.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(2), selected);
        // Changing the page from the pager side must move the selected tab too.
        pager.setCurrentItem(1);
        assertTrue(((ViewGroup) tabs.getChildAt(0)).getChildAt(1).isSelected());
        assertFalse(((ViewGroup) tabs.getChildAt(0)).getChildAt(2).isSelected());
    }

    @Test
    public void segmentTabsLeaveTheChangeToTheListenerWhenFollowIsSet() {
        SegmentTabLayout tabs = inflate(activity(), R.layout.fragment_follow_moments_list, R.id.follow_moments_dynamic_tab);
        final List<Integer> selected = new ArrayList<>();
        // With follow on, a tap only reports to the listener and leaves the current tab at 0, as
        // the assertions after the first click show.
        tabs.setFollow(true);
        tabs.setTabData(new String[]{"热门", "我的"});
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selected.add(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        LinearLayout row = (LinearLayout) tabs.getChildAt(0);
        row.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), selected);
        assertEquals(0, tabs.getCurrentTab());

        // With follow off, the same tap switches the tab itself.
        tabs.setFollow(false);
        row.getChildAt(1).performClick();
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void tagFlowWrapsItsTagsAndSelectsTheTappedOne() {
        TagFlowLayout flow = inflate(activity(), R.layout.shop_price_tag_item_tv, R.id.mark_content_price_tag_flow);
        // Each tag is a fixed 60 by 20 px so the wrap below is predictable.
        TagAdapter<String> adapter = new TagAdapter<String>(new String[]{"全部位置", "标题中", "正文中"}) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(s);
                tag.setLayoutParams(new ViewGroup.MarginLayoutParams(60, 20));
                return tag;
            }
        };
        flow.setmSelectedType(true);
        flow.setAdapter(adapter);
        // Preselects tag 0 once the adapter is set.
        adapter.setSelectedList(0);
        final List<Set<Integer>> selections = new ArrayList<>();
        flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selections.add(selectPosSet);
            }
        });
        layout(flow, 130);

        // Two 60 px tags fit a 130 px line; the third starts the next line.
        assertEquals(0, flow.getChildAt(1).getTop());
        assertEquals(20, flow.getChildAt(2).getTop());
        // Two lines of 20 px give the measured height of 40.
        assertEquals(40, flow.getMeasuredHeight());
        assertTrue(flow.getChildAt(0).isSelected());

        // Tapping tag 2 should report a set holding 2 and replace the preset selection, leaving
        // one selected tag.
        flow.getChildAt(2).performClick();
        assertEquals(1, selections.size());
        assertTrue(selections.get(0).contains(2));
        assertFalse(flow.getChildAt(0).isSelected());
        assertEquals(1, flow.getSelectedList().size());
    }

    @Test
    public void keyboardTypesDigitsIntoTheLockAndChecksThePassword() {
        BlurLockView lock = inflate(activity(), R.layout.activity_lock_app_view, R.id.blurlockview);
        // Once the fourth digit is typed the input is compared with this password and reported to
        // the listener.
        lock.setCorrectPassword("1234");
        final List<String> results = new ArrayList<>();
        lock.setOnPasswordInputListener(new BlurLockView.OnPasswordInputListener() {
            @Override
            public void correct(String inputPassword) {
                results.add("correct " + inputPassword);
            }

            @Override
            public void incorrect(String inputPassword) {
                results.add("incorrect " + inputPassword);
            }

            @Override
            public void input(String inputPassword) {
            }
        });
        // The casts rely on the lock's child order: dots at index 1, keypad at index 2.
        KeyboardView keyboard = (KeyboardView) lock.getChildAt(2);
        IndicatorDots dots = (IndicatorDots) lock.getChildAt(1);
        typeDigits(keyboard, "12");
        assertTrue(dotsFilled(dots, 2));
        // The fourth digit completes 1239, which is reported as incorrect, counted once, and
        // clears every dot.
        typeDigits(keyboard, "39");
        assertEquals(Arrays.asList("incorrect 1239"), results);
        assertEquals(1, lock.getIncorrectInputTimes());
        assertTrue(dotsFilled(dots, 0));

        // The keypad is cleared after a miss; a deleted digit does not count.
        typeDigits(keyboard, "125");
        // The right button removes the last typed digit, so 12 followed by 34 makes 1234.
        lock.getRightButton().performClick();
        typeDigits(keyboard, "34");
        assertEquals("correct 1234", results.get(1));
    }

    /**
     * True only if the first filled dots have the colour #FF4C61 and every later dot has another
     * colour.
     */
    private static boolean dotsFilled(IndicatorDots dots, int filled) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            int color = ((GradientDrawable) dots.getChildAt(i).getBackground()).getColor().getDefaultColor();
            if ((color == Color.parseColor("#FF4C61")) != (i < filled))
                return false;
        }
        return true;
    }

    private static void typeDigits(KeyboardView keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            // Keys sit three per row: digits 1 to 9 map to index 0 to 8 and 0 to index 10, the
            // middle of the fourth row; for example '5' is index 4, row 1, column 1.
            int index = digit == '0' ? 10 : digit - '1';
            ((ViewGroup) keyboard.getChildAt(index / 3)).getChildAt(index % 3).performClick();
        }
    }

    @Test
    public void rangeSeekbarStepsBetweenTheMarksTheLayoutGives() {
        // five sizes, 0 to 4, as the font panel shows them
        RangeSeekbar seekbar = inflate(activity(), R.layout.dialog_font_set, R.id.font_setting_seekbar);
        final List<Integer> marks = new ArrayList<>();
        seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onCursorChanged(int location) {
                marks.add(location);
            }
        });
        // Trace: setIndex(3) is not reported, the first up reports 4, the second up at the top end
        // adds nothing, setSelection(1) reports 1, the first down reports 0 and the second, at the
        // bottom, adds nothing, giving 4, 1, 0.
        seekbar.setIndex(3);
        seekbar.upSelection();
        seekbar.upSelection();
        seekbar.setSelection(1);
        seekbar.downSelection();
        seekbar.downSelection();
        assertEquals(Arrays.asList(4, 1, 0), marks);
    }

    @Test
    public void verticalBannerTurnsToTheNextItemRoundAndRound() {
        VerticalBannerView banner = inflate(activity(), R.layout.activity_shop_return_money, R.id.vertical_banner_view);
        banner.setAdapter(new BaseBannerAdapter<String>(Arrays.asList("第一条", "第二条")) {
            @Override
            public View getView(VerticalBannerView parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void setItem(View view, String data) {
                ((TextView) view).setText(data);
            }
        });
        // Before start, child 1 shows the first item.
        TextView shown = (TextView) banner.getChildAt(1);
        assertEquals("第一条", shown.getText().toString());
        banner.start();
        // Three seconds of looper time turn the banner by one item, so child 0 now shows the
        // second.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("第二条", ((TextView) banner.getChildAt(0)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After another turn the view first read shows the first item again, so the two views take
        // turns and the list wraps round.
        assertEquals("第一条", shown.getText().toString());
    }

    @Test
    public void closingTheNoticeCardsAsksTheAdapterToDropEveryOne() {
        Activity activity = activity();
        // A mutable list backs the adapter, since ArrayAdapter.remove on a fixed-size
        // Arrays.asList list would throw.
        final ArrayAdapter<String> notices = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("订单已付款", "返利已到账", "提现成功")));
        SwipeFlingAdapterView cards = inflate(activity, R.layout.dialog_pop_order_status, R.id.order_swipe_view);
        cards.setAdapter(notices);
        // One card per notice once the adapter is set.
        assertEquals(3, cards.getChildCount());
        cards.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // The listener is what actually drops data; the view only asks for it.
                notices.remove(notices.getItem(0));
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
            }

            @Override
            public void onRightCardExit(Object dataObject) {
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            @Override
            public void onScroll(float progressX, float progressY) {
            }
        });
        // After alpha(500) and one second of looper time, every notice is expected to be removed
        // through the listener with no card left.
        cards.alpha(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, notices.getCount());
        assertEquals(0, cards.getChildCount());
    }

    @Test
    public void commonTabsSelectATappedTabAndReportAReselection() {
        CommonTabLayout tabs = inflate(activity(), R.layout.fragment_user_login_register, R.id.commone_tabl);
        tabs.setTabData(new ArrayList<CustomTabEntity>(Arrays.asList(
                new TabEntity("验证码登录", 0, 0), new TabEntity("密码登录", 0, 0))));
        final List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        row.getChildAt(1).performClick();
        // A second tap on the tab already selected is reported as a reselection, not a new
        // selection.
        row.getChildAt(1).performClick();
        assertEquals(Arrays.asList("select 1", "reselect 1"), events);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(row.getChildAt(1).isSelected());
        assertFalse(row.getChildAt(0).isSelected());
    }

    @Test
    public void sideBarShowsTheTouchedLetterAndGivesTheFirstSourceUnderIt() {
        Activity activity = activity();
        ZSideBar sideBar = inflate(activity, R.layout.fragment_mark_source, R.id.source_zsidebar);
        TextView letterView = (TextView) activity.findViewById(R.id.source_dialog);
        RecyclerView sources = (RecyclerView) activity.findViewById(R.id.mark_source_rv);
        // the sources in letter order, as the screen sorts them
        List<Mark> marks = new ArrayList<>();
        // This order puts the first C at position 1 and # at position 3; there is no B.
        for (String letter : new String[]{"A", "C", "C", "#"}) {
            Mark mark = new Mark();
            mark.setSortLetters(letter);
            marks.add(mark);
        }
        MarkSourceAdapter adapter = new MarkSourceAdapter(activity);
        adapter.setMarkSouriceList(marks);
        sources.setAdapter(adapter);
        final List<Integer> positions = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new ZSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int position) {
                positions.add(position);
            }
        });
        sideBar.setTextView(letterView);
        sideBar.setupWithRecycler(sources);
        sideBar.layout(0, 0, 24, 270); // 27 letters, 10 px each

        // A touch at y 25 falls in the third 10 px band, C.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 25, 0)); // C
        assertEquals("C", letterView.getText().toString());
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 15, 0)); // B
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 265, 0)); // #
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 265, 0));
        // C maps to its first source at 1, B to -1 because no source has it, and # to 3.
        assertEquals(Arrays.asList(1, -1, 3), positions);
        // Lifting the finger hides the letter overlay.
        assertEquals(View.INVISIBLE, letterView.getVisibility());
    }

    @Test
    public void pullToRefreshLeavesSidewaysDragsToItsChildren() {
        VerticalSwipeRefreshLayout refresh = inflate(activity(), R.layout.fragment_recommend_pin_dao,
                R.id.fragment_discovery_tag_mark_list_sf);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 400, 500);
        // 100 across against 60 down is mostly sideways, so the refresh layout must leave it to
        // its children.
        assertFalse("more across than down", takesDrag(refresh, 100, 60));
        assertTrue("a pull down", takesDrag(refresh, 10, 60));
    }

    private static boolean takesDrag(ViewGroup parent, int dx, int dy) {
        // A down at (200, 100) followed 10 ms later by a move offset by dx and dy; only the answer
        // for the move is returned.
        parent.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        return parent.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200 + dx, 100 + dy, 0));
    }

    /**
     * count rows of 100 px, the last one the footer.
     */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mutable so a test can grow the list before telling it a load has finished.
         */
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Shows the list 400 by 500 px with its rows and counts its calls for more in loads[0].
     */
    private static void showRows(LoadMoreRecyclerView list, Rows rows, final int[] loads) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
        // The listener is set after the first layout, so only the scrolls in the tests can count
        // loads.
        list.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageUntilTheLastOne() {
        LoadMoreRecyclerView list = inflate(activity(), R.layout.fragment_my_dynamic_list, R.id.my_dynamic_list_rv);
        Rows rows = new Rows(11);
        int[] loads = {0};
        showRows(list, rows, loads);

        // 11 rows make 1100 px in a 500 px window; at offset 300 rows 3 to 7 are in view, so the
        // footer at 10 is not shown.
        list.scrollBy(0, 300);
        assertEquals("not at the end yet", 0, loads[0]);
        // The scroll is clamped at 600, where the footer becomes visible, so one load is asked for
        // and the page goes to 2.
        list.scrollBy(0, 400);
        assertEquals(1, loads[0]);
        assertEquals(2, list.getPageManager().current_page);
        // Leaving the end and reaching it again before notifyFinish must not ask again.
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        assertEquals("one request a load", 1, loads[0]);

        // 21 rows make 2100 px, so scrolling 2000 is clamped at 1600, the new end, and the second
        // load moves the page to 3.
        rows.count = 21;
        list.notifyFinish();
        list.scrollBy(0, 2000);
        assertEquals(2, loads[0]);
        assertEquals(3, list.getPageManager().current_page);

        // Once the page manager marks the last page, reaching the end asks for nothing more.
        list.getPageManager().isLastPage = true;
        list.notifyFinish();
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        assertEquals("no page after the last", 2, loads[0]);
    }

    @Test
    public void aCardSetToGaoYongShowsTheGaoYongRebate() {
        Activity activity = activity();
        if (!Fresco.hasBeenInitialized())
            Fresco.initialize(activity);
        CardLikeView card = new CardLikeView(activity);
        // With setGaoYong(true) the rebate text is expected to use tkPriceGaoyong, 8, rather than
        // tkPrice, 5.
        card.setGaoYong(true);
        GoodDTO liked = new GoodDTO();
        liked.title = "婴儿车";
        liked.isLike = 1;
        liked.tkPrice = 5;
        liked.tkPriceGaoyong = 8;
        card.setLikeData(Arrays.asList(liked), new ArrayList<GoodDTO>());
        activity.setContentView(card);
        layout(card, 1080);
        assertEquals("返8", ((TextView) card.findViewById(R.id.card_item_fanli_tv)).getText().toString());
        card.unRegister();
    }

    @Test
    public void aPublicListAppendsAPageBeforeItsFooterAndLoadsAgain() {
        PublicMarkLoadMoreRecyclerView list = inflate(activity(), R.layout.fragment_discovery_tag_mark_list,
                R.id.fragment_discovery_tag_mark_list_rv);
        // 6 rows make 600 px, so scrolling 200 is clamped at 100 and shows the footer, asking for
        // one load.
        Rows rows = new Rows(6);
        int[] loads = {0};
        showRows(list, rows, loads);
        list.scrollBy(0, 200);
        assertEquals(1, loads[0]);

        rows.count = 11;
        // The count passed, 5, matches the rows added, 6 to 11; measuring and laying out again
        // lets the list take in the longer adapter before the next scroll.
        list.notifyFinish(false, 5);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
        // 11 rows make 1100 px; the scroll is clamped at 600, the footer shows again and a second
        // load is asked for.
        list.scrollBy(0, 1000);
        assertEquals(2, loads[0]);
    }
}
