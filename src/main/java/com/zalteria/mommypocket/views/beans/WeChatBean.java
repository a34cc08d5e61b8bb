/*
 * Flat holder of eight public String fields for a payment request, with no methods or checks.
 */
package com.zalteria.mommypocket.views.beans;

public class WeChatBean {

        public String appid;
        public String noncestr;
        public String out_trade_no;
        public String pack;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;


}
