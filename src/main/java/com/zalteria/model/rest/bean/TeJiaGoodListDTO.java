/*
 * A list of GoodDTO items together with one android url string.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class TeJiaGoodListDTO {
    public List<GoodDTO> list;
    public String androidUrl;
}
