/*
 * A Serializable pair of colour strings, one for a background and one for a border.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class NotifyDTO implements Serializable {
    public String bgColor;
    public String borderColor;
}
