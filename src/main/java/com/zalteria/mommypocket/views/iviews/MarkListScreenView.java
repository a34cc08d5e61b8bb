/*
 * Declares three callbacks: receive a category list, reset the sorted category list, react to a
 * change.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Category;

import java.util.List;

public interface MarkListScreenView {

    void updateCategoryList(List<Category> categoryList);

    void resetSortCategoryList();

    void categoryChange();

}
