/*
 * Wraps a resultList of HandAnimationDTO records; the list starts as null.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class HandAnimationListDTO {
    public List<HandAnimationDTO> resultList;
}
