/*
 * Serializable wrapper around a plain list of strings.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class SqBaoliaoCategoryListDTO implements Serializable {
    public List<String> list;
}
