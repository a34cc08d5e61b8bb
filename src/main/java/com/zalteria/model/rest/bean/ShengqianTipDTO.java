/*
 * Holds a single tip string, the payload of ShengqianTipResponse.
 */
package com.zalteria.model.rest.bean;

public class ShengqianTipDTO {
    public String tip;
}
