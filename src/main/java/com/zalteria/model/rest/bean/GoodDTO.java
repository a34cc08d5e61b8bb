/*
 * Describes one goods item as public fields covering prices, coupons, order bills, display flags
 * and sharing data, with small nested records for promotion info and tags. It and its nested
 * classes implement Serializable, so an instance serializes only if every non-null object it
 * references is serializable too. There are no methods; fields are set and read directly. Several
 * values appear under two spellings, such as numIid and num_iid or billId and bill_id, as
 * independent fields that nothing here keeps in step.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//高佣信息
public class GoodDTO implements Serializable {

    /**
     * Long ids default to 0, so 0 means unset; num_iid and itemid are separate longs filled
     * independently.
     */
    public long numIid;
    public long num_iid;

    public String title;

    public String descHtml; // 商品描述

    public String customTitle; //自定义标题

    public String pic;
    public String smallPic; //小图
    /**
     * Small pictures appear three ways: smallPic and small_pic as single strings and small_pic_arr
     * as a list, none derived from another.
     */
    public List<String> small_pic_arr; //小图
    public String talkContent;

    /**
     * Int here, while DayMarkDTO and its Goods record hold qingdanId as a String.
     */
    public int qingdanId;

    public String score; // 评分

    public int picWidth;
    public int picHeight;

    public double tkPrice;
    public double tkPriceSuper;
    public double yuanTkPrice;

    public double tkPriceGaoyong;// 高庸金额

    public String expDisc; //排期的内容

    public double handPrice;
    /**
     * Price doubles default to 0.0, so an absent price and a zero price look the same;
     * zk_final_price and zkFinalPrice2 are further separate fields.
     */
    public double zkFinalPrice; // 原价
    public double zkFinalPrice2;
    public double arrivalPrice;

    public double income;

    public double denominations;

    public String clickUrl;

    public String item_url;
    public long itemid;

    public String nickname;
    public String headPic;
    public String brand;
    public String weigui_url; //违规地址

    public String articleId;
    public String article_id;

    public String billId;
    public String billNo;

    /**
     * Snake-case twins of billId and billNo; nothing here copies values between the two spellings.
     */
    public String bill_id;

    public String bill_no;

    public double couponPrice; // 优惠券金额
    public String stateTitle;
    public int cash_state;//优惠券领取状态
    /**
     * Set to 1 on construction, unlike every other int field here, so a new instance reads 1 until
     * a source assigns another value.
     */
    public int is_orig_price = 1;//是否原价购买
    public int hideChaKanFanLiText;
    public int hongbaoState;
    public double couponAmount2;
    public int jiabaoBtn; //底部按钮
    public String orderBtnUrl;
    public String orderBtnTxt;

    public String couponDateText;
    public int showBuyAgain; //再次购买
    public int plus;

    public String markId;

    public String huangtiao; // 淘口令
    public String huangtiaoNew;
    public String extType;

    public String salesText;
    public int volume; //月销量

    public long createtime;
    /**
     * Boxed Long, so unlike the primitive createtime it can be null, and unboxing it then throws
     * NullPointerException.
     */
    public Long pricereducetime; //降价时间

    public double couponAmount; // 优惠券额度

    //国外商品的原价
    public double price;

    public String logo;

    public String remark;
    public String remarkClickUrl;

    public String tbRemarkClickUrl;

    public String goodDesc; //推荐语

    public String coupon_info;
    public String coupon_click_url;

    public String shopType;

    public String categoryId;
    public String categoryName;

    public int commenttotal;

    public int show;

    public int type;
    public String platformName; // 平台名称
    public int platform;
    public int likeCount;

    public String mark_id;


    public int days; //备货天数
    /**
     * Boxed Short; null when unset rather than 0.
     */
    public Short genderPop;
    public int isBaoKuan; //是否爆款 1是

    public double shareIncome;

    public String userId;
    public String disc;

    public List<GoodVideoDTO> video;
    public List<String> presaleDepositAndDiscountFee;
    public String hdArrivalContent;
    public double hdArrivalPrice;
    public String goodsSign;
    public String androidUrl;
    public int zero_buy; //是否零元购系列商品
    public List<PreDesc> preDesc;
    public String small_pic;

    public int can_be_cash;

    public List<HuaTiItemDTO> biaoqianList;

    public List<NotifyDTO> notifyList;
    public int isCollection;
    public int itemRecommendCount;// 同款好物展示的数量 <= 0 代表不显示
    public List<GoodCommentDTO> comment;// 评论数据
    public int isLike;

    /**
     * state, status, cash_state, hongbaoState and shaidanStatus are separate int fields that
     * nothing here relates to each other.
     */
    public int state;

    public int isShowIncome;
    public boolean isShowFeedback;

    public String goodsDeeplink;
    public double hongbao;

    public String immediateDeposit;

    public DivTkPrice divTkPrice;

    public int isTmall;// 1是天猫
    public int status;

    public int isGaofan;
    public int superGaofanCount;

    /**
     * Element type is a bean nested in ShoppingStoreDTO__, shared with that DTO.
     */
    public List<ShoppingStoreDTO__.RateBean.KeywordsBean> keywords;

    public int needShowDenominations;
    public int needShowDayNormalPirce;

    public List<String> bookmarkCategoryIds;

    public GaofanInfo gaofanInfo;

    public String isRedEnTBRemark;

    public int usedGaofanId;
    public int friendBillState;
    public int gaofanUseState;

    public ArrayList<String> goodsDetailArr;

    public boolean biJiaAnimation;
    public boolean biJiaShowNewTag;

    public int followed;
    /**
     * tagList and subTags both hold GoodTag records, while tags is a separate plain string.
     */
    public List<GoodTag> tagList;

    public ActivityHand activityHand;

    public String collectCnt;
    public boolean useGaofanQuan;

    public int tabId;

    public List<GoodTag> subTags;

    public String tags;

    public static class DivTkPrice implements Serializable {
        public String pic;
        public String colorBg;
        public String colorText;
    }

    public static class GaofanInfo implements Serializable {
        public String pic;
        public String linkText;
        public String linkAndroid;
        public String linkColor;
        public String text;
        public String color;
        public int linkSpace;
    }

    public static class ActivityHand implements Serializable {
        public String pic;
        public String clickUrl;
        public String id;
    }

    /**
     * Carries both id and tagId plus pid and sortId; no ordering by sortId is applied in this
     * class.
     */
    public static class GoodTag implements Serializable {
        public int id;
        public int tagId;
        public String tagName;
        public int pid;
        public int sortId;
    }

    public static class PreDesc implements Serializable {
        public String color;
        public String desc;
    }

    /**
     * Independent of goodsDeeplink and androidUrl; each link field stands alone.
     */
    public String deeplink;

    public int isWaimai;

    public double amount;

    public int postion;//位置

    public int detailNeedOpen;

    public PingCeInfoDTO pingceInfo;

    public String gaofanTxt;

    public UninterestedDTO uninterestedDTO;

    public String articleUrl;
    public String baoliaoId;
    public int baoliaoType;
    public String baoliaoVideo;
    public String baoliaoVideoPic;
    public String baoliaoVideoTitle;
    public String cat_leaf_name;
    public String click_url;
    public String gaofanQuanId;
    public String head_pic;
    public String itemUrl;
    public int pddBijia;
    public String price_talk;
    public int privated;
    /**
     * Int here, whereas tk_rate is a double; the two are unrelated fields.
     */
    public int rate;
    public String shaidanAndroidUrl;
    public String shaidanBtn;
    public String shaidanPicUrl;
    public int shaidanStatus;
    public String shaidanTextStr;
    public String shaidanTextStr1;
    public String stateTxt;
    public int tag_id;
    public String titleSub;
    public double tk_rate;
    public int tklCollect;
    public String user_id;
    public String weixin_open_id;
    public int wxOpen;
    public String yellowClickUrl;
    public String yellowText;
    public int yongjinState;
    public double zk_final_price;
}
