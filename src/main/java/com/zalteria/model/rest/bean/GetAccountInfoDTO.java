/*
 * Carries account figures for one response: balances and cash as doubles, counts as ints, identity
 * strings and a list of amounts. Every numeric field is primitive, so a value missing from the
 * source reads as 0 rather than null.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class GetAccountInfoDTO {

    public String IDNumber;

    public int newCount;

    public int gaofanCouponCount;

    public double balance;

    public String fullName;

    public double cash;

    public int couponCount;

    public double couponAmount;

    public int cntCouponUsed;

    public String phone;

    public double tixianZhong;

    public String friendDataPic;

    public String friendMessage;

    public String friendNoDataPic;

    public double total;

    public int haoYouCount;

    public int getCashHiddenNoAlipayBtn;

    public int isShowBalance;

    public List<Integer> amounts;

    public int beans;

    public int wxtxCnt;

    public int isOpenTixianTongzhi;
}
