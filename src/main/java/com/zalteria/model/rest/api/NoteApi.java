package com.zalteria.model.rest.api;

import com.zalteria.model.rest.base.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 笔记相关接口
 */
public interface NoteApi {

    //上传笔记的修改
    @FormUrlEncoded
    @POST("note/upload")
    Call<BaseResponse<Object>> upload(@FieldMap Map<String, Object> params);
}
