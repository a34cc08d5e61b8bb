/*
 * Response classes for the goods, channel and mall calls; each extends BaseResponse with one
 * payload type and only forwards the int code to super, except UpdateListPlatformResponse.
 * Thirteen classes take Object as payload, so a receiver must cast or convert their data. Six
 * share DailyMarkListDTO, two share GoodListDTO and two share MyOtherTagDTO, leaving the class
 * name as the only way to tell those answers apart.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.ArticleBottomAdDTO;
import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DtkCategoryDTO;
import com.zalteria.model.rest.bean.GetQipaoGoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.GoodSortDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoDTO;
import com.zalteria.model.rest.bean.ListQingdanGoodsAndSearchDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.MallTabDTO;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;
import com.zalteria.model.rest.bean.SearchCategoryDTO;
import com.zalteria.model.rest.bean.ShengQianTopTagDTO;
import com.zalteria.model.rest.bean.ShengqianTipDTO;
import com.zalteria.model.rest.bean.TeJiaGoodListDTO;

import java.util.List;

/**
 * Responses of the goods, channel and mall calls.
 */
public class MeiwuRestResponse {

    /**
     * Payload is an ArticleContentBottomCountDTO, a different type from the ArticleBottomAdDTO of
     * MeiWuArticleBottomAdResponse.
     */
    public static class ArticleContentBottomCountResponse extends BaseResponse<ArticleContentBottomCountDTO> {
        public ArticleContentBottomCountResponse(int code) {
            super(code);
        }
    }

    /**
     * The bangdan classes here (tag platform, tags, goods by material and goods by qingdan) all
     * carry Object, so none of their data is typed.
     */
    public static class BangdanTagPlatformResponse extends BaseResponse<Object> {
        public BangdanTagPlatformResponse(int code) {
            super(code);
        }
    }

    /**
     * First of six responses with a DailyMarkListDTO payload; the others are ListHenghuaArticle,
     * ListPlus, ListPlusTop, ListShequArticleWithTag and MallMokuai.
     */
    public static class BaoliaoQrqmResponse extends BaseResponse<DailyMarkListDTO> {
        public BaoliaoQrqmResponse(int code) {
            super(code);
        }
    }

    public static class CardSlideResponse extends BaseResponse<Object> {
        public CardSlideResponse(int code) {
            super(code);
        }
    }

    /**
     * FaxianPindaoListResponse and ShequPindaoListResponse both have Object payloads, unlike
     * PinDaoCategoryResponse, which carries a typed PinDaoCategoryDTO.
     */
    public static class FaxianPindaoListResponse extends BaseResponse<Object> {
        public FaxianPindaoListResponse(int code) {
            super(code);
        }
    }

    /**
     * Carries a single GetQipaoGoodDTO object.
     */
    public static class GetQipaoGoodResponse extends BaseResponse<GetQipaoGoodDTO> {
        public GetQipaoGoodResponse(int code) {
            super(code);
        }
    }

    public static class HasOrderResponse extends BaseResponse<Object> {
        public HasOrderResponse(int code) {
            super(code);
        }
    }

    public static class ListAppHuangtiaoResponse extends BaseResponse<ListAppHuangTiaoDTO> {
        public ListAppHuangtiaoResponse(int code) {
            super(code);
        }
    }

    public static class ListBangdanGoodsByMaterialResponse extends BaseResponse<Object> {
        public ListBangdanGoodsByMaterialResponse(int code) {
            super(code);
        }
    }

    public static class ListBangdanGoodsByQingdanResponse extends BaseResponse<Object> {
        public ListBangdanGoodsByQingdanResponse(int code) {
            super(code);
        }
    }

    public static class ListBangdanTagsResponse extends BaseResponse<Object> {
        public ListBangdanTagsResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload is a GoodSortDTO rather than a goods list type, unlike ListPindaoGoodsResponse and
     * MallGoodsResponse.
     */
    public static class ListCategoryGoodsResponse extends BaseResponse<GoodSortDTO> {
        public ListCategoryGoodsResponse(int code) {
            super(code);
        }
    }

    public static class ListDtkBangResponse extends BaseResponse<DtkCategoryDTO> {
        public ListDtkBangResponse(int code) {
            super(code);
        }
    }

    /**
     * Shares MyOtherTagDTO with ListPindaoGuanliResponse; the two are told apart only by class.
     */
    public static class ListHaoWenPindaoGuanliResponse extends BaseResponse<MyOtherTagDTO> {
        public ListHaoWenPindaoGuanliResponse(int code) {
            super(code);
        }
    }

    public static class ListHenghuaArticleResponse extends BaseResponse<DailyMarkListDTO> {
        public ListHenghuaArticleResponse(int code) {
            super(code);
        }
    }

    /**
     * ListHuatiMarkResponse and ListWeiboContentResponse hold Object payloads, unlike the typed
     * DailyMarkListDTO lists around them.
     */
    public static class ListHuatiMarkResponse extends BaseResponse<Object> {
        public ListHuatiMarkResponse(int code) {
            super(code);
        }
    }

    /**
     * Shares GoodListDTO with MallGoodsResponse below.
     */
    public static class ListPindaoGoodsResponse extends BaseResponse<GoodListDTO> {
        public ListPindaoGoodsResponse(int code) {
            super(code);
        }
    }

    public static class ListPindaoGuanliResponse extends BaseResponse<MyOtherTagDTO> {
        public ListPindaoGuanliResponse(int code) {
            super(code);
        }
    }

    /**
     * ListPlusResponse and ListPlusTopResponse share DailyMarkListDTO, so a top list and a normal
     * list are told apart only by class.
     */
    public static class ListPlusResponse extends BaseResponse<DailyMarkListDTO> {
        public ListPlusResponse(int code) {
            super(code);
        }
    }

    public static class ListPlusTopResponse extends BaseResponse<DailyMarkListDTO> {
        public ListPlusTopResponse(int code) {
            super(code);
        }
    }

    public static class ListQingdanGoodsAndSearchResponse extends BaseResponse<ListQingdanGoodsAndSearchDTO> {
        public ListQingdanGoodsAndSearchResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload is a bare list of the nested DayMarkDTO.BaoLiaoData type rather than a wrapper DTO.
     */
    public static class ListSameCategoryBaoliaoResponse extends BaseResponse<List<DayMarkDTO.BaoLiaoData>> {
        public ListSameCategoryBaoliaoResponse(int code) {
            super(code);
        }
    }

    public static class ListShequArticleWithTagResponse extends BaseResponse<DailyMarkListDTO> {
        public ListShequArticleWithTagResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload is a ListTagArticleTopDTO, while ListShequArticleWithTagResponse above carries a
     * DailyMarkListDTO.
     */
    public static class ListTagArticleTopResponse extends BaseResponse<ListTagArticleTopDTO> {
        public ListTagArticleTopResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload is a TeJiaGoodListDTO, so besides the goods list the receiver gets its androidUrl
     * string.
     */
    public static class ListTejiaGoodsResponse extends BaseResponse<TeJiaGoodListDTO> {
        public ListTejiaGoodsResponse(int code) {
            super(code);
        }
    }

    public static class ListWeiboContentResponse extends BaseResponse<Object> {
        public ListWeiboContentResponse(int code) {
            super(code);
        }
    }

    public static class MallGoodsResponse extends BaseResponse<GoodListDTO> {
        public MallGoodsResponse(int code) {
            super(code);
        }
    }

    public static class MallMokuaiResponse extends BaseResponse<DailyMarkListDTO> {
        public MallMokuaiResponse(int code) {
            super(code);
        }
    }

    public static class MallTabsResponse extends BaseResponse<MallTabDTO> {
        public MallTabsResponse(int code) {
            super(code);
        }
    }

    public static class MeiWuArticleBottomAdResponse extends BaseResponse<ArticleBottomAdDTO> {
        public MeiWuArticleBottomAdResponse(int code) {
            super(code);
        }
    }

    public static class PinDaoCategoryResponse extends BaseResponse<PinDaoCategoryDTO> {
        public PinDaoCategoryResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload is a list of SearchCategoryDTO, a type with no fields, so each element carries no
     * values.
     */
    public static class SearchCategoryListResponse extends BaseResponse<List<SearchCategoryDTO>> {
        public SearchCategoryListResponse(int code) {
            super(code);
        }
    }

    /**
     * The ShengqianTipDTO payload holds one tip string.
     */
    public static class ShengqianTipResponse extends BaseResponse<ShengqianTipDTO> {
        public ShengqianTipResponse(int code) {
            super(code);
        }
    }

    public static class ShengqianTopTagResponse extends BaseResponse<ShengQianTopTagDTO> {
        public ShengqianTopTagResponse(int code) {
            super(code);
        }
    }

    public static class ShequPindaoListResponse extends BaseResponse<Object> {
        public ShequPindaoListResponse(int code) {
            super(code);
        }
    }

    /**
     * StaticsResponse and StatsResponse are two separate classes, both with an Object payload, so
     * a receiver must pick the right one by class.
     */
    public static class StaticsResponse extends BaseResponse<Object> {
        public StaticsResponse(int code) {
            super(code);
        }
    }

    public static class StatsResponse extends BaseResponse<Object> {
        public StatsResponse(int code) {
            super(code);
        }
    }

    /**
     * Does not extend BaseResponse and declares no fields, so it carries neither code nor data;
     * only its type means anything.
     */
    public static class UpdateListPlatformResponse {
    }

    public static class WeiboDetailResponse extends BaseResponse<Object> {
        public WeiboDetailResponse(int code) {
            super(code);
        }
    }
}
