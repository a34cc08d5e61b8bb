package com.zalteria.model.rest.bean;

/**
 * A site that articles come from (来源), with its counts and the follow state of the user.
 */
public class SourceDTO {
    public String sourceId;
    public String sourceName;
    public String sourceLogo;
    public String categoryId;
    public String categoryName;
    public short followed; //1 已关注
    public long followedNum;
    public int mySourceNum;
    public long collectionNum;
    public long markCount;
    public long updatetime;
    public int canClickSourceAndShowAttention; //0 不能点击来源
    public String js; //原网页里执行的脚本

    public boolean checked;
    public boolean showTriangle;

    public static class SourceCategory {
        public String categoryId;
        public String categoryName;
        public boolean selected;

        public SourceCategory(String categoryId, String categoryName, boolean selected) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.selected = selected;
        }
    }
}
