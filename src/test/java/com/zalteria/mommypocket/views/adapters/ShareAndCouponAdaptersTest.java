/*
 * Drives two adapters, the share menu and the coupon choice, through a laid-out RecyclerView and
 * clicks their rows as a user would. Each test registers a listener that only records what it
 * receives, so the assertions read what the adapter handed on. The show helper must run after the
 * adapter is configured, because it lays the list out once and the rows it creates are the ones
 * clicked by index.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.mommypocket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The share menus and the coupon choice: two entries shown, and the chosen one handed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareAndCouponAdaptersTest {
    /**
     * A fresh, fully set-up activity per test, used both as the adapters' context and as the host
     * whose content view holds the list.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Exact 1080 by 4000 measuring makes both rows real children, so getChildAt(i) matches adapter
     * position i.
     */
    private RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    @Test
    public void shareMenuShowsItsEntriesAndHandsOnTheChosenOne() {
        final List<Object> chosen = new ArrayList<>();
        // The three arrays are parallel: entry i takes the i-th id, icon and label, giving two
        // entries.
        MenuDTO[] menu = MenuDTO.buildMenuArray(new String[]{"wechat", "pic"},
                new int[]{R.drawable.main_tab_my, R.drawable.main_tab_bonus}, new String[]{"微信", "图片分享"});
        ShareMenuItemAdapterNew adapter = new ShareMenuItemAdapterNew(activity, menu, true);
        adapter.setOnItemClickListener(new ShareMenuItemAdapterNew.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                chosen.add(data);
            }
        });
        RecyclerView shown = show(adapter);
        assertEquals(2, shown.getChildCount());
        // The second child is the entry built from "pic", so the listener should receive that
        // MenuDTO.
        shown.getChildAt(1).performClick();
        assertEquals("pic", ((MenuDTO) chosen.get(0)).menuNum);
    }

    @Test
    public void couponChoiceUnticksTheNoneRowAndClosesTheScreen() {
        final List<String> calls = new ArrayList<>();
        SelectGetMoneyTicketAdapter adapter = new SelectGetMoneyTicketAdapter(activity);
        adapter.setItemClick(new SelectGetMoneyTicketAdapter.ItemClick() {
            @Override
            public void click() {
                calls.add("click");
            }
        });
        CouponDTO valid = new CouponDTO();
        valid.id = "c1";
        valid.amount = 5;
        // Only this coupon is marked valid; the expired one keeps the field's default.
        valid.isValid = 1;
        CouponDTO expired = new CouponDTO();
        expired.id = "c2";
        expired.amount = 3;
        // The expired coupon comes first, so row 0 is expired and row 1 is valid.
        adapter.setData(Arrays.asList(expired, valid));
        RecyclerView shown = show(adapter);
        assertEquals(2, shown.getChildCount());
        // Tapping the expired row must not call back.
        shown.getChildAt(0).performClick();
        assertTrue(calls.isEmpty());
        // Tapping the valid row should set its select flag to 1, call back exactly once and finish
        // the hosting activity.
        shown.getChildAt(1).performClick();
        assertEquals(1, valid.select);
        assertEquals(Arrays.asList("click"), calls);
        assertTrue(activity.isFinishing());
    }
}
