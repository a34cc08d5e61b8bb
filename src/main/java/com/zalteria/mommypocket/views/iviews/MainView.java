/*
 * Callbacks for the main screen: login and logout, an A/B test value, a sex selection dialog, tab
 * tips, and the pager position.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface MainView {

    void loginSuccess(UserDTO user);

    void userLogOut();

    void abTest(String value);

    void showSelectSexDialog();

    void updateFollowMomentsNormalTip(boolean show);

    void updatePersonalHomeTip(boolean show, int count);

    void showMeiqiaMessageTip(int meiqiaRedTip);

    void updatePager(int position);
}
