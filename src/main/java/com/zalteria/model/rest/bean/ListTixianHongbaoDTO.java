package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * The user's withdrawal coupons (提现红包), by state.
 */
public class ListTixianHongbaoDTO {
    public List<CouponDTO> listWeishiyong; //未使用
    public List<CouponDTO> listYishiyong; //已使用
    public List<CouponDTO> listYiguoqi; //已过期
}
