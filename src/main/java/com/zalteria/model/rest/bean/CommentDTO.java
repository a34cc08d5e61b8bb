/*
 * Serializable wrapper around the text content of a single comment.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class CommentDTO implements Serializable {
    public String content;
}
