/*
 * Lists the user's fans in one of two RecyclerViews: a list of new fans with an open-more action,
 * and a paged list of older fans that loads further pages when scrolled. onCreate sets up both
 * lists and requests the first page from FollowRestSource. Each reply arrives on the bus in
 * getMyFansListResponse, which appends the fans to the adapters and chooses whether a list or the
 * empty panel is shown. The follow, unfollow and item-click callbacks read from the old list's
 * adapter when that list is visible and from the new list's adapter otherwise, using the given
 * position.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.MyFansListAdapter;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MyFansListActivity extends OthersListBaseActivity implements OthersListBaseActivity.OnItemClickListener {
    TextView commonTitleTv;
    LoadMoreRecyclerView my_fans_new_list_rv;
    LoadMoreRecyclerView my_fans_old_list_rv;
    RelativeLayout my_fans_list_no_data;

    /**
     * Set to 1 when the launching intent asks for new fans, and 0 by default. It picks the title
     * and is passed unchanged to every getFansList request.
     */
    private int isNewFans;

    private PageManager pageManager;
    /**
     * Set to true once a scroll-triggered page load starts and never set back, so after the first
     * load-more no later reply shows the new-fans list.
     */
    private boolean isLoadMore = false;
    private boolean isNewList = false;
    /**
     * Time saved on the previous visit and read from preferences. A stored 0 makes requests send
     * the current DateUtil time divided by 1000 instead.
     */
    private Long followtime;
    /**
     * Taken from the latest fans page and sent back with the next request; while it is still null,
     * the current DateUtil time divided by 1000 is sent.
     */
    private Long lastUpDate;

    private Handler handler = new Handler();

    private FollowRestSource followRestSource;
    private MyFansListAdapter newListAdapter;
    private MyFansListAdapter oldListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans_list);
        ButterKnife.bind(this);

        isNewFans = getIntent().getIntExtra("isNewFans", 0);

        if(isNewFans == 1){
            commonTitleTv.setText("新粉丝");
        }else {
            commonTitleTv.setText("我的粉丝");
        }

        // The old-fans adapter is given this list's own PageManager, whose page_num and
        // current_page are sent with every request.
        pageManager = my_fans_old_list_rv.getPageManager();
        oldListAdapter = new MyFansListAdapter(this, MyFansListAdapter.MY_FANS);
        oldListAdapter.setPageManager(pageManager);
        oldListAdapter.setOnItemClickListener(this);
        my_fans_old_list_rv.setLayoutManager(new LinearLayoutManager(this));
        my_fans_old_list_rv.setAdapter(oldListAdapter);

        my_fans_old_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the request as a continuation before sending it. The reply handler then
                // keeps the new-fans list hidden and shows the old list even if the page comes
                // back empty.
                isLoadMore=true;
                // Uses the same fallbacks as the first request in onCreate.
                followRestSource.getFansList(pageManager.page_num, pageManager.current_page, followtime==0 ? DateUtil.getCurrentTime()/1000 : followtime, lastUpDate == null ? DateUtil.getCurrentTime()/1000 : lastUpDate, isNewFans);
            }
        });

        newListAdapter = new MyFansListAdapter(this, MyFansListAdapter.NEW_FANS);
        newListAdapter.setOnItemClickListener(this);
        my_fans_new_list_rv.setLayoutManager(new LinearLayoutManager(this));
        my_fans_new_list_rv.setAdapter(newListAdapter);

        newListAdapter.setOpenMoreClickListener(new MyFansListAdapter.OpenMoreClickListener() {
            @Override
            public void openMoreList() {
                // Switches from the new-fans view to the old-fans list. The old adapter already
                // holds the fans added by earlier replies, so no request is sent here.
                my_fans_list_no_data.setVisibility(View.GONE);
                my_fans_new_list_rv.setVisibility(View.GONE);
                my_fans_old_list_rv.setVisibility(View.VISIBLE);
                my_fans_old_list_rv.notifyFinish();
            }
        });

        // One timestamp serves as the request's fallback and as the value saved for the next
        // visit, so the two always match.
        long currentTIme = DateUtil.getCurrentTime()/1000;

        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        // Read here before it is overwritten below, so this request carries the previous visit's
        // time.
        followtime = SharedPreferenesUtil.getUserLong(this, "followtime");
        // The request is sent, and preferences are updated, on every creation of the activity; the
        // reply comes back later through getMyFansListResponse.
        followRestSource.getFansList(pageManager.page_num, pageManager.current_page, followtime==0 ? currentTIme : followtime, lastUpDate == null ? DateUtil.getCurrentTime()/1000 : lastUpDate, isNewFans);
        // Saved after the request has been built, so the next visit sends this moment as its
        // followtime.
        SharedPreferenesUtil.setUserLong(this, "followtime", currentTIme);
    }

    public void onClick(View v) {

        int id = v.getId();

        if(id == R.id.common_title_return_imgBtn){
            this.finish();
        }

    }

    @Subscribe
    public void getMyFansListResponse(FollowRestResponse.GetMyFansListResponse response) {

        // A reply with any code other than 200 is dropped and the screen is left as it was.
        if (response.code.intValue() == 200) {
            // The bus calls subscribers on the posting thread, so the view changes are posted to
            // this Handler, which was created when the activity was.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (response.data != null) {
                        List<OtherUserDTO> listNewFans = response.data.listNewFans;
                        List<OtherUserDTO> list = null; //老数据
                        if(response.data.fans != null){
                            lastUpDate = response.data.fans.lastUpDate;
                            // An isLastPage of 0 means more pages follow; any other value marks
                            // the end for the load-more list.
                            pageManager.isLastPage = response.data.fans.isLastPage == 0? false : true;
                            list = response.data.fans.list;
                            if(list != null && !list.isEmpty()){
                                // Pages are appended, so the old list grows with each load-more
                                // reply.
                                oldListAdapter.allFansList.addAll(list);
                            }
                        }

                        // The new list is shown only for a reply that did not come from load-more
                        // and holds at least one new fan. For example, a first reply with 3 new
                        // fans shows it, while a later reply after a scroll load does not.
                        if(!isLoadMore && (listNewFans != null && !listNewFans.isEmpty())){
                            isNewList = true;
                        }else{
                            isNewList = false;
                        }

                        if (isNewList) {
                            my_fans_new_list_rv.setVisibility(View.VISIBLE);

                            for(OtherUserDTO dto : listNewFans){
                                dto.isNew = 1; //设置标识为新粉丝
                            }

                            newListAdapter.allFansList.addAll(listNewFans);
                            my_fans_new_list_rv.notifyFinish();
                        } else {
                            my_fans_new_list_rv.setVisibility(View.GONE);

                            // With no new fans, the old list is shown for a load-more reply or for
                            // a page that has fans. A first reply with neither new nor old fans
                            // shows the empty panel instead.
                            if(isLoadMore || (list != null && !list.isEmpty())){
                                my_fans_old_list_rv.setVisibility(View.VISIBLE);
                                my_fans_list_no_data.setVisibility(View.GONE);
                                my_fans_old_list_rv.notifyFinish();
                            } else {
                                my_fans_old_list_rv.setVisibility(View.GONE);
                                my_fans_list_no_data.setVisibility(View.VISIBLE);
                            }
                        }

                        //把积累的新粉丝数重置为0
                        SharedPreferenesUtil.setUserInt(MyFansListActivity.this, 0, "unread_fans_num");
                    } else {
                        // A 200 reply without data shows the empty panel and leaves the visibility
                        // of both lists unchanged.
                        my_fans_list_no_data.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Subscribe
    public void interestUserFollowResponse(PocketRestResponse.InterestUserFollowResponse response){
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            List<OtherUserDTO> fansList = oldListAdapter.allFansList;
            for(int i = 0; i < fansList.size(); i++){
                OtherUserDTO dto = fansList.get(i);
                // Fans with a null userId are skipped, so equals is only called on a real id.
                if(dto.userId != null && dto.userId.equals(response.userId)){
                    dto.followed = 0;
                    oldListAdapter.notifyItemChanged(i);
                    return ;
                }
            }
        } else {
            List<OtherUserDTO> fansList = newListAdapter.allFansList;
            for(int i = 0; i < fansList.size(); i++){
                OtherUserDTO dto = fansList.get(i);
                if(dto.userId != null && dto.userId.equals(response.userId)){
                    dto.followed = 0;
                    newListAdapter.notifyItemChanged(i);
                    return ;
                }
            }
        }
    }

    @Override
    public void onUnFollowed(View view, int position) {
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            OtherUserDTO otherUserDTO = oldListAdapter.allFansList.get(position);
            otherUserDTO.followed = 0;
            dealFollowed(otherUserDTO, (short)0);
        } else {
            OtherUserDTO otherUserDTO = newListAdapter.allFansList.get(position);
            otherUserDTO.followed = 0;
            dealFollowed(otherUserDTO, (short)0);
        }
    }

    @Override
    public void onFllowed(View view, int position) {
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            OtherUserDTO otherUserDTO = oldListAdapter.allFansList.get(position);
            otherUserDTO.followed = 1;
            dealFollowed(otherUserDTO, (short)1);
            oldListAdapter.notifyItemChanged(position);
        } else {
            OtherUserDTO otherUserDTO = newListAdapter.allFansList.get(position);
            otherUserDTO.followed = 1;
            dealFollowed(otherUserDTO, (short)1);
            newListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            intent.putExtra("_userId", oldListAdapter.allFansList.get(position)._userId);
        } else{
            intent.putExtra("_userId", newListAdapter.allFansList.get(position)._userId);
        }

        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }
}
