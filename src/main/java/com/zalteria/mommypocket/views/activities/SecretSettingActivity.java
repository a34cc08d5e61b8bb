/*
 * Shows a privacy setting screen with one switch whose state is kept in the default shared
 * preferences under "new_mark_secret" as "yes" or "no". onCreate binds the views and attaches the
 * change listener, then restores the switch from the stored value without firing that listener.
 * Any later change, made on the switch itself or by a tap on its row, stores the new value and
 * posts a RefreshMarkListResponse on the data bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

public class SecretSettingActivity extends BaseActivity {

    @Bind(R.id.setting_new_mark_secret_sbtn)
    SwitchButton setting_new_mark_secret_sbtn;

    @Bind(R.id.common_title_return_imgBtn)
    ImageButton common_title_return_imgBtn;

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    int type = 0;
    private User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_secret_setting);
        ButterKnife.bind(this);
        // The listener is attached before the saved state is restored, but setCheckedNoEvent skips
        // it, so opening the screen neither rewrites the preference nor posts a refresh.
        setting_new_mark_secret_sbtn.setOnCheckedChangeListener(new OnCheckedChangeListener());
        String mark_group = SharedPreferenesUtil.getDefultString(this, "new_mark_secret");
        // Only the exact string "yes" turns the switch on. A missing or empty value, or any other
        // string such as "no", leaves it off.
        if (TextUtils.isEmpty(mark_group)) {
            setting_new_mark_secret_sbtn.setCheckedNoEvent(false);
        } else if (mark_group.equals("yes")) {
            setting_new_mark_secret_sbtn.setCheckedNoEvent(true);
        } else {
            setting_new_mark_secret_sbtn.setCheckedNoEvent(false);
        }

        common_title_tv.setText("隐私设置");

        // getSerializableExtra returns null when the intent has no "user" extra, and that null is
        // then what the field and initUserInfo receive.
        user = (User) getIntent().getSerializableExtra("user");
        initUserInfo(user);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.common_title_return_imgBtn
            , R.id.setting_new_mark_secret_rl})
    void onClick(View view) {
        // The return button closes the screen; a tap on the row toggles the switch.
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.setting_new_mark_secret_rl:
                // Unlike setCheckedNoEvent, toggle notifies the change listener, so a tap on the
                // row is saved and posted just like a tap on the switch.
                setting_new_mark_secret_sbtn.toggle();
                break;
        }
    }

    public void initUserInfo(User user) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps checked to "yes" and unchecked to "no", the same two values that onCreate reads back.
     */
    private class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            if (b) {
                SharedPreferenesUtil.setDefultString(SecretSettingActivity.this, "new_mark_secret", "yes");
            } else {
                SharedPreferenesUtil.setDefultString(SecretSettingActivity.this, "new_mark_secret", "no");
            }

            // This is posted on every change in either direction, so each flip, on or off, yields
            // exactly one RefreshMarkListResponse for data bus subscribers.
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        }
    }
}
