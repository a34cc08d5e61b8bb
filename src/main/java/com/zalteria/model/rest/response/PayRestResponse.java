/*
 * Response holders for payment calls. Four of them take an int code, hand it unchanged to
 * BaseResponse and fix the payload type. PayResultResponse extends nothing and carries only a
 * result string set at construction.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.TaobaoShouquanDTO;

//支付
public class PayRestResponse {

    public static class BindResponse extends BaseResponse<String> {
        public BindResponse(int code) {
            super(code);
        }
    }

    public static class PayResultResponse {
        public String payResult;

        /**
         * Stores the given reference as is; a null argument is kept as null.
         */
        public PayResultResponse(String payResult) {
            this.payResult = payResult;
        }
    }

    public static class TaobaoShouquanResponse extends BaseResponse<TaobaoShouquanDTO> {
        public TaobaoShouquanResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload: nothing here types the body, so a reader must inspect it at run time.
     */
    public static class WithdrawCashResponse extends BaseResponse<Object> {
        public WithdrawCashResponse(int code) {
            super(code);
        }
    }

    public static class WxSignResponse extends BaseResponse<Object> {
        public WxSignResponse(int code) {
            super(code);
        }
    }
}
