/*
 * Shows the people who viewed a share as a vertical list. The list comes from the ArrayList passed
 * as the intent extra "user_list". It is read and handed to MyShareLookPeopleListAdapter once in
 * onCreate, after the views are bound. The return button closes the screen.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.ShareListNewDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.MyShareLookPeopleListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;

import java.util.ArrayList;

public class MyShareLookPeopleListActivity extends BaseActivity {

    TextView commonTitleTv;

    RecyclerView my_share_look_people_list_rv;

    private ArrayList<ShareListNewDTO.WxShareUserBean> wxShareUser;
    private MyShareLookPeopleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_look_people_list);
        ButterKnife.bind(this);

        // getSerializableExtra returns null when "user_list" is absent, and in that case the
        // adapter receives null.
        wxShareUser = (ArrayList<ShareListNewDTO.WxShareUserBean>) getIntent().getSerializableExtra("user_list");
        commonTitleTv.setText("看过的人");
        adapter = new MyShareLookPeopleListAdapter(this, wxShareUser);
        my_share_look_people_list_rv.setLayoutManager(new LinearLayoutManager(this));
        my_share_look_people_list_rv.setAdapter(adapter);
    }

    /**
     * The binder hooks only the return button to this method.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }


}
