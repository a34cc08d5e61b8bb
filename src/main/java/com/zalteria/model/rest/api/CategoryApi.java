package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.CategoryRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 分类相关接口
 */
public interface CategoryApi {

    //上传分类
    @FormUrlEncoded
    @POST("category/upload")
    Call<CategoryRestResponse.UploadResponse> upload(@FieldMap Map<String, Object> params);

    //分类列表
    @FormUrlEncoded
    @POST("category/list")
    Call<CategoryRestResponse.ListResponse> list(@FieldMap Map<String, Object> params);

    //好问分类
    @FormUrlEncoded
    @POST("category/getHaoWenCategoryList")
    Call<CategoryRestResponse.GetHaoWenCategoryListResponse> getHaoWenCategoryList(@FieldMap Map<String, Object> params);

    //好物分类
    @FormUrlEncoded
    @POST("category/getHaoWuCategoryList")
    Call<CategoryRestResponse.GetHaoWuCategoryListResponse> getHaoWuCategoryList(@FieldMap Map<String, Object> params);

    //他人好物分类
    @FormUrlEncoded
    @POST("category/getHaoWuCategoryOtherList")
    Call<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> getHaoWuCategoryOtherList(@FieldMap Map<String, Object> params);

    //他人好问分类
    @FormUrlEncoded
    @POST("category/getHaoWenCategoryOtherList")
    Call<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> getHaoWenCategoryOtherList(@FieldMap Map<String, Object> params);

    //按用户和分类获取分类信息
    @FormUrlEncoded
    @POST("category/getCategoryInfoByUserIdAndCategoryId")
    Call<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> getCategoryInfoByUserIdAndCategoryId(@FieldMap Map<String, Object> params);
}
