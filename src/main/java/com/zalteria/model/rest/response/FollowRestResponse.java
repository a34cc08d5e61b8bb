/*
 * Nested payload types and BaseResponse subclasses for the follow calls. Three responses (site
 * followed, user followed and user site info) carry a FollowedDTO, so only the class tells those
 * answers apart; the others carry a list of SourceDTO, an OtherUserListDTO, a DynamicListDTO, a
 * CategoryFollowedDTO, a MeiWuListDTO or one of the data holders declared here.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.MeiWuListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OtherUserListDTO;
import com.zalteria.model.rest.bean.SourceDTO;

import java.util.List;

/**
 * Responses of the follow calls (users, sources, categories, fans and the follow feed).
 */
public class FollowRestResponse {

    /**
     * One page of fans; lastUpDate is a boxed Long and may be null, and unboxing a null to long
     * throws a NullPointerException, while isLastPage is an int flag rather than a boolean.
     */
    public static class FansPage {
        public Long lastUpDate;
        public int isLastPage;
        public List<OtherUserDTO> list;
    }

    /**
     * Fans payload: a separate list of new fans next to the paged fans list.
     */
    public static class FansListData {
        public List<OtherUserDTO> listNewFans;
        public FansPage fans;
    }

    /**
     * Wraps the source list in an object, unlike FollowSiteListResponse, whose payload is the list
     * itself.
     */
    public static class SourceListData {
        public List<SourceDTO> sourceList;
    }

    public static class FollowSiteListResponse extends BaseResponse<List<SourceDTO>> {
        public FollowSiteListResponse(int code) {
            super(code);
        }
    }

    public static class FollowUserListResponse extends BaseResponse<OtherUserListDTO> {
        public FollowUserListResponse(int code) {
            super(code);
        }
    }

    public static class FollowedUsersAndCategorysMarksResponse extends BaseResponse<DynamicListDTO> {
        public FollowedUsersAndCategorysMarksResponse(int code) {
            super(code);
        }
    }

    public static class GetCategoryFollowedResponse extends BaseResponse<CategoryFollowedDTO> {
        public GetCategoryFollowedResponse(int code) {
            super(code);
        }
    }

    /**
     * Its payload nests two levels: FansListData holds the new fans and a FansPage, which holds
     * the paged list.
     */
    public static class GetMyFansListResponse extends BaseResponse<FansListData> {
        public GetMyFansListResponse(int code) {
            super(code);
        }
    }

    public static class GetSiteFollowedNewResponse extends BaseResponse<SourceListData> {
        public GetSiteFollowedNewResponse(int code) {
            super(code);
        }
    }

    public static class GetSiteFollowedResponse extends BaseResponse<FollowedDTO> {
        public GetSiteFollowedResponse(int code) {
            super(code);
        }
    }

    public static class GetUserFollowedResponse extends BaseResponse<FollowedDTO> {
        public GetUserFollowedResponse(int code) {
            super(code);
        }
    }

    public static class GetUserSiteInfoResponse extends BaseResponse<FollowedDTO> {
        public GetUserSiteInfoResponse(int code) {
            super(code);
        }
    }

    public static class MeiWuListResponse extends BaseResponse<MeiWuListDTO> {
        public MeiWuListResponse(int code) {
            super(code);
        }
    }
}
