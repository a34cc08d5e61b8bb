package com.zalteria.model.database.response;

import com.zalteria.model.database.bean.Category;

import java.util.List;

/**
 * Results of the category db source, posted on the data bus.
 */
public class CategoryDbResponse {

    /** The category list as [all, none, user categories..., add]. */
    public static class ListResponse {
        public List<Category> categoryList;

        public ListResponse(List<Category> categoryList) {
            this.categoryList = categoryList;
        }
    }

    /** The category list as [count label, none, user categories..., add]. */
    public static class CategoryFlowListResponse {
        public List<Category> categoryList;

        public CategoryFlowListResponse(List<Category> categoryList) {
            this.categoryList = categoryList;
        }
    }

    public static class CategoryModeListResponse {
        public List<Category> categoryList;

        public CategoryModeListResponse(List<Category> categoryList) {
            this.categoryList = categoryList;
        }
    }

    /** The category sort mode changed. */
    public static class SortListResponse {
    }
}
