/*
 * Lists followed users in a RecyclerView, with this fragment as the adapter's click listener. The
 * list is fetched once on a worker thread through followUserListSync(1, 0). Every user is marked
 * followed = 1 before being added, because the list holds only users already followed. The follow
 * and unfollow buttons change the row's local state, send the request and redraw just that row; a
 * row click opens the user's home page.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.OthersListBaseActivity;
import com.zalteria.mommypocket.views.adapters.OthersFansOrFollowAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;

/**
 * 已关注的人: the users the user follows; a row opens the user's home page, its button unfollows
 * or follows again.
 */
public class FollowUserListFragment extends BaseFragment implements OthersListBaseActivity.OnItemClickListener {

    /**
     * Shared by the load task and the click handlers, which index into adapter.list by row
     * position.
     */
    private OthersFansOrFollowAdapter adapter;

    public static FollowUserListFragment newInstance() {
        return new FollowUserListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        adapter = new OthersFansOrFollowAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        // one page holds the whole list: the footer's "more" stays hidden
        PageManager pageManager = new PageManager();
        pageManager.isLastPage = true;
        adapter.setPageManager(pageManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final FollowRestResponse.FollowUserListResponse response = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).followUserListSync(1, 0);
                // Stops on a null or non-200 code, on a missing body or freeList, or when the
                // fragment is detached, leaving the list empty.
                if (response.code == null || response.code != 200 || response.data == null || response.data.freeList == null || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server list is for followed users, so each is marked 1 before
                        // binding, and its button shows the followed state.
                        for (OtherUserDTO user : response.data.freeList) {
                            user.followed = 1;
                        }
                        // Appended, not replaced; the fetch runs once for each created view.
                        adapter.list.addAll(response.data.freeList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        return recyclerView;
    }

    /**
     * Sets the row's state locally before the request, so the button flips at once without waiting
     * for the reply.
     */
    private void follow(int position, short followed) {
        OtherUserDTO user = adapter.list.get(position);
        user.followed = followed;
        // _userId is used when present, else userId; onItemClick picks the id the same way.
        DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).userFollowed(user._userId != null ? user._userId : user.userId, followed, (short) 0, null);
        // Rebinds only this row instead of the whole list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFllowed(View view, int position) {
        follow(position, (short) 1);
    }

    @Override
    public void onUnFollowed(View view, int position) {
        follow(position, (short) 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes adapter.list directly, so it must be a position in that list.
        OtherUserDTO user = adapter.list.get(position);
        startActivity(new Intent(getActivity(), OthersHomePageActivity.class).putExtra("_userId", user._userId != null ? user._userId : user.userId));
    }
}
