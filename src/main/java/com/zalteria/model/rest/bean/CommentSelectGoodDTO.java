package com.zalteria.model.rest.bean;

import android.graphics.Bitmap;

/**
 * One picture in the comment picture picker: a photo just taken (camera, bitmap) or a good's
 * picture (pic).
 */
public class CommentSelectGoodDTO {
    public boolean camera;
    public Bitmap bitmap;
    public String pic;
}
