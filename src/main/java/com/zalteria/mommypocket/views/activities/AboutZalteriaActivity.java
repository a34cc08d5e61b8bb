/*
 * Shows an about screen with the version name, contact text and a description, and lets the user
 * start an app update check. A tap on the version text shows a non-cancelable loading dialog and
 * calls getConfig; the reply comes back on the data bus to getAppConfigResonpse, which closes the
 * dialog and, on success, hands the app version to UpdateManager. The activity registers with the
 * bus in onCreate and unregisters in onDestroy, so replies reach it only while it exists.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UpdateManager;
import com.zalteria.mommypocket.views.base.BaseActivity;

public class AboutZalteriaActivity extends BaseActivity {

    TextView about_zalteria_contact_information;
    TextView common_title_tv;
    TextView about_zalteria;
    TextView version_code;
    TextView check_app_version_tv;

    private Dialog loadingDialog;
    private String isLastedVersion = "0";//0是最新版本，1是非最新版本
    private UserRestSource userRestSource;
    private UpdateManager updateManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_zalteria);
        ButterKnife.bind(this);

        common_title_tv.setText("关于");
        version_code.setText("版本号 " + DeviceInfoUtil.getVersionName(this));
        about_zalteria_contact_information.setText(Html.fromHtml("客服微信：美物清单（ID：<font color=\"#71AAFF\">service_account</font>）" +
                "<br>      客服QQ：<font color=\"#71AAFF\">100000001</font>" +
                "<br>客服邮件：<font color=\"#71AAFF\">support@contact.example</font>"));
        // ToDBC converts full-width letters, digits, punctuation and spaces in the text to
        // half-width before display.
        about_zalteria.setText(ToDBC("美物清单云书签，是一款为中国用户量身定做的稍后阅读 + 分类收藏神器，是您在云端的收藏夹。我们每天都会遇到很多感兴趣的内容来不及细看或是值得收藏，您现在可以把他们先保存到美物清单，有空再看，或是整理收藏。"));
        initDialog();
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        BusProvider.getDataBusInstance().register(this);
        // Only the stored value "1" restyles and enables the button; any other value leaves the
        // layout's default state as it is.
        isLastedVersion =  SharedPreferenesUtil.getDefultString(this,"isLastedVersion");
        if("1".equals(isLastedVersion)){
            check_app_version_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.found_new_version_yes));
            check_app_version_tv.setText("发现新版本，请更新");
            check_app_version_tv.setTextColor(0xffffffff);
            check_app_version_tv.setEnabled(true);
        }
    }
    /**
     * 全角转半角
     */

    public static String ToDBC(String input) {
        // Works on a char copy: the full-width space 12288 becomes an ASCII space, and each char
        // from 65281 to 65374 drops by 65248, so full-width 'Ａ' (65313) becomes 'A' (65). Other
        // chars pass through unchanged, and a null input throws.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.check_app_version_tv:
                // The guard stops a second tap from showing the dialog twice, but getAppVersion
                // still runs on every tap.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                getAppVersion();

                break;
        }
    }

    private void initDialog() {
        loadingDialog = new Dialog(this,R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }
    //acquire app version
    public void getAppVersion(){
        // Nothing is returned here; the reply is handled by getAppConfigResonpse when the bus
        // posts a GetConfigResponse.
        userRestSource.getConfig();
    }

    @Subscribe
    public void getAppConfigResonpse(UserRestResponse.GetConfigResponse response) {
        // The dialog closes on any reply, success or not, so a failed check does not leave the
        // screen blocked.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A check runs only for code 200 with data, and each success replaces any earlier
        // UpdateManager.
        if (response.code == 200 && response.data != null) {
            updateManager = new UpdateManager(this, response.data.appVersion);
            updateManager.checkUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Dismissing first keeps a showing dialog from staying attached to the destroyed activity.
        loadingDialog = null;
        BusProvider.getDataBusInstance().unregister(this);
    }


}
