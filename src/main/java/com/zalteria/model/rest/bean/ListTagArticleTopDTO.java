/*
 * Holds the header info: a title, a share count and a list of good pictures.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class ListTagArticleTopDTO {
    public HuatiInfoBean huatiInfo;

    public static class HuatiInfoBean {
        public String title;
        public int shareCnt;
        public List<String> goodList; //商品图
    }
}
