/*
 * Serializable holder of payout account details, with two inner classes.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class WithdrawPopupInfoDTO implements Serializable{

    public AlipayInfo alipayInfo;
    public UserWeixinOpenIdDO userWeixinOpenIdDO;

    /**
     * A non-static inner class, so creating one needs an enclosing instance, as in outer.new
     * AlipayInfo(). It does not implement Serializable, so Java serialization of an outer object
     * with this field set fails.
     */
    public class AlipayInfo{

        public String fullName;
        public String payeeFullAccount;
        public String payeeAccount;
        public int userId;
    }


    public class UserWeixinOpenIdDO{

        public int userId;
        public int userChannelId;
        public String weixin_head_pic;
        public String weixin_third_nickname;
        public String weixin_open_id;
    }
}
