/*
 * Serializable record of an id, a title, a picture and an Android URL.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class FulihuodongDTO implements Serializable {
    public int id;
    public String title;
    public String pic;
    public String androidUrl;
}
