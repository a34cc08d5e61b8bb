/*
 * Pairs a contact's name and phone with an account's profile, follow state, registration state and
 * invite flag.
 */
package com.zalteria.model.rest.bean;

public class PhoneFriendInfoDTO {
    public String fullName; //通讯录里的名字
    public String phone;
    public String nickname;
    public String userId;
    public String headPic;
    public int followed;
    public int registered; //0 未注册
    public boolean isSend; //已发邀请
}
