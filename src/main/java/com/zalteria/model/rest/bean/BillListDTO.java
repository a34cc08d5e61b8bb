/*
 * One page of goods, with paging markers and notify entries.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class BillListDTO {
    public List<GoodDTO> list;
    public String lastUpDate;
    public int isLastPage;
    public List<NotifyDTO> notifyList;
}
