/*
 * Shows a horizontal strip of the names of users who also saved a mark. onCreateView returns the
 * strip hidden, then runs a synchronous fetch for markId on a ThreadManager worker. On success it
 * builds one clickable name per user on the UI thread and shows the strip only if there is at
 * least one. Only markId is read back from the arguments here.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;

import java.util.List;

/**
 * 也收藏了这篇: the users who saved the same mark; a name opens that user's home page.
 */
public class CollectSameMarkUserListFragment extends BaseFragment {

    /** Opened from a mark's content screen. */
    public static final int PERSIONAL_MARK_CONTENT = 1;

    /**
     * Stores the three values as fragment arguments, so they survive the fragment being recreated.
     */
    public static CollectSameMarkUserListFragment newInstance(String markId, String articleId, int from) {
        CollectSameMarkUserListFragment fragment = new CollectSameMarkUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("markId", markId);
        bundle.putString("articleId", articleId);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout v = new LinearLayout(getActivity());
        v.setOrientation(LinearLayout.HORIZONTAL);
        // Hidden until data arrives, so a failed or empty fetch leaves nothing on screen.
        v.setVisibility(View.GONE);
        // Read on the UI thread before the worker starts, and then captured for it.
        final String markId = getArguments().getString("markId");
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A blocking network call, which is why it runs on the worker and not on the UI
                // thread.
                SnsRestResponse.ZhuangCangListResponse response = DataCenter.getSnsRestSource(ZalteriaApplication.getContext())
                        .getSyncZhuanCangList(ZalteriaApplication.getUserId_2(), markId, 10, 1, System.currentTimeMillis());
                // No data, or a fragment that is no longer attached (getActivity() is null), ends
                // the task without touching the view.
                if (response.data == null || response.data.list == null || getActivity() == null) {
                    return;
                }
                final List<LikeListDTO.Like> users = response.data.list;
                // Views may only be created and added on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (final LikeListDTO.Like user : users) {
                            TextView name = new TextView(getActivity());
                            name.setText(user.nickname);
                            // Raw pixels, not dp: 12 px on every side whatever the density.
                            name.setPadding(12, 12, 12, 12);
                            name.setTextColor(getResources().getColor(R.color.primary_text));
                            name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The chosen user's userId goes to OthersHomePageActivity
                                    // under the "_userId" extra.
                                    startActivity(new Intent(getActivity(), OthersHomePageActivity.class).putExtra("_userId", user.userId));
                                }
                            });
                            v.addView(name);
                        }
                        // Visible only when the list has at least one user.
                        v.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
        return v;
    }
}
