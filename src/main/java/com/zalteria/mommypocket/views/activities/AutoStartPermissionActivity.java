/*
 * Shows a permission guide screen whose texts and guide images come from device configuration
 * entries. AutoStartPremissionPresenter fetches these entries after creation and returns them
 * through getAutoStartPage. onCreate binds the views, hides the overlay section when
 * PackageInfoUtil.checkOp returns true, and starts the fetch. The received list is kept in
 * autoStartActivitys so the two set-up buttons can hand it back to the presenter. Until that list
 * arrives, or when it is empty, both buttons fall back to the app detail settings page, and
 * onDestroy stops the presenter.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.model.rest.bean.DeviceDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.AutoStartPremissionPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.iviews.AutoStartPremissionView;

import java.util.List;

public class AutoStartPermissionActivity extends BaseActivity implements AutoStartPremissionView {

    /**
     * View fields are package-private because the binder in the same package assigns them
     * directly; making them private would break binding.
     */
    @Bind(R.id.premission_tv)
    TextView premissionTv;

    @Bind(R.id.comment_right_tv)
    TextView comment_right_tv;

    @Bind(R.id.premission_content_tv)
    TextView premissionContentTv;

    @Bind(R.id.backstage_permission_guide_iv)
    ImageView permissionGuideIv;

    @Bind(R.id.suspension_permission_guide_iv)
    ImageView suspensionPermissionGuideIv;

    @Bind(R.id.suspension_permission_ll)
    LinearLayout suspension_permission_ll;

    private AutoStartPremissionPresenter presenter;

    /**
     * Null until getAutoStartPage runs; after that it holds the list that call received, which may
     * be empty.
     */
    private List<DeviceDTO> autoStartActivitys;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_start_permission);
        ButterKnife.bind(this);

        // This runs after ButterKnife.bind, which is what makes suspension_permission_ll non-null
        // here.
        if(PackageInfoUtil.checkOp(this)){
            suspension_permission_ll.setVisibility(View.GONE);
        }

        presenter = new AutoStartPremissionPresenter(this, this);
        //获取配置信息
        presenter.getAutoStartActivity();

        // comment_right_tv acts as a second close button and is handled in onClick exactly like
        // the return button.
        comment_right_tv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.auto_start_set_tv, R.id.suspension_set_tv, R.id.comment_right_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
            case R.id.comment_right_tv:
                finish();
                break;

            case R.id.auto_start_set_tv:
                // With a non-empty list the presenter chooses the settings target from the device
                // entries. Otherwise, for example when tapped before the fetch has returned, the
                // app detail settings page opens instead.
                if (autoStartActivitys != null && autoStartActivitys.size() > 0) {
                    presenter.selfStartManagerSettingIntent(autoStartActivitys);
                } else {
                    PackageInfoUtil.getAppDetailSettingIntent(this);
                }
                break;

            // Same fallback rule as auto_start_set_tv, but the non-empty case goes to
            // presenter.suspensioSettingIntent.
            case R.id.suspension_set_tv:
                if (autoStartActivitys != null && autoStartActivitys.size() > 0) {
                    presenter.suspensioSettingIntent(autoStartActivitys);
                } else {
                    PackageInfoUtil.getAppDetailSettingIntent(this);
                }
                break;
        }
    }

    @Override
    public void getAutoStartPage(List<DeviceDTO> deviceDTOs) {
        // Only the first entry drives the UI. An empty list leaves texts and images at their
        // layout defaults but is still stored below, which sends later clicks to the fallback
        // page.
        if (deviceDTOs.size() > 0) {
            DeviceDTO dto = deviceDTOs.get(0);
            if (!TextUtils.isEmpty(dto.permission)) {
                premissionTv.setText(dto.permission);
            }
            if (!TextUtils.isEmpty(dto.explain)) {
                premissionContentTv.setText(dto.explain);
            }
            if (!TextUtils.isEmpty(dto.guideUrl)) {
                // A guideUrl ending in .gif loads as an animated GIF with its source data cached
                // on disk. Any other URL loads as a still image, with auto_start_bg shown while
                // loading and on failure. The suffix check is case-sensitive, so "guide.GIF" takes
                // the still-image path.
                if (dto.guideUrl.endsWith(".gif")) {
                    Glide.with(this).load(dto.guideUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(permissionGuideIv);
                } else {
                    Glide.with(this).load(dto.guideUrl).placeholder(R.drawable.auto_start_bg).error(R.drawable.auto_start_bg).into(permissionGuideIv);
                }
            }
            // Same GIF-or-still choice for the overlay guide image, with suspension_set_bg as both
            // placeholder and error image.
            if (!TextUtils.isEmpty(dto.alertWindowGuide)) {
                if (dto.alertWindowGuide.endsWith(".gif")) {
                    Glide.with(this).load(dto.alertWindowGuide).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(suspensionPermissionGuideIv);
                } else {
                    Glide.with(this).load(dto.alertWindowGuide).placeholder(R.drawable.suspension_set_bg).error(R.drawable.suspension_set_bg).into(suspensionPermissionGuideIv);
                }
            }
        }
        autoStartActivitys = deviceDTOs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips clear when no list was ever received; presenter.stop runs either way.
        if(autoStartActivitys != null && autoStartActivitys.size() > 0){
            autoStartActivitys.clear();
        }
        presenter.stop();
    }
}
