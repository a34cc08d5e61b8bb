/*
 * Shows a bottom sheet that renders publishContent as a shareable image with a QR code and offers
 * six save or share targets. initView builds the previews, the QR code, a loading dialog and the
 * platform menu. A tap goes through SharetemClickListener, which may first ask for a Taobao
 * binding, uploads a share statistic, then calls saveToPhoto or share. Both snapshot
 * qingdan_image_share_real_ll: QQ and QQ zone share a saved PNG, other platforms the bitmap
 * itself. Completed saves and all share outcomes end in intoPingCeActivity.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.common.ZXingUtils;
import com.zalteria.mommypocket.views.activities.GoodImageShareActivity;
import com.zalteria.mommypocket.views.activities.PingCeActivity;
import com.zalteria.mommypocket.views.adapters.ImageShareMenuItemAdapter;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 清单图片分享
 * 分享完成后跳转到平测页面
 */
public class ShareQingdanImageDialog extends PermissionBaseDialog {

    /**
     * Typed as Activity because saveToPhoto needs runOnUiThread and intoPingCeActivity starts an
     * activity from it.
     */
    public Activity context;
    @Bind(R.id.qingdan_image_share_recycleView)
    RecyclerView qingdan_image_share_recycleView;
    @Bind(R.id.qingdan_image_share_qrcode)
    ImageView qingdan_image_share_qrcode;
    @Bind(R.id.qingdan_image_share_real_ll)
    LinearLayout qingdan_image_share_real_ll;
    @Bind(R.id.qingdan_image_share_real_fl)
    FrameLayout qingdan_image_share_real_fl;
    @Bind(R.id.qingdan_image_share_fl)
    FrameLayout qingdan_image_share_fl;
    @Bind(R.id.qingdan_image_share_banner)
    SimpleDraweeView qingdan_image_share_banner;
    @Bind(R.id.qingdan_image_share_tip_tv)
    TextView qingdan_image_share_tip_tv;

    /**
     * Menu key of the last tapped platform, such as "qq". saveToPhoto reads this field rather than
     * a parameter to pick the target for the saved file, so it must be set before
     * saveToPhoto(false) runs.
     */
    String clickMenu;
    /**
     * Created in initView, so share and saveToPhoto, which call isShowing on it, can only run
     * after onCreate.
     */
    Dialog loadingDialog;
    PublishContentDTO publishContent;
    /**
     * Created once per dialog. It goes into the QR code URL and into every uploadQingdanShare
     * call, so the same id appears in both.
     */
    String shareId;
    /**
     * When true, initView replaces the tip text with the published-successfully message.
     */
    boolean isFromPreview;

    public ShareQingdanImageDialog(Activity context, PublishContentDTO publishContent, boolean isFromPreview) {
        super(context, R.style.dialog);
        this.context = context;
        this.publishContent = publishContent;
        this.isFromPreview = isFromPreview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qingdan_image_share);

        // The buses are registered before initView because initView sends the sharedBanner
        // request, and its response reaches sharedBanner through the data bus.
        try {
            ButterKnife.bind(this);
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
            Window window = getWindow();
            window.setWindowAnimations(R.style.dialog_anim_style);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the dialog to the bottom edge, at full screen width and content height.
            window.setGravity(Gravity.BOTTOM);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // After onStop, banner and Taobao-binding responses are no longer delivered to this
            // dialog. The catch absorbs an unregister failure, for example when onCreate threw
            // before registering.
            BusProvider.getDataBusInstance().unregister(this);
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        // Only sends the banner request; the result arrives later in sharedBanner.
        DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).sharedBanner();

        if (isFromPreview) {
            qingdan_image_share_tip_tv.setText("发布成功，快去分享吧！");
        }

        // Two separate ShareQingdanImage views are built from the same content. The bitmaps used
        // for sharing are taken from qingdan_image_share_real_ll, not from qingdan_image_share_fl.
        qingdan_image_share_fl.addView(new ShareQingdanImage(context, publishContent));
        qingdan_image_share_real_fl.addView(new ShareQingdanImage(context, publishContent));

        shareId = BookMarkUtil.createShareId(ZalteriaApplication.getUserId_2());
        // The URL carries the author's userId, the dyncId, the current user's id and shareId, with
        // type fixed at 2. The QR image is square, 75dp per side converted to pixels for this
        // screen.
        Bitmap qrCode = ZXingUtils.createQRImage(String.format(ShareUtils.getShareUrl() + "/listShare?_userId=%s&dyncId=%s&type=2&userId=%s&shareId=%s",
                publishContent.userId, publishContent.dyncId, ZalteriaApplication.getUserId_2(), shareId), ScreenCalcUtil.dip2px(context, 75), ScreenCalcUtil.dip2px(context, 75));
        qingdan_image_share_qrcode.setImageBitmap(qrCode);

        //加载弹窗
        loadingDialog = new Dialog(context, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
        //关闭dialog时关闭加载中dialog
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        initShareMenu();
    }

    private void initShareMenu() {
        // Lays the platform buttons out in a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qingdan_image_share_recycleView.setLayoutManager(linearLayoutManager);
        qingdan_image_share_recycleView.addItemDecoration(new GoodImageShareActivity.SpacesItemDecoration(context));

        // The three arrays are parallel and must keep the same length and order: index 3 pairs the
        // QQ icon, the label "QQ" and the key "qq". The keys are what share, getShareChannel and
        // ShareUtils compare against, so a new platform needs an entry in each array and a case in
        // getShareChannel.
        int[] images = new int[]{R.drawable.save_to_photo2, R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina};
        String[] imageTexts = new String[]{"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"};
        String[] shareMenuNums = new String[]{"pic", "wechat", "wxcircle", "qq", "qzone", "sina"};
        MenuDTO[] menuDTOs = MenuDTO.buildMenuArray(shareMenuNums, images, imageTexts);
        ImageShareMenuItemAdapter shareMenuAdapter = new ImageShareMenuItemAdapter(context, menuDTOs);
        shareMenuAdapter.textColor = "#4A4A4A";
        qingdan_image_share_recycleView.setAdapter(shareMenuAdapter);
        shareMenuAdapter.setOnItemClickListener(new ShareQingdanImageDialog.SharetemClickListener());
    }

    @OnClick({R.id.qingdan_image_share_close})
    void onClick(View view) {
        intoPingCeActivity();
    }

    /**
     * Dismisses first. PingCeActivity opens only for content with qingdanType 1 and at least one
     * good, using extras from the first entry of goodsArticleIds and a fixed fromPage. Any other
     * content just closes the sheet.
     */
    private void intoPingCeActivity() {
        dismiss();
        //跳转到平测页面
        if (publishContent != null && publishContent.qingdanType == 1 && publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
            Intent intent = new Intent(context, PingCeActivity.class);
            GoodDTO dto = publishContent.goodsArticleIds.get(0);
            intent.putExtra("numIid", dto.num_iid);
            intent.putExtra("goodsSign", dto.goodsSign);
            intent.putExtra("articleId", dto.articleId);
            intent.putExtra("platform", dto.platform);
            intent.putExtra("fromPage", "QingdanPreviewActivity");
            context.startActivity(intent);
        }
    }

    /**
     * QQ、QQ空间先保存图片再分享，其他平台直接分享截图
     */
    public void share(String menu) {

        // The loading dialog covers the whole share; shareListener or the save path hides it
        // again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        /*** * 获取当前页面截屏 */
        qingdan_image_share_real_ll.setDrawingCacheEnabled(true);
        qingdan_image_share_real_ll.buildDrawingCache();
        // createBitmap copies the cached image, so the bitmap stays usable after the next line
        // turns the cache off and discards it.
        Bitmap bitmap = Bitmap.createBitmap(qingdan_image_share_real_ll.getDrawingCache());
        qingdan_image_share_real_ll.setDrawingCacheEnabled(false);

        // QQ and QQ zone ignore the bitmap just taken. saveToPhoto(false) captures again, writes a
        // PNG and shares that file using clickMenu. If storage permission is refused, only the
        // loading dialog is hidden.
        if (menu.equals("qq") || menu.equals("qzone")) {
            //保存到本地分享
            requestStorePermission(new PermissionListener() {
                @Override
                public void isAgree(boolean isAgree) {
                    if (isAgree) {
                        saveToPhoto(false);
                    } else if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
            return;
        }
        // Other platforms receive the in-memory bitmap. The sheet is dismissed right after the
        // share starts, and shareListener reports the outcome later.
        if (bitmap != null) {
            Platform.ShareParams sp = ShareUtils.getShareParamsForImage(menu, bitmap);
            Platform wechat = ShareSDK.getPlatform(ShareUtils.getSharePlatform(menu));
            wechat.setPlatformActionListener(this.shareListener);
            wechat.share(sp);
            dismiss();
        }
    }

    /**
     * Used by both share paths. All three outcomes hide the loading dialog and then call
     * intoPingCeActivity. They differ only in the message: a share popup on success, a toast on
     * error or cancel.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            PopShowUtil.showShareDialog(context);
            intoPingCeActivity();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            intoPingCeActivity();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
            intoPingCeActivity();
        }
    };

    /***
     * data bus
     * 分享横幅
     *
     * @param response
     */
    @Subscribe
    public void sharedBanner(DynamicRestResponse.SharedBannerResponse response) {
        // Here code is compared as a number. The banner becomes visible only when data holds a
        // non-empty imgUrl; otherwise it keeps its layout visibility.
        if (response.code == 200) {
            if (response.data != null) {
                String imgUrl = response.data.getString("imgUrl");
                if (!TextUtils.isEmpty(imgUrl)) {
                    qingdan_image_share_banner.setImageURI(Uri.parse(imgUrl));
                    qingdan_image_share_banner.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 绑定淘宝账号的返回结果
     *
     * @param response
     */
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse response) {
        // Here code is compared as a string. fromClass 4 matches the BindTBAccountDialog the item
        // click listener creates with 4, so the toast or the failure dialog only appears for
        // bindings opened that way. On success, isToTaobaoShouquan is set to 0 on the
        // application's user whatever fromClass is.
        if ("200".equals(response.code)) {
            if (response.fromClass == 4) {
                ToastFactory.showBindTBToast();
            }
            ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
        } else {
            if (response.fromClass == 4) {
                BindTBAccountFailDialog bindTBAccountFailDialog = new BindTBAccountFailDialog(context, response);
                bindTBAccountFailDialog.show();
            }
        }
    }

    /**
     * Maps a menu key to the channel code sent with uploadQingdanShare. "pic" through "sina" give
     * 100 to 105 in menu order; for example "qzone" gives 104. Any other key, null included, gives
     * 0. The int constants fit in a short, so they box straight to Short.
     */
    public Short getShareChannel(final String menu) {
        if ("pic".equals(menu)) {
            return 100;
        } else if ("wechat".equals(menu)) {
            return 101;
        } else if ("wxcircle".equals(menu)) {
            return 102;
        } else if ("qq".equals(menu)) {
            return 103;
        } else if ("qzone".equals(menu)) {
            return 104;
        } else if ("sina".equals(menu)) {
            return 105;
        } else {
            return 0;
        }
    }

    /**
     * 保存图片到sdcard
     * onlySave 如果为True只保存图片，为false则保存图片后执行share流程
     */
    public void saveToPhoto(boolean onlySave) {
        // Must be called on the UI thread because it reads the view's drawing cache. Only the file
        // work moves to a background thread.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        /*** * 获取当前页面截屏 */
        qingdan_image_share_real_ll.setDrawingCacheEnabled(true);
        qingdan_image_share_real_ll.buildDrawingCache();
        // Declared final so the background Runnable can use the copy; the drawing cache itself is
        // released on the next line.
        final Bitmap bitmap = Bitmap.createBitmap(qingdan_image_share_real_ll.getDrawingCache());
        qingdan_image_share_real_ll.setDrawingCacheEnabled(false);

        //get saving img path
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resolves to <external storage>/Pictures/zalteria.
                    String imgPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    File dir = new File(imgPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    //let pictures folder refresh
                    MediaScannerConnection.scanFile(context, new String[]{dir.getAbsolutePath()}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                            context.sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                        }
                    });

                    //fileName -> imgPath + MD5(id)
                    final String fileName = imgPath + File.separator + MD5.MD5Encode(publishContent.id) + ".png";
                    FileOutputStream fos = new FileOutputStream(fileName);
                    try {
                        // PNG is lossless, so the quality value 100 is ignored. The finally closes
                        // the stream even if compress or flush throws, and that exception then
                        // reaches the outer catch.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }

                    //update pictures
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(fileName);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                    // Posted back through the Activity because the dialogs and toasts touched here
                    // belong to the main thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            // onlySave is true for the album button: a toast, then
                            // intoPingCeActivity. False is the QQ and QQ zone path, which shares
                            // the saved file through shareListener. dismiss runs in both cases.
                            if (onlySave) {
                                ToastFactory.showNormalToast("已保存到本地相册");
                                intoPingCeActivity();
                            } else {
                                //如果是QQ，QQ空间分享本地文件
                                Platform.ShareParams sp = ShareUtils.getShareParamsForImageLocalQQAndQQZone(clickMenu, fileName);
                                Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                                platform.setPlatformActionListener(shareListener);
                                platform.share(sp);
                            }
                            dismiss();
                        }
                    });
                } catch (Exception e) {
                    // A failed save only hides the loading dialog and shows a toast. Unlike a
                    // completed save, the sheet stays open and intoPingCeActivity is not called.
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

    /***
     * image share recyclerView click listener
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object extraData) {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            MenuDTO menuDTO = (MenuDTO) extraData;
            // Stored in the field so the bind dialog's close callback and saveToPhoto later read
            // the same key.
            clickMenu = menuDTO.menuNum;

            //如果没有绑定淘宝账号就弹出绑定淘宝账号的弹窗
            User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
            if (user != null && TextUtils.isEmpty(user.getRelationId()) && user.getIsToTaobaoShouquan() == 1) {
                BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(context, 4);
                bindTBAccountDialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                    @Override
                    public void closeListener() {
                        // Runs the same steps as the direct path below, then dismisses this sheet.
                        DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadQingdanShare(getShareChannel(clickMenu), shareId, publishContent.id);
                        if (clickMenu.equals("pic")) {
                            requestStorePermission(new PermissionListener() {
                                @Override
                                public void isAgree(boolean isAgree) {
                                    if (isAgree) {
                                        saveToPhoto(true);
                                    }
                                }
                            });
                        } else {
                            //平台分享
                            share(clickMenu);
                        }
                        dismiss();
                    }
                });
                bindTBAccountDialog.show();
                return;
            } else {
                DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadQingdanShare(getShareChannel(clickMenu), shareId, publishContent.id);
            }

            // The album button needs storage permission. If it is refused, nothing further
            // happens, and the loading dialog has not been shown yet on this path.
            if (clickMenu.equals("pic")) {
                requestStorePermission(new PermissionListener() {
                    @Override
                    public void isAgree(boolean isAgree) {
                        if (isAgree) {
                            saveToPhoto(true);
                        }
                    }
                });
            } else {
                //平台分享
                share(clickMenu);
            }
        }
    }
}
