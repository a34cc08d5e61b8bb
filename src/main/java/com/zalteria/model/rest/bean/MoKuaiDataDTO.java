/*
 * Response holder for a block of page modules: a top-level url and countdown plus four lists of
 * nested beans. MiaoshaGoodListBean appears both in the top-level miaoshaGoodList and inside each
 * MiaoshaTimeListBean, so goods can be read as a flat list or grouped per time slot. There is no
 * logic, and lists stay null unless a deserializer or caller fills them.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class MoKuaiDataDTO {

    public String url;
    public long miaoshaCountDownTime;
    public List<MiaoshaGoodListBean> miaoshaGoodList;
    public List<MiaoshaTimeListBean> miaoshaTimeList;
    public List<MokuaiListBean> mokuaiList;
    public List<TipListBean> tipList;

    /**
     * Used as the element type of both the top-level goods list and each time slot's goods list.
     */
    public static class MiaoshaGoodListBean {

        public int isBought;
        public int miaoshaId;
        public int row;
        public long numIid;
        public String goodsSign;
        /**
         * 秒数
         */
        public String end_time;
        public String guige;
        public int platform;
        public String smallPic;
        public String itemUrl;
        public int soldCount;
        public String pic;
        public int volume;
        public String androidLink;

        public String title;

        public int online;
        public double couponAmount;
        public double zkFinalPriceMiaosha;
        public double zkFinalPrice;
        public double tkPriceUser;
        public double soldPs;
        public int isSoldOut;
        public int maxCount;
        public String taolijinName;
        public double taolijinAmount;
        public double tk_rate_user;
        public double tk_rate;
        public int isYuyue;
        public int yuyueCount;
        public int isvalid;

        /**
         * Same int type as maxCount, but -1 is a special value here and must not be treated as a
         * count.
         */
        public int maxCountView;    //显示秒杀描述的最大数量，为-1时规则：显示完量为结束，显示少量为马上抢完

        public int status;
        public int pv;
        public int miaoshaType;
        public String remark;
    }

    /**
     * Each slot carries its own countdown and its own goods list, separate from the top-level
     * ones.
     */
    public static class MiaoshaTimeListBean {

        /**
         * time : 10:00
         * miaoshaCountDownTime : 0
         * title : 秒杀-限时秒杀
         * isActive : 0
         * saleUnixTime : 1555200000
         * url : /api/v12/product/activity
         * saleTime : 21-10
         */

        public String time;
        public long miaoshaCountDownTime;
        public String title;
        public int isActive;
        /**
         * A long, so a Unix time in seconds such as 1555200000 fits without overflow.
         */
        public long saleUnixTime;
        public String url;
        public String saleTime;
        public List<MiaoshaGoodListBean> miaoshaGoodList;

    }

    public static class MokuaiListBean {

        /**
         * 刷新链接
         */
        public String url;
        /**
         * 名称
         */
        public String name;
        /**
         * iphone跳转链接
         */
        public String iosLink;
        /**
         * android跳转链接
         */
        public String androidLink;
        /**
         * 标题
         */
        public String title;
        /**
         * 图片地址
         */
        public String pic;
        /**
         * 气泡
         */
        public String bubble;

        /**
         * id
         */
        public int id;
        public String img;

        public int shake;

        public String androidUrl;
    }

    public static class TipListBean {

        public String baoliaoId;
        public String articleUrlAndroid;
        public int isRead;
        public String articleUrl;
        public String articleUrlIos;
        public String title;
        public String deeplink;
        public String pic;
        /**
         * Typed Object, so whatever the deserializer produces is kept as is, and callers must
         * check its type before casting.
         */
        public Object end;
        public int tagId;
        public int hasJdOrder;
        public int id;
        public int appId;
        public int hasPddOrder;
        public String disc;
        public int orderId;
        public int deleted;
        public String showDate;
        public int articleId;
        public String platform;
        public String content;
        public int type;
        /**
         * A String here but a long in MiaoshaGoodListBean, so comparing goods ids across the two
         * beans needs a conversion.
         */
        public String numIid;
        public String imageUrl;
        public Object start;
        public int weight;
    }
}
