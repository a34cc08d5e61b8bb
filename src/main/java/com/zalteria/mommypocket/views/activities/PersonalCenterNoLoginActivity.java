/*
 * Settings screen shown without a logged-in user: it shows the app version, toggles a stored
 * preference for the like tab, and opens the privacy page. The switch and the shared preference
 * key isCloseLikeTab are kept inverse to each other, and onClick dispatches row clicks by view id.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

public class PersonalCenterNoLoginActivity extends BaseActivity{

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.login_version_tv)
    TextView login_version_tv;

    @Bind(R.id.my_recommend_sbt)
    SwitchButton my_recommend_sbt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_no_login);
        ButterKnife.bind(this);

        my_recommend_sbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored value is the inverse of the switch: turning it on writes false, and
                // turning it off writes true.
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"isCloseLikeTab",!isChecked);
            }
        });

        boolean isCloseLikeTab = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"isCloseLikeTab");
        // Read back with the same inversion, so a stored true shows the switch off.
        my_recommend_sbt.setChecked(!isCloseLikeTab);

        common_title_tv.setText("设置");
        // Shows the name, then the code in parentheses; for example, version name 1.2 and code 12
        // give "1.2 (12)".
        login_version_tv.setText(DeviceInfoUtil.getVersionName(this) + " (" + DeviceInfoUtil.getVersionCode(this) + ")");
    }

    @OnClick({R.id.common_title_return_imgBtn,R.id.personal_home_login_version_rl,R.id.personal_home_login_yinsi_rl})
    void onClick(View view) {
        try {
            switch (view.getId()) {

                // Tapping the version row does nothing.
                case R.id.personal_home_login_version_rl:

                    break;

                case R.id.personal_home_login_yinsi_rl:
                    Intent intent = new Intent(PersonalCenterNoLoginActivity.this,SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.APP_PRIVACY_OLD);
                    startActivity(intent);
                    break;

                case R.id.common_title_return_imgBtn:
                    finish();
                    break;

                default:
                    break;
            }
        }catch (Exception e){
            // Any exception from starting the activity or finishing is logged by its message only,
            // and the tap is otherwise ignored.
            LogUtil.e(e.getMessage());
        }
    }
}
