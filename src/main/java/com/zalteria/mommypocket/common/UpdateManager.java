/*
 * Decides whether to offer an app update by comparing the installed version code with
 * latestversion_build from a server-supplied AppVersionDTO, then shows a CheckUpdateDialog. There
 * are three entry points: the automatic check honours a stored "ignore" time unless the update is
 * forced, the manual check shows a toast when already current, and the direct path picks the
 * store-or-download mode. All three funnel into showNoticeDialog. That method builds at most one
 * dialog at a time in the checkUpdate field. The "later" button records an ignore time, and the
 * "start" button either opens the Xiaomi app store or starts APKDownLoadService once storage
 * permission is available.
 */
package com.zalteria.mommypocket.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.services.APKDownLoadService;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.CheckUpdateDialog;
import com.zalteria.mommypocket.views.dialog.PermissionDescriptionDialog;

public class UpdateManager {

    /**
     * Hosts the dialog and serves as the context for preferences, permissions and the download
     * service; if it is destroyed or finishing, no dialog is shown.
     */
    private Activity mContext;
    /**
     * May be null, and every check then treats the app as having no new version.
     */
    private AppConfigDTO.AppVersionDTO mAppVersionDTO;

    /**
     * A non-null value means a dialog was created, so further checks on this manager show nothing.
     * It is reset to null only by the "later" button and the app-store branch.
     */
    private CheckUpdateDialog checkUpdate;
    /**
     * Created on the constructing thread's Looper, so the delayed dismissal in the app-store
     * branch runs on that thread.
     */
    private Handler handler = new Handler();
    private DialogInterface.OnDismissListener dismissListener;



    public UpdateManager(Activity context, AppConfigDTO.AppVersionDTO appVersionDTO) {
        this.mContext = context;
        this.mAppVersionDTO = appVersionDTO;
    }


    /**
     * Returns this for chaining; it must be called before a check, because the listener is
     * attached only when the dialog is created.
     */
    public UpdateManager setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void checkUpdateInAppRun() {
        // Example: installed code 120 and latest build 125 give true; equal codes or a null DTO
        // give false.
        boolean hasNewVersion = mAppVersionDTO != null && DeviceInfoUtil.getVersionCode(mContext) < mAppVersionDTO.latestversion_build;
        // 关于 shows the result: "1" a newer version, "0" the latest
        SharedPreferenesUtil.setDefultString(mContext, "isLastedVersion", hasNewVersion ? "1" : "0");
        if (hasNewVersion) {
            //如果强制更新 || (本次时间为0 || （不为0，但超过时间间隔）)
            long ignoreTime = SharedPreferenesUtil.getUpdateIgnoreTime(mContext);
            // update_method 1 always shows the dialog, and 0 shows it only when no ignore time is
            // stored or the interval since it has passed; any other value shows nothing.
            if (mAppVersionDTO.update_method == 1
                    || (mAppVersionDTO.update_method == 0 && (ignoreTime == 0 || DateUtil.isOvertime(ignoreTime, mAppVersionDTO.time_interval)))) {
                showNoticeDialog(mAppVersionDTO.update_method, mAppVersionDTO.updateinfo, mAppVersionDTO.download_url, false);
            }
        }

    }

    /**
     * Returns true whenever a newer build exists, even if showNoticeDialog then shows nothing
     * because a dialog already exists or the activity is finishing.
     */
    public boolean checkUpdate() {
        if (mAppVersionDTO != null && DeviceInfoUtil.getVersionCode(mContext) < mAppVersionDTO.latestversion_build) {
            showNoticeDialog(mAppVersionDTO.update_method, mAppVersionDTO.updateinfo, mAppVersionDTO.download_url, false);
            return true;
        } else {
            // Uses the application context, so the toast does not depend on the activity staying
            // alive.
            Toast.makeText(ZalteriaApplication.getContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 小米应用商店，如果安装了直接跳转
     * 否则采用下载
     */
    public void updateDirectly() {
        // Unlike checkUpdate, this does nothing when no newer build exists, and it ignores the
        // stored ignore time.
        if (mAppVersionDTO != null && DeviceInfoUtil.getVersionCode(mContext) < mAppVersionDTO.latestversion_build) {
            boolean isNeedDownload = true;
            // Download mode is turned off only on a device whose reported name matches "xiaomi"
            // case-insensitively and that has the Xiaomi market package installed.
            if ("xiaomi".equalsIgnoreCase(DeviceInfoUtil.getDem()) && PackageInfoUtil.isInstalled(mContext, "com.xiaomi.market")) {
                isNeedDownload = false;
            }
            showNoticeDialog(mAppVersionDTO.update_method, mAppVersionDTO.updateinfo, mAppVersionDTO.download_url, isNeedDownload);
        }
    }




    /**
     * Any exception while building or showing the dialog is printed and swallowed, so a failed
     * prompt never propagates to the caller.
     */
    private void showNoticeDialog(final long updateMethod, String remind, final String downloadUrl, final boolean isNeedDownload) {
        try {
            if (null == checkUpdate && !mContext.isDestroyed() && !mContext.isFinishing()) {
                checkUpdate = new CheckUpdateDialog(mContext, updateMethod, remind, isNeedDownload);
                checkUpdate.setOnClickListener(new CheckUpdateDialog.OnButtonClickListener() {
                    @Override
                    public void onLaterClick() {
                        checkUpdate.dismiss();
                        checkUpdate = null;

                        // Stores the current time, which checkUpdateInAppRun compares against
                        // time_interval before showing a non-forced prompt again.
                        SharedPreferenesUtil.storeUpdateIgnoreTime(mContext, DateUtil.getCurrentTime());
                    }

                    @Override
                    public void onStartClick(long updateMethod) {
                        // The device and store are checked again here instead of using
                        // isNeedDownload, so even prompts from the other two entry points send
                        // Xiaomi devices with the market installed to the store.
                        if ("xiaomi".equalsIgnoreCase(DeviceInfoUtil.getDem()) && PackageInfoUtil.isInstalled(mContext, "com.xiaomi.market")) {
                            // The dismissal and ignore-time write are delayed 500 ms, so the store
                            // activity below is launched while the dialog is still up.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkUpdate.dismiss();
                                    checkUpdate = null;

                                    SharedPreferenesUtil.storeUpdateIgnoreTime(mContext, DateUtil.getCurrentTime());
                                }
                            }, 500);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // Opens the store's details page for this app's own package name.
                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                            mContext.startActivity(intent);
                        } else {
                            // Runtime storage permission exists only from Android 6.0; on older
                            // versions it is granted at install, so the download starts directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                String[] denidPermissions = PermissionUtil.getDeniedPermissions(mContext, PermissionUtil.storagePermissions);
                                if (denidPermissions.length > 0) {
                                    final PermissionDescriptionDialog permissionDescriptionDialog = new PermissionDescriptionDialog(mContext);
                                    permissionDescriptionDialog.setContent(1, "文件存储权限", "允许后，您可以升级到新版本");
                                    permissionDescriptionDialog.show();
                                    // The explanation dialog stays open beside the system prompt
                                    // and is dismissed on grant or denial; the download starts
                                    // only on grant.
                                    PermissionUtil.requestPermissions(mContext, 225, denidPermissions, new PermissionUtil.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            APKDownLoadService.startService(mContext, downloadUrl);
                                            permissionDescriptionDialog.dismiss();
                                        }

                                        @Override
                                        public void onPermissionDenied(String[] deniedPermissions) {
                                            ToastFactory.showNormalToastLongTime("请打开读写权限后升级");
                                            permissionDescriptionDialog.dismiss();
                                        }
                                    });
                                } else {
                                    APKDownLoadService.startService(mContext, downloadUrl); //开启服务
                                }
                            } else {
                                APKDownLoadService.startService(mContext, downloadUrl);
                            }
                        }
                    }
                });
                if(dismissListener != null) {
                    checkUpdate.setOnDismissListener(dismissListener);
                }
                checkUpdate.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
