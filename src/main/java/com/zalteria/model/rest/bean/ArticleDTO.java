/*
 * Serializable holder of an article's ids, a user id, talk text and a privacy int.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class ArticleDTO implements Serializable {
    public String articleId;
    public String markId;
    public String userId;
    public String talkContent;
    public int privated;
}
