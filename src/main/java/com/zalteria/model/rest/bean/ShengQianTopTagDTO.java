/*
 * Holds a list of top tags, each with name, two state images, page URL and id.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class ShengQianTopTagDTO {

    public List<TopTagDTO> list;

    public static class TopTagDTO {
        public String tagName;
        public String tagSelectImg;
        public String tagNormalImg;
        public String tagPageUrl;
        public int tagIsDefault;//1，默认选择,0不允许选择
        public int tagId;
    }
}
