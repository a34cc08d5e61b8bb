/*
 * One recently read article: its article and bookmark ids, title, reading start and end times,
 * progress and creation time.
 */
package com.zalteria.model.rest.bean;

public class RecentReadItemDTO {
    public String articleId;
    public String bookmarkId;
    public String title;
    public long readStarttime;
    public long readEndtime;
    public int progress; //阅读进度百分比
    public long createtime;
}
