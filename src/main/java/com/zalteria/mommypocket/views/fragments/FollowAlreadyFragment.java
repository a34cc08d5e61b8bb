/*
 * Shows the signed-in user's followed users and followed sources in one list, fetched on a worker
 * thread and copied into a shared adapter on the UI thread. initView sets up the RecyclerView and
 * starts both loads, and onResume and lazyLoad reload a list only when checkFollow sees that the
 * stored follow count for it has changed. userNum and sourceNum cache those counts, while userHave
 * and soruceHave record which list has arrived, so the loading animation is hidden only after both
 * have.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OtherUserListDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.FollowAlreadyAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;

import java.util.Iterator;

public class FollowAlreadyFragment extends BaseFragment {

    @Bind(R.id.follow_already_recyclerView)
    RecyclerView follow_already_recyclerView;

    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;

    @Bind(R.id.animation_view_fl)
    FrameLayout animation_view_fl;

    /**
     * The hosting activity, captured in onCreate; worker-thread loads post their results through
     * its runOnUiThread.
     */
    public Activity context;

    private FollowRestSource followRestSource;

    private RecyclerView.LayoutManager mLayoutManager;

    private FollowAlreadyAdapter followAlreadyAdapter;

    /**
     * Last follow counts read from the stored user, starting at 0; checkFollow compares against
     * them and overwrites them to decide whether to refetch.
     */
    private int userNum;
    private int sourceNum;

    /**
     * Each flag is set true after its list is first delivered and is never reset here, so it only
     * gates the first hiding of the animation.
     */
    private boolean userHave;
    private boolean soruceHave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and lazyLoad go through the count check, so returning to the fragment
        // refetches nothing unless a count changed since the last check.
        updateUserOrSource();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        updateUserOrSource();
    }

    private void updateUserOrSource() {
        // The two checks are independent: if both counts changed, both loads start and run in
        // parallel on the thread pool.
        if (checkFollow(true)) {
            setUserData();
        }
        if (checkFollow(false)) {
            setSourceData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_already, null);
        // Binding has to happen before initView, which uses follow_already_recyclerView and the
        // animation views that this call assigns.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // Seeding the counts from the stored user means a checkFollow right after this returns
        // false, so the unconditional loads below are not repeated by onResume. sourceNum is only
        // seeded when the user count is non-null.
        User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        if (user != null && user.getFollowCount() != null) {
            userNum = user.getFollowCount();
            if (user.getFollowSiteCount() != null) {
                sourceNum = user.getFollowSiteCount();
            }
        }
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        followAlreadyAdapter = new FollowAlreadyAdapter(context);
        follow_already_recyclerView.setLayoutManager(mLayoutManager);
        follow_already_recyclerView.setNestedScrollingEnabled(false);
        follow_already_recyclerView.setAdapter(followAlreadyAdapter);
        // Both loads start here regardless of the counts; they share one adapter, which holds the
        // user list and the source list separately.
        setUserData();
        setSourceData();
    }

    /**
     * Reloads the stored user on every call. It returns true and stores the new count only when
     * the count differs from the cached one; a null user or null count gives false. For example,
     * with userNum 5 and a stored follow count of 6, userNum becomes 6 and the call returns true,
     * and a second call returns false.
     */
    public boolean checkFollow(boolean isUser) {
        User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        if (isUser) {
            if (user != null && user.getFollowCount() != null && user.getFollowCount() != userNum) {
                userNum = user.getFollowCount();
                return true;
            }
        } else {
            if (user != null && user.getFollowSiteCount() != null && user.getFollowSiteCount() != sourceNum) {
                sourceNum = user.getFollowSiteCount();
                return true;
            }
        }
        return false;
    }

    public void setUserData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This is a blocking network call, so it runs on a thread-pool worker. Unless the
                // code is 200 and data is non-null, nothing is posted, and the old list and the
                // animation stay as they are.
                FollowRestResponse.FollowUserListResponse followUserListResponse = followRestSource.followUserListSync(1, 0);
                final OtherUserListDTO otherUserListDTO = followUserListResponse.data;
                if(followUserListResponse.code == 200 && otherUserListDTO != null) {
                    // The adapter list, its notification and view changes must run on the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter's list is replaced rather than appended to, and every
                            // copied user is marked followed = 1 so the list shows each of them as
                            // already followed.
                            followAlreadyAdapter.getFreeUserList().clear();
                            followAlreadyAdapter.getFreeUserList().addAll(otherUserListDTO.freeList);
                            Iterator<OtherUserDTO> userIterator = followAlreadyAdapter.getFreeUserList().iterator();
                            while (userIterator.hasNext()){
                                OtherUserDTO next = userIterator.next();
                                next.followed = 1;
                            }
                            userHave = true;
                            followAlreadyAdapter.notifyDataSetChanged();
                            dismissAnimationView();
                        }
                    });
                }
            }
        });
    }

    private void setSourceData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final FollowRestResponse.FollowSiteListResponse followSiteListResponse = followRestSource.followSiteListSync(1, 0);
                if(followSiteListResponse.code == 200 && followSiteListResponse.data != null) {
                    // Source items are marked followed = 1 on the worker thread before the
                    // hand-off. User items, by contrast, are marked on the UI thread after they
                    // are copied.
                    Iterator<SourceDTO> sourceDTOIterator = followSiteListResponse.data.iterator();
                    while (sourceDTOIterator.hasNext()){
                        SourceDTO next = sourceDTOIterator.next();
                        next.followed = 1;
                    }
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the adapter's source list in place and records that sources
                            // have arrived before asking whether the animation can go.
                            followAlreadyAdapter.getSourceDTOList().clear();
                            followAlreadyAdapter.getSourceDTOList().addAll(followSiteListResponse.data);
                            soruceHave = true;
                            followAlreadyAdapter.notifyDataSetChanged();
                            dismissAnimationView();
                        }
                    });
                }
            }
        });
    }

    /**
     * Both callbacks run on the UI thread, so the flags are read and written on one thread.
     * Whichever list arrives second hides the frame and stops the animation.
     */
    private void dismissAnimationView() {
        if (userHave && soruceHave) {
            animation_view_fl.setVisibility(View.GONE);
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
        }
    }
}
