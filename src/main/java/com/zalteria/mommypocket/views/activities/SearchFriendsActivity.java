/*
 * Searches users by keyword and lists them page by page through SearchFriendsPresenter, which
 * answers each page through notifyData. The presenter and the adapter are given the list's page
 * manager, so both see the same page state. A search click resets that state and asks for the
 * first page; the list's load-more listener asks for later pages with the last searched keyword.
 * Follow and unfollow update the row at once and pass the change to dealFollowed of
 * OthersListBaseActivity.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.SearchFriendsPresenter;
import com.zalteria.mommypocket.views.adapters.OthersFansOrFollowAdapter;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.SearchView;

/**
 * 搜索好友: users found by a keyword, page by page; a row opens the user's home page and its
 * button follows or unfollows.
 */
public class SearchFriendsActivity extends OthersListBaseActivity implements SearchView, OthersListBaseActivity.OnItemClickListener, View.OnClickListener {

    private EditText search_friends_et;
    private LoadMoreRecyclerView search_friends_rv;
    private OthersFansOrFollowAdapter adapter;
    private SearchFriendsPresenter presenter;
    /**
     * Set only when a search runs. Load-more reuses it, so further pages belong to the last
     * search, not to whatever is typed now.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        ((TextView) findViewById(R.id.common_title_tv)).setText("添加好友");
        search_friends_et = (EditText) findViewById(R.id.search_friends_et);
        search_friends_rv = (LoadMoreRecyclerView) findViewById(R.id.search_friends_rv);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.search_friends_tv).setOnClickListener(this);
        presenter = new SearchFriendsPresenter(this, this);
        presenter.setPageManager(search_friends_rv.getPageManager());
        adapter = new OthersFansOrFollowAdapter(this);
        adapter.setPageManager(search_friends_rv.getPageManager());
        adapter.setOnItemClickListener(this);
        search_friends_rv.setLayoutManager(new LinearLayoutManager(this));
        search_friends_rv.setAdapter(adapter);
        search_friends_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getFriendBy(keyword);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.search_friends_tv:
                keyword = search_friends_et.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // An empty or blank keyword is ignored, and the results already shown stay.
                    return;
                }
                // A new search starts over: old rows are dropped, the page goes back to 1, and the
                // presenter's lastUpDate is cleared before the first page is asked for.
                adapter.list.clear();
                search_friends_rv.getPageManager().current_page = 1;
                presenter.lastUpDate = null;
                presenter.getFriendBy(keyword);
                break;
        }
    }

    @Override
    public void notifyData(final UserRestResponse.OtherInfoResponse data) {
        // The adapter's list is changed inside runOnUiThread, on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data.data != null && data.data.list != null) {
                    adapter.list.addAll(data.data.list);
                }
                // Called even when data has no list, so the loading state ends.
                search_friends_rv.notifyFinish();
            }
        });
    }

    @Override
    public void onFllowed(View view, int position) {
        // position indexes adapter.list directly. The flag is set on the row's user before
        // dealFollowed runs, and the row is redrawn to show it.
        OtherUserDTO user = adapter.list.get(position);
        user.followed = 1;
        dealFollowed(user, (short) 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onUnFollowed(View view, int position) {
        OtherUserDTO user = adapter.list.get(position);
        user.followed = 0;
        dealFollowed(user, (short) 0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(View view, int position) {
        OtherUserDTO user = adapter.list.get(position);
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        // _userId is sent when present; otherwise userId is sent.
        intent.putExtra("_userId", user._userId != null ? user._userId : user.userId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the screen is gone.
        presenter.stop();
    }
}
