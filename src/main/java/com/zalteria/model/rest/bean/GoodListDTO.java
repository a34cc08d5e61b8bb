/*
 * Carries one page of goods with its paging numbers and a recid string; isLastPage is an int flag,
 * and unset counters read 0.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class GoodListDTO implements Serializable{

    public int pageCount;

    public int totalPageNo;

    public int pageSize;

    public int pageNo;

    public int isLastPage;

    public String recid;

    public List<GoodDTO> list;

    public long tb_leave_time;
    public long pdd_leave_time;

    public long lastUpDate;
}
