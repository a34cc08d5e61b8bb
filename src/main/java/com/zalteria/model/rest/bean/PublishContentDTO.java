/*
 * A Serializable record of a published item: its ids, the author's profile and follow state, type
 * codes, text and linked goods.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A published list (清单) or post.
 */
public class PublishContentDTO implements Serializable {
    public String id;
    public String dyncId;
    public String userId;
    public String nickname;
    public String headPic;
    /**
     * A primitive short, so it reads as 0 when unset rather than null.
     */
    public short followed;
    public int type;
    public int qingdanType; //1 好物清单
    public String title;
    public String content;
    public String contentPic; //逗号分隔
    public List<GoodDTO> goodsArticleIds;
}
