/*
 * Callbacks to a view: a finished temporary sync, and a new Category to add.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Category;

public interface AddToCategoryView {

    void tempSyncSuccess();

    void addCategory(Category category);
}
