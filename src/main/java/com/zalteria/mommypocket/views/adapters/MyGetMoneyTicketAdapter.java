package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;

import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.mommypocket.views.fragments.MoneyTicketFragment;

/**
 * The coupons of one tab of the coupon screen (unused, used or expired). Opened from a withdrawal,
 * an unused valid coupon no larger than the cash can be chosen as in SelectGetMoneyTicketAdapter.
 */
public class MyGetMoneyTicketAdapter extends SelectGetMoneyTicketAdapter {
    private int fragmentTag;
    private boolean isApply;
    private double cash;

    public MyGetMoneyTicketAdapter(Activity context, int fragmentTag, boolean isApply, double cash) {
        super(context);
        this.fragmentTag = fragmentTag;
        this.isApply = isApply;
        this.cash = cash;
    }

    @Override
    protected boolean selectable(CouponDTO couponDTO) {
        return isApply && fragmentTag == MoneyTicketFragment.TICKET_FRAGMENT_TAG_NO_USE
                && super.selectable(couponDTO) && couponDTO.amount <= cash;
    }
}
