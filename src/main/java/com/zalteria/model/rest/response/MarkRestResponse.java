/*
 * One nested class per mark call or event, grouped in an outer class with no members of its own.
 * Response classes extend BaseResponse, fix its payload type and pass only the int code to super;
 * many use Object as payload, so a receiver must cast or convert the data itself. The data holders
 * at the top are payloads for several responses, and several responses share one payload type,
 * leaving the class as the only way to tell those answers apart.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.bean.GetDaigouCountDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.HandAnimationListDTO;
import com.zalteria.model.rest.bean.HotSearchDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.RecentReadItemDTO;

import java.util.List;

/**
 * Responses of the mark calls, and the bus events about marks that the screens post themselves.
 * The classes without BaseResponse are such events.
 */
public class MarkRestResponse {

    /**
     * Payload of both ListResponse and NewUserListResponse: one page of marks with counts, a key
     * and a boxed lastUpdateTime that may be null, so unboxing it to long without a check can
     * throw.
     */
    public static class MarkListData {
        public List<MarkDTO> markList;
        public Long lastUpdateTime;
        public String key;
        public int pageCount;
        public int markCount;
    }

    /**
     * Payload of RecentReadingListResponse; isLastPage is an int flag rather than a boolean.
     */
    public static class RecentReadData {
        public List<RecentReadItemDTO> list;
        public int pageNo;
        public int isLastPage;
    }

    /**
     * Payload of PopUrlResponse: a single url wrapped in an object.
     */
    public static class UrlData {
        public String url;
    }

    /**
     * Payload of GetWeiboFavoritesResponse; it wraps one key string.
     */
    public static class KeyData {
        public String key;
    }

    /**
     * Payload of GetWeiboImportsStatusResponse; the completion state arrives as a string, not as a
     * boolean or number.
     */
    public static class WeiboImportStatusData {
        public String weibocompleted;
    }

    /**
     * Payload of UpdateResponse; the list elements are DayMarkDTO objects.
     */
    public static class DynamicIdsData {
        public List<DayMarkDTO> dynamicIds;
    }

    /**
     * AddResponse, DailyMarkDetailResponse, GetDailyResponse and VoiceGetDailyResponse all carry
     * one DayMarkDTO, so only the class tells these answers apart.
     */
    public static class AddResponse extends BaseResponse<DayMarkDTO> {
        public AddResponse(int code) {
            super(code);
        }
    }

    public static class AlertCoverImgResponse extends BaseResponse<Object> {
        public AlertCoverImgResponse(int code) {
            super(code);
        }
    }

    public static class AlertGetHandPriceResponse extends BaseResponse<Object> {
        public AlertGetHandPriceResponse(int code) {
            super(code);
        }
    }

    public static class ArticleStatusResponse extends BaseResponse<Object> {
        public ArticleStatusResponse(int code) {
            super(code);
        }
    }

    public static class CheckUserFileSizeResponse extends BaseResponse<Object> {
        public CheckUserFileSizeResponse(int code) {
            super(code);
        }
    }

    public static class ClearReadListResponse extends BaseResponse<Object> {
        public ClearReadListResponse(int code) {
            super(code);
        }
    }

    public static class ClearRecycleResponse extends BaseResponse<Object> {
        public ClearRecycleResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload is a DynamicListDTO, the same type that
     * FollowRestResponse.FollowedUsersAndCategorysMarksResponse carries.
     */
    public static class CollectMarkSourceResponse extends BaseResponse<DynamicListDTO> {
        public CollectMarkSourceResponse(int code) {
            super(code);
        }
    }

    /**
     * This class, GetAnalyzedMarksResponse, GetLikedMarkListResponse and WebListResponse carry a
     * MarkListDTO, a separate type from the MarkListData declared above.
     */
    public static class CommentListGoodsResponse extends BaseResponse<MarkListDTO> {
        public CommentListGoodsResponse(int code) {
            super(code);
        }
    }

    /**
     * Not a BaseResponse: it has no code, only the chosen marks and fromClass, a string that the
     * sender fills in.
     */
    public static class CommentSelectResponse {
        public List<MarkDTO> list;
        public String fromClass;

        /**
         * Stores the list reference as given, not a copy, so later changes to that list show
         * through this object.
         */
        public CommentSelectResponse(List<MarkDTO> list, String fromClass) {
            this.list = list;
            this.fromClass = fromClass;
        }
    }

    public static class DailyMarkDetailResponse extends BaseResponse<DayMarkDTO> {
        public DailyMarkDetailResponse(int code) {
            super(code);
        }
    }

    public static class DailyMarkploadStatusResponse extends BaseResponse<Object> {
        public DailyMarkploadStatusResponse(int code) {
            super(code);
        }
    }

    public static class DayShareUrlResponse extends BaseResponse<Object> {
        public DayShareUrlResponse(int code) {
            super(code);
        }
    }

    public static class DeleteByArticleIdResponse extends BaseResponse<Object> {
        public DeleteByArticleIdResponse(int code) {
            super(code);
        }
    }

    public static class DeleteItemResponse extends BaseResponse<Object> {
        public DeleteItemResponse(int code) {
            super(code);
        }
    }

    public static class DeleteRecordResponse extends BaseResponse<Object> {
        public DeleteRecordResponse(int code) {
            super(code);
        }
    }

    public static class DeleteResponse extends BaseResponse<Object> {
        public DeleteResponse(int code) {
            super(code);
        }
    }

    /**
     * Carries only the file path passed to its constructor; it has no code or payload.
     */
    public static class DownLoadStartResponse {
        public String filePath;

        public DownLoadStartResponse(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Declares no fields; a receiver can act only on its type.
     */
    public static class DownLoadSuccessResponse {
    }

    public static class GetAnalyzedMarksResponse extends BaseResponse<MarkListDTO> {
        public GetAnalyzedMarksResponse(int code) {
            super(code);
        }
    }

    public static class GetDaigouCountResponse extends BaseResponse<GetDaigouCountDTO> {
        public GetDaigouCountResponse(int code) {
            super(code);
        }
    }

    public static class GetDailyResponse extends BaseResponse<DayMarkDTO> {
        public GetDailyResponse(int code) {
            super(code);
        }
    }

    /**
     * Carries a single GoodDTO, not a list.
     */
    public static class GetGoodsStep1Response extends BaseResponse<GoodDTO> {
        public GetGoodsStep1Response(int code) {
            super(code);
        }
    }

    public static class GetLikedMarkListResponse extends BaseResponse<MarkListDTO> {
        public GetLikedMarkListResponse(int code) {
            super(code);
        }
    }

    /**
     * GetResponse and VoiceGetResponse both carry a MarkDTO.Html, the nested Html type of MarkDTO.
     */
    public static class GetResponse extends BaseResponse<MarkDTO.Html> {
        public GetResponse(int code) {
            super(code);
        }
    }

    public static class GetVideoJsResponse extends BaseResponse<Object> {
        public GetVideoJsResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload is a plain String rather than a DTO or Object.
     */
    public static class GetVideoUrlResponse extends BaseResponse<String> {
        public GetVideoUrlResponse(int code) {
            super(code);
        }
    }

    public static class GetWeiboFavoritesResponse extends BaseResponse<KeyData> {
        public GetWeiboFavoritesResponse(int code) {
            super(code);
        }
    }

    public static class GetWeiboImportsStatusResponse extends BaseResponse<WeiboImportStatusData> {
        public GetWeiboImportsStatusResponse(int code) {
            super(code);
        }
    }

    /**
     * Another field-free class that does not extend BaseResponse.
     */
    public static class GoodDetailNoPicsResponse {
    }

    public static class HandAnimationResponse extends BaseResponse<HandAnimationListDTO> {
        public HandAnimationResponse(int code) {
            super(code);
        }
    }

    public static class HotSearchResponse extends BaseResponse<HotSearchDTO> {
        public HotSearchResponse(int code) {
            super(code);
        }
    }

    public static class ListGoodsResponse extends BaseResponse<Object> {
        public ListGoodsResponse(int code) {
            super(code);
        }
    }

    public static class ListMarkResponse extends BaseResponse<Object> {
        public ListMarkResponse(int code) {
            super(code);
        }
    }

    public static class ListResponse extends BaseResponse<MarkListData> {
        public ListResponse(int code) {
            super(code);
        }
    }

    public static class MarkReadRecordUploadResponse extends BaseResponse<Object> {
        public MarkReadRecordUploadResponse(int code) {
            super(code);
        }
    }

    /**
     * Carries a whole MarkDTO, whereas GetResponse carries the nested MarkDTO.Html type.
     */
    public static class MyMarkDetailResponse extends BaseResponse<MarkDTO> {
        public MyMarkDetailResponse(int code) {
            super(code);
        }
    }

    public static class NewUserListResponse extends BaseResponse<MarkListData> {
        public NewUserListResponse(int code) {
            super(code);
        }
    }

    public static class PopUrlResponse extends BaseResponse<UrlData> {
        public PopUrlResponse(int code) {
            super(code);
        }
    }

    public static class PrePageResponse extends BaseResponse<Object> {
        public PrePageResponse(int code) {
            super(code);
        }
    }

    public static class PrivateHistoryResponse extends BaseResponse<Object> {
        public PrivateHistoryResponse(int code) {
            super(code);
        }
    }

    public static class QuestionRespone extends BaseResponse<Object> {
        public QuestionRespone(int code) {
            super(code);
        }
    }

    public static class RankingMarkListByDayResponse extends BaseResponse<Object> {
        public RankingMarkListByDayResponse(int code) {
            super(code);
        }
    }

    public static class RecentReadingListResponse extends BaseResponse<RecentReadData> {
        public RecentReadingListResponse(int code) {
            super(code);
        }
    }

    public static class RecommendMarkResponse extends BaseResponse<Object> {
        public RecommendMarkResponse(int code) {
            super(code);
        }
    }

    public static class RecycleListResponse extends BaseResponse<Object> {
        public RecycleListResponse(int code) {
            super(code);
        }
    }

    /**
     * Holds only an articleId, given at construction; unlike RemoveDeleteArticleResponse below it
     * extends nothing and has no code.
     */
    public static class RemoveDeleteArticleBusResponse {
        public String articleId;

        public RemoveDeleteArticleBusResponse(String articleId) {
            this.articleId = articleId;
        }
    }

    public static class RemoveDeleteArticleResponse extends BaseResponse<Object> {
        public RemoveDeleteArticleResponse(int code) {
            super(code);
        }
    }

    public static class SeachGoodsResponse extends BaseResponse<Object> {
        public SeachGoodsResponse(int code) {
            super(code);
        }
    }

    public static class SearchCollectMarkResponse extends BaseResponse<Object> {
        public SearchCollectMarkResponse(int code) {
            super(code);
        }
    }

    /**
     * Besides the code it has four public fields that the constructor does not set: fromActivity,
     * talkContent and markId start null and listPostion starts at 0, so the sender must assign
     * them after construction.
     */
    public static class ShowModeAndTalkContentResponse extends BaseResponse<Object> {
        public String fromActivity;
        public int listPostion;
        public String talkContent;
        public String markId;

        public ShowModeAndTalkContentResponse(int code) {
            super(code);
        }
    }

    /**
     * Not a BaseResponse: code here is a String given to the constructor, unlike the int code of
     * the response classes, and fromClass is an int, unlike the String fromClass of
     * CommentSelectResponse.
     */
    public static class TBShouQuanResponse {
        public String code;
        public String msg;
        public int fromClass;
        public String callback;

        public TBShouQuanResponse(String code, String msg, int fromClass, String callback) {
            this.code = code;
            this.msg = msg;
            this.fromClass = fromClass;
            this.callback = callback;
        }
    }

    /**
     * Payload is a GoodListDTO, while TuijianGoodsResponse below carries a DailyMarkListDTO, so
     * the two similar names hold different types.
     */
    public static class TuiJianGoodsByTklResponse extends BaseResponse<GoodListDTO> {
        public TuiJianGoodsByTklResponse(int code) {
            super(code);
        }
    }

    public static class TuijianGoodsResponse extends BaseResponse<DailyMarkListDTO> {
        public TuijianGoodsResponse(int code) {
            super(code);
        }
    }

    public static class UpdateCategoryResponse extends BaseResponse<Object> {
        public UpdateCategoryResponse(int code) {
            super(code);
        }
    }

    /**
     * Adds categoryIds beside the DynamicIdsData payload; the constructor leaves it null until a
     * caller assigns it.
     */
    public static class UpdateResponse extends BaseResponse<DynamicIdsData> {
        public List<String> categoryIds;

        public UpdateResponse(int code) {
            super(code);
        }
    }

    /**
     * Carries one js string set at construction, with no code.
     */
    public static class UploadGoodPicsResponse {
        public String js;

        public UploadGoodPicsResponse(String js) {
            this.js = js;
        }
    }

    public static class UploadUserArticleStatusResponse extends BaseResponse<Object> {
        public UploadUserArticleStatusResponse(int code) {
            super(code);
        }
    }

    public static class VoiceGetDailyResponse extends BaseResponse<DayMarkDTO> {
        public VoiceGetDailyResponse(int code) {
            super(code);
        }
    }

    public static class VoiceGetResponse extends BaseResponse<MarkDTO.Html> {
        public VoiceGetResponse(int code) {
            super(code);
        }
    }

    public static class WebListResponse extends BaseResponse<MarkListDTO> {
        public WebListResponse(int code) {
            super(code);
        }
    }

    public static class WebMarkCountResponse extends BaseResponse<Object> {
        public WebMarkCountResponse(int code) {
            super(code);
        }
    }
}
