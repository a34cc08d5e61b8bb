package com.zalteria.model.rest.bean;

/**
 * The good a Taobao password or item link resolves to, with what the dialog shows around it.
 */
public class GoodsByTklDTO {
    public GoodDTO goods;
    public int popType;
    public String text;
    public String showQueryTip; //查询提示图
    public QueryBanner queryBanner;
    public int taobaoBijia; //1 淘宝比价
    public GoodDTO taobaoBijiaTkPrice;
    public int pddBijia; //1 拼多多比价

    public static class QueryBanner {
        public String pic;
        public String text;
        public String textColor;
        public String androidUrl;
    }
}
