/*
 * Response holders for goods and link calls; each passes its code to BaseResponse unchanged and
 * fixes the payload type. ClickBuyData is the only payload shape defined here, and
 * ClickBuyGoodsResponse uses it. GetPicShareTextResponse carries a Gson JsonObject, and the
 * item-url and tkl lookups share GoodsByTklDTO.
 */
package com.zalteria.model.rest.response;

import com.google.gson.JsonObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.bean.GoodsByTklDTO;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;

//淘宝客
public class TbkRestResponse {

    public static class ClickBuyData {
        /**
         * Each field is a String and null until filled. A mapper that binds by field name matches
         * these keys exactly as written, including the underscore.
         */
        public String click_url;
        public String openjdlite;
        public String openjxminiprogram;
        public String vipMiniProgram;
        public String vipUrl;
    }

    /**
     * Object payload: nothing here types the body.
     */
    public static class AddGoodsResponse extends BaseResponse<Object> {
        public AddGoodsResponse(int code) {
            super(code);
        }
    }

    public static class ClickBuyGoodsResponse extends BaseResponse<ClickBuyData> {
        public ClickBuyGoodsResponse(int code) {
            super(code);
        }
    }

    public static class CorrectTklResponse extends BaseResponse<Object> {
        public CorrectTklResponse(int code) {
            super(code);
        }
    }

    /**
     * A Gson JsonObject payload, so values are read through its getters.
     */
    public static class GetPicShareTextResponse extends BaseResponse<JsonObject> {
        public GetPicShareTextResponse(int code) {
            super(code);
        }
    }

    public static class GetTbShouquanInfoResponse extends BaseResponse<GetTbShouquanInfoDTO> {
        public GetTbShouquanInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * Returns the same GoodsByTklDTO shape as GoodsByTklResponse below.
     */
    public static class GoodsByItemUrlResponse extends BaseResponse<GoodsByTklDTO> {
        public GoodsByItemUrlResponse(int code) {
            super(code);
        }
    }

    public static class GoodsByTklResponse extends BaseResponse<GoodsByTklDTO> {
        public GoodsByTklResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload, like AddGoodsResponse and CorrectTklResponse.
     */
    public static class SetArticleIdForListResponse extends BaseResponse<Object> {
        public SetArticleIdForListResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload type is ShoppingStoreDTO__, referenced under that exact name.
     */
    public static class TbHtmlExtractResponse extends BaseResponse<ShoppingStoreDTO__> {
        public TbHtmlExtractResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload: any body is read untyped.
     */
    public static class UnTklStaticResponse extends BaseResponse<Object> {
        public UnTklStaticResponse(int code) {
            super(code);
        }
    }
}
