/*
 * One page of VideoDTO entries plus paging fields and a category recid.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListDTO implements Serializable {

    public List<VideoDTO> list;

    public int pageNo;
    public int pageSize;
    public int totalPageNo;
    public int pageCount;
    public int isLastPage; //是否最后一页，0：不是，1：是，为首页时（pageNo=0）此字段无意义
    /**
     * A long, typed for a millisecond timestamp.
     */
    public long lastUpDate;
    public String recid; //精选分类recid,用于过滤接口
}
