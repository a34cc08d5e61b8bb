/*
 * Paged marks, with lastUpDate held as a long, a pageCount and an isLastPage flag.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class MarkListDTO {
    public List<MarkDTO> list;
    public List<MarkDTO> markList; //按 id 查询解析结果时
    public long lastUpDate;
    public int pageCount;
    public int isLastPage;
}
