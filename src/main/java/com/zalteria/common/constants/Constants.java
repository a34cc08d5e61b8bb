/*
 * Keeps every server address and page URL in public static fields, all filled by build from one
 * normalized base. The static initializer runs build when the class loads, so the fields are set
 * before any call, and initDomain runs it again to pick up a property set since then. build
 * derives the API and help bases, the slashless base for article files and the share link, and the
 * websocket URL, then appends fixed paths to them.
 */
package com.zalteria.common.constants;

import android.content.Context;

/**
 * The server addresses and page URLs the app reads. Every address is built from one setting, the
 * Java system property "zalteria.server" (the base URL with a trailing slash, for example
 * http://127.0.0.1:8080/), so that a run points the app at the backend on this machine; without
 * it the base is http://127.0.0.1:8080/. initDomain builds them again when the app starts.
 */
public class Constants {

    public static final String SERVER_PROPERTY = "zalteria.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    public static String SERVER_IP;//接口地址，以 / 结尾
    public static String HELP_SERVER_DOMAIN;//帮助及活动页面地址，以 / 结尾
    public static String MARK_JS_DOMAIN;//正文 js 的地址，不以 / 结尾
    public static String SITE_URL;//分享地址，服务端下发后会被覆盖
    public static String WEBSOCKET_URL;

    //正文使用的本地文件，下载后由 MainPresenter 改为本地路径
    public static String CSS_PATH;
    public static String BASE_JS_PATH;
    public static String PLUGIN_JS_PATH;
    public static String COMMON_JS_PATH;
    public static String ARTICLE_JS_PATH;

    //页面
    public static String HELP_PAGE;
    public static String APP_PRIVACY;
    public static String APP_PRIVACY_OLD;
    public static String APP_USER_CONTRACT;
    public static String APP_WITHDRAW_RULE;
    public static String APP_MASTER_INTRO;
    public static String APP_WECHAT_REMIND_POP;
    public static String APP_WECHAT_REMIND_BIJIA;
    public static String MSQ_PUB_APP_WECHAT_REMIND;
    public static String PUB_APP_MEMBER_RULES;
    public static String PUB_APP_MEMBER_INDEX;
    public static String PUB_APP_MORE_SERVICE_INDEX;
    public static String PUB_FANXIAN_DETAIL;
    public static String PUB_EMBED_FULI_INDEX;
    public static String PIN_DUO_DUO_BIJIA;
    public static String PDD_BI_JIA_WAIT_LIST;
    public static String TB_BIJIA;
    public static String JIAN_KONG_PRICE;
    public static String MEIDOU_SHANG_CHENG_HOME;
    public static String MEIDOU_PAGE;
    public static String GAOFAN_PAGE;
    public static String NEGATIVE_BALANCE;
    public static String INVITE_MATERIALS;
    public static String REMOVE_ACCOUNT;
    public static String SHARE_WAIMAI_HONGBAO;
    public static String SPA_VIDEO_XIN_SHOU;
    public static String PUSH_2018_0930;
    public static String HD_RECRUIT_202008;
    public static String BA_WANG_CAN_3;

    static {
        // Runs at class load, so a field read before initDomain already holds a full address, not
        // null.
        build(server());
    }

    /**
     * Called first thing at start. product and env name the build; every address still comes
     * from the "zalteria.server" setting.
     */
    public static void initDomain(Context context, Integer product, String env) {
        // Must run before anything replaces SITE_URL or the article file paths, because it
        // overwrites every field.
        build(server());
    }

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server : server + "/";
    }

    private static void build(String server) {
        SERVER_IP = server;
        HELP_SERVER_DOMAIN = server;
        MARK_JS_DOMAIN = server.substring(0, server.length() - 1);
        SITE_URL = MARK_JS_DOMAIN;
        WEBSOCKET_URL = server.replaceFirst("^http", "ws") + "websocket";

        CSS_PATH = MARK_JS_DOMAIN + "/article/css/article.css";
        BASE_JS_PATH = MARK_JS_DOMAIN + "/article/js/base.js";
        PLUGIN_JS_PATH = MARK_JS_DOMAIN + "/article/js/plugin.js";
        COMMON_JS_PATH = MARK_JS_DOMAIN + "/article/js/common.js";
        ARTICLE_JS_PATH = MARK_JS_DOMAIN + "/article/js/article.js";

        String pub = HELP_SERVER_DOMAIN + "pub/";
        HELP_PAGE = HELP_SERVER_DOMAIN + "help/index.html";
        APP_PRIVACY = pub + "app/privacy.html";
        APP_PRIVACY_OLD = pub + "app/privacy-old.html";
        APP_USER_CONTRACT = pub + "app/user-contract.html";
        APP_WITHDRAW_RULE = pub + "app/withdraw-rule.html";
        APP_MASTER_INTRO = pub + "app/master-intro.html";
        APP_WECHAT_REMIND_POP = pub + "app/wechat-remind-pop.html";
        APP_WECHAT_REMIND_BIJIA = pub + "app/wechat-remind-bijia.html";
        MSQ_PUB_APP_WECHAT_REMIND = pub + "app/wechat-remind.html";
        PUB_APP_MEMBER_RULES = pub + "app/member/rules.html";
        PUB_APP_MEMBER_INDEX = pub + "app/member/index.html";
        PUB_APP_MORE_SERVICE_INDEX = pub + "app/more-service/index.html";
        PUB_FANXIAN_DETAIL = pub + "fanxian/detail.html";
        PUB_EMBED_FULI_INDEX = pub + "embed/fuli/index.html";
        PIN_DUO_DUO_BIJIA = pub + "bijia/pdd.html";
        PDD_BI_JIA_WAIT_LIST = pub + "bijia/pdd-wait-list.html";
        TB_BIJIA = pub + "bijia/tb.html";
        JIAN_KONG_PRICE = pub + "bijia/jiankong.html";
        MEIDOU_SHANG_CHENG_HOME = pub + "meidou/shop.html";
        MEIDOU_PAGE = pub + "meidou/index.html";
        GAOFAN_PAGE = pub + "gaofan/index.html";
        NEGATIVE_BALANCE = pub + "app/negative-balance.html";
        INVITE_MATERIALS = pub + "invite/materials.html";
        REMOVE_ACCOUNT = pub + "app/remove-account.html";
        SHARE_WAIMAI_HONGBAO = pub + "waimai/hongbao.html";
        SPA_VIDEO_XIN_SHOU = pub + "video/xinshou.html";
        PUSH_2018_0930 = pub + "push/2018-0930.html";
        HD_RECRUIT_202008 = pub + "hd/recruit-202008.html";
        BA_WANG_CAN_3 = pub + "hd/bawangcan-3.html";
    }
}
