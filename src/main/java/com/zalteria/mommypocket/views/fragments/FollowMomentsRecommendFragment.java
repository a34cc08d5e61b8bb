/*
 * Shows recommended users and sources grouped by category, loaded by AddFriendsPresenter, which
 * reports back through addListView. onCreateView starts a loading animation, wires the outer
 * adapter and its item listener, then starts the presenter and requests data. addListView swaps in
 * the new groups on the UI thread and hides the animation. A tap on an item opens a profile or a
 * source's list depending on its type, while a sub-tap logs an analytics event and opens a follow
 * pop-up activity. onDestroyView unbinds the views and stops the presenter.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.AddFriendsPresenter;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.activities.UserFollowedPopActivity;
import com.zalteria.mommypocket.views.adapters.AddFriendsDetailsItemAdapter;
import com.zalteria.mommypocket.views.adapters.AddFriendsDetialsAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.iviews.AddFriendsView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowMomentsRecommendFragment extends BaseFragment implements AddFriendsView {

    @Bind(R.id.fragment_follow_recommend_details_rv)
    RecyclerView fragment_follow_recommend_details_rv;

    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;

    /**
     * Outer adapter with one entry per category in mList; each category row carries an inner
     * AddFriendsDetailsItemAdapter whose userList holds that category's people and sources.
     */
    protected AddFriendsDetialsAdapter addFriendsDetialsAdapter;

    protected String userId;

    protected AddFriendsPresenter addFriendsPresenter;

    View mView;

    Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, since the fragment framework adds the
        // returned view itself.
        mView = inflater.inflate(R.layout.fragment_follow_moments_recommend, container, false);
        ButterKnife.bind(this, mView);

        // The shared composition from the application object plays until addListView hides the
        // view after data arrives.
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        addFriendsDetialsAdapter = new AddFriendsDetialsAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment_follow_recommend_details_rv.setLayoutManager(linearLayoutManager);
        fragment_follow_recommend_details_rv.setAdapter(addFriendsDetialsAdapter);
        addFriendsDetialsAdapter.setAddFriendsItemListener(new AddFriendsDetialsAdapter.AddFriendsItemListener() {

            @Override
            public void onItemClick(View view, int childPosition, int position, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter) {
                UserListNew.RecommendPerson recommendPerson = addFriendsDetailsItemAdapter.userList.get(childPosition);
                if (recommendPerson.type == 1) {
                    Intent intent = new Intent(getActivity(), OthersHomePageActivity.class);
                    intent.putExtra("_userId", recommendPerson._userId);
                    intent.putExtra("position", position);
                    intent.putExtra("childenPosition", childPosition);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SourceMarkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceId", recommendPerson._userId);
                    bundle.putString("sourceName", recommendPerson.nickname);
                    bundle.putString("sourceUrl", recommendPerson.headPic);
                    bundle.putInt("position", position);
                    bundle.putInt("childenPosition", childPosition);
                    bundle.putBoolean("isShouSourceCollect", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            //关注/取消关注用户
            @Override
            public void onItemSubClick(int childPosition, int position, short followed, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter) {

                // A childPosition of -1 is never looked up in userList; the whole outer list is
                // redrawn and nothing is logged or opened.
                if (childPosition == -1) {
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                    return;
                }
                UserListNew.RecommendPerson recommendPerson = addFriendsDetailsItemAdapter.userList.get(childPosition);
                Map<String, String> map = new HashMap<>();
                map.put("频道", addFriendsDetialsAdapter.mList.get(position).categoryName);
                MobclickAgent.onEvent(getActivity(), "0016", map);
                Intent intent = new Intent(getActivity(), UserFollowedPopActivity.class);
                // The pop-up gets followCode 1 plus _userId for a user, or followCode 2 plus
                // siteId and a display name for a source, and in both cases the current followed
                // value.
                if (recommendPerson.type == 1) {//  用户类型，1用户，其他为源
                    intent.putExtra("followCode", 1);
                    intent.putExtra("_userId", recommendPerson._userId);
                } else {
                    intent.putExtra("followCode", 2);
                    intent.putExtra("siteId", recommendPerson._userId);
                    intent.putExtra("followedName", recommendPerson.nickname);
                }
                intent.putExtra("followed", followed);
                startActivity(intent);
                if (childPosition == -1) {
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                } else {
                    // Only the tapped row in its category's inner list is redrawn, not the whole
                    // outer list.
                    addFriendsDetailsItemAdapter.notifyItemChanged(childPosition);
                }
            }
        });

        // The presenter is created after the adapter exists, because its results go into the
        // adapter through addListView. start is called before getNetData.
        addFriendsPresenter = new AddFriendsPresenter(getActivity(), this);
        addFriendsPresenter.start();
        addFriendsPresenter.getNetData();

        return mView;
    }

    @Override
    public void addListView(final List<UserListNew.RecommendPersonAndFrom> mList) {
        // Results are posted to the UI thread because the adapter and views may only be touched
        // there. The list is replaced rather than appended to.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Any exception is logged and dropped, so a failure partway keeps whatever earlier
                // steps already ran, for example a hidden animation with the old list.
                try {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    addFriendsDetialsAdapter.mList.clear();
                    addFriendsDetialsAdapter.mList.addAll(mList);
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The views are unbound and the presenter is stopped before the base class finishes
        // destroying the view.
        ButterKnife.unbind(this);
        addFriendsPresenter.stop();
        super.onDestroyView();
    }

    @Override
    public void refreshNightMode() {

    }


}
