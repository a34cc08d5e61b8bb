package com.zalteria.model.rest.bean;

/**
 * The follow state after following or unfollowing a user (followedUserId) or a source (siteId).
 */
public class FollowedDTO {
    public String id;
    public String siteId;
    public String followedUserId;
    public Short followed; //0 未关注，1 已关注
    public int payFollowed; //1 已付费关注
    public long payFollowExpire;
}
