/*
 * Serializable data holder for one mark entry, covering its content, media lists, goods and coupon
 * prices, display flags and read state. All fields are public and mutable, and there is no
 * validation. Objects are built either with the no-argument constructor and direct field writes,
 * or with the all-arguments constructor, which fills only part of the fields. toString prints a
 * fixed subset of fields for logging. The nested Image and MultiMedia classes are the element
 * types of imageList, voiceList and videoList, and Html is a separate nested holder.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkDTO implements Serializable {
    public String id; //主键
    /**
     * Boxed Short fields such as this one are null when unset, and comparing one with a primitive
     * short unboxes it and throws NullPointerException on null.
     */
    public Short channel; //渠道，1 SELF,2EVENING,3WEIXIN,4WEIBO等
    public String userId; //用户ID
    public String articleId; //文章ID
    public String title; //标题
    public String introduct; //分享语
    /**
     * Holds nested Image objects, while images holds plain strings; the two lists are filled
     * independently.
     */
    public List<Image> imageList;
    /**
     * Declared as the concrete ArrayList type, so the constructor accepts only an ArrayList here,
     * not any List.
     */
    public ArrayList<String> images;
    public List<String> videos;
    public List<String> videoImages;
    public List<String> voiceUrlList;
    public List<String> videoUrlList;
    /**
     * Lists of MultiMedia carry only descriptive text, because MultiMedia has no URL field.
     */
    public List<MultiMedia> voiceList;
    public List<MultiMedia> videoList;
    /**
     * Neither constructor sets this field, and toString does not print it.
     */
    public long orderid;

    //商品及爆料相关
    public long numIid;
    /**
     * This field and the goods fields from numIid to select are not among the constructor's
     * parameters, so they keep their defaults of 0, 0.0, false or null unless written directly.
     */
    public int platform;
    public int isgoods;
    public int is_orig_price;
    public double arrivalPrice;
    public double hongbao;
    public String price_talk;
    public String billId;
    public String baoliaoId;
    public int baoliaoType;
    public String baoliaoVideo;
    public String baoliaoVideoPic;
    public String baoliaoVideoTitle;
    public List<HuaTiItemDTO> biaoqianList;
    public String collectCnt;
    public int tklCollect;
    public String dyncId;
    public String author;
    public String nickname;
    public String headPic;
    public boolean select;

    public String videoUrl;
    public String js;
    /**
     * Boxed, so a missing value stays null instead of reading as 0, which is the VIDEO code.
     */
    public Short topVideo;//0:VIDEO  1:TOP_VIDEO	 2:  GROUP_VIDEO	3:CLOSER_VIDEO
    public String sourceId;
    public String sourceName;
    public String sourceLogo;
    public List<CategoryDTO> categorys;
    public Short status;
    public Short analysised; //是否解析：0初始态，1解析完
    public Short template; //选择的展示模板
    public Short collected; //标注是否被收藏，0未收藏，1已收藏

    public Short privated; //是否公开分享
    public String url; //正文网页
    public Long createtime; //创建时间
    public Long updatetime; //更新时间
    public Short deleted;

    // 用于设置是卡片还是列表 1、列表，2、卡片（预留功能，服务器默认不设置该属性） 3、左图右文 4、右图左文 5、大图标题
    public Short attribute;
    /**
     * 摸底分析标识
     * POOL_ANALYSIS(1),
     * TITANIUM_ANALYSIS(2);
     */
    public Short analysisStatus;
    /**
     * 字段用于控制标题栏边框线显示与否
     * 是否显示
     */
    public Short contentBorderEnable;
    /**
     * 字段用于控制列表状态下边框线显示与否
     * 是否显示
     */
    public Short listBorderEnable;
    //原始简介
    public String introductExtend;

    /**
     * Not a constructor parameter and not printed by toString, so it is set only by direct
     * assignment.
     */
    public boolean isFirstItem; //是否是首条

    //新增接口字段
    public String readPosition;//阅读位置
    public String readOnTime;//阅读时间
    /**
     * As a short it tops out at 32767, and incrementing it past that wraps to -32768.
     */
    public Short favCount;//标注已读计数，被读标注加1，没有标注不加
    public Short isRead;//标注是否被阅读
    public Short isCollect;//标注是否被收藏
    public String customTitle;//用户自定义标题

    // 标注的类型 默认news类型 1(常规),2(微信),3(推特),4(脸书),5(ins),6(视频),7(图集) 8(长微博) 104(常规-无图版) 406(开放式图集)
    public Short type;
    public String pSourceId;    //长微博原作者id
    public String pSourceName;//长微博原作者
    public String pSourceLogo;//头像
    public String rSourceId;    //转发原作者id
    public String rSourceName;//转发作者名称
    public String rSourceLogo;//头像

    /**
     * Primitive int, so an unset value reads as 0, which is the non-reanalysed case.
     */
    public int isReAnalysised; //==1表示重新解析过文章, 网页标注长图分享卡片以追加分享语的形式展示, 否则以首行缩进方式展示
    //优惠券
    public double zk_final_price;
    public double denominations;
    public double tkPrice;
    public double tkPriceGaoyong;

    /**
     * Settable through the constructor but left out of toString.
     */
    public double shareIncome;

    //分享群组人数
    public long markGroupTime; //点击时间
    public String markGroupNum; //分享群组人数"分享到?人群"

    //视频解析
    public boolean isLoadingVideoUrl;
    public String content; //正文视频bosonId


    //评论
    public String talkContent;
    /**
     * Settable through the constructor but left out of toString.
     */
    public int isBaoKuan;
    public String goodsSign;

    /**
     * Leaves every reference field null, every numeric field 0 and every boolean false.
     */
    public MarkDTO() {
    }

    /**
     * Each parameter is assigned to the field of the same name, and list arguments are stored by
     * reference, so later changes to a caller's list are visible here. Many neighbouring
     * parameters share a type (String, Short, double), so arguments passed in the wrong order
     * still compile and silently land in the wrong fields. Fields missing from the parameter list
     * keep their default values.
     */
    public MarkDTO(String id, Short channel, String userId, String articleId, String title, String introduct,
                   List<Image> imageList, ArrayList<String> images, List<String> videos, List<String> videoImages,
                   List<String> voiceUrlList, List<String> videoUrlList, List<MultiMedia> voiceList, List<MultiMedia> videoList,
                   String videoUrl, String js, Short topVideo, String sourceId, String sourceName, String sourceLogo,
                   List<CategoryDTO> categorys, Short status, Short analysised, Short template, Short collected,
                   Short privated, String url, Long createtime, Long updatetime, Short deleted, Short attribute,
                   Short analysisStatus, Short contentBorderEnable, Short listBorderEnable, String introductExtend,
                   String readPosition, String readOnTime, Short favCount, Short isRead,
                   Short isCollect, String customTitle, Short type, String pSourceId, String pSourceName,
                   String pSourceLogo, String rSourceId, String rSourceName, String rSourceLogo, int isReAnalysised,
                   double zk_final_price, double denominations, double tkPrice, double tkPriceGaoyong, double shareIncome,
                   long markGroupTime, String markGroupNum, boolean isLoadingVideoUrl, String content,
                   String talkContent, int isBaoKuan, String goodsSign) {
        this.id = id;
        this.channel = channel;
        this.userId = userId;
        this.articleId = articleId;
        this.title = title;
        this.introduct = introduct;
        this.imageList = imageList;
        this.images = images;
        this.videos = videos;
        this.videoImages = videoImages;
        this.voiceUrlList = voiceUrlList;
        this.videoUrlList = videoUrlList;
        this.voiceList = voiceList;
        this.videoList = videoList;
        this.videoUrl = videoUrl;
        this.js = js;
        this.topVideo = topVideo;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceLogo = sourceLogo;
        this.categorys = categorys;
        this.status = status;
        this.analysised = analysised;
        this.template = template;
        this.collected = collected;
        this.privated = privated;
        this.url = url;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.deleted = deleted;
        this.attribute = attribute;
        this.analysisStatus = analysisStatus;
        this.contentBorderEnable = contentBorderEnable;
        this.listBorderEnable = listBorderEnable;
        this.introductExtend = introductExtend;
        this.readPosition = readPosition;
        this.readOnTime = readOnTime;
        this.favCount = favCount;
        this.isRead = isRead;
        this.isCollect = isCollect;
        this.customTitle = customTitle;
        this.type = type;
        this.pSourceId = pSourceId;
        this.pSourceName = pSourceName;
        this.pSourceLogo = pSourceLogo;
        this.rSourceId = rSourceId;
        this.rSourceName = rSourceName;
        this.rSourceLogo = rSourceLogo;
        this.isReAnalysised = isReAnalysised;
        this.zk_final_price = zk_final_price;
        this.denominations = denominations;
        this.tkPrice = tkPrice;
        this.tkPriceGaoyong = tkPriceGaoyong;
        this.shareIncome = shareIncome;
        this.markGroupTime = markGroupTime;
        this.markGroupNum = markGroupNum;
        this.isLoadingVideoUrl = isLoadingVideoUrl;
        this.content = content;
        this.talkContent = talkContent;
        this.isBaoKuan = isBaoKuan;
        this.goodsSign = goodsSign;
    }

    /**
     * Joins fields with string concatenation. Null strings print as 'null' inside quotes and lists
     * print through their own toString. Output ends at isLoadingVideoUrl, so content, talkContent,
     * isBaoKuan, goodsSign and the goods and coupon fields never appear.
     */
    @Override
    public String toString() {
        return "MarkDTO{" +
                "id='" + id + '\'' +
                ", channel=" + channel +
                ", userId='" + userId + '\'' +
                ", articleId=" + articleId +
                ", title='" + title + '\'' +
                ", introduct='" + introduct + '\'' +
                ", imageList=" + imageList +
                ", images=" + images +
                ", videos=" + videos +
                ", videoImages=" + videoImages +
                ", voiceUrlList=" + voiceUrlList +
                ", videoUrlList=" + videoUrlList +
                ", voiceList=" + voiceList +
                ", videoList=" + videoList +
                ", videoUrl='" + videoUrl + '\'' +
                ", js='" + js + '\'' +
                ", topVideo=" + topVideo +
                ", sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", sourceLogo='" + sourceLogo + '\'' +
                ", categorys=" + categorys +
                ", status=" + status +
                ", analysised=" + analysised +
                ", template=" + template +
                ", collected=" + collected +
                ", privated=" + privated +
                ", url='" + url + '\'' +
                ", createtime=" + createtime +
                ", updatetime=" + updatetime +
                ", deleted=" + deleted +
                ", attribute=" + attribute +
                ", analysisStatus=" + analysisStatus +
                ", contentBorderEnable=" + contentBorderEnable +
                ", listBorderEnable=" + listBorderEnable +
                ", introductExtend='" + introductExtend + '\'' +
                ", readPosition='" + readPosition + '\'' +
                ", readOnTime='" + readOnTime + '\'' +
                ", favCount=" + favCount +
                ", isRead=" + isRead +
                ", isCollect=" + isCollect +
                ", customTitle='" + customTitle + '\'' +
                ", type=" + type +
                ", pSourceId='" + pSourceId + '\'' +
                ", pSourceName='" + pSourceName + '\'' +
                ", pSourceLogo='" + pSourceLogo + '\'' +
                ", rSourceId='" + rSourceId + '\'' +
                ", rSourceName='" + rSourceName + '\'' +
                ", rSourceLogo='" + rSourceLogo + '\'' +
                ", markGroupTime=" + markGroupTime +
                ", markGroupNum='" + markGroupNum + '\'' +
                ", isLoadingVideoUrl=" + isLoadingVideoUrl +
                '}';
    }

    /**
     * No field of MarkDTO has this type. It is a standalone nested holder.
     */
    public static class Html implements Serializable {
        public String h5;
        public ArrayList<String> images;
        public String keyWord;
        public List<TagDTO> subTags;
        public int qingdanId; //晒单id
        public Long wordSize; //内容字数
        public String recommendUrl;

        /**
         * The field initializer gives 15 whenever an instance is created with new Html().
         */
        public int rewardtime = 15; //阅读时间
    }

    /**
     * Serializable because it is the element type of imageList, and a non-serializable element
     * would make Java serialization of MarkDTO throw NotSerializableException.
     */
    public static class Image implements Serializable {
        /**
         * Width and height are strings, so they must be parsed before any arithmetic such as
         * computing an aspect ratio.
         */
        public String width; // 宽
        public String height;// 高
        public String url;
        public int id; // 用于图集模板点击定位
        public boolean select;
    }

    /**
     * Serializable for the same reason as Image, since voiceList and videoList hold it.
     */
    public static class MultiMedia implements Serializable {
        public String title;
        public String author;
        public String source;
        public String albumCover;//封面图url
    }
}
