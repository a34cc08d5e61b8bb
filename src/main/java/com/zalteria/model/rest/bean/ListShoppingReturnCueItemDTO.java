/*
 * One cue: its content text and colours, an image URL and a click URL.
 */
package com.zalteria.model.rest.bean;

public class ListShoppingReturnCueItemDTO {
    public String content;
    public String contentColor;
    public String backgroundColor;
    public String imageUrl;
    public String clickUrl;
}
