/*
 * Groups one holder class per pocket call. Every class named with a Response suffix, except
 * AddBabyAfterResponse and InterestUserFollowResponse, extends BaseResponse and passes its int
 * code through unchanged, so only the payload type argument tells them apart. Object as that
 * argument marks calls whose body this code leaves untyped. The four classes with a Data suffix
 * are payload shapes used as type arguments here. Two JSON libraries appear: DraftBoxCountResponse
 * carries a Gson JsonObject and PublishContentResponse a fastjson JSONObject, and the two types
 * are not interchangeable.
 */
package com.zalteria.model.rest.response;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.BonusDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FuliHongBaoInfoDTO;
import com.zalteria.model.rest.bean.FuliInfomListDTO;
import com.zalteria.model.rest.bean.FulihuodongDTO;
import com.zalteria.model.rest.bean.ListPingCeDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MeiWuListDTO;
import com.zalteria.model.rest.bean.PingCeScoreDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.bean.RewardInfoDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.StoryGameAdKeyDTO;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

/**
 * Responses of the pocket calls: welfare, rewards, babies, likes, reviews and published lists.
 */
public class PocketRestResponse {

    public static class BonusListData {
        /**
         * Payload of BonusListResponse. The list is null until assigned, so check it before
         * iterating.
         */
        public List<BonusDTO> jiaodianList;
    }

    public static class InterestUserMoreData {
        /**
         * Payload of InterestUserListMoreResponse; both lists start null and are set
         * independently.
         */
        public List<UserListNew> list2;
        public List<UserListNew> list3;
    }

    public static class QrCodeData {
        /**
         * Payload of RewardSignUpResponse: a single string, null until set.
         */
        public String qrCode;
    }

    public static class PingceRecData {
        /**
         * Payload of ListPingceRecResponse; pageNo is a plain int and reads 0 until set.
         */
        public List<MarkDTO> list;
        public int pageNo;
    }

    /**
     * Extends nothing and carries no code; it holds only the int position given to its
     * constructor.
     */
    public static class AddBabyAfterResponse {
        public int position;

        public AddBabyAfterResponse(int position) {
            this.position = position;
        }
    }

    public static class AddBabyResponse extends BaseResponse<Object> {
        public AddBabyResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload: nothing here types the body, so a reader must inspect it at run time.
     */
    public static class BeansInfoResponse extends BaseResponse<Object> {
        public BeansInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * Unwraps to BonusListData, whose list field is named jiaodianList.
     */
    public static class BonusListResponse extends BaseResponse<BonusListData> {
        public BonusListResponse(int code) {
            super(code);
        }
    }

    public static class CardLikeDataResponse extends BaseResponse<Object> {
        public CardLikeDataResponse(int code) {
            super(code);
        }
    }

    public static class CardLikeResponse extends BaseResponse<Object> {
        public CardLikeResponse(int code) {
            super(code);
        }
    }

    public static class DeleteBabyResponse extends BaseResponse<Object> {
        public DeleteBabyResponse(int code) {
            super(code);
        }
    }

    /**
     * Extends BaseResponse with an Object payload, like the other untyped holders here.
     */
    public static class DeletePublishContentResponse extends BaseResponse<Object> {
        /**
         * postion and qingdanId sit beside the payload. The constructor sets only the code, so
         * these stay 0 and null until a caller assigns them.
         */
        public int postion;
        public String qingdanId;

        public DeletePublishContentResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a Gson JsonObject and must be read with Gson accessors, not fastjson ones.
     */
    public static class DraftBoxCountResponse extends BaseResponse<JsonObject> {
        public DraftBoxCountResponse(int code) {
            super(code);
        }
    }

    public static class ForwardSignUpResponse extends BaseResponse<Object> {
        public ForwardSignUpResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a single FuliHongBaoInfoDTO, not a list.
     */
    public static class FuliHongBaoInfoListResponse extends BaseResponse<FuliHongBaoInfoDTO> {
        public FuliHongBaoInfoListResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a List of FulihuodongDTO directly, with no wrapper object around it.
     */
    public static class FuliHuodongListResponse extends BaseResponse<List<FulihuodongDTO>> {
        public FuliHuodongListResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one FuliInfomListDTO object.
     */
    public static class FuliInfomListResponse extends BaseResponse<FuliInfomListDTO> {
        public FuliInfomListResponse(int code) {
            super(code);
        }
    }

    /**
     * Extends nothing and declares no constructor, so both ids start null and are set field by
     * field.
     */
    public static class InterestUserFollowResponse {
        public String userId;
        public String siteId;
    }

    public static class InterestUserListMoreResponse extends BaseResponse<InterestUserMoreData> {
        public InterestUserListMoreResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a single UserListNew, while InterestUserListMoreResponse wraps two lists of
     * them.
     */
    public static class InterestUserListResponse extends BaseResponse<UserListNew> {
        public InterestUserListResponse(int code) {
            super(code);
        }
    }

    /**
     * Shares its payload type, DailyMarkListDTO, with UserRestResponse.GetUserMarksResponse.
     */
    public static class ListArticleResponse extends BaseResponse<DailyMarkListDTO> {
        public ListArticleResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a List of BabyDTO.
     */
    public static class ListBabyResponse extends BaseResponse<List<BabyDTO>> {
        public ListBabyResponse(int code) {
            super(code);
        }
    }

    public static class ListDiaochaOptionResponse extends BaseResponse<Object> {
        public ListDiaochaOptionResponse(int code) {
            super(code);
        }
    }

    public static class ListFollowKolsResponse extends BaseResponse<Object> {
        public ListFollowKolsResponse(int code) {
            super(code);
        }
    }

    /**
     * Unwraps to PingceRecData, which is defined above.
     */
    public static class ListPingceRecResponse extends BaseResponse<PingceRecData> {
        public ListPingceRecResponse(int code) {
            super(code);
        }
    }

    /**
     * Wraps a ListPingCeDTO object, while ListPingceScoreResponse below wraps a bare List of
     * PingCeScoreDTO; the two cannot be read the same way.
     */
    public static class ListPingceResponse extends BaseResponse<ListPingCeDTO> {
        public ListPingceResponse(int code) {
            super(code);
        }
    }

    public static class ListPingceScoreResponse extends BaseResponse<List<PingCeScoreDTO>> {
        public ListPingceScoreResponse(int code) {
            super(code);
        }
    }

    public static class OpenStoryMovieCartoonResponse extends BaseResponse<Object> {
        public OpenStoryMovieCartoonResponse(int code) {
            super(code);
        }
    }

    public static class PopUpInfoByTokenCodeResponse extends BaseResponse<Object> {
        public PopUpInfoByTokenCodeResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload here is a fastjson JSONObject, unlike the Gson JsonObject in
     * DraftBoxCountResponse.
     */
    public static class PublishContentResponse extends BaseResponse<JSONObject> {
        /**
         * A field of this holder, separate from both the payload and the code given to the
         * constructor; it reads 0 until assigned.
         */
        public int status;

        public PublishContentResponse(int code) {
            super(code);
        }
    }

    public static class ReadMarkResponse extends BaseResponse<Object> {
        public ReadMarkResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one ReadRewardDTO.
     */
    public static class ReadRewardResponse extends BaseResponse<ReadRewardDTO> {
        public ReadRewardResponse(int code) {
            super(code);
        }
    }

    public static class ReadStoryChouJiangResponse extends BaseResponse<Object> {
        public ReadStoryChouJiangResponse(int code) {
            super(code);
        }
    }

    public static class ReadThemeRewardResponse extends BaseResponse<Object> {
        public ReadThemeRewardResponse(int code) {
            super(code);
        }
    }

    public static class RefreshInterestSourceListResponse extends BaseResponse<Object> {
        public RefreshInterestSourceListResponse(int code) {
            super(code);
        }
    }

    public static class RefreshInterestUserResponse extends BaseResponse<Object> {
        public RefreshInterestUserResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one DayMarkDTO, not a list.
     */
    public static class RefreshRecommendItemResponse extends BaseResponse<DayMarkDTO> {
        public RefreshRecommendItemResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one RewardInfoDTO.
     */
    public static class RewardInfoResponse extends BaseResponse<RewardInfoDTO> {
        public RewardInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * The string is reached through the qrCode field of the QrCodeData payload.
     */
    public static class RewardSignUpResponse extends BaseResponse<QrCodeData> {
        public RewardSignUpResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one StoryGameAdKeyDTO.
     */
    public static class StoryGameAdKeyResponse extends BaseResponse<StoryGameAdKeyDTO> {
        public StoryGameAdKeyResponse(int code) {
            super(code);
        }
    }

    /**
     * Typed with SignItemDTO as its payload.
     */
    public static class StoryMovieRewardResponse extends BaseResponse<SignItemDTO> {
        public StoryMovieRewardResponse(int code) {
            super(code);
        }
    }

    public static class SubmitDiaochaResponse extends BaseResponse<Object> {
        public SubmitDiaochaResponse(int code) {
            super(code);
        }
    }

    public static class UpdateBabyResponse extends BaseResponse<Object> {
        public UpdateBabyResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one MeiWuListDTO.
     */
    public static class UserGoodsDataResponse extends BaseResponse<MeiWuListDTO> {
        public UserGoodsDataResponse(int code) {
            super(code);
        }
    }
}
