/*
 * Shows and edits the app-lock settings kept in per-user preferences. showLockState redraws all
 * three rows from "lock_app_switch" and "lock_app_time_span" (minutes), and onResume calls it
 * after every return. Turning the lock off writes "no" at once; turning it on, changing the code
 * and picking the timeout open other screens, whose effect appears on that redraw.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 软件锁设置：开关（"lock_app_switch" 为 "yes" 时 BaseActivity 在后台超时后打开锁屏）、
 * 设置或修改密码（UserModifyLockPasswordActivity，设好后才打开开关）和自动锁定时间（LockAppTimeSettingActivity）。
 */
public class LockAppSettingActivity extends BaseActivity implements View.OnClickListener {

    TextView switchTv;
    TextView passwordTv;
    TextView timeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_app_setting);
        ((TextView) findViewById(R.id.common_title_tv)).setText("软件锁");
        switchTv = (TextView) findViewById(R.id.lock_app_setting_switch_tv);
        passwordTv = (TextView) findViewById(R.id.lock_app_setting_password_tv);
        timeTv = (TextView) findViewById(R.id.lock_app_setting_time_tv);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        switchTv.setOnClickListener(this);
        passwordTv.setOnClickListener(this);
        timeTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each return from the password and time screens.
        showLockState();
    }

    private void showLockState() {
        // Read once, so the three rows agree with each other.
        boolean locked = isLockOn();
        switchTv.setText("软件锁：" + (locked ? "开" : "关"));
        passwordTv.setText(locked ? "修改密码" : "设置密码");
        // The timeout row is hidden while the lock is off.
        timeTv.setVisibility(locked ? View.VISIBLE : View.GONE);
        int minutes = SharedPreferenesUtil.getUserInt(this, "lock_app_time_span");
        // 0 shows "立即", whole hours show in hours, anything else in minutes: 120 gives "2小时后", 90
        // gives "90分钟后".
        timeTv.setText("自动锁定：" + (minutes == 0 ? "立即" : minutes % 60 == 0 ? minutes / 60 + "小时后" : minutes + "分钟后"));
    }

    private boolean isLockOn() {
        // Anything other than exactly "yes", null included, counts as off; calling equals on the
        // literal avoids a null receiver.
        return "yes".equals(SharedPreferenesUtil.getUserString(this, "lock_app_switch"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.lock_app_setting_switch_tv:
                if (isLockOn()) {
                    SharedPreferenesUtil.setUserString(this, "lock_app_switch", "no");
                    // Redrawn here because no other screen opens, so onResume won't run.
                    showLockState();
                } else {
                    // The switch turns on once a code is set there.
                    startActivity(new Intent(this, UserModifyLockPasswordActivity.class));
                }
                break;
            case R.id.lock_app_setting_password_tv:
                startActivity(new Intent(this, UserModifyLockPasswordActivity.class));
                break;
            case R.id.lock_app_setting_time_tv:
                startActivity(new Intent(this, LockAppTimeSettingActivity.class));
                break;
        }
    }
}
