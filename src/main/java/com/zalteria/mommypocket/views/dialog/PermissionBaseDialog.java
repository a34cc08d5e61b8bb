/*
 * Checks storage permission for a dialog and reports the result through PermissionListener.
 * requestStorePermission answers true at once below Android 6.0 or when nothing is denied.
 * Otherwise it shows a PermissionDescriptionDialog explaining the need and asks the system through
 * PermissionUtil. When either result arrives, it closes the explanation and then passes the result
 * on.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;

import com.zalteria.common.utils.PermissionUtil;

/**
 * 权限对话框基类
 */
public class PermissionBaseDialog extends Dialog {

    /**
     * Passed both to PermissionUtil and to PermissionDescriptionDialog, whose constructor takes an
     * Activity.
     */
    private Activity context;

    public PermissionBaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 检查并请求文件存储权限
     * @param permissionListener 权限监听
     */
    protected void requestStorePermission(final PermissionListener permissionListener){

        //6.0之前 不用申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] neededPermissions = PermissionUtil.getDeniedPermissions(context, PermissionUtil.storagePermissions);
            // An empty array means no storage permission is denied, so the else branch reports
            // agreement without showing anything.
            if (neededPermissions.length > 0) {
                final PermissionDescriptionDialog permissionDescriptionDialog = new PermissionDescriptionDialog(context);
                permissionDescriptionDialog.setContent(1,"文件存储权限","允许后，您可以将海报下载保存到相册中");
                permissionDescriptionDialog.show();
                // The explanation stays visible while the system prompt runs. Each callback
                // dismisses it before notifying the listener, which may be null.
                PermissionUtil.requestPermissions(context, 225,
                        PermissionUtil.storagePermissions, new PermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                permissionDescriptionDialog.dismiss();
                                if (permissionListener!=null){
                                    permissionListener.isAgree(true);
                                }
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions) {
                                permissionDescriptionDialog.dismiss();
                                if (permissionListener!=null){
                                    permissionListener.isAgree(false);
                                }
                            }
                        }, null);
            }else {
                if (permissionListener!=null){
                    permissionListener.isAgree(true);
                }
            }
        }else{
            if (permissionListener!=null){
                permissionListener.isAgree(true);
            }
        }
    }

    /**
     * Receives the single outcome of requestStorePermission: true when storage access is granted
     * or not needed, false when the request was denied.
     */
    public interface PermissionListener{
        void isAgree(boolean isAgree);
    }
}
