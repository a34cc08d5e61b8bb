/*
 * Shows a bottom sheet holding a share card for a Mark, above a horizontal row of share targets.
 * The card has the title, the first image, the current user's avatar and nickname, and a QR code
 * carrying the article, user and share ids. onCreate binds the views, then initView fills the
 * card, builds the menu and creates the loading dialog that later steps show and dismiss. A tap
 * stores its key in clickMenu and reports it to the stats source. It then saves the card as a PNG,
 * saves it and shares the file, or shares a snapshot bitmap through ShareSDK.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.common.ZXingUtils;
import com.zalteria.mommypocket.views.activities.GoodImageShareActivity;
import com.zalteria.mommypocket.views.adapters.ImageShareMenuItemAdapter;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapter;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享带图片的样式的弹窗
 */

public class ShareArticleImageDialog extends PermissionBaseDialog {
    /**
     * The generated ViewBinder fills these fields during ButterKnife.bind in onCreate, so they are
     * null before that.
     */
    @Bind(R.id.article_image_share_recycleView)
    HorizontalRecyclerView article_image_share_recycleView;
    @Bind(R.id.article_image_share_pic)
    SimpleDraweeView article_image_share_pic;
    @Bind(R.id.article_image_share_head)
    SimpleDraweeView article_image_share_head;
    @Bind(R.id.article_image_share_title)
    TextView article_image_share_title;
    @Bind(R.id.article_image_share_nickname)
    TextView article_image_share_nickname;
    @Bind(R.id.article_image_share_qrcode)
    ImageView article_image_share_qrcode;
    /**
     * This is the card container: share and saveToPhoto snapshot its drawing into a bitmap, so
     * what it shows is exactly what gets shared or saved.
     */
    @Bind(R.id.article_image_share_ll)
    LinearLayout article_image_share_ll;

    /**
     * Supplies the card title, the image list JSON, the article id for the QR payload and stats,
     * and the title that is MD5-hashed into the saved file name.
     */
    Mark mark;
    /**
     * Generated once in initView and used in both the QR payload and the stats upload, so both
     * refer to the same share.
     */
    String shareId;
    boolean isPersonal;
    /**
     * Created in initView; share, saveToPhoto and shareListener all call isShowing on it, so they
     * must not run before onCreate.
     */
    Dialog loadingDialog;
    /**
     * Kept as an Activity because saveToPhoto needs runOnUiThread to return from the background
     * thread.
     */
    public Activity context;
    /**
     * Holds the key of the last tapped menu item; saveToPhoto(false) reads it later, on the UI
     * thread after the file is written, to choose the platform for the file share.
     */
    String clickMenu;

    public ShareArticleImageDialog(Activity context, Mark mark, boolean isPersonal) {
        super(context, R.style.dialog);
        this.context = context;
        this.mark = mark;
        this.isPersonal = isPersonal;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_article_image_share);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initView below relies on the bound fields.
        ButterKnife.bind(this);
        Window win = this.getWindow();
        win.setWindowAnimations(R.style.dialog_anim_style);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);//放到下面
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window sits at the bottom at full width, with a y offset of 50dp converted to
        // pixels.
        layoutParams.y = ScreenCalcUtil.dip2px(context, 50);
        initView();//初始化View
    }

    private void initView() {
        article_image_share_title.setText(mark.getTitle());
        String imageList = mark.getImageList();
        if (!TextUtils.isEmpty(imageList)) {
            // imageList is a JSON array of objects, and only the first element's "url" is shown;
            // e.g. [{"url":"a.jpg"},{"url":"b.jpg"}] shows a.jpg, while an empty string or empty
            // array leaves the picture unset.
            List<Map<String, Object>> imgs = JsonUtil.getGSON().fromJson(imageList, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (imgs != null && imgs.size() > 0) {
                article_image_share_pic.setImageURI((String) imgs.get(0).get("url"));
            }
        }
        User user = ZalteriaApplication.getUser_2();
        // With no user, the avatar and nickname keep whatever the layout gives them.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getHeadPic()))
                article_image_share_head.setImageURI(user.getHeadPic());
            else {
                // Without a head picture, a letter drawable picked from the nickname becomes the
                // placeholder, and the empty URI below makes the view show that placeholder.
                article_image_share_head.getHierarchy().setPlaceholderImage(context.getResources()
                        .getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
                article_image_share_head.setImageURI("");
            }
            article_image_share_nickname.setText(user.getNickname());
        }
        String userId = ZalteriaApplication.getUserId_2();
        String artilceId = mark.getArticleId();
        this.shareId = BookMarkUtil.createShareId(userId);
        // The QR payload joins article id, user id and share id with '&' (e.g. "a1", "u9", "s3"
        // give "a1&u9&s3"). The payload is Base64-encoded into the data parameter of the share
        // URL, and the QR bitmap is 75dp square.
        String csrc = artilceId + "&" + userId + "&" + shareId;
        Bitmap bitmap = ZXingUtils.createQRImage(ShareUtils.getShareUrl() + "/dayshare?temp=1&userChannelId=6&" +
                "&data=" + Base64.encodeToString(csrc.getBytes(), true) + "&type=1", ScreenCalcUtil.dip2px(context, 75), ScreenCalcUtil.dip2px(context, 75));
        article_image_share_qrcode.setImageBitmap(bitmap);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        article_image_share_recycleView.setLayoutManager(layoutManager);

        article_image_share_recycleView.addItemDecoration(new GoodImageShareActivity.SpacesItemDecoration(context));
        // These are parallel arrays: index i gives one item's key, icon and label, and the keys
        // are the values later matched in onItemClick, share and getShareChannel.
        MenuDTO[] menuDTOs = MenuDTO.buildMenuArray(
                new String[]{"pic", "wechat", "wxcircle", "qq", "qzone", "sina"},
                new int[]{R.drawable.save_to_photo2, R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"});
        ImageShareMenuItemAdapter shareMenuItemAdapter = new ImageShareMenuItemAdapter(context, menuDTOs);
        article_image_share_recycleView.setAdapter(shareMenuItemAdapter);
        shareMenuItemAdapter.setOnItemClickListener(new SharetemClickListener());
        loadingDialog = new Dialog(context, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
        // Closing this dialog also closes any loading dialog still on screen, so it does not stay
        // over the activity.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void share(String platformName) {
        // Shown before the work starts; it is closed by shareListener, by the permission-refused
        // branch, or by saveToPhoto's UI-thread callbacks.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        article_image_share_ll.setDrawingCacheEnabled(true);
        article_image_share_ll.buildDrawingCache();
        // The drawing cache is enabled, built, copied into a new bitmap and then disabled, so the
        // bitmap holds what the card showed at this moment.
        Bitmap bitmap = Bitmap.createBitmap(article_image_share_ll.getDrawingCache());
        article_image_share_ll.setDrawingCacheEnabled(false);
        // For "qq" and "qzone" the card is first written to a file, which needs storage
        // permission, and saveToPhoto(false) shares it by path. Other keys share the in-memory
        // bitmap directly.
        if (platformName.equals("qq") || platformName.equals("qzone")) {
            requestStorePermission(new PermissionBaseDialog.PermissionListener() {
                @Override
                public void isAgree(boolean agreeState) {
                    if (agreeState) {
                        saveToPhoto(false);
                    } else if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            if (bitmap != null) {
                Platform.ShareParams shareParams = ShareUtils.getShareParamsForImage(platformName, bitmap);
                // ShareUtils maps the menu key to a ShareSDK platform name, and shareListener
                // receives the outcome.
                Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(platformName));
                platform.setPlatformActionListener(shareListener);
                platform.share(shareParams);
            }
        }
    }

    /**
     * Maps a menu key to the channel code sent with the stats upload, from "pic" 100 through
     * "sina" 105 in menu order; e.g. "qzone" gives 104, and any other key, including null, gives
     * 0.
     */
    public Short getShareChannel(String shareName) {
        if ("pic".equals(shareName)) { //相册
            return (short) 100;
        } else if ("wechat".equals(shareName)) {
            return (short) 101;
        } else if ("wxcircle".equals(shareName)) {
            return (short) 102;
        } else if ("qq".equals(shareName)) {
            return (short) 103;
        } else if ("qzone".equals(shareName)) {
            return (short) 104;
        } else if ("sina".equals(shareName)) {
            return (short) 105;
        } else {
            return (short) 0;
        }
    }

    /**
     * @param onlySave 为true则保存完就结束,否则继续QQ/QQ空间分享
     */
    public void saveToPhoto(final boolean onlySave) {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        article_image_share_ll.setDrawingCacheEnabled(true);
        article_image_share_ll.buildDrawingCache();
        // The snapshot is taken here on the caller's thread because it touches the view; only the
        // file work moves to the background thread.
        final Bitmap bitmap = Bitmap.createBitmap(article_image_share_ll.getDrawingCache());
        article_image_share_ll.setDrawingCacheEnabled(false);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The target folder is Pictures/zalteria under external storage, created when
                    // absent.
                    String saveStr = Environment.getExternalStorageDirectory()
                            + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    //用于存放截图的文件夹
                    File file = new File(saveStr);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Starts an asynchronous scan of the folder and, when the scan finishes,
                    // broadcasts two new-picture intents with the resulting URI. The scan starts
                    // before the PNG below is written.
                    MediaScannerConnection.scanFile(context,
                            new String[]{file.getAbsolutePath()}, new String[]{"image/*"},
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent intent = new Intent("android.hardware.action.NEW_PICTURE", uri);
                                    context.sendBroadcast(intent);
                                    Intent mediaScanIntent = new Intent(
                                            "com.android.activity_capure.NEW_PICTURE", uri);
                                    context.sendBroadcast(mediaScanIntent);
                                }
                            });
                    // The file name is the MD5 of the title, so saving the same article again
                    // overwrites the same PNG.
                    final String cacheFile = saveStr + File.separator + MD5.MD5Encode(mark.getTitle()) + ".png";
                    FileOutputStream out = new FileOutputStream(cacheFile);
                    // The finally block closes the stream even when compress or flush throws, and
                    // the exception still reaches the outer catch.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // Asks the media scanner to add the newly written file to the media database.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(cacheFile));
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                    // Results go back to the UI thread because dismissing the dialog, showing a
                    // toast and starting the share all touch the UI.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            if (onlySave) {
                                ToastFactory.showNormalToast("已保存到本地相册");
                            } else {
                                // The file share uses the saved path and the platform named by
                                // clickMenu.
                                Platform.ShareParams shareParams = ShareUtils.getShareParamsForImageLocalQQAndQQZone(clickMenu, cacheFile);
                                Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                                platform.setPlatformActionListener(shareListener);
                                platform.share(shareParams);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure while creating the folder, writing the file or closing it ends
                    // here: the loading dialog is closed and a failure toast is shown.
                    LogUtil.e(e.getMessage());
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastFactory.showNormalToast("保存失败啦");
                        }
                    });
                }
            }
        });
    }

    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object object) {
            // object is the tapped item's MenuDTO, and its menuNum is one of the keys built in
            // initView.
            MenuDTO menuDTO = (MenuDTO) object;
            clickMenu = menuDTO.menuNum;
            StatRestSource statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
            // The share is reported before any permission prompt or share call, so a tap counts
            // even if permission is refused or the share is cancelled.
            statRestSource.uploadShare(mark.getMarkid(), getShareChannel(clickMenu), shareId, mark.getArticleId(), 1);
            if (clickMenu.equals("pic")) {
                // Saving only: when permission is granted, saveToPhoto(true) saves the card and
                // ends with a toast; a refusal does nothing further.
                requestStorePermission(new PermissionBaseDialog.PermissionListener() {
                    @Override
                    public void isAgree(boolean agreeState) {
                        if (agreeState) {
                            saveToPhoto(true);//非QQ分享
                        }
                    }
                });
            } else {
                // Every key other than "pic" goes through share, which picks between the file path
                // and the bitmap path.
                share(clickMenu);
            }
        }
    }

    /**
     * 分享回调
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            PopShowUtil.showShareDialog(context);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

            ToastFactory.showNormalToast("分享失败啦");
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            ToastFactory.showNormalToast("分享取消啦");
        }
    };
}
