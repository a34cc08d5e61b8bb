/*
 * A page of DayMarkDTO entries with pageNo and an isLastPage flag.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class ListPingCeDTO {
    public List<DayMarkDTO> list;
    public int pageNo;
    public int isLastPage;
}
