/*
 * A single response type whose payload is a list of ThemeDTO; its constructor passes only the code
 * to BaseResponse.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.ThemeDTO;

import java.util.List;

//搜索页专题
public class MarktagsRestResponse {

    public static class SearchListThemeResponse extends BaseResponse<List<ThemeDTO>> {
        public SearchListThemeResponse(int code) {
            super(code);
        }
    }
}
