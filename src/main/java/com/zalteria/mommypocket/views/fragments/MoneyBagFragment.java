/*
 * Shows one tab of a user's cash coupons and red packets, chosen by fragment_tag as unused, used
 * or expired. In the unused tab, when opened for a withdrawal, the user can pick a red packet or
 * choose none. The caller must set the tag, cash, couponId and isApply before onActivityCreated,
 * because initView passes them to MyGetMoneyBagAdapter only once. Items arrive later through
 * setData, which relies on the adapter created in initView. Choices are reported on the data bus
 * as WithdrawIdBagResponse. The unused tab also asks the server whether a red packet may be used,
 * and the answer arrives in canUseHongbaoResponse.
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
import com.zalteria.mommypocket.views.adapters.MyGetMoneyBagAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

public class MoneyBagFragment extends BaseFragment implements MyGetMoneyBagAdapter.ItemClick{
    public static final int TICKET_FRAGMENT_TAG_NO_USE = 1;
    public static final int TICKET_FRAGMENT_TAG_USE = 2;
    public static final int TICKET_FRAGMENT_TAG_EXPIRED = 3;
    /**
     * All three tag values, in the order unused, used, expired.
     */
    public static final int FRAGMENT_TAG_ARR[] = {TICKET_FRAGMENT_TAG_NO_USE, TICKET_FRAGMENT_TAG_USE, TICKET_FRAGMENT_TAG_EXPIRED};


    /**
     * One of the TICKET_FRAGMENT_TAG_* values. It defaults to 0, which matches none of them, so
     * the unused-tab logic stays off unless it is set.
     */
    private int fragment_tag;
    double cash;//金额
    String couponId;//优惠卷id
    /**
     * Only when this is true and no coupon id is given is the no-red-packet option preselected in
     * initView.
     */
    boolean isApply;


    /**
     * Must be called before onActivityCreated, since initView hands the value to the adapter once.
     */
    public void setFragmentTag(int fragment_tag) {
        this.fragment_tag = fragment_tag;
    }

    /**
     * Same ordering rule as setFragmentTag. cash goes to the adapter, and an empty couponId
     * triggers the preselection in initView.
     */
    public void setCash(double cash, String couponId) {
        this.cash = cash;
        this.couponId = couponId;
    }

    public void setIsApply(boolean isApply){
        this.isApply = isApply;
    }

    RecyclerView select_money_ticket_rv;

    TextView select_money_bag_des_tv;
    TextView select_money_bag_no_des_tv;
    LinearLayout select_money_bag_no_des_tv_ll;

    RelativeLayout select_money_ticket_no_img_rl;

    RelativeLayout money_ticket_rl;

    ImageView select_get_money_ticket_select_iv;

    private Activity context;
    MyGetMoneyBagAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_bag, null);
        ButterKnife.bind(this, view);
        BusProvider.getDataBusInstance().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView(){
        context = getActivity();
        select_money_ticket_rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the current tag, isApply and cash values; because these are
        // primitives, later setter calls do not reach it.
        adapter = new MyGetMoneyBagAdapter(context, fragment_tag, isApply, cash);
        adapter.setItemClick(this);
        select_money_ticket_rv.setAdapter(adapter);
        select_money_ticket_rv.setNestedScrollingEnabled(false);

        //是否为没使用的优惠卷(提现使用)
        if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE){
            if(isApply){
                // With no current coupon id, the none option is marked selected, and an empty id
                // with 0 is posted so that listeners start from no red packet chosen.
                if(TextUtils.isEmpty(couponId)){
                    select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv_bag);
                    BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdBagResponse("", 0));
                }
            }

            // The answer arrives asynchronously through canUseHongbaoResponse.
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).isShowTixianhongbao();
        }
    }

    @Subscribe
    public void canUseHongbaoResponse(GoodsRestResponse.CanUseCouponOrHongbaoResponse couponOrHongbaoResponse) {
        // Any exception while reading the response or updating the views is caught and logged,
        // leaving the views as they were.
        try {
            CanUseCouponOrHongbaoDTO dto = couponOrHongbaoResponse.data;
            if (couponOrHongbaoResponse.code == 200 && dto != null) {
                int canUseHongbao = dto.canUseHongbao;
                if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE) {
                    // A value of 1 shows the fixed hint and the none option money_ticket_rl. Any
                    // other value shows the server's remark instead and leaves money_ticket_rl as
                    // the layout set it.
                    if (canUseHongbao == 1) {
                        select_money_bag_des_tv.setText("每次提现可使用1个现金红包");
                        select_money_bag_des_tv.setVisibility(View.VISIBLE);
                        select_money_bag_no_des_tv.setVisibility(View.GONE);
                        money_ticket_rl.setVisibility(View.VISIBLE);
                    } else {
                        select_money_bag_des_tv.setVisibility(View.GONE);
                        select_money_bag_no_des_tv.setText(dto.remark);
                        select_money_bag_no_des_tv_ll.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * money_ticket_rl chooses no red packet: it clears the adapter's selection, marks the none
     * icon, posts an empty id with 0 and closes the activity. select_money_ticket_how opens the
     * login screen when the user is not logged in, and otherwise opens MEIDOU_SHANG_CHENG_HOME in
     * SimpleHtmlActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_ticket_rl:
                adapter.clearSelect();
                select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);

                BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdBagResponse("", 0));
                context.finish();
                break;
            case R.id.select_money_ticket_how:
                if (!ZalteriaApplication.checkLogin()){
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("loginPage", "马上兑换现金券");
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent simple_intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                    simple_intent.putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME);
                    startActivity(simple_intent);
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
     * A null list is ignored. An empty list hides the list and shows the empty-state layout, and
     * anything else is passed to the adapter. initView must have run first so that the adapter
     * exists.
     */
    public void setData(List<CouponDTO> list){
        if (list != null){
            if (list.size() == 0){
                select_money_ticket_no_img_rl.setVisibility(View.VISIBLE);
                select_money_ticket_rv.setVisibility(View.GONE);
            }else {
                adapter.setData(list);
            }
        }
    }

    @Override
    public void click() {
        select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_n_iv);
    }

}
