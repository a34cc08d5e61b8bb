/*
 * Subscription management list: scroll to a channel position, toggle the empty view, and mark
 * loading as done.
 */
package com.zalteria.mommypocket.views.iviews;

public interface SubscribeManageFragmentView {
    void scrollChannelList(int position);

    void showEmptyView(boolean show);

    void completeLoading();
}
