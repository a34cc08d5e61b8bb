/*
 * Shows one tab of the user's coupons, chosen by fragment_tag (one of the three
 * TICKET_FRAGMENT_TAG values), in a recycler view that setData fills. The host must set the tag,
 * apply mode, cash and couponId before onActivityCreated, because initView reads them there to
 * build the adapter. Only the tab with tag 1 shows the bottom area and asks the server whether a
 * coupon can be used. The answer comes back on the event bus and shows either a remark or the
 * option row. Picking that row clears the adapter's selection, posts an empty choice and closes
 * the activity, while picking an adapter item flips the row's icon.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CanUseCouponOrHongbaoDTO;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.adapters.MyGetMoneyTicketAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyTicketFragment extends BaseFragment implements MyGetMoneyTicketAdapter.ItemClick {

    //未使用优惠券
    public static final int TICKET_FRAGMENT_TAG_NO_USE = 1;
    //已使用优惠券
    public static final int TICKET_FRAGMENT_TAG_USE = 2;
    //已过期优惠券
    public static final int TICKET_FRAGMENT_TAG_EXPIRED = 3;

    /**
     * Holds the tags in the order 1, 2, 3, so index i holds tag i + 1.
     */
    public static final int[] FRAGMENT_TAG_ARR = {TICKET_FRAGMENT_TAG_NO_USE, TICKET_FRAGMENT_TAG_USE,
            TICKET_FRAGMENT_TAG_EXPIRED};

    RecyclerView select_money_ticket_rv;
    LinearLayout money_ticket_ll;
    RelativeLayout select_money_ticket_no_img_rl;
    RelativeLayout money_ticket_rl;
    LinearLayout select_money_ticket_no_des_tv_ll;
    TextView select_money_ticket_no_des_tv;
    ImageView select_get_money_ticket_select_iv;

    /**
     * Stays 0 until setFragmentTag is called. 0 matches no tag, so no tab-specific part is shown.
     */
    private int fragment_tag;
    boolean isApply;
    double cash;
    String couponId;
    MyGetMoneyTicketAdapter adapter;
    private Activity context;

    public void setFragmentTag(int fragment_tag) {
        this.fragment_tag = fragment_tag;
    }

    /**
     * cash goes to the adapter. In apply mode, a null or empty couponId makes the option row start
     * out selected.
     */
    public void setCash(double cash, String couponId) {
        this.cash = cash;
        this.couponId = couponId;
    }

    public void setIsApply(boolean isApply) {
        this.isApply = isApply;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_ticket, null);
        ButterKnife.bind(this, view);
        BusProvider.getDataBusInstance().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // Kept for building the adapter and for finishing the activity from onViewClicked.
        context = getActivity();
        select_money_ticket_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyGetMoneyTicketAdapter(context, fragment_tag, isApply, cash);
        adapter.setItemClick(this);
        select_money_ticket_rv.setAdapter(adapter);
        select_money_ticket_rv.setNestedScrollingEnabled(false);
        if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE) {
            money_ticket_ll.setVisibility(View.VISIBLE);
            if (isApply) {
                // With no coupon chosen yet, the option row's icon starts selected, and that empty
                // choice (id "", cash 0.0, third argument 1) is posted at once.
                if (TextUtils.isEmpty(couponId)) {
                    select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);
                    BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse("", 0.0, 1));
                }
            }
            // The answer arrives in canUseCouponResponse.
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).isShowTixianhongbao();
        }
    }

    /**
     * Acts only on code 200 with non-null data, and only in tag 1. A canUseCoupon of 0 shows the
     * server's remark; any other value shows the option row. Any exception is printed and ignored.
     */
    @Subscribe
    public void canUseCouponResponse(GoodsRestResponse.CanUseCouponOrHongbaoResponse response) {
        try {
            CanUseCouponOrHongbaoDTO data = response.data;
            if (response.code == 200 && data != null) {
                int canUseCoupon = data.canUseCoupon;
                if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE) {
                    if (canUseCoupon == 0) {
                        select_money_ticket_no_des_tv.setText(response.data.remark);
                        select_money_ticket_no_des_tv_ll.setVisibility(View.VISIBLE);
                    } else {
                        money_ticket_rl.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the two clicks wired by the view binder. Clicks from any other id do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_ticket_rl:
                // Clears the adapter's selection, marks the option row as chosen, posts the same
                // empty choice as initView, then closes the host activity.
                adapter.clearSelect();
                select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);
                BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse("", 0.0, 1));
                context.finish();
                break;
            case R.id.select_money_ticket_how:
                // Users who are not logged in go to the login screen instead of the page.
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("loginPage", "马上兑换现金券");
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Must run after onActivityCreated, since it uses the adapter built there. A null list is
     * ignored. An empty list shows the empty-state image, hides the list and shows the bottom area
     * in any tab, while a non-empty list shows the bottom area only in tag 1.
     */
    public void setData(List<CouponDTO> couponDTOList) {
        if (couponDTOList != null) {
            if (couponDTOList.size() == 0) {
                select_money_ticket_no_img_rl.setVisibility(View.VISIBLE);
                select_money_ticket_rv.setVisibility(View.GONE);
                money_ticket_ll.setVisibility(View.VISIBLE);
            } else {
                adapter.setData(couponDTOList);
                if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE) {
                    money_ticket_ll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called by the adapter when an item is picked, and switches the option row's icon to
     * get_money_ticket_item_select_n_iv.
     */
    @Override
    public void click() {
        select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_n_iv);
    }


}
