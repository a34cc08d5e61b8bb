/*
 * Lets the user pick one of six lock time options and stores the choice as a user int under the
 * key lock_app_time_span. onCreate reads the stored int and passes it to setSelectView, and every
 * row tap passes that row's fixed value to the same method. setSelectView resets all six rows to
 * the plain state, highlights the row matching the value, and saves the value. As a result, each
 * tap takes effect at once, with no separate confirm step.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

public class LockAppTimeSettingActivity extends BaseActivity {

    /**
     * Six indicator images and, below them, six labels, one pair per option row; they are only
     * ever changed together in setSelectView.
     */
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.lock_time_setting_iv)
    ImageView lockTimeSettingIv;
    @Bind(R.id.lock_1time_setting_rl_iv)
    ImageView lock1timeSettingRlIv;
    @Bind(R.id.lock_5time_setting_rl_iv)
    ImageView lock5timeSettingRlIv;
    @Bind(R.id.lock_15time_setting_iv)
    ImageView lock15timeSettingIv;
    @Bind(R.id.lock_1hour_time_setting_iv)
    ImageView lock1hourTimeSettingIv;
    @Bind(R.id.lock_4hour_time_setting_iv)
    ImageView lock4hourTimeSettingIv;
    @Bind(R.id.lock_time_setting_title)
    TextView lockTimeSettingTitle;
    @Bind(R.id.lock_1time_setting_title)
    TextView lock1timeSettingTitle;
    @Bind(R.id.lock_5time_setting_title)
    TextView lock5timeSettingTitle;
    @Bind(R.id.lock_15time_setting_title)
    TextView lock15timeSettingTitle;
    @Bind(R.id.lock_1hour_setting_title)
    TextView lock1hourSettingTitle;
    @Bind(R.id.lock_4hour_time_title)
    TextView lock4hourTimeTitle;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the ids up in the
     * inflated layout and throws for any that are missing.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_app_time_setting);
        ButterKnife.bind(this);
        common_title_tv.setText("自动锁定");

        // setSelectView writes this value straight back, so opening the screen saves it again
        // unchanged. A value outside the six options highlights no row.
        int time = SharedPreferenesUtil.getUserInt(this, "lock_app_time_span");

        setSelectView(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each row maps to a fixed value; for example, the one-hour row maps to 60 and the four-hour
     * row to 4 * 60 = 240. The return button only finishes, since each row tap has already saved
     * its value.
     */
    @OnClick({R.id.common_title_return_imgBtn, R.id.lock_time_setting_rl, R.id.lock_1time_setting_rl_rl, R.id.lock_5time_setting_rl_rl, R.id.lock_15time_setting_rl, R.id.lock_1hour_time_setting_rl, R.id.lock_4hour_time_setting_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;

            case R.id.lock_time_setting_rl:
                setSelectView(0);
                break;
            case R.id.lock_1time_setting_rl_rl:
                setSelectView(1);
                break;
            case R.id.lock_5time_setting_rl_rl:
                setSelectView(5);
                break;
            case R.id.lock_15time_setting_rl:
                setSelectView(15);
                break;
            case R.id.lock_1hour_time_setting_rl:
                setSelectView(60);
                break;
            case R.id.lock_4hour_time_setting_rl:
                setSelectView(4 * 60);
                break;
        }
    }

    /**
     * Resetting all six rows first keeps at most one row highlighted: the previous choice is
     * cleared before the new one is marked.
     */
    private void setSelectView(int time){
        lockTimeSettingIv.setVisibility(View.INVISIBLE);
        lock1timeSettingRlIv.setVisibility(View.INVISIBLE);
        lock5timeSettingRlIv.setVisibility(View.INVISIBLE);
        lock15timeSettingIv.setVisibility(View.INVISIBLE);
        lock1hourTimeSettingIv.setVisibility(View.INVISIBLE);
        lock4hourTimeSettingIv.setVisibility(View.INVISIBLE);

        lockTimeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.mark_list_unread_status));
        lock1timeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.mark_list_unread_status));
        lock5timeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.mark_list_unread_status));
        lock15timeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.mark_list_unread_status));
        lock1hourSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.mark_list_unread_status));
        lock4hourTimeTitle.setTextColor(ContextCompat.getColor(this, R.color.mark_list_unread_status));
        // The case labels match the values that onClick passes; any other time leaves all rows
        // plain.
        switch (time){
            case 0:
                lockTimeSettingIv.setVisibility(View.VISIBLE);
                lockTimeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.blue));
                break;
            case 1:
                lock1timeSettingRlIv.setVisibility(View.VISIBLE);
                lock1timeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.blue));
                break;
            case 5:
                lock5timeSettingRlIv.setVisibility(View.VISIBLE);
                lock5timeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.blue));
                break;
            case 15:
                lock15timeSettingIv.setVisibility(View.VISIBLE);
                lock15timeSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.blue));
                break;
            case 60:
                lock1hourTimeSettingIv.setVisibility(View.VISIBLE);
                lock1hourSettingTitle.setTextColor(ContextCompat.getColor(this, R.color.blue));
                break;
            case 4 * 60:
                lock4hourTimeSettingIv.setVisibility(View.VISIBLE);
                lock4hourTimeTitle.setTextColor(ContextCompat.getColor(this, R.color.blue));
                break;
        }
        // Saving happens after the switch and for any value, including one that matched no case,
        // so the preference holds the last value passed in.
        SharedPreferenesUtil.setUserInt(this, time, "lock_app_time_span");
    }
}
