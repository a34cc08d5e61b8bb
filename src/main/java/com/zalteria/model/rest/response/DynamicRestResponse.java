/*
 * Declares the response types for the dynamic listings, comments, likes, follows and tags as
 * static nested classes of one outer class, which holds nothing itself. Most extend BaseResponse
 * with their own payload type and only pass an integer status code to its constructor, so the type
 * argument is the main difference between them. Two of these add public fields that their
 * constructors never set. Six classes extend nothing, and five of those have no fields at all, so
 * a receiver can tell them apart only by their class.
 */
package com.zalteria.model.rest.response;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.DynamicLikeDTO;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.ListTopMokuaiDTO;
import com.zalteria.model.rest.bean.SqBaoliaoCategoryListDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.model.rest.bean.VideoListDTO;

import java.util.List;

//动态
public class DynamicRestResponse {

    /**
     * The DynamicListDTO payload is shared with five other classes below (both topic lists,
     * drafts, QindanListResponse and DynamicListResponse), so code that handles them must match on
     * the class, not the payload type.
     */
    public static class ListRelatedDynamicResponse extends BaseResponse<DynamicListDTO> {
        public ListRelatedDynamicResponse(int code) {
            super(code);
        }
    }

    //话题-好物
    public static class ListHuatiHaowuResponse extends BaseResponse<DynamicListDTO> {
        public ListHuatiHaowuResponse(int code) {
            super(code);
        }
    }

    //话题-好文
    public static class ListHuatiHaowenResponse extends BaseResponse<DynamicListDTO> {
        public ListHuatiHaowenResponse(int code) {
            super(code);
        }
    }

    //获取话题详情
    public static class  HuatiInfoResponse  extends BaseResponse<JSONObject> {
        /**
         * The payload is an untyped fastjson JSONObject, so readers fetch each value by key and
         * must handle keys that are absent.
         */
        public HuatiInfoResponse(int code) {
            super(code);
        }
    }

    // 删除动态
    public static class  DyncDeleteResponse extends BaseResponse<String> {
        /**
         * Neither postion nor dyncId is set by the constructor; they stay 0 and null until the
         * creator assigns them after construction.
         */
        public  int postion ;
        public  String dyncId;
        public DyncDeleteResponse(Integer code) {
            super(code);
        }
    }

    //获取好友或附近当日好物功能的引流js
    public static class SharedBannerResponse extends BaseResponse<JSONObject> {
        /**
         * Like HuatiInfoResponse, this has a raw JSONObject payload rather than a bean, so its
         * shape is checked only where it is read.
         */
        public SharedBannerResponse(Integer code) {
            super(code);
        }
    }

    //关注的所有KOL
    public static class FollowKolResponse extends BaseResponse<List<FollowKolDTO>> {
        /**
         * The payload is a List, so a successful response may still carry an empty list.
         */
        public FollowKolResponse(int code) {
            super(code);
        }
    }

    //动态统计
    public static class  DyncStatsResponse extends BaseResponse<String> {
        public DyncStatsResponse(int code) {
            super(code);
        }


    }

    //删除+ 投诉刷新动态
    public static class  DeleteRefreshDynamicNumResponse  {

        /**
         * With no fields and an empty constructor, an instance carries no data; its meaning lies
         * entirely in its class.
         */
        public DeleteRefreshDynamicNumResponse() {
        }
    }

    //评论删除、mDynamicDetailPresenter.addComment刷新动态，eventbug
    public static class  RefreshDynamicNumFromCommentResponse  {
        /**
         * Set only through the constructor and the only state here, this flag lets one class stand
         * for both an added and a removed comment.
         */
        public boolean addComment;

        public RefreshDynamicNumFromCommentResponse(boolean addComment) {
            this.addComment = addComment;
        }
    }

    /**
     * Like DeleteRefreshDynamicNumResponse, this holds no data and differs from it only by class,
     * so a receiver registered for one does not see the other.
     */
    public static class   RefreshDynamicNumResponse  {
        public RefreshDynamicNumResponse() {
        }
    }

    //删除收藏
    public static class   CollectResponse  {
        /**
         * This class has no fields, so it cannot say which collected item was removed; a receiver
         * has to reload whatever it needs.
         */
        public CollectResponse() {
        }
    }


    //删除或者增加评论
    public static class DeleteOrAddCommentResponse{
        /**
         * Both the add and the delete case share this one empty class, unlike
         * RefreshDynamicNumFromCommentResponse, which carries a flag to tell them apart.
         */
        public DeleteOrAddCommentResponse() {
        }
    }

    //评论点赞
    public static class DyncCommentLikeResponse extends BaseResponse<String> {
        public DyncCommentLikeResponse(Integer code) {
            super(code);
        }
    }

    //关注
    public static class DyncFollowResponse extends BaseResponse<String> {
        public DyncFollowResponse(int code) {
            super(code);
        }

    }

    //顶部模块
    public static class ListTopMokuaiResponse extends BaseResponse<ListTopMokuaiDTO> {
        public ListTopMokuaiResponse(int code) {
            super(code);
        }
    }

    //标签推荐的素趣人列表
    public static class ListTopUserResponse extends BaseResponse<List<UserListNew.RecommendPerson>> {
        /**
         * The payload is a list of the nested RecommendPerson type of UserListNew, not of
         * UserListNew itself.
         */
        public ListTopUserResponse(int code) {
            super(code);
        }
    }


    //给动态点赞
    public static class DyncLikeResponse extends BaseResponse<String> {


        public DyncLikeResponse(Integer code) {
            super(code);
        }
    }

    //获取动态点赞列表
    public static class DyncRealLikeListResponse extends BaseResponse<DynamicLikeDTO> {


        /**
         * This has the same DynamicLikeDTO payload as DyncLikeListResponse below, so the two are
         * told apart only by class.
         */
        public DyncRealLikeListResponse(Integer code) {
            super(code);
        }
    }

    //获取点赞列表
    public static class DyncLikeListResponse extends BaseResponse<DynamicLikeDTO> {

        public DyncLikeListResponse(Integer code) {
            super(code);
        }
    }

    //删除动态评论
    public static class DelCommentResponse extends BaseResponse<String> {
        public DelCommentResponse(Integer code) {
            super(code);
        }
    }

    //新版动态详情中的评论
    public static class  DyncCommentFromNewDynamicDetailsResponse  {

        /**
         * This has no fields, so it signals only that a comment happened in the detail view and
         * carries no comment data.
         */
        public DyncCommentFromNewDynamicDetailsResponse() {
        }
    }


    //发表评论
    public static class  DyncCommentResponse extends BaseResponse<String> {
        /**
         * commentCnt, dyncId and from_class are left at 0, null and null by the constructor, and
         * the creator must assign them before handing the object on.
         */
        public int commentCnt;
        public String dyncId;
        public String from_class;
        public DyncCommentResponse(Integer code) {
            super(code);
        }

    }


    //动态评论列表
    public static class DyncCommentListResponse extends BaseResponse<CommentListDTO> {

        public DyncCommentListResponse(int code) {
            super(code);
        }
    }


    //获得动态某用户的信息
    public static class DynamicUserInfoResponse extends BaseResponse<DynamicCollectDTO> {

        public DynamicUserInfoResponse(int code) {
            super(code);
        }
    }


    //获取好物文的详情
    public static class ListOneDetailResponse extends BaseResponse<DayMarkDTO> {

        public ListOneDetailResponse(int code) {
            super(code);
        }
    }

    //报料标签
    public static class  ListBaoliaoTagResponse extends BaseResponse<List<String>> {

        /**
         * This has the same List<String> payload as ListBaoliaoCategoryResponse further down.
         */
        public ListBaoliaoTagResponse(int code) {
            super(code);
        }
    }

    //九块九包邮
    public static class  List99GoodsResponse  extends BaseResponse<DailyMarkListDTO> {



        /**
         * The DailyMarkListDTO payload is shared with ListYangmaoBaoliaoResponse.
         */
        public List99GoodsResponse(int code) {
            super(code);
        }
    }

    //视频报料
    public static class  ListVieoBaoliaoResponse extends BaseResponse<VideoListDTO> {

        public ListVieoBaoliaoResponse(int code) {
            super(code);
        }
    }


    public static class  ListYangmaoBaoliaoResponse  extends  BaseResponse<DailyMarkListDTO> {

        public ListYangmaoBaoliaoResponse(int code) {
            super(code);
        }
    }

    //分类推荐列类别
    public static class  SqBaoliaoCategoryResponse  extends  BaseResponse<SqBaoliaoCategoryListDTO> {

        public SqBaoliaoCategoryResponse(int code) {
            super(code);
        }
    }


    // 获取标签下所有分类下所有标签id
    public static class  ListBaoliaoCategoryResponse  extends BaseResponse<List<String>> {


        public ListBaoliaoCategoryResponse(int code) {
            super(code);
        }
    }

    //添加标签
    public static class  AddBiaoqianResponse  extends BaseResponse<HuaTiItemDTO> {

        /**
         * Adding a tag returns a single HuaTiItemDTO, while the two tag-list responses below carry
         * a List of the same type.
         */
        public  AddBiaoqianResponse(int code) {
            super(code);
        }
    }

    //标签列表
    public static class  ListBiaoQianResponse  extends  BaseResponse<List<HuaTiItemDTO>> {

        public  ListBiaoQianResponse(int code) {
            super(code);
        }

    }
    // 查看分类的标签话题
    public static class  ListBiaoqianCategoryResponse  extends BaseResponse<List<HuaTiItemDTO>> {

        public ListBiaoqianCategoryResponse(int code) {
            super(code);
        }
    }

    //动态-草稿箱动态
    public static class  DynamicDraftLisResponse extends   BaseResponse<DynamicListDTO> {

        public DynamicDraftLisResponse(int code) {
            super(code);
        }

    }

    //清单列表
    public static class  QindanListResponse extends BaseResponse<DynamicListDTO> {


        public QindanListResponse(int code) {
            super(code);
        }
    }



    //获取好友或附近动态列表
    public static class  DynamicListResponse extends BaseResponse<DynamicListDTO> {

        public DynamicListResponse(int code) {
            super(code);
        }
    }



}
