package com.zalteria.model.rest.bean;

import java.io.Serializable;

/**
 * An entry of UserDTO.advancedFunction: a product the user may buy, stored as a Function row.
 */
public class FunctionDTO implements Serializable {
    public Integer funId;
    public String name;
    public Double price;
    public String productid;
    public Integer active;
}
