/*
 * Int flags telling which discounts apply, plus a title and a remark.
 */
package com.zalteria.model.rest.bean;

public class CanUseCouponOrHongbaoDTO {
    public int haveUnusedCoupon; //1 有可用券
    public int canUseCoupon;
    public int canUseHongbao;
    public String title;
    public String remark;
}
