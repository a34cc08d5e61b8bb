/*
 * Shows and edits two offline-download preferences, an auto-download flag and a Wi-Fi-only flag,
 * plus a read-only label for the stored download content type. onCreate binds the views and
 * attaches the inner listener class to both switches. onResume reads the stored values back into
 * the widgets each time the screen returns, so a choice made in OfflineContentSettingActivity
 * appears here. Each switch change writes its preference and posts a config-change event on the
 * data bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.services.MarkDownloadService;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

public class OfflineSettingActivity  extends BaseActivity {

    @Bind(R.id.offline_setting_auto_download_sb)
    SwitchButton offline_setting_auto_download_sb;
    @Bind(R.id.offline_setting_wifi_sb)
    SwitchButton offline_setting_wifi_sb;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.offline_setting_content_type_tv)
    TextView offline_setting_content_type_tv;
    @Bind(R.id.offline_setting_auto_download_param_ll)
    LinearLayout offline_setting_auto_download_param_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_setting);
        ButterKnife.bind(this);
        common_title_tv.setText("离线阅读设置");
        // Each switch gets its own instance of the same listener class, which branches on the
        // switch's id.
        offline_setting_auto_download_sb.setOnCheckedChangeListener(new OnCheckedChangeListener());
        offline_setting_wifi_sb.setOnCheckedChangeListener(new OnCheckedChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both boolean keys default to true when never stored, so a new user starts with
        // auto-download on and Wi-Fi-only on.
        boolean auto_download = SharedPreferenesUtil.getUserBoolean(this, "auto_download", true);
        offline_setting_auto_download_sb.setCheckedNoEvent(auto_download);
        if(auto_download) {
            offline_setting_wifi_sb.setCheckedNoEvent(SharedPreferenesUtil.getUserBoolean(this, "only_wifi_download", true));
            // Only the values 0 and 1 map to a label. Any other stored value leaves the text view
            // as it was before this resume.
            int content = SharedPreferenesUtil.getUserInt(this, "download_content_type");
            switch (content) {
                case 0:
                    offline_setting_content_type_tv.setText("正文");
                    break;
                case 1:
                    offline_setting_content_type_tv.setText("正文和图片、文件");
                    break;
            }
        } else {
            // With auto-download off, the block of download options beneath it is hidden.
            offline_setting_auto_download_param_ll.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.offline_setting_content_rl})
    void onClick(View view) {
        // Dispatches on the id of the clicked view, matching the two ids wired to this method in
        // the binder.
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.offline_setting_content_rl:
                Intent capacityIntent = new Intent(this, OfflineContentSettingActivity.class);
                startActivity(capacityIntent);
                break;
        }
    }

    private class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch(compoundButton.getId()) {
                case R.id.offline_setting_auto_download_sb:
                    // Turning auto-download on also starts the download service right away and
                    // animates the options block into view. Turning it off animates the block out
                    // and hides it.
                    SharedPreferenesUtil.setUserBoolean(OfflineSettingActivity.this, "auto_download", isChecked);
                    if(isChecked) {
                        MarkDownloadService.startService(OfflineSettingActivity.this);
                        // The animation is started before the visibility change, so the same view
                        // plays the show or hide effect.
                        offline_setting_auto_download_param_ll.startAnimation(AnimationUtils.loadAnimation(OfflineSettingActivity.this, R.anim.offline_setting_show_anim));
                        offline_setting_auto_download_param_ll.setVisibility(View.VISIBLE);
                    } else {
                        offline_setting_auto_download_param_ll.startAnimation(AnimationUtils.loadAnimation(OfflineSettingActivity.this, R.anim.offline_setting_hiden_anim));
                        offline_setting_auto_download_param_ll.setVisibility(View.GONE);
                    }
                    break;
                case R.id.offline_setting_wifi_sb:
                    SharedPreferenesUtil.setUserBoolean(OfflineSettingActivity.this, "only_wifi_download", isChecked);
                    break;
            }
            // Posted once per change of either switch, after the matching preference write.
            BusProvider.getDataBusInstance().post(new UserViewResponse.OfflineConfigChangeResponse());
        }
    }

}
