/*
 * Callbacks for another user's home page: the profile, the category list and the follow state each
 * arrive in their own call, so each section can be filled independently. netWorkError carries no
 * detail, only the fact that an error happened.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OthersCatrgoryDTO;

import java.util.List;

public interface OthersHomePageView {

    void updateUserInfo(OtherUserDTO dto);

    void updateCategoryInfo(List<OthersCatrgoryDTO> categoryList);

    void netWorkError();

    void updateUserFollowedStatus(FollowedDTO dto);
}
