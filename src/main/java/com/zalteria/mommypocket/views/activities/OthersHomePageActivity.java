/*
 * Shows another user's page: a frame that switches between that user's marks (all of them, or one
 * category) and their dynamics, plus a follow button. onCreate takes the user id from the intent,
 * builds otherDTO, shows all marks and starts a background load of the user's dynamic info. When
 * that load answers, the dynamics count is written, and if any marks are shared the all-marks page
 * is rebuilt so it gets the new count. otherDTO holds the follow state and the shared count that
 * each new mark fragment copies into its arguments.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.FragmentUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.fragments.MyDynamicListFragment;
import com.zalteria.mommypocket.views.fragments.OtherPageAllMarksFragment;
import com.zalteria.mommypocket.views.fragments.OthersCategoryMarkListFragment;

/**
 * 别人的主页: the user "_userId"'s marks (all, or one category after jumpSorting) and dynamics, with
 * their counts and a follow button.
 */
public class OthersHomePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the "_userId" extra in onCreate; every fragment built here receives it as
     * "_userId".
     */
    public String _userId;
    /** The user shown, read by the mark pages. */
    public OtherUserDTO otherDTO;

    private TextView others_home_page_marks_tv;
    private TextView others_home_page_dynamic_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_home_page);
        _userId = getIntent().getStringExtra("_userId");
        otherDTO = new OtherUserDTO();
        otherDTO.userId = _userId;
        otherDTO._userId = _userId;
        ((TextView) findViewById(R.id.common_title_tv)).setText("TA的主页");
        others_home_page_marks_tv = (TextView) findViewById(R.id.others_home_page_marks_tv);
        others_home_page_dynamic_tv = (TextView) findViewById(R.id.others_home_page_dynamic_tv);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.others_home_page_follow_tv).setOnClickListener(this);
        others_home_page_marks_tv.setOnClickListener(this);
        others_home_page_dynamic_tv.setOnClickListener(this);
        // All marks are shown at once, before the user info arrives, so the first page is built
        // with the initial sameMarkCount.
        jumpSorting(null);
        loadDynamicInfo();
    }

    private void loadDynamicInfo() {
        // userInfoSync runs on a pool thread; views are touched only inside runOnUiThread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final DynamicRestResponse.DynamicUserInfoResponse response = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).userInfoSync(_userId);
                // A null code, a code other than 200 or null data leaves the labels unchanged and
                // shows no message.
                if (response.code != null && response.code == 200 && response.data != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For example, a dyncNum of 12 shows "动态(12)".
                            others_home_page_dynamic_tv.setText("动态(" + response.data.dyncNum + ")");
                            // Stored before the rebuild below, because jumpSorting copies
                            // otherDTO.sameMarkCount into the new fragment's arguments.
                            otherDTO.sameMarkCount = response.data.sameMarkCount;
                            // the marks' page shows how many we share, unless another page was chosen meanwhile
                            if (otherDTO.sameMarkCount > 0 && !isFinishing()
                                    && getSupportFragmentManager().findFragmentById(R.id.others_home_page_fl) instanceof OtherPageAllMarksFragment) jumpSorting(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the marks of one category of this user, or all of them when categoryId is null.
     */
    public void jumpSorting(String categoryId) {
        // Each call builds a fresh fragment whose arguments come from the current values in
        // otherDTO.
        Bundle bundle = new Bundle();
        bundle.putString("_userId", _userId);
        bundle.putString("categoryId", categoryId);
        // Only the all-marks page gets a name; a category page gets an empty one here.
        bundle.putString("categoryName", categoryId == null ? "全部" : "");
        bundle.putShort("followed", otherDTO.followed);
        bundle.putInt("sameMarkCount", otherDTO.sameMarkCount);
        // A null id picks the all-marks page; any other value picks the single-category page.
        Fragment fragment = categoryId == null ? new OtherPageAllMarksFragment() : new OthersCategoryMarkListFragment();
        fragment.setArguments(bundle);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.others_home_page_fl, fragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.others_home_page_marks_tv:
                jumpSorting(null);
                break;
            case R.id.others_home_page_dynamic_tv:
                // The dynamics page gets only the user id, none of the follow or count values.
                Bundle bundle = new Bundle();
                bundle.putString("_userId", _userId);
                MyDynamicListFragment dynamicListFragment = new MyDynamicListFragment();
                dynamicListFragment.setArguments(bundle);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.others_home_page_fl, dynamicListFragment);
                break;
            case R.id.others_home_page_follow_tv:
                // Without a login, the login screen is started with arguments 6 and 0, and the
                // follow state stays as it is.
                if (!ZalteriaApplication.checkLogin()) {
                    startLoginActivity(6, 0);
                    return;
                }
                Intent intent = new Intent(this, UserFollowedPopActivity.class);
                intent.putExtra("followCode", 1);
                intent.putExtra("_userId", _userId);
                // The state asked for is the opposite of the current one: followed 1 sends 0, and
                // any other value sends 1.
                intent.putExtra("followed", (short) (otherDTO.followed == 1 ? 0 : 1));
                startActivity(intent);
                // The local state and label flip as soon as the pop-up starts, without waiting for
                // an answer; the next jumpSorting passes the flipped value to the mark page.
                otherDTO.followed = (short) (otherDTO.followed == 1 ? 0 : 1);
                ((TextView) v).setText(otherDTO.followed == 1 ? "已关注" : "关注");
                break;
        }
    }
}
