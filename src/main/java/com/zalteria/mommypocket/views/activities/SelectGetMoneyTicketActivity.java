/*
 * Lets the user pick a cash coupon, or none, for the cash amount passed in the intent. initView
 * sets up the list and requests the coupons for that amount. The reply arrives on the Otto data
 * bus in listResponse, which marks the coupon matching couponId before handing the list to the
 * adapter. Choosing no coupon posts an empty WithdrawIdResponse on the same bus. The bus
 * registration made in onCreate is dropped in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.CouponRestSource;
import com.zalteria.model.rest.response.CouponRestResponse;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.SelectGetMoneyTicketAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class SelectGetMoneyTicketActivity extends BaseActivity implements SelectGetMoneyTicketAdapter.ItemClick{
    @Bind(R.id.select_get_money_ticket_rv)
    RecyclerView select_get_money_ticket_rv;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.select_get_money_ticket_select_iv)
    ImageView select_get_money_ticket_select_iv;

    SelectGetMoneyTicketAdapter adapter;
    /**
     * Read with getInt, so it always holds a whole number; it is cast back to int when the request
     * is built.
     */
    double cash;
    /**
     * Id of the coupon already chosen; empty or missing means no coupon.
     */
    String couponId;
    CouponRestSource couponRestSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initView sends the coupon request, so the reply can reach
        // listResponse.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_select_get_money_ticket);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        common_title_tv.setText("选择现金券");
        cash = getIntent().getExtras().getInt("cash");
        couponId = getIntent().getExtras().getString("couponId");

        select_get_money_ticket_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectGetMoneyTicketAdapter(this);
        adapter.setItemClick(this);
        select_get_money_ticket_rv.setAdapter(adapter);
        select_get_money_ticket_rv.setNestedScrollingEnabled(false);

        couponRestSource = DataCenter.getCouponRestSource(ZalteriaApplication.getContext());
        // The adapter exists before this request is sent. The amount goes as a string, for example
        // cash 30 is sent as "30".
        couponRestSource.list(ZalteriaApplication.getUserId_2() , (int) cash + "");

        if(TextUtils.isEmpty(couponId)){ // 选择不使用礼券
            // With no prior coupon, the no-coupon icon starts selected and an empty id with 0 is
            // posted at once. Subscribers get the empty choice even if the user only goes back.
            select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);
            BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse("", 0));
        }
    }

    @Subscribe
    public void listResponse(CouponRestResponse.CouponResponse response){
        try{
            if(response.code == 200){
                // Only the first coupon whose id equals couponId is marked; a null couponId
                // matches none, so nothing is preselected.
                for(int i = 0; i < response.data.size(); i++){
                    if(response.data.get(i).id.equals(couponId)){
                        response.data.get(i).select = 1;
                        break;
                    }
                }
                adapter.setData(response.data);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.select_get_money_ticket_rl , R.id.select_get_money_ticket_how})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.select_get_money_ticket_rl:
                // Clearing the list's selection, showing the no-coupon icon and posting the empty
                // id all happen before finish, so the choice is sent as the screen closes.
                adapter.clearSelect();
                select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);
                BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse("", 0));
                finish();
                break;
            case R.id.select_get_money_ticket_how:
                // checkLogin comes from BaseActivity; a logged-out user is sent to login instead
                // of the detail page.
                if (!checkLogin()) {
                    Intent intent = new Intent(SelectGetMoneyTicketActivity.this, UserLoginActivity.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(SelectGetMoneyTicketActivity.this, "0019");
                    Intent meidouDetailIntent = new Intent(this, MeidouDetailActivity.class);
                    startActivity(meidouDetailIntent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * 去除旧选项
     */
    @Override
    public void click() {
        // Runs when the adapter reports an item click. It switches the no-coupon icon to its
        // unselected image, so only the picked coupon looks chosen.
        select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_n_iv);
    }
}
