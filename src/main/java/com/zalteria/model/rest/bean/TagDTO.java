/*
 * Serializable pair of a tag id and its display name.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class TagDTO implements Serializable {
    public String tagId;
    public String tagName;
}
