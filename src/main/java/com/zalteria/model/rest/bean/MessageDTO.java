package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so goodDTO and every element of billList must be of a serializable type, or
 * writing a non-null one fails.
 */
public class MessageDTO implements Serializable {
    public String id;
    public String notifyId;
    public String title;
    public String disc;
    public String url;
    public String androidUrl;
    public String pid;
    public long endtime; //到期时间
    public GoodDTO goodDTO;
    public boolean isTop;
    public long publishTime;
    public int isNumRedTip; //是否显示数量小红点;
    public int redTipType; //消息中心标题红点类型 1-不展示; 2-展示
    public int redTipNum; //消息中心标题红点数字
    public int popPosition; //消息中心弹窗位置
    public String picUrl;

    //top提示
    public int type;    //1 开屏大图,2 五步领红包,3 分享文案，4 消息弹窗，5 来电弹窗(废弃),6 复制弹窗，7 top购物提示
    //优惠券购买类型 1:淘宝  2:天猫  3:聚划算 4、京东 5、京东超市
    public int platform;
    public String headPic;
    public String orderId;
    public String billId;//凑单 id
    public int meidou;
    public List<GoodDTO> billList;
    //图片播放
    public int seconds = 3;
    public boolean hasSend;
    public int opportunity;    //图片播放后底部显示次数，1-显示签到图标，2-显示签到图标和次数，默认使用1
    //微信公众号定制
    public boolean isMeiqia;
    public int frequency;//小于0不处理，大于0+次数判断是否和限制次数一致
    public int miniShowTime;//最小显示时间，到时随机展示

    public static class AccountInfo {
        public int accountType;
        public String accountInfo;
        public String discIos;
        public String discAndroid;
    }
}
