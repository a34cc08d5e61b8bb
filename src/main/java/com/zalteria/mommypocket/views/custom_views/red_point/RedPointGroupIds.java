/*
 * String constants that name red-point groups; the doc comments place the record and friend groups
 * under bonus.
 */
package com.zalteria.mommypocket.views.custom_views.red_point;

public class RedPointGroupIds {
    /**
     * 福利
     **/
    public static final String GROUP_ID_BONUS = "福利";

    /**
     * 福利——提现/明细
     **/
    public static final String GROUP_ID_BONUS_RECORD = "提现/明细";

    /**
     * 福利——推荐给朋友
     **/
    public static final String GROUP_ID_BONUS_FRIEND = "推荐给朋友";

}
