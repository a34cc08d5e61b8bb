/*
 * A category name with the user's follow state for it.
 */
package com.zalteria.model.rest.bean;

public class CategoryFollowedDTO {
    public String category;
    public short followed; //0 未关注，1 已关注
}
