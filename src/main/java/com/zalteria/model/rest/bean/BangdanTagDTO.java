/*
 * A tag title paired with whether it is currently selected.
 */
package com.zalteria.model.rest.bean;

public class BangdanTagDTO {
    public String title;
    public boolean selected;
}
