/*
 * Hosts the list of items the user has liked: it titles the screen, places a new
 * PersonalLikedListFragment in the personal_like_list_fl container, and closes when the back
 * button is tapped.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.fragments.PersonalLikedListFragment;

public class PersonalLikedListActivity extends BaseActivity {

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_like_list);
        ButterKnife.bind(this);
        common_title_tv.setText("赞过");
        // The fragment is placed after setContentView and bind, because the container must already
        // exist in the inflated layout.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_like_list_fl, new PersonalLikedListFragment());
    }

    @OnClick(R.id.common_title_return_imgBtn)
    public void onClick(View view) {
        if (view.getId() == R.id.common_title_return_imgBtn) {
            finish();
        }
    }
}
