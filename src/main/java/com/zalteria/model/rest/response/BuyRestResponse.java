package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;

/**
 * Responses of the membership purchase calls, and the event posted once a purchase went through.
 */
public class BuyRestResponse {

    public static class Advancedfunction extends BaseResponse<Object> {
        public Advancedfunction(int code) {
            super(code);
        }
    }

    public static class OpenVipSuccessful {
    }

    public static class SignResponse extends BaseResponse<String> {
        public SignResponse(int code) {
            super(code);
        }
    }
}
