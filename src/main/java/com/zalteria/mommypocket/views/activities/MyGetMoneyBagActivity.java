/*
 * Shows withdrawal coupons on three tabs (unused, used and expired), each tab a MoneyBagFragment
 * on a pager. onCreate registers on the data bus before setting the layout. initView then reads
 * cash, couponId and isApply from the intent, builds the fragments and sends the coupon list
 * request after a posted step on the pager. A ListTixianHongbaoResponse arriving on the data bus
 * goes to listTixianHongbaoResponse, which marks the preselected coupon, gives each list to its
 * fragment by index and writes counts into the tab titles. onDestroy unregisters from the bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.CustomPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.dialog.GetMoneyQuestionDialog;
import com.zalteria.mommypocket.views.fragments.MoneyBagFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：提现红包列表，分未使用、使用记录、已过期三栏
 */

public class MyGetMoneyBagActivity extends BaseActivity {

    TextView common_title_tv;
    ImageButton comment_right_iv;
    SlidingTabLayout ticket_tab;
    ViewPager viewPager;

    /**
     * Index i in these titles, in fragments, in MoneyBagFragment.FRAGMENT_TAG_ARR and in the tab
     * strip all refer to the same page, so the four must keep the same order.
     */
    private final String[] mTitles = {
            "未使用", "使用记录", "已过期"
    };
    List<Fragment> fragments;

    /**
     * cash is filled with getInt, so it always holds a whole number even though it is a double.
     */
    double cash;
    String couponId;
    GoodsRestSource goodsRestSource;
    /**
     * When true, the unused coupon whose id equals couponId is marked as selected when the list
     * arrives.
     */
    boolean isApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish(true);
        super.onCreate(savedInstanceState);
        // Registering before initView sends the request means a subscriber already exists on the
        // bus when the answer comes.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_my_get_money_ticket);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        common_title_tv.setText("提现红包");
        comment_right_iv.setVisibility(View.INVISIBLE);
        // With no extras, cash stays 0, couponId stays null and isApply stays false, so "0" is
        // sent and no coupon is preselected. Bundle.getInt also gives 0 when only "cash" is
        // missing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            cash = getIntent().getExtras().getInt("cash");
            couponId = getIntent().getExtras().getString("couponId");
            isApply = getIntent().getExtras().getBoolean("isApply");
        }

        fragments = new ArrayList<>();
        MoneyBagFragment fragment;
        for (int i = 0; i < mTitles.length; i++) {
            fragment = new MoneyBagFragment();
            fragment.setFragmentTag(MoneyBagFragment.FRAGMENT_TAG_ARR[i]);
            // All three fragments get the same cash, couponId and isApply values.
            fragment.setCash(cash, couponId);
            fragment.setIsApply(isApply);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // A limit equal to the page count keeps all three pages created as the user switches tabs.
        viewPager.setOffscreenPageLimit(mTitles.length);
        ticket_tab.setViewPager(viewPager);

        goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
        // Sent once the pager has laid out and made its three pages, so the answer finds them.
        // cash is sent as a whole-number string, for example 12.0 becomes "12".
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                goodsRestSource.listHongbao((int) cash + "");
            }
        });
    }

    /**
     * Otto calls subscribers on the thread that posted the event, so the view work is moved to the
     * main thread. Nothing changes unless code is 200 and data is non-null. Any exception is
     * printed, and the tabs keep what they showed before.
     */
    @Subscribe
    public void listTixianHongbaoResponse(final GoodsRestResponse.ListTixianHongbaoResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == 200) {
                        if (response.data != null) {
                            if (isApply) {
                                // The loop stops at the first coupon whose id equals couponId, so
                                // at most one coupon gets select = 1. A null list or a null
                                // couponId marks none.
                                for (int i = 0; response.data.listWeishiyong != null && i < response.data.listWeishiyong.size(); i++) {
                                    if (couponId != null && couponId.equals(response.data.listWeishiyong.get(i).id)) {
                                        response.data.listWeishiyong.get(i).select = 1;
                                        break;
                                    }
                                }
                            }
                            // A null list leaves that fragment's data unchanged, while the title
                            // below still shows 0 for it.
                            if (response.data.listWeishiyong != null)
                                ((MoneyBagFragment) fragments.get(0)).setData(response.data.listWeishiyong);
                            if (response.data.listYishiyong != null)
                                ((MoneyBagFragment) fragments.get(1)).setData(response.data.listYishiyong);
                            if (response.data.listYiguoqi != null)
                                ((MoneyBagFragment) fragments.get(2)).setData(response.data.listYiguoqi);
                            // Each title gets its list size in brackets; for example, three unused
                            // coupons give "未使用(3)", and a null list gives a count of 0.
                            ticket_tab.getTitleView(0).setText("未使用(" + (response.data.listWeishiyong == null ? 0 : response.data.listWeishiyong.size()) + ")");
                            ticket_tab.getTitleView(1).setText("使用记录(" + (response.data.listYishiyong == null ? 0 : response.data.listYishiyong.size()) + ")");
                            ticket_tab.getTitleView(2).setText("已过期(" + (response.data.listYiguoqi == null ? 0 : response.data.listYiguoqi.size()) + ")");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The return button closes the screen, and the right icon opens the question dialog of kind
     * HOW_IS_MONEY_QUAN. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.comment_right_iv:
                GetMoneyQuestionDialog dialog = new GetMoneyQuestionDialog(this, GetMoneyQuestionDialog.HOW_IS_MONEY_QUAN);
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering responses to this
        // activity.
        BusProvider.getDataBusInstance().unregister(this);
    }

}
