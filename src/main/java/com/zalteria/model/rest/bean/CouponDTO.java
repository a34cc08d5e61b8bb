package com.zalteria.model.rest.bean;

/**
 * One coupon: an id, an amount as a double, validity texts and two int flags.
 */
public class CouponDTO {
    public String id;
    public double amount;
    public String validinfo;
    public String expDisc;
    public int isValid; //1 可用
    public int select; //1 选中
}
