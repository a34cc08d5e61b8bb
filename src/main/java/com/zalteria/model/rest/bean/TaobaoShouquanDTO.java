/*
 * Holds a result code and message, both as strings.
 */
package com.zalteria.model.rest.bean;

public class TaobaoShouquanDTO {
    public String resultCode;
    public String resultMessage;
}
