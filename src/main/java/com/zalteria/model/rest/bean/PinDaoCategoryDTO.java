/*
 * A list of category items together with its category1Id.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class PinDaoCategoryDTO {
    public List<SearchCategoryItemDTO> list;
    public int category1Id;
}
