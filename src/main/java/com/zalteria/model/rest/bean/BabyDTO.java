/*
 * Holds one baby record: an id, a birthday string and a sex code.
 */
package com.zalteria.model.rest.bean;

public class BabyDTO {
    public String id;
    public String birthday; //yyyy-MM-dd HH:mm:ss
    public int babySex;
}
