package com.zalteria.model.rest.bean;

/**
 * The advert under an article: an own banner (pic, pageUrl, clickUrl) or ad network slot ids.
 */
public class ArticleBottomAdDTO {
    public String pageUrl;
    public String pic;
    public String clickUrl;
    public int androidBannerWidth;
    public int androidBannerHeight;
    public String csjAdAndroidId;
    public String csjGdAndroidId;
    public String gdtAdAndroidId;
    public String gdtGdAndroidId;
}
