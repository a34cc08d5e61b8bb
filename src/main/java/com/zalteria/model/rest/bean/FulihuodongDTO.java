package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class FulihuodongDTO implements Serializable {
    public int id;
}
