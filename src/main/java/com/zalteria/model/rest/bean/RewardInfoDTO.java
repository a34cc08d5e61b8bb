/*
 * Reward figures: a sign-up flag, the weekly beans, scan and success counts, and the reward date
 * as a string.
 */
package com.zalteria.model.rest.bean;

public class RewardInfoDTO {
    public int isSignUp; //1 已报名
    public int weekBeans;
    public int scanNum;
    public int successNum;
    public String rewardDate;
}
