/*
 * Builds one radio button per read-status choice and sends the picked status to the server with
 * alterInfo as soon as it changes. On success, the status and its label are written into the
 * static MarkSearchFilter fields and getInfo fetches the user again. On failure a toast shows. The
 * statuses and names arrays are parallel, and button i + 1 stands for index i.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

/**
 * 默认显示: which marks the lists show first, all (-1), unread (0), read (1) or being read (3).
 * The choice ("readstatus" in the extras) is sent with alterInfo and the user fetched again.
 */
public class ReadStatusSettingActivity extends BaseActivity {

    /**
     * Parallel with names. Their order sets the button ids and the label shown for each status.
     */
    private static final short[] statuses = {-1, 0, 1, 3};
    private static final String[] names = {"全部", "未读", "已读", "续读"};

    /**
     * Keeps the last status sent so alterInfoResponse can store it. It stays 0 until a choice is
     * made.
     */
    private short chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_status_setting);
        ((TextView) findViewById(R.id.common_title_tv)).setText("默认显示");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults to -1 when the extra is absent, which checks the first button. A value not in
        // statuses leaves every button unchecked.
        short readstatus = getIntent().getShortExtra("readstatus", (short) -1);
        RadioGroup group = (RadioGroup) findViewById(R.id.read_status_setting_rg);
        for (int i = 0; i < statuses.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so onCheckedChanged can get the index back as checkedId - 1. For
            // example, the third button has id 3 and maps to statuses[2].
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
            if (statuses[i] == readstatus) {
                button.setChecked(true);
            }
        }
        // The listener is set after the loop, so checking the stored status at start sends no
        // request.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change sends a request at once, so quick changes send several.
                chosen = statuses[checkedId - 1];
                UserDTO userDTO = new UserDTO();
                userDTO.readstatus = chosen;
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
            }
        });
        BusProvider.getDataBusInstance().register(this);
    }

    @Subscribe
    public void alterInfoResponse(UserRestResponse.AlterInfoResponse response) {
        if (response.code != null && response.code == 200) {
            MarkSearchFilter.markStatus = chosen;
            // indexOf returns 0 for an unknown status, so the label then falls back to the first
            // name.
            MarkSearchFilter.markStatusName = names[indexOf(chosen)];
            // the settings screen stores the user it gets back
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
        } else {
            ToastFactory.showNormalToast("网络错误");
        }
    }

    private static int indexOf(short status) {
        for (int i = 0; i < statuses.length; i++) {
            if (statuses[i] == status) {
                return i;
            }
        }
        // An unmatched status maps to index 0.
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
