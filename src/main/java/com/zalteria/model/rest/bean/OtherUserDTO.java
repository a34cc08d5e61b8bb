package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * Plain bean, not Serializable.
 */
public class OtherUserDTO {
    public String userId;
    public String _userId;
    /**
     * 可能为null, 默认使用头像作为用户头像
     */
    public String customPicUrl;
    public String nickname;
    public String headPic;
    public String introduce;
    public String personalSignature;
    public short isOpen;//是否公开(关注)：0:公开，1：私密
    public short followed;//登录用户是否已关注这个人：0未关注，1已关注
    public short gaoyong;
    public int bookmarkCount;//全部标注数目
    public String bookmarkImg;

    public int followCount;//相互关注数
    public int fansCount;//粉丝数
    /**
     * 如果用户未上传头像，则自动使用第一条标注图片, 可能为null
     */
    public String localPicUrl;
    /**
     * Integer, unlike the int counters, so it can be null; check before unboxing.
     */
    public Integer localPicId;
    public long createtimeNewest;//最后发布标注时间
    public long followtime;//关注时间
    public long categoryCount;//关注板块数
    public short isVip;
    /**
     * 【0】普通用户
     * 【1】快速关注用户
     */
    public int isExpert;
    public String interestReason;
    //粉丝数
    public int popularity;
    public List<CategoryInfo> categories;
    public int markQuantity;
    public int isZhongji;//是否为中级认证
    public int isSuper;//是否为高级认证
    public long markCount;//标注发布记录总数
    public int isNew;//是否允许认证
    public int sameMarkCount;//共同标注次数
    public int goodsQuantity; //推荐数量
    public int isHaowu; //是否好物白名单

    public static class CategoryInfo {
        public String categoryId;
        public String categoryName;
    }

    //用户信用分
    public int heat;
    //用户信用分展示文案
    public String showHeat;
    //关注状态 0：非特别关注，1：特别关注
    public short specialfollowed;

    public PayFollow payFollow; //付费关注

    public static class PayFollow{
        public FollowUser followUser;
        public static class FollowUser{
            //是否开启了付费关注
            public int subscriptionMethod;

            public double cash;

            public long payFollowExpire;
            //个人（个人可关注的 0 未关注  1 已关注）/企业（所有 0 未关注  1 已关注）
            public int payFollowed;
        }
    }

    /**
     * PayFollow.FollowUser carries fields of the same names; the two copies are separate and
     * nothing here keeps them in step.
     */
    public long payFollowExpire;

    //个人（个人可关注的 0 未关注  1 已关注）/企业（所有 0 未关注  1 已关注）
    public short payFollowed;//非0：开启了付费关注


}
