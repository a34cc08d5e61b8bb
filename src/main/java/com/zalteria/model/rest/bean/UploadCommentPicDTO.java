package com.zalteria.model.rest.bean;

public class UploadCommentPicDTO {
    public String picSrc;
    public int fromActivity; //上传请求来自哪个页面：1 评论详情，2 回复，4 动态列表
}
