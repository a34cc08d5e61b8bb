/*
 * Wraps a single GoodListDTO in the goods field, which is null until set.
 */
package com.zalteria.model.rest.bean;

public class ListQingdanGoodsAndSearchDTO {
    public GoodListDTO goods;
}
