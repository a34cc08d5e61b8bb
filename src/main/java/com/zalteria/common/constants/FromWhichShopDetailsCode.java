package com.zalteria.common.constants;

/**
 * 从哪个页面进入好物详情标记编码
 *
 * @name FromWhichShopDetailsCode
 */
public class FromWhichShopDetailsCode {
    //从搜索好物进入详情
    public static final int FROM_SEARCH_GOODS = 7;
    //从好物频道好物推荐进入详情
    public static final int FROM_GOOD_TUI_JIAN = 6;
    //从我的收藏进入详情
    public static final int FROM_MY_COLLECTION = 10;
    //从好物详情进入详情
    public static final int FROM_SEARCH_GOOD_CLICK = 4;
    //从分享生成口令进入详情
    public static final int FROM_FEN_XIANG = 5;
    //从市集好物品类标签进入详情
    public static final int FROM_HAO_WU_PIN_DAO_CATEGORY_GOOD_CLICK = 6;
    //从市集好物点击进入详情
    public static final int FROM_HAO_WU_PIN_DAO_GOOD_CLICK = 5;
    //从购买页面里点击进入详情的(搜索结果)
    public static final int FROM_SEARCH_BUY_CLICK = 1;
    //从购买页面里点击进入详情的(优惠券的搜索结果)
    public static final int FROM_CARD_BUY_CLICK = 2;
    //从市集市场内点击进入详情
    public static final int FROM_TOP_PIN_DAO_BUY_CLICK = 3;
    //从榜单精选点击进入详情
    public static final int FROM_BAN_DAN_JING_XUAN = 2;
    //从榜单点击进入详情
    public static final int FROM_BANG_DAN = 4;
    //查看优惠券进入详情
    public static final int FROM_CARD_LIST = 1;
    //从淘口令详情点击商品进入详情(通过口令跳转到商品详情)
    public static final int FROM_TAO_KOU_LING = 3;
    //从订单列表进入详情
    public static final int FROM_ORDER_LIST = 8;
    //从其他页面跳转到好物详情
    public static final int FROM_OTHER_PAGE = 9;
}
