package com.zalteria.model.database.bean;

/**
 * One entry of a note's comment JSON array.
 */
public class Comment {
    public String commentContent;
}
