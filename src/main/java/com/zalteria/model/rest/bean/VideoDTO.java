package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class VideoDTO implements Serializable {

    public String remark;
    public String pic;
    public String title;
    public long numIid;
    public double zkFinalPrice;
    public double shareIncome;
    /**
     * Counts arrive as strings (shareCnt, tuijianCnt, collectCnt); parse them before any
     * arithmetic.
     */
    public String shareCnt; //分享的人数
    public String goodsSign;//商品标示
    public String tuijianCnt; //推荐人数
    public int platform; //商品平台1：天猫2：京东3：拼多多
    public String videoPic; //视频封面图
    public String itemUrl;
    public String baoliaoId; //爆料id
    public String collectCnt; //收藏数
    public String video; //视频
    public List<String> listHeadPic; //头像
    public double tkPrice;
    public int isCollect; //=1,收藏

    public List<String> small_pic_arr;

    public int animation; //配图1是开启 0是关闭
    public int hasRotation; //套红文案 1 是开启 0是关闭

    public String goodBaoliaoTitle; //主副标题 双标题配图文案: 如 副标题+主标题（冲）

    public String goodBaoliaoDesc; // 额外副标题

    public double couponAmount; //优惠券金额

    public String deeplink; //汇川返回的deeplink

    /**
     * An unset value reads as 0, which selects the high-commission display; only 2 hides both.
     */
    public int yongjinState; //0:显示 高佣1:显示 福利价 2:都不显示

    /**
     * Amounts are doubles; format them before display.
     */
    public double tkPriceSuperTmp;//超级福利价
    public double tkPriceDiyong;//地佣
    public double tkPriceGaoyong;//高佣

    public double tkRate;//淘宝佣金比例
    public String markId;
    public double buyerRate;//用户佣金比例

}
