/*
 * Two coupon responses whose payload is the same list of CouponDTO; they differ only in class
 * name, and each constructor just passes the code to BaseResponse.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CouponDTO;

import java.util.List;

//优惠券
public class CouponRestResponse {

    public static class CouponListV2Response extends BaseResponse<List<CouponDTO>> {
        public CouponListV2Response(int code) {
            super(code);
        }
    }

    public static class CouponResponse extends BaseResponse<List<CouponDTO>> {
        public CouponResponse(int code) {
            super(code);
        }
    }
}
