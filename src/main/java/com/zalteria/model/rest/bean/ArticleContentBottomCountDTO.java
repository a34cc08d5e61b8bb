package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * The counts in an article's bottom bar and whether the user has collected it.
 */
public class ArticleContentBottomCountDTO {
    public String markId;
    public int isCollect; //1 已收藏
    public List<String> bookmarkCategoryIds;
    public int readCount;
    public int shareCount;
}
