/*
 * Builds a RecyclerView with a SubscribeManageSourceListAdapter and returns it empty. A
 * ThreadManager worker runs the blocking followSiteListSync(1, 0) call, and on success the UI
 * thread hands the whole result to the adapter and redraws it. Any failure leaves the list empty,
 * with no message shown.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.SubscribeManageSourceListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;

/**
 * 已关注的内容源: the sources the user follows, each with its follow button.
 */
public class FollowSourceListFragment extends BaseFragment {

    public static FollowSourceListFragment newInstance() {
        return new FollowSourceListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        final SubscribeManageSourceListAdapter adapter = new SubscribeManageSourceListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final FollowRestResponse.FollowSiteListResponse response = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).followSiteListSync(1, 0);
                // code is an object and may be null; it is null-checked first so that comparing it
                // with 200 cannot throw. A missing body or a detached fragment also ends the task
                // here.
                if (response.code == null || response.code != 200 || response.data == null || getActivity() == null) {
                    return;
                }
                // The adapter must be changed and notified on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setSourceList(response.data, true);
                        // A full redraw, since setSourceList is handed the whole result in one
                        // step.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        return recyclerView;
    }
}
