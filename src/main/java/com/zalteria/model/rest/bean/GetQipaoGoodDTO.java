/*
 * Describes one goods item as flat fields: prices and amounts as doubles, identifiers, links and
 * an int status. Primitive fields default to 0, so an unset status reads 0.
 */
package com.zalteria.model.rest.bean;

public class GetQipaoGoodDTO {

    public String huangtiao;
    public double hongbao;
    public String popupHuangtiao;
    public double tkPrice;
    public double tkPriceGaoyong;
    public double zk_final_price;
    public String title;
    public double denominations;
    public double shareIncome;
    public long numIid;
    public String goodsSign;
    public String pic;
    public String item_url;
    public String goodDesc;
    public int status; // 0待探测
    public String androidUrl;
    public int platform;
}
