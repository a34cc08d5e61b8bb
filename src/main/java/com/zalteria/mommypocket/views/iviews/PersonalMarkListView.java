/*
 * A user's mark list: the profile, a MarkListDTO and the categories arrive separately.
 * refreshCategory takes both the CategoryDTO list and a list of string-keyed maps for the tabs.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.List;
import java.util.Map;

public interface PersonalMarkListView {

    void updateUserInfo(OtherUserDTO userDTO);

    void refreshGoodList(MarkListDTO dto);

    void refreshCategory(List<CategoryDTO> categoryDTOList, List<Map<String,Object>> categoryTabs);

    void netWorkError();

    void stopRefreshing();
}
