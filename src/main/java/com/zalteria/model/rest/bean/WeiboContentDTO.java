package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for one post card: author, images, category, counters and like state.
 */
public class WeiboContentDTO implements Serializable {

    public String markId;
    public String articleId;
    /**
     * A long here, unlike the String userId used in MarkDTO.
     */
    public long userId;
    public int collected;
    public String nickname;
    public String headPic;
    public short followed;
    public String introduct;
    public String weiboUsername;
    /**
     * Element type is DayMarkDTO.Image, not MarkDTO.Image, so lists of the two cannot be assigned
     * to each other.
     */
    public List<DayMarkDTO.Image> imageList;

    public String categoryId;
    public String categoryName;
    //晒单相关
    public String goodsSign;
    public double hongbao;
    public List<HuaTiItemDTO> biaoqianList;
    public String talkContent;

    public int markCnt;
    public int shareCnt;
    public int likeCnt;
    public int commontCnt;

    public int privated;

    public String url;

    public int liked;

    public int viewPagerPosition; //ViewPager指示器位置

    public int tupianshibie;

}
