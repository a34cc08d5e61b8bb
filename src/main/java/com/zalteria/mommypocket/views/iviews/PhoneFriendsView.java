/*
 * Phone friend callbacks: two lists arrive together, one entry is updated by user id and a short
 * code, and search results come as one list.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.PhoneFriendInfoDTO;

import java.util.List;

public interface PhoneFriendsView {

    void notifyList(List<PhoneFriendInfoDTO> phoneFriendsList, List<PhoneFriendInfoDTO> contactsList);

    void refreshListById(String userId, short code);

    void searchFriend(List<PhoneFriendInfoDTO> nameList);
}
