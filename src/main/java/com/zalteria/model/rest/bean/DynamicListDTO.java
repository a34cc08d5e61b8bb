/*
 * A page of DayMarkDTO entries; lastUpDate is a String in this class.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class DynamicListDTO {
    public List<DayMarkDTO> list;
    public String lastUpDate;
    public int isLastPage;
}
