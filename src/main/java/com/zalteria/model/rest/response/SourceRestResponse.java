/*
 * Response holders for source calls. Six extend BaseResponse and pass their code through: four
 * carry a List of SourceDTO, one a list of the nested SourceDTO.SourceCategory, and one a single
 * SourceDTO. CardLeftAndRightResponse, MarkAddCategoryResponse and UpdateFollowButtonResponse
 * extend nothing and carry only their own field.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.SourceDTO;

import java.util.List;

/**
 * Responses of the source calls, and the source events the screens post.
 */
public class SourceRestResponse {

    public static class CardLeftAndRightResponse {
        /**
         * No constructor, so categoryId is null until set.
         */
        public String categoryId;
    }

    public static class GetCategorySourcesResponse extends BaseResponse<List<SourceDTO>> {
        public GetCategorySourcesResponse(int code) {
            super(code);
        }
    }

    /**
     * The element type is the nested SourceDTO.SourceCategory, not SourceDTO.
     */
    public static class GetSourceCategoryResponse extends BaseResponse<List<SourceDTO.SourceCategory>> {
        public GetSourceCategoryResponse(int code) {
            super(code);
        }
    }

    public static class ListHotSourceResponse extends BaseResponse<List<SourceDTO>> {
        public ListHotSourceResponse(int code) {
            super(code);
        }
    }

    public static class MarkAddCategoryResponse {
        public String articleId;

        /**
         * Stores the id as given, null included.
         */
        public MarkAddCategoryResponse(String articleId) {
            this.articleId = articleId;
        }
    }

    public static class PreparedSourcelistResponse extends BaseResponse<List<SourceDTO>> {
        public PreparedSourcelistResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one SourceDTO, not a list.
     */
    public static class SourceNumResponse extends BaseResponse<SourceDTO> {
        public SourceNumResponse(int code) {
            super(code);
        }
    }

    public static class SourceScriptlistResponse extends BaseResponse<List<SourceDTO>> {
        public SourceScriptlistResponse(int code) {
            super(code);
        }
    }

    public static class UpdateFollowButtonResponse {
        public FollowedDTO followedDTO;

        /**
         * Keeps the FollowedDTO reference it is given, so later changes to that object show
         * through here.
         */
        public UpdateFollowButtonResponse(FollowedDTO followedDTO) {
            this.followedDTO = followedDTO;
        }
    }
}
