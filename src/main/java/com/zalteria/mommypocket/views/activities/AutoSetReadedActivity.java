/*
 * Lets the user choose when a mark counts as read. Each row's index in OPTIONS is the value it
 * stands for. A tap moves the check mark at once and sends a UserDTO carrying only autoSetReaded
 * through alterInfo. A successful alter triggers getInfo, and a successful getInfo is stored
 * locally. The page listens on the data bus from onCreate until onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 已读设置：标签打开后手动标为已读，或 7 秒后自动已读（user.autoSetReaded 0 / 1）。
 * 选择后改到服务器，再取回用户信息存入本地，设置页回来时显示新的值。
 */
public class AutoSetReadedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A row's position in this array is the value stored for it: 0 or 1.
     */
    private static final String[] OPTIONS = {"手动", "7秒后自动已读"};

    LinearLayout optionsLl;
    /**
     * Current choice, compared against row indexes by showChecked.
     */
    short autoSetReaded;
    UserRestSource userRestSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_setting_options);
        ((TextView) findViewById(R.id.common_title_tv)).setText("已读设置");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        // SettingActivity leaves the extra out when there is no user: manual then.
        Short value = (Short) getIntent().getSerializableExtra("autoSetReaded");
        // A missing extra gives 0; otherwise the boxed Short is unboxed.
        autoSetReaded = value == null ? 0 : value;
        optionsLl = (LinearLayout) findViewById(R.id.setting_options_ll);
        for (int i = 0; i < OPTIONS.length; i++) {
            TextView option = new TextView(this);
            option.setPadding(30, 30, 30, 30);
            // The tag is the row index, which onClick reads back as the new value.
            option.setTag(i);
            option.setOnClickListener(this);
            optionsLl.addView(option);
        }
        showChecked();
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
    }

    /**
     * Puts the check on the row whose index equals autoSetReaded; a value outside 0–1 leaves no
     * row checked.
     */
    private void showChecked() {
        for (int i = 0; i < optionsLl.getChildCount(); i++) {
            ((TextView) optionsLl.getChildAt(i)).setText(OPTIONS[i] + (i == autoSetReaded ? "  ✓" : ""));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_return_imgBtn) {
            finish();
            return;
        }
        // Unboxes the Integer tag, then narrows it to short. Tapping the second row gives 1.
        autoSetReaded = (short) (int) (Integer) v.getTag();
        showChecked();
        UserDTO userDTO = new UserDTO();
        userDTO.autoSetReaded = autoSetReaded;
        // The check moves before the server replies.
        userRestSource.alterInfo(userDTO);
    }

    @Subscribe
    public void alterInfoResponse(UserRestResponse.AlterInfoResponse response) {
        if (response.code == 200) {
            // Fetches the updated user so it can be stored.
            userRestSource.getInfo();
        }
    }

    @Subscribe
    public void getInfoResponse(UserRestResponse.GetInfoResponse response) {
        // Stores any successful info reply that arrives while the page is open, not only the one
        // requested here.
        if (response.code == 200 && response.data != null) {
            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(response.data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
