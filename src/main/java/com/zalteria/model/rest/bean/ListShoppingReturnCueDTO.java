/*
 * Wraps a list of ListShoppingReturnCueItemDTO entries, which is null until assigned.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class ListShoppingReturnCueDTO {
    public List<ListShoppingReturnCueItemDTO> list;
}
