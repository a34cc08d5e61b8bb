/*
 * Serializable pair of a numeric channel id and its name.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class PingdaoDTO implements Serializable {
    public int cid;
    public String cname; //频道名称
}
