/*
 * Serializable type that declares no fields, so its instances carry no values.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class WeiXinListDTO implements Serializable {
}
