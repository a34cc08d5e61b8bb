/*
 * Search category entry with parent link, image and deeplink.
 */
package com.zalteria.model.rest.bean;

public class SearchCategoryItemDTO {

    public int id;
    public int parentId;
    /**
     * 一级分类名称
     */
    public String name;

    public boolean isMore;
    /**
     * 占位图
     */
    public String pic;

    /**
     * 跳转链接
     */
    public String androidDeeplink;

    public SearchCategoryItemDTO() {
    }

    /**
     * Sets only name and isMore, leaving id and parentId 0 and pic and androidDeeplink null.
     */
    public SearchCategoryItemDTO(String name, boolean isMore) {
        this.name = name;
        this.isMore = isMore;
    }
}
