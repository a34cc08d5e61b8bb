/*
 * Serializable holder of sign-in state, reward counts, text and display switches. It nests a
 * MessageDTO and an AdInfoDTO. Both must be serializable, or Java serialization fails when either
 * field is non-null.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class SignItemDTO implements Serializable {

    public int time;
    /**
     * A long timestamp, while resetMilliseconds is an int that can hold at most about 24.8 days of
     * milliseconds.
     */
    public long firstCallTime;
    public int resetMilliseconds;
    public int onlyCurrentPage;
    public int signined;
    public int beanCount;
    public int nextBeanCount;
    public String remark;
    public String firstDone7DaysRemark;
    public int day;
    public String huangtiao;
    public String huangtiaoNormal;
    public String huangtiaoJiacu;
    public int multiple;
    public MessageDTO tishi;
    public int bonus;
    public int rewarded;
    public int coin;
    public int gainCoin;
    public int tomorrowCoin;
    /**
     * 签到分享内容
     */
    public String text1;
    /**
     * 微信分享头图
     */
    public String text2;
    public String className;
    public AdInfoDTO adInfo;
    public int fireDistance;
    public int fireCellCount;

    public int choujiangTime;
    public String androidDeeplink;
    public int shareCoin;
    public String stopBallPic;//停止绿球图片
    public String ballPic;//掉落的球的图片
    public int clickShow; //球参数配置, 是否点击展示
    public int showAd; //是否展示广告
    public int showBall; //是否展示绿球

    /**
     * Implements Serializable because adInfo is a field of a Serializable class.
     */
    public static class AdInfoDTO implements Serializable {
        public String adKey;
        public String remark;
    }
}
