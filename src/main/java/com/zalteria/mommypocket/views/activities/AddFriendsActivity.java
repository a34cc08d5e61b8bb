/*
 * Shows recommended accounts to follow, grouped by category, above a horizontal strip of accounts
 * already followed. onCreate binds the views, starts a loading animation, shows the locally stored
 * follow total, wires the category adapter's click callbacks, and then has the presenter start and
 * fetch. Results come in through the AddFriendsView methods: addListView fills the category list
 * and hides the animation, addFollowUser rebuilds the followed strip, and notifyFollowUserItem
 * clears follow flags in the loaded data. Taps on an entry open a user page, a source page or a
 * follow pop-up, depending on the entry's type.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.AddFriendsPresenter;
import com.zalteria.mommypocket.views.adapters.AddFriendsDetailsItemAdapter;
import com.zalteria.mommypocket.views.adapters.AddFriendsDetialsAdapter;
import com.zalteria.mommypocket.views.adapters.AddFriendsTopFollowAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.iviews.AddFriendsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the followed strip's head-click listener, handed to each new strip adapter in
 * addFollowUser.
 */
public class AddFriendsActivity extends BaseActivity implements AddFriendsView, AddFriendsTopFollowAdapter.ClickHeadListener {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and set to null by unbind in
     * onDestroy, so they are usable only between those two calls.
     */
    LottieAnimationView animation_view;

    RecyclerView fragment_follow_recommend_details_rv;
    ImageView fragement_mark_list_search_back;

    TextView fragment_follow_recommend_follow_count_rv;
    RecyclerView fragment_follow_recommend_follow_head_rvv;


    /**
     * Its mList holds the categories; the click callbacks and notifyFollowUserItem read and change
     * its entries in place.
     */
    protected AddFriendsDetialsAdapter addFriendsDetialsAdapter;

    protected String userId;

    protected AddFriendsPresenter addFriendsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede any use of the view fields below.
        ButterKnife.bind(this);

        // Plays the composition held by the application as a loading indicator until addListView
        // hides it.
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();

        fragement_mark_list_search_back.setVisibility(View.VISIBLE);

        User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext())
                .loadUserInfoByUserid();
        if (user != null) {
            // Evaluation runs left to right, so the two ints are added before the empty string
            // turns the sum into text: a follow count of 3 and a site count of 2 show "5", not
            // "32". With no stored user, the text keeps its layout value.
            fragment_follow_recommend_follow_count_rv.setText(user.getFollowCount().intValue() + user.getFollowSiteCount().intValue() + "");
        }

        addFriendsDetialsAdapter = new AddFriendsDetialsAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fragment_follow_recommend_details_rv.setHasFixedSize(true);
        fragment_follow_recommend_details_rv.setLayoutManager(linearLayoutManager);
        fragment_follow_recommend_details_rv.setAdapter(addFriendsDetialsAdapter);
        fragment_follow_recommend_details_rv.setFocusable(false);

        addFriendsDetialsAdapter.setAddFriendsItemListener(new AddFriendsDetialsAdapter.AddFriendsItemListener() {
            @Override
            public void onItemClick(View view, int childenPosition, int position, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter) {
                UserListNew.RecommendPerson recommendPerson = addFriendsDetailsItemAdapter.userList.get(childenPosition);
                // Type 1 opens the other-user home page with the id and both positions. Any other
                // type opens the source mark list and passes the id, name and head image URL with
                // the same positions.
                if (recommendPerson.type == 1) {
                    Intent intent = new Intent(AddFriendsActivity.this, OthersHomePageActivity.class);
                    intent.putExtra("_userId", recommendPerson._userId);
                    intent.putExtra("position", position);
                    intent.putExtra("childenPosition", childenPosition);
                    intent.putExtra("fromPage", AddFriendsActivity.class.getSimpleName());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(AddFriendsActivity.this, SourceMarkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceId", recommendPerson._userId);
                    bundle.putString("sourceName", recommendPerson.nickname);
                    bundle.putString("sourceUrl", recommendPerson.headPic);
                    bundle.putInt("position", position);
                    bundle.putInt("childenPosition", childenPosition);
                    bundle.putBoolean("isShouSourceCollect", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSubClick(int childenPosition, int position, short isFollow, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter) {
                // A childenPosition of -1 names no entry, so the whole category list is redrawn
                // and nothing is opened.
                if (childenPosition == -1) {
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                    return;
                }
                UserListNew.RecommendPerson recommendPerson = addFriendsDetailsItemAdapter.userList.get(childenPosition);
                Map<String, String> map = new HashMap<>();
                UserListNew.RecommendPersonAndFrom recommendPersonAndFrom = addFriendsDetialsAdapter.mList.get(position);
                String title = recommendPersonAndFrom.categoryName;
                map.put("频道", title);

                if (isFollow == 1) {
                    Intent intent = new Intent(AddFriendsActivity.this, UserFollowedPopActivity.class);
                    // The entry type decides the extras: type 1 sends followCode 1 with the id
                    // under _userId. Any other type sends followCode 2 with the id under siteId,
                    // plus followedName. For example, a type 2 entry tapped with isFollow 0 yields
                    // followCode 2, siteId, followedName and followed 0.
                    if (recommendPerson.type == 1) {
                        intent.putExtra("followCode", 1);
                        intent.putExtra("_userId", recommendPerson._userId);
                    } else {
                        intent.putExtra("followCode", 2);
                        intent.putExtra("siteId", recommendPerson._userId);
                        intent.putExtra("followedName", recommendPerson.nickname);
                    }
                    // The follow state wanted is passed on, so the pop-up can tell whether this
                    // is a follow or an unfollow.
                    intent.putExtra("followed", isFollow);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(AddFriendsActivity.this, UserFollowedPopActivity.class);
                    if (recommendPerson.type == 1) {
                        intent.putExtra("followCode", 1);
                        intent.putExtra("_userId", recommendPerson._userId);
                    } else {
                        intent.putExtra("followCode", 2);
                        intent.putExtra("siteId", recommendPerson._userId);
                        intent.putExtra("followedName", recommendPerson.nickname);
                    }
                    intent.putExtra("followed", isFollow);
                    startActivity(intent);
                }

                // After the pop-up is started, only the tapped entry is redrawn in its inner
                // adapter.
                if (childenPosition == -1) {
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                } else
                    addFriendsDetailsItemAdapter.notifyItemChanged(childenPosition);
            }
        });
        // The presenter receives this activity as both context and view; start is called before
        // getNetData and getFollowUser.
        addFriendsPresenter = new AddFriendsPresenter(this, this);
        addFriendsPresenter.start();
        addFriendsPresenter.getNetData();
        addFriendsPresenter.getFollowUser();
    }

    @Override
    public void addListView(final UserListNew list) {
        // The update is posted to the main thread, because views may only be changed there and the
        // caller may be on another thread. Any exception is only logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    addFriendsDetialsAdapter.setUserListNew(list);
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }

            }
        });
    }

    @Override
    public void notifyFollowUserItem(String userId, String siteId) {
        // Walks every entry of every category. An entry whose _userId equals userId gets followed
        // set to 0, and an entry whose source has a sourceId equal to siteId gets isFollowed set
        // to 0; an empty or null id skips its pass. Any exception, such as one from a category
        // with a null entry list, stops the walk, keeps the changes already made and skips the
        // redraw.
        try {
            List<UserListNew.RecommendPersonAndFrom> commendMapList = addFriendsDetialsAdapter.mList;
            for (int i = 0; i < commendMapList.size(); i++) {
                UserListNew.RecommendPersonAndFrom recommendPersonAndFrom = commendMapList.get(i);
                List<UserListNew.RecommendPerson> userList = recommendPersonAndFrom.interestUserList;
                if (!TextUtils.isEmpty(userId)) {
                    for (int j = 0; j < userList.size(); j++) {
                        UserListNew.RecommendPerson person = userList.get(j);
                        if (userId.equals(person._userId)) {
                            person.followed = 0;
                        }
                    }
                }
                if (!TextUtils.isEmpty(siteId)) {
                    for (int j = 0; j < userList.size(); j++) {
                        UserListNew.RecommendPerson person = userList.get(j);
                        if (person.sourceListDTO != null) {
                            if (siteId.equals(person.sourceListDTO.sourceId)) {
                                person.sourceListDTO.isFollowed = 0;
                            }
                        }
                    }
                }

            }
            addFriendsDetialsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the followed-accounts strip with a new adapter on each call. The update is skipped
     * once the activity is finishing, or destroyed by the time the posted update runs (onDestroy
     * has unbound the strip then).
     */
    @Override
    public void addFollowUser(final List<OtherUserDTO> freeList) {
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    AddFriendsTopFollowAdapter addFriendsTopFollowAdapter = new AddFriendsTopFollowAdapter(AddFriendsActivity.this);
                    // Head taps on the new strip come back to this activity's onClickHead.
                    addFriendsTopFollowAdapter.setClickHeadListener(AddFriendsActivity.this);
                    addFriendsTopFollowAdapter.setFollowList(freeList);
                    fragment_follow_recommend_follow_head_rvv.setLayoutManager(new LinearLayoutManager(AddFriendsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    fragment_follow_recommend_follow_head_rvv.setAdapter(addFriendsTopFollowAdapter);
                }
            });
    }

    @Override
    public void onDestroy() {
        // Unbinding first sets the view fields to null before the presenter stops, so updates
        // posted later have to cope with missing views, as the isDestroyed check in addFollowUser
        // does.
        ButterKnife.unbind(this);
        addFriendsPresenter.stop();
        super.onDestroy();
    }

    /**
     * Receives taps from the three ids wired at bind time: back finishes, the search row opens
     * friend search, and the manage row opens follow management.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragement_mark_list_search_back:
                finish();
                break;
            case R.id.fragement_mark_list_search_ll:
                Intent searchIntent = new Intent(this, SearchFriendsActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.fragment_follow_recommend_manage_rl:
                Intent intent = new Intent(AddFriendsActivity.this, FollowManageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClickHead() {
        // A head tap in the followed strip leads to the same follow management screen as the
        // manage row.
        Intent intent = new Intent(AddFriendsActivity.this, FollowManageActivity.class);
        startActivity(intent);
    }
}
