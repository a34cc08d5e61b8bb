/*
 * VIP page callbacks: the local User record for redrawing the page, and the price as a String.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.User;

public interface VipView {
    void updatePage(User byUid);

    void setPrice(String price);
}
