/*
 * Subclasses register the view to be pictured with setView and send a share type to handler.
 * handleMessage turns types 1 to 4 into a call to share. share draws the view into a bitmap and
 * passes it to the system chooser for type 1, or to a ShareSDK platform for types 2 to 4. Back is
 * routed through the drag panel, whose dismiss callback finishes the screen.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.DragView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * Base of the screens that share a picture of what they show (a note, a screenshot): a panel that
 * is dragged or closed away, and the share itself. The screen sets the view to picture with
 * setView and, once the share is counted, sends its share_type to handler: 1 more, 2 WeChat,
 * 3 WeChat moments, 4 Weibo; 5 is a failed count.
 */
public class ShareBaseActivity extends BaseActivity implements DragView.OnDismissLisenter {

    /**
     * Set by ShareBaseActivity$$ViewBinder from R.id.dargView, and set back to null on unbind.
     */
    DragView dargView;

    public int share_type;
    public Dialog loadingDialog;
    private View shareView;

    /**
     * Indexed by share type: 2, 3 and 4 name platforms. Entries 0 and 1 have none, since type 1
     * returns before the lookup.
     */
    private static final String[] platforms = {null, null, "wechat", "wxcircle", "sina"};

    /**
     * Built with the looper of the thread that creates the activity, the main thread, so messages
     * are handled there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what >= 1 && msg.what <= 4) {
                share(msg.what);
            } else if (msg.what == 5) {
                ToastFactory.showNormalToast("分享失败");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new Dialog(this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
    }

    /**
     * The view whose picture is shared.
     */
    public void setView(View view) {
        shareView = view;
    }

    private void share(int type) {
        // The view must be laid out, because a width or height of 0 would make createBitmap fail;
        // an unlaid-out view drops the share silently.
        if (shareView == null || shareView.getWidth() == 0 || shareView.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
        shareView.draw(new Canvas(bitmap));
        if (type == 1) {
            // more: the system's share sheet, with the picture put in the gallery
            String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
            // insertImage returns null when the picture can't be stored, and then no chooser is
            // shown.
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                startActivity(Intent.createChooser(intent, "分享到"));
            }
            return;
        }
        String platformName = platforms[type];
        // ShareUtils maps the short name to the platform ShareSDK uses. The listener shows success
        // or failure, and a cancel shows nothing.
        Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(platformName));
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastFactory.showNormalToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastFactory.showNormalToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        platform.share(ShareUtils.getShareParamsForImage(platformName, bitmap));
    }

    @Override
    public void onBackPressed() {
        if (dargView != null) {
            // Back closes the panel by dragging it away; its dismiss callback, OnDismiss, then
            // finishes the screen.
            dargView.closeView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void OnDismiss() {
        finish();
        // 0, 0 turns off the exit animation, since the panel has already moved out.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity goes would leak its window, so it is dismissed
        // here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
