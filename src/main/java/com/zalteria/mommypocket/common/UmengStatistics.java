/*
 * Holds a flat table of analytics event codes: one public static final String per display or click
 * event across the discovery, follow, bonus, favorites, article-detail, purchase-code, guide-card
 * and login screens. The class has no methods or state and only supplies the values. Several
 * constant comments name the group.id each event belongs to. Every value is a zero-padded
 * four-digit string, and no two constants share a value.
 */
package com.zalteria.mommypocket.common;

/**
 * Codes follow declaration order from "0001" to "0071", except that "0045" and "0060" are not
 * assigned, so a new event should take a code not yet listed to keep values unique. Because these
 * are compile-time constant strings, Java inlines them into every class that reads them. Changing
 * a value therefore only takes effect in callers after they are recompiled, and it also changes
 * the code recorded for that event from then on.
 */
public class UmengStatistics {

    /**
     * 发现tab栏被点击
     * 发现页面第一次被打开
     */
    public static final String DISCOVERY_VIEW="0001";
    /**
     * 每个发现item(不论是已有的还是新增的)被点击
     */
    public static final String DISCOVERY_TAG_CLICK="0002";
    /**
     * 发现页面被拉出, group.id=refresh
     */
    public static final String DISCOVERY_TAG_PULL_REFRESH="0003";
    /**
     * 发现页面上拉
     */
    public static final String DISCOVERY_TAG_LOAD_MORE="0004";
    /**
     * 我的推荐这一栏,最惹眼位置被展示
     */
    public static final String DISCOVERY_TAG_MARK_DISPLAY="0005";
    /**
     * 我的推荐这一栏,最惹眼图片被点击
     */
    public static final String DISCOVERY_TAG_MARK_CLICK="0006";
    /**
     * 发现页面顶部搜索框被点击
     */
    public static final String DISCOVERY_SEARCH_CLICK="0007";
    /**
     * 收藏夹顶部推荐标签的关注按钮被单击
     */
    public static final String DISCOVERY_TAG_FOLLOW_CLICK="0008";

    /**
     * 关注tab栏被点击
     */
    public static final String FOLLOW_VIEW="0009";
    /**
     * 关注tab上最惹眼位置被展示
     */
    public static final String FOLLOW_MARK_DISPLAY="0010";
    /**
     * 关注页面最热板块或者"我的关注"tab上最热("最热"导致它出现的位置排在收藏后面)的图片被点击
     */
    public static final String FOLLOW_MARK_CLICK="0011";
    /**
     * 关注页面最热板块或者"我的关注"tab上最热("最热"导致它出现的位置排在收藏后面)收藏按钮被点击
     */
    public static final String FOLLOW_MARK_COLLECT="0012";
    /**
     * 关注页面顶部搜索框被点击
     */
    public static final String FOLLOW_SEARCH_CLICK="0013";
    /**
     * 添加关注点击"立即关注"按钮
     */
    public static final String FOLLOW_ADD_CLICK="0014";
    /**
     * 添加关注界面被进入
     */
    public static final String ADD_FOLLOW_VIEW="0015";
    /**
     * 每个标签添加关注
     */
    public static final String ADD_FOLLOW_CLICK_FOLLOW="0016";

    /**
     * 赚美豆界面被进入
     */
    public static final String BONUS_VIEW="0017";
    /**
     * 移动端我的奖励中列表单个item被点击
     */
    public static final String BONUS_LIST_CLICK="0018";
    /**
     * 我拥有的美豆被点击
     */
    public static final String BONUS_MEIDOU_CLICK="0019";
    /**
     * 邀请码被点击
     */
    public static final String BONUS_INVITE_CLICK="0020";
    /**
     * 本月提现第二条一微信中已兑换你点击立即兑换按钮
     */
    public static final String BONUS_WEIXIN_CLICK="0021";

    /**
     * 我的收藏界面被进入
     */
    public static final String FAVORITE_VIEW="0022";
    /**
     * 我的收藏：收藏tab被点击
     */
    public static final String FAVORITE_MARK_TAB="0023";
    /**
     * 我的收藏：分类tab被点击
     */
    public static final String FAVORITE_CATEGORY_TAB="0024";
    /**
     * 我的收藏--收藏板块最惹眼位置被展示
     */
    public static final String FAVORITE_MARK_DISPLAY="0025";
    /**
     * 我的收藏--收藏板块最惹眼位置图片被点击
     */
    public static final String FAVORITE_MARK_CLICK="0026";
    /**
     * 我的收藏--分类板块图片被点击
     */
    public static final String FAVORITE_CATEGORY_CLICK="0027";
    /**
     * 我的收藏--分类板块文件夹区域（上部分）被展示
     */
    public static final String FAVORITE_CATEGORY_MARK_DISPLAY="0028";
    /**
     * 我的收藏--分类板块文件夹区域（上部分）小图被点击
     */
    public static final String FAVORITE_CATEGORY_MARK_CLICK="0029";

    //美文详情页
    /**
     * 内容来源被单击，group.id=content_source
     */
    public static final String CONTENT_SOURCE_CLICK="0030";
    /**
     * 关注按钮被单击，group.id=content_follow
     */
    public static final String CONTENT_FOLLOW_CLICK="0031";
    /**
     * 收藏按钮被单击，group.id=content_collect
     */
    public static final String CONTENT_COLLECT_CLICK="0032";
    /**
     * 语音播放按钮被单击，group.id=content_vocie
     */
    public static final String CONTENT_VOCIE_CLICK="0033";
    /**
     * 分享按钮被单击，group.id=content_share
     */
    public static final String CONTENT_SHARE_CLICK="0034";

    //发现页面移动到发现好主题tab

    /**
     * 最惹眼图片曝光
     */
    public static final String DISCOVERY_GOOD_THEME_DISPLAY="0035";
    /**
     * 最惹眼图片被点击
     */
    public static final String DISCOVERY_GOOD_THEME_CLICK="0036";
    /**
     * 发现页面发现好主题上滑，group.id=go_theme_slide_down
     */
    public static final String DISCOVERY_GOOD_THEME_SLIDE="0037";

    /**
     * 主题最热推荐区域最惹眼的位置被点击
     */
    public static final String GOOD_MARK_CLICK="0038";
    /**
     * 打开淘口令被点击
     */
    public static final String OPEN_TAOBAO_CODE="0039";
    /**
     * APP主题中打开淘口令时，点击保存美图按钮时触发，包括保存美图到手机和分享到朋友圈的事件
     */
    public static final String OPEN_TAOBAO_CODE_SAVE="0040";
    /**
     * 打开淘口令时，点击购买按钮时触发
     */
    public static final String OPEN_TAOBAO_CODE_BUY="0041";
    /**
     * 打开淘口令时，点击去淘宝签单时触发
     */
    public static final String OPEN_TAOBAO_CODE_GO_TAOBAO="0042";
    /**
     *详情页主题最热推荐区域最惹眼的位置被点击
     */
    public static final String GOOD_MARK_FANLI_CLICK="0043";

    /**
     * 详情页主题中推荐商品板块曝光
     */
    public static final String RECOMMEND_GOOD_MARK_DISPLAY="0044";

    /**
     * 主动查单成功，group.id=taobao_order_check
     */
    public static final String TAOBAO_ORDER_CHECK="0046";

    /**
     * 确认订单时推送异常，group.id=taobao_order_push
     */
    public static final String TAOBAO_ORDER_PUSH="0047";

    /**
     * 未登录状态下引导卡片被曝光，group.id=guide_card_display
     */
    public static final String GUIDE_CARD_DISPLAY="0048";
    /**
     * 引导卡片中"跳过"按钮被点击，group.id=fz_guide_card_skip
     */
    public static final String GUIDE_CARD_SKIP_CLICK="0049";
    /**
     * 引导卡片中登录按钮被点击，group.id=guide_card_login
     */
    public static final String GUIDE_CARD_LOGIN_CLICK="0050";
    /**
     * 登录界面被曝光，group.id=fz_login_display
     */
    public static final String LOGIN_DISPLAY="0051";


    /**
     * 查找tab中栏目图片展示
     */
    public static final String DISCOVERY_TAG_MARK_THEME_DISPLAY="0052";
    /**
     * 查找tab中栏目图片点击
     */
    public static final String DISCOVERY_TAG_MARK_THEME_CLICK="0053";

    /**
     * 金刚区曝光
     */
    public static final String DISCOVERY_TAG_RECOMMEND_DISPLAY="0054";
    /**
     * 金刚区简单被点击
     */
    public static final String DISCOVERY_TAG_RECOMMEND_CLICK="0055";

    /**
     * 发现页每个推荐标签栏
     */
    public static final String DISCOVERY_TAG_FOCUS_DISPLAY="0056";

    /**
     * 发现页推荐标签关注按钮
     */
    public static final String DISCOVERY_TAG_FOCUS_CLICK="0057";

    /**
     * 赚美豆界面-查看返利被点击
     */
    public static final String BONUS_FANLI_CLICK="0058";
    /**
     * 赚美豆界面-获取更多被点击
     */
    public static final String BONUS_GET_MEIDOU_CLICK="0059";
    /**
     * 通栏行点击邀请好友中的分享按钮
     */
    public static final String BONUS_INVITE_FRIEND_SHARE="0061";
    /**
     * 提现详情-查看返利被点击
     */
    public static final String BONUS_WITHDRAW_DETAIL_CLICK="0062";
    /**
     * 提现详情-本月提现中立即兑换点击
     */
    public static final String WITHDRAW_DETAIL_APPLY_CLICK="0063";
    /**
     * 提现详情-申请成功（客户端逻辑）
     */
    public static final String WITHDRAW_DETAIL_APPLY_SUCCESS="0064";
    /**
     * 提现详情-帮助按钮
     */
    public static final String WITHDRAW_DETAIL_FANLI_CLICK="0065";
    /**
     * 赚美豆界面-帮助按钮
     */
    public static final String HELP_CLICK="0066";

    /**
     * 发现页-banner区域第二个banner
     */
    public static final String DISCOVERY_BANNER_TWO_CLICK="0067";

    /**
     * 赚美豆界面-一键关注曝光
     */
    public static final String BONUS_FOCUS_DISPLAY="0068";
    /**
     * 赚美豆界面-一键关注点击
     */
    public static final String BONUS_FOCUS_CLICK="0069";

    /**
     * 购买按钮被点击
     */
    public static final String GOOD_MARK_BUY_CLICK="0070";

    /**
     * 输入邀请码弹窗-分享按钮-曝光
     */
    public static final String INPUT_INVITE_CODE_DIALOG_SHOW="0071";
}
