package com.zalteria.model.database.response;

import com.zalteria.model.database.bean.Tag;

import java.util.List;

/**
 * Results of the tag db source.
 */
public class TagDbResponse {

    /** The stored good tabs, in their order. */
    public static class GoodTagListResponse {
        public List<Tag> tagList;

        public GoodTagListResponse(List<Tag> tagList) {
            this.tagList = tagList;
        }
    }
}
