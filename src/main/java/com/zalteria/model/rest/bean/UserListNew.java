package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class UserListNew {
    public List<RecommendPersonAndFrom> list; // the recommendations, by category
    public String groupName; // a group of the "more" page: its name and kind (users or sources)
    public String specifier;

    /**
     * A recommended user (type 1) or source to follow.
     */
    public static class RecommendPerson implements Serializable {
        public int type; //1 用户，其他为来源
        public String _userId; //用户或来源的 id
        public String _categoryId;
        public String nickname;
        public String headPic;
        public String interestReason;
        public int followed;
        public SourceListDTO sourceListDTO;
    }

    public static class SourceListDTO implements Serializable {
        public String sourceId;
        public int isFollowed;
    }

    public static class RecommendPersonAndFrom {
        public String categoryName;
        public List<RecommendPerson> interestUserList;
    }
}
