/*
 * An int id with a picture URL and a click URL.
 */
package com.zalteria.model.rest.bean;

public class BonusDTO {
    public int id;
    public String picurl;
    public String clickurl;
}
