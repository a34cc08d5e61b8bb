/*
 * Screen-level callbacks for a search page: category, theme and hot-search data arrive in separate
 * calls so each section is built on its own, and further calls toggle loading, report whether a
 * mark list exists and leave edit mode.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.HotSearchDTO;
import com.zalteria.model.rest.bean.SearchCategoryDTO;
import com.zalteria.model.rest.bean.ThemeDTO;

import java.util.List;

public interface MarkSearchView {

    void recreateActivity();

    void initSearchCategory(List<SearchCategoryDTO> searchCategoryList);

    void initThemeView(List<ThemeDTO> themeDTOs);

    void initHotSearchView(HotSearchDTO hotSearch);

    void showOrDismissSearchLoading(boolean isShow);

    void myMarkList(boolean isExist);

    void searchBatchOperationButtonState();

    void cancelEditMode();
}
