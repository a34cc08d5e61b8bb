/*
 * Holds an app payment response, with all its fields nested in one member named after the response
 * key; each value is a String except the integer code.
 */
package com.zalteria.mommypocket.views.beans;

public class AliPayResult {

    public Result alipay_trade_app_pay_response;

    public static class Result {
        public int code;
        public String msg;
        public String app_id;
        public String auth_app_id;
        public String charset;
        public String timestamp;
        public String out_trade_no;
        public String total_amount;
        public String trade_no;
        public String seller_id;
    }
}
