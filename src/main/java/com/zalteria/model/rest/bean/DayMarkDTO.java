/*
 * Holds one feed entry as public fields covering article, comment, goods, theme, module and social
 * data, so a single type can carry every kind of list item. There are no methods: fields are set
 * and read directly, with no validation or derived values. Nested static classes describe the
 * repeated sub-records, and the type nests itself through list and Theme.articleInfo, so an entry
 * can hold child entries. Boxed Short and Long fields stay null when unset while primitives fall
 * back to 0 or false, so only the boxed ones tell absence from zero.
 */
package com.zalteria.model.rest.bean;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayMarkDTO implements Serializable {

    /**
     * Independent of the id field further down; nothing here copies one into the other, so readers
     * must use whichever one the source filled.
     */
    public String markId;
    public String title;
    public String pic;
    public String userId;
    public String articleId;

    /**
     * Nested DTO references start null and stay null unless assigned, so callers null-check before
     * reading through them.
     */
    public ArticleDTO article;
    public CommentDTO comment;
    public WeiboContentDTO weibo;
    public CommentDTO grayComment;
    /**
     * One of several picture collections: picList and images hold plain strings, with images typed
     * as ArrayList, while imageList holds Image records.
     */
    public List<String> picList;
    /**
     * Boxed, so null marks an unset value; the primitive followed below reads 0 instead when never
     * set.
     */
    public Short topVideo;
    public short followed;
    /**
     * The r-, p- and plain source id, logo and name groups are separate fields; each triple is
     * filled and read on its own.
     */
    public String rSourceId;
    public String rSourceLogo;
    public String rSourceName;
    public String pSourceId;
    public String pSourceLogo;
    public String pSourceName;
    public String toupiaoTag;
    public String biaoqian;
    public String biaoqianId;
    public int platform;
    public Short status;


    public Short isRead;

    public Short analysised;

    public String content;

    public String displayTime;

    public String deepLink;

    public String androidUrl;

    public String appId;
    public String url;
    public String articleUrl;

    public String nickname;

    public String headPic;

    /**
     * Boxed timestamp: null when unset, and auto-unboxing a null into a long throws
     * NullPointerException, as with updatetime.
     */
    public Long createtime;


    public String sourceLogo;

    public String sourceName;

    public String sourceId;

    public String siteLogo;

    public String siteName;

    public Long updatetime;


    public String talkContent;

    /**
     * Theme records for this entry; listHenghua uses the same element type in a separate list.
     */
    public List<Theme> data;

    public String categoryId;

    public String categoryName;

    public Integer position;

    /**
     * Counters are primitive, so a count absent from the source reads as 0, the same as a real
     * zero.
     */
    public int likeCnt;

    public int commentCnt;

    public int shareCnt;

    public int collectId;

    public int meidiaContentId;

    public Short privated;

    public Short collected;

    public String videoUrl;

    public String vicetitle;

    public Short channel;

    /**
     * Dimensions as ints that default to 0, whereas Image keeps width and height as strings that
     * must be parsed before arithmetic.
     */
    public int width;

    public int height;

    public ArrayList<String> images;

    public List<Image> imageList;

    public List<String> videoUrlList;

    public List<String> videoImages;

    public List<String> videos;

    /**
     * Int field distinct from the String tag, the tagId and tagName strings and the tagList of
     * SubTags.
     */
    public int tags;

    public short type;

    public int readCount;

    public Short deleted;

    public int commentCount;

    public int viewCnt;

    public Short attribute;

    public List<MultiMedia> voiceList;

    public List<String> voiceUrlList;

    public List<BiaoQian> biaoqianList;

    public int goodsCount;

    public short liked;//点赞

    public List<Goods> goodsList;

    public List<CategoryDTO> categorys;

    public List<BaoLiaoData> listBaoliao;

    public String goodsSign;
    public Short genderPop;
    //高分商品淘口令
    public String huangtiao;
    public Short contentBorderEnable;
    public Short listBorderEnable;
    /**
     * Goods data sits in several independent slots: goods, goodsDTO and shqGoods use GoodDTO,
     * while goodsList uses the nested Goods type with different fields.
     */
    public GoodDTO goods; // 文章中的商品
    public String themeTitle;


    public int themeID;

    //推荐人理由
    public String introductExtend;

    public int followedStrShow;

    // 开屏标题
    public String displayInfo;

    public Short analysisStatus;

    public MoKuaiDataDTO mokuaiData;

    /**
     * Primitive booleans such as this one start false on every new instance, so an entry never
     * given a value reports false.
     */
    public boolean isDynamicHuaTiItem;

    public boolean selectFollowTab;

    public int dynamicCount;

    public int isgoods;

    public int isStaggered;

    public int baoliaoType;

    public List<String> deepLinkList;

    public List<VideoDTO> videoList;

    public List<Bandan> bangdans;

    public List<UserListNew.RecommendPerson> topRecommends;
    //圈子提示
    public List<MoKuaiDataDTO.TipListBean> baoliaoTipList;
    //圈子相关信息
    public List<MoKuaiDataDTO.MokuaiListBean> zhitongcheList;

    /**
     * Untyped fastjson array kept alongside the typed zhitongcheList; its elements must be read
     * through the JSONArray API.
     */
    public JSONArray zhitongcheList2;
    /**
     * Price and amount doubles default to 0.0; zkFinalPrice and zk_final_price are separate
     * fields, so each must be read by the name the source used.
     */
    public double hongbao;
    public double zkFinalPrice;
    public double denominations;
    public int template335X;
    public int displayMode;
    public List<String> huangtiaoList;
    //站点列表模块
    public List<ListTopMokuaiItemDTO> topMokuaiList;
    public boolean isLoadingUrl;

    public String tag;

    public BaoLiaoData baoliaoData;
    public List<BaoLiaoList> baoliaoList;

    public List<ListMQ> listMQ;

    public List<FulihuodongDTO> listFulihuodong;
    public boolean isArticleFirstItem;
    public String mokuaiPic;
    public List<Theme> listHenghua;

    public int orderid;

    //群组主page的全局tab选中状态下标
    public int selectTabPosition;
    public int needRemindUser;
    public String readOnTime;
    //什么位置开始阅读
    public String readPosition;

    public String adKey;

    /**
     * Declared as Object, so any value type can land here; callers need an instanceof check before
     * casting.
     */
    public Object extParams;

    public List<FollowKolDTO> listFollowKol;

    //关注动态：赞、转藏和评论
    public int isFollowSite;
    public List<LikeListDTO.Like> likeList;
    public List<LikeListDTO.Like> transferCollectionList;
    public int transferCollectionCount;
    public List<CommentListDTO.Comment> commentList;
    public int shareCount;
    public List<NoteDTO> noteList;
    public boolean isLoadingVideoUrl;

    public boolean hasLoadAd;//是否已经加载过广告

    public List<ContentList> contentList;

    public List<MallTabDTO.MallTabItemDTO> mallTabs;//优享tab
    public String tagId;//优享tab用的类别id

    public Short favCount;

    //新的免密授权
    public String jrblAndroidUrl;

    public String qingdanId;

    public boolean isShowTemplate310Bg;

    public Short isCollect;

    /**
     * Starts at 1 on every new instance, unlike every other int field in this class, so a source
     * that never sets it leaves 1 rather than 0.
     */
    public int color = 1;

    public int shareId;

    public int contentType;
    /**
     * Child entries of the same type; nothing bounds the nesting depth, so code walking it
     * recursively should expect null at any level.
     */
    public List<DayMarkDTO> list;

    public int articleReadCnt;
    public String baoliaoDate;
    public String baoliaoId;
    public String baomaimg;
    public String category;
    public int collectCnt;
    public String collectUserId;
    public String collectUserName;
    public int commentId;
    public boolean contentIsZhanKai;
    public String customTitle;
    public String dyncId;
    public GoodDTO goodsDTO;
    public String h5;
    public int h5Animation;
    public int h5Height;
    public String h5Html;
    public String hdArrivalContent;
    public double hdArrivalPrice;
    public String id;
    public String introduct;
    public int isBaoKuan;
    public int isbaoliao;
    public String js;
    public int likeCount;
    public int mokuaiId;
    /**
     * Single long id, defaulting to 0, next to numIidList of string ids; the two are not linked.
     */
    public long numIid;
    public List<String> numIidList;
    public String pddBeianLink;
    public String picTag;
    public List<String> presaleDepositAndDiscountFee;
    public PublishContentDTO publishContent;
    public double shareIncome;
    public GoodDTO shqGoods;
    public int siteId;
    public String tagCnt;
    public List<Goods.SubTags> tagList;
    public String tagName;
    public Short template;
    public double tkPrice;
    public double tkPriceGaoyong;
    public double zk_final_price;


    /**
     * Element type of voiceList with text fields only; voiceUrlList is a separate list and nothing
     * here pairs its positions with these records.
     */
    public static class MultiMedia{
        public String author;
        public String title;
        public String source;
        public String albumCover;
    }

    /**
     * Image entry for imageList; height and width are strings, so an empty or non-numeric value
     * must be handled before converting.
     */
    public static class Image implements Serializable {

        public String url;
        public String height;
        public String width;
    }

    /**
     * Type of Theme.themeSource; follower and mark counts are strings while collectionNum is a
     * short, so the counts need parsing.
     */
    public static class RecommendMark {

        public String sourceId;

        public String sourceLogo;

        public String sourceName;

        public String followedNum;

        public String reason;

        public String sourceDescription;

        public String specialfollowedNum;

        public short followed;

        public short collectionNum;

        public String markCount;

    }

    /**
     * Type of Theme.themeUser, distinct from UserListNew.RecommendPerson, which topRecommends
     * uses.
     */
    public static class RecommendPerson {

        public String headPic;

        public String categoryCount;

        public short followed;

        public String markCount;

        public String userId;

        public String nickname;

        public String reason;

        public int followCount;

        public String categoryID;

        public String categoryName;

        public String personalSignature;

    }

    /**
     * Element of biaoqianList; carries both an int id and a mark_id string.
     */
    public static class BiaoQian {

        public String mark_id;
        public int id;
        public String name;
        public String tagCnt;
        public String deepLink;
        public String pic;
    }

    /**
     * Used both for the single baoliaoData and as the element of listBaoliao; numIid is a String
     * here, unlike the long numIid elsewhere in this class.
     */
    public static class BaoLiaoData {
        public String goodsSign;
        public String huangtiao;
        public String id;
        public String title;
        public String pic;
        public double tkPriceGaoyong;
        public double tkPrice;
        public double zkFinalPrice;
        public String remark;
        public String cat_leaf_name;
        public String brand;
        public String tag;
        public String deepLink;
        public int type;
        public String category;
        public double hongbao;
        public int platform;
        public UninterestedDTO uninterestedDTO;
        public boolean isShowFeedback;
        public String picTag;
        public String numIid;
        public double handPrice;
        public int contentType;
    }

    /**
     * Element of listMQ that groups a title and deep link with its own list of Goods.
     */
    public static class ListMQ {
        public String id;
        public String title;
        public int type;
        public String vicetitle;
        public List<Goods> listGoods;
        public String deepLink;
    }

    /**
     * Lighter goods record than GoodDTO; numIid and num_iid, and deepLink and deeplink, are
     * independent field pairs.
     */
    public static class Goods {
        public int platform;
        public String deepLink;
        public String goodsSign;
        public String pic;
        public String img;
        public String markId;
        public String tbkMaterialId;
        public long numIid;
        public long num_iid;
        public String title;
        public int likeCount;
        public String headPic;
        public String nickname;
        public double tkPrice;

        public double handPrice;//淘内折后价


        public double tkPriceGaoyong;
        public long volume;
        public double zkFinalPrice;
        public String huangtiao;
        public int followed;
        public List<SubTags> subTags;
        public String couponInfo;
        public int userId;
        public int picWidth;
        public int picHeight;
        public String materialId;
        public String clickUrl;
        public String articleUrl;
        public String deeplink;

        public String tagIds;//新mark标签 多个逗号分隔
        public int picCount;//图集图片数量

        public int isBaoKuan;
        public int show;
        public String themeId;
        public float rate;

        public String qingdanId;
        public double denominations;
        public int articleId;
        public List<String> presaleDepositAndDiscountFee;
        public double hdArrivalPrice;
        public String hdArrivalContent;
        public double tkRate;


        /**
         * Also the element type of the outer tagList, so tags from goods and from entries share
         * one shape.
         */
        public static class SubTags implements Serializable {
            public int tagId;
            public String tagName;
        }
    }


    /**
     * Carries theme, user and source fields together; themeSource and themeUser hold the nested
     * records, and articleInfo points back to a full DayMarkDTO.
     */
    public static class Theme {

        public short isVip;
        public String personalSignature;
        public String userId;
        public String headPic;
        public String nickname;
        public String reason;
        public String categoryID;
        public String categoryName;
        public String followedNum;
        public short followed;
        public String markCount;
        public String sourceId;
        public String sourceLogo;
        public String sourceName;
        public String sourceDescription;
        public String collectionNum;
        /**
         * Long primitive, so an absent expiry reads as 0.
         */
        public long memberExpire;
        public RecommendMark themeSource;//专辑信息
        public RecommendPerson themeUser;//用户信息
        public ArrayList<SearchData> searchData;
        public float imageWidth;
        public float imageHeight;
        public List<UserMarks> userMarks;
        public List<SiteArticles> siteArticles;

        public int id;

        public String viceThemeTitle; //商品副标题
        public String lookCount;
        public String color;
        public int themeType;
        public List<Articles> articles; //除封面外其他文章

        public int goodsCount;

        public String title;
        public String themeImageURL;

        public String disc; //详情底下介绍

        public String headImage;  // 专辑头图
        public String headTitle;
        public String themeTitle;
        public String themeDisc;
        public String qdgl;
        public String themeH5;    //专栏详情页h5链接

        public int pid;
        public int show;


        public String articleId;

        public String articleUrl;
        public String articleUrlAndroid;

        public String clickUrl;

        public Goods goods;

        public int orderid;

        public String imageUrl;

        public int imageId;

        public int showPosition;

        public DayMarkDTO articleInfo;

        public int themeID;
    }

    /**
     * UserMarks, SiteArticles and Articles each carry orderId and themeID; no sorting by orderId
     * happens in this class.
     */
    public static class UserMarks {
        public String markId;
        public String imageUrl;
        public String title;
        public int orderId;
        public int id;
        public int themeID;
    }

    public static class SearchData {
        public String keyWord;
        public String display;

    }

    public static class SiteArticles {
        public String articleId;
        public int id;
        public int orderId;
        public String imageUrl;
        public int themeID;
        public String title;
    }

    public static class Articles {
        public String id;
        public String title;
        public String imageUrl;
        public String introduct;
        public int orderId;
        public int themeID;
        public String sourceLogo;
        public String sourceName;
        public int markCount;
        public String articleId;

    }

    /**
     * Element of bangdans; picture size is stored as doubles, unlike the int sizes on Goods.
     */
    public static class Bandan {

        public String pic;

        public String title;

        public String deepLink;

        public int bangdanId;

        public String vicetitle;

        public String tip;

        public double picWidth;
        public double picHeight;
        public int mokuaiId;
    }

    public static class Html {
        public String h5;
        public ArrayList<String> images;
        public Long wordSize;
    }

    /**
     * Element of contentList; likeCount and numIid are strings here, whereas other records type
     * them as numbers.
     */
    public static class ContentList{
        public String numIid;
        public String pic;
        public String title;
        public String likeCount;
        public String articleId;
        public String deepLink;
        public String goodsSign;
        public String publishContentId;
        public List<TagListBean> tagList;

        public static class TagListBean{
            public int tagId;
            public String tagName;
            public String deepLink;
        }
    }

    /**
     * Element of baoliaoList; handPrice is a String here, while BaoLiaoData and Goods hold it as a
     * double.
     */
    public static class BaoLiaoList{
        public long numIid;
        public long baoliaoId;
        public String deepLink;
        public String goodsSign;
        public String pic;
        public String handPrice;
    }
}
