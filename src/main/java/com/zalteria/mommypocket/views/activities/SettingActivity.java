/*
 * Shows the settings screen. It binds views with ButterKnife, restores the mark-list grouping
 * switch from shared preferences, fills summary labels from the User passed in the intent, and
 * opens a sub-screen for each tapped row. A SettingPresenter made in onCreate is asked for the
 * cache size on every onResume, reports back through setCleanSize, and is stopped in onDestroy.
 * Toggling the switch stores the choice and posts a refresh event on the data bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.SettingPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.iviews.SettingView;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements SettingView{

    @Bind(R.id.common_title)
    View common_title;
    @Bind(R.id.common_title_return_imgBtn)
    ImageButton common_title_return_imgBtn;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.common_title_line)
    View common_title_line;
    @Bind(R.id.about_zalteria_title)
    TextView about_zalteria_title;
    @Bind(R.id.about_zalteria_title_content)
    TextView about_zalteria_title_content;
    /**
     * Bound to the id setting_secret_rl; that id is the privacy-settings row in onClick.
     */
    @Bind(R.id.setting_secret_rl)
    RelativeLayout setting_markas_read_rl;
    @Bind(R.id.setting_secret_title_tv)
    TextView setting_markas_read_title_tv;
    @Bind(R.id.setting_edit_category_rl)
    RelativeLayout setting_edit_category_rl;
    @Bind(R.id.setting_edit_category_title_tv)
    TextView setting_edit_category_title_tv;
    @Bind(R.id.setting_lock_app_rl)
    RelativeLayout setting_lock_app_rl;
    @Bind(R.id.setting_offline_rl)
    RelativeLayout setting_offline_rl;
    @Bind(R.id.setting_offline_title_tv)
    TextView setting_offline_title_tv;
    @Bind(R.id.setting_kindle_rl)
    RelativeLayout setting_kindle_rl;
    @Bind(R.id.setting_kindle_title_tv)
    TextView setting_kindle_title_tv;
    @Bind(R.id.setting_cache_rl)
    RelativeLayout setting_cache_rl;
    @Bind(R.id.setting_cache_title_tv)
    TextView setting_cache_title_tv;
    @Bind(R.id.setting_cache_tv)
    TextView setting_cache_tv;
    @Bind(R.id.setting_layout_ll)
    LinearLayout setting_layout_ll;
    /**
     * The switch holds the "mark_list_group" preference: stored as "yes" when checked and "no"
     * when not.
     */
    @Bind(R.id.setting_group_sbtn)
    SwitchButton setting_group_sbtn;
    @Bind(R.id.setting_group_title_tv)
    TextView setting_group_title_tv;
    @Bind(R.id.setting_group_menu_rl)
    RelativeLayout setting_group_menu_rl;
    @Bind(R.id.setting_kindle_tv)
    TextView setting_kindle_tv;
    @Bind(R.id.setting_secret_tv)
    TextView setting_secret_tv;
    @Bind(R.id.setting_edit_category_tv)
    TextView setting_edit_category_tv;
    @Bind(R.id.setting_read_tv)
    TextView setting_read_tv;
    @Bind(R.id.setting_readstatus_tv)
    TextView setting_readstatus_tv;
    @Bind(R.id.about_zalteria)
    RelativeLayout aboutZalteria;
    /**
     * Created at the end of onCreate, so it is set before onResume and onDestroy use it.
     */
    private SettingPresenter settingPresenter;
    int type = 0;
    /**
     * May be null when the intent carries no "user" extra; onClick checks it before reading any
     * value.
     */
    private User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the ids up
        // in it; the listener below must come after bind, or the switch field would still be null.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setting_group_sbtn.setOnCheckedChangeListener(new OnCheckedChangeListener());
        String groupParams = SharedPreferenesUtil.getDefultString(SettingActivity.this, "mark_list_group");
        // An empty or missing value and any value other than "yes" show the switch off.
        // setCheckedNoEvent restores the state without running the listener attached above, so
        // opening the screen does not rewrite the preference or post a refresh.
        if(TextUtils.isEmpty(groupParams)) setting_group_sbtn.setCheckedNoEvent(false);
        else if(groupParams.equals("yes")) setting_group_sbtn.setCheckedNoEvent(true);
        else setting_group_sbtn.setCheckedNoEvent(false);
        common_title_tv.setText("设置");
        // The extra is read as a Serializable and cast to User; when it is absent, user is null
        // and initUserInfo leaves all labels untouched.
        user = (User)getIntent().getSerializableExtra("user");
        initUserInfo(user);
        about_zalteria_title.setText("版本号：" + DeviceInfoUtil.getVersionName(this));
        settingPresenter = new SettingPresenter(this, this);
    }

    /**
     * Runs only on changes made after onCreate, since the restored state is set without an event.
     */
    private class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                SharedPreferenesUtil.setDefultString(SettingActivity.this, "mark_list_group", "yes");
            } else {
                SharedPreferenesUtil.setDefultString(SettingActivity.this, "mark_list_group", "no");
            }
            // Posting after the write lets subscribers that reload mark lists read the new
            // grouping value.
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the size label updates after the cache screen
        // opened below clears the cache.
        settingPresenter.computeCacheSize();
    }

    /**
     * These 11 ids match the rows given listeners in the generated binder; a row left out of this
     * list never reaches the switch below.
     */
    @OnClick({R.id.about_zalteria, R.id.common_title_return_imgBtn, R.id.personal_home_recycle_bin_rl, R.id.setting_cache_rl,
            R.id.setting_edit_category_rl, R.id.setting_kindle_rl, R.id.setting_lock_app_rl,
            R.id.setting_offline_rl, R.id.setting_read_rl, R.id.setting_readstatus_rl, R.id.setting_secret_rl})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.setting_read_rl: //已读设置
                Intent autoIntent = new Intent(this, AutoSetReadedActivity.class);
                // Extras are added only when a user is known, so the opened screens must handle
                // their missing extras.
                if(user != null){
                    autoIntent.putExtra("autoSetReaded", user.getAutoSetReaded());
                }
                startActivity(autoIntent);
                break;
            case R.id.setting_secret_rl: //隐私设置
                Intent secretIntent = new Intent(this, SecretSettingActivity.class);
                if(user != null){
                    secretIntent.putExtra("user", user);
                }
                startActivity(secretIntent);
                break;
            case R.id.setting_edit_category_rl: //书签排序设置
                Intent intent = new Intent();
                intent.putExtra("class_name", "SettingActivity");
                intent.setClass(this, CategoryEditListActivity.class);
                startActivity(intent);
                // Only this row uses a custom transition: it slides in from the bottom while this
                // screen's alpha stays unchanged.
                overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom, R.anim.alpha_not_change);
                break;
            case R.id.setting_lock_app_rl: //软件锁设置
                Intent lockIntent = new Intent(this, LockAppSettingActivity.class);
                startActivity(lockIntent);
                break;
            case R.id.setting_offline_rl: //离线加载设置
                Intent offlineIntent = new Intent(this, OfflineSettingActivity.class);
                startActivity(offlineIntent);
                break;
            case R.id.setting_kindle_rl: //kindle设置
                enterKindle();
                break;
            case R.id.setting_cache_rl: //缓存大小设置
                Intent cacheIntent = new Intent(this, CacheSettingActivity.class);
                startActivity(cacheIntent);
                break;
            case R.id.personal_home_recycle_bin_rl:
                startActivity(new Intent(this, RecycleBinListActivity.class));
                break;
            case R.id.about_zalteria:
                Intent intent2 = new Intent(this, AboutZalteriaActivity.class);
                startActivity(intent2);
                break;
            case R.id.setting_readstatus_rl:
                Intent readStatusIntent = new Intent(this, ReadStatusSettingActivity.class);
                if(user != null){
                    readStatusIntent.putExtra("readstatus", user.getReadstatus());
                }
                startActivity(readStatusIntent);
                break;
        }
    }

    /**
     * Also called by the presenter through SettingView, so it replaces the stored user as well as
     * filling labels. A null field on the user leaves that label at its layout text.
     */
    @Override
    public void initUserInfo(User user) {
        this.user = user;
        if(user != null){
            if(user.getEmailKindle() != null){
                setting_kindle_tv.setText(user.getEmailKindle());
            }
            if(user.getCategorySort() != null){
                // Category sort 1 maps to count order and 2 to letter order; any other non-null
                // value, for example 0, shows the manual text.
                if(user.getCategorySort() == 1){
                    setting_edit_category_tv.setText("书签从多到少排序");
                } else if(user.getCategorySort() == 2){
                    setting_edit_category_tv.setText("字母排序");
                } else {
                    setting_edit_category_tv.setText("手动");
                }
            }
            if(user.getAutoSetReaded() != null){
                // Only 1 shows the seven-second auto-read text; any other non-null value shows
                // manual.
                if(user.getAutoSetReaded() == 1){
                    setting_read_tv.setText("7秒后自动已读");
                } else {
                    setting_read_tv.setText("手动");
                }
            }
            if(user.getReadstatus() != null){
                // Only 0, 1, -1 and 3 have labels; any other value, for example 2, leaves the
                // label's previous text.
                if(user.getReadstatus() == 0){
                    setting_readstatus_tv.setText("只看未读");
                } else if(user.getReadstatus() == 1){
                    setting_readstatus_tv.setText("只看已读");
                } else if(user.getReadstatus() == -1){
                    setting_readstatus_tv.setText("全部");
                } else if(user.getReadstatus() == 3){
                    setting_readstatus_tv.setText("只看续读");
                }
            }
        }
    }

    /**
     * Posts the update to the UI thread, so the presenter may call this from any thread.
     */
    @Override
    public void setCleanSize(final String size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setting_cache_tv.setText(size);
            }
        });
    }

    private void enterKindle() {
        Intent intent = new Intent(this, PersonalCenterEmailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first, then the presenter is stopped; settingPresenter is always non-null
        // here because onCreate assigns it.
        settingPresenter.stop();
    }
}
