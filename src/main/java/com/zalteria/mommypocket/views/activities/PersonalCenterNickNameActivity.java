/*
 * Lets the user change the nickname passed in as an intent extra and sends it to the server with
 * alterInfo. onCreate fills the field and registers the screen on the data bus. A save click
 * builds a UserDTO that carries only the nickname. alterInfoResponse closes the screen on code 200
 * and otherwise shows a toast. onDestroy unregisters from the bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

/**
 * 修改昵称: the "nickname" handed in is edited and sent with alterInfo; the personal center
 * reloads the user when the answer comes.
 */
public class PersonalCenterNickNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText personal_center_edit_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_edit);
        ((TextView) findViewById(R.id.common_title_tv)).setText("昵称");
        personal_center_edit_et = (EditText) findViewById(R.id.personal_center_edit_et);
        personal_center_edit_et.setHint("请输入昵称");
        // If the extra is absent, getStringExtra returns null and the field starts empty with its
        // hint showing.
        personal_center_edit_et.setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.personal_center_edit_save_tv).setOnClickListener(this);
        // This registration is what lets the bus call alterInfoResponse. It is paired with the
        // unregister in onDestroy.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.personal_center_edit_save_tv:
                // Trimming makes a name of only spaces count as empty, so it is refused with a
                // toast. A name such as "  abc " is sent as "abc".
                String text = personal_center_edit_et.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastFactory.showNormalToast("请输入昵称");
                    return;
                }
                // Only the nickname is set on the new UserDTO, and its other fields keep their
                // defaults.
                UserDTO userDTO = new UserDTO();
                userDTO.nickname = text;
                // Nothing waits for the outcome here. The screen reacts to it in
                // alterInfoResponse.
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
                break;
        }
    }

    @Subscribe
    public void alterInfoResponse(UserRestResponse.AlterInfoResponse response) {
        // code is compared with null before 200 because it is a boxed value. Any other code, or
        // none, keeps the screen open and shows the server message, or a fixed network-error text
        // when the message is empty.
        if (response.code != null && response.code == 200) {
            finish();
        } else {
            ToastFactory.showNormalToast(TextUtils.isEmpty(response.message) ? "网络错误" : response.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
