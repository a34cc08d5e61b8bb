/*
 * Builds a two-choice radio list, in the read-status settings layout, for what offline download
 * keeps, and stores the choice per user. Each button's view id is its index plus one, so the
 * stored value is the checked id minus one. Every change is also posted on the data bus as an
 * OfflineConfigChangeResponse.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

/**
 * 离线内容: what offline download keeps, the text only (0) or the text with its pictures and
 * files (1); stored as "download_content_type".
 */
public class OfflineContentSettingActivity extends BaseActivity {

    /**
     * The index into this array is the stored value: 0 for the first name, 1 for the second.
     */
    private static final String[] names = {"正文", "正文和图片、文件"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_status_setting);
        ((TextView) findViewById(R.id.common_title_tv)).setText("离线内容");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int content = SharedPreferenesUtil.getUserInt(this, "download_content_type");
        RadioGroup group = (RadioGroup) findViewById(R.id.read_status_setting_rg);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1, not 0; for example, the second choice gets id 2 and is stored as 1.
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
            // A stored value other than 0 or 1 leaves both buttons unchecked.
            button.setChecked(i == content);
        }
        // The listener is attached only after the loop, so checking the stored choice above writes
        // nothing back and posts nothing.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SharedPreferenesUtil.setUserInt(OfflineContentSettingActivity.this, checkedId - 1, "download_content_type");
                BusProvider.getDataBusInstance().post(new UserViewResponse.OfflineConfigChangeResponse());
            }
        });
    }
}
