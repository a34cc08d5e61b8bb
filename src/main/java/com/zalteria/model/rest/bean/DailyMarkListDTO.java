/*
 * One page of DayMarkDTO entries with an isLastPage flag.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class DailyMarkListDTO {
    public List<DayMarkDTO> list;
    public int isLastPage;
}
