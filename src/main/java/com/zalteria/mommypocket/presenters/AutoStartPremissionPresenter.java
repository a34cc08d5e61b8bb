/*
 * Sends the user to the system screens that allow auto-start and floating windows, using
 * per-device activity names fetched from the server. getAutoStartActivity triggers the request,
 * and the Otto handler passes the returned data to the view only on code 200 with data. The two
 * intent methods walk a device list and launch the first explicit component that starts. If none
 * starts, they open the app's detail settings page.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DeviceDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.AutoStartPremissionView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Description:
 * 设置应用的自启动权限和悬浮窗权限
 */

public class AutoStartPremissionPresenter extends Presenter {

    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    private AutoStartPremissionView autoStartPremissionView;

    public AutoStartPremissionPresenter(Activity activity, AutoStartPremissionView autoStartPremissionView) {
        this.context = activity;
        this.autoStartPremissionView = autoStartPremissionView;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        start();
    }

    /**
     * Reads the stored user record from the local database, not from the server.
     */
    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    /**
     * //关闭禁止自启动
     *
     * @param list
     */
    public void selfStartManagerSettingIntent(List<DeviceDTO> list) {
        // An empty list skips the loop and goes straight to the app detail settings fallback.
        for (DeviceDTO deviceDTO : list) {
            String autoActivity = deviceDTO.autoStartActivity;
            // An entry with no activity name stops the search at once and opens app detail
            // settings, even if later entries have names.
            if (TextUtils.isEmpty(autoActivity)) {
                PackageInfoUtil.getAppDetailSettingIntent(context);
                return;
            }
            // The value must be package/class, e.g. "com.a/com.a.Setting" gives
            // ComponentName("com.a", "com.a.Setting"). Any other number of parts skips the entry.
            String[] split = autoActivity.split("/");
            if (split == null || (split != null && split.length != 2)) {
                continue;
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(split[0], split[1]);
            intent.setComponent(comp);
            // If the component is missing or refused on this device, the exception is swallowed
            // and the next entry is tried.
            try {
                context.startActivity(intent);
                return;
            } catch (Exception e) {

            }
        }
        PackageInfoUtil.getAppDetailSettingIntent(context);
    }

    /**
     * //打开显示悬浮窗
     *
     * @param list
     */
    public void suspensioSettingIntent(List<DeviceDTO> list) {
        // Same search as selfStartManagerSettingIntent, but on alertWindowActivity.
        for (DeviceDTO deviceDTO : list) {
            String window = deviceDTO.alertWindowActivity;
            if (TextUtils.isEmpty(window)) {
                PackageInfoUtil.getAppDetailSettingIntent(context);
                return;
            }
            String[] split = window.split("/");
            if (split == null || (split != null && split.length != 2)) {
                continue;
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(split[0], split[1]);
            intent.setComponent(comp);
            try {
                context.startActivity(intent);
                return;
            } catch (Exception e) {

            }
        }
        PackageInfoUtil.getAppDetailSettingIntent(context);
    }

    public void getAutoStartActivity() {
        userRestSource.getAutoStartActivity();
    }

    @Subscribe
    public void getAutoStartActivityResponse(UserRestResponse.GetAutoStartPageResponse getAutoStartPageResponse) {
        if (getAutoStartPageResponse.code == 200 && getAutoStartPageResponse.data != null) {
            autoStartPremissionView.getAutoStartPage(getAutoStartPageResponse.data);
        }
    }

}
