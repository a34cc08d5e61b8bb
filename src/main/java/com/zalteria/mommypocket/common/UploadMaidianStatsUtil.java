/*
 * Builds JSON analytics events and passes each one, serialized, to the stat rest source from
 * DataCenter. Every public send method fills a "params" object and wraps it in a base object from
 * getBaseJson. That base object carries the event type, user id, timestamp, a fixed userChannelId
 * and, when a stored preference flag is set, device fields. uploadStat then adds the A/B test
 * groups kept in shared preferences before uploading. The DTO helpers return itemType/itemParams
 * maps or item parameter objects shaped like the arguments of the impression and click senders,
 * and sendContentImpression shares ZalteriaApplication.showStatsList to drop repeated impressions.
 */
package com.zalteria.mommypocket.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The int constants form separate code sets that reuse the same numbers, so a value means
 * something only for the argument it is passed to. For example, MINI_LOGIN and MOKUAI_CONTENT are
 * both 3.
 */
public class UploadMaidianStatsUtil {
    public static final int MINI_LOGIN = 3;
    /**
     * sendLoginShow and sendLoginClick compare their position argument with this value (7) and add
     * the "url" field only when they match.
     */
    public static final int DEEPLINK_LOGIN = 7;
    public static final int ARTICLE_LOGIN = 1;
    /**
     * The *_CONTENT values are the item types that the DTO adapters below write as "itemType".
     */
    public static final int GOOD_CONTENT = 2;
    public static final int MOKUAI_CONTENT = 3;
    public static final int HUA_TI_CONTENT = 9;
    public static final int FOLLOW_HUA_TI_CONTENT = 12;
    public static final int QINGDAN_CONTENT = 4;      //清单
    public static final int ARTICLE_CONTENT = 1;
    public static final int BONUS_LOGIN = 2;
    public static final int MY_LOGIN = 4;
    public static final int LAUNCH_AD_CONTENT = 10;
    public static final int YUANCHUANG_QINGDAN_CONTENT = 5;  //原创清单
    public static final int JIAO_DIAN_TU_CONTENT = 6;       //焦点图
    public static final int JIN_RI_ZUI_ZHI_BANG_ITEM_CONTENT = 7;  //今日最值榜单
    public static final int FOLLOW_AND_OTHER_LOGIN = 6;  //我的和关注
    public static final int SHAI_YI_SHAI_CONTENT = 13;  //关注tab的晒一晒
    public static final  int VIDEO_SHOW_CONTENT = 14;
    public static final  int JI_SHI_XUAN_FU_QIU_CONTENT = 15;
    /**
     * The ARTICLE_LOGIN_* values run from 1 to 6 and are all nonzero, so any of them passed as
     * subPosition to the login methods is written as "sub_position".
     */
    public static final int ARTICLE_LOGIN_MEIDOU = 1;       //文章详情点赞美兜
    public static final int ARTICLE_LOGIN_COMMENT = 2;       //文章详情打开评论窗口
    public static final int ARTICLE_LOGIN_LIKE = 3;   //文章详情点赞
    public static final int ARTICLE_LOGIN_SHARE = 4;   //文章详情分享按钮
    public static final int ARTICLE_LOGIN_COLLECT = 5;   //文章详情收藏
    public static final int ARTICLE_LOGIN_SHUBAO = 6;   //文章详情书包按钮
    public static final int SHOPPING_DETAIL_LOGIN = 5;

    /**
     * Builds a new base object on each call and adds the event type. Types sent in this class are
     * 1 cold start, 2 pause, 3 page view, 12 page exit, 4 impression, 5 click, 6 pop impression, 7
     * pop click, 8 push show, 9 push click, 10 buy and 11 custom.
     */
    private static JSONObject getBaseJson(int eventType) {
        JSONObject object = getBaseParams();
        object.put("eventType", eventType);
        return object;
    }

    /**
     * Device id, os, app version and channel are added only when the boolean preference
     * "uploadDevParams" is true; otherwise an event carries just userId, timestamp and
     * userChannelId. The timestamp is taken when the event is built, and userChannelId is always
     * 6.
     */
    private static JSONObject getBaseParams() {
        JSONObject jsonObject = new JSONObject();
        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"uploadDevParams")) {
            jsonObject.put("deviceId", DeviceInfoUtil.getImei(ZalteriaApplication.getContext()));
            jsonObject.put("os", DeviceInfoUtil.getOs());
            jsonObject.put("appVersion", DeviceInfoUtil.getVersionCode(ZalteriaApplication.getContext()));
            jsonObject.put("appChannel", DeviceInfoUtil.getAppChannel(ZalteriaApplication.getContext()));
        }
        jsonObject.put("userId", ZalteriaApplication.getUserId_2());
        jsonObject.put("timestamp", System.currentTimeMillis());
        jsonObject.put("userChannelId", 6);
        return jsonObject;
    }

    /**
     * When the preference "list_ab_test_content" holds text, the serialized event is parsed back
     * into an object so the groups can be added. Otherwise the string is uploaded unchanged.
     */
    private static void uploadStat(String data) {
        String groups = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(),"list_ab_test_content");
        if (!TextUtils.isEmpty(groups)) {
            JSONObject abJsonObject = (JSONObject) JSONObject.parse(data);
            // The groups are stored first as a plain string. fastjson's getJSONArray then parses
            // that string into a JSONArray, and the array replaces it, so "groups" is sent as a
            // JSON array rather than a quoted string. This requires the stored text to be valid
            // JSON array text.
            abJsonObject.put("groups", groups);
            JSONArray array = abJsonObject.getJSONArray("groups");
            abJsonObject.put("groups", array);
            DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadNew(abJsonObject.toJSONString());
        }else{
            DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadNew(data);

        }
    }

    //冷启动
    public static void sendAppResume() {
        // A cold start event has no params object, only the base fields with eventType 1.
        JSONObject jsonObject = getBaseJson(1);
        uploadStat(jsonObject.toJSONString());
    }

    //app杀死进程
    public static void sendAppPause(long time, String name) {
        // Event type 2 carries the page name and the duration exactly as the caller passes them,
        // with no unit conversion.
        JSONObject param = new JSONObject();
        param.put("pageName", name);
        param.put("duration", time);
        JSONObject jsonObject = getBaseJson(2);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    //页面的onResume
    public static void sendPageView(String pageName, JSONObject pageParams, String fromPage, JSONObject fromPageParams) {
        JSONObject param = new JSONObject();
        param.put("pageName", pageName);
        param.put("pageParams", pageParams);
        param.put("fromPage", fromPage);
        param.put("fromPageParams", fromPageParams); //如果没有可以传递null
        // Page views use event type 3 and carry the current page and the page the user came from.
        JSONObject jsonObject = getBaseJson(3);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    /**
     * Same payload as sendPageView plus pageDuration, sent as event type 12. millisInFuture is
     * written unchanged as the duration.
     */
    public static void sendPageExit(String pageName, JSONObject pageParams, String fromPage, JSONObject fromPageParams, long millisInFuture) {
        JSONObject param = new JSONObject();
        param.put("pageName", pageName);
        param.put("pageParams", pageParams);
        param.put("fromPage", fromPage);
        param.put("fromPageParams", fromPageParams); //如果没有可以传递null
        param.put("pageDuration", millisInFuture);
        JSONObject jsonObject = getBaseJson(12);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    //新的曝光
    public static void sendContentImpression(int contentType, JSONObject itemParams, String pageName, JSONObject pageParams) {
        JSONObject param = new JSONObject();
        // itemType is written only for positive types, so 0 or a negative type leaves the key out.
        if (contentType > 0) {
            param.put("itemType", contentType);
        }
        param.put("itemParams", itemParams);
        param.put("onPage", pageName);
        param.put("onPageParams", pageParams);
        // uploadDate is part of the duplicate key. The same item on the same page with the same
        // params is uploaded again only when the formatted date value differs.
        param.put("uploadDate", DateUtil.getFormData(System.currentTimeMillis()));
        // The key is taken from params alone, before the base fields are added, so the per-event
        // timestamp does not make every key unique.
        String jsonString = JSONObject.toJSONString(param);
        // The string is added to the shared list only after the upload call, so later calls with
        // an identical payload are skipped.
        if (!ZalteriaApplication.showStatsList.contains(jsonString)) {
            JSONObject jsonObject = getBaseJson(4);//4
            jsonObject.put("params", param);
            uploadStat(jsonObject.toJSONString());
            ZalteriaApplication.showStatsList.add(jsonString);
        }
    }

    /**
     * Also event type 4, but with no date, no duplicate check and no filter on contentType, so
     * every call uploads and itemType is written even when it is 0.
     */
    public static void sendContentImpressionNo(int contentType, JSONObject itemParams, String pageName, JSONObject pageParams) {
        JSONObject param = new JSONObject();
        param.put("itemType", contentType);
        param.put("itemParams", itemParams);
        param.put("onPage", pageName);
        param.put("onPageParams", pageParams);
        JSONObject jsonObject = getBaseJson(4);//4
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    public static void sendContentClick(int contentType, JSONObject itemParams, String pageName, JSONObject pageParams) {
        JSONObject param = new JSONObject();
        // Clicks drop itemType only when it is exactly 0. Unlike sendContentImpression, negative
        // types are still written.
        if (contentType != 0) {
            param.put("itemType", contentType);
        }
        param.put("itemParams", itemParams);
        param.put("onPage", pageName);
        param.put("onPageParams", pageParams);
        JSONObject jsonObject = getBaseJson(5);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    //弹窗曝光
    public static void sendPopImpression(int dialogType, JSONObject itemParams) {
        // A dialog impression is event type 6, with the caller's object sent as dialogParams.
        JSONObject param = new JSONObject();
        param.put("dialogType", dialogType);
        param.put("dialogParams", itemParams);
        JSONObject jsonObject = getBaseJson(6);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    //弹窗点击
    public static void sendPopClick(int dialogType, JSONObject itemParams) {
        JSONObject param = new JSONObject();
        param.put("dialogType", dialogType);
        param.put("dialogParams", itemParams);
        // A dialog click uses the same payload as sendPopImpression but event type 7.
        JSONObject jsonObject = getBaseJson(7);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());

    }
    //弹窗支付点击
    public static void sendPayPopClick(JSONObject jsonObjects) {
        // The caller's object becomes the whole params under event type 7, with no dialogType
        // added.
        JSONObject jsonObject = getBaseJson(7);
        jsonObject.put("params", jsonObjects);
        uploadStat(jsonObject.toJSONString());

    }

    public static void sendHandImpression(JSONObject itemParams, String pageName, JSONObject pageParams) {
        JSONObject param = new JSONObject();
        // Uses the fixed dialogType 6 plus page info and sends it as an impression (event 6).
        // sendHandClick sends the same shape as a click.
        param.put("dialogType", 6);
        param.put("dialogParams", itemParams);
        param.put("onPage", pageName);
        param.put("onPageParams", pageParams);
        JSONObject jsonObject = getBaseJson(6);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    public static void sendHandClick(JSONObject itemParams, String pageName, JSONObject pageParams) {
        JSONObject param = new JSONObject();
        param.put("dialogType", 6);
        param.put("dialogParams", itemParams);
        param.put("onPage", pageName);
        param.put("onPageParams", pageParams);
        // Event type 7 makes this the click counterpart of sendHandImpression.
        JSONObject jsonObject = getBaseJson(7);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    public static void sendJiaBaoClick(JSONObject itemParams, String pageName, JSONObject pageParams) {
        JSONObject param = new JSONObject();
        // Same shape as sendHandClick, but with the fixed dialogType 32.
        param.put("dialogType", 32);
        param.put("dialogParams", itemParams);
        param.put("onPage", pageName);
        param.put("onPageParams", pageParams);
        JSONObject jsonObject = getBaseJson(7);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    //推送曝光
    public static void sendPushShow(String extParams) {
        try {
            JSONObject param = new JSONObject();
            // extParams must parse as a long, for example "12345" gives notifyId 12345. Null or
            // non-numeric text throws NumberFormatException, which is caught, so nothing is
            // uploaded.
            param.put("notifyId", Long.parseLong(extParams));
            JSONObject jsonObject = getBaseJson(8);
            jsonObject.put("params", param);
            uploadStat(jsonObject.toJSONString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //推送点击
    public static void sendPushClick(String extParams) {
        try {
            JSONObject param = new JSONObject();
            param.put("notifyId", Long.parseLong(extParams));
            // Same parsing and failure rule as sendPushShow, with event type 9.
            JSONObject jsonObject = getBaseJson(9);
            jsonObject.put("params", param);
            uploadStat(jsonObject.toJSONString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /*引导*/
    public static void sendGuideClick(int position) {
        JSONObject param = new JSONObject();
        // Custom event 11 with customKey "new_user_guide" and the step number nested under
        // customParams.
        param.put("customKey", "new_user_guide");
        JSONObject pageParams = new JSONObject();
        pageParams.put("step", position);
        param.put("customParams", pageParams);

        JSONObject jsonObject = getBaseJson(11);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    /*引导曝光打点*/
    public static void sendGuideShow(int position){
        JSONObject param = new JSONObject();
        // Same shape as sendGuideClick, but with the key "new_user_guide_show".
        param.put("customKey", "new_user_guide_show");
        JSONObject pageParams = new JSONObject();
        pageParams.put("step", position);
        param.put("customParams", pageParams);

        JSONObject jsonObject = getBaseJson(11);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    /*登录公共引导*/
    public static void sendLoginShow(int position, int subPosition, String articleId) {
        JSONObject param = new JSONObject();
        param.put("customKey", "login_show");
        JSONObject pageParams = new JSONObject();
        pageParams.put("position", position);
        // A subPosition of 0 means none, so the key is omitted.
        if (subPosition != 0) {
            pageParams.put("sub_position", subPosition);
        }
        // articleId is written as "url" only for the deep-link position. For example, position 7,
        // subPosition 0 and articleId "a" give {position:7, url:"a"}; position 1 ignores
        // articleId.
        if (position == DEEPLINK_LOGIN) {
            pageParams.put("url", articleId);
        }
        param.put("customParams", pageParams);

        JSONObject jsonObject = getBaseJson(11);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    /*登录公共引导点击*/
    public static void sendLoginClick(int position, int subPosition, String articleId) {
        // Builds the same payload as sendLoginShow, with customKey "login_click".
        JSONObject param = new JSONObject();
        param.put("customKey", "login_click");
        JSONObject pageParams = new JSONObject();
        pageParams.put("position", position);
        if (subPosition != 0) {
            pageParams.put("sub_position", subPosition);
        }
        if (position == DEEPLINK_LOGIN) {
            pageParams.put("url", articleId);
        }
        param.put("customParams", pageParams);

        JSONObject jsonObject = getBaseJson(11);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    //点击购买
    public static void sendClickBuy(long numIid, int platform, int adzoneType, String fromPage, JSONObject fromPageParams, int result, String orderId) {
        JSONObject param = new JSONObject();
        param.put("num_iid", numIid);
        // A platform of 0 is sent as 1; any other value, negative included, is sent unchanged.
        if (platform != 0) {
            param.put("platform", platform);
        } else {
            param.put("platform", 1);
        }
        param.put("adzoneType", adzoneType);
        param.put("fromPage", fromPage);
        param.put("fromPageParams", fromPageParams);
        param.put("result", result);
        param.put("buyId", orderId);
        // A buy is event type 10. result and buyId are passed through without checks.
        JSONObject jsonObject = getBaseJson(10);
        jsonObject.put("params", param);

        uploadStat(jsonObject.toJSONString());
    }

    /*-----------------------------------种草摆摊部分打点---------------------------------------------------------------------*/

    public static JSONObject getGoodItemParams(DayMarkDTO dayMark, GoodDTO goods) {
        // goods must be non-null, while dayMark may be null. numIid is read from the numIid field
        // when that is nonzero, and otherwise from num_iid.
        JSONObject param = new JSONObject();
        if (goods.numIid != 0) {
            param.put("numIid", goods.numIid);
        } else {
            param.put("numIid", goods.num_iid);
        }
        param.put("goodsSign", goods.goodsSign);
        // platform 0 is normalized to 1 on the DTO itself
        goods.platform = goods.platform == 0 ? 1 : goods.platform;
        param.put("platform", goods.platform);
        // position and extParams are copied only when dayMark and the field itself are non-null,
        // so they are never sent as null values.
        if (dayMark != null && dayMark.position != null) {
            param.put("position", dayMark.position);
        }
        if (dayMark != null && dayMark.extParams != null) {
            param.put("extParams", dayMark.extParams);
        }
        return param;
    }

    /**
     * dayMark must be non-null. Like getGoodItemParams, this writes the platform normalized from 0
     * to 1 back into the DTO before copying it.
     */
    public static JSONObject getDayMarkGoodParams(DayMarkDTO dayMark) {
        JSONObject param = new JSONObject();

        param.put("numIid", dayMark.numIid);

        param.put("goodsSign", dayMark.goodsSign);
        dayMark.platform = dayMark.platform == 0 ? 1 : dayMark.platform;
        param.put("platform", dayMark.platform);
        return param;
    }

    //清单打点适配
    public static Map<String, Object> getMarkDTOParams(MarkDTO markDTO) {
        // The checks run in order, and a baoliaoType of 1 is tested before type. For example, type
        // 21 with baoliaoType 1 gives itemType 14 with only baoliaoId, not the goods fields.
        JSONObject jsonObject = new JSONObject();
        int contentType;
        jsonObject.put("markId", markDTO.id);
        if (markDTO.baoliaoType == 1) {
            contentType = 14;
            jsonObject.put("baoliaoId", markDTO.baoliaoId);
        } else if (markDTO.type == 21) {//文章
            contentType = GOOD_CONTENT;
            jsonObject.put("articleId", markDTO.articleId);
            // numIid and platform are included only when positive.
            if (markDTO.numIid > 0) {
                jsonObject.put("numIid", markDTO.numIid);
            }
            if (markDTO.platform > 0) {
                jsonObject.put("platform", markDTO.platform);
            }
            jsonObject.put("goodsSign", markDTO.goodsSign);
        } else if (markDTO.type == 22) {//清单 + 原创清单
            contentType = YUANCHUANG_QINGDAN_CONTENT;
            jsonObject.put("qingdanId", markDTO.author);
            jsonObject.put("userId", markDTO.userId);
        } else {//文章及其他
            contentType = ARTICLE_CONTENT;
            jsonObject.put("articleId", markDTO.articleId);
        }
        // The returned HashMap has exactly two entries, itemType and itemParams. markId is always
        // set inside itemParams.
        Map<String, Object> param = new HashMap<>();
        param.put("itemType", contentType);
        param.put("itemParams", jsonObject);
        return param;
    }

    public static Map<String, Object> getDayMarkDTOParams(DayMarkDTO dayMarkDTO) {
        JSONObject jsonObject = new JSONObject();
        int contentType;
        // type is checked before template, so type 21 or 22 wins whatever the template is. Type 22
        // gives itemType YUANCHUANG_QINGDAN_CONTENT (5) with no id fields.
        if (dayMarkDTO.type == 21) {//文章
            contentType = GOOD_CONTENT;
            jsonObject.put("articleId", dayMarkDTO.articleId);
        } else if (dayMarkDTO.type == 22) {//清单
            contentType = YUANCHUANG_QINGDAN_CONTENT;
        } else if (dayMarkDTO.template != null && dayMarkDTO.template == TemplateCode.TEMPLATE_323) {
            contentType = MOKUAI_CONTENT;
            jsonObject.put("mokuaiId", dayMarkDTO.id);
            jsonObject.put("template", dayMarkDTO.template);
        } else if (dayMarkDTO.template != null && dayMarkDTO.template == TemplateCode.TEMPLATE_111) {
            contentType = MOKUAI_CONTENT;
            jsonObject.put("mokuaiId", dayMarkDTO.id);
            jsonObject.put("template", dayMarkDTO.template);
        } else {
            contentType = ARTICLE_CONTENT;
            jsonObject.put("articleId", dayMarkDTO.articleId);
        }
        // position and extParams are added after whichever branch ran, when they are non-null.
        if (dayMarkDTO.position != null) {
            jsonObject.put("position", dayMarkDTO.position);
        }
        if (dayMarkDTO.extParams != null) {
            jsonObject.put("extParams", dayMarkDTO.extParams);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("itemType", contentType);
        param.put("itemParams", jsonObject);
        return param;
    }

    //动态适配
    public static Map<String, Object> getDynamicListItemDTOParams(DayMarkDTO dayMarkDTO) {
        // contentType starts at 0 and is overwritten by each present part in order: goods,
        // article, publishContent, then weibo. The last one present decides itemType and can
        // overwrite articleId and userId. For example, goods plus article gives itemType 1 with
        // the article's articleId; with no part present, itemType stays 0.
        JSONObject jsonObject = new JSONObject();
        int contentType = 0;
        // A baoliaoType of 1 adds action 5 but, unlike getMarkDTOParams, does not change itemType.
        if (dayMarkDTO.baoliaoType == 1) {
            jsonObject.put("action", 5);
        }
        if (!TextUtils.isEmpty(dayMarkDTO.id)) {
            jsonObject.put("dyncId", dayMarkDTO.id);
        }
        if (dayMarkDTO.contentType != 0) {
            jsonObject.put("contentType", dayMarkDTO.contentType);
        }
        if (dayMarkDTO.tags != 0) {
            jsonObject.put("tags", dayMarkDTO.tags);
        }
        if (dayMarkDTO.goods != null) {
            GoodDTO good = dayMarkDTO.goods;
            contentType = GOOD_CONTENT;
            if (good.numIid != 0) {
                jsonObject.put("numIid", good.numIid);
            } else {
                jsonObject.put("numIid", good.num_iid);
            }
            jsonObject.put("goodsSign", good.goodsSign);
            // Platform is copied unchanged here, so 0 is not turned into 1 as it is in
            // getGoodItemParams.
            jsonObject.put("platform", good.platform);
            if (!TextUtils.isEmpty(dayMarkDTO.userId)) {
                jsonObject.put("userId", dayMarkDTO.userId);
            }
            if (!TextUtils.isEmpty(dayMarkDTO.articleId)) {
                jsonObject.put("articleId", dayMarkDTO.articleId);
            }
        }
        if (dayMarkDTO.article != null) {
            contentType = ARTICLE_CONTENT;
            jsonObject.put("articleId", dayMarkDTO.article.articleId);
            jsonObject.put("markId", dayMarkDTO.article.markId);
            if (!TextUtils.isEmpty(dayMarkDTO.article.userId)) {
                jsonObject.put("userId", dayMarkDTO.article.userId);
            }
        }
        if (dayMarkDTO.publishContent != null) {
            contentType = YUANCHUANG_QINGDAN_CONTENT;
            jsonObject.put("qingdanId", dayMarkDTO.publishContent.id);
            if (!TextUtils.isEmpty(dayMarkDTO.publishContent.userId)) {
                jsonObject.put("userId", dayMarkDTO.publishContent.userId);
            }
        }
        if (dayMarkDTO.weibo != null) {
            contentType = ARTICLE_CONTENT;
            jsonObject.put("articleId", dayMarkDTO.weibo.articleId);  //微博访问文章详情
            // The weibo userId is numeric. 0 counts as absent, and any other value is converted to
            // a string to match the string userId of the other branches.
            if (dayMarkDTO.weibo.userId != 0) {
                jsonObject.put("userId", String.valueOf(dayMarkDTO.weibo.userId));
            }
        }
        if (dayMarkDTO.position != null) {
            jsonObject.put("position", dayMarkDTO.position);
        }
        if (dayMarkDTO.extParams != null) {
            jsonObject.put("extParams", dayMarkDTO.extParams);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("itemType", contentType);
        param.put("itemParams", jsonObject);
        return param;
    }

    //按钮类型点击
    public static void sendClickBtnType(String customKey, int btnType) {
        // Custom event 11 with the caller's key and btn_type nested under customParams.
        JSONObject param = new JSONObject();
        param.put("customKey", customKey);
        JSONObject pageParams = new JSONObject();
        pageParams.put("btn_type", btnType);
        param.put("customParams", pageParams);

        JSONObject jsonObject = getBaseJson(11);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    /**
     * Builds goods item params without sending anything. The id goes under the lowercase key
     * "numiid" and is taken from itemid, and platform is copied without the 0-to-1 change.
     */
    public static JSONObject getJsonObject(GoodDTO goodDTO) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shaidanStatus", goodDTO.shaidanStatus);
        jsonObject.put("billId", goodDTO.billId);
        jsonObject.put("numiid", goodDTO.itemid);
        jsonObject.put("goodsSign", goodDTO.goodsSign);
        jsonObject.put("platform", goodDTO.platform);
        return jsonObject;
    }

    /*
      自定义 参数
     */
    public static void sendCustomClick(String customKey, JSONObject customParams) {
        // customParams is omitted when null, so the event then carries only the key.
        JSONObject param = new JSONObject();
        param.put("customKey", customKey);
        if (customParams != null) {
            param.put("customParams", customParams);
        }
        JSONObject jsonObject = getBaseJson(11);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    public static void sendWeiBoXiaoBaShouClick(String customKey, JSONObject customParams, String pageName) {
        JSONObject param = new JSONObject();
        param.put("customKey", customKey);
        if (customParams != null) {
            param.put("customParams", customParams);
        }
        JSONObject jsonObject = getBaseJson(11);
        // pageName is added after the base object is built but before params is attached and
        // serialized, so it is still included in the upload.
        param.put("pageName", pageName);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    /**
     * The fixed customKey "bangDanBtn_click" is always used. The parameter named customKey is
     * written as pageName, and tyType becomes rankType.
     */
    public static void sendBangDanClick(int tyType, String customKey) {
        JSONObject param = new JSONObject();
        param.put("customKey", "bangDanBtn_click");
        JSONObject pageParams = new JSONObject();
        pageParams.put("rankType", tyType);
        param.put("customParams", pageParams);

        JSONObject jsonObject = getBaseJson(11);
        param.put("pageName", customKey);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }

    /**
     * This is the class's only synchronized method, so it serializes only against other calls to
     * itself. customParams is written even when params is null.
     */
    public synchronized static void sendVideoPlayTime(String pageName, JSONObject pageParams,JSONObject params){
        JSONObject param = new JSONObject();
        param.put("customKey", "dspvideo_playtime");
        param.put("customParams", params);
        JSONObject jsonObject = getBaseJson(11);
        param.put("onPage", pageName);
        param.put("onPageParams", pageParams);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }
    /**
     * Custom event with key "install_dou_yin", the caller's params and onPage, but no
     * onPageParams.
     */
    public  static void sendNoInstallDouYin(String pageName,JSONObject params){
        JSONObject param = new JSONObject();
        param.put("customKey", "install_dou_yin");
        param.put("customParams", params);
        JSONObject jsonObject = getBaseJson(11);
        param.put("onPage", pageName);
        jsonObject.put("params", param);
        uploadStat(jsonObject.toJSONString());
    }
}
