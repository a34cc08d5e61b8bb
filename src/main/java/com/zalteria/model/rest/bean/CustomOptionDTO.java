/*
 * Wraps the list of option groups, one CustomOptionItemDTO per group.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class CustomOptionDTO {
    public List<CustomOptionItemDTO> list;
}
