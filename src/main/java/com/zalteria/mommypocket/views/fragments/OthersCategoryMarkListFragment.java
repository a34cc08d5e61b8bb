/*
 * Shows another user's marks within a single category, as a paged list below a header on that
 * user's home page. The presenter is created in onCreate, and initView, run from onCreateView,
 * builds the adapter and requests the first page. The presenter reports back through the view
 * callbacks: marks are appended, single items are updated, and the follow header, paywall overlay
 * and footers are toggled. The follow state is held in followed, which
 * updateCategoryFollowedStatus writes and onClick reads. onDestroyView empties the list and
 * unbinds the views.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.OthersUserIdSingletonUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.MarkDTOVideoUrlUtil;
import com.zalteria.mommypocket.presenters.OtherPersonCategoryMarkListPresenter;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.SameMarkActivity;
import com.zalteria.mommypocket.views.activities.UserFollowedPopActivity;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.OtherPersonView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;

import java.util.List;

public class OthersCategoryMarkListFragment extends OtherPageBaseFragment implements PublicMarkListView, OtherPersonView, CompoundButton.OnCheckedChangeListener {
    public PublicMarkListAdapter mRecyclerViewAdapter;
    public Gson gson = JsonUtil.getGSON();
    private MarkDTOVideoUrlUtil markDTOVideoUrlUtil;
    /**
     * Category follow flag from the server, where 1 means followed. It stays 0 until
     * updateCategoryFollowedStatus stores a value.
     */
    private short followed;
    @Bind(R.id.personal_home_privated_switch_bt)
    SwitchButton personal_home_privated_switch_bt;
    @Bind(R.id.unfollowed_up_content)
    RelativeLayout unfollowed_up_content;
    @Bind(R.id.ll_foot)
    LinearLayout ll_foot;
    @Bind(R.id.rl_foot)
    RelativeLayout rl_foot;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and started before it receives the category id, so any list
        // request from initView carries that id.
        presenter = new OtherPersonCategoryMarkListPresenter(this, this, getActivity());
        presenter.start();
        ((OtherPersonCategoryMarkListPresenter) presenter).setCategoryId(categoryId);
        markDTOVideoUrlUtil = new MarkDTOVideoUrlUtil(getActivity());
    }

    @Override
    public void lazyLoad() {
        // The delayed lazy_load message is posted only once the list view and its adapter exist.
        // It fires 300 ms later.
        if (recyclerview != null && mRecyclerViewAdapter != null) {
            handler.sendEmptyMessageDelayed(lazy_load, 300);
        }
        // When more can be read, both footer views are hidden, so a footer shown earlier by
        // initView does not stay visible.
        if(canReadMore()){
            if(ll_foot != null && ll_foot.isShown()){
                ll_foot.setVisibility(View.GONE);
            }
            if(rl_foot != null && rl_foot.isShown()){
                rl_foot.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_others_category_mark_list, container, false);
        initView();
        return mView;
    }

    private void setAdapter() {
        mRecyclerViewAdapter = new PublicMarkListAdapter(getActivity(), 11);
        // The item listener is given the presenter, the adapter and the viewed user's id, so taps
        // on an item can act on that user's marks.
        PublicMarkListItemClickListener markListItemClickListener = new PublicMarkListItemClickListener(getActivity(), (OtherPersonCategoryMarkListPresenter) presenter, mRecyclerViewAdapter, 21);
        markListItemClickListener.set_userId(_userId);
        mRecyclerViewAdapter.setOnItemClickListener(markListItemClickListener);
        mRecyclerViewAdapter.setPageManager(recyclerview.getPageManager());
        recyclerview.setAdapter(mRecyclerViewAdapter);
        recyclerViewScrollListener(mRecyclerViewAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        setAdapter();

        recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging goes on only while canReadMore() is true, and each further page is
                // requested with flag 1.
                if(canReadMore()){
                    ((OtherPersonCategoryMarkListPresenter) presenter).getViewedUserMarkList(_userId, categoryId,  (short) 1);
                }

            }
        });
        header.attachTo(recyclerview);
        header_mark_count_tv.setText(String.valueOf(markCount));
        tv_book.setVisibility(View.VISIBLE);

        // This only applies when the view is rebuilt after updateCategoryFollowedStatus has
        // already stored 1. On a first creation followed is still 0.
        if(followed == 1){
            header_follow_category_ll.setVisibility(View.GONE);
            header_follow_category_tv.setVisibility(View.VISIBLE);
        }
        mRecyclerViewAdapter.setPageManager(recyclerview.getPageManager());
        personal_home_privated_switch_bt.setOnCheckedChangeListener(this);
        ((OtherPersonCategoryMarkListPresenter) presenter).getViewedUserMarkList(_userId, categoryId,  canReadMore() ? (short) 1 : 0);

        if(otherUserDTO != null && otherUserDTO.payFollow != null && otherUserDTO.payFollow.followUser != null
                && otherUserDTO.payFollow.followUser.payFollowed != 1){
            unfollowed_up_content.setVisibility(View.VISIBLE);
            // Swallow all touches so the content behind the overlay can't be used
            unfollowed_up_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        // The two footers are visible exactly when canReadMore() is false, and hidden otherwise.
        ll_foot.setVisibility(!canReadMore() ? View.VISIBLE : View.GONE);
        rl_foot.setVisibility(canReadMore() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.header_follow_category_tv, R.id.header_follow_category_ll, R.id.header_same_mark_tv, R.id.iv_enter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_follow_category_tv:
            case R.id.header_follow_category_ll:
                Intent intent = new Intent(getActivity(), UserFollowedPopActivity.class);
                intent.putExtra("_userId", _userId);
                intent.putExtra("followCode", 3);
                // The flag sent is the inverse of the current state: followed 0 sends 1, and
                // followed 1 or any other value sends 0.
                intent.putExtra("followed", followed == 0 ? (short) 1 : (short) 0);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("followedName", categoryName);
                startActivity(intent);
                break;
            case R.id.iv_enter:
            case R.id.header_same_mark_tv:
                // The cast assumes the host activity is OthersHomePageActivity, and the id passed
                // on is that activity's _userId.
                startActivity(new Intent(getActivity(), SameMarkActivity.class).putExtra("_userId", (((OthersHomePageActivity) getActivity())._userId)));
                break;
        }
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Marks are appended and never replaced, so each page adds to the earlier ones. The append
        // runs on the UI thread.
        othersHomePageActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.markList.addAll(markDTOList);

                if(recyclerview != null){
                    recyclerview.notifyFinish();
                }
            }
        });
        // The video URLs are requested on the calling thread, possibly before the posted append
        // has run.
        markDTOVideoUrlUtil.loadVideoUrl(markDTOList);
    }

    @Override
    public void refreshForNightModel() {
        recyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMark(int position, Mark mark) {
        try {
            // The update is skipped when the position is out of range or the article ids differ,
            // with null ids counting as equal only to null. A stale position therefore never
            // changes the wrong row.
            if (position < 0 || position >= mRecyclerViewAdapter.markList.size() || (mRecyclerViewAdapter.markList.get(position).articleId == null ? mark.getArticleId() != null : !mRecyclerViewAdapter.markList.get(position).articleId.equals(mark.getArticleId()))) {
                return;
            }

            if (mark != null) {
                // Only a value of 1 is copied, so a row already marked as read or collected is
                // never reset to 0 here.
                if (mark.getStatus() != null && mark.getStatus() == 1) {
                    mRecyclerViewAdapter.markList.get(position).isRead = mark.getStatus();
                }
                if (mark.getCollected() != null && mark.getCollected() == 1) {
                    mRecyclerViewAdapter.markList.get(position).isCollect = mark.getCollected();
                }
            }
            mRecyclerViewAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCategoryFollowedStatus(final CategoryFollowedDTO categoryFollowed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No follow header is changed for the category named by this fixed literal.
                if(categoryName.equals("全部")){
                    return;
                }
                // If the map holds 1 for this user, both follow views are hidden and the category
                // state is not stored.
                if(OthersUserIdSingletonUtil.getInstance().getFollowedMap().get(_userId) == 1){
                    header_follow_category_tv.setVisibility(View.GONE);
                    header_follow_category_ll.setVisibility(View.GONE);
                } else{
                    header_follow_category_ll.setVisibility(View.VISIBLE);
                    header_follow_category_tv.setVisibility(View.VISIBLE);
                    followed = categoryFollowed.followed;
                    // A value of 1 shows the followed text and 0 shows the follow button. Any
                    // other value leaves both views visible, as set just above.
                    if (categoryFollowed.followed == 1) {
                        header_follow_category_tv.setVisibility(View.VISIBLE);
                        header_follow_category_ll.setVisibility(View.GONE);
                    } else if (categoryFollowed.followed == 0) {
                        header_follow_category_tv.setVisibility(View.GONE);
                        header_follow_category_ll.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is emptied before unbinding, so rows do not pile up when the view is rebuilt
        // and initView requests the first page again.
        if (mRecyclerViewAdapter.markList != null && mRecyclerViewAdapter.markList.size() > 0) {
            mRecyclerViewAdapter.markList.clear();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The request to publish is sent only when the switch is turned on for a loaded user whose
        // isOpen is 0. Turning it off sends nothing.
        if(user != null && b && user.getIsOpen() == 0){
            presenter.publicMyCollect();
        }
    }

    @Override
    public void updateOpen() {
        // Once the content is opened, both footers are hidden and the list is shown.
        ll_foot.setVisibility(View.GONE);
        rl_foot.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public void payForFollow(FollowRestResponse.GetUserFollowedResponse response) {
       // When the follow payment succeeds, the touch-blocking overlay set up in initView is hidden
       // if it is on screen.
       if(unfollowed_up_content.isShown()){
           unfollowed_up_content.setVisibility(View.GONE);
       }
    }
}
