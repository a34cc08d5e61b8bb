/*
 * Serializable comment on a good: the author's picture and name, the text and a list of image
 * URLs.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class GoodCommentDTO implements Serializable {
    public String headPic;
    public String userName;
    public String content;
    public List<String> images;
}
