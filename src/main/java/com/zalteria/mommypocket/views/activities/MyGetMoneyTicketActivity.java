/*
 * Shows the user's cash coupons in a one-tab pager and marks the coupon the opener picked.
 * onCreate reads "cash", "couponId" and "isApply", sets up a MoneyTicketFragment with them, and
 * registers lifecycle callbacks that keep the fragment field on the page actually shown and send
 * the coupon request once that page's activity is created. The answer arrives on the bus in
 * listResponse, which flags the matching coupon, gives the list to the fragment and writes the
 * count into the tab title. The bus registration made in onCreate is undone in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.CouponRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.CustomPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.dialog.GetMoneyQuestionDialog;
import com.zalteria.mommypocket.views.fragments.MoneyTicketFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金券：用户的现金券列表（coupon/list，按提现金额 "cash" 标出能用的）。提现页以 isApply 打开时
 * 选中当前的券，点一张券即选用它并回到提现页；福利页打开时只是查看。
 */
public class MyGetMoneyTicketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One title for the pager's single page; the tab count follows this array.
     */
    private final String[] mTitles = {"现金券"};

    SlidingTabLayout ticket_tab;
    ViewPager viewPager;
    MoneyTicketFragment fragment;
    /**
     * Id of the coupon the opener had picked; null without that extra, and then no coupon is
     * flagged.
     */
    String couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish(true);
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_my_get_money_ticket);
        ((TextView) findViewById(R.id.common_title_tv)).setText("现金券");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.comment_right_iv).setOnClickListener(this);
        ticket_tab = (SlidingTabLayout) findViewById(R.id.ticket_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Without extras (the welfare page) cash is 0, no coupon is chosen and nothing is applied.
        final int cash = getIntent().getIntExtra("cash", 0);
        couponId = getIntent().getStringExtra("couponId");
        fragment = new MoneyTicketFragment();
        fragment.setFragmentTag(MoneyTicketFragment.TICKET_FRAGMENT_TAG_NO_USE);
        // Set before the pager creates the page's view, so it reads these values when it starts.
        fragment.setCash(cash, couponId);
        fragment.setIsApply(getIntent().getBooleanExtra("isApply", false));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        ticket_tab.setViewPager(viewPager);

        // The pager makes its page at its first layout, which a quick answer can come before: the
        // coupons are asked for once the page is there.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // A restored page gets its fields here, before its onActivityCreated reads them.
                if (f instanceof MoneyTicketFragment && f != fragment) {
                    MoneyTicketFragment restored = (MoneyTicketFragment) f;
                    restored.setFragmentTag(MoneyTicketFragment.TICKET_FRAGMENT_TAG_NO_USE);
                    restored.setCash(cash, couponId);
                    restored.setIsApply(getIntent().getBooleanExtra("isApply", false));
                    fragment = restored;
                }
            }

            @Override
            public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Sent only for the current page; cash goes as text, e.g. 50 is sent as "50" and
                // no extra as "0".
                if (f == fragment) {
                    DataCenter.getCouponRestSource(ZalteriaApplication.getContext()).list(cash + "");
                }
            }
        }, false);
    }

    @Subscribe
    public void listResponse(CouponRestResponse.CouponResponse response) {
        // On a code other than 200 or null data, the list and the title stay as they were.
        if (response.code == 200 && response.data != null) {
            for (int i = 0; i < response.data.size(); i++) {
                // Coupons with a null id are skipped, a null couponId matches none, and only the
                // first match is flagged.
                if (response.data.get(i).id != null && response.data.get(i).id.equals(couponId)) {
                    response.data.get(i).select = 1;
                    break;
                }
            }
            // May be the restored page, which the callbacks put in the field.
            fragment.setData(response.data);
            // Counts every coupon returned: three give "现金券(3)".
            ticket_tab.getTitleView(0).setText("现金券(" + response.data.size() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.comment_right_iv:
                new GetMoneyQuestionDialog(this, GetMoneyQuestionDialog.HOW_IS_MONEY_QUAN).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; otherwise the bus would keep delivering to this
        // finished activity.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
