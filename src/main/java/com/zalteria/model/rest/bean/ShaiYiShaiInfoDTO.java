/*
 * Serializable set of five money totals, each held as a double, plus one page url.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class ShaiYiShaiInfoDTO implements Serializable {
    public double shengle;
    public double fanxian;
    public double tixian;
    public double youhui;
    public double ggtx;
    public String url;
}
