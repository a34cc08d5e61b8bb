package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * Base of the screens that list users (fans, follows, search results): the row callbacks their
 * adapters call, and following or unfollowing a user of the list.
 */
public class OthersListBaseActivity extends BaseActivity {

    public interface OnItemClickListener {
        void onFllowed(View view, int position);

        void onUnFollowed(View view, int position);

        void onItemClick(View view, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the lists' answers come on the data bus to the screens' @Subscribe methods
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Sends the follow state asked for (1 follow, 0 unfollow) of the user of a row.
     */
    public void dealFollowed(OtherUserDTO otherUserDTO, short followed) {
        String userId = otherUserDTO._userId != null ? otherUserDTO._userId : otherUserDTO.userId;
        DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).userFollowed(userId, followed, (short) 0, null);
    }
}
