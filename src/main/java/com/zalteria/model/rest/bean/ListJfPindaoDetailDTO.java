/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.zalteria.model.rest.bean;

public class ListJfPindaoDetailDTO {
}
