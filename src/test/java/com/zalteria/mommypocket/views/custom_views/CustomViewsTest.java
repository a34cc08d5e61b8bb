package com.zalteria.mommypocket.views.custom_views;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayout;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayout;
import com.zalteria.mommypocket.views.custom_views.lockview.BlurLockView;
import com.zalteria.mommypocket.views.custom_views.lockview.KeyboardView;
import com.zalteria.mommypocket.views.custom_views.system_notification.SwipeFlingAdapterView;
import com.zalteria.mommypocket.views.custom_views.tablayout.SegmentTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.custom_views.text_view.BaseBannerAdapter;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.mommypocket.views.popwindow.DayMarkMenuPopup;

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
 * Each custom view driven through its one job, the way the screens use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void slidingTabsFollowThePagerAndReportATappedTab() {
        Activity activity = activity();
        final String[] titles = {"推荐", "母婴", "美食"};
        ViewPager pager = new ViewPager(activity);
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
        SlidingTabLayout tabs = new SlidingTabLayout(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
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
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(2), selected);
        pager.setCurrentItem(1);
        assertTrue(((ViewGroup) tabs.getChildAt(0)).getChildAt(1).isSelected());
        assertFalse(((ViewGroup) tabs.getChildAt(0)).getChildAt(2).isSelected());
    }

    @Test
    public void segmentTabsLeaveTheChangeToTheListenerWhenFollowIsSet() {
        SegmentTabLayout tabs = new SegmentTabLayout(activity(), null);
        final List<Integer> selected = new ArrayList<>();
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

        tabs.setFollow(false);
        row.getChildAt(1).performClick();
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void tagFlowWrapsItsTagsAndSelectsTheTappedOne() {
        Activity activity = activity();
        TagFlowLayout flow = new TagFlowLayout(activity, null);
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
        adapter.setSelectedList(0);
        final List<Set<Integer>> selections = new ArrayList<>();
        flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selections.add(selectPosSet);
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(flow);
        activity.setContentView(root);
        layout(flow, 130);

        // Two 60 px tags fit a 130 px line; the third starts the next line.
        assertEquals(0, flow.getChildAt(1).getTop());
        assertEquals(20, flow.getChildAt(2).getTop());
        assertEquals(40, flow.getMeasuredHeight());
        assertTrue(flow.getChildAt(0).isSelected());

        flow.getChildAt(2).performClick();
        assertEquals(1, selections.size());
        assertTrue(selections.get(0).contains(2));
        assertFalse(flow.getChildAt(0).isSelected());
        assertEquals(1, flow.getSelectedList().size());
    }

    @Test
    public void keyboardTypesDigitsIntoTheLockAndChecksThePassword() {
        BlurLockView lock = new BlurLockView(activity(), null);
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
        KeyboardView keyboard = (KeyboardView) lock.getChildAt(2);
        typeDigits(keyboard, "1239");
        assertEquals(Arrays.asList("incorrect 1239"), results);
        assertEquals(1, lock.getIncorrectInputTimes());

        // The keypad is cleared after a miss; a deleted digit does not count.
        typeDigits(keyboard, "125");
        lock.getRightButton().performClick();
        typeDigits(keyboard, "34");
        assertEquals("correct 1234", results.get(1));
    }

    private static void typeDigits(KeyboardView keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            int index = digit == '0' ? 10 : digit - '1';
            ((ViewGroup) keyboard.getChildAt(index / 3)).getChildAt(index % 3).performClick();
        }
    }

    @Test
    public void markMenuReportsTheTappedItemWithTheRow() {
        Activity activity = activity();
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(root);
        DayMarkMenuPopup popup = new DayMarkMenuPopup(activity, (short) 0, null);
        final List<int[]> clicks = new ArrayList<>();
        popup.setOnItemClickListener(new DayMarkMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int type, int postion) {
                clicks.add(new int[]{type, postion});
            }
        });
        popup.showPopupWindow(anchor, 7);
        assertTrue(popup.isShowing());

        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals(2, clicks.get(0)[0]);
        assertEquals(7, clicks.get(0)[1]);
    }

    @Test
    public void rangeSeekbarStepsBetweenTheMarksTheLayoutGives() {
        RangeSeekbar seekbar = new RangeSeekbar(activity(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.max, "5").build());
        final List<Integer> marks = new ArrayList<>();
        seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onCursorChanged(int location) {
                marks.add(location);
            }
        });
        seekbar.setIndex(4);
        seekbar.upSelection();
        seekbar.upSelection();
        seekbar.setSelection(1);
        seekbar.downSelection();
        seekbar.downSelection();
        assertEquals(Arrays.asList(5, 1, 0), marks);
    }

    @Test
    public void verticalBannerTurnsToTheNextItemRoundAndRound() {
        Activity activity = activity();
        VerticalBannerView banner = new VerticalBannerView(activity, null);
        activity.setContentView(banner);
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
        TextView shown = (TextView) banner.getChildAt(1);
        assertEquals("第一条", shown.getText().toString());
        banner.start();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("第二条", ((TextView) banner.getChildAt(0)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("第一条", shown.getText().toString());
    }

    @Test
    public void closingTheNoticeCardsAsksTheAdapterToDropEveryOne() {
        Activity activity = activity();
        final ArrayAdapter<String> notices = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("订单已付款", "返利已到账", "提现成功")));
        SwipeFlingAdapterView cards = new SwipeFlingAdapterView(activity, null);
        activity.setContentView(cards);
        cards.setAdapter(notices);
        assertEquals(3, cards.getChildCount());
        cards.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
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
        cards.alpha(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, notices.getCount());
        assertEquals(0, cards.getChildCount());
    }
}
