/*
 * A page of goods with its category3 list, display_mode and isLastPage flag.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class GoodSortDTO {
    public List<GoodDTO> list;
    public List<SearchCategoryItemDTO> category3; //三级分类
    public int display_mode; //1、2 两种分类头样式
    public int isLastPage;
}
