/*
 * Wraps Android SharedPreferences in static get, set and remove helpers that take the key
 * constants declared here. Most helpers open a preference file by name on the given Context, read
 * with a type-specific getter, or write through an Editor and commit() so the write reaches disk
 * before the method returns. The per-user helpers first read login_user from the shared file
 * through getLoginUser and build the per-user file name from it, so storeLoginUser must have run
 * for them to read or write anything. The login token lives in the shared file, but it is only
 * read or written while login_user is non-empty. A few helpers put the current date from DateUtil
 * in front of a key, which gives those entries one key per day.
 */
package com.zalteria.common.utils;

import com.zalnonor.common.utils.LogUtil;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Static helpers over two preference files. "zalteria_config" is shared by every user on the device.
 * "<loginUser>_user_config" is per login user, for example "42_user_config" for user "42". Every
 * method catches any exception, logs its message and returns a default (false, 0, 0L or ""), so
 * callers never see an exception from here.
 */
public class SharedPreferenesUtil {
    /**
     * Each constant is only a key name. The caller's choice of helper decides whether the entry
     * goes in the shared file or the per-user file, and which value type it is stored as.
     */
    public static final String USER_INFO = "user_info";
    public static final String SHOW_OPEN_SCREEN_ADV = "show_open_screen_adv";
    public static final String AD_IMG_URL = "img_url";
    public static final String AD_CLK_URL = "clk_url";
    public static final String AD_COUNT_DOWM = "count_down";
    public static final String AD_OUT_TIME = "ad_out_time";
    /**
     * Used by getCircleAlreadyProgress and setCircleAlreadyProgress as a plain key, with no date
     * prefix, so its value carries over from day to day and is not cleared at logout.
     */
    public static final String CIRCLE_PROGRESS_ALREADY_PROGRESS = "circle_progress_already_progress";
    /**
     * In this class it is always joined to today's date as a prefix, in getMediaAlreadyProgress,
     * setMediaAlreadyProgress and logOutCleanPreferences. The stored key therefore changes each
     * day.
     */
    public static final String MEDIA_ALREADY_PROGRESS = "media_already_progress";
    public static final String INVITATION_CODE = "invitation_code";
    public static final String LAST_APP_VERSION_CODE = "last_app_version_code";
    public static final String USER_LIST_VIEW_MODE = "user_list_view_mode";
    public static final String LAST_UN_TKL_URL = "last_un_tkl_url";
    public static final String SHOW_TEXT_ADV = "show_text_adv";
    public static final String MAIN_COMMON_IMG = "main_common_img";
    public static final String MAIN_TOP_IMG = "main_top_img";
    public static final String MAIN_TOP_IMG_ID = "main_common_img_id";
    public static final String MAIN_COMMON_IMG_ID = "main_common_img_id";
    public static final String MAIN_TOP_IMG_VALID_TIME = "main_top_img_valid_time";
    public static final String HAS_SHOW_CATEGORY_MARK_LIST_GUIDE = "has_show_category_mark_list_guide";
    public static final String COLLECT_PRODUCT_TIP_WINDOW = "collect_product_tip_window";
    public static final String SHOW_TIMES = "show_times";
    public static final String ALREADY_SHOW_TIMES = "already_show_times";
    public static final String BOTTOM_SHARE_TIP_CNT = "bottom_share_tip_cnt";
    public static final String MARK_CONTENT_IMAGE_STAGGERED_BREATH_LAMP = "mark_content_image_staggered_breath_lamp";
    public static final String BOTTOM_COMMENT_TIP_CNT = "bottom_comment_tip_cnt";
    public static final String MARK_BOTTOM_TIP_WINDOW = "mark_bottom_tip_window";
    public static final String STATC_LICK_PERCENT_IS_CLICK = "statc_lick_percent_is_click";
    public static final String STATC_LICK_PERCENT_PERCENT = "statc_lick_percent_percent";
    public static final String REGULAR_TAO = "regular_tao";
    public static final String REGULAR_TKL = "regular_tkl";
    public static final String REGULAR_TITLE = "regular_title";
    public static final String MARK_CONTENT_SHOW_TIP_COUNT_SHARE = "mark_content_show_tip_count_share";
    public static final String MARK_CONTENT_SHOW_TIP_COUNT_COMMENT = "mark_content_show_tip_count_comment";
    public static final String TAOBAO_CODE_REGULAR = "taobao_code_regular";
    public static final String TAOBAO_CODE_REGULAR_VIP = "taobao_code_regular_vip";
    public static final String TAOBAO_CODE_REGULAR_SUNING = "taobao_code_regular_suning";
    public static final String TAOBAO_CODE_REGULAR_DOU_YIN = "taobao_code_regular_dou_yin";
    public static final String RECOMMEND_LOGIN_DIALOG_IMAGE = "recommend_login_dialog_image";
    public static final String PASTE_BOARD_INFO_CHECK = "pasteboardInfoCheck";
    public static final String OPEN_DEEP = "open_deep";
    public static final String TAO_PASSWORD_REQUEST_TIMEOUT = "tao_password_request_timeout";
    public static final String TAO_PASSWORD_FIRST_SERVER_JIE_XI = "tao_password_first_server_jie_xi";
    public static final String HAS_NEW_DRAFTS = "has_new_drafts";
    public static final String HAS_NEW_QINGDAN = "has_new_qingdan";
    public static final String PUSH_DEVICE_TOKEN = "push_device_token";
    public static final String LAST_FOREGROUND_TIME = "last_foreground_time";
    public static final String APP_RUNNING_TIME = "app_running_time";
    public static final String SEND_MESSAGE = "send_message";
    public static final String MEI_WU_ID = "mei_wu_id";
    public static final String UTDID = "utdid";
    public static final String LAST_UMENG_ALIAS = "last_ument_alias";
    public static final String TOTAL_PUSH_SETTING_NUM = "total_push_setting_num";
    public static final String LAST_PUSH_SETTING_TIME = "last_push_setting_time";
    public static final String IS_NEW_USER = "is_new_user";
    public static final String PREVIEW_TAG = "preview_tag";
    public static final String HAVE_BABY = "have_baby";
    public static final String NO_LOGIN_BABY_DTO_LIST_DATA = "no_login_baby_dto_list_data";
    public static final String IS_SELECT_FIRST_SEX_AND_ROLE = "is_select_first_sex_and_role";
    // 是否已经跳过了学生建档流程
    public static final String IS_XUE_SHENG_DANG_INTO_TIAO_GUO = "is_xue_sheng_dang_into_tiao_guo";
    // 是否已经跳过了下一步学生建档流程
    public static final String IS_XUE_SHENG_DANG_INTO_TIAO_GUO_NEXT = "is_xue_sheng_dang_into_tiao_guo_next";
    public static final String IS_CLOSE_LIKE_TAB = "isCloseLikeTab";
    public static final String DIALOG_SEX_ROLE_SELECT_SEX_AND_BAO_MA = "dialog_sex_role_select_sex_and_bao_ma";
    public static final String DIALOG_SEX_ROLE_SELECT_DATA = "dialog_sex_role_select_data";
    public static final String MAIN_ACTIVITY_GUIDE = "main_activity_guide";
    public static final String NEW_USER_READ_CLICK = "new_user_read_click";
    public static final String MAIN_ACTIVITY_GUIDE_LOOK_FORWARD = "main_activity_guide_look_forward";
    public static final String INVITATION_MATERIAL_TIP = "invitation_material_tip";
    public static final String CLICK_INTO_WEN_ZHANG_TIP_FIRST = "click_into_wen_zhang_tip_first";
    public static final String LEFT_ANIM_ARROW_SHOW = "left_anim_arrow_show";
    public static final String RIGHT_ANIM_ARROW_SHOW = "right_anim_arrow_show";
    public static final String LAST_GET_FRIENDS_REWARD_NEW_COUNT_TIME = "lastGetFriendsRewardNewCountTime";
    public static final String LIKE_RED_TIP_TYPE = "like_red_tip_type";
    public static final String COLLECT_RED_TIP_TYPE = "collect_red_tip_type";
    public static final String COMMENT_RED_TIP_TYPE = "comment_red_tip_type";
    /**
     * Has its own stored entry, separate from LIKE_RED_TIP_TYPE.
     */
    public static final String FANS_RED_TIP_TYPE = "fans_red_tip_type";
    public static final String VIDEO_SHOW_NEXT_TIP = "video_show_next_tip";
    public static final String VIDEO_OPEN_TB_URL = "video_open_tb_url";
    public static final String CLICK_VIDEO_GO_TAOBAO_BTN = "click_video_go_taobao_btn";
    public static final String AFTER_VIDEO_DIALOG = "after_video_dialog";
    public static final String TAG_LIST = "tagList";
    public static final String SHARE_DOMAIN = "shareDomain";
    public static final String TAG_LIST_HAO_WEN = "tagList_haowen";
    public static final String TAG_LAST_VIEW_TIME = "tag_last_view_time";
    public static final String MY_LIST_APP_ID = "mylist_appId";
    public static final String MY_LIST_AD_KEY = "mylist_adKey";
    public static final String MY_LIST_AD_SPLIT = "mylist_adsplit";
    public static final String MY_LIST_AD_VISIBLE = "mylist_advisible";
    public static final String TEXT_APP_ID = "text_app_id";
    public static final String TEXT_ADKEY = "text_adkey";
    public static final String BOTTOM_WEI_BO_SHARE_TIP_CNT = "bottom_wei_bo_share_tip_cnt";
    public static final String WEI_BO_SHOW_TIP_COUNT_SHARE = "wei_bo_show_tip_count_share";
    public static final String WEI_BO_CONTENT_BOTTOM_ARROW_COUNT = "wei_bo_content_bottom_arrow_count";
    public static final String MARK_CONTENT_BOTTOM_ARROW_COUNT = "mark_content_bottom_arrow_count";
    public static final String CALENDAR_PERMISSION_USER_MAIN_DENIED = "calendar_permission_user_main_denied";
    public static final String CALENDAR_REMINDER_ID = "calendar_reminder_id";
    /**
     * Removed from the shared file by logOutCleanPreferences, so it does not carry over to the
     * next login.
     */
    public static final String MEDIA_YOU_XI_LEI_JI_MEI_DOU = "media_you_xi_lei_ji_mei_dou";
    //x小说
    public static final String MEDIA_XIAO_SHUO_BOOK_ID_PAGE_NUM =  "media_xiao_shuo_book_id_page_num";
    /**
     * In this class it appears only at logout, with today's date plus "_1_", "_2_" or "_4_" in
     * front of it.
     */
    public static final String MEDIA_CHOU_JIANG_TIME = "media_chou_jiang_time";
    public static final String FOCUS_IMAGE_CHANGE_TIME = "focus_image_change_time";
    public static final String GET_RED_BAG_DAY = "get_red_bag_day";
    public static final String NEW_FOLLOW_UPDATE = "new_follow_update";
    // 上一次App的启动时间点和这次App的启动时间点，相差多少天
    public static final String APP_START_TIME_INTERVAL_FROM_THIS_TO_LAST = "app_start_time_interval_from_this_to_last";
    public static final String FOLLOW_DEFAULT_USER = "follow_default_user";
    public static final String SHOW_ONE_YUAN_TIP = "show_one_yuan_tip";
    public static final String SHOW_TOW_YUAN_TIP = "show_tow_yuan_tip";
    public static final String SHOW_MAIN_TIP_USER_AND_COUNT = "show_main_tip_user_and_count";
    public static final String SHOW_MAIN_TIP_USER_AND_COUNT_DATE = "show_main_tip_user_and_count_date";
    public static final String SHOW_MAIN_TIP_USER_AND_COUNT_SHOW = "show_main_tip_user_and_count_show";
    public static final String SHOW_LEFT_ARROW_TIP = "show_left_arrow_tip";
    public static final String SHOW_LEFT_ARROW_TIP_RECOMMEND = "show_left_arrow_tip_recommend";
    public static final String SHOW_NEW_FUNCTION_DIALOG = "show_new_function_dialog_new";
    public static final String SHOW_FOLLOW_NEW_FUNCTION_DIALOG = "show_follow_function_dialog";
    public static final String SIGN_GET_DATA_FOR_DATE = "sign_get_data_for_date";
    public static final String SHOW_UPGRADE_TIP_DIALOG = "show_upgrade_tip_dialog_3";
    public static final String CARD_SWIPE_TIP = "card_swipe_tip";
    public static final String SHOW_GUIDE_SUBSCRIPTION = "show_guide_subscription";
    public static final String BAI_CAI_JIA_TOP_SEX_CHANGE = "BAI_CAI_JIA_TOP_SEX_CHANGE";
    public static final String EXCEPTION_ARR = "exception_arr";
    public static final String ARTICLE_JS_HASH = "article_js_hash";
    public static final String BASE_JS_HASH = "base_js_hash";
    public static final String COMMON_JS_HASH = "common_js_hash";
    public static final String PLUGIN_JS_HASH = "plugin_js_hash";
    public static final String CSS_HASH = "css_hash";

    //顺序
    public static final String SHARE_MENUE_BTN_ORDER = "share_menue_btn_order";
    public static final String SHOW_CHANGE_VERSION_TIP = "show_change_version_tip";
    public static final String FIRST_REQUEST_PERMISSION = "first_request_permission";
    public static final String SHOW_INVITATION_MATERIAL = "show_invitation_material";

    // 相片识别
    public static final String TU_PIAN_SHI_BIE = "tu_pian_shi_bie";

    public static final String SHOW_JD_SHARE = "show_jd_share";

    public static final String SHOW_TAOBAO_SHOU_QUAN = "show_taobao_shou_quan";

    //奖励第一次阅读
    public static final String FIRST_READ_REWARD = "first_read_reward";

    // 清单发布提示
    public static final String HAS_SHOW_ADD_QINGDAN_TIP = "has_show_add_qingdan_tip";
    public static final String PUBLIS_QING_DAN_TIP = "publis_qing_dan_tip";

    public static final String PUBLIS_QING_DAN_PING_CE_TIP = "publis_qing_dan_ping_ce_tip";

    public static final String DISCOVERY_SHOW_LEFT_ARROW  = "discovery_show_left_arrow";

    public static final String DISCOVERY_SHOW_RIGHT_ARROW  = "discovery_show_right_arrow";

    public static final String DISCOVERY_SHOW_RIGHT_ARROW_SHENG_QIAN  = "discovery_show_right_arrow_sheng_qian";

    //生钱页面弹窗日期
    public static final String SHOW_SHENG_QIAN_PAGE_POP_DATE  = "show_sheng_qian_page_pop_date";

    //精选商品右滑滑出提示
    public static final String DISCOVERY_SHOW_BOTTOM_GOOD_TIP  = "discovery_show_bottom_good_tip";
    //主页精选商品右滑滑出提示
    public static final String DISCOVERY_SHOW_BOTTOM_GOOD_TIP_MAIN  = "discovery_show_bottom_good_tip_main";

    public static final String SHOW_ORDER  = "show_order";

    // 打开App时是否弹出领美豆弹框
    public static final String REMIND_GET_MEI_DOU_DIALOG  = "remind_get_mei_dou_dialog";

    // 图片展示url
    public static final String REMIND_GET_MEI_DOU_IMAGE  = "remind_get_mei_dou_image";

    // 图片点击url
    public static final String REMIND_GET_MEI_DOU_IMAGE_CLICK  = "remind_get_mei_dou_image_click";

    public static final String HAS_LIST_POP = "has_list_pop";

    //详情页随意一个播放引导提示是否显示过
    public static final String HAVE_PLAY_VIDEO_TIP = "have_play_video_tip";

    //用户是否播放过淘宝视频
    public static final String USER_TAO_BAO_VIDEO_PLAY_FINISH = "user_tao_bao_video_play_finish";

    public static final String LUNCH_XIE_YI_DIALOG  = "lunch_xie_yi_dialog";

    public static final String FIRST_REC_PAGE_NAV_MORE_BTN_NEED_SHOW = "first_rec_page_nav_more_btn_need_show";

    public static final String TIME_REWARD_PIC = "time_reward_pic";

    // 好文&好物？列表AB测试内容类型
    public static final String LIST_AB_TEST_CONTENT = "list_ab_test_content";
    public static final String LIST_TOP_ARROW_SHOW_NUM = "list_top_arrow_show_num";
    public static final String LIST_TOP_USER_TIME = "listTopUserTime";

    public static final String ADD_BABY_DIALOG_SHOW = "add_baby_dialog_show";

    public static final String SORT_TIP_SHOW_NUM = "sortTipShowNum";
    public static final String HUA_TI_TIP_SHOW_NUM = "hua_ti_tip_show_num";
    public static final String HUA_TI_TIP_SHOW_NUM_1 = "hua_ti_tip_show_num_1";

    public static final String DAY_TOP_VIEW_SCROLL = "day_top_view_scroll";

    public static final String FENG_MIAN_TIP_SHOW_NUM = "feng_mian_tip_show_num";

    public static final String GOOD_DEFAULT_TAB_DATA = "good_default_tab_data";

    public static final String GOOD_DETAILS_BOTTOM_LONG_CLICK_TIP_SHOW_NUM = "good_details_bottom_long_click_tip_show_num";

    public static final String GOODS_CONTENT_SHOW_BIND_TB = "goods_content_show_bind_tb";

    public static final String DELETE_HUA_WEI_TOKEN = "deleteHuaWeiToken";

    public static final String SHOWED_SEX_AGE_NO_LOGIN = "showed_sex_age_no_login";

    public static final String SHOWED_SEX_AGE_TIME = "showed_sex_age_time";

    // 老用户是否展示年级选择弹窗
    public static final String SHOW_SEX_AGE_DIALOG_OLD_USER = "show_sex_age_dialog_old_user";

    /**
     * Both category-list keys are removed from the shared file by logOutCleanPreferences.
     */
    public static final String USER_HAOWEN_CATEGORY_LIST = "user_haowen_category_list";
    public static final String USER_HAOWU_CATEGORY_LIST = "user_haowu_category_list";

    public static final String ANDROID_TB_GOODS_CONTENT_JS = "android_tb_goods_content_js";

    public static final String ANDROID_TB_GOODS_IMGS_CONTENT_JS = "android_tb_goods_imgs_content_js";

    public static final String TEMPLATE_344_ANIMATION = "template_344_animation";

    public static final String JUDGE_ARTICLE_DELETED_JS = "judge_article_deleted_js";

    public static final String HAS_SHOW_QINGDAN_GOOD_LIST_GUIDE = "has_show_qingdan_good_list_guide";

    public static final String HAVE_SHOW_CUSTOM_FIRST_AGE_SEX_DIALOG = "have_show_custom_first_age_sex_dialog";

    public static final String HAVE_SHOW_CUSTOM_FIRST_AGE_SEX_DIALOG_CLICK = "have_show_custom_first_age_sex_dialog_click";

    public static final String SAVE_USERID_SEX_PROFILE = "save_userid_sex_profile";

    public static final String SEX_AGE_DIALOG_HAVE_SHOW = "sex_age_dialog_have_show";

    // 视频安卓端漫画界面广告移除
    public static final String ANDROID_CARTOON_REMOVE_AD_JS = "android_cartoon_remove_ad_js";

    // 段子安卓端小说界面广告移除
    public static final String ANDROID_STORY_1_REMOVE_AD_JS = "android_story_1_remove_ad_js";
    public static final String ANDROID_STORY_2_REMOVE_AD_JS = "android_story_2_remove_ad_js";

    public static final String OAID = "oaid";

    public static final String CARTOON_URL  = "cartoon_url";
    public static final String STORY_1_URL  = "story_1_Url";
    public static final String STORY_2_URL  = "story_2_Url";

    // 奖励引导领取图片
    public static final String FOLLOW_TIME_REWARD_PIC = "follow_time_reward_pic";

    // 奖励引导领取黄条
    public static final String FOLLOW_TIME_REWARD_HUANG_TIAO = "follow_time_reward_huang_tiao";

    public static final String UNREAD_COLLECT_NUM = "unread_collect_num";
    public static final String UNREAD_COMMENT_NUM = "unread_comment_num";
    public static final String UNREAD_FANS_NUM = "unread_fans_num";
    public static final String UNREAD_LIKE_NUM = "unread_like_num";

    public static final String BI_JIA_QI_PAO_SHOW = "bi_jia_qi_pao_show";

    public static final String COPY_CODE = "copy_code";

    public static final String UPLOAD_DEV_PARAMS = "uploadDevParams";

    public static final String SHOW_GUIDE_PERSONAL_MARK_CONTENT_BASE = "show_guide_personal_mark_content_base";

    public static final String MAIN_ACTIVITY_TO_CARD_ACTIVITY = "main_activity_to_card_activity";

    public static final String MAIN_TAB_INIT_INDEX = "main_tab_init_index";

    public static final String MIDDLE_PAGE_JIA_BAO_BANNER_PIC = "middle_page_jia_bao_banner_pic";

    public static final String SITE_COMMENT_OPEN = "site_comment_open";

    public static final String DIALOG_SEX_ROLE_SELECT_SEX_AND_ZHONG_XIAO_XUE_SHENG = "DIALOG_SEX_ROLE_SELECT_SEX_AND_ZHONG_XIAO_XUE_SHENG";



    // 通过反射修改SharedPreferences的存储目录
    public static void defaultSharePrfsDir(Context contextBase) {
        try {
            // mBase is the context that a ContextWrapper delegates to. field.get throws
            // IllegalArgumentException unless contextBase really is a ContextWrapper, and the
            // catch below then logs it and changes nothing.
            Field field = ContextWrapper.class.getDeclaredField("mBase");
            field.setAccessible(true);
            Object obj = field.get(contextBase);

            // The lookup uses the runtime class of the base object, and getDeclaredField does not
            // search superclasses. That class must declare mPreferencesDir itself, or
            // NoSuchFieldException is thrown and only logged.
            Field prefsDir = obj.getClass().getDeclaredField("mPreferencesDir");
            prefsDir.setAccessible(true);
            // getDir creates the directory when it is missing, so the field is never pointed at a
            // path that doesn't exist. The directory is private to the app because of
            // MODE_PRIVATE.
            prefsDir.set(obj, contextBase.getDir("shared_prefs", Context.MODE_PRIVATE));
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Removing a key that isn't present still commits and returns true. The result is false only
     * when an exception is thrown, and the boolean that commit() returns is not used.
     */
    public static boolean removeDefaultPreferences(Context context, String key) {
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.remove(key);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Returns "" both for a missing key and for a stored empty string, so callers can't tell the
     * two apart. If the key holds a non-String value, getString throws ClassCastException, which
     * is caught and also gives "".
     */
    public static String getDefultString(Context context, String key) {
        String result = "";
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            result = sprfs.getString(key, "");
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * commit() writes to disk before returning and blocks the calling thread while it does.
     * Passing a null value removes the key instead of storing anything.
     */
    public static boolean setDefultString(Context context, String key, String value) {
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putString(key, value);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Writes the same way as setDefultString, with the same blocking commit(). The two behave
     * identically.
     */
    public static boolean setDefultStringSync(Context context, String key, String value) {
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putString(key, value);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * A missing key gives false. A key stored with another type makes getBoolean throw, and the
     * catch also gives false.
     */
    public static boolean getDefultBoolean(Context context, String key) {
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            result = sprfs.getBoolean(key, false);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Unlike the other shared-file setters, it returns nothing, so a caller can't learn whether
     * the write was made.
     */
    public static void setDefultBoolean(Context context, String key, boolean value) {
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Stored values are not converted between types. If setDefultLong wrote the key, getInt throws
     * ClassCastException, which is caught, and the result is 0. Keep each key to one type.
     */
    public static int getDefultInt(Context context, String key) {
        int result = 0;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            result = sprfs.getInt(key, 0);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Same typing rule as getDefultInt: an int stored under the key is not widened and reads back
     * as 0L here.
     */
    public static long getDefultLong(Context context, String key) {
        long result = 0l;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            result = sprfs.getLong(key, 0l);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * putInt replaces whatever value the key held, of any type. After this call, reading the same
     * key through getDefultLong yields 0L.
     */
    public static boolean setDefultInt(Context context, String key, int value) {
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putInt(key, value);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * The key takes the long type from this call. Reading it later through getDefultInt gives 0,
     * not a truncated value.
     */
    public static boolean setDefultLong(Context context, String key, long value) {
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putLong(key, value);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * The login user is looked up on every call. After clearLoginUser this returns 0 without
     * opening any file, even though the per-user file stays on disk. Example: user "42" stores 5,
     * logs out and gets 0, then logs back in as "42" and gets 5 again.
     */
    public static int getUserInt(Context context, String key) {
        int result = 0;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                result = sprfs.getInt(key, 0);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Takes its arguments as (value, key), the reverse of setUserLong and the other setters. With
     * no login user nothing is written, and the method still returns true unless an exception is
     * thrown.
     */
    public static boolean setUserInt(Context context, int value, String key) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                Editor editor = sprfs.edit();
                editor.putInt(key, value);
                result = editor.commit();
            }
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Returns "" when no login user is set, the same as for a missing key, so the two cases look
     * alike to callers.
     */
    public static String getUserString(Context context, String key) {
        String result = "";
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                result = sprfs.getString(key, "");
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Returns 0L when no login user is set, or when the key holds a non-long value.
     */
    public static long getUserLong(Context context,  String key) {
        long result = 0l;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                result = sprfs.getLong(key, 0l);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * With no login user, nothing is written and true is still returned unless an exception is
     * thrown. Arguments are (key, value).
     */
    public static boolean setUserLong(Context context,  String key, long value) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                Editor editor = sprfs.edit();
                editor.putLong(key, value);
                result = editor.commit();
            }
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Writes only to the current login user's file. Another user's file with the same key is not
     * touched.
     */
    public static boolean setUserString(Context context, String key, String value) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                Editor editor = sprfs.edit();
                editor.putString(key, value);
                result = editor.commit();
            }
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Performs the same blocking commit as setUserString and has the same return rules.
     */
    public static boolean setUserStringSync(Context context, String key, String value) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                Editor editor = sprfs.edit();
                editor.putString(key, value);
                result = editor.commit();
            }
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Removes the key only from the current user's file. With no login user, nothing is removed
     * and the result is still true unless an exception is thrown.
     */
    public static boolean removeUserPreferences(Context context, String key) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                Editor editor = sprfs.edit();
                editor.remove(key);
                result = editor.commit();
            }
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * defaultValue applies only when a login user is set and the key is absent. With no login
     * user, or on an exception, the result is false whatever defaultValue is. For example,
     * getUserBoolean(ctx, k, true) with no login user returns false.
     */
    public static boolean getUserBoolean(Context context, String key, boolean defaultValue) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                result = sprfs.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Same return rule as the other per-user setters: true whenever nothing throws, including when
     * no login user is set and nothing is written.
     */
    public static boolean setUserBoolean(Context context, String key, boolean value) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences(loginUser + "_user_config", Context.MODE_PRIVATE);
                Editor editor = sprfs.edit();
                editor.putBoolean(key, value);
                result = editor.commit();
            }
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * "" means no user is logged in. The per-user helpers and the token helpers test for that with
     * TextUtils.isEmpty.
     */
    public static String getLoginUser(Context context) {
        String result = "";
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            result = sprfs.getString("login_user", "");
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * A null or empty userId is refused with false, and nothing is written. Any other value
     * replaces the previous login user directly, which points the per-user helpers at a different
     * file and leaves the shared token entry unchanged.
     */
    public static boolean storeLoginUser(Context context, String userId) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(userId)) {
                return false;
            }
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putString("login_user", userId);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Only the token and login_user entries change, and both are set to "" rather than removed.
     * The per-user file and un_login_user stay as they are.
     */
    public static void clearLoginUser(Context context) {
        try {
            // The token is cleared before login_user is emptied because storeLoginUserToken only
            // writes while a login user is set. With the two steps swapped, the token write would
            // be skipped and the old token would stay in zalteria_config.
            storeLoginUserToken(context, "");
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putString("login_user", "");
            editor.commit();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }


    /**
     * Reads un_login_user, a key separate from login_user. clearLoginUser and storeLoginUser never
     * change it.
     */
    public static String getUnLoginUserId(Context context) {
        String result = "";
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            result = sprfs.getString("un_login_user", "");
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Unlike storeLoginUser, there is no empty check: an empty string is stored as it is, and null
     * removes the entry.
     */
    public static boolean storeUnLoginUserId(Context context, String userId) {
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putString("un_login_user", userId);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * The token is one entry in the shared file, but it is returned only while a login user is
     * set. After clearLoginUser this gives "" even if the stored value were left in place.
     */
    public static String getLoginUserToken(Context context) {
        String result = "";
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
                result = sprfs.getString("token", "");
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * Returns false and writes nothing when no login user is set. The token key is shared, not per
     * user, so storing a token for a second user overwrites the first user's token.
     */
    public static boolean storeLoginUserToken(Context context, String token) {
        boolean result = false;
        try {
            String loginUser = getLoginUser(context);
            if (!TextUtils.isEmpty(loginUser)) {
                SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
                Editor editor = sprfs.edit();
                editor.putString("token", token);
                editor.commit();
                result = true;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * 获取忽略某一版本更新的时间
     */
    public static long getUpdateIgnoreTime(Context context) {
        // Returns 0L when no ignore time has ever been stored.
        long ignoreTime = 0l;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            ignoreTime = sprfs.getLong("ignore_time", 0l);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return ignoreTime;
    }

    /**
     * 存储忽略某一版本更新的时间
     */
    public static boolean storeUpdateIgnoreTime(Context context, long ignoreTime) {
        // There is one ignore_time entry in the shared file, and each call overwrites the value
        // stored before.
        boolean result = false;
        try {
            SharedPreferences sprfs = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE);
            Editor editor = sprfs.edit();
            editor.putLong("ignore_time", ignoreTime);
            editor.commit();
            result = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * 获取应用进入后台的时间，0 表示没有
     */
    public static long getBackgroundTime(Context context) {
        long backgroundTime = 0l;
        try {
            backgroundTime = context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE).getLong("background_time", 0l);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return backgroundTime;
    }

    /**
     * 存储应用进入后台的时间
     */
    public static void storeBackgroundTime(Context context, long backgroundTime) {
        try {
            // The chained edit().commit() writes synchronously, like the other setters. Storing 0
            // makes getBackgroundTime report that there is no background time.
            context.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE).edit().putLong("background_time", backgroundTime).commit();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public static String getCircleAlreadyProgress(Context context) {
        // The key has no date prefix, unlike getMediaAlreadyProgress, so a stored value is
        // returned on any later day.
        return getDefultString(context, CIRCLE_PROGRESS_ALREADY_PROGRESS);
    }

    public static boolean setCircleAlreadyProgress(Context context, String str) {
        return setDefultString(context, CIRCLE_PROGRESS_ALREADY_PROGRESS, str);
    }

    public static String getMediaAlreadyProgress(Context context) {
        // The key is today's date from DateUtil.toDate followed by "media_already_progress". On
        // the next day the key is different, so this returns "" until setMediaAlreadyProgress runs
        // again that day.
        return getDefultString(context, DateUtil.toDate(new Date()) + MEDIA_ALREADY_PROGRESS);
    }

    public static boolean setMediaAlreadyProgress(Context context, String str) {
        // Writes only under today's key. Entries written on earlier days stay in the shared file.
        return setDefultString(context, DateUtil.toDate(new Date()) + MEDIA_ALREADY_PROGRESS, str);
    }

    /**
     * 退出登录清除数据
     */
    public static void logOutCleanPreferences(Context context) {
        // These keys are in the shared zalteria_config file, not the per-user file, so they carry
        // over to the next user unless removed here.
        removeDefaultPreferences(context, USER_HAOWEN_CATEGORY_LIST);
        removeDefaultPreferences(context, USER_HAOWU_CATEGORY_LIST);
        // Only today's date-prefixed entries are removed. new Date() is taken again for each call,
        // so calls that span midnight use different dates.
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + MEDIA_ALREADY_PROGRESS);
        // The three draw-time keys use the infixes "_1_", "_2_" and "_4_". An entry with any other
        // infix, or from an earlier day, is not removed here.
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + "_1_" + MEDIA_CHOU_JIANG_TIME);
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + "_2_" + MEDIA_CHOU_JIANG_TIME);
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + "_4_" + MEDIA_CHOU_JIANG_TIME);
        //x小说
        removeDefaultPreferences(context, MEDIA_XIAO_SHUO_BOOK_ID_PAGE_NUM);

        removeDefaultPreferences(context, MEDIA_YOU_XI_LEI_JI_MEI_DOU);
    }

    /**
     * 判断app是否在前台
     */
    public static boolean isForeground(Context context) {
        boolean foreground = false;
        try {
            // This uses the same zalteria_config file as the other helpers, but MODE_MULTI_PROCESS
            // makes getSharedPreferences check the file on disk again. A value committed by
            // another process of the app can then be read here.
            SharedPreferences prefs = context.getSharedPreferences("zalteria_config", Context.MODE_MULTI_PROCESS);
            foreground = prefs.getBoolean("is_foreground", false);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return foreground;
    }

    /**
     * 设置app是否在前台
     */
    public static void setForegroud(Context context, boolean isForeground) {
        try {
            // Writes in the same multi-process mode, so another process that reads through
            // isForeground picks up the committed flag.
            SharedPreferences prefs = context.getSharedPreferences("zalteria_config", Context.MODE_MULTI_PROCESS);
            Editor editor = prefs.edit();
            editor.putBoolean("is_foreground", isForeground);
            editor.commit();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
}
