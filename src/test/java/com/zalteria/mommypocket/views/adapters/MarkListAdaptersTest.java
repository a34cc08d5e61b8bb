/*
 * Robolectric tests that put each list or pager adapter into a real view laid out at a fixed size,
 * then check the bound item views and the callbacks that taps produce. setUp initializes Fresco
 * and builds a resumed Activity before every test, and each test needs both. The show helpers
 * attach the adapter and force measure and layout, so the item views exist without waiting for a
 * frame. Listener calls are caught by a dynamic proxy that appends "method:position" to a list,
 * and the test compares that list in tap order. The withdrawal-amount adapter and the four-tab
 * main pager are checked here too.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.ApplyGetMoneyActivity;
import com.zalteria.mommypocket.views.fragments.BonusFragment;
import com.zalteria.mommypocket.views.fragments.MyFragment;
import com.zalteria.mommypocket.views.fragments.ShengQianFragment;
import com.zalteria.mommypocket.views.listeners.list_click_interface.OnItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The lists that the screens fill: each shows two items bound from their data and reports a tap
 * the way its screen listens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkListAdaptersTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Runs before any adapter is built, so any Fresco image views in the item layouts can be
        // created without an initialization error.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so setContentView and
        // layout work on it as on a shown screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView show(RecyclerView.Adapter adapter) {
        // Default layout is a single vertical column.
        return show(adapter, new LinearLayoutManager(activity));
    }

    private RecyclerView show(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Attaching to the activity gives the RecyclerView a window, and the explicit measure and
        // layout below make it create and bind child views immediately.
        activity.setContentView(recyclerView);
        // The exact 1080 by 4000 size is tall enough that every item in these small lists is laid
        // out at once, so getChildCount equals the item count.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    /**
     * Fills only title, source name and a read count of 12, and every other field keeps its
     * default.
     */
    private static DayMarkDTO mark(String title, String source) {
        DayMarkDTO markDTO = new DayMarkDTO();
        markDTO.title = title;
        markDTO.sourceName = source;
        markDTO.readCount = 12;
        return markDTO;
    }

    /**
     * A listener of the mark lists that keeps "method:position" of each call.
     */
    private static OnItemClickListener recorder(final List<String> calls) {
        // A Proxy implements whatever methods the interface declares without naming them, and each
        // call logs its method name with args[1], so every listener method is taken to carry the
        // position as its second argument.
        return (OnItemClickListener) Proxy.newProxyInstance(OnItemClickListener.class.getClassLoader(),
                new Class[]{OnItemClickListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + ":" + args[1]);
                        return null;
                    }
                });
    }

    @Test
    public void markListsShowTwoMarksAndReportTaps() {
        // Both adapters go through one loop typed as PublicMarkListStaggeredAdapter, so
        // PublicMarkListAdapter is a subclass of it and both bind the same RecyclerViewHolder
        // class.
        for (PublicMarkListStaggeredAdapter adapter : Arrays.asList(new PublicMarkListStaggeredAdapter(activity, 10),
                new PublicMarkListAdapter(activity, 12))) {
            List<String> calls = new ArrayList<>();
            // Items are added to markList directly before the adapter is attached, so the first
            // layout binds them without any notify call.
            adapter.markList.add(mark("第一篇", "来源A"));
            adapter.markList.add(mark("第二篇", "来源B"));
            adapter.setOnItemClickListener(recorder(calls));
            RecyclerView list = show(adapter);
            assertEquals(2, list.getChildCount());
            PublicMarkListStaggeredAdapter.RecyclerViewHolder second =
                    (PublicMarkListStaggeredAdapter.RecyclerViewHolder) list.findViewHolderForAdapterPosition(1);
            // The two layouts fill different text fields, and the holder of each has only one of
            // them set, so whichever field is non-null is read.
            TextView text = second.fragement_mark_list_staggered_item_introduce != null
                    ? second.fragement_mark_list_staggered_item_introduce : second.fragement_day_mark_list_item_title;
            assertEquals("第二篇", text.getText().toString());
            assertEquals("来源B", second.source_name.getText().toString());
            // Tapping the row reports onItemClick and tapping the source name reports
            // onItemSourceClick, each with position 1, and the list keeps them in tap order.
            second.itemView.performClick();
            second.source_name.performClick();
            assertEquals(Arrays.asList("onItemClick:1", "onItemSourceClick:1"), calls);
        }
    }

    /** 相关推荐's top blank row (顶部空白模板) is a gap above the list: it takes no tap. */
    @Test
    public void aTopBlankRowTakesNoTap() {
        List<String> calls = new ArrayList<>();
        PublicMarkListStaggeredAdapter adapter = new PublicMarkListStaggeredAdapter(activity, 12);
        DayMarkDTO gap = new DayMarkDTO();
        // Only the template code marks this row as the blank gap, and it needs no title or source.
        gap.template = (short) TemplateCode.TEMPLATE_TOP_KONG_BAI_VIEW;
        adapter.markList.add(gap);
        adapter.markList.add(mark("第一篇", "来源A"));
        adapter.setOnItemClickListener(recorder(calls));
        // as the screens show it: two columns, the blank row across both from the first display
        RecyclerView list = show(adapter, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The gap row at position 0 spans both columns rather than taking one of them.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) list.getChildAt(0).getLayoutParams()).isFullSpan());
        // The tap on the gap records nothing, and the mark after it reports position 1 because the
        // gap holds position 0.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("onItemClick:1"), calls);
    }

    @Test
    public void listWithPagesEndsWithTheFooter() {
        PublicMarkListStaggeredAdapter adapter = new PublicMarkListStaggeredAdapter(activity, 10);
        adapter.markList.add(mark("第一篇", "来源A"));
        // Setting a PageManager adds a footer row after the marks, so one mark gives two children
        // with the footer last.
        adapter.setPageManager(new PageManager());
        RecyclerView list = show(adapter);
        assertEquals(2, list.getChildCount());
        assertEquals(R.id.fragement_mark_list_foot_item, list.getChildAt(1).getId());
    }

    @Test
    public void withdrawalAmountsSelectOnlyWhatTheBalanceCovers() {
        ApplyGetMoneyAdapter adapter = new ApplyGetMoneyAdapter(activity);
        ApplyGetMoneyActivity.GetMoneyItem[] items = new ApplyGetMoneyActivity.GetMoneyItem[2];
        List<ApplyGetMoneyActivity.GetMoneyItem> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // GetMoneyItem is an inner class, so each item needs an enclosing
            // ApplyGetMoneyActivity instance, which is built with plain new and not through
            // Robolectric.
            items[i] = new ApplyGetMoneyActivity().new GetMoneyItem();
            list.add(items[i]);
        }
        // As the asserts below show, state 2 is the item already chosen, 1 is one the balance
        // covers, and 0 is one it does not.
        items[0].price = 10;
        items[0].state = 2;
        items[1].price = 50;
        items[1].state = 0;
        adapter.setData(list);
        RecyclerView shown = show(adapter);
        assertEquals(2, shown.getChildCount());
        // Before any tap, getGetMoney returns the price of the item in state 2, which is 10.
        assertEquals(10, adapter.getGetMoney());
        // A tap on the 50 item in state 0 leaves the chosen amount at 10.
        shown.getChildAt(1).performClick();
        assertEquals(10, adapter.getGetMoney());
        // The state is changed without rebinding, so the tap handler reads the item's state at tap
        // time, and the next tap selects 50 and moves the old choice from 2 to 1.
        items[1].state = 1;
        shown.getChildAt(1).performClick();
        assertEquals(50, adapter.getGetMoney());
        assertEquals(1, items[0].state);
    }

    @Test
    public void mainTabsHoldTheFourPages() {
        // The pager needs a support FragmentManager, so a FragmentActivity is built only for it,
        // while the plain activity is passed as the second argument.
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get().getSupportFragmentManager(), activity);
        assertEquals(4, adapter.getCount());
        // Titles, icons and pressed icons are indexed by the same tab position, so the three
        // arrays must have equal length.
        assertEquals(MainTabPagerAdapter.titles.length, MainTabPagerAdapter.tabIcons.length);
        assertEquals(MainTabPagerAdapter.titles.length, MainTabPagerAdapter.tabIconsPressed.length);
        assertTrue(adapter.getItem(1) instanceof ShengQianFragment);
        assertTrue(adapter.getItem(2) instanceof BonusFragment);
        assertTrue(adapter.getItem(3) instanceof MyFragment);
    }
}
