/*
 * Nested types that each fix the payload type of BaseResponse for one category call; the outer
 * class has no members of its own. Each response constructor forwards only the int code to super,
 * and the payload is typed as a CategoryDTO, a list of them, a CategoryListData or Object.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.List;
import java.util.Map;

/**
 * Responses of the category calls. The category list calls carry fromActivity, so that the
 * screen that asked can tell its answer apart.
 */
public class CategoryRestResponse {

    /**
     * Payload of the two category list responses: the categories plus latestDynamic, a list of
     * untyped string-keyed maps whose values a receiver must cast itself.
     */
    public static class CategoryListData {
        public List<CategoryDTO> list;
        public List<Map<String, Object>> latestDynamic;
    }

    public static class CategoryInfoByUserIdAndCategoryIdResponse extends BaseResponse<CategoryDTO> {
        public CategoryInfoByUserIdAndCategoryIdResponse(int code) {
            super(code);
        }
    }

    public static class GetHaoWenCategoryListOtherResponse extends BaseResponse<List<CategoryDTO>> {
        public GetHaoWenCategoryListOtherResponse(int code) {
            super(code);
        }
    }

    public static class GetHaoWenCategoryListResponse extends BaseResponse<CategoryListData> {
        public String fromActivity;

        /**
         * Leaves fromActivity null; use the two-argument form when the screen that asked must be
         * recognisable.
         */
        public GetHaoWenCategoryListResponse(int code) {
            super(code);
        }

        public GetHaoWenCategoryListResponse(int code, String fromActivity) {
            super(code);
            this.fromActivity = fromActivity;
        }
    }

    public static class GetHaoWuCategoryListOtherResponse extends BaseResponse<List<CategoryDTO>> {
        public GetHaoWuCategoryListOtherResponse(int code) {
            super(code);
        }
    }

    public static class GetHaoWuCategoryListResponse extends BaseResponse<CategoryListData> {
        public String fromActivity;

        /**
         * As with the haowen form, the one-argument constructor leaves fromActivity null.
         */
        public GetHaoWuCategoryListResponse(int code) {
            super(code);
        }

        public GetHaoWuCategoryListResponse(int code, String fromActivity) {
            super(code);
            this.fromActivity = fromActivity;
        }
    }

    public static class ListResponse extends BaseResponse<List<CategoryDTO>> {
        public ListResponse(int code) {
            super(code);
        }
    }

    public static class UploadResponse extends BaseResponse<Object> {
        public UploadResponse(int code) {
            super(code);
        }
    }
}
