/*
 * A Serializable record that holds only an int id.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class ListTopMokuaiItemDTO implements Serializable {
    public int id;
}
