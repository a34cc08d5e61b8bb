package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

/**
 * People to follow: the add-friends screen takes the whole list, the recommend tab of the follow
 * feed takes the people with where they come from; each leaves the other's calls.
 */
public interface AddFriendsView {

    default void addListView(UserListNew list) {
    }

    default void addListView(List<UserListNew.RecommendPersonAndFrom> mList) {
    }

    default void addFollowUser(List<OtherUserDTO> freeList) {
    }

    default void notifyFollowUserItem(String userId, String siteId) {
    }

    default void refreshNightMode() {
    }
}
