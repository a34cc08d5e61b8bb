/*
 * Turns an article type number into an ad zone code: getAdZone picks one of the int constants
 * declared here, and the constants are otherwise plain labels with no state.
 */
package com.zalteria.common.constants;

public class TaobaoAdZoneCode {

    public static final int DEFAULT = 1;

    public static final int QUERY_CODE = 2;//测试id
    public static final int SEARCH = 3;//搜索

    public static final int HAOWU_TUIJIAN_GOOD = 4;//美物推荐列表
    public static final int BANGDAN = 5;//榜单
    public static final int RECOMMEND_GOOD = 6;//美物推荐详情
    public static final int H5 = 7;//h5

    public static final int YUANCHUANG_QINGDAN = 8;//原创清单ok

    public static final int JINGXUAN_QINGDAN = 9;//精选清单OK

    public static final int FOLLOW_GOOD = 10;//搜索-推荐

    public static final int HAOWU_PING_DAO = 11;//美购分享商品详情

    public static final int CATEGORY = 12;//分类

    public static final int OTHER_PAPGE_GOOD = 13;//他人美物

    public static final int MY_PAGE_GOOD = 14;//我的美物

    public static final int TAG = 15;//标签

    public static final int COMMENT = 16;//文章评论

    public static final int GOOD_STORE = 17;//商品详情店铺的标签

    /**
     * No constant takes the value 18, so zone codes run from 1 to 17 and then 19.
     */
    public static final int VIDEO_GOOD = 19;//视频下面的商品


    /**
     * The input is an article type, not a zone code, so the numbers only coincide by chance:
     * getAdZone(8) returns 11 (HAOWU_PING_DAO), while the constant with value 8 is
     * YUANCHUANG_QINGDAN. Several types share a zone: 26 and 41 give COMMENT (16); 14, 28, 33, 35
     * and 37 give MY_PAGE_GOOD (14); 21 and 38 give OTHER_PAPGE_GOOD (13).
     */
    public static int getAdZone(int articleType) {
        // Starting from DEFAULT means any type without a case, such as 0 or 99, returns 1, since
        // the switch has no default branch.
        int adZoneCode = TaobaoAdZoneCode.DEFAULT;
        switch (articleType) {
            // Types 4 to 7 fall through to one shared assignment, so each of them yields BANGDAN
            // (5).
            case 4://相关商品
            case 5:
            case 6:
            case 7:
                adZoneCode = TaobaoAdZoneCode.BANGDAN;
                break;
            case 8:
                adZoneCode = TaobaoAdZoneCode.HAOWU_PING_DAO;
                break;
            case 9:
                adZoneCode = TaobaoAdZoneCode.CATEGORY;
                break;
            case 24:
                adZoneCode = TaobaoAdZoneCode.GOOD_STORE;
                break;
            case 36:
                adZoneCode = TaobaoAdZoneCode.RECOMMEND_GOOD;
                break;
            case 26:
                adZoneCode = TaobaoAdZoneCode.COMMENT;
                break;
            case 25:
                adZoneCode = TaobaoAdZoneCode.TAG;
                break;
            case 46://虚拟文章
                adZoneCode = TaobaoAdZoneCode.QUERY_CODE;
                break;
            case 10:
                adZoneCode = TaobaoAdZoneCode.SEARCH;
                break;
            case 41:
                adZoneCode = TaobaoAdZoneCode.COMMENT;
                break;
            case 42:
                adZoneCode = TaobaoAdZoneCode.H5;
                break;
            case 21:
                adZoneCode = TaobaoAdZoneCode.OTHER_PAPGE_GOOD;
                break;
            case 14:
                adZoneCode = TaobaoAdZoneCode.MY_PAGE_GOOD;
                break;
            case 20:
                adZoneCode = TaobaoAdZoneCode.FOLLOW_GOOD;
                break;
            case 40:
                adZoneCode = TaobaoAdZoneCode.HAOWU_TUIJIAN_GOOD;
                break;
            case 53:
                adZoneCode = TaobaoAdZoneCode.VIDEO_GOOD;
                break;
            case 32://精选清单
                adZoneCode = TaobaoAdZoneCode.JINGXUAN_QINGDAN;
                break;
            case 34://原创清单
                adZoneCode = TaobaoAdZoneCode.YUANCHUANG_QINGDAN;
                break;
            case 28:
                adZoneCode = TaobaoAdZoneCode.MY_PAGE_GOOD;
                break;
            case 33:
                adZoneCode = TaobaoAdZoneCode.MY_PAGE_GOOD;
                break;
            case 38:
                adZoneCode = TaobaoAdZoneCode.OTHER_PAPGE_GOOD;
                break;
            case 35:
                adZoneCode = TaobaoAdZoneCode.MY_PAGE_GOOD;
                break;
            case 37:
                adZoneCode = TaobaoAdZoneCode.MY_PAGE_GOOD;
                break;
        }
        return adZoneCode;
    }


}
