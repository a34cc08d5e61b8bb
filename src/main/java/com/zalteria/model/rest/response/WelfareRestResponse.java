/*
 * Declares the response type for a list of WelfareDTO values, whose constructor passes a response
 * code to BaseResponse.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.WelfareDTO;

//福利
public class WelfareRestResponse {

    public static class WelfareListResponse extends BaseResponse<WelfareDTO> {
        public WelfareListResponse(int code) {
            super(code);
        }
    }
}
