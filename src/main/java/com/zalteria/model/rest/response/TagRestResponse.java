/*
 * Two response holders for theme calls. Both pass their code to BaseResponse and carry a
 * DynamicListDTO, so one reader handles either payload.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.DynamicListDTO;

//专题
public class TagRestResponse {

    public static class ListByThemeIdResponse extends BaseResponse<DynamicListDTO> {
        public ListByThemeIdResponse(int code) {
            super(code);
        }
    }

    public static class MarkByTagsResponse extends BaseResponse<DynamicListDTO> {
        public MarkByTagsResponse(int code) {
            super(code);
        }
    }
}
