/*
 * Shows a view for the given shouquanUrl and later dismisses it; the dismiss call takes no
 * argument.
 */
package com.zalteria.mommypocket.views.iviews;

public interface PddShouquanView {

    void showPddShouquan(String shouquanUrl);

    void dismissPddShouquan();
}
