package com.zalteria.mommypocket.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.ServiceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Downloads a new version of the app and opens the system installer with it.
 */
public class APKDownLoadService extends IntentService {

    public APKDownLoadService() {
        super("APKDownLoadService");
    }

    public static void startService(Context context, String downloadUrl) {
        Intent intent = new Intent(context, APKDownLoadService.class);
        intent.putExtra("url", downloadUrl);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        if (ServiceUtil.isServiceRunning(context, APKDownLoadService.class)) {
            context.stopService(new Intent(context, APKDownLoadService.class));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            return;
        }
        File dir = new File(getExternalFilesDir(null), "apk");
        dir.mkdirs();
        File apk = new File(dir, "update.apk");
        try (InputStream in = OkHttpUtil.downloadBySysn(url); FileOutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
