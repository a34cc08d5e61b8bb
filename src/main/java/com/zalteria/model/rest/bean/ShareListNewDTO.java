/*
 * Holds the articles that were shared and the users who opened the share; only WxShareUserBean
 * implements Serializable, so only those entries can go through Java serialization.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class ShareListNewDTO {
    public List<MarkInfoBean> markInfo;
    public List<WxShareUserBean> wxShareUser; // who opened the share

    public static class MarkInfoBean {
        public long articleId;
        public String title;
        public String pic;
    }

    public static class WxShareUserBean implements Serializable {
        public String nickname;
        public String headPic;
    }
}
