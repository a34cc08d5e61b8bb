/*
 * One bar's text, with its text and background colours held as strings.
 */
package com.zalteria.model.rest.bean;

public class ListAppHuangTiaoItemDTO {
    public String content;
    public String txtColor; //#RRGGBB
    public String bgColor;
}
