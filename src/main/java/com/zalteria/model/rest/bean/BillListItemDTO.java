/*
 * Plain public-field holder for one bill list row: its state texts, update time, bill number and
 * income, plus the linked item's details.
 */
package com.zalteria.model.rest.bean;

public class BillListItemDTO {

    public int state;
    public String stateTxt;
    public String stateTitle;
    public long updatetime;
    public String bill_no;
    public double income;

    public double price;
    public String title;
    public String pic;
    public long itemid;
    public String click_url;
    public long createtime;
    public String item_url;

}
