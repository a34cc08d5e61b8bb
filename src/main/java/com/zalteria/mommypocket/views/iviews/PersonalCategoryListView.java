/*
 * Declares callbacks to show a category list, end a refresh, and report a network error.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Category;

import java.util.List;

public interface PersonalCategoryListView {
    void refreshCatergoryList(List<Category> list);
    void stopRefreshing();
    void netWorkError();
}
