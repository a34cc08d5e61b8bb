/*
 * Upload counterpart of BabyDTO, keyed by babyId instead of id.
 */
package com.zalteria.model.rest.bean;

public class BabyUploadDTO {
    public String babyId; //为空时新增
    public String birthday;
    public int babySex;
}
