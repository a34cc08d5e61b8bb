package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.util.List;
import java.util.Map;

/**
 * A list of the user's marks. A category's stored marks (Mark, CategoryMarkListPresenter) and the
 * server's lists (MarkDTO: my marks, goods, liked) each use their own part; a screen that shows
 * only one of them leaves the other part doing nothing.
 */
public interface CategoryMarkListView {

    void stopRefreshing();

    void netWorkError();

    // a category's stored marks

    default void refreshMarkList(List<Mark> markList, long count) {
    }

    default void deleteMark(int position, Mark mark, boolean needToast) {
    }

    default void updateMark(int position, Mark mark, boolean needToast) {
    }

    default void deleteMarkList(List<Mark> marks) {
    }

    default void updateMarkList(List<Mark> marks, int action) {
    }

    default void findNewMark(int size) {
    }

    default void changeCategoryName() {
    }

    default void changeViewMode() {
    }

    default void updateBatchOperationTitleNumber(int confirmNum) {
    }

    default void analysisSuccess(String markId) {
    }

    // the server's lists

    default void refreshMarkList(MarkListDTO markListDTO) {
    }

    default void refreshCategory(List<CategoryDTO> categoryDTOList, List<Map<String, Object>> categoryTagList) {
    }

    default void updateMarkCategory(MarkRestResponse.UpdateResponse updateResponse) {
    }

    default void deleteMark(int position, String markId, boolean showToast) {
    }

    default void updateMark(int position, MarkDTO markDTO, boolean showToast) {
    }

    default void updateCategory(CategoryDTO categoryDTO) {
    }

    default void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {
    }

    default void updateUserInfo(OtherUserDTO otherUserDTO) {
    }

    default void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response) {
    }
}
